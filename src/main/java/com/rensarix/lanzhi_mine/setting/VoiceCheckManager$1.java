/*
 * Response callback that, on a successful reply, marks the manager's shared check record as
 * succeeded for the jpush request or the getui request, chosen by the jpush flag.
 */
package com.rensarix.lanzhi_mine.setting;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.support.ResponseConsumer;

class VoiceCheckManager$1 extends ResponseConsumer<NullInfo> {
    boolean jpush;
    VoiceCheckManager manager;

    @Override
    protected void onSuccess(NullInfo info) {
        if (jpush) {
            manager.checkInfo.setJpushRequest("Success");
        } else {
            manager.checkInfo.setGetuiRequest("Success");
        }
    }
}
