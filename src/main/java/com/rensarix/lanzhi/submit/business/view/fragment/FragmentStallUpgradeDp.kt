/*
 * Shows the shop-information step of a stall upgrade, where a merchant type and a business
 * category are chosen before moving on. The SubmitViewModel is taken from the host activity, so
 * the values it holds are the ones shared with that activity and with other fragments. The
 * merchant type arrives through onTypeMessage (event code 66667), and the category arrives through
 * onActivityResult (request code 4099). Changes to either text field recompute whether Next is
 * enabled. When both type and classification are known, checkMerchantStatus asks the view model
 * for an industry match and shows or hides the error tip.
 */
package com.rensarix.lanzhi.submit.business.view.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.quaravel.lib_bean.bean.PayCodeApplyBean
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.view.activity.ChooseMerchantTypeActivity
import com.rensarix.lanzhi.submit.business.view.activity.StallUpgradeActivity
import com.rensarix.lanzhi.submit.databinding.CategoryBindingBase
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.submit_common.util.SubmitNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 店铺信息 Fragment
 */
class FragmentStallUpgradeDp : BaseFragment<SubmitViewModel, CategoryBindingBase>() {

    override fun getLayoutId(): Int = R.layout.fragment_stall_upgrade_dp

    override fun initView() {
        // 绑定点击事件
        RxViews.bindClick(bindingView.categoryInput, 1000, context as? LifecycleOwner) {
            // 启动商户类型选择页面
            ChooseMerchantTypeActivity.start(requireContext(), viewModel.submitInfoLiveData.value?.merchantInfo?.compType, false)
        }

        // Opening the category picker needs a merchant type first, because compType is passed to
        // SubmitNavigator along with request code 4099, which onActivityResult matches.
        RxViews.bindClick(bindingView.categoryText, 1000, context as? LifecycleOwner) {
            // 检查商户类型是否已选择
            val compType = viewModel.submitInfoLiveData.value?.merchantInfo?.compType
            if (TextUtils.isEmpty(compType)) {
                ToastUtils.showToast("请先选择商户类型")
                return@bindClick
            }
            // 启动行业类别选择页面
            SubmitNavigator.openBusinessCategory(this, 4099, viewModel.submitInfoLiveData.value?.merchantInfo?.compType)
        }

       // Both text listeners end in the same recomputation; the text passed to them is not used.
       RxViews.bindTextChange(bindingView.categoryInput, this) { onShlxTextChanged(this,it) }
       RxViews.bindTextChange(bindingView.categoryText, this) { onJylbTextChanged(this, it) }

        // 下一步按钮
        RxViews.bindClick(bindingView.tvNext, 1000, context as? LifecycleOwner) {
            // 保存草稿
            viewModel.saveDraft()
            // 跳转到下一页
            Navigation.findNavController(bindingView.root)
                .navigate(R.id.action_fragmentDp_to_fragmentZz, null)
        }
       
    }


    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        // Runs the match check once at setup only when both compType and classification already
        // hold values, e.g. when a saved draft has been loaded into the view model.
        if( viewModel.submitInfoLiveData.value?.merchantInfo?.compType?.isNotEmpty() == true
            && viewModel.submitInfoLiveData.value?.merchantInfo?.classification?.isNotEmpty() == true
        ) {
            // 检查商户类型匹配
            checkMerchantStatus()
        }
    }
    override fun initViewModel() {
        // Scoping to requireActivity gives this fragment the same SubmitViewModel instance as the
        // host activity, so saveDraft and later steps see the choices made here.
        viewModel = ViewModelProvider(requireActivity())[SubmitViewModel::class.java]
    }

    // 商户类型文本变化
    private fun onShlxTextChanged(dp: FragmentStallUpgradeDp, it: CharSequence) {
        // 更新下一步按钮状态
        updateNextButtonState()
    }

    // 经营类别文本变化  
    private fun onJylbTextChanged(dp: FragmentStallUpgradeDp, it: CharSequence) {
        // 更新下一步按钮状态
        updateNextButtonState()
    }
    private fun updateNextButtonState() {
        // 判断两个字段是否都不为空（已选择）
        val hasShlx = !bindingView.categoryInput.text.isNullOrEmpty()
        // Next depends only on what the two fields display; both are filled by setText in
        // onActivityResult and onTypeMessage.
        val hasJylb = !bindingView.categoryText.text.isNullOrEmpty()
        // 两个都有内容时启用下一步按钮，否则禁用
        bindingView.tvNext.isEnabled = hasShlx && hasJylb
    }

    /**
     * 检查商户状态
     * 根据商户类型检查行业经营信息匹配
     */
    private fun checkMerchantStatus() {
        // Sends the current compType and classification to the view model; the callbacks below
        // drive the loading dialog and the error tip.
        viewModel.checkIndustryMatch(viewModel.submitInfoLiveData.value?.merchantInfo?.compType,
            viewModel.submitInfoLiveData.value?.merchantInfo?.classification, object : SubmitViewModel.IndustryCallback {
                override fun onStart() {
                    LoadingDialog.show(activity)
                }

                override fun onFinish() {
                    LoadingDialog.close()
                }

                override fun onResult(matched: Boolean) {
                    // The error tip is shown only when the view model reports no match.
                    bindingView.categoryErrorTip.visibility =
                        if (matched) View.GONE else View.VISIBLE
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {

            when (requestCode) {
                // Matches the request code passed to SubmitNavigator.openBusinessCategory in the
                // category click handler.
                4099 -> {
                    // 选择商户类别返回
                    val categoryInfo: PayCodeApplyBean.Text = data.getSerializableExtra("key_business_category_info") as PayCodeApplyBean.Text
                    // 更新ViewModel中的经营类别
                    viewModel.setCategory(categoryInfo)
                    // 显示行业类别
                    bindingView.categoryText.setText(categoryInfo.firstCategoryName + " " + categoryInfo.secondCategoryName + " " + categoryInfo.thirdCategoryName)
                    // Choosing a new category hides the error tip without running the match check
                    // again.
                    bindingView.categoryErrorTip.visibility = View.GONE
                }

            }
        }
    }

    // 接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeMessage(event: EventMessage<*>) {
        // Events with any other code are ignored here.
        if (event.code == 66667) {
            // 接收商户类型选择事件
            val typeStr = event.data as String

            // Any string other than ENTERPRISE's value, including an unknown one, maps to
            // INDIVIDUAL.
            val type = if (TypeBean.ENTERPRISE.value == typeStr) {
                TypeBean.ENTERPRISE
            } else {
                TypeBean.INDIVIDUAL
            }

            // The field shows the enum constant's name, while the view model stores its value;
            // setText also fires the text listener, so the Next state is recomputed.
            bindingView.categoryInput.setText(type.name)
            // The null-safe chain skips the write when the LiveData holds no value or no
            // merchantInfo.
            viewModel.submitInfoLiveData.value?.merchantInfo?.compType = type.value
            // 检查商户类型与行业类别的匹配
            if (!TextUtils.isEmpty(viewModel.submitInfoLiveData.value?.merchantInfo?.classification)) {
                // Re-checks the match only when a classification has already been chosen, since
                // the type alone cannot be matched.
                checkMerchantStatus()
            }

            // Update step labels in activity
            (activity as StallUpgradeActivity).updateStepLabels()

        }
    }

}
