/*
 * Wraps a SmartDialog that shows a given error message above an OK button and ignores touches
 * outside it. Build it only through create, because the no-arg constructor leaves the dialog and
 * view null. An optional listener chooses whether pressing OK closes the dialog.
 */
package com.quaravel.wallet.laijc.ui.mydevice.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaravel.wallet.laijc.R;
import com.rensarix.lib_widget.dialog.SmartDialog;

public class DeviceConnectFailDialog {
    private SmartDialog dialog;
    private View view;
    private OnOkClickListener okListener;


    public interface OnOkClickListener {
        boolean onOkClick();
    }

    /**
     * The message text and the OK click handler are bound here, before any caller can call show().
     */
    public static DeviceConnectFailDialog create(Activity activity, String msg) {
        DeviceConnectFailDialog dlg = new DeviceConnectFailDialog();
        dlg.dialog = SmartDialog.single(activity);
        dlg.view = LayoutInflater.from(activity).inflate(R.layout.dialog_device_connect_fail, null);
        ((TextView) dlg.view.findViewById(R.id.errorMessage)).setText(msg);
        dlg.dialog.setCustomView(dlg.view);
        dlg.dialog.setCancelableOnTouchOutside(false);
        dlg.bindOkButton();

        return dlg;
    }

    private void bindOkButton() {
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
    }

    /**
     * OK closes the dialog when no listener is set or when the listener returns true. A false
     * return keeps it open. The listener is read at click time, so one set after create still
     * takes effect.
     */
    private void onOkClicked(View view) {
        if (okListener == null || okListener.onOkClick())
            dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns this so that it can be chained after create, for example
     * create(...).setOkClickListener(...).show().
     */
    public DeviceConnectFailDialog setOkClickListener(OnOkClickListener listener) {
        this.okListener = listener;
        return this;
    }
}
