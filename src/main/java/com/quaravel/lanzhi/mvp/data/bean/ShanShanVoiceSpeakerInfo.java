/*
 * Holds voice broadcast settings as strings and reads each one as a boolean through an is* method.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *  描述:语音播报设置
 */

public class ShanShanVoiceSpeakerInfo implements Serializable {
    private static final long serialVersionUID = -5925628281186420640L;
    //    yybb：语音播报 1开
    //    ftd：1开
    public String yybb, ftd;
    //    jlbbbs：记录播报标识 1展示 为空时默认1
    //    zdyyy：自定义语言
    //    bbsz：播报设置 1开
    public String jlbbbs, zdyyy, bbsz;

    public boolean isOpenYYBB() {
        return TextUtils.equals(yybb, "1");
    }

    public boolean isOpenFTD() {
        return TextUtils.equals(ftd, "1");
    }

    public boolean isOpenCustomVoice() {
        return TextUtils.equals(bbsz, "1");
    }

    public boolean isOpenJLBB() {
        // Unlike the other three checks, which need exactly "1", a null or empty jlbbbs counts as
        // on, matching its field comment; "0" is off.
        return TextUtils.isEmpty(jlbbbs) || TextUtils.equals(jlbbbs, "1");
    }
}
