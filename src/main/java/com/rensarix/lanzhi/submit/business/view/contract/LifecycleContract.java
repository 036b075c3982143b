/*
 * Pairs a view that can show and hide a loading indicator with a LoadView presenter that receives
 * a LifecycleOwner through bindLifecycle.
 */
package com.rensarix.lanzhi.submit.business.view.contract;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface LifecycleContract {
    interface View2 extends LegacyMarker {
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
        void bindLifecycle(LifecycleOwner owner);
    }
}
