/*
 * Shows the outcome of an application whose AxqStatusBean comes in the "key_common_data" extra:
 * initListeners puts it into statusLiveData, and the observer set in initObservers redraws the
 * title, status icon and header buttons each time that value changes. The reapply button branches
 * on the bean's zt. For "0" it re-queries the status, for "2" it opens CallXiaoErActivity, and
 * otherwise it posts an event and closes. The tip text calls registerAxq. Success moves on to the
 * verify route, and failure writes the returned text into the bean and re-sets it so the page
 * redraws.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.rensarix.business_common.bean.AxqStatusBean
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.ReapplyBindingBase
import com.rensarix.lanzhi_mine.viewmodel.AxqResultViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import org.greenrobot.eventbus.EventBus

class AxqResultActivity : BaseDataBindingCoroutineScopeActivity<AxqResultViewModel, ReapplyBindingBase>() {
    // 缓存头部布局中的按钮
    private lateinit var backImg: ImageView
    /**
     * Both views are assigned in initView and read by updateUi, so updateUi must not run before
     * initView or the lateinit access throws.
     */
    private lateinit var rightLayout: View

    companion object {
        /**
         * The bean may be null; it is stored under the same key initListeners reads, and a null
         * bean ends in every else branch: success icon, hidden header buttons, and a click that
         * posts event 3008 and finishes.
         */
        fun start(context: Context, bean: AxqStatusBean?) {
            val intent = Intent(context, AxqResultActivity::class.java)
            intent.putExtra("key_common_data", bean)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_axq_result

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        
        // 缓存头部布局中的按钮
        backImg = findViewById(R.id.img_back)
        rightLayout = findViewById(R.id.layout_right)
    }

    override fun initData() {
        // 状态按钮点击
        RxViews.bindClick(bindingView.reapplyButton, this) {
            handleStatusClick()
        }

        // 提示文字点击：提交申请
        RxViews.bindClick(bindingView.tipText, this) {
            submitResult()
        }
    }

    /**
     * 处理状态按钮点击
     */
    private fun handleStatusClick() {
        // A null bean or any zt besides "0" and "2" falls to the else branch.
        val bean = viewModel.statusLiveData.value
        when (bean?.zt) {
            "0" -> { // 资料审批中：显示加载弹窗并刷新状态
                LoadingDialog.show(this, "资料审批中")
                viewModel.queryAxqStatus()
                // 延迟关闭加载弹窗
                bindingView.reapplyButton.postDelayed({
                    LoadingDialog.close()
                }, 500)
            }
            "2" -> { // 审批不通过：联系小二进行协助
                CallXiaoErActivity.launch(this)
            }
            else -> { // 其他状态：发送事件并关闭页面
                EventBus.getDefault().post(EventMessage<Any?>(3008, null))
                finish()
            }
        }
    }

    /**
     * 提交申请并处理结果回调
     */
    private fun submitResult() {
        LoadingDialog.show(this)
        // The callback gives a success flag plus a string; on success that string is forwarded as
        // "axquid" to the verify route before this screen finishes.
        viewModel.registerAxq(this) { result, arg ->
            LoadingDialog.close()
            if (result) {
                val intent = Bundle()
                intent.putString("axquid", arg)
                RouterUtils.navigate("/submit/AxqVerifyActivity", intent) // 跳转验证页面
                finish()
            } else {
                // On failure, arg goes into sbyy of the current bean, and the same bean is
                // assigned again so the observer reruns updateUi; if the current value is null,
                // apply is skipped and null is set again.
                viewModel.statusLiveData.value = viewModel.statusLiveData.value?.apply {
                    sbyy = arg
                }
            }
        }
    }

    override fun initObservers() {
        viewModel.statusLiveData.observe(this) { bean ->
            updateUi(bean)
        }
    }

    private fun updateUi(bean: AxqStatusBean?) {
        // 设置标题
        setTitleText(bean?.title ?: "")
        // 设置状态图标
        bindingView.iconImage.setImageResource(
            when (bean?.zt) {
                "0" -> R.drawable.ic_axq_approving // 审批中
                "2" -> R.drawable.ic_axq_failed // 审批不通过
                else -> R.drawable.ic_axq_success // 审批通过或其他状态
            }
        )
        // Both "0" and "2" show the header with a close icon, while any other value, such as "1",
        // hides both header views.
        when (bean?.zt) { // 审核状态（0:审批中, 2:审批不通过）
            "0" -> { // 资料审批中
                // 显示头部左右两侧按钮，返回按钮使用关闭图标
                backImg.setImageResource(R.mipmap.icon_common_dialog_close)
                backImg.visibility = View.VISIBLE
                rightLayout.visibility = View.VISIBLE
            }
            "2" -> { // 审批不通过
                // 显示头部左右两侧按钮，返回按钮使用关闭图标
                backImg.setImageResource(R.mipmap.icon_common_dialog_close)
                backImg.visibility = View.VISIBLE
                rightLayout.visibility = View.VISIBLE
            }
            else -> { // 审批通过或其他状态
                // 隐藏头部左右两侧按钮
                backImg.visibility = View.GONE
                rightLayout.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        // The as? cast yields null when the extra is absent or of another type.
        val bean: AxqStatusBean? = intent.getSerializableExtra("key_common_data") as? AxqStatusBean
        viewModel.statusLiveData.value = bean
    }
}
