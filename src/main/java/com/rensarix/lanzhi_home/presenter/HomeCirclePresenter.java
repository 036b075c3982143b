/*
 * Loads the home-page circle plan for the current merchant and hands it to a PlanView. It also
 * posts the result on the global EventBus with event code 224, so other subscribers see the same
 * result. The request is skipped when the session's merchant type is "5". Otherwise the view gets
 * the plan on success or null on failure, and the bus gets a matching event on both paths.
 */
package com.rensarix.lanzhi_home.presenter;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.main.HomeQQPlan;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_home.api.HomeApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页圈圈
 */

public class HomeCirclePresenter extends BasePresenter {

    private PlanView view;

    public HomeCirclePresenter(PlanView view) {
        this.view = view;
    }

    /**
     * 请求首页圈圈
     */
    public void loadHomePlan() {
        // TextUtils.equals is null-safe, so a missing merchant type falls through to the request
        // and no callback is skipped.
        if (TextUtils.equals(UserSession.getPayCodeSjlx(), "5")) {
            // 商户类型为 5 时不请求
            return;
        }
        HomeApi.getHomeQQPlan().as(bindLifecycle())
                .subscribe(new ResponseConsumer<HomeQQPlan>() {
                    @Override
                    protected void onSuccess(HomeQQPlan data) {
                        view.onPlanLoaded(data);
                        EventBus.getDefault().post(new EventMessage<>(224, data));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Routes every error into handleError, so the view and the bus get the
                        // null result instead of being left without any callback.
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        view.onPlanLoaded(null);
                        EventBus.getDefault().post(new EventMessage<>(224, null));
                    }

                    @Override
                    public boolean shouldHandle(Throwable e) {
                        return false;
                    }
                });
    }

    public interface PlanView {
        void onPlanLoaded(HomeQQPlan data);
    }

}
