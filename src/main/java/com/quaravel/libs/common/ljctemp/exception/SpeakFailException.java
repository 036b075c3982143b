/*
 * Exception for an unsuccessful speak; the status word goes right after "Speak", so status
 * "failed" gives "Speak failed, voiceId=…, result=…".
 */
package com.quaravel.libs.common.ljctemp.exception;

import com.quaravel.libs.common.exception.BaseException;
import com.quaravel.libs.common.utils.StringUtils;

public class SpeakFailException extends BaseException {
	private static final long serialVersionUID = 5088728686026166225L;
	
	public SpeakFailException(String status, String voiceId, String result) {
        super(StringUtils.formatMessage("Speak {0}, voiceId={1}, result={2}", status, voiceId, result).toString());
    }

}
