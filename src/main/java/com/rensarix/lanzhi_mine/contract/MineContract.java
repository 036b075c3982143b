/*
 * Pairs the view and presenter interfaces of the mine screen. MinePresenter, a LoadView over
 * MineView, starts loads for the header, the version, the auth status and the store info. MineView
 * receives each result through its matching show method, and it also has separate callbacks for a
 * failed load and an empty one. loadHeader, loadAuthStatus and loadStoreInfo take a
 * LifecycleOwner, while checkVersion takes none.
 */
package com.rensarix.lanzhi_mine.contract;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.QueryHeaderInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface MineContract {
    public interface MineView extends LegacyMarker {
        /**
         * 显示头部信息
         */
        void showHeader(QueryHeaderInfo header);

        /**
         * 检测新版本信息
         */
        void showVersion(VersionInfo versionInfo);

        void showAuthStatus(AuthStatusInfo authStatus);

        void showNewDpxx(NewDpxxInfo newDpxx);

        void showLoadFailure();

        void showEmptyState();
    }

    public interface MinePresenter extends LoadView<MineView> {
        /**
         * 加载头部信息
         */
        void loadHeader(LifecycleOwner lifecycleOwner);

        /**
         * 注册检查版本更新
         */
        void checkVersion();

        void loadAuthStatus(LifecycleOwner lifecycleOwner);

        /**
         * 查询是否有新店铺和查询所有信息
         */
        void loadStoreInfo(LifecycleOwner lifecycleOwner);
    }
}
