/*
 * Exception whose message joins the name, upload info and reason into one "name=…, uploadInfo=…,
 * reason=…" string handed to the base exception.
 */
package com.quaravel.libs.common.ljctemp.exception;

import com.quaravel.libs.common.exception.BaseException;
import com.quaravel.libs.common.utils.StringUtils;

public class SpeakCollectionException extends BaseException {
	private static final long serialVersionUID = 3324163441030409082L;
	
	public SpeakCollectionException(String name, String uploadInfo, String reason) {
		super(StringUtils.formatMessage("name={0}, uploadInfo={1}, reason={2}", name, uploadInfo, reason).toString());
	}
}
