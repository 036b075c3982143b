/*
 * Shows one already-scanned device passed in through the intent and lets the user unbind it. The
 * device arrives as the parcelable extra DATA. Its device type decides both which panel is filled
 * and which confirmation dialog the delete button opens: type 1 is a receiving speaker box, and
 * anything else uses the scanned-device panel. Confirming calls the presenter's unbindSpeakerBox
 * or unbindDevice. The presenter reports back through onUnbindSuccess or onUnbindResult, and both
 * can close the screen.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.MyDevice;
import com.quaravel.lib_bean.bean.ReceivingSpeakerBox;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.mydevice.contract.DeviceContract;
import com.quaravel.wallet.laijc.ui.mydevice.presenter.MyDevicePresenter;
import com.rensarix.lib_widget.dialog.SmartDialog;

/**
 * 已扫码的设备
 *
 */
public class DeleteScannedDeviceActivity extends BaseToolbarActivity implements DeviceContract.DeviceView {
    @BindView(R.id.deleteDevice)
    TextView mDeleteDevice;
    @BindView(R.id.device_smh)
    LinearLayout device_smh;
    @BindView(R.id.device_smh_id)
    TextView device_smh_id;
    @BindView(R.id.device_smh_company)
    TextView device_smh_company;
    @BindView(R.id.device_smh_model)
    TextView device_smh_model;
    @BindView(R.id.device_smh_time)
    TextView device_smh_time;
    @BindView(R.id.device_voice)
    LinearLayout device_voice;
    @BindView(R.id.device_voice_name)
    TextView device_voice_name;
    @BindView(R.id.device_voice_id)
    TextView device_voice_id;
    @BindView(R.id.device_voice_time)
    TextView device_voice_time;

    /**
     * The device shown on this screen, read from the intent. When the extra is missing it is null,
     * so no panel is filled and taps on delete do nothing.
     */
    private MyDevice device;

    @Override
    protected LoadView createPresenter() {
        // Subclasses can override newPresenter to supply a different presenter.
        return newPresenter();
    }

    /**
     * The confirm handlers cast getPresenter() to DeviceContract.DevicePresenter, so an override
     * must still return that type.
     */
    protected DeviceContract.DevicePresenter newPresenter() {
        return new MyDevicePresenter();
    }


    @Override
    protected String getToolbarTitle() {
        return getString(R.string.my_device);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        device = getIntent().getParcelableExtra("DATA");
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        if (null != device) {
            // Type 1 fills only the speaker panel from its ReceivingSpeakerBox. If the box is
            // null, the panel is made visible but its text views are left unset.
            if (device.getDeviceType() == 1) {
                ReceivingSpeakerBox speakerBox = device.getReceivingSpeakerBox();
                device_smh.setVisibility(View.GONE);
                device_voice.setVisibility(View.VISIBLE);
                if (speakerBox != null) {
                    device_voice_name.setText(speakerBox.getCompName());
                    device_voice_id.setText(speakerBox.getCompId());
                    device_voice_time.setText(speakerBox.getCreateTime());
                }
            } else {
                device_smh.setVisibility(View.VISIBLE);
                device_voice.setVisibility(View.GONE);

                // Each label comes from a format string with one argument; here the bind time is
                // getCjsj formatted with the pattern yyyy-MM-dd HH:mm.
                String time = getString(R.string.device_bind_time, DateUtils.formatMillisShared(device.getCjsj(),
                        "yyyy-MM-dd HH:mm"));
                String deviceId = getString(R.string.device_id, device.getId());
                String company = getString(R.string.device_company, device.getCsmc());
                String model = getString(R.string.device_type, device.getSbxh());
                device_smh_company.setText(company);
                device_smh_id.setText(deviceId);
                device_smh_model.setText(model);
                device_smh_time.setText(time);
            }

        }

    }

    @Override
    protected void loadData() {
        super.loadData();

        // The handler reads device at tap time rather than capturing it here.
        RxViews.bindClick(mDeleteDevice, this, () -> DeleteScannedDeviceActivity.this.onDeleteClick());
    }

    private void onDeleteClick() {
        if (device == null) {
            return;
        }
        // Uses the same type test as afterInit, so the dialog kind matches the panel on screen.
        if (device.getDeviceType() == 1) {
            showUnbindSpeakerDialog();
        } else {
            showUnbindDeviceDialog();
        }
    }

    private void showUnbindSpeakerDialog() {
        // A speaker device with no box is treated like a missing device, and the tap becomes a
        // no-op.
        if (this.device == null || this.device.getReceivingSpeakerBox() == null) {
            return;
        }
        SmartDialog.with(this, "\n" + getString(R.string.sure_to_delete_bind_device) + "\n")
                .setMessageTextColor(ContextCompat.getColor(this, R.color.text_2c))
                .setMessageTextSize(16)
                .setDeletePositive(R.string.unbind, dialog -> DeleteScannedDeviceActivity.this.onSpeakerUnbindConfirmed(dialog))
                .setCancelListener(dialog -> DeleteScannedDeviceActivity.this.onCancelUnbind(dialog))
                .show();
    }

    /**
     * The dialog is dismissed before the request; unbindSpeakerBox receives no argument from this
     * screen.
     */
    private void onSpeakerUnbindConfirmed(Dialog dialog) {
        dialog.dismiss();
        ((DeviceContract.DevicePresenter) this.getPresenter()).unbindSpeakerBox();
    }

    /**
     * Cancelling the speaker dialog closes the whole screen, not just the dialog.
     */
    private void onCancelUnbind(Dialog dialog) {
        dialog.dismiss();
        finish();
    }

    private void showUnbindDeviceDialog() {
        if (this.device == null) {
            return;
        }
        // The device id fills the message format; unlike the speaker dialog, no cancel listener is
        // registered here.
        SmartDialog.with(this, getString(R.string.sure_to_delete_device, this.device.getId()))
                .setMessageTextColor(ContextCompat.getColor(this, R.color.text_2c))
                .setMessageTextSize(16)
                .setDeletePositive(R.string.unbind, dialog -> DeleteScannedDeviceActivity.this.onUnbindConfirmed(dialog))
                .show();
    }

    private void onUnbindConfirmed(Dialog dialog) {
        dialog.dismiss();
        ((DeviceContract.DevicePresenter)this.getPresenter()).unbindDevice(this.device.getId());
    }

    @Override
    public void onUnbindSuccess() {
        // Shows the success toast, then leaves the screen.
        ToastUtils.showToast(com.quaravel.wallet.laijc.R.string.unbind_success);
        finish();
    }

    @Override
    public void onUnbindResult(boolean deviceBoxDeleted) {
        // A false result keeps the screen open and shows nothing.
        if (deviceBoxDeleted) {
            this.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_device;
    }
}
