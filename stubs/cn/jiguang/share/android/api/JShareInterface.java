// Stand-in for JiGuang's share SDK entry point (cn.jiguang.share, not served): only the members
// the app calls. There is no share server here: a platform can be shared to when init configured
// it and its client app is installed; the share itself is handed to the client app (ACTION_SEND),
// and the listener hears complete, or an error when the platform is not configured or installed.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class JShareInterface {
    /** Error codes given to PlatActionListener.onError. */
    public static final int ERROR_NOT_CONFIGURED = 40001;
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static Context appContext;
    private static PlatformConfig config;
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context, PlatformConfig platformConfig) {
        appContext = context.getApplicationContext();
        config = platformConfig;
    }

    public static boolean isClientValid(String platformName) {
        String pkg = Platform.clientPackage(platformName);
        if (appContext == null || pkg == null) return false;
        try {
            appContext.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(platformName);
        if (config == null || !config.has(platformName)) {
            listener.onError(platform, Platform.ACTION_SHARE, ERROR_NOT_CONFIGURED,
                    new IllegalStateException(platformName + " is not configured"));
        } else if (!isClientValid(platformName)) {
            listener.onError(platform, Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                    new IllegalStateException(platformName + " client is not installed"));
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setPackage(Platform.clientPackage(platformName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (params.getImagePath() != null) {
                send.setType("image/*").putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("file://" + params.getImagePath()));
            } else {
                send.setType("text/plain");
            }
            String text = params.getText() == null ? "" : params.getText();
            send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, params.getUrl() == null ? text : text + " " + params.getUrl());
            appContext.startActivity(send);
            listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
        }
    }
}
