/*
 * Lets the user edit the receiver name and mobile number of a bill, which arrives as a serialized
 * MallBillBean under the "order" extra. start launches it for a result, initListeners binds the
 * bean to the layout, and initData wires up the back, clear and save controls. Saving checks both
 * fields, sends them through MallNetwork.updateReceiverInfo in a coroutine and, when the response
 * is successful, returns the new values as "name" and "phone" extras with RESULT_OK before
 * finishing. Backing out with text that differs from the bean's stored receiver first asks whether
 * to save.
 */
package com.rensarix.business_mall.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.PhoneNumberValidator
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_mall.R
import com.rensarix.business_mall.api.MallNetwork
import com.rensarix.business_mall.bean.MallBillBean
import com.rensarix.business_mall.databinding.ActivityMallModifyAddrBase
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch

/**
 * 收货地址-修改收件人信息
 */
class MallAcceptModifyActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityMallModifyAddrBase>() {

    companion object {
        /**
         * The bean may be null, and the edited values come back to the caller's onActivityResult
         * under requestCode.
         */
        fun start(activity: Activity, bean: MallBillBean?, requestCode: Int) {
            val intent = Intent(activity, MallAcceptModifyActivity::class.java).apply {
                putExtra("order", bean)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_mall_modify_addr

    override fun initData() {
        RxViews.bindClick(findViewById<ImageView>(R.id.img_back), 1000L, this) {
            onBackPressed()
        }

        // Each clear icon shows only while its field is both non-empty and focused. The text
        // watcher and the focus listener below test the same two conditions, so either kind of
        // change updates it.
        RxViews.bindTextChange(bindingView.nameEdit, this){
            bindingView.nameClear.visibility = if (it.isEmpty() || !bindingView.nameEdit.hasFocus()) View.GONE else View.VISIBLE
        }
        bindingView.nameEdit.setOnFocusChangeListener { _, hasFocus ->
            bindingView.nameClear.visibility = if (bindingView.nameEdit.text.isEmpty() || !hasFocus) View.GONE else View.VISIBLE
        }
        RxViews.bindClick(bindingView.nameClear,1000L, this){
            bindingView.nameEdit.setText("")
        }

        RxViews.bindTextChange(bindingView.phoneEdit, this){
            bindingView.phoneClear.visibility = if (it.isEmpty() || !bindingView.phoneEdit.hasFocus()) View.GONE else View.VISIBLE
        }
        bindingView.phoneEdit.setOnFocusChangeListener { _, hasFocus ->
            bindingView.phoneClear.visibility = if (bindingView.phoneEdit.text.isEmpty() || !hasFocus) View.GONE else View.VISIBLE
        }
        RxViews.bindClick(bindingView.phoneClear,1000L, this){
            bindingView.phoneEdit.setText("")
        }
        RxViews.bindClick(bindingView.saveButton,1000L, this){
            checkToSave()
        }
    }

    override fun initView() {
        setTitleText("编辑收货地址")
        bindingView.lifecycleOwner = this
    }

    override fun initListeners() {
        // A missing extra, or one that is not a MallBillBean, leaves the binding's bean null.
        val orderObj = intent.getSerializableExtra("order")
        bindingView.bean = if (orderObj is MallBillBean) orderObj else null
    }

    override fun onBackPressed() {
        // With a null bean both stored values are null, so they never equal the field text and the
        // dialog always appears. With a bean whose name is unchanged but whose phone was edited,
        // the dialog appears too.
        if (bindingView.bean?.orderRecvAddr?.receiveName != bindingView.nameEdit.text.toString() ||
            bindingView.bean?.orderRecvAddr?.receiveMobile != bindingView.phoneEdit.text.toString() ) {
            SmartDialog.with(this)
                .setMessage("是否保存本次修改的信息")
                .setNegative("不保存") {
                    finish()
                }
                .setPositive("保存") { dialog ->
                    checkToSave()
                    dialog.dismiss()
                }.show()
        }else {
            super.onBackPressed()
        }
    }

    private fun checkToSave() {
        if (bindingView.nameEdit.text.isEmpty()) {
            showToast("请输入收货人姓名")
            return
        }
        if (bindingView.phoneEdit.text.isEmpty()) {
            showToast("请输入收货人联系电话")
            return
        }
        // This runs only after both emptiness checks, so the validator always gets non-empty text.
        if (!PhoneNumberValidator.isMobileOrShortNumber(bindingView.phoneEdit.text.toString())) {
            showToast("请输入正确的手机号")
            return
        }
        launch {
            try {
                // A missing bean sends an empty string as the id.
                val resp = MallNetwork.updateReceiverInfo(bindingView.bean?.id ?: "", bindingView.nameEdit.text.toString(), bindingView.phoneEdit.text.toString())
                // Only a successful response sets the result and finishes. Otherwise the screen
                // stays as it is, and exceptions from the request go to handleException.
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("name", bindingView.nameEdit.text.toString())
                        putExtra("phone", bindingView.phoneEdit.text.toString())
                    })
                    this@MallAcceptModifyActivity.finish()
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * Gives the status bar the given color with dark icons and fitsSystemWindows. Any exception
     * from ImmersionBar is printed, not rethrown.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
