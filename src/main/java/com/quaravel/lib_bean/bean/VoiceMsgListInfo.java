/*
 * Carries one voice message entry as three public strings and classifies it by whether skyy holds
 * any text.
 */
package com.quaravel.lib_bean.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class VoiceMsgListInfo implements Serializable {

    private static final long serialVersionUID = 3989246700283798947L;
    public String cjsj;
    public String sjid;
    public String skyy;

    /**
     * TextUtils.isEmpty is true for both null and "", so an entry with no skyy value at all counts
     * as classical.
     */
    public boolean isClassicalVoice() {
        return TextUtils.isEmpty(skyy);
    }
}
