/*
 * Shows a forced update page where both the back and update buttons close it. The update button
 * first routes to the about page, where the update is done.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.view.View
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R

/**
 * 强制更新页
 */
class ForcedUpdateActivity : BaseActivity<BasePresenter>() {

    override fun getLayoutId(): Int = R.layout.activity_force_update

    override fun initViews() {
        // 返回与更新按钮均关闭本页
        RxViews.bindClick(findViewById<View>(R.id.img_back), this) { finish() }
        RxViews.bindClick(findViewById<View>(R.id.tv_update), this) {
            // 跳转关于页进行更新
            RouterUtils.navigate("/mine/AboutActivity")
            // Finishing right after navigating keeps this page off the back stack.
            finish()
        }
    }
}
