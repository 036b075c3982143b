/*
 * Drives a cashier clerk's home screen: the clerk's name and photo, a live clock, a
 * sign-in/sign-out panel with an elapsed-time counter, an income-notice strip and shortcut
 * buttons. initData seeds cashierInfo from the session, starts the clock and asks
 * HomeCashierPresenter for clerk status, income notices and pay-code state. The presenter answers
 * through the HomeCashierView callbacks, which update the views. The fields signStatus ("0" or
 * "1") and signKey are shared between the click handlers, which pick sign-in or sign-out, and
 * updateSignState, which switches panels and the countdown. The notice badge is fed by the
 * "IncomeNum" count in KvStore and by EventBus MessageEvents, and hasIncome postpones reloading
 * notices until the fragment is visible again.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.lib_bean.bean.IncomeNoticeMessageInfoArray;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.PushMessageInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LazyLoadFragment;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.layer.HtStateView;
import com.quaravel.libs.common.ljctemp.utils.ImageLoader;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.clerksign.activity.ClerkSignDetailActivity;
import com.quaravel.wallet.laijc.clerksign.view.SignOutDialog;
import com.quaravel.wallet.laijc.event.MessageEvent;
import com.quaravel.wallet.laijc.ui.main.presenter.HomeCashierPresenter;
import com.quaravel.wallet.laijc.ui.main.view.HomeNoticeView;
import com.quaravel.wallet.laijc.ui.message.activity.MessageIncomeActivity;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.bill.view.BillSearchActivity;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi_home.bean.ClerkOutInfo;
import com.rensarix.lib_widget.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCashierFragment extends LazyLoadFragment<HomeCashierPresenter> implements HomeCashierPresenter.HomeCashierView {

    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.content_container)
    View mContentContainer;
    @BindView(R.id.view_notice)
    HomeNoticeView noticeView;
    @BindView(R.id.vp_titlebar)
    FrameLayout vp_titlebar;
    @BindView(R.id.vp_qiandao)
    FrameLayout vp_qiandao;
    @BindView(R.id.bg_layer)
    LinearLayout bg_layer;

    @BindView(R.id.vp_sign_in)
    RelativeLayout vp_sign_in;

    @BindView(R.id.vp_sign_in_success)
    LinearLayout vp_sign_in_success;

    @BindView(R.id.home_menu_dpsr)
    ImageView mDPSRBtn;
    @BindView(R.id.home_menu_sypc)
    ImageView mSYPCBtn;
    @BindView(R.id.home_menu_qdmx)
    ImageView mQDMXBtn;


    @BindView(R.id.pinned_top_bar)
    CardView pinned_top_bar;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.iv_speak_switch)
    ImageView iv_speak_switch;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_pinned_sign)
    TextView tv_pinned_sign;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_count_time)
    TextView tv_count_time;

    /**
     * Holds the running elapsed-time subscription so startCountdown can dispose an earlier one and
     * stopCountdown can end it; it stays null until the first countdown starts.
     */
    private Disposable countdownDisposable;

    private Unbinder unbinder;

    /**
     * "1" means signed in and "0" signed out; it stays null until showClerkInfo or showClerkState
     * sets it, and the click handlers treat null like "0".
     */
    private String signStatus;
    /**
     * Sent to queryClerkOut when signing out and also used as the countdown's start time, which
     * updateCountdown parses with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    private String signKey;

    /**
     * Seeded from UserSession in initData; showPayCodeState replaces its clerk and persists it,
     * and shows the retry view instead if this is null.
     */
    PayCodeStateInfo cashierInfo;

    /**
     * Set by refreshNoticeBadge when the stored count is positive, then read and cleared by
     * onUserVisible.
     */
    private boolean hasIncome;

    @Override
    public void onAttachHost() {
        presenter = new HomeCashierPresenter(this, getHostActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_cashier;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return false;
    }

    @Override
    protected void initViews(View layout, Bundle savedInstanceState) {
        // Must run before any @BindView field is touched, since every view field here is null
        // until bound.
        unbinder = ButterKnife.bind(this, layout);
        // Paired with unregister in onDestroyView. onMessageEvent touches noticeView, so events
        // must stop arriving once the views are unbound.
        EventBusUtils.register(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getHostActivity(), R.color.colorAccent));

        // Because the status bar is transparent, the title bar is pushed down by the status bar
        // height plus 5dp. For example, a 72px status bar with 5dp equal to 15px gives a 87px top
        // margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vp_titlebar.getLayoutParams();
        params.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dpToPx(getContext(), 5.0F);
        vp_titlebar.setLayoutParams(params);

    }

    @Override
    protected void initData() {
        super.initData();
        cashierInfo = UserSession.getPayCodeStateInfo();
        // The clock starts at once, independent of any network answer.
        startClockTimer();
        refreshData();

        // The loading view stays up until showPayCodeState either hides it or switches it to the
        // retry view.
        stateView.showLoadingView();
        presenter.loadPayCodeState();

    }

    private void refreshCashierInfo() {
        // Nothing is drawn until a clerk is known, so this method is safe to call before the
        // pay-code state arrives.
        if (cashierInfo == null || cashierInfo.clerk == null) {
            return;
        }
        tv_title.setText(cashierInfo.clerk.ztqc);
        String format = getString(R.string.cashier_name);
        tv_name.setText(String.format(format, cashierInfo.clerk.clerkname));
        // The date pattern uses the 年/月/日 markers and the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        String currentTime = sdf.format(date);
        tv_date.setText(currentTime);
        // Only the exact string "1" selects the speaker-on icon; any other value, null included,
        // selects the off icon.
        if (TextUtils.equals("1", cashierInfo.clerk.yyjsbs)) {
            iv_speak_switch.setImageResource(R.mipmap.home_cashier_speak_on);
        } else {
            iv_speak_switch.setImageResource(R.mipmap.home_cashier_speak_off);
        }

        // The default user image serves both as the placeholder and as the error image.
        ImageLoader.loadCircle(cashierInfo.clerk.clerkphoto, iv_head, R.drawable.default_image_user, R.drawable.default_image_user);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        stateView.setRetryResource(R.layout.widget_data_error);
        // Pull-to-refresh reloads clerk status and notices; the spinner is stopped only when the
        // presenter calls hideProgress.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        RxViews.bindClick(vp_sign_in, this, this::onSignInClick);
        RxViews.bindClick(tv_pinned_sign, this, this::onPinnedSignClick);
        RxViews.bindClick(noticeView, this, this::onNoticeClick);
        RxViews.bindClick(mDPSRBtn, this, this::onDpsrClick);
        RxViews.bindClick(mSYPCBtn, this, this::onSypcClick);
        RxViews.bindClick(mQDMXBtn, this, this::onQdmxClick);
    }


    /**
     * When signed in, this requests the sign-out summary for signKey, which comes back through
     * showClerkOut. Otherwise it asks whether sign-in is allowed, and the answer comes back
     * through showClerkState.
     */
    private void onSignInClick() {
        if ("1".equals(signStatus)) {
            getPresenter().queryClerkOut(signKey);
        } else {
            getPresenter().checkClerkSign();
        }
    }

    /**
     * Same branching as onSignInClick, for the compact sign button on the pinned bar.
     */
    private void onPinnedSignClick() {
        if ("1".equals(signStatus)) {
            getPresenter().queryClerkOut(signKey);
        } else {
            getPresenter().checkClerkSign();
        }
    }

    private void onNoticeClick() {
        MessageIncomeActivity.start(getHostActivity());
    }

    private void onDpsrClick() {
        presenter.loadClerkAuthority();
    }

    private void onSypcClick() {
        // The result of the scan returns to onActivityResult under scanRequestCode.
        ScanCodeRouter.INSTANCE.startScan(getActivity(), scanRequestCode);
    }

    private void onQdmxClick() {
        ClerkSignDetailActivity.start(getHostActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count lives in KvStore and can change while the fragment is paused, so the badge is
        // re-read on every resume.
        refreshNoticeBadge();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showPayCodeState(boolean successData, PayCodeStateInfo.ClerkBean payCodeStateInfo) {
        // On a failed load, or with no session info to attach the clerk to, the retry view is
        // shown, and its listener calls reloadData.
        if (!successData || cashierInfo == null) {
            stateView.showRetryView();
            return;
        }

        // The fresh clerk replaces the cached one and is written to the room store, so later
        // UserSession reads see it.
        cashierInfo.clerk = payCodeStateInfo;
        UserRoomStore.getInstance().updatePayCodeState(cashierInfo);

        stateView.hide();
        mContentContainer.setVisibility(View.VISIBLE);

        refreshCashierInfo();
    }

    @Override
    public void showClerkInfo(String signStatus, String signKey, String ruleJson) {
        this.signStatus = signStatus;
        this.signKey = signKey;

        // false lets a signed-in status swap to the pinned bar immediately, unlike the delayed
        // swap after a fresh sign-in.
        updateSignState(false);
    }

    @Override
    public void showClerkState(boolean state, String signKey, String signPermission) {
        // On success the status becomes "1" and the success panel replaces the sign-in button at
        // once. A one-second timer then hides the whole sign-in area and shows the pinned bar.
        if (state) {
            this.signStatus = "1";
            this.signKey = signKey;
            vp_sign_in.setVisibility(View.GONE);
            vp_sign_in_success.setVisibility(View.VISIBLE);

            // The timer is tied to this fragment through CommonUtils.bindLifecycle, and the result
            // is delivered on the main thread because it changes visibility.
            io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(CommonUtils.bindLifecycle(this))
                    .subscribe(time -> showSignInSuccess(time), throwable -> handleSignError(throwable));

            iv_speak_switch.setImageResource(R.mipmap.home_cashier_speak_on);

            // true starts the countdown but leaves the panel swap to the timer above.
            updateSignState(true);
        } else {
            // When sign-in is refused, signPermission is inserted into an HTML message.
            // onConfirmClick is empty, so confirming triggers nothing more.
            new ConfirmDialog.Builder(getActivity())
                    .setRicherContent(Html.fromHtml(getString(R.string.clerk_sign_other_signed, signPermission)))
                    .setPositiveButton(getString(R.string.common_sure), HomeCashierFragment::onConfirmClick)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .build().show();
        }
    }

    private void showSignInSuccess(Long time) throws Exception {
        vp_qiandao.setVisibility(View.GONE);
        pinned_top_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showClerkOutSuccess() {
        // Resetting to "0" brings back the sign-in panel and stops the counter, which resets it to
        // 00:00:00.
        signStatus = "0";
        updateSignState(false);
    }


    @Override
    public void showClerkOut(ClerkOutInfo result) {
        showSignOutDialog(result);
    }

    @Override
    public void showIncomeNotices(IncomeNoticeMessageInfoArray payList) {
        noticeView.setNoticeData(payList);
    }

    @Override
    public HtStateView.OnRetryClickListener getStateViewListener() {
        return this::reloadData;
    }

    private void reloadData() {
        stateView.showLoadingView();
        presenter.loadPayCodeState();
    }

    /**
     * 刷新消息角标
     */
    private void refreshNoticeBadge() {
        // A positive count shows the badge and marks hasIncome so notices are reloaded on the next
        // visible call; zero or a negative count hides the badge.
        int incomeNum = KvStore.getDefaultStore().decodeInt("IncomeNum");
        if (incomeNum > 0) {
            hasIncome = true;
            noticeView.setBadgeCount(incomeNum);
        } else {
            noticeView.hideBadge();
        }
    }

    @Override
    public void showAuthority(ClerkAuthorityInfo clerkAuthorities) {
        // A null or empty list does nothing, and only the first entry is used. A null queryBill
        // counts as "0", which means no permission. "1" opens NewBillActivity, and any other
        // value, such as "2", opens BillSearchActivity with the entry's day.
        if (clerkAuthorities != null && clerkAuthorities.size() > 0) {
            ClerkAuthorityInfo.ClerkAuthority info = clerkAuthorities.get(0);
            Log.e("main", "------info:" + clerkAuthorities.toString());
            String flag = info.queryBill != null ? info.queryBill : "0";
            if (flag.equals("0")) {
                //无权限
                ToastUtils.showToast("暂无权限");
            } else if (flag.equals("1")) {
                Intent intent = new Intent(requireContext(), NewBillActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(requireContext(), BillSearchActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("day", info.day);
                startActivity(intent);
            }
        }
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Notices are reloaded only when a positive badge count was seen since the last visible
        // call; the flag is then cleared either way.
        if (hasIncome) {
            getPresenter().loadIncomeNotices();
        }
        hasIncome = false;
    }

    private void refreshData() {
        getPresenter().loadClerkStatus();
        getPresenter().loadIncomeNotices();
    }

    /**
     * Delivered on the main thread because the handler updates the badge and notice views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshNoticeBadge();
        PushMessageInfo pushMessageInfo = event.getPushMessageInfo();
        if (pushMessageInfo != null) {
            noticeView.setPushMessageInfo(pushMessageInfo);
        }
    }

    private void showSignOutDialog(ClerkOutInfo result) {
        // The dialog shows ddbs and ddze from the summary, and confirming passes the same summary
        // to the presenter's clerkOut.
        new SignOutDialog.Builder(getActivity())
                .setNumIncome(result.ddbs)
                .setSumIncome(result.ddze)
                .setNegativeButton(getString(R.string.common_cancel), HomeCashierFragment::onCancelClick)
                .setPositiveButton(getString(R.string.common_sure), () -> signOut(result))
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .build().show();
    }

    private void signOut(ClerkOutInfo result) {
        getPresenter().clerkOut(result);
    }

    private void updateSignState(boolean isFirst) {
        // "0" restores the sign-in panel and stops the counter, and "1" starts the counter,
        // showing the pinned bar only when isFirst is false. Any other value leaves the views as
        // they are.
        switch (signStatus) {
            case "0":
                pinned_top_bar.setVisibility(View.GONE);
                vp_qiandao.setVisibility(View.VISIBLE);
                vp_sign_in.setVisibility(View.VISIBLE);
                vp_sign_in_success.setVisibility(View.GONE);
                stopCountdown();
                break;

            case "1":
                if (!isFirst) {
                    pinned_top_bar.setVisibility(View.VISIBLE);
                    vp_qiandao.setVisibility(View.GONE);
                }
                startCountdown(signKey);
                break;

            default:
                break;
        }
    }


    public void startClockTimer() {
        // An initial delay of 0 shows the time immediately, then it updates each second. The
        // subscription is not stored, so only the lifecycle binding ends it.
        io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(time -> updateClock(time), throwable -> handleTickError(throwable));
    }

    private void updateClock(Long time) throws Exception {
        tv_time.setText(DateUtils.getCurrentDateTime("HH:mm:ss"));
    }


    private void startCountdown(String startTime) {
        // The earlier ticker is disposed first so that repeated "1" states never leave two tickers
        // writing to tv_count_time.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        countdownDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(time -> updateCountdown(startTime, time), throwable -> handleCountdownError(throwable));
    }

    private void updateCountdown(String startTime, Long time) throws Exception {
        // The elapsed time runs from the sign-in time to the current time, with both read in the
        // pattern "yyyy-MM-dd HH:mm:ss".
        tv_count_time.setText(DateUtils.formatDuration(startTime, DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
    }

    private void stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        tv_count_time.setText("00:00:00");
    }

    private static void onCancelClick() {

    }

    private static void onConfirmClick() {

    }

    /**
     * The request code passed to the scanner and matched again in onActivityResult.
     */
    private int scanRequestCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is opened only for this request code and RESULT_OK, using the "code"
        // string extra.
        if (requestCode == scanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                ScanCodeRouter.INSTANCE.openScanResult(requireContext(), data.getStringExtra("code"));
            }
        }
    }

    /**
     * The three error handlers have empty bodies, so a ticker error ends that stream with no
     * visible effect.
     */
    private static void handleTickError(Throwable throwable) throws Exception {

    }

    private static void handleSignError(Throwable throwable) throws Exception {

    }

    private static void handleCountdownError(Throwable throwable) throws Exception {

    }
}
