/*
 * Parameter map for a text-to-speech download request. The constructor fills fixed voice settings
 * plus the caller's token, text and cuid, so the object can be passed wherever a Map of parameters
 * is expected.
 */
package com.quaravel.libs.common.ljctemp.request.baidu;

import java.util.HashMap;

public class DownloadBaiduTtsVoiceRequest extends HashMap<String, Object> {
	private static final long serialVersionUID = 3162037782457013433L;
	private static final int TTS_SPEAKER = 0;
	private static final int TTS_SPEED = 5;
	private static final int TTS_TONE = 6;
	private static final int TTS_VOLUME = 9;
	private static final int TTS_FORMAT = 6;
	
	public DownloadBaiduTtsVoiceRequest(String token, String text, String cuid, boolean isMp3) {
		put("tex", text);
		put("tok", token);
		put("per", TTS_SPEAKER);
		put("spd", TTS_SPEED);
		put("pit", TTS_TONE);
		put("vol", TTS_VOLUME);
		put("cuid", cuid);
		// isMp3 selects the value 3 for "aue"; otherwise the TTS_FORMAT constant is sent.
		put("aue", isMp3 ? 3 : TTS_FORMAT);
		put("lan", "zh");
		put("ctp", 1);
	}
	
}
