/*
 * Serializable switch flag whose isSwitchOn treats only a kgz of "0" as off, so both null and "1"
 * count as on.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

public class VoiceEscapeBean implements Serializable {

    private static final long serialVersionUID = 2535591372324385828L;

    public String kgz;// 开关值-0-关-1-开

    /**
     * 获取开关状态
     */
    public boolean isSwitchOn() {
        return !"0".equals(kgz);
    }



}
