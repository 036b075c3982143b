/*
 * Opens the system settings screen named by a guide entry's component string. Launch failures are
 * reported to an optional listener instead of being thrown to the caller.
 */
package com.rensarix.lanzhi_mine.setting.daemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;

public class SettingsIntentLauncher {

    private static final String TAG = SettingsIntentLauncher.class.getSimpleName();

    public static void openWhitelistSettings(DaemonSettingInfo.GuideBean info, final Context context
            , OnIntentErrorListener errorListener) {
        try {
            Intent intent = new Intent();
            // intentUrl must be a flattened component name of the form package/class.
            // unflattenFromString returns null for a string without a slash, leaving the intent
            // without a component, and startActivity then fails into the catch below.
            intent.setComponent(ComponentName.unflattenFromString(info.getIntentUrl()));
            // The brand check reads DaemonSettingManager's current setting, so that setting has to
            // be set before this call.
            if (DaemonSettingManager.isXiaomi()) {
                //小米的传递包名进入
                intent.putExtra("package_name", context.getPackageName());
                intent.putExtra("package_label", AppVersionUtils.getAppLabel(context, context.getPackageName()));
            }
            context.startActivity(intent);
        } catch (RuntimeException exception) {
            LogUtil.errorWithThrowable(TAG, " open 系统白名单设置页面出错 " + exception.toString(), exception);
            if (errorListener != null)
                errorListener.onIntentWrapperError(exception);
        }
    }


    public interface OnIntentErrorListener {
        void onIntentWrapperError(Exception e);
    }

}
