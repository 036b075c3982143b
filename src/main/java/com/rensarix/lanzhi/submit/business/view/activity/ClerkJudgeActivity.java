/*
 * Shows the outcome of checking whether the current user has been authorised as a cashier (收银员),
 * shown either as a success panel or as a "not authorised" panel. The result comes from the
 * "judge" intent extra when present; otherwise a loading view is shown and the presenter's
 * loadClerkJudge delivers it through showClerkJudgeResult, with a retry view on a null answer. The
 * confirm button either asks the presenter to retry the authorisation (status "1") or closes the
 * screen. The presenter's later callbacks close the screen, and a successful submit routes to the
 * level transition screen.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.layer.HtStateView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.R2;
import com.rensarix.lanzhi.submit.business.view.contract.ApprovalContract;
import com.rensarix.lanzhi.submit.business.view.presenter.ApprovalStatusPresenter;

public class ClerkJudgeActivity extends BaseToolbarActivity implements ApprovalContract.View2 {
  /**
   * The base class obtains its presenter here, so every cast of getPresenter() to
   * ApprovalContract.Presenter in this class depends on createPresenter returning an
   * ApprovalStatusPresenter.
   */
  protected LoadView newPresenter() {
    return createPresenter();
  }

  /**
   * The bean travels as a serializable extra under "judge", the same key onAfterLayout reads it
   * back from.
   */
  public static void start(Context context, ClerkJudgeBean bean) {
    Intent intent = new Intent(context, ClerkJudgeActivity.class);
    intent.putExtra("judge", bean);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clerkjudge;
  }

  protected ApprovalStatusPresenter createPresenter() {
    return new ApprovalStatusPresenter();
  }

  @Override
  protected void afterInit(Bundle savedInstanceState) {
    super.afterInit(savedInstanceState);
    initStateView();
    setBackVisible(true);
  }

  /**
   * If the layout has no stateViewParent, the method returns early and stateView stays unset, yet
   * retryLoad, onAfterLayout and showJudgeState all call it.
   */
  private void initStateView() {
    final ViewGroup viewParent = findViewById(R.id.stateViewParent);
    if(viewParent == null){
      return;
    }
    stateView = HtStateView.wrap(viewParent);
    stateView.setLoadingResource(R.layout.widget_base_loading);
    stateView.setRetryResource(R.layout.widget_data_error);
    // A retry click shows the spinner again and repeats the same presenter request that
    // onAfterLayout makes.
    stateView.setOnRetryClickListener(this::retryLoad);
    stateView.hide();
  }
  private void retryLoad(){
    stateView.showLoadingView();
    ((ApprovalContract.Presenter) getPresenter()).loadClerkJudge();
  }

  @Override
  protected void loadData() {
    super.loadData();
    // Clicks go through RxViews bound to this activity, so the handler is tied to its lifecycle
    // rather than set as a plain listener.
    RxViews.bindClick(confirmBtn, this, this::onConfirmClick);
  }

  /**
   * The button's meaning follows judgeBean.zt, so judgeBean must already be set by the intent or
   * by the presenter result when the user taps it.
   */
  private void onConfirmClick() {
    if(TextUtils.equals(judgeBean.zt,"1")){//开通成功,重新授权成为收银员
      ((ApprovalContract.Presenter) getPresenter()).retryLoad();
    }else {
      finish();//重新授权失败,返回上一个页面
    }
  }

  @Override
  protected void onAfterLayout() {
    super.onAfterLayout();
    judgeBean = (ClerkJudgeBean) getIntent().getExtras().getSerializable("judge");

    if (judgeBean != null) {
      showJudgeState();
      return;
    }
    // Without a passed-in result, the loading view stays up until showClerkJudgeResult either
    // hides it or swaps it for the retry view.
    stateView.showLoadingView();
    // 未传入授权结果时从接口获取
    ((ApprovalContract.Presenter) getPresenter()).loadClerkJudge();
  }

  private void showJudgeState() {
    // The state view is hidden and the content container shown before the status check, so a zt
    // other than "1" or "0" leaves the layout's default panels visible.
    stateView.hide();
    mContentView.setVisibility(View.VISIBLE);
    if(judgeBean!=null) {
      if (TextUtils.equals(judgeBean.zt,"1")) {//状态为1,重新授权成功
        failBg.setVisibility(View.GONE);
        okBg.setVisibility(View.VISIBLE);
        confirmBtn.setText("确定");
        tip1.setText("恭喜你");
        // The quoted store name comes from ztqc, e.g. ztqc "A店" gives 被授权"A店"收银员.
        tip2.setText("被授权"+"\"" + judgeBean.ztqc + "\""+"收银员");
      }else if(TextUtils.equals(judgeBean.zt, "0")){//状态为0,未被授权
        failBg.setVisibility(View.VISIBLE);
        okBg.setVisibility(View.GONE);
        confirmBtn.setText("返回");
        tip1.setText("您还未被授权");
        tip2.setText("请联系店长开放收银员功能权限");
      }
    }
  }

  @Override
  public void showClerkJudgeResult(ClerkJudgeBean body) {
      // A non-null body replaces judgeBean and redraws; null is treated as a failed load and
      // offers retry.
      if(body!=null){
        judgeBean = body;
        showJudgeState();
      }else {
          stateView.showRetryView();
      }
  }

  @Override
  public void setLoading(boolean isLoading) {
    LogUtil.debug(tag, String.valueOf(isLoading));
    // true detaches the presenter, and false closes the screen.
    if (isLoading) {
        ((ApprovalContract.Presenter) getPresenter()).onDetach();
    } else {
        finish();
    }
  }

  @Override
  public void showSubmitStatus(boolean success, String message, String result, PayCodeStateInfo info) {
    // Only a successful submit acts, opening the transition route and closing this screen; a
    // failure leaves the page as it is.
    if(success){
      ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
      finish();
    }
  }

  @Override
  public void showApprovalResult(ApprovalBean result) {

  }

  @Override
  protected String getToolbarTitle() {
    return "我是收银员";
  }

  @BindView(R2.id.state_text)
  TextView state_text;

  @BindView(R2.id.tip1)
  TextView tip1;

  @BindView(R2.id.tip2)
  TextView tip2;

  @BindView(R2.id.state_top_bg1)
  LinearLayout failBg;

  @BindView(R2.id.state_top_bg2)
  LinearLayout okBg;

  @BindView(R2.id.btn_add_clerk)
  Button confirmBtn;

  @BindView(R2.id.state_top_icon)
  ImageView state_top_icon;

  @BindView(R2.id.content_container)
  View mContentView;
  /**
   * Set either from the intent or from the presenter result, and read by both showJudgeState and
   * onConfirmClick.
   */
  private ClerkJudgeBean judgeBean;
  private HtStateView stateView;
}
