/*
 * Exception for push failures, with the usual message and cause constructors over BaseException.
 */
package com.quaravel.libs.common.exception;

/**
 * 推送异常
 */
public class HyxPushException extends BaseException {
	private static final long serialVersionUID = -7810805275414871287L;

	public HyxPushException() {
		super();
	}

	public HyxPushException(String detailMessage) {
		super(detailMessage);
	}

	public HyxPushException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
}
