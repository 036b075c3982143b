/*
 * Shows a guide page whose only control is a back image, which closes the activity when tapped.
 * initView pushes that image below the status bar, and setStatusBarColor replaces the base
 * status-bar setup with an ImmersionBar configuration.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.databinding.ImageViewsBaseBinding
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.lanzhi.R

class FaceCouponGuideActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ImageViewsBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_lanzhi_face_guide

    override fun initView() {
        // 返回按钮下移状态栏高度
        val backImg = bindingView.backImg
        val params = bindingView.backImg.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        backImg.layoutParams = params
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImg, 1000L, this) { finish() }
    }

    /**
     * Uses ImmersionBar with light status-bar text whatever color is passed; setup exceptions are
     * printed, not rethrown.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
