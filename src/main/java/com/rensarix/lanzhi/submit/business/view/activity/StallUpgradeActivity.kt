/*
 * Hosts a multi-step stall upgrade form as a navigation graph, with a progress view above it
 * showing step labels and the current step. The view model is built through a factory given "1"
 * and marked as submitted. Back first steps back through the graph; at the first step it asks
 * whether to keep the edits, saving a draft or resetting agreements before closing. Destination
 * changes drive the title and progress index. Activity results are forwarded to the visible
 * fragments in the nav host.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.ocr.OcrManager
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.api.SubmitViewModelFactory
import com.rensarix.lanzhi.submit.databinding.ProgressLineBinding
import com.rensarix.lib_widget.dialog.SmartDialog

class StallUpgradeActivity : BaseDataBindingCoroutineScopeActivity<SubmitViewModel, ProgressLineBinding>() {

    /**
     * Both are assigned in initView, and back handling, the destination listener and result
     * forwarding all read them, so they must not run before initView.
     */
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment

    /**
     * Rebuilt from scratch on every updateStepLabels call.
     */
    private val labels = mutableListOf<String>()

    override fun getLayoutId(): Int =
        R.layout.activity_submit_stall_update

    /**
     * Replaces the default view model creation so the factory receives "1".
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            SubmitViewModelFactory("1")
        ).get(SubmitViewModel::class.java)
        viewModel.submitted = true
    }

    /**
     * Routes the toolbar back image through onBackPressed so it gets the same step-back and
     * confirm-dialog behaviour.
     */
    override fun bindBackButton() {
        RxViews.bindClick(
            getActivity().findViewById<ImageView>(com.quaravel.libs.common.R.id.img_back),
            1000L,
            this
        ) { onBackPressed() }
    }

    override fun onBackPressed() {
        // popBackStack returns false when there is nothing to pop, which happens on the first
        // step; only then does the keep-edits dialog appear.
        if (!navController.popBackStack()) {
            // The dialog cannot be cancelled, so the user must choose keep or discard; both
            // choices close the activity.
            SmartDialog.with(this)
                .setMessage("是否保留此次编辑？")
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setCancelable(false)
                .setPositive(R.string.submit_baoliu) {
                    it.dismiss()
                    viewModel.saveDraft()
                    finish()
                }.setNegative(R.string.submit_no_baoliu) {
                    it.dismiss()
                    viewModel.resetAgreements()
                    finish()
                }.show()
        }
    }

    override fun initView() {
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        navController = Navigation.findNavController(this, R.id.main_host_fragment)
        // The graph is set here in code; the destination listener added in initData depends on it.
        navController.setGraph(R.navigation.navigation_submit_stall_upgrade)

        OcrManager.getInstance(this).initOcr()

        updateStepLabels()
    }

    override fun initData() {
        navController.addOnDestinationChangedListener { _, destination,
                                                        _ ->
            when (destination.id) {
                // Each destination maps to a fixed title and a fixed progress index from 0 to 3.
                R.id.fragmentDp -> {
                    setTitleText("店铺信息")
                    bindingView.progressView.setProgress(0)
                }
                R.id.fragmentZz -> {
                    setTitleText("证照信息")
                    bindingView.progressView.setProgress(1)
                }
                R.id.fragmentZh -> {
                    setTitleText("账户信息")
                    bindingView.progressView.setProgress(2)
                }
                R.id.fragmentQr -> {
                    setTitleText("信息确认页")
                    bindingView.progressView.setProgress(3)
                }
            }
        }
    }

    /**
     * Builds the step labels from the company type. Enterprise gets four steps (店铺, 证照, 账户, 确认)
     * and any other type gets three, without 账户. The progress is then reset to the first step.
     */
    fun updateStepLabels() {
        labels.clear()
        labels.add("店铺")
        labels.add("证照")
        // Before submit info is loaded the value is null, which counts as non-enterprise and gives
        // three labels.
        if (viewModel.submitInfoLiveData.value?.merchantInfo?.compType == TypeBean.ENTERPRISE.value) {
            labels.add("账户")
        }
        labels.add("确认")
        bindingView.progressView.setLabels(labels)
        bindingView.progressView.setProgress(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only child fragments that are currently visible receive the result, so hidden back-stack
        // fragments never handle it.
        navHostFragment.childFragmentManager.fragments.forEach {
            if (it.isVisible) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
