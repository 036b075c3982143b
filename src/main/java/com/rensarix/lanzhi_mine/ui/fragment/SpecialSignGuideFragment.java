/*
 * Shows the guide page for signing the special merchant acceptance agreement inside a Navigation
 * graph. The default value of the graph's auth_entry_flag argument picks the headline, the
 * description and whether the toolbar offers back (old, new) or skip (submit). Tapping sign checks
 * the local limit in SignLimitHelper; if it is not reached, SpecialSignPresenter is asked for the
 * status, and showSpecialSignStatus then either counts the attempt and moves to the next
 * destination or shows a failure toast. Skipping routes by store type to a success screen.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.mine.SignResultInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseFragment;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.present.SpecialSignPresenter;
import com.rensarix.lanzhi_mine.util.SignLimitHelper;

public class SpecialSignGuideFragment extends BaseFragment<SpecialSignPresenter> implements SpecialSignPresenter.SpecialSignView {

    private View backButton;
    private TextView rightButton;
    private View signButton;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_special_sign_guide;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        backButton = rootView.findViewById(R.id.img_back);
        rightButton = rootView.findViewById(R.id.btn_right);
        // 设置跳过文字为灰色
        rightButton.setTextColor(Color.parseColor("#989BA3"));
        rightButton.setText("跳过");
        // 设置标题
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("特约商户受理协议");
        TextView tvGuide = rootView.findViewById(R.id.tv_guide);
        TextView tvGuideSub = rootView.findViewById(R.id.tv_guide_sub);
        // The flag is read from the default value declared on the navigation graph's argument, not
        // from this fragment's own arguments.
        NavController controller = Navigation.findNavController(rootView);
        Object value = controller.getGraph().getArguments().get("auth_entry_flag").getDefaultValue();
        // A missing flag, or any value other than old, new or submit, leaves the buttons and guide
        // texts as the layout defines them.
        if (value != null) {
            switch ((String) value) {
                case "old":
                    backButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                    // 设置标题
                    tvGuide.setText(R.string.lanzhi_mine_auth_guide_title_old);
                    // 设置签约文字说明
                    tvGuideSub.setText(R.string.lanzhi_mine_auth_guide_old);
                    break;
                case "new":
                    backButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                    // 设置标题
                    tvGuide.setText(R.string.lanzhi_mine_auth_guide_title_new);
                    // 设置签约文字说明
                    tvGuideSub.setText(R.string.lanzhi_mine_auth_guide_new);
                    break;
                case "submit":
                    // 只能跳过，不显示返回
                    rightButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    // 设置标题
                    tvGuide.setText(R.string.lanzhi_mine_auth_guide_title_submit);
                    // 设置签约文字说明
                    tvGuideSub.setText(R.string.lanzhi_mine_auth_guide_submit);
                    break;
                default:
                    break;
            }
        }
        signButton = rootView.findViewById(R.id.bt_sign);
    }


    /**
     * Closes the whole host activity, not just this destination.
     */
    private void finishPage() {
        getHostActivity().finish();
    }

    @Override
    protected void initListeners() {
        // 返回事件
        RxViews.bindClick(backButton, this, this::finishPage);
        // 跳过事件
        RxViews.bindClick(rightButton, this, SpecialSignGuideFragment::skipToNextPage);
        // 签约事件点击
        RxViews.bindClick(signButton, this, this::onSignClick);
    }

    /**
     * 跳过到下一页面
     */
    private static void skipToNextPage() {
        // Uses only session data: store type 4 opens the China store success screen and types 1 or
        // 2 open the audit success screen, both with skip set to true; any other type makes the
        // tap do nothing.
        String type = UserSession.getStoreSjlx();
        if ("4".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip", true);
            RouterUtils.navigate("/submit/ChinaStoreExamineSuccessActivity", bundle);
        } else if ("1".equals(type) || "2".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip", true);
            RouterUtils.navigate("/submit/AuditSuccessActivity", bundle);
        }
    }

    private void onSignClick() {
        // When the limit is reached a dialog is shown and no request is sent; otherwise the
        // presenter's reply arrives in showSpecialSignStatus.
        if (SignLimitHelper.isSignLimitReached()) {
            SignLimitHelper.showSmsLimitDialog(getHostActivity());
        } else {
            presenter.loadSpecialSignStatus();
        }
    }

    @Override
    public void onAttachHost() {
        // Creates the presenter with this fragment as its view, so its results come back through
        // the show methods below.
        presenter = new SpecialSignPresenter(this);
    }

    /**
     * Left empty, because this page reacts only to the sign status.
     */
    @Override
    public void showSignResult(SignResultInfo result, boolean recommend) {
    }

    @Override
    public void showSpecialSignStatus(boolean flag) {
        // The attempt is recorded only on success, so a failed send does not count toward the
        // limit; success then follows the graph action to the next step.
        if (flag) {
            // 发送短信验证码成功， 则计算剩余次数
            SignLimitHelper.recordSignIn();
            NavController navController = Navigation.findNavController(getView());
            navController.navigate(R.id.action_guide_to_doing);
        } else {
            ToastUtils.showToast("短信发送失败");
        }
    }
}
