/*
 * Shows an available update from a VersionInfo and, when confirmed, installs, downloads or opens a
 * web page. initView picks one of three layouts from getTCYS(), fills in the version, message and
 * title, sizes the scroll area once after measurement and wires the buttons; forceUpdate makes the
 * dialog uncancelable and turns the cancel button into an app exit. onConfirmClick reuses an APK
 * already saved under the name AppUpdataService writes, if its MD5 matches and the package manager
 * can parse it; otherwise it calls FileUtils.deleteApkFiles on the download directory and starts
 * AppUpdataService. Before installing or downloading on Android 8.0+, both paths check that the
 * app may install packages and send the user to settings if not.
 */
package com.quaravel.libs.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.FileUtils;
import com.quaravel.libs.common.utils.RouterUtils;

import java.io.File;

public class UpdateDialog extends Dialog {


    VersionInfo versionInfo;
    File apkFile;
    String downloadDir = "downApk";

    private Window window;
    private ViewGroup contentView;
    private DialogInterface.OnClickListener clickListener;
    private Context context;
    private FragmentActivity activity;
    private boolean forceUpdate;

    /**
     * initView runs inside the constructor, so versionInfo must be non-null here; activity is used
     * later by the layout listener and the buttons.
     */
    public UpdateDialog(Context context, FragmentActivity activity, VersionInfo versionInfo, boolean forceUpdate) {
        super(context, R.style.widget_dialog);
        this.versionInfo = versionInfo;
        this.context = context;
        this.activity = activity;
        this.forceUpdate = forceUpdate;

        initView();
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }


    public void initView() {

        // Null or unrecognised getTCYS() values keep the default layout, the same one used for
        // "1"; "2" and "3" select the other two.
        int layout = R.layout.pop_update_type_3;
        if (versionInfo.getTCYS() != null) {
            switch (versionInfo.getTCYS()) {
                case "1":
                    layout = R.layout.pop_update_type_3;
                    break;
                case "2":
                    layout = R.layout.pop_update_type_2;
                    break;
                case "3":
                    layout = R.layout.pop_update_type_1;
                    break;
            }
        }

        contentView = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
        NestedScrollView scrollView = contentView.findViewById(R.id.scrollview);
        View percentView = contentView.findViewById(R.id.li_percent);
        TextView versionNameTV = contentView.findViewById(R.id.version_name);
        TextView messageTV = contentView.findViewById(R.id.message);
        TextView titleTV = contentView.findViewById(R.id.update_title);

        versionNameTV.setText(versionInfo.getBBH());
        messageTV.setText(versionInfo.getBBSJGY());
        titleTV.setText(versionInfo.getBBFBSM());

        // Runs once, after measurement, so the real heights are known: a message shorter than the
        // scroll view (with dp10 of padding) lets the scroll view wrap its content, while a longer
        // one gives it height 0 and weight 1 so it fills the remaining space and scrolls.
        messageTV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int messageHeight = (int) (messageTV.getMeasuredHeight() + activity.getResources().getDimension(R.dimen.dp10));
                int scrollHeight = scrollView.getMeasuredHeight();

                if (messageHeight < scrollHeight) {
                    LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    scrollParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    scrollParams.weight = 0;
                    scrollView.setFillViewport(false);
                    scrollView.requestLayout();

                    ConstraintLayout.LayoutParams percentParams = (ConstraintLayout.LayoutParams) percentView.getLayoutParams();
                    percentParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    percentView.requestLayout();
                } else {
                    LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    scrollParams.height = 0;
                    scrollParams.weight = 1;
                    scrollView.setFillViewport(true);
                    scrollView.requestLayout();

                    ConstraintLayout.LayoutParams percentParams = (ConstraintLayout.LayoutParams) percentView.getLayoutParams();
                    percentParams.height = 0;
                    percentView.requestLayout();
                }


                // Removing the listener stops it from running again on every frame after the
                // requestLayout calls above; returning true lets this frame draw.
                messageTV.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        TextView btnConfirm = contentView.findViewById(R.id.positiveButton);

        TextView btnCancel = contentView.findViewById(R.id.negativeButton);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a forced update, declining finishes the activity and exits the process
                // instead of just closing the dialog.
                if (forceUpdate) {
                    activity.finish();
                    System.exit(0);
                } else {
                    dismiss();
                }
            }
        });


        btnConfirm.setOnClickListener(v -> onConfirmClick(v));

        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view is stretched to the full screen size; the layout itself positions the
        // visible card.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);

        window = getWindow();
        window.setGravity(Gravity.CENTER);

        if (forceUpdate) {    // 强制升级时，设置不可以点击或返回键取消
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {  // 不用强制升级时，点击其他地方Dialog消失
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }

    private void onConfirmClick(View v) {
        if (!TextUtils.isEmpty(versionInfo.getURL())) {
            // A URL ending in "apk" is downloaded directly; any other URL is opened in the in-app
            // browser route.
            if (versionInfo.getURL().endsWith("apk")) {
                // This name must stay identical to the one built in AppUpdataService.downloadApk,
                // or an earlier download is never found.
                File downloadFile = FileUtils.getDownloadFile(context, "/Lanzhi_V" + versionInfo.getBBH() + "_" + versionInfo.getMD5() + ".apk");

                // All three checks must pass before the existing file is reused: it exists, its
                // MD5 equals getMD5(), and the package manager can parse it.
                if (downloadFile.exists() && TextUtils.equals(FileUtils.getFileMd5(downloadFile), versionInfo.getMD5()) && isValidApk(downloadFile.getAbsolutePath())) {
                    apkFile = downloadFile;
                    // A forced update keeps the dialog open behind the installer so it cannot be
                    // bypassed.
                    if (!forceUpdate) {
                        dismiss();
                    }

                    installOrRequestPermission();
                } else {
                    FileUtils.deleteApkFiles(FileUtils.getDownloadDir(activity));
                    // The download path dismisses even for forced updates; progress is then shown
                    // only in the service's notification.
                    dismiss();

                    checkPermissionThenDownload();
                }
            } else {
                if (!forceUpdate) {
                    dismiss();
                }

                RouterUtils.buildPostcard("/function_common/browseractivity")
                        .withString("commonUrl", versionInfo.getURL())
                        .navigation();
            }
        } else {
            // An empty URL leaves nothing to do, so the dialog just closes.
            dismiss();
        }
    }

    public void checkPermissionThenDownload() {
        // Nothing happens if the activity is gone, since the permission dialog and settings screen
        // need it.
        if (activity != null && !activity.isDestroyed()) {
            //8.0安装权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            // The request code 10087 differs from the 10086 used by
                            // installOrRequestPermission.
                            activity.startActivityForResult(intent, 10087);
                        }
                    }
                });
                android.app.AlertDialog build = builder.create();
                build.show();
            } else {
                startDownloadService();
            }
        }
    }

    /**
     * The service is started from the application context with versionInfo as the "data" extra
     * that onStartCommand reads; a start while it is downloading is ignored there.
     */
    public void startDownloadService() {
        Intent intent = new Intent(context, AppUpdataService.class);
        intent.putExtra("data", versionInfo);
        BaseCleanApplication.getApplication().startService(intent);
    }

    /**
     * Relies on apkFile having been set by onConfirmClick before this call.
     */
    public void installOrRequestPermission() {
        if (activity != null && !activity.isDestroyed()) {
            //8.0安装权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            activity.startActivityForResult(intent, 10086);
                        }
                    }
                });
                android.app.AlertDialog build = builder.create();
                build.show();
            } else {
                // Permission is already granted, or the platform is below 8.0, so the installer
                // can be opened directly.
                installApk(apkFile);
            }
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start work even when context is not an activity.
        context.startActivity(intent);
    }

    // 根据路径获取应用程序的信息，判断是否安装包是否已经损坏
    private boolean isValidApk(String path) {
        // getPackageArchiveInfo returns null for an archive it cannot parse; any exception is also
        // treated as an invalid APK.
        try {
            return (context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)) != null;
        } catch (Exception e) {

        }
        return false;
    }
}
