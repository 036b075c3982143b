/*
 * Declares both sides of an audit-failure screen. The presenter loads the store's branch record
 * and submits an audit with rzfs and an error message; the view receives the branch result and
 * show/hide loading calls.
 */
package com.rensarix.lanzhi.submit.business.view.contract;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface AuditFailedContract {
    interface View2 extends LegacyMarker {

        /**
         * 获取下属机构回调
         */
        void showStoreBranch(boolean result, PayCodeStateInfo.SubStoreBean submitStoreBean);


        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();

    }

    interface Presenter extends LoadView<View2> {


        /**
         * 获取下属机构
         */
        void loadStoreBranch();

        /**
         * 提交审核
         */
        void submitAudit(String rzfs, String errMsg);
    }
}
