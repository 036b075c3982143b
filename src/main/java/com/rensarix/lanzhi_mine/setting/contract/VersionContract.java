/*
 * Declares the contract between a version-check view and its presenter. The presenter's
 * checkVersion takes a lifecycle owner and an int. The view's showVersion receives a VersionInfo
 * together with an int that has the same name.
 */
package com.rensarix.lanzhi_mine.setting.contract;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

/**
 * 版本信息
 */
public interface VersionContract {

    interface VersionView extends LegacyMarker {
        /**
         * 显示检测版本结果
         *
         * @param versionInfo  版本信息
         * @param checkVersion 检测版本的参数
         */
        void showVersion(VersionInfo versionInfo, int checkVersion);
    }

    interface VersionPresenter extends LoadView<VersionView> {
        /**
         * 检查版本更新
         */
        void checkVersion(LifecycleOwner lifecycleOwner, int checkVersion);
    }

}
