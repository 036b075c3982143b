/*
 * Declares the contract for a broadcast settings screen. The presenter is started with a lifecycle
 * owner and can refresh its data or cancel requests. The view receives version info, the broadcast
 * list, and a success flag with a tip text.
 */
package com.rensarix.lanzhi_mine.setting.contract;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

/**
 * 播报设置接口
 */
public interface VoiceContract {

    interface VoiceView2 extends LegacyMarker {
        void showVersionInfo(VersionInfo info);

        /**
         * 获取到播报列表
         */
        void showVoiceList(VoiceMsgListInfo list);

        /**
         * 播报结果
         */
        void showResult(boolean isSuccess, String tip);
    }

    interface VoicePresenter extends LoadView<VoiceView2> {
        void start(LifecycleOwner lifecycleOwner);

        /**
         * 刷新数据
         */
        void refreshVoices();

        void cancelRequests();
    }

}
