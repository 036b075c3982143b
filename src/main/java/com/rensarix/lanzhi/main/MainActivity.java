/*
 * Main tab screen for a logged-in store user. During setup it picks a bottom-navigation menu and
 * navigation graph from the store's session data and adds a custom fragment navigator. It then
 * takes over tab selection so that each switch updates the page tracker, the dialog queue's
 * current page, badges and child fragment visibility. Sticky and plain EventBus messages on the
 * main thread drive badge refreshes, push re-registration and queued notification dialogs. Between
 * onPause and the next onResume or onDestroy, a partial wake lock keeps the CPU running.
 */
package com.rensarix.lanzhi.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import cn.jiguang.api.utils.JCollectionAuth;

import com.bumptech.glide.Glide;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoNotificationStyleBean;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.CheckCustomVoiceEvent;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.InitUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.push.PushHelper;
import com.quaravel.push.service.KeepService;
import com.quaravel.wallet.laijc.event.MessageEvent;
import com.quaravel.wallet.laijc.event.NetworkChangedEvent;
import com.quaravel.wallet.laijc.receiver.NetworkChangeReceiver;
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel;
import com.quaravel.wallet.laijc.ui.main.presenter.MainNotificationPresenter;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.business_common.helper.NotificationStyleCache;
import com.rensarix.business_common.helper.ViewActionManager;
import com.rensarix.business_common.helper.ZhiDaoNotifier;
import com.rensarix.business_common.helper.ZhiDaoWelcomeHelper;
import com.rensarix.business_common.view.KeepStateFragmentNavigator;
import com.rensarix.business_common.viewmodel.MainViewModel;
import com.rensarix.lanzhi.R;
import com.rensarix.lanzhi.dialog.NotificationSettingDialog;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;
import com.rensarix.zhidaoUi.dialog.NotificationDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP主界面
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Public so other code can drive navigation; it is set in initViews and is null before that.
     */
    public NavController navController;
    private BottomNavigationView bottomNavView;
    /**
     * Taken in onPause and released in onResume and onDestroy, so it is only held while the screen
     * is in the background.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Started in onResume, stopped in onStop, and given a page id on every tab switch by
     * handleNavigationItem.
     */
    private PageTracker pageTracker;
    private ImageView drainageUpdateView;
    private MainNotificationPresenter mainPresenter;
    private MainViewModel mainViewModel;
    NavHostFragment navHostFragment;
    // 是否需要弹窗提示开启通知
    private boolean notificationPromptPending = false;
    private ImageView redPointImage;
    private TextView tipTextView;
    private LinearLayout buttonLayout;
    /**
     * Set in showBadgeBeans when the cache holds a style under key "60", read by showMineTip, and
     * cleared by selectMineTab.
     */
    private boolean hasBean60 = false;
    /**
     * Same lifecycle as hasBean60, but for the style cached under key "62".
     */
    private boolean hasBean62 = false;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Registered in onCreate and unregistered in onDestroy; it is set to null after unregistering
     * so a second call does nothing.
     */
    private BroadcastReceiver networkReceiver;
    // 标记用户是否已切换到我的Tab，用于抑制异步通知重显徽标
    private boolean mineTabSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_lanzhi;
    }

    @Override
    protected boolean isStatusBarImmersive() {
        return true;
    }

    @Override
    protected void setImmersiveStatusBar() {
        // Exceptions are swallowed, so if the immersion bar fails to set up, the status bar simply
        // keeps its default look.
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(false, 0.2F).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initArguments() {
        // The presenter and view model are used without null checks by later callbacks such as
        // onResume and initListeners, so both must exist before those callbacks run.
        mainPresenter = new MainNotificationPresenter();
        mainPresenter.attachContext(this);
        // The activity-scoped provider returns the same view model instance for the life of this
        // activity. The concrete type requested is HomeMerchantStallViewModel, held through the
        // MainViewModel field.
        mainViewModel = new ViewModelProvider(this).get(HomeMerchantStallViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off because this is the root screen.
        getSwipeBackLayout().setEnableGesture(false);
        pageTracker = new PageTracker();
        ActivityStack.getInstance().addActivity(this);
        // The keep-alive service starts only if the "service" preference is true (it defaults to
        // true when never written) and the pay-code state reports isL3.
        if (PrefsUtils.getBoolean("service", true) && UserSession.getPayCodeStateInfo().isL3()) {
            KeepService.start(this);
        }
        // A launch carrying the "notify" extra is sent on to the welcome route. finish() does not
        // return early, so the receiver registration and notifier init below still run for this
        // instance.
        if (getIntent().getBooleanExtra("notify", false)) {
            RouterUtils.navigate("/app/WelcomeActivity");
            finish();
        }

        networkReceiver = new NetworkChangeReceiver();
        // Uses the connectivity broadcast action; unregisterNetworkListeners undoes this
        // registration in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // 初始化知到通知控制器
        ZhiDaoNotifier.INSTANCE.init(this);
        // These ClassicsHeader fields are static, so the pull-to-refresh texts set here apply to
        // every header in the process. Only the released-state text differs between the two
        // branches.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            ClassicsHeader.REFRESH_HEADER_UPDATE = "";
            ClassicsHeader.REFRESH_HEADER_SECONDARY = "松手进入店铺升级";
            ClassicsHeader.REFRESH_HEADER_PULLING = "下拉装修店铺";
        } else {
            ClassicsHeader.REFRESH_HEADER_UPDATE = "";
            ClassicsHeader.REFRESH_HEADER_SECONDARY = "松手进入店铺装修";
            ClassicsHeader.REFRESH_HEADER_PULLING = "下拉装修店铺";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Lanzhi badge is rebuilt from the notifier's current unread count every time the
        // screen comes back.
        refreshLanzhiBadge();
        pageTracker.startTracking();

        mainViewModel.updateShortCut(this);

        CommonUtils.hideSoftKeyboard(this);

        // If a user is logged in and either push channel is not ready, the presenter refreshes
        // push registration for that user id.
        String userId = UserSession.getUserId();
        if (!TextUtils.isEmpty(userId) && (!PushHelper.isJpushReady() || !PushHelper.isGetuiReady())) {
            mainPresenter.refresh(userId);
        }

        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        LogUtil.debug(TAG, "Notification enabled state: " + enabled);
        LogUtil.debug(TAG, StringUtils.formatMessage("JPush connected: {0}, getui connected: {1}",
            new Object[]{PushHelper.isJpushReady(), PushHelper.isGetuiReady()}).toString());

        // Drops the lock taken in onPause now that the screen is in the foreground again.
        releaseWakeLock();
        // 之前提示过开启通知，且通知现已开启
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // notificationPromptPending is only set true by checkNotificationPrompt when it queues
            // the settings dialog. Once the user returns with notifications enabled, collection
            // auth is granted and push is refreshed exactly once, and the flag is then cleared.
            if (notificationPromptPending) {
                notificationPromptPending = false;
                JCollectionAuth.setAuth(this, true);
                mainPresenter.refresh(userId);
            }
        }
    }

    @Override
    protected void initViews() {
        redPointImage = findViewById(R.id.tv1);
        tipTextView = findViewById(R.id.tv2);
        buttonLayout = findViewById(R.id.bt_layout);
        bottomNavView = findViewById(R.id.bottom_nav_view);
        // In store overview mode, cached badge styles are not applied.
        if (!UserSession.isStorePandect()) {
            showBadgeBeans();
        }
        // A null tint list keeps the menu icons' own colours instead of the default
        // selected/unselected tint.
        bottomNavView.setItemIconTintList(null);
        navController = Navigation.findNavController(this, R.id.main_host_fragment);
        navHostFragment = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_host_fragment));
        // This must run before the menu is inflated below; it only queues a dialog and does not
        // touch the tabs.
        checkNotificationPrompt();

        // 为宿主Fragment注册自定义Navigator
        KeepStateFragmentNavigator navigator = new KeepStateFragmentNavigator(this, navHostFragment.getChildFragmentManager(), R.id.main_host_fragment);
        // The navigator is added before any setGraph call below, so each graph is inflated with it
        // already available.
        navController.getNavigatorProvider().addNavigator(navigator);

        // Self-operated stores get their own menu. Otherwise the store-type code picks one: "3" is
        // group, "5" is branch, and "4" or "6" is chain. Any other code falls back to overview or
        // normal for isL3 stores, and to visitor for the rest. The number passed to
        // setMaskVisibility is the tab count of that menu; for example, chain passes 4, which
        // hides m_view1 and shows m_view2.
        if (UserSession.isSelfOperated()) {
            bottomNavView.inflateMenu(R.menu.main_menu_syy);
            navController.setGraph(R.navigation.main_navigation_syy);
            setMaskVisibility(3);
        } else {
            String sjlx = UserSession.getStoreSjlx();
            switch (sjlx) {
                case "3":
                    bottomNavView.inflateMenu(R.menu.main_menu_group);
                    navController.setGraph(R.navigation.main_navigation_group);
                    setMaskVisibility(3);
                    break;
                case "5":
                    bottomNavView.inflateMenu(R.menu.main_menu_branch);
                    navController.setGraph(R.navigation.main_navigation_branch);
                    setMaskVisibility(3);
                    break;
                case "4":
                case "6":
                    // chain
                    bottomNavView.inflateMenu(R.menu.main_menu_chain);
                    navController.setGraph(R.navigation.main_navigation_chain);
                    setMaskVisibility(4);
                    break;
                default:
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        if (UserSession.isStorePandect()) {
                            bottomNavView.inflateMenu(R.menu.main_menu_overview);
                            navController.setGraph(R.navigation.main_navigation_overview);
                            setMaskVisibility(3);
                        } else {
                            bottomNavView.inflateMenu(R.menu.main_menu_normal);
                            navController.setGraph(R.navigation.main_navigation_normal);
                            setMaskVisibility(5);
                        }
                    } else {
                        bottomNavView.inflateMenu(R.menu.main_menu_visitor);
                        navController.setGraph(R.navigation.main_navigation_visitor);
                        setMaskVisibility(3);
                    }
                    break;
            }
        }

        // 拦截菜单项的长按事件
        for (int i = 0; i < bottomNavView.getMenu().size(); i++) {
            MenuItem menuItem = bottomNavView.getMenu().getItem(i);
            if (menuItem != null) {
                View view = findViewById(menuItem.getItemId());
                if (view != null) {
                    view.setOnLongClickListener(v -> true);
                }
            }
        }
        // NavigationUI sets its own item-selected listener here, and the next line replaces it.
        // That is why handleNavigationItem calls onNavDestinationSelected itself; without that
        // call, tabs would no longer navigate.
        NavigationUI.setupWithNavController(bottomNavView, navController);
        bottomNavView.setOnNavigationItemSelectedListener(this::handleNavigationItem);

        // 初始化导流引导示例
        drainageUpdateView = findViewById(R.id.drainageUpdate);
        // 获取布局参数并设置 startMargin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) drainageUpdateView.getLayoutParams();
        // The guide's start margin sits 30% across the screen, pulled back by 55dp. For example, a
        // 1080px screen at density 3 gives 324 - 165 = 159px.
        int screenWidth = ScreenUtils.getScreenWidth();
        int segmentWidth = screenWidth * 3 / 10;
        int offset = ScreenUtils.dpToPx(this, 55.0F);
        layoutParams.setMarginStart(segmentWidth - offset);
        drainageUpdateView.setLayoutParams(layoutParams);
    }

    /**
     * Tab selection listener. For each tab it sets the dialog queue's page and shows the next
     * queued dialog, sets the tracker page id, updates badges, navigates, and syncs fragment
     * visibility hints. Its return value tells the bottom bar whether to mark the item selected.
     */
    private boolean handleNavigationItem(MenuItem item) {
        // 切换Tab时重置标志
        mineTabSelected = false;
        // All four home variants map to page "home" and page id "1"; the income counter that feeds
        // the home tab's numeric badge is reset here.
        if (item.getItemId() == R.id.homeBranchStoreFragment || item.getItemId() == R.id.homeMerchantStallFragment || item.getItemId() == R.id.homeChainStoreFragment || item.getItemId() == R.id.homeCashierFragment) {
            DialogQueue.getInstance().currentPage = "home";
            DialogQueue.getInstance().showNext();
            pageTracker.setPageId("1");
            KvStore.resetIncomeNum();
        } else if (item.getItemId() == R.id.lanzhiStoreFragment) {
            DialogQueue.getInstance().currentPage = "store";
            DialogQueue.getInstance().showNext();
            pageTracker.setPageId("2");
        } else if (item.getItemId() == R.id.lanzhiFragment) {
            pageTracker.setPageId("5");
            DialogQueue.getInstance().currentPage = "other";
            DialogQueue.getInstance().showNext();
            AnalysisLogger.logAndRecord("008", "0001", null);
        } else if (item.getItemId() == R.id.merchantStallMineFragment) {
            DialogQueue.getInstance().currentPage = "other";
            DialogQueue.getInstance().showNext();
            // Records that the Mine red point has been seen, so onShopInfoLoaded does not show it
            // again.
            KvStore.getUserStore().encode("axqShowedRedpointKey", true);
            pageTracker.setPageId("4");
            // selectMineTab clears the Mine tip and badge. Setting mineTabSelected afterwards
            // stops showBadgeBeans from putting them back while this tab is open.
            selectMineTab();
            mineTabSelected = true;
        } else {
            // The street tab only sets page id "3" and does not touch the dialog queue. Any other
            // unmatched tab is treated as an "other" page with id "5".
            if (item.getItemId() == R.id.homeStreetFragment) {
                pageTracker.setPageId("3");
            } else {
                pageTracker.setPageId("5");
                DialogQueue.getInstance().currentPage = "other";
                DialogQueue.getInstance().showNext();
            }
        }

        // For the Lanzhi tab, the badge is recomputed from the unread count rather than removed;
        // any other tab's badge is removed once that tab is selected.
        if (item.getItemId() == R.id.lanzhiFragment) {
            refreshLanzhiBadge();
        } else {
            showBadge(item.getItemId(), null, false);
        }

        boolean selected = NavigationUI.onNavDestinationSelected(item, navController);

        // 让子Fragment的userVisibleHint与选中的Tab保持一致
        for (Fragment fragment : navHostFragment.getChildFragmentManager().getFragments()) {
            // Fragments without a tag are left alone. A tagged fragment is visible only if its tag
            // equals the selected item id written in decimal.
            if (fragment.getTag() != null) {
                boolean visible = fragment.getTag().equals(String.valueOf(item.getItemId()));
                fragment.setUserVisibleHint(visible);
            }
        }

        // Any tab switch dismisses the drainage guide early.
        if (drainageUpdateView.getVisibility() == View.VISIBLE) {
            drainageUpdateView.setVisibility(View.GONE);
        }
        return selected;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the view model's immediate and delayed work, requests the dialog, and runs the
        // shared init; shop info is loaded only outside overview mode.
        mainViewModel.startImmediately(this);
        mainViewModel.startDelay(this);
        mainViewModel.getDialog();
        InitUtils.init();
        if (!UserSession.isStorePandect()) {
            mainViewModel.loadDpxx();
            // Each shop info value posted to the live data is handled by onShopInfoLoaded while
            // this activity is at least started.
            mainViewModel.getDpxxLiveData().observe(this, this::onShopInfoLoaded);
            showBadgeBeans();
        }
    }

    // region Helper Methods
    private void onShopInfoLoaded(NewDpxxInfo info) {
        // Runs on every shop info emission, so the Lanzhi badge, the custom voice check and the
        // view action refresh are repeated each time the data reloads.
        refreshLanzhiBadge();
        mainPresenter.checkCustomVoice(this, null, true);
        // The Mine red point is shown only if the info asks for the update and the seen flag
        // written in handleNavigationItem is still false.
        if (info != null && info.needAxqUpdate() && !KvStore.getUserStore().decodeBool("axqShowedRedpointKey")) {
            showBadge(R.id.merchantStallMineFragment, new ZhiDaoNotificationStyleBean("0205", "0", null), true);
        }
        ViewActionManager.INSTANCE.refresh(this);
        // A pending link in AppPaths.docRoot is opened once and then cleared, so later emissions
        // do not open it again.
        if (!TextUtils.isEmpty(AppPaths.docRoot)) {
            RouterUtils.navigateToLink(this, AppPaths.docRoot);
            AppPaths.docRoot = "";
        }
    }

    private void refreshLanzhiBadge() {
        // With a count above zero the badge is shown, and showBadge reads the count again to
        // display the number; with zero the badge is removed.
        int count = ZhiDaoNotifier.INSTANCE.getUnreadCount();
        ZhiDaoNotificationStyleBean style = new ZhiDaoNotificationStyleBean("0204", "1", null);
        if (count > 0) {
            showBadge(R.id.lanzhiFragment, style, true);
        } else {
            showBadge(R.id.lanzhiFragment, style, false);
        }
    }

    @Override
    protected void onPause() {
        // Taken before the superclass pause so the CPU stays awake while the screen goes to the
        // background.
        acquireWakeLock();
        super.onPause();
    }

    private void acquireWakeLock() {
        PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock with no timeout stays held until releaseWakeLock runs; if the power
        // service is missing, the field stays null.
        wakeLock = manager == null ? null : manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    private void checkNotificationPrompt() {
        // If notifications are already on, no prompt is queued and the pending flag is cleared.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationPromptPending = false;
            return;
        }

        long lastTime = KvStore.getDefaultStore().getLong("key_notication_set_time", 0);
        long now = System.currentTimeMillis();
        // 超过一周会提示一次
        if (lastTime == 0L || now > lastTime + 7 * 24 * 60 * 60 * 1000L) {
            notificationPromptPending = true;
            // Queued on page "home" with priority 998. The time is saved when the dialog is
            // queued, not when it is shown.
            DialogQueue.getInstance().addDialog("home", 998, new NotificationSettingDialog(this, R.style.common_dialog_style));
            KvStore.getDefaultStore().putLong("key_notication_set_time", now);
        }
    }

    private void releaseWakeLock() {
        // The isHeld check matters because releasing a wake lock that is not held throws. Clearing
        // the field lets the next onPause start fresh.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    private void unregisterNetworkListeners() {
        // When a receiver is registered, the method returns after removing it, so the network
        // callback branch runs only when there is no receiver.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
            return;
        }
        // The callback is set to null after unregistering so a second call does not unregister it
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && networkCallback != null) {
            ConnectivityManager manager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
    }

    // endregion

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this screen and its
        // tab state stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sticky subscription: the last EventMessage posted is delivered when this subscriber
     * registers, even if it was posted earlier. Only case 400 removes the sticky event, so other
     * codes stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(EventMessage hyxEvent) {
        switch (hyxEvent.code) {
            case 10:
                mainPresenter.refresh(UserSession.getUserId());
                break;
            case 200:
                refreshLanzhiBadge();
                break;
            case 226:
                // The guide is shown only if the "hasShownDrainageGuide" flag is true (it defaults
                // to false), and it hides itself after 6 seconds.
                boolean drainageGuideShown = KvStore.getDefaultStore().decodeBool("hasShownDrainageGuide", false);
                if (drainageGuideShown) {
                    drainageUpdateView.setVisibility(View.VISIBLE);
                    drainageUpdateView.postDelayed(this::hideDrainageUpdate, 6000L);
                }
                break;
            case 7000:
                mainViewModel.getDialog();
                PushHelper.resumePush(this);
                break;
            case 7002:
                ZhiDaoWelcomeHelper.instance.hideWelcome();
                break;
            case 7010:
                ZhiDaoWelcomeHelper.instance.showWelcome();
                break;
            case 9000:
                if (!UserSession.isStorePandect()) {
                    showBadgeBeans();
                }
                break;
            case 400: {
                ZhiDaoNotificationDialogBean bean = (ZhiDaoNotificationDialogBean) hyxEvent.data;
                // Target page comes from the display position: "2" maps to "other", "1" to
                // "store", and any other value, including null, to "home".
                String page = "home";
                if (TextUtils.equals(bean.getZswz(), "2")) {
                    page = "other";
                } else if (TextUtils.equals(bean.getZswz(), "1")) {
                    page = "store";
                }
                // 埋点：接收推送时间+用户ID
                String currentTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                // Null ids are logged as empty strings. The logged text is the formatted time
                // followed directly by the user id, then the jgid and xxid pairs.
                String jgid = bean.getJgid() != null ? bean.getJgid() : "";
                String xxid = bean.getXxid() != null ? bean.getXxid() : "";
                AnalysisLogger.logAndRecord("008", "0004", "" + currentTime + ""
                    + UserSession.getUserId() + ";jgid=" + jgid + ";xxid=" + xxid);
                // Local notifications go in as ready dialogs. Their priority comes from yxj, and a
                // null or non-numeric value leaves it at 0.
                if (bean.isLocal()) {
                    int priority = 0;
                    try {
                        priority = Integer.parseInt(bean.getYxj());
                    } catch (Exception ignored) {
                    }
                    DialogQueue.getInstance().addDialog(page, priority, new NotificationDialog(this, bean));
                } else {
                    // Remote notifications first try a stored template by its template id. If one
                    // is found, its path is copied onto the bean, the bean is queued, and the
                    // sticky event is removed before returning early.
                    ZhiDaoDialogMouldBean mouldBean =
                        UserRoomStore.getInstance().getDialogMould(bean.getTcmbId());
                    // 本地有模板时使用本地模板路径
                    if (mouldBean != null) {
                        bean.setMblj(mouldBean.getMblj());
                        DialogQueue.getInstance().addNotification(page, bean);
                        EventBus.getDefault().removeStickyEvent(hyxEvent);
                        return;
                    } else {
                        // With no stored template and no path on the bean, the presenter loads the
                        // template; a bean that already has a path is queued directly.
                        if (TextUtils.isEmpty(bean.getMblj())) {
                            mainPresenter.loadDialogMould(bean);
                        } else {
                            DialogQueue.getInstance().addNotification(page, bean);
                        }
                    }
                }
                EventBus.getDefault().removeStickyEvent(hyxEvent);
                break;
            }
            case 401: {
                // Same page mapping as case 400, but the bean is queued without template lookup,
                // logging, or removal of the sticky event.
                ZhiDaoNotificationDialogBean bean = (ZhiDaoNotificationDialogBean) hyxEvent.data;
                String page = "home";
                if (TextUtils.equals(bean.getZswz(), "2")) {
                    page = "other";
                } else if (TextUtils.equals(bean.getZswz(), "1")) {
                    page = "store";
                }
                DialogQueue.getInstance().addNotification(page, bean);
                break;
            }
            case 4009:
                mainViewModel.loadDpxx();
                break;
            case 4010: {
                String userId = UserSession.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    // The push flags are reset before the refresh, and only when a user id is
                    // present.
                    PushHelper.resetFlags();
                    mainPresenter.refresh(userId);
                }
                break;
            }
            default:
                break;
        }
    }

    private void hideDrainageUpdate() {
        drainageUpdateView.setVisibility(View.GONE);
    }

    /**
     * Asks the style cache for each tab's badge in a fixed order: home, store, Lanzhi, Mine,
     * street. Each non-null style gives that tab a dot badge. Store-type code "4" sends the store
     * slot to the chain home tab, "5" to the branch home tab, and any other code to the store tab.
     */
    private void showBadgeBeans() {
        ZhiDaoNotificationStyleBean style = NotificationStyleCache.INSTANCE.takeStyle("");
        if (style != null) {
            int id = UserSession.isSelfOperated() ? R.id.homeCashierFragment : R.id.homeMerchantStallFragment;
            showBadge(id, style, true);
        }
        style = NotificationStyleCache.INSTANCE.takeStyle("");
        if (style != null) {
            int id =
                TextUtils.equals(UserSession.getStoreSjlx(), "4") ? R.id.homeChainStoreFragment
                    : TextUtils.equals(UserSession.getStoreSjlx(), "5") ? R.id.homeBranchStoreFragment
                        : R.id.lanzhiStoreFragment;
            showBadge(id, style, true);
        }
        style = NotificationStyleCache.INSTANCE.takeStyle("");
        if (style != null) {
            showBadge(R.id.lanzhiFragment, style, true);
        }
        // The "60" and "62" styles are read with getStyle rather than takeStyle, and they decide
        // whether the Mine slot shows a badge or the tip layout.
        ZhiDaoNotificationStyleBean style60 = NotificationStyleCache.INSTANCE.getStyle("60");
        ZhiDaoNotificationStyleBean style62 = NotificationStyleCache.INSTANCE.getStyle("62");
        // While the Mine tab is open, the Mine slot is skipped, so neither a badge nor the tip is
        // shown.
        if (!mineTabSelected) {
            if (style60 == null && style62 == null) {
                style = NotificationStyleCache.INSTANCE.takeStyle("");
                if (style != null) {
                    // Mine tab id rule: self-operated uses lzMineFragment, store types other than
                    // "4" and "5" use merchantStallMineFragment, and "4" or "5" use
                    // chainMineFragment. selectMineTab uses the same rule.
                    int id = UserSession.isSelfOperated() ? R.id.lzMineFragment
                        : (!TextUtils.equals(UserSession.getStoreSjlx(), "4") && !TextUtils.equals(UserSession.getStoreSjlx(), "5")) ? R.id.merchantStallMineFragment
                            : R.id.chainMineFragment;
                    showBadge(id, style, true);
                }
            } else {
                // When either style is present, the flags record which ones, and showMineTip shows
                // the floating tip instead of a badge.
                hasBean60 = style60 != null;
                hasBean62 = style62 != null;
                showMineTip();
            }
        }
        style = NotificationStyleCache.INSTANCE.takeStyle("");
        if (style != null) {
            showBadge(R.id.homeStreetFragment, style, true);
        }
    }

    private void selectMineTab() {
        // Clears both flags and hides the tip, then removes the Mine badge found with the same id
        // rule as showBadgeBeans.
        hasBean60 = false;
        hasBean62 = false;
        // 隐藏自定义 ButtonLayout
        buttonLayout.setVisibility(View.GONE);
        int id = UserSession.isSelfOperated() ? R.id.lzMineFragment
            : (!TextUtils.equals(UserSession.getStoreSjlx(), "4") && !TextUtils.equals(UserSession.getStoreSjlx(), "5")) ? R.id.merchantStallMineFragment
                : R.id.chainMineFragment;
        showBadge(id, null, false);
    }

    /**
     * @param tabNumber tab数量
     */
    private void setMaskVisibility(int tabNumber) {
        // Counts other than 3, 4 and 5 leave both mask views unchanged.
        switch (tabNumber) {
            case 3:
                findViewById(R.id.m_view1).setVisibility(View.GONE);
                findViewById(R.id.m_view2).setVisibility(View.GONE);
                break;
            case 4:
                findViewById(R.id.m_view1).setVisibility(View.GONE);
                findViewById(R.id.m_view2).setVisibility(View.VISIBLE);
                break;
            case 5:
                findViewById(R.id.m_view1).setVisibility(View.VISIBLE);
                findViewById(R.id.m_view2).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void showMineTip() {
        // When both styles are flagged, the image is shown with a fixed drawable; otherwise the
        // text view is shown instead.
        buttonLayout.setVisibility(View.VISIBLE);
        if (hasBean62 && hasBean60) {
            redPointImage.setVisibility(View.VISIBLE);
            tipTextView.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.icon_mine_jsjl).into(redPointImage);
        } else {
            redPointImage.setVisibility(View.GONE);
            tipTextView.setVisibility(View.VISIBLE);
            if (hasBean60) {
                tipTextView.setText("");
            } else {
                tipTextView.setText("");
            }
        }
    }

    // 设置BottomNavigationView菜单项的角标
    public void showBadge(int itemId, ZhiDaoNotificationStyleBean style, boolean isDotEnabled) {
        // Calls made before initViews sets the bottom bar are ignored.
        if (bottomNavView == null) {
            return;
        }
        // When isDotEnabled is true, style must not be null because its display type is read
        // below. When it is false, the badge is hidden, zeroed and removed.
        BadgeDrawable badgeDrawable = bottomNavView.getOrCreateBadge(itemId);
        if (isDotEnabled) { // isDotEnabled为true时显示角标
            // A maximum of 3 characters means any number above 99 is shown as "99+"; for example,
            // 150 unread appears as "99+".
            badgeDrawable.setMaxCharacterCount(3);
            badgeDrawable.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_bg));
            badgeDrawable.setBadgeTextColor(Color.WHITE);
            String badgeStyle = style.getYs();
            // An empty or "0" display type gives a plain dot with offsets and no number. Type "1"
            // gives a number. Any other value creates the badge but does not make it visible.
            if (!TextUtils.isEmpty(badgeStyle) && !"0".equals(badgeStyle)) {
                if ("1".equals(badgeStyle)) {
                    // Default count is 1. The Lanzhi tab uses the unread count, raising 0 to 1,
                    // and the home stall tab uses the stored income count as it is.
                    int count = 1;
                    // 岚知Tab：显示真实未读数
                    if (itemId == R.id.lanzhiFragment) {
                        count = ZhiDaoNotifier.INSTANCE.getUnreadCount();
                        if (count == 0) {
                            count = 1; // 未读数为0时至少显示1
                        }
                    } else if (itemId == R.id.homeMerchantStallFragment) {
                        count = KvStore.getIncomeNum();
                    }
                    badgeDrawable.setVisible(true);
                    badgeDrawable.setNumber(count);
                }
            } else {
                // The number is cleared so the badge draws as a dot rather than a count.
                badgeDrawable.clearNumber();
                badgeDrawable.setHorizontalOffset(10);
                badgeDrawable.setVerticalOffset(10);
                badgeDrawable.setVisible(true); // 显示徽章
            }
        } else {
            if (badgeDrawable != null) {
                badgeDrawable.setVisible(false);
                badgeDrawable.setNumber(0);
            }
            bottomNavView.removeBadge(itemId);
        }
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered before the superclass teardown, and any wake lock still held
        // from the last pause is dropped.
        unregisterNetworkListeners();
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 with RESULT_OK pauses the view model's update, and 10087 resumes it.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            mainViewModel.pauseUpdate();
        }
        if (resultCode == RESULT_OK && requestCode == 10087) {
            mainViewModel.resumeUpdate();
        }
        // 通知当前可见的Fragment处理Activity回调
        if (navHostFragment != null) {
            // Only child fragments that are visible right now receive the forwarded result.
            for (Fragment fragment : navHostFragment.getChildFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or non-numeric "index" extra leaves this at -1, and nothing is selected.
        int tabIndex = -1;
        try {
            tabIndex = Integer.parseInt(intent.getStringExtra("index"));
        } catch (Exception ignored) {
        }
        // Index 0 or 1 first selects a named tab. The index is then also used as a menu position,
        // so it must be less than the number of menu items; for example, "2" selects the third
        // item.
        switch (tabIndex) {
            case 0:
                bottomNavView.setSelectedItemId(R.id.homeMerchantStallFragment);
                break;
            case 1:
                bottomNavView.setSelectedItemId(R.id.lanzhiStoreFragment);
                break;
        }
        if (tabIndex >= 0) {
            int menuId = bottomNavView.getMenu().getItem(tabIndex).getItemId();
            bottomNavView.setSelectedItemId(menuId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckCustomVoiceEvent(CheckCustomVoiceEvent event) {
        // A null voice text is passed on with the flag set to true.
        String message = event.getVoiceText();
        mainPresenter.checkCustomVoice(this, message, message == null);
    }

    public float getBottomNavY() {
        // getY is relative to the parent view, while getTabBarTop returns screen coordinates.
        return bottomNavView.getY();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedEvent(NetworkChangedEvent event) {
        // Only a change to connected retries the presenter's id fetch; disconnects are ignored.
        if (event.isConnected()) {
            mainPresenter.retryFetchIds();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The home stall badge is shown only when income is pending and another tab is open.
        // showBadge reads the income count for this tab when the style asks for a number.
        if (KvStore.getIncomeNum() > 0 && bottomNavView.getSelectedItemId() != R.id.homeMerchantStallFragment) {
            showBadge(R.id.homeMerchantStallFragment, new ZhiDaoNotificationStyleBean("0205", "1", null), true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the tracking that onResume started.
        pageTracker.stopTracking();
    }

    /**
     * Screen y of the bottom tab bar; the home guide highlights a tab there.
     */
    public int getTabBarTop() {
        // Element 0 holds the x coordinate and element 1 the y coordinate, which is the value
        // returned.
        int[] location = new int[2];
        bottomNavView.getLocationOnScreen(location);
        return location[1];
    }
}
