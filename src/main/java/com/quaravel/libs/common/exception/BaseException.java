/*
 * A checked exception root whose four constructors only pass their arguments on to Exception, so
 * that subclasses can be caught together.
 */
package com.quaravel.libs.common.exception;

/**
 * 异常基类：客户端、服务器、推送、语音等异常均由此派生
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
