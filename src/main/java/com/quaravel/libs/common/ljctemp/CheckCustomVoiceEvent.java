/*
 * An immutable, serializable event that carries a custom voice text from its sender to its
 * subscribers.
 */
package com.quaravel.libs.common.ljctemp;

import java.io.Serializable;

/**
 * 检查自定义语音
 */

public class CheckCustomVoiceEvent implements Serializable {
    private static final long serialVersionUID = -2759843570229951723L;

    private final String voiceText;

    public CheckCustomVoiceEvent(String voiceText) {
        this.voiceText = voiceText;
    }

    /**
     * 自定义语音文本
     */
    public String getVoiceText() {
        return voiceText;
    }
}
