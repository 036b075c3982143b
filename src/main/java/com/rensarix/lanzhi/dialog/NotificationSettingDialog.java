/*
 * Shows a prompt that only its two buttons can close: one dismisses it, the other opens this app's
 * system notification settings and then dismisses it.
 */
package com.rensarix.lanzhi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.rensarix.lanzhi.R;

public class NotificationSettingDialog extends Dialog {

    public NotificationSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupViews(context);
    }

    private void setupViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_set_notification_layout,null);

        setCanceledOnTouchOutside(false);
        // With both off, neither the back key nor an outside tap closes the dialog.
        setCancelable(false);

        setContentView(root);
        root.findViewById(R.id.dialog_sn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.dialog_sn_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // From Android 8.0 the settings screen reads the package from the standard extra;
                // older releases read the package and uid extras instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                }
                // Needed because the context may not be an Activity, and starting an activity from
                // such a context without a new task throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dismiss();
            }
        });
    }
}
