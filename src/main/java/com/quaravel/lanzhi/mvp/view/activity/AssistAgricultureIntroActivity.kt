package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RefreshListBinding
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjBean
import com.quaravel.lanzhi.mvp.viewmodel.AssistAgricultureViewModel
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews

class AssistAgricultureIntroActivity : BaseDataBindingCoroutineScopeActivity<AssistAgricultureViewModel, RefreshListBinding>() {
    companion object {
        fun start(context: Context, tjBean: AgricTjBean) {
            val intent = Intent(context, AssistAgricultureIntroActivity::class.java)
            intent.putExtra("key_data", tjBean)
            context.startActivity(intent)
        }
    }

    private val tjBean: AgricTjBean? by lazy {
        // as? gives null for a missing or mismatched extra instead of throwing.
        intent?.getSerializableExtra("key_data") as? AgricTjBean
    }

    private val adapter by lazy { StringAdapter() }

    override fun getLayoutId2(): Int = R.layout.activity_assist_agriculture_intro_layout

    override fun initView() {
        if (tjBean == null) {
            // finish() does not return, so the rest of initView still runs, and later uses of
            // tjBean must stay null-safe.
            finish()
        }
        setTitleText("推荐办理${tjBean?.zbt ?: ""}")
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = adapter

        bindingView.leftCoverText.text = "推荐办理${tjBean?.zbt ?: ""}流程"
    }

    override fun initData() {
        RxViews.bindClick(bindingView.titleText, this) {
            onSubmitClick()
        }
    }

    private fun onSubmitClick() {
        AssistAgricultureSubmitActivity.Launcher.start(this, tjBean)
        // Finishing after the launch means going back from the submit screen skips this intro.
        finish()
    }

    override fun initListeners() {
        super.initListeners()
        loadDetail()
    }

    private fun loadDetail() {
        viewModel.getAssistTjDetail(tjBean?.znxmxh ?: "") {
            // Stops the refresh indicator whatever the result, since the data may be null.
            bindingView.refreshLayout.finishRefresh()
            ImageLoader.loadImageWithResource(
                it?.tpUrl ?: "",
                bindingView.imageView,
                R.color.common_gray
            )

            // Steps arrive '#'-separated; number them from 1
            val strings = mutableListOf<String>()
            // For "a#b" the rows become "1.a" and "2.b"; an empty string gives one row "1.", and a
            // null znxmjs clears the list.
            it?.znxmjs?.split("#")?.forEachIndexed { index, s ->
                strings.add("${index + 1}.$s")
            }
            adapter.setList(strings)
        }
    }

    inner class StringAdapter: BaseQuickAdapter<String, CustomViewHolder>(R.layout.item_string) {
        override fun convert(holder: CustomViewHolder, item: String) {
            holder.setText(R.id.tvString, item)
        }
    }
}
