/*
 * An immutable serializable event that pairs a voice ID with its error information, both fixed at
 * construction.
 */
package com.quaravel.libs.common.ljctemp;

import java.io.Serializable;

public class VoiceCheckEvent implements Serializable {
	private static final long serialVersionUID = 427354947218673605L;

	private final String voiceId;
	private final String errorInfo;

	public VoiceCheckEvent(String vid, String err){
		this.voiceId = vid;
		this.errorInfo = err;
	}

	public String getVoiceId() {
		return voiceId;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
}
