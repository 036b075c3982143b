/*
 * Room failure exception that takes only a message.
 */
package com.quaravel.libs.common.exception;

/**
 * Room异常类
 */

public class RoomException extends BaseException {
    public RoomException(String message) {
        super(message);
    }
}
