package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DeviceListBinding
import com.quaravel.lanzhi.mvp.adapter.AgricHomeAdapter
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjBean
import com.quaravel.lanzhi.mvp.viewmodel.AssistAgricultureViewModel
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews

class AssistAgricultureActivity : BaseDataBindingCoroutineScopeActivity<AssistAgricultureViewModel, DeviceListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AssistAgricultureActivity::class.java))
        }
    }

    private val adapter by lazy { AgricHomeAdapter() }

    override fun getLayoutId2(): Int = R.layout.activity_assist_agriculture_layout

    override fun initView() {
        setTitleText("助农")
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as AgricTjBean
            AssistAgricultureIntroActivity.start(this, bean)
        }
        // A row tap opens the intro first, while a registered child-view click goes straight to
        // the submit screen.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as AgricTjBean
            AssistAgricultureSubmitActivity.Launcher.start(this, bean)
        }
    }

    override fun initData() {
        // Tapping the count opens the custom web page whose URL LjcUrlHelper supplies.
        RxViews.bindClick(bindingView.tipText, this) {
            openCustomWebView()
        }

        // The amount text also opens bonus details, filtered to task rewards.
        RxViews.bindClick(bindingView.titleText, this) {
            openBonusDetail()
        }
    }

    private fun openCustomWebView() {
        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
            .withString("url", LjcUrlHelper.getCustomWebUrl())
            .navigation()
    }

    private fun openBonusDetail() {
        RouterUtils.buildPostcard("/bonus/BonusDetailActivity")
            .withString("filterWords", "任务奖励")
            .navigation()
    }

    override fun initListeners() {
        super.initListeners()
    }


    override fun onResume() {
        super.onResume()
        // Loaded on every resume, not once in initData, so counts and the list refresh after
        // returning from the intro or submit screens opened below.
        loadHomeInfo()
    }

    private fun loadHomeInfo() {
        viewModel.getAssistAgricHome {
            ImageLoader.loadImageWithResource(
                it?.yhtx ?: "",
                bindingView.bannerImage,
                R.drawable.ic_assist_bank_def_head
            )
            bindingView.nameText.text = it?.wdmc ?: ""
            bindingView.tipText.text = it?.tjrs.toIntOrZero().toString()
            bindingView.titleText.text = StringUtils.formatTwoDecimals(it?.yhje)
            val dataList = it?.dataList ?: mutableListOf()
            // A null response or an empty list hides the content block; setList still runs, so old
            // rows are cleared.
            bindingView.llContent.isVisible = dataList.isNotEmpty()
            adapter.setList(dataList)
        }
    }
}
