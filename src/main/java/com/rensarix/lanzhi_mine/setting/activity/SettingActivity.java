/*
 * Settings screen for the signed-in store user. afterInit decides from UserSession which rows are
 * visible (voice broadcast, sign info, developer entries) and starts the presenter. The presenter
 * reports back through showVoiceList, showVersionInfo and showResult. Voice settings return a new
 * custom voice through onActivityResult with request code 1. Logout is two steps: the confirm
 * dialog asks the presenter to cancel requests, and only a successful showResult performs the
 * logout through the user module.
 */
package com.rensarix.lanzhi_mine.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoNotificationStyleBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.navigation.PayCodeNavigator;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.helper.NotificationStyleCache;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.setting.VoiceCheckManager;
import com.rensarix.lanzhi_mine.setting.contract.VoiceContract;
import com.rensarix.lanzhi_mine.setting.presenter.SettingPresenter;
import com.rensarix.lib_widget.dialog.ConfirmDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.lib_widget.view.IconTextRow;
import com.rensarix.lib_widget.view.PushRemindLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseToolbarActivity implements VoiceContract.VoiceView2 {

    @BindView(4548)
    LinearLayout phoneLayout;

    // 语音设置
    @BindView(5164)
    View voiceSpeakView;

    // 退出登陆
    @BindView(4086)
    TextView exitLayout;

    @BindView(5114)
    TextView userPhoneTv;

    @BindView(4544)
    ImageView phoneArrow;

    @BindView(5100)
    TextView typeSpeechTv;

    @BindView(4919)
    View toolbarTitle;

    @BindView(3697)
    IconTextRow accountSafe;

    @BindView(4210)
    RelativeLayout itrAbout;

    @BindView(5140)
    View viewVerisonRedPoint;

    @BindView(4306)
    PushRemindLayout layoutPushRemind;

    @BindView(4564)
    TextView privacyManager;

    @BindView(4754)
    TextView signInfo;

    @BindView(4024)
    TextView developEntry;

    @BindView(4140)
    TextView h5Entry;

    @BindView(5086)
    TextView tvAbout;
    /**
     * Latest voice list from the presenter; onActivityResult updates its skyy field in place so
     * the next launch of the voice screen gets the current custom voice.
     */
    private VoiceMsgListInfo voiceMsgInfo;

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    /**
     * @param context 用于启动该Activity
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    protected VoiceContract.VoicePresenter newPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.common_setting);
    }

    /**
     * The voice row is hidden when the store type is "4", "2" or "1", when the store is a pandect
     * account, or when the pay code state is not L3. Only otherwise are the voices fetched. For
     * example, store type "3", not pandect and L3 shows the row and calls refreshVoices.
     */
    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        tvAbout.setText(getString(R.string.res_app_name));
        ((VoiceContract.VoicePresenter) getPresenter()).start(this);
        if (UserSession.getStoreSjlx().equals("4") || UserSession.getStoreSjlx().equals("2") ||
                UserSession.getStoreSjlx().equals("1") || UserSession.isStorePandect() ||
                !UserSession.getPayCodeStateInfo().isL3()) {
            voiceSpeakView.setVisibility(View.GONE);
        } else {
            if (UserSession.getPayCodeStateInfo().isL3()) {
                ((VoiceContract.VoicePresenter) getPresenter()).refreshVoices();
            }
        }
        // Sign info needs both L3 state and a store that is not self-operated.
        if (UserSession.getPayCodeStateInfo().isL3() && !UserSession.isSelfOperated()) {
            signInfo.setVisibility(View.VISIBLE);
        } else {
            signInfo.setVisibility(View.GONE);
        }
        showPushRemind();
        // Developer and H5 entries are made visible only in builds where CommonUtils.isProduct()
        // is false; otherwise they keep their layout visibility.
        if (!CommonUtils.isProduct()) {
            developEntry.setVisibility(View.VISIBLE);
            h5Entry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every resume, so a number changed on the modify-mobile screen shows up on return.
     * Without a number, a choose icon invites the user to bind one; with a number, it is masked
     * and the icon is cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = UserSession.getMobile();
        if (TextUtils.isEmpty(phone)) {
            userPhoneTv.setText("");
            userPhoneTv.setTextColor(Color.parseColor(""));
            userPhoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_choose, 0);
        } else {
            userPhoneTv.setText(StringUtils.maskString(phone, 3, 2));
            userPhoneTv.setTextColor(Color.parseColor(""));
            userPhoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        RxViews.bindClick(phoneLayout, this, SettingActivity::onPhoneClick);
        RxViews.bindClick(exitLayout, this, this::onExitClick);
        RxViews.bindClick(voiceSpeakView, this, this::onVoiceSpeakClick);
        RxViews.bindClick(accountSafe, this, this::onAccountSafeClick);
        RxViews.bindClick(itrAbout, this, this::onAboutClick);
        RxViews.bindClick(privacyManager, this, this::onPrivacyClick);
        RxViews.bindClick(signInfo, this, this::onSignInfoClick);
        RxViews.bindClick(developEntry, this, SettingActivity::onDevelopClick);
        RxViews.bindClick(h5Entry, this, this::showH5Dialog);
    }

    /**
     * With no number, the user is routed by account state; with one, they go to the mobile change
     * screen.
     */
    private static void onPhoneClick() {
        if (TextUtils.isEmpty(UserSession.getMobile())) {
            PayCodeNavigator.INSTANCE.routeByUserState();
        } else {
            // 手机号变更
            RouterUtils.navigate("/business_common/ModifyMobileActivity");
        }
    }

    /**
     * Cancel does nothing; confirm calls logout, which starts the two-step logout described in
     * showResult.
     */
    private void onExitClick() {
        new ConfirmDialog.Builder(this).setContent(R.string.setting_activity_exit_confirm)
                .setNegativeButton(R.string.common_cancel, SettingActivity::onExitCancel)
                .setPositiveButton(R.string.common_sure, this::logout).build().show();
    }

    private static void onExitCancel() {

    }

    /**
     * Only cancels the presenter's requests here; the session is ended in showResult when the
     * presenter reports success.
     */
    private void logout() {
        ((VoiceContract.VoicePresenter) getPresenter()).cancelRequests();
    }

    /**
     * Request code 1 matches the branch in onActivityResult that receives the chosen custom voice.
     */
    private void onVoiceSpeakClick() {
        if (UserSession.getPayCodeStateInfo().isL3()) {
            VoiceSpeakActivity.launch(this, voiceMsgInfo, 1);
        } else {
            PayCodeNavigator.INSTANCE.routeByUserState();
        }
    }

    /**
     * 账户与安全
     */
    private void onAccountSafeClick() {
        AccountAndSafetyActivity.Companion.start(this);
    }

    /**
     * 关于
     */
    private void onAboutClick() {
        // Opening About also hides the push reminder banner for this screen instance.
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        layoutPushRemind.setVisibility(View.GONE);
    }


    private void onPrivacyClick() {
        Intent intent = new Intent(this, PrivacyManagerActivity.class);
        startActivity(intent);
    }


    private void onSignInfoClick() {
        Intent intent = new Intent(this, SignInfoActivity.class);
        startActivity(intent);
    }

    private static void onDevelopClick() {
        RouterUtils.navigate("/switchHost/test/switch/quick_develop");
    }

    /**
     * 弹出对话框，让用户输入H5连接
     */
    private void showH5Dialog() {
        SmartDialog h5Dialog = SmartDialog.with(this);
        View inputView = LayoutInflater.from(this).inflate(R.layout.dialog_mine_input_h5, null);
        EditText h5Editor = inputView.findViewById(R.id.h5Editor);
        inputView.findViewById(R.id.cancelText).setOnClickListener(v -> dismissDialog(h5Dialog, v));
        inputView.findViewById(R.id.confirmText).setOnClickListener(v -> submitH5Url(h5Editor, h5Dialog, v));
        h5Dialog.setCustomView(inputView);
        h5Dialog.show();
    }

    private static void dismissDialog(SmartDialog h5Dialog, View v) {
        h5Dialog.dismiss();
    }

    /**
     * Empty input just closes the dialog without navigating.
     */
    private static void submitH5Url(EditText h5Editor, SmartDialog h5Dialog, View v) {
        String h5Url = h5Editor.getText().toString();
        if (!TextUtils.isEmpty(h5Url)) {
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                    .withString("url", h5Url)
                    .navigation();
        }
        h5Dialog.dismiss();
    }

    /**
     * A null list is cached as null and shown as the normal voice type, unless the store is
     * self-operated.
     */
    @Override
    public void showVoiceList(VoiceMsgListInfo info) {
        voiceMsgInfo = info;
        updateSpeechType(info == null ? null : info.skyy);
    }

    /**
     * Ends the session only on success; a failure leaves the user signed in and ignores msg.
     */
    @Override
    public void showResult(boolean success, String msg) {
        if (success) {
            ARouter.getInstance().navigation(UserModuleProvider.class).logout(this);
        }
    }

    /**
     * A returned custom voice updates the label right away. If no list is cached yet, the voices
     * are fetched again so a later launch of the voice screen has data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            String customVoice = data.getStringExtra("customVoice");
            updateSpeechType(customVoice);
            if (voiceMsgInfo != null) {
                voiceMsgInfo.skyy = customVoice;
            } else {
                ((VoiceContract.VoicePresenter) getPresenter()).refreshVoices();
            }
        }
    }

    /**
     * Registers the voice check manager on the event bus before this screen is torn down.
     */
    @Override
    protected void onDestroy() {
        VoiceCheckManager.getInstance().register();
        super.onDestroy();
    }


    /**
     * Unlike the About screen, no dialog opens here, and BBSJMS "002" always hides the dot. For
     * example, BBM "105", BBSJMS "003" and installed code 104 show the dot; the same data with
     * BBSJMS "002" hides it.
     */
    @Override
    public void showVersionInfo(VersionInfo versionInfo) {
        if (!TextUtils.isEmpty(versionInfo.getBBM()) && !TextUtils.equals("002", versionInfo.BBSJMS)) {
            int versionCode = AppVersionUtils.getVersionCode(this);
            if (AmountFormatter.parseIntSafe(versionInfo.getBBM()) > versionCode) {
                viewVerisonRedPoint.setVisibility(View.VISIBLE);
            } else {
                viewVerisonRedPoint.setVisibility(View.GONE);
            }
        } else {
            viewVerisonRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Self-operated stores get an empty label. Otherwise a blank type means the normal voice and
     * any other value means a custom voice.
     */
    private void updateSpeechType(String type) {
        if (!UserSession.isSelfOperated()) {
            if (StringUtils.isBlankObject(type)) {
                typeSpeechTv.setText(getString(R.string.voice_speak_normal_type));
            } else {
                typeSpeechTv.setText(getString(R.string.voice_speak_custom_type));
            }
        } else {
            typeSpeechTv.setText("");
        }
    }

    /**
     * Sticky, so a code 9000 message posted before subscription is still delivered when the
     * subscriber registers; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        if (message.code == 9000) {
            showPushRemind();
        }
    }

    /**
     * Shows the banner only when the cache returns a style. A missing style does not hide a banner
     * that is already visible.
     */
    private void showPushRemind() {
        ZhiDaoNotificationStyleBean style = NotificationStyleCache.INSTANCE.takeStyle("");
        if (style != null) {
            layoutPushRemind.setVisibility(View.VISIBLE);
            layoutPushRemind.addRemindView(style.getYs());
        }
    }
}
