/*
 * Splash screen shown at launch. initViews sets a fresh AES key and shows the welcome image from
 * the helper's bean, or the bundled splash when that image is unavailable. On first start it opens
 * the privacy dialog. Otherwise the skip countdown, the skip button or an ad-image click leads to
 * checkLoginAndEnter. A stored login goes to WelcomePresenter.checkLoginState, whose result
 * arrives in onPayCodeState. Each route waits one second before opening the main screen or the
 * login flow. canJump and isMain record the chosen route so that onResume can repeat it, and
 * onStop logs how long the splash was shown.
 */
package com.quaravel.wallet.laijc.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.AesUtil;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.push.PushHelper;
import com.quaravel.wallet.laijc.R;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.business_common.helper.ZhiDaoWelcomeHelper;
import com.rensarix.common_network.CommonNetConfig;
import com.rensarix.commonui.GlobalState;
import com.rensarix.lanzhi.first.GuideActivity;
import com.rensarix.lanzhi.first.PrivacyDialog;
import com.rensarix.lanzhi_user.common.UserModuleInit;
import com.rensarix.lanzhi_user.session.SessionManager;
import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {

    private TextView skipText;

    private ImageView jumpImage;

    private ImageView welcomeImage;

    /**
     * The countdown subscription. It is disposed as soon as a route is chosen, and in onDestroy,
     * so its completion cannot trigger navigation a second time.
     */
    private Disposable disposable;

    /**
     * True only when the bean's local image file exists. Without it, no countdown runs.
     */
    private boolean showLocalBg;

    /**
     * Set once a navigation target has run, so that navigateOnResume repeats it when the user
     * comes back.
     */
    private boolean canJump;

    /**
     * Chooses what navigateOnResume reopens: true for MainActivity, false for the login flow.
     */
    private boolean isMain;

    /**
     * Welcome bean from ZhiDaoWelcomeHelper. It may be null; showWelcomeImage, startSkipCountdown
     * and onStop all check for that.
     */
    private ZhiDaoWelcomeBean entity;

    @Override
    public void initArguments() {
        presenter = new WelcomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean hasStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveMode(this);
    }

    @Override
    protected void initViews() {
        // A new random key is generated on every launch and copied into CommonNetConfig, so
        // AesUtil and the network config hold the same key.
        AesUtil.setKey(AesUtil.generateRandomKey());
        CommonNetConfig.INSTANCE.setAesKey(AesUtil.getKey());

        welcomeImage = findViewById(R.id.welcomtImage);
        skipText = findViewById(R.id.skip);
        jumpImage = findViewById(R.id.jumpImage);

        entity  = ZhiDaoWelcomeHelper.instance.getWelcomeBean();

        showWelcomeImage(entity);

        String appLabel= AppVersionUtils.getAppLabel(this, getPackageName());

        GlobalState.INSTANCE.setCurrentTag(appLabel);
    }

    /**
     * 显示欢迎图
     */
    private void showWelcomeImage(ZhiDaoWelcomeBean welcomeImageInfo){
        // showLocalBg is true only when the bean's local file exists. startSkipCountdown uses it to decide
        // whether a countdown runs.
        if (welcomeImageInfo != null){
            if (!TextUtils.isEmpty(welcomeImageInfo.getLocalPath())
                    && (new File(welcomeImageInfo.getLocalPath())).exists()){
                showLocalBg = true;

                // Both Glide caches are bypassed, so the file currently at the path is loaded.
                // res_img_welcome_bg is shown if the load fails.
                Glide.with(this)
                        .load("file://"+welcomeImageInfo.getLocalPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.drawable.res_img_welcome_bg)
                        .into(welcomeImage);

                // The pulsing jump image appears only when the bean has a tzlj value.
                // onJumpAdClick passes that value to AppPaths.docRoot.
                if (!TextUtils.isEmpty(welcomeImageInfo.getTzlj())){
                    jumpImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.breath_anim);
                    jumpImage.startAnimation(animation);
                }

            }else {
                //没有获取到图片，则执行本地加载逻辑
                ZhiDaoWelcomeHelper.instance.showWelcome();
                welcomeImage.setImageResource(R.drawable.bg_welcome_splash);
                showLocalBg = false;
            }

        }else {
            showLocalBg = false;
            welcomeImage.setImageResource(R.drawable.bg_welcome_splash);
        }
    }

    @Override
    protected void initListeners() {
        // The flag defaults to true when the key is absent, so a fresh install always sees the
        // privacy dialog before any countdown.
        if (KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            showGuide();
        }else {
            startSkipCountdown();
        }
        // Skip and ad click both end in checkLoginAndEnter. The ad click first logs the click and
        // sets docRoot.
        RxViews.bindClick(skipText, this, () -> checkLoginAndEnter());
        RxViews.bindClick(jumpImage, this, () -> onJumpAdClick());
    }

    private void onJumpAdClick(){
        String currentTime = DateUtils.formatMillis(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");

        // A null jgid or xxid becomes an empty string, so the log payload never contains the text
        // null for them.
        String jgid = "";
        if (entity.getJgid() != null){
            jgid = entity.getJgid();
        }

        String xxid = "";
        if (entity.getXxid() != null){
            xxid = entity.getXxid();
        }

        //开屏广告点击事件日志上报
        AnalysisLogger.logAndRecord("008",
                "0005",
                "t1="+currentTime+";f=QDT;uid="+UserSession.getUserId()+";jgid="+jgid+";xxid="+xxid);


        // docRoot is set before the login check, so it is already set when navigation runs.
        AppPaths.docRoot = entity.getTzlj();

        checkLoginAndEnter();
    }

    /**
     * 启动页完成
     */
    private void startSkipCountdown() {
        if (entity == null || !showLocalBg){
            skipText.setVisibility(View.GONE);
            checkLoginAndEnter();
            return;
        }
        skipText.setVisibility(View.VISIBLE);
        // Example: zssc "3" gives loopCount 4. intervalRange then emits 0 to 3, one per second and
        // starting immediately, and the label shows 3, 2, 1 and 0 跳过 before completing. A
        // non-numeric zssc, or a value of 0 or less, falls back to 4.
        int loopCount =  4;

        try {
            loopCount = Integer.parseInt(entity.getZssc()) + 1 ;

            if (loopCount <= 1)
                loopCount = 4;
        }catch (Exception e){
        }

        // The lambda needs an effectively final copy of loopCount.
        int finalLoopCount = loopCount;
        disposable = Observable.intervalRange(0,loopCount,0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    skipText.setText((finalLoopCount - 1) - aLong + " 跳过");
                })
                .doOnComplete(()->checkLoginAndEnter())
                .subscribe();
    }

    /**
     * Can be reached up to three ways: skip, ad click, and countdown completion. Disposing the
     * countdown on either branch keeps its doOnComplete from calling this again.
     */
    private void checkLoginAndEnter() {

            LoginUserInfo userInfo = UserSession.getLoginUserInfo();

            // Counts as logged in only with a non-null user whose userId and authorization are
            // both non-empty.
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.userId)
                    && !TextUtils.isEmpty(userInfo.authorization)){

                // Skip and ad controls are hidden while the presenter checks the login, so they
                // cannot start this again.
                skipText.setVisibility(View.GONE);

                jumpImage.clearAnimation();
                jumpImage.setVisibility(View.GONE);

                //已登录
                presenter.checkLoginState();

                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                return;
            }
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            //没有登陆状态，跳登陆界面
            scheduleLoginNavigation(false);
    }

    /**
     * resultCode 200 is the only value that passes true to clearUserRecord, and codes above 0
     * other than 200 also call reportLaunch. WelcomePresenter passes 0 on success and -1 on error,
     * so from there neither condition holds: a login route clears with false and sends no report.
     */
    @Override
    public void onPayCodeState(PayCodeStateInfo info, int resultCode) {
            if (info == null) {
                if (resultCode > 0 && resultCode != 200)
                    presenter.reportLaunch();
                scheduleLoginNavigation(resultCode == 200);
                return;
            }

            // L1 or L3 opens the main screen directly.
            if (info.isL1() || info.isL3()) {
                scheduleMainNavigation();
                return;
            }

            if (info.isL2()) {
                if (info.sfbs == null)
                    return;
                // For L2, sfbs BS or YH opens the main screen, and DZ or SY goes to login. Any
                // other sfbs falls through to the login branch below.
                switch (info.sfbs) {
                    case "BS":
                    case "YH":
                        scheduleMainNavigation();
                        return;
                    case "DZ":
                    case "SY":
                        if (resultCode > 0 && resultCode != 200)
                            presenter.reportLaunch();
                        scheduleLoginNavigation(resultCode == 200);
                        return;
                }
            }
            // Default for every state not handled above.
            if (resultCode > 0 && resultCode != 200)
                presenter.reportLaunch();
            scheduleLoginNavigation(resultCode == 200);
    }

    /**
     * Waits one second on the computation scheduler, then continues on the main thread. A timer
     * error also runs the login steps, through onLoginNavigateError.
     */
    private void scheduleLoginNavigation(boolean isAccountFrozen) {
        Completable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> navigateToLogin(isAccountFrozen))
                .doOnError(error -> onLoginNavigateError(isAccountFrozen, error))
                .subscribe();
    }

    /**
     * Clears the stored user with the given flag, opens the login flow, and records the route for
     * navigateOnResume.
     */
    private void navigateToLogin(boolean isAccountFrozen) throws Exception {
        SessionManager.clearUserRecord(isAccountFrozen);
        UserModuleInit.initBadgeAndLogin(this);
        canJump = true;
        isMain = false;
    }

    /**
     * Same steps as navigateToLogin, plus an analytics event, so a timer failure still reaches
     * login.
     */
    private void onLoginNavigateError(boolean isAccountFrozen, Throwable throwable) throws Exception {
        HyxAnalytics.onEvent("WelcomeActivity timer exception login");

        SessionManager.clearUserRecord(isAccountFrozen);
        UserModuleInit.initBadgeAndLogin(this);
        canJump = true;
        isMain = false;
    }
    /**
     * Analytics and push are resumed immediately; only the screen change waits for the one-second
     * timer.
     */
    private void scheduleMainNavigation() {
        AnalysisLogger.logAndRecord("001", "0001", "t=B");
        // 初始化埋点数据
        AnalysisLogger.initialize();
        PushHelper.resumePush(getApplicationContext());
        Completable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> navigateToMain())
                .doOnError(error -> onMainNavigateError(error))
                .subscribe();
    }
    private void navigateToMain() throws Exception {
        ARouter.getInstance().build("/app/MainActivity")
                .withBoolean("isL2ToL3", false)
                .navigation();
        canJump = true;
        isMain = true;
    }

    /**
     * Logs an analytics event and then opens MainActivity anyway, so a timer failure still reaches
     * the main screen.
     */
    private void onMainNavigateError(Throwable throwable) throws Exception {
        HyxAnalytics.onEvent("WelcomeActivity timer exception main");

        ARouter.getInstance().build("/app/MainActivity")
                .withBoolean("isL2ToL3", false)
                .navigation();
        canJump = true;
        isMain = true;
    }

    //回到本页时重新执行已安排的跳转
    private void navigateOnResume(){
        if (canJump){
            if ( isMain){
                ARouter.getInstance().build("/app/MainActivity")
                        .withBoolean("isL2ToL3", false)
                        .navigation();
            }else
                UserModuleInit.initBadgeAndLogin(this);
        }
    }

    /**
     * 设置全屏
     *
     */
    public static void setImmersiveMode(Activity activity) {
        // Lays out under the system bars, hides the status and navigation bars, and keeps them
        // hidden with the sticky immersive flag.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its completion cannot navigate from a destroyed activity.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Time of the latest onResume, used by onStop to measure how long the splash was visible.
     */
    long resumeTime = 0;
    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        navigateOnResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Display time is logged only after the first start and only when a bean exists. Example:
        // resumed at 1000 ms and stopped at 4200 ms gives t=3200.
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)){
            //日志上报
            long displayDuration = System.currentTimeMillis() - resumeTime;

            if (entity != null){
                String jgid = "";
                if (entity.getJgid() != null){
                    jgid = entity.getJgid();
                }

                String xxid = "";
                if (entity.getXxid() != null){
                    xxid = entity.getXxid();
                }

                AnalysisLogger.logAndRecord("008",
                        "0004",
                        "t="+displayDuration+";f=QDT;uid="+UserSession.getUserId()+";jgid="+jgid+";xxid="+xxid);
            }
        }
    }

    /**
     * 引导用户隐私政策
     */
    private void showGuide() {
        // Agreeing opens GuideActivity and finishes this screen. Exiting kills the app process.
        PrivacyDialog privacyDialog = new PrivacyDialog(this,new PrivacyDialog.Callback2() {

            @Override
            public void onAgree(PrivacyDialog dialog) {
                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                dialog.dismiss();
                finish();
            }
            @Override
            public void onExit(PrivacyDialog dialog) {
                dialog.dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        privacyDialog.show();
    }
}
