/*
 * Opens the poster list only when the pay-code state passes isL3, and otherwise lets
 * PayCodeNavigator route the user. It finishes itself in both cases, so it never stays on the back
 * stack.
 */
package com.quaravel.lanzhi.mvp.view.activity;

import android.view.View;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseLoadingActivity;
import com.quaravel.libs.common.navigation.PayCodeNavigator;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ZhiDaoPosterRouterActivity extends BaseLoadingActivity {

    public Map<Integer,View> viewCache=new LinkedHashMap();
    @Override
    protected Object loadData(Continuation<? super Unit> continuation) {
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.INSTANCE.routeByUserState();
            finish();
        } else {
            // The source extra is built as "f=" followed by getSource().
            ZhiDaoPosterListActivity.start(this, "f="+getSource());
            finish();
        }
        return Unit.INSTANCE;
    }

}
