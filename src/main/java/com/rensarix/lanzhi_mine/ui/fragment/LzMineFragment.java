/*
 * Drives the user's main tab: a header with avatar, name and label, plus money account, branch
 * store, auth and settings entries that are shown or hidden by the store type from UserSession and
 * the pay-code state. initViews sets the entries once, then loadData, pull-to-refresh and some
 * EventBus events run refreshView, which asks the presenter for store info, version, header and
 * auth status. The presenter answers through the MineView callbacks, which update the views and
 * end the refresh. storeInfo, storeId, userType and authEnabled are shared between those callbacks
 * and the click handlers.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.QueryHeaderInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoNotificationStyleBean;
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.MvpLazyFragment;
import com.quaravel.libs.common.ljctemp.utils.ImageLoader;
import com.quaravel.libs.common.navigation.PayCodeNavigator;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.helper.NotificationStyleCache;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.account.AccountActivity;
import com.rensarix.lanzhi_mine.contract.MineContract;
import com.rensarix.lanzhi_mine.present.MineHomePresenter;
import com.rensarix.lanzhi_mine.setting.activity.MyBaseInfoActivity;
import com.rensarix.lanzhi_mine.setting.activity.SettingActivity;
import com.rensarix.lanzhi_mine.ui.activity.UserInfoActivity;
import com.rensarix.lib_widget.DrawableTextView;
import com.rensarix.lib_widget.view.PushRemindLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主tab
 *
 */
public class LzMineFragment extends MvpLazyFragment<MineContract.MineView, MineContract.MinePresenter> implements MineContract.MineView {

    //用户类型
    private String userType;
    //自有店信息
    private NewDpxxInfo storeInfo;
    //是否开启权限
    private boolean authEnabled = false;
    //主体id
    private String storeId = "";
    //刷新View
    @BindView(R2.id.layout_refresh)
    SmartRefreshLayout layout_refresh;
    //头像
    @BindView(R2.id.iv_head)
    ImageView iv_head;
    //修改按钮
    @BindView(R2.id.iv_modify)
    ImageView iv_modify;
    //标题
    @BindView(R2.id.tv_name)
    TextView tv_name;
    //标签
    @BindView(R2.id.tv_label)
    TextView tv_label;
    //进入资金账户页面入口
    @BindView(R2.id.tv_money_account)
    LinearLayout tv_money_account;
    //进入认证页面入口
    @BindView(R2.id.vp_auth)
    LinearLayout vp_auth;
    //进入认证按钮
    @BindView(R2.id.to_auth)
    TextView to_auth;
    //设置按钮
    @BindView(R2.id.tv_setting)
    DrawableTextView tv_setting;
    //设置页面进入区域
    @BindView(R2.id.vp_setting)
    LinearLayout vp_setting;
    //版本信息小红点
    @BindView(R2.id.view_verison_red_point)
    View viewVerisonRedPoint;
    //信息提醒View
    @BindView(R2.id.layout_push_remind)
    PushRemindLayout layoutPushRemind;
    //头像区域
    @BindView(R2.id.head_layout)
    View head_layout;
    //分店入口
    @BindView(R2.id.vp_fendian)
    LinearLayout vp_fendian;

    /**
     * Delegates to createPresenter, so each call builds a new MineHomePresenter instead of
     * returning one kept elsewhere.
     */
    protected LoadView newPresenter() {
        return createPresenter();
    }

    /**
     * 创建 fragment 实例
     *
     * @return
     */
    public static LzMineFragment newInstance() {
        return new LzMineFragment();
    }

    @Override
    protected MineContract.MinePresenter createPresenter() {
        return new MineHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lz_main_tab_fragment_mine;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected boolean useDarkStatusBar() {
        return false;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        //配置刷新View
        layout_refresh.setEnableLoadMore(false);

        userType = UserSession.getStoreSjlx();
        // The money account entry is hidden for self-operated sessions and for store types "3" and
        // "5"; every other type shows it.
        if (UserSession.isSelfOperated() || TextUtils.equals("3",userType)||TextUtils.equals("5",userType)){
            tv_money_account.setVisibility(View.GONE);
        }else {
            tv_money_account.setVisibility(View.VISIBLE);
        }
        // Only type "4" shows the branch store entry; type "5" and self-operated sessions also
        // hide the money account and auth entries here.
        if (TextUtils.equals(userType,"4")){
            vp_fendian.setVisibility(View.VISIBLE);
        }else {
            if (TextUtils.equals(userType,"5") || UserSession.isSelfOperated()){
                vp_fendian.setVisibility(View.GONE);
                tv_money_account.setVisibility(View.GONE);
                vp_auth.setVisibility(View.GONE);
            }else {
                vp_fendian.setVisibility(View.GONE);
            }
        }
        // Shows a cached notification style as soon as the views exist; event 9000 runs the same
        // call again.
        showPushRemind();
    }

    @Override
    protected void loadData() {
        refreshView();
    }

    /**
     * Pull-to-refresh is disabled while isL1() holds, because that state shows fixed text and a
     * fixed icon instead of loading store info.
     */
    public void refreshView() {
        if (UserSession.getPayCodeStateInfo().isL1()) {
            layout_refresh.setEnabled(false);
        } else {
            layout_refresh.setEnabled(true);
        }
        if (UserSession.getPayCodeStateInfo().isL1()) {
            tv_name.setText("这里是蓝知店名称");
            iv_head.setImageResource(R.mipmap.ic_default_icon_store);
        } else if (UserSession.getPayCodeStateInfo().isL2()) {
            getPresenter().loadStoreInfo(this);
        } else if (UserSession.isSelfOperated()) {
            getPresenter().checkVersion();
        } else {
            getPresenter().loadStoreInfo(this);
        }
        // In the isL1() state the label is cleared, gets a right arrow and the modify icon is
        // hidden; otherwise the text comes from updateLabel and the arrow is removed.
        if (UserSession.getPayCodeStateInfo().isL1()) {
            tv_label.setText("");
            tv_label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.mine_tab_right_arrow, 0);
            iv_modify.setVisibility(View.GONE);
        } else {
            updateLabel();
            tv_label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            iv_modify.setVisibility(View.VISIBLE);
        }
        // The header is loaded in every state; showHeader is what calls finishRefresh on success.
        getPresenter().loadHeader(getActivity());
        // Auth status is fetched only for isL3(), non-self-operated sessions whose store type is
        // "1", "2" or "4"; isAuthRole also stores its result in authEnabled.
        if (UserSession.getPayCodeStateInfo().isL3() && !UserSession.isSelfOperated()) {
            if (isAuthRole()) {
                getPresenter().loadAuthStatus(getActivity());
            }
        }

        // Repeats the entry rules from initViews, except that vp_auth is not touched here.
        if (UserSession.isSelfOperated() || TextUtils.equals("3",userType) || TextUtils.equals("5",userType)){
            tv_money_account.setVisibility(View.GONE);
        }else {
            tv_money_account.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(userType,"4")){
            vp_fendian.setVisibility(View.VISIBLE);
        }else {
            if (TextUtils.equals(userType,"5")){
                vp_fendian.setVisibility(View.GONE);
                tv_money_account.setVisibility(View.GONE);
            }else {
                vp_fendian.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the auth entry only for store types "1", "2" and "4"; used when the auth status gives
     * no usable result.
     */
    private void updateAuthVisibility() {
        authEnabled = isAuthRole();
        if (authEnabled) {
            vp_auth.setVisibility(View.VISIBLE);
        } else {
            vp_auth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        // The refresh listener reruns refreshView; each click is bound through RxViews with this
        // fragment passed along with the view.
        layout_refresh.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        RxViews.bindClick(vp_fendian, this, LzMineFragment::openBranchStore);
        RxViews.bindClick(head_layout, this, this::onHeadClick);
        RxViews.bindClick(tv_money_account, this, this::onMoneyAccountClick);
        RxViews.bindClick(to_auth, this, LzMineFragment::onAuthClick);
        RxViews.bindClick(vp_setting, this, this::onSettingClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshView();
    }

    private static void openBranchStore() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/MyBranchStoreActivity").navigation();
    }

    /**
     * Self-operated sessions open the user info page with storeId from the last header response;
     * isL1() sessions are routed by PayCodeNavigator; all others open the base info page with the
     * last store info.
     */
    private void onHeadClick() {
        if (UserSession.isSelfOperated()) {
            UserInfoActivity.start(getHostActivity(), storeId);
        } else if (UserSession.getPayCodeStateInfo().isL1()) {
            PayCodeNavigator.INSTANCE.routeByUserState();
        } else {
            openBaseInfo();
        }
    }

    /**
     * The account page opens only in the isL3() state; in any other state PayCodeNavigator decides
     * where to go.
     */
    private void onMoneyAccountClick() {
        if (UserSession.getPayCodeStateInfo().isL3()) {
            getHostActivity().startActivity(new Intent(getHostActivity(), AccountActivity.class));
        } else {
            PayCodeNavigator.INSTANCE.routeByUserState();
        }
    }

    /**
     * Does nothing when isL3() holds; otherwise routing is left to PayCodeNavigator.
     */
    private static void onAuthClick() {
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.INSTANCE.routeByUserState();
        }
    }

    /**
     * Opening settings also hides the push reminder bar that showPushRemind made visible.
     */
    private void onSettingClick() {
        SettingActivity.start(getActivity());
        layoutPushRemind.setVisibility(View.GONE);
    }

    /**
     * storeInfo is null here if showNewDpxx has not yet run or received null.
     */
    private void openBaseInfo() {
        MyBaseInfoActivity.Launcher.start(getHostActivity(), storeInfo);
    }

    /**
     * The red dot shows only when the server's version code is above the installed one; an empty
     * BBM or a BBSJMS of "002" hides it. Example: BBM "35" with installed version code 34 shows
     * the dot, "34" hides it.
     */
    @Override
    public void showVersion(VersionInfo versionInfo) {
        if (TextUtils.isEmpty(versionInfo.getBBM()) || TextUtils.equals("002", versionInfo.BBSJMS)) {
            viewVerisonRedPoint.setVisibility(View.GONE);
        } else {
            int versionCode = AppVersionUtils.getVersionCode(getActivity());
            if (AmountFormatter.parseIntSafe(versionInfo.getBBM()) > versionCode) {
                viewVerisonRedPoint.setVisibility(View.VISIBLE);
            } else {
                viewVerisonRedPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the refresh animation before looking at the payload. A null path is turned into an
     * empty one before loading; self-operated sessions get the user placeholder, others the store
     * placeholder. An empty merchantName hides the modify icon and leaves tv_name as set by
     * refreshView or showNewDpxx.
     */
    @Override
    public void showHeader(QueryHeaderInfo info) {
        layout_refresh.finishRefresh();
        if (info != null) {
            if (info.ztId != null) {
                storeId = info.ztId;
            }
            if (info.path == null) {
                info.path = "";
            }
            if (UserSession.isSelfOperated()) {
                ImageLoader.loadCircle(info.path, iv_head, R.mipmap.default_image_user, R.mipmap.default_image_user);
            } else {
                ImageLoader.loadCircle(info.path, iv_head, R.mipmap.ic_default_icon_store, R.mipmap.ic_default_icon_store);
            }
            if (TextUtils.isEmpty(info.merchantName)) {
                iv_modify.setVisibility(View.GONE);
            } else {
                iv_modify.setVisibility(View.VISIBLE);
                tv_name.setText(info.merchantName);
            }
        }
    }

    @Override
    public void showLoadFailure() {
        // Passing false ends the refresh animation as a failed refresh.
        layout_refresh.finishRefresh(false);
    }

    /**
     * The auth entry is hidden only when both wxsmz and zfbsmz are "99" or "1"; if both are empty,
     * or info is null, visibility falls back to the store type rule. Example: "99" and "1" hides
     * it, while "1" and "0" or "1" and empty keeps it visible.
     */
    @Override
    public void showAuthStatus(AuthStatusInfo info) {
        if (info != null) {
            if (TextUtils.isEmpty(info.wxsmz) && TextUtils.isEmpty(info.zfbsmz)) {
                updateAuthVisibility();
            } else {
                if (("99".equals(info.wxsmz) || "1".equals(info.wxsmz))
                        && ("99".equals(info.zfbsmz) || "1".equals(info.zfbsmz))) {
                    vp_auth.setVisibility(View.GONE);
                } else {
                    vp_auth.setVisibility(View.VISIBLE);
                }
            }
        } else {
            updateAuthVisibility();
        }
    }

    @Override
    public void showEmptyState() {
        updateAuthVisibility();
    }

    /**
     * Keeps the store info for openBaseInfo and updateLabel even when null, then ends the refresh;
     * on null the avatar, name and label stay as they were.
     */
    @Override
    public void showNewDpxx(NewDpxxInfo info) {
        storeInfo = info;
        layout_refresh.finishRefresh();
        if (info != null) {
            com.quaravel.libs.common.glide.ImageLoader.loadImageWithResource(info.txUrl, iv_head, R.mipmap.ic_default_icon_store);
            tv_name.setText(info.mdmc);
            updateLabel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers here and unregisters in onDestroy, so the subscription spans view recreation;
        // with sticky delivery, a sticky EventMessage posted earlier arrives on registration.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus注册
        EventBusUtils.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Events 4009 and 4011 rerun refreshView, 3000 and 3004 reload auth status and 9000
        // reshows the push reminder; other codes are ignored. Cases 3001 and 3002 cast event.data
        // to String.
        switch (event.code) {

            case 4009:
            case 4011:
                refreshView();
                break;

            case 3001:
                //头像变化
                com.quaravel.libs.common.glide.ImageLoader.loadImageWithResource((String) event.data, iv_head, R.mipmap.ic_default_icon_store);
                break;

            case 3000:
            case 3004:
                getPresenter().loadAuthStatus(getActivity());
                break;

            case 3002://名称变化

                String newName = (String) event.data;
                tv_name.setText(newName);
                break;

            case 9000:
                showPushRemind();
                break;
        }
    }

    /**
     * When NotificationStyleCache returns no style the reminder bar keeps its current visibility;
     * otherwise it is shown and the style's getYs() is added as a remind view.
     */
    private void showPushRemind() {
        String uniqueKey = "";
        ZhiDaoNotificationStyleBean styleBean = NotificationStyleCache.INSTANCE.takeStyle(uniqueKey);
        if (styleBean == null) {
            return;
        }
        layoutPushRemind.setVisibility(View.VISIBLE);
        layoutPushRemind.addRemindView(styleBean.getYs());
    }

    /**
     * Recomputes authEnabled on every call as a side effect; true only for store types "1", "2"
     * and "4".
     */
    private boolean isAuthRole() {
        authEnabled = TextUtils.equals("1", userType)
                || TextUtils.equals("2", userType)
                || TextUtils.equals("4", userType);
        return authEnabled;
    }

    /**
     * The label starts from storeInfo.jylb, or is empty before any store info has arrived, and is
     * written to tv_label.
     */
    private void updateLabel() {
        String lab = "";
        if (storeInfo != null) {
            lab = "" + storeInfo.jylb;
        }
        if (UserSession.getPayCodeStateInfo().isL3()) {
            switch (userType) {
                case "1":
                    lab += "";
                    break;
                case "2":
                    lab += "";
                    break;
                case "4":
                case "5":
                    lab += "";
                    break;
            }
        }


        tv_label.setText(lab);
    }

}
