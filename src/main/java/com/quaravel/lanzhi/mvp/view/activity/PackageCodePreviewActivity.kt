/*
 * Shows a preview of the code-plate bean passed in the "data" extra and lets the user save it as
 * an image. `initListeners` hands the bean and its `bjtpUrl` to `saveView`, whose boolean callback
 * switches the page between a loaded look and an error look. The save button checks storage
 * permission first, shows an explanatory dialog when it is missing, and on permanent denial offers
 * the app settings screen. The reload button reruns `initListeners` to attempt the load again, and
 * `setStatusBarColor` creates the `immersionBar` instance that the load callback restyles.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BaseErrorSaveBinding
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.PermissionUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.commonui.dialog.SetPermissionDialog

class PackageCodePreviewActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, BaseErrorSaveBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_store_package_code_preview

    /**
     * Resolves to null when the extra is missing or is not this bean type, and in that case
     * `initListeners` does nothing.
     */
    private val bean by lazy {
        intent.getSerializableExtra("data") as? StaticQrcodeInfo.StaticQrcodeBean
    }

    companion object {
        fun start(context: Context, bean: StaticQrcodeInfo.StaticQrcodeBean?) {
            val intent = Intent(context, PackageCodePreviewActivity::class.java)
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // 动态设置顶部容器的topMargin，防止标题被状态栏遮挡
        bindingView.topLayout.let { container ->
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
            container.layoutParams = layoutParams
        }
    }

    override fun initListeners() {
        bean?.apply {
            // Wraps the single bean in a one-item list; the callback's flag is true for a
            // successful render and false for a failure.
            bindingView.saveView.setData(listOf(this), bjtpUrl) {
                if (it) {
                    // On success the bar is switched to light icons and the white back icon is
                    // used; the preview is shown and the error views are hidden.
                    immersionBar
                        .statusBarDarkFont(false, 0.2f)
                        .init()
                    bindingView.titleLayout.setBackgroundColor(Color.parseColor(""))
                    bindingView.backImage.setImageResource(R.mipmap.nav_icon_back_white)
                    bindingView.titleText.setTextColor(Color.parseColor(""))
                    bindingView.saveText.setTextColor(Color.parseColor(""))
                    bindingView.saveView.visibility = View.VISIBLE
                    bindingView.errorLayout.visibility = View.GONE
                    bindingView.reloadButton.visibility = View.GONE
                } else {
                    // On failure the bar is switched to dark icons and the error layout and reload
                    // button become visible so the user can retry.
                    immersionBar
                        .statusBarDarkFont(true, 0.2f)
                        .init()
                    bindingView.titleLayout.setBackgroundColor(Color.parseColor(""))
                    bindingView.backImage.setImageResource(R.mipmap.nav_icon_share_black)
                    bindingView.titleText.setTextColor(Color.parseColor(""))
                    bindingView.saveText.setTextColor(Color.parseColor(""))
                    bindingView.saveView.visibility = View.GONE
                    bindingView.errorLayout.visibility = View.VISIBLE
                    bindingView.reloadButton.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData() {
        bindingView.backImage.setOnClickListener { finish() }
        // Taps on the save text within 1000 ms of each other are throttled to one.
        RxViews.bindClick(bindingView.saveText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                if (PermissionUtils.instance.hasPermissions(this@PackageCodePreviewActivity)) {
                    bindingView.saveView.save()
                } else {
                    // The same tip text is also used as the fallback message of the settings
                    // dialog below.
                    val tip = "${getString(R.string.res_app_name)}开启存储权限用于下载码牌、保存图片、上传图片等场景"
                    PermissionDialog(this@PackageCodePreviewActivity, tip) {
                        // If permission is denied but can still be requested, neither branch runs
                        // and nothing further happens.
                        requestStoragePermission { granted, neverAskAgain ->
                            if (granted) {
                                // 权限已允许，重新执行一次保存逻辑
                                bindingView.saveView.save()
                            } else if (neverAskAgain) {
                                // 无法再次申请，引导用户去设置中打开权限
                                val errorMsg = ""
                                val desc = ResourceVersionManager.getErrorDesc(errorMsg)
                                // Shows the resource-provided description when there is one,
                                // otherwise the tip followed by a hint to enable the permission in
                                // settings.
                                SetPermissionDialog(this@PackageCodePreviewActivity, if (desc.isNullOrEmpty()) "$tip\n请在设置->应用管理中打开权限" else desc, {
                                    SettingsLauncher.openAppSettings(this@PackageCodePreviewActivity)
                                }).show()
                            }
                        }
                    }.show()
                }
            }
        })
        // Hiding the button first prevents repeated taps while `initListeners` calls `setData`
        // again.
        bindingView.reloadButton.setOnClickListener {
            bindingView.reloadButton.visibility = View.GONE
            initListeners()
        }
    }

    /**
     * The color argument is ignored; a fresh `ImmersionBar` always replaces the field, and any
     * exception is printed and swallowed.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
