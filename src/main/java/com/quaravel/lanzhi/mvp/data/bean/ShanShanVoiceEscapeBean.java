/*
 * Holds the kgz voice switch string.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;

/**
 *  描述:语音开关
 */

public class ShanShanVoiceEscapeBean implements Serializable {
    private static final long serialVersionUID = -7303127788068437296L;
    public String kgz;

    public boolean isSwitchOn(){
        // Only exactly "0" is off; null or any other value counts as on.
        return !"0".equals(kgz);
    }
}
