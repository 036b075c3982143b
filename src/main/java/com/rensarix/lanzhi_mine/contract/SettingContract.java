/*
 * Pairs a settings view and presenter: saveSetting takes the online flag as a String, and the view
 * hears back through onSettingSuccess or onSettingFailure.
 */
package com.rensarix.lanzhi_mine.contract;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface SettingContract {
    public interface SettingView extends LegacyMarker {
        /**
         * 设置成功
         */
        void onSettingSuccess();

        /**
         * 设置失败
         */
        void onSettingFailure();
    }

    public interface SettingPresenter extends LoadView<SettingView> {
        /**
         * 保存设置
         *
         * @param online 是否上线
         */
        void saveSetting(String online);
    }
}
