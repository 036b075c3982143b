/*
 * Shows the in-progress step of a signing flow inside a Navigation graph: a countdown on the
 * resend button, a resend action limited by SignLimitHelper, and a done action that submits the
 * sign. SpecialSignPresenter, created in onAttachHost, answers through showSpecialSignStatus for
 * resends and showSignResult for submits. onResume also submits with false, so coming back to the
 * screen checks the result without a toast when unsigned. A confirmed result either routes and
 * finishes the host activity, or posts event 3000 and moves to the success destination.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.mine.SignResultInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseFragment;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.present.SpecialSignPresenter;
import com.rensarix.lanzhi_mine.util.SignLimitHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通界面 · 进行中。
 *
 */
public class SpecialSignDoingFragment extends BaseFragment<SpecialSignPresenter>
        implements SpecialSignPresenter.SpecialSignView {

    private View backView,doneView;
    private AppCompatButton againButton;
    /**
     * Holds the running countdown so that a restart or the view's destruction can cancel it.
     */
    private io.reactivex.disposables.Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_special_sign_doing;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        backView = contentView.findViewById(R.id.img_back);
        TextView titleView = contentView.findViewById(R.id.toolbar_title);
        titleView.setText("");
        againButton = contentView.findViewById(R.id.bt_again);
        doneView = contentView.findViewById(R.id.bt_done);
        // The countdown starts as soon as the views exist.
        startCountdown();
    }

    private void navigateBack() {
        Navigation.findNavController(getView()).navigateUp();
    }

    @Override
    protected void initListeners() {
        RxViews.bindClick(backView, this, this::navigateBack);
        RxViews.bindClick(againButton, this, this::resendCode);
        RxViews.bindClick(doneView, this, this::submitSign);
    }

    /**
     * When SignLimitHelper reports the limit reached, a dialog replaces the presenter call; a
     * successful send is counted in showSpecialSignStatus.
     */
    private void resendCode() {
        if (SignLimitHelper.isSignLimitReached()) {
            SignLimitHelper.showSmsLimitDialog(getHostActivity());
        } else {
            presenter.loadSpecialSignStatus();
        }
    }

    private void submitSign() {
        // true marks a submit by the user, which lets showSignResult toast when signing is not
        // done.
        presenter.submitSpecialSign(true);
    }

    @Override
    public void onAttachHost() {
        presenter = new SpecialSignPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Submits with false on every resume, so an unsigned result stays silent.
        presenter.submitSpecialSign(false);
    }

    /**
     * Disposes any running countdown first so that two timers never write to the button.
     * intervalRange emits 0 to 60 one second apart, starting at once, and ticks are handled on the
     * main thread.
     */
    private void startCountdown() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) this::updateCountdown)
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
    }

    private void updateCountdown(Long aLong) throws Exception {
        // Shows the seconds left: emission 0 shows 60, emission 15 shows 45 and the last emission,
        // 60, shows 0.
        againButton.setText(60 - aLong + "");
    }

    private void onCountdownFinished() throws Exception {
        // After the last tick the button text is cleared and the button is enabled again.
        againButton.setText("");
        againButton.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the view goes away so that no tick touches a detached button.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void showSpecialSignStatus(boolean success) {
        // On success the send is counted, the button is disabled and the countdown restarts; on
        // failure only a toast appears and the button is left as it was.
        if (success) {
            SignLimitHelper.recordSignIn();
            againButton.setEnabled(false);
            startCountdown();
        } else {
            ToastUtils.showToast("短信发送失败");
        }
    }

    @Override
    public void showSignResult(SignResultInfo info, boolean success) {
        // Only axqzt equal to "1" counts as signed. The graph's auth_entry_flag default picks the
        // exit: "submit" sends store type "4" and types "1" or "2" to different result pages,
        // other types to none, and finishes the host activity. Any other flag posts event 3000,
        // which LzMineFragment handles by reloading auth status.
        if (info != null && "1".equals(info.axqzt)) {
            String authEntryFlag = (String)
                    Navigation.findNavController(getView()).getGraph().getArguments()
                            .get("auth_entry_flag").getDefaultValue();
            if ("submit".equals(authEntryFlag)) {
                String type = UserSession.getStoreSjlx();
                if ("4".equals(type)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/submit/ChinaStoreExamineSuccessActivity").withBoolean("skip", false).navigation();
                } else if ("1".equals(type) || "2".equals(type)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/submit/AuditSuccessActivity").withBoolean("skip", false).navigation();
                }
                getHostActivity().finish();
            } else {
                EventBus.getDefault().post(new EventMessage<>(3000, ""));
                Navigation.findNavController(getView()).navigate(R.id.action_doing_to_success);
            }
        } else {
            // The toast appears only after the user pressed done; the silent check from onResume
            // shows nothing.
            if (success) {
                ToastUtils.showToast("您还未完成签约，请先完成签约");
            }
        }
    }

}
