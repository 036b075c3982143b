/*
 * Shows the "activation succeeded" screen after a branch is linked, with no back button. On entry
 * it clears cached data for the logged-in user, namely the pay code apply text of type "5" and the
 * employee info. The confirm button hands this activity to the presenter as a lifecycle owner. The
 * presenter's showLoading and hideLoading callbacks are reused: one routes to the level transition
 * screen and closes this one, the other reloads user data through the user module provider.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.R2;
import com.rensarix.lanzhi.submit.business.view.contract.LifecycleContract;
import com.rensarix.lanzhi.submit.business.view.presenter.SuccessStatePresenter;
import com.jakewharton.rxbinding2.view.RxView;

public class NewBranchRelateSuccessActivity extends BaseToolbarActivity implements LifecycleContract.View2 {
    /**
     * Base class hook; the casts in onConfirmClick rely on it returning a SuccessStatePresenter.
     */
    protected LoadView newPresenter() {
        return createPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewBranchRelateSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_relate_success;
    }

    protected LifecycleContract.Presenter createPresenter() {
        return new SuccessStatePresenter();
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        setBackVisible(false);
        // Runs once per creation, before the user can confirm, so cached records for the current
        // user are gone by then.
        refreshUserData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every tap emits to onConfirmClick, so repeated taps bind the lifecycle again.
        RxView.clicks(tv_confirm).subscribe(this::onConfirmClick);
    }

    private void onConfirmClick(Object o) throws Exception{
        ((LifecycleContract.Presenter) getPresenter()).bindLifecycle((LifecycleOwner) this);
    }

    private void refreshUserData(){
        // Requires a logged-in user, because the user id is read without a null check.
        String uid = UserRoomStore.getInstance().getLoginUser().userId;
        UserRoomStore.getInstance().clearPayCodeApplyText(uid, "5");
        UserRoomStore.getInstance().deleteEmployeeInfo(uid);
    }

    @Override
    protected String getToolbarTitle() {
        return "激活成功";
    }

    @BindView(R2.id.tv_confirm)
    TextView tv_confirm;

    @Override
    public void showLoading() {
        // Used as the presenter's "done" signal: opens the transition route and closes this
        // screen.
        ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
        finish();
    }

    @Override
    public void hideLoading() {
        // Asks the user module provider to reload user data, with this activity as context.
        ARouter.getInstance().navigation(UserModuleProvider.class).loadUserData(this);
    }
}
