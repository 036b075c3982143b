/*
 * About screen that shows the installed version name and links to the privacy and user-protocol
 * pages. It asks the presenter for the latest version once automatically after layout (check type
 * 1) and again when the user taps the check row (check type 2). The presenter answers through
 * showVersion, which toggles a red dot and may open an update dialog. Later install or download
 * steps resume in onActivityResult through that dialog.
 */
package com.rensarix.lanzhi_mine.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.update.UpdateDialog;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.FileUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.dialog.AppInfoDialog;
import com.rensarix.lanzhi_mine.setting.contract.VersionContract;
import com.rensarix.lanzhi_mine.setting.presenter.VersionCheckPresenter;
import com.rensarix.lib_widget.view.IconTextRow;

public class AboutActivity extends BaseToolbarActivity implements VersionContract.VersionView {

    /**
     * The fields are assigned by AboutActivity_ViewBinding, which looks each view up by its R.id
     * name.
     */
    @BindView(5035)
    ImageView ivAppLogo;

    @BindView(5085)
    TextView tvVersion;

    @BindView(4211)
    IconTextRow itrPrivacy;

    // 版本更新
    @BindView(5086)
    TextView tvVersionUpdate;

    // 用户协议
    @BindView(4212)
    IconTextRow itrProtocol;

    @BindView(3894)
    RelativeLayout checkVersionLayout;

    @BindView(5140)
    View viewVerisonRedPoint;

    /**
     * Kept only so onActivityResult can resume the install or download flow of the dialog that
     * showVersion opened most recently.
     */
    private UpdateDialog updateDialog;

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        navLine.setVisibility(View.GONE);
        // The label is built from the installed version name, so it matches the package being run.
        tvVersion.setText("Version " + AppVersionUtils.getVersionName(this));
    }

    @Override
    protected void loadData() {
        // Privacy and protocol are plain navigations, the check row asks for a manual version
        // check, and the logo needs a double click to open the app info dialog.
        RxViews.bindClick(itrPrivacy, this, () -> RouterUtils.navigateToPrivacy());
        RxViews.bindClick(itrProtocol, this, () -> RouterUtils.navigateToUserProtocol());
        RxViews.bindClick(checkVersionLayout, this, this::checkVersion);
        RxViews.bindDoubleClick(ivAppLogo, this, this::onLogoClick);
    }

    /**
     * Type 2 marks a user-started check, so showVersion shows an "already latest" toast when no
     * update exists.
     */
    private void checkVersion() {
        ((VersionContract.VersionPresenter) getPresenter()).checkVersion(this, 2);
    }

    private void onLogoClick() {
        AppInfoDialog.Companion.show(this);
    }

    /**
     * Type 1 is the automatic check after layout; it stays silent when the app is current.
     */
    @Override
    protected void onAfterLayout() {
        ((VersionContract.VersionPresenter) getPresenter()).checkVersion(this, 1);
    }

    protected VersionContract.VersionPresenter newPresenter() {
        return new VersionCheckPresenter();
    }

    /**
     * Compares the server's BBM, parsed as an int, with the installed version code. For example,
     * BBM "105" against installed code 104 gives 105 > 104, so the red dot appears and an update
     * dialog opens. It is forced when BBSJMS equals "003". An empty BBM, or one that is not
     * greater, hides the dot.
     */
    @Override
    public void showVersion(VersionInfo versionInfo, int checkType) {
        if (!TextUtils.isEmpty(versionInfo.getBBM())) {
            int versionCode = AppVersionUtils.getVersionCode(this);
            if (AmountFormatter.parseIntSafe(versionInfo.getBBM()) > versionCode) {
                viewVerisonRedPoint.setVisibility(View.VISIBLE);
                boolean isForceUpdate = TextUtils.equals("003", versionInfo.BBSJMS);
                updateDialog = new UpdateDialog(this, this, versionInfo, isForceUpdate);
                updateDialog.show();
            } else {
                viewVerisonRedPoint.setVisibility(View.GONE);
                if (checkType == 2)
                    ToastUtils.showToast(getResources().getString(R.string.check_version_bnt_current_new));
                // When the app is already current, any previously downloaded APK files in the
                // download directory are deleted.
                FileUtils.deleteApkFiles(FileUtils.getDownloadDir(this));
            }
        } else {
            if (checkType == 2)
                ToastUtils.showToast(getResources().getString(R.string.check_version_bnt_current_new));
            viewVerisonRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog's follow-up actions run only when the returned result is OK and a dialog was
     * created: 10086 continues to install or asks for permission, and 10087 starts the download
     * service.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 10086:
                if (updateDialog != null) {
                    updateDialog.installOrRequestPermission();
                }
                break;

            case 10087:
                if (updateDialog != null) {
                    updateDialog.startDownloadService();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected String getToolbarTitle() {
        // An empty title leaves the toolbar without text on this screen.
        return "";
    }
}
