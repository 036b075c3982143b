/*
 * Shows the app's system permissions and sends the user to the matching system screen for each
 * one. The layout binds to PermissionViewModel, which receives this activity as its context in
 * initView and has it cleared in onDestroy. onClick dispatches on the clicked view's id. For each
 * runtime permission, a granted one opens the app settings page; otherwise the permission is
 * requested, and settings open only when the request reports it denied. onResume rebinds every
 * view so that changes made in system settings appear on return.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.SettingsLauncher
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.PermissionBaseBinding
import com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel

/**
 * 应用授权管理
 *
 */
class AuthManagerActivity : BaseDataBindingCoroutineScopeActivity<PermissionViewModel, PermissionBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_auth_manager
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    override fun initView() {
        setTitleText("系统权限管理")
        // Setting the lifecycle owner lets the binding observe LiveData exposed by the view model.
        bindingView.lifecycleOwner = this
        // The view model keeps this context until onDestroy sets it back to null.
        viewModel.setContext(this)
        bindingView.viewModel = viewModel
        // Inserts the app name from resources into the subtitle.
        bindingView.subTitleText.text = "允许“${getString(R.string.res_app_name)}”"
    }

    fun onClick(view: View) {
        when (view.id) {
            // Notifications have no runtime request here; the row opens the system notification
            // settings for this package.
            R.id.notification -> {
                val localIntent = Intent()
                when {
                    // From Android O the package goes in the standard extra; older releases get
                    // app_package and app_uid extras with the same action.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        localIntent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
                    }

                    else -> {
                        localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        localIntent.putExtra("app_package", this.packageName)
                        localIntent.putExtra("app_uid", this.applicationInfo.uid)
                    }
                }
                // NEW_TASK starts the settings screen in its own task.
                localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(localIntent)
            }
            // Location is judged only by the coarse permission; when granted, the app settings
            // page is opened so it can be revoked there.
            R.id.location -> {
                val hasPermission = PermissionViewModel.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (hasPermission) {
                    SettingsLauncher.openAppSettings(this)
                } else {
                    // The grant result is ignored; only a denial opens settings, and any new state
                    // shows through onResume.
                    requestLocationPermission { _, denied ->
                        if (denied) {
                            SettingsLauncher.openAppSettings(this)
                        }
                    }
                }
            }
            R.id.camera -> {
                val hasPermission = PermissionViewModel.hasPermission(this, Manifest.permission.CAMERA)
                if (hasPermission) {
                    SettingsLauncher.openAppSettings(this)
                } else {
                    requestCameraPermission { _, denied ->
                        if (denied) {
                            SettingsLauncher.openAppSettings(this)
                        }
                    }
                }
            }
            R.id.album -> {
                // The album row is judged by READ_EXTERNAL_STORAGE alone.
                val hasPermission = PermissionViewModel.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                if (hasPermission) {
                    SettingsLauncher.openAppSettings(this)
                } else {
                    requestStoragePermission { _, denied ->
                        if (denied) {
                            SettingsLauncher.openAppSettings(this)
                        }
                    }
                }
            }
            R.id.recordAudio -> {
                val hasPermission = PermissionViewModel.hasPermission(this, Manifest.permission.RECORD_AUDIO)
                if (hasPermission) {
                    SettingsLauncher.openAppSettings(this)
                } else {
                    // Microphone and phone state use the generic single-permission request but
                    // follow the same granted-or-denied handling.
                    requestPermission(Manifest.permission.RECORD_AUDIO) { _, denied ->
                        if (denied) {
                            SettingsLauncher.openAppSettings(this)
                        }
                    }
                }
            }
            R.id.phoneStatus -> {
                val hasPermission = PermissionViewModel.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                if (hasPermission) {
                    SettingsLauncher.openAppSettings(this)
                } else {
                    requestPermission(Manifest.permission.READ_PHONE_STATE) { _, denied ->
                        if (denied) {
                            SettingsLauncher.openAppSettings(this)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新数据
        bindingView.invalidateAll()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the view model does not keep a reference to the
        // destroyed activity.
        viewModel.setContext(null)
        super.onDestroy()
    }
}
