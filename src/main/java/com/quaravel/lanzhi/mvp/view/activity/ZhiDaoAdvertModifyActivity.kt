/*
 * Shows one promotion's details from LanzhiAdvertiseViewModel through data binding, loading them
 * in initData and reloading them when event 2014 arrives. The user can end the promotion or go to
 * the promotion chooser. Ending it goes through a confirmation dialog and then verifyAdvertise,
 * whose callback posts event 2006, shows a toast and closes the page. Event 2012 also closes the
 * page, and the "source" extra read in initView is sent with the analytics event in onPause.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.AdvertiseItemBaseBinding
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiAdvertiseViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 海报推广详情
 */
class ZhiDaoAdvertModifyActivity : BaseDataBindingCoroutineScopeActivity<LanzhiAdvertiseViewModel, AdvertiseItemBaseBinding>() {
    /**
     * Stays an empty string until initView replaces it with the "source" intent extra, which may
     * be null; onPause is the only reader.
     */
    private var source: String? = ""

    /**
     * 下架推广活动
     */
    private fun takeDownAdvert() {
        // The event, toast and finish run only inside the callback, so the page stays open unless
        // verifyAdvertise calls it back.
        viewModel.verifyAdvertise(this) {
            // Posted before finish() with a null payload, so subscribers learn of the takedown
            // while this page is still alive.
            EventBus.getDefault().post(EventMessage<Nothing>(2006, null))
            ToastUtils.showToast(R.string.poster_dialog_undercarriage_success)
            finish()
        }
    }


    /**
     * 处理事件消息：关闭页面或重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        when (event.code) {
            2012 -> finish()
            // Reruns initData, so loadAdvertise fetches the data again and the bound views
            // refresh.
            2014 -> initData()
        }
    }

    override fun initView() {
        setTitleText("海报推广")
        // The binding needs a lifecycle owner before LiveData in the layout can push updates to
        // the views.
        bindingView.lifecycleOwner = this
        bindingView.advertise = viewModel
        source = intent.getStringExtra("source")
    }

    override fun initData() {
        viewModel.loadAdvertise(this)
    }

    override fun initListeners() {
        // This view opens the chooser directly, while titleView first checks for posters through
        // showPosterRequiredDialog.
        RxViews.bindClick(bindingView.descriptionView, this) {
            openAdvertChoose()
        }
        RxViews.bindClick(bindingView.undercarriageView, this) {
            showTakeDownDialog()
        }
        RxViews.bindClick(bindingView.titleView, this) {
            showPosterRequiredDialog()
        }

    }

    private fun openAdvertChoose() {
        ZhiDaoAdvertChooseActivity.start(this)
    }

    private fun showTakeDownDialog() {
        // If no advertise data has loaded yet, the result is null and counts as non-market, so the
        // generic confirmation is shown.
        if (viewModel.advertiseLiveData.value?.isMarket() == true) {
            // Fills the dialog text: with hdbt "Spring" the message names Spring, and with a null
            // or empty hdbt it names "当前".
            val mt = if (viewModel.advertiseLiveData.value?.hdbt.isNullOrEmpty()) {
                "当前"
            } else {
                viewModel.advertiseLiveData.value?.hdbt
            }
            SmartDialog.with(getActivity(), "结束推广则视为退出${mt}活动，是否确定结束推广？")
                .setTitle("提示")
                .setMessageTextColor(resources.getColor(R.color.text_black))
                .setPositive(R.string.poster_dialog_undercarriage_market_negative) {
                    it.dismiss()
                    // The dialog is dismissed before the request starts, so a slow request leaves
                    // no dialog on screen.
                    takeDownAdvert()
                }
                .setNegative(R.string.cancel) {
                    it.dismiss()
                }.show()

        } else {
            SmartDialog.with(getActivity(), R.string.poster_dialog_undercarriage_confirm)
                .setTitle("提示")
                .setMessageTextColor(resources.getColor(R.color.text_black))
                .setPositive(R.string.poster_dialog_undercarriage_market_negative) {
                    it.dismiss()
                    takeDownAdvert()
                }
                .setNegative(R.string.cancel) {
                    it.dismiss()
                }.show()
        }
    }

    /**
     * 已有海报时进入推广选择，否则提示先张贴海报
     */
    private fun showPosterRequiredDialog() {
        // The callback gets a Boolean: true opens the chooser, and false offers to create a poster
        // instead.
        viewModel.checkPosterList(this) {
            if (it) {
                ZhiDaoAdvertChooseActivity.start(this)
            } else {
                SmartDialog.with(getActivity())
                    .setTitle("提示")
                    .setMessage("需要先张贴消费者可见的海报才可以进行推广哦～")
                    .setMessageTextColor(resources.getColor(R.color.text_black))
                    .setPositive(R.string.lanzhi_poster_add_now) {
                        it.dismiss()
                        // Opens the poster screen with null as its second argument.
                        ZhiDaoPosterActivity.start(this, null)
                    }
                    .setNegative(R.string.cancel) {
                        it.dismiss()
                    }.show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_zhidao_advert_modify
    }

    override fun onResume() {
        super.onResume()
        AnalysisLogger.trackEvent("003", "0042")
    }

    override fun onPause() {
        // Sends the same ids as onResume plus source, before super.onPause runs.
        AnalysisLogger.trackEventWithDesc("003", "0042", source)
        super.onPause()
    }
}
