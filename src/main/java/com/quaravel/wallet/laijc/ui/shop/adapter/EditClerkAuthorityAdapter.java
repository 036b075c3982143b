/*
 * Binds one row per clerk authority: its name, an off label, the shared authorized count and two
 * switches. Taps on the four registered child ids go to the adapter's child-click listener, which
 * is where changes are handled. authorizedNumber and enabled are adapter-wide state read by every
 * row at bind time. The count setter redraws all rows, while setItemEnabled only affects rows
 * bound after it is called.
 */
package com.quaravel.wallet.laijc.ui.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.wallet.laijc.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class EditClerkAuthorityAdapter extends BaseQuickAdapter<ClerkAuthorityInfo.ClerkAuthority, BaseViewHolder> {

    /**
     * The same value is shown in every row.
     */
    private int authorizedNumber;
    /**
     * Controls only the voice switch, not the device switch.
     */
    private boolean enabled = true;

    public EditClerkAuthorityAdapter(List<ClerkAuthorityInfo.ClerkAuthority> data) {
        super(R.layout.item_clerk_authority_layout, data);
        addChildClickViewIds(R.id.voiceAuthorizationSwitchButton, R.id.shanShanDevice,
                R.id.layout_sr_qx,
                R.id.sbRefundIcon);
    }


    @Override
    protected void convert(BaseViewHolder holder, ClerkAuthorityInfo.ClerkAuthority clerkAuthorityInfo) {
        bindAuthority(holder, clerkAuthorityInfo);
    }

    protected void bindAuthority(BaseViewHolder baseViewHolder, ClerkAuthorityInfo.ClerkAuthority clerkAuthorityInfo) {
        baseViewHolder.setText(R.id.authorized_type, clerkAuthorityInfo.gnmc);
        // queryBill must be non-null, since equals is called on it. "0" shows "关闭", and any other
        // value clears the label.
        if (clerkAuthorityInfo.queryBill.equals("0")) {
            baseViewHolder.setText(R.id.zt, "关闭");
        } else {
            baseViewHolder.setText(R.id.zt, "");
        }
        baseViewHolder.setText(R.id.currentAuthorizedNumber, BaseCleanApplication.getApplication().getString(R.string.current_authorized_number, String.valueOf(authorizedNumber)));

        final SwitchButton voiceAuthorizationSwitch = (SwitchButton) baseViewHolder.getView(R.id.voiceAuthorizationSwitchButton);
        voiceAuthorizationSwitch.setEnabled(enabled);
        // Setting the state without an event keeps a recycled row from firing the change listener
        // while it binds.
        voiceAuthorizationSwitch.setCheckedImmediatelyNoEvent(clerkAuthorityInfo.isHasReceiveNoticePermission());

        final SwitchButton shanshanAuthorizationSwitch = (SwitchButton) baseViewHolder.getView(R.id.shanShanDevice);
        shanshanAuthorizationSwitch.setCheckedImmediatelyNoEvent(clerkAuthorityInfo.hasShanShanDevicePermission());
    }

    public void setAuthorizedNumber(int authorizedNumber) {
        this.authorizedNumber = authorizedNumber;
        // Redraws every row so that all of them show the new count.
        notifyDataSetChanged();
    }

    public void setItemEnabled(boolean enabled) {
        // Does not notify, so rows already on screen keep their old enabled state until they are
        // rebound.
        this.enabled = enabled;
    }
}
