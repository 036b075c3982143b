/*
 * Exception for speech failures, with the usual no-argument, message and message-plus-cause
 * constructors.
 */
package com.quaravel.libs.common.exception;

public class TtsException extends BaseException {
	private static final long serialVersionUID = -484902595768540429L;

	public TtsException() {
		super();
	}

	public TtsException(String detailMessage) {
		super(detailMessage);
	}

	public TtsException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
