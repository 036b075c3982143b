/*
 * Pairs the relate-branch screen with its presenter: the presenter loads data and reports back
 * through onBranchRelated.
 */
package com.rensarix.lanzhi.submit.business.submitprocess.contract;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

/**
 * Submit process contract.
 */
public interface SubmitProcessContract {

    interface View extends LegacyMarker {
        /**
         * RelateBranchActivity acts on this only when success is true and storeBranch is non-null.
         */
        void onBranchRelated(boolean success, PayCodeStateInfo.SubStoreBean storeBranch);

    }

    interface Presenter extends LoadView<View> {
        /**
         * Load data.
         */
        void loadData();

    }
}
