/*
 * Shows a publish-success screen with the back and right-side controls hidden. It reads `kzCode`
 * from the launch Intent in `initView`. Tapping the message layout opens
 * `SendStoreMessageActivity` with the exclusive type and that code. `onFinish` routes to the
 * member screen instead. Both paths close this screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import android.widget.ImageView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MsgLayoutBinding
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews

class MemberCardPublishSuccessActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, MsgLayoutBinding>() {

    /**
     * Stays "0" until `initView` reads the extra, and a missing extra also gives "0". Other
     * classes can read it, but only this class sets it.
     */
    var kzCode: String = "0"
        private set

    override fun getLayoutId() = R.layout.activity_store_member_publish_success

    override fun initView() {
        setTitleText("发行成功")
        findViewById<ImageView>(R.id.img_back).visibility = View.GONE
        findViewById<View>(R.id.layout_right).visibility = View.GONE
        kzCode = intent?.getStringExtra("kzCode") ?: "0"
    }

    override fun initData() {
        // Reads `kzCode` when the tap happens, so the value comes from `initView`.
        RxViews.bindClick(bindingView.toMsgLayout, 1000L, this, object : ClickListener {
            override fun handleClick() {
                SendStoreMessageActivity.startActivity(this@MemberCardPublishSuccessActivity, SendStoreMessageActivity.TYPE_EXCLUSIVE, false, kzCode)
                finish()
            }
        })
    }

    /**
     * Public with a single `View` parameter, the method form Android's XML `onClick` attribute
     * calls.
     */
    fun onFinish(view: View) {
        RouterUtils.navigate("/zhidao/StoreMineMemberActivity")
        finish()
    }
}
