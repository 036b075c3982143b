/*
 * Lets a shop owner view and change one clerk's permissions, and delete that clerk. The clerk
 * arrives as a serialized extra. Each onResume asks the presenter for the clerk's authority list
 * and voice-number count. The presenter answers through the show* callbacks, which patch the first
 * list item and redraw the adapter. Item switches send update requests whose results come back
 * through those callbacks. A modified flag records any successful change, so finish() returns
 * RESULT_OK and the caller knows to reload.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import com.quaravel.libs.common.utils.AmountFormatter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.AuthorizationClerkVoiceNumber;
import com.quaravel.lib_bean.bean.ClerkArrayInfo;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.shop.contract.ClerkPermissionContract;
import com.quaravel.wallet.laijc.ui.shop.adapter.EditClerkAuthorityAdapter;
import com.quaravel.wallet.laijc.ui.shop.presenter.ClerkAuthorityPresenter;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;
import com.rensarix.lib_widget.dialog.ConfirmDialog;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class EditClerkAuthorityActivity extends BaseToolbarActivity implements ClerkPermissionContract.View2 {
    @BindView(R.id.rv_authority)
    RecyclerView authorityRv;
    @BindView(R.id.btn_delete_clerk)
    TextView btnDelete;

    private EditClerkAuthorityAdapter adapter;
    private ClerkArrayInfo.ClerkInfo clerkInfo;
    /**
     * Set by successful rights, voice-switch, refund or delete results; finish() reads it to
     * choose RESULT_OK, otherwise no result is set.
     */
    private boolean modified;

    /**
     * Only the first voice-number result may disable the items; later results just update the
     * number.
     */
    private boolean firstVoiceLoad = true;//是否第一次加载语音播放设置

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    protected ClerkPermissionContract.Presenter newPresenter() {
        ClerkAuthorityPresenter presenter = new ClerkAuthorityPresenter();
        presenter.attachContext(this);
        return presenter;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.clerk_my_assistant);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_authority;
    }

    /**
     * The clerk travels under the "ClerkInfo" key, and onAfterLayout reads it back from the same
     * key. MyClerkActivity launches this with request code 2 and reloads its list when RESULT_OK
     * comes back.
     */
    public static void start(Activity context, ClerkArrayInfo.ClerkInfo clerkInfo, int requestCode) {
        Intent intent = new Intent(context, EditClerkAuthorityActivity.class);
        intent.putExtra("ClerkInfo", clerkInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        setRightTextVisible(false);
        // Starts with no data; showAuthority fills the list once the presenter answers.
        adapter = new EditClerkAuthorityAdapter(null);
        authorityRv.setAdapter(adapter);
        authorityRv.setLayoutManager(new LinearLayoutManager(this));
        authorityRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.common_red))
                .sizeResId(R.dimen.dp_10).build());
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        Intent intent = getIntent();
        clerkInfo = (ClerkArrayInfo.ClerkInfo) intent.getSerializableExtra("ClerkInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ClerkSyQxSetActivity re-reads the authority. The
        // null checks cover a clerk extra that is missing or has no mobile number.
        if (null != clerkInfo && null != clerkInfo.mobile) {
            ((ClerkPermissionContract.Presenter) getPresenter()).queryClerkAuthority(clerkInfo.mobile);
        }//查询销售的权限
        ((ClerkPermissionContract.Presenter) getPresenter()).loadVoiceNumber(0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // One listener serves all child views; the clicked view's id picks the action. Any
        // exception is printed and the click is dropped.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                ClerkAuthorityInfo.ClerkAuthority authInfo = (ClerkAuthorityInfo.ClerkAuthority) adapter.getItem(position);
                if (null == clerkInfo) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.voiceAuthorizationSwitchButton:
                        //语音播报权限开通关闭更新这里的按钮
                        boolean checked = ((SwitchButton) view).isChecked();
                        String checkword = "1";
                        if (!checked) {
                            checkword = "0";
                        }
                        ((ClerkPermissionContract.Presenter) getPresenter()).updateReceiveSwitch(clerkInfo.mobile, checkword, checkword);
                        break;
                    case R.id.layout_sr_qx:
                        ClerkSyQxSetActivity.start(this, authInfo, clerkInfo.mobile, clerkInfo.sqid);
                        break;
                    case R.id.shanShanDevice: //点击闪闪音箱
                        boolean isChecked = ((SwitchButton) view).isChecked();
                        String check = isChecked ? "1" : "0";
                        // The flag is written into the list item first, because the whole adapter
                        // list is what gets submitted.
                        authInfo.sssy = check;
                        ((ClerkPermissionContract.Presenter) getPresenter()).updateClerkRights(clerkInfo.mobile, clerkInfo.sqid, this.adapter.getData());
                        break;
                    case R.id.sbRefundIcon:
                        toggleClerkPermission();
                        break;
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        RxViews.bindClick(btnDelete, this, this::showDeleteDialog);
    }

    @Override
    public void finish() {
        // With no change made, no result is set, so the caller does not reload.
        if (modified) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void showAuthority(List<ClerkAuthorityInfo.ClerkAuthority> data) {
        // Copies the clerk's notice and refund flags into the first item, since the adapter reads
        // them from there. An empty or null list skips this but is still set.
        if (clerkInfo != null && null != data && !data.isEmpty()) {
            ClerkAuthorityInfo.ClerkAuthority clerkAuthority = data.get(0);
            clerkAuthority.setHasReceiveNoticePermission(clerkInfo.hasReceiveNoticePermission());
            if (clerkInfo != null) {
                clerkAuthority.setClerkHasPermission(clerkInfo.hasRefundPermission());
            }
        }
        adapter.setNewData(data);

        ((ClerkPermissionContract.Presenter) getPresenter()).loadRefundPerm();

    }

    @Override
    public void showRightsUpdated(boolean success) {
        if (success) {
            modified = true;
            ToastUtils.showToast(R.string.modify_permissions_success);
        } else {
            ((ClerkPermissionContract.Presenter) getPresenter()).queryClerkAuthority(clerkInfo.mobile);
            toggleQueryBill(false);
        }
    }

    /**
     * With true nothing changes, and the adapter is just redrawn.
     */
    private void toggleQueryBill(boolean isQueryBill) {
        if (null == adapter) {
            return;
        }
        List<ClerkAuthorityInfo.ClerkAuthority> data = adapter.getData();
        if (!data.isEmpty()) {
            ClerkAuthorityInfo.ClerkAuthority firstAuth = data.get(0);
            if (!isQueryBill) {
                if ("1".equals(firstAuth.queryBill)) {
                    firstAuth.queryBill = "0";
                } else {
                    firstAuth.queryBill = "1";
                }
            }
        }
        refreshAdapter();
    }

    @Override
    public void onClerkDeleted() {
        modified = true;
        finish();
    }

    @Override
    public void showReceiveSwitchUpdated(boolean success) {

        if (success) {
            modified = true;
            // Success flips the first item's notice flag and reloads the voice count with 1500;
            // failure leaves the flag as it is and closes the loading dialog.
            toggleNoticePermission(true);
            ((ClerkPermissionContract.Presenter) getPresenter()).loadVoiceNumber(1500);
        } else {
            LoadingDialog.close();
            toggleNoticePermission(false);
        }
    }

    /**
     * With true the first item's notice flag is inverted; with false it is written back unchanged,
     * which only forces a redraw.
     */
    private void toggleNoticePermission(boolean isMutation) {
        if (null == adapter) {
            return;
        }
        List<ClerkAuthorityInfo.ClerkAuthority> data = adapter.getData();
        if (!data.isEmpty()) {
            ClerkAuthorityInfo.ClerkAuthority firstAuth = data.get(0);
            if (null != firstAuth) {
                if (isMutation) {
                    firstAuth.setHasReceiveNoticePermission(!firstAuth.isHasReceiveNoticePermission());
                } else {
                    firstAuth.setHasReceiveNoticePermission(firstAuth.isHasReceiveNoticePermission());
                }
            }
        }
        refreshAdapter();
    }

    @Override
    public void showAuthVoiceNumber(AuthorizationClerkVoiceNumber voiceNumber) {
        if (null != adapter) {
            // Example: left "0" on the first load, for a clerk without notice permission, makes
            // number 0 and disables the items. Left "3" only updates the shown count.
            int number = AmountFormatter.parseIntSafe(voiceNumber.getLeft());
            adapter.setAuthorizedNumber(number);
            if (firstVoiceLoad && number <= 0) {//如果没有可用了并且没有开通可用语音权限
                if (null != clerkInfo && !clerkInfo.hasReceiveNoticePermission()) {
                    adapter.setItemEnabled(false);
                }
            }
            firstVoiceLoad = false;
        }
    }

    @Override
    public void showRefundPerm(RefundPermBean refundPerm) {
        // A null bean counts as no refund permission; nothing happens when the list is still
        // empty.
        ClerkAuthorityInfo.ClerkAuthority adminAuth = getFirstAuthority();
        boolean hasOpenRefund = false;
        if (null != refundPerm) {
            hasOpenRefund = refundPerm.hasPermission();
        }
        if (null != adminAuth) {
            adminAuth.setHasOpenRefund(hasOpenRefund);
            refreshAdapter();
        }
    }

    @Override
    public void showRefundPermSubmitted(boolean isMutation, boolean isChecked) {
        ClerkAuthorityInfo.ClerkAuthority firstAuth = getFirstAuthority();
        if (null != firstAuth) {
            if (isMutation) {
                firstAuth.setClerkHasPermission(isChecked);
                modified = true;
            } else {
                firstAuth.setClerkHasPermission(!isChecked);
            }
            refreshAdapter();
        }
    }

    private void showDeleteDialog() {
        // The clerk's name is put into the confirmation text; confirming calls deleteClerk, and
        // the dialog stays open on outside touches.
        CharSequence content = StringUtils.getFormattedString(this, R.string.format_delete_clerk_confirm, clerkInfo.clerkname);
        new ConfirmDialog.Builder(this)
                .setContent(content)
                .setPositiveButton(R.string.common_sure, this::deleteClerk)
                .setNegativeButton(R.string.common_cancel, EditClerkAuthorityActivity::noOp)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .build()
                .show();
    }

    /**
     * Empty callback for the cancel button.
     */
    private static void noOp() {
    }

    /**
     * Confirming deletes this clerk; onClerkDeleted then closes the screen.
     */
    private void deleteClerk() {
        ((ClerkPermissionContract.Presenter) getPresenter()).deleteClerk(clerkInfo.mobile, clerkInfo.sqid);
    }

    /**
     * Returns null when the adapter is not built or has no items; callers check for that.
     */
    private ClerkAuthorityInfo.ClerkAuthority getFirstAuthority() {
        if (null != adapter) {
            List<ClerkAuthorityInfo.ClerkAuthority> data = adapter.getData();
            if (!data.isEmpty()) {
                return data.get(0);
            }
        }
        return null;
    }

    private void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    private void toggleClerkPermission() {
        ClerkAuthorityInfo.ClerkAuthority firstAuth = getFirstAuthority();
        if (null == firstAuth || null == clerkInfo) {
            return;
        }
        String clerkNumber = clerkInfo.getMobile();
        // Asks for the inverse of the first item's current permission. The item is only changed
        // once showRefundPermSubmitted reports back.
        boolean status = !firstAuth.isClerkHasPermission();
        ((ClerkPermissionContract.Presenter) getPresenter()).submitRefundPerm(clerkNumber, status);
    }
}
