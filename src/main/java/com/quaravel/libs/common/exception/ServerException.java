/*
 * Exception for server-side failures that takes only a message.
 */
package com.quaravel.libs.common.exception;

/**
 * 服务器异常类
 */
public class ServerException extends BaseException {
	private static final long serialVersionUID = -3943222834964022670L;

	public ServerException(String message) {
		super(message);
	}

}
