/*
 * Ties an MVP lazy fragment to the EventBus for its whole lifetime: each instance registers itself
 * in onCreate and unregisters in onDestroy, so @Subscribe methods declared here or in subclasses
 * receive events only between those two calls. The balance-income handler does nothing and is
 * delivered on the main thread.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.os.Bundle;

import com.quaravel.lib_bean.bean.QueryBalanceIncomeInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.ljctemp.MvpLazyFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理事件的基类
 */
public abstract class BaseEventFragment<V extends LegacyMarker, P extends LoadView<V>> extends MvpLazyFragment<V, P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 收益更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBalanceIncome(QueryBalanceIncomeInfo info) {
    }
}
