/*
 * Exception for a speak error whose message embeds the voice id and error text through the {0} and
 * {1} placeholders of StringUtils.formatMessage.
 */
package com.quaravel.libs.common.ljctemp.exception;

import com.quaravel.libs.common.exception.BaseException;
import com.quaravel.libs.common.utils.StringUtils;

public class SpeakErrorException	extends BaseException {
	private static final long serialVersionUID = -8071441204319321755L;

	public SpeakErrorException(String voiceId, String error) {
		super(StringUtils.formatMessage("Error occured when speak, voiceId={0}, error={1}", voiceId, error).toString());
	}

}
