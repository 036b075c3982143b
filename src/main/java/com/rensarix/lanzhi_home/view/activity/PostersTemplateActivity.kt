/*
 * Shows poster templates fetched through the view model in a single-column pull-to-refresh list.
 * Tapping a template returns its zpUrl and zpid to the calling screen as extras "img_url" and
 * "img_id" with result code 0, then closes this screen. The first load runs from initListeners,
 * and each pull-to-refresh loads again. Success and failure both replace dataList, push it to the
 * adapter and stop the refresh spinner.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.PostersTemplateInfo
import com.rensarix.lanzhi_home.databinding.RecyclerRefreshBindingBase
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PostersTemplateActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, RecyclerRefreshBindingBase>() {
    companion object {}

    private var adapter: BaseQuickAdapter<PostersTemplateInfo.PTemplateBean, BaseViewHolder>? = null
    /**
     * The adapter's backing items: each load clears it and refills it, then passes it to setList.
     */
    val dataList: MutableList<PostersTemplateInfo.PTemplateBean> = ArrayList()
    override fun getLayoutId(): Int { return R.layout.activity_posters_template }
    override fun initView() { setTitleText("海报模板")
        adapter = KotlinAdapter.KotlinAdapterBuilder<PostersTemplateInfo.PTemplateBean>(R.layout.item_posters_template_layout)
            .bindItem { holder, data -> ImageLoader.loadImage(this@PostersTemplateActivity, data.zpUrl, holder.getView<ImageView>(R.id.img), R.drawable.bg_desk_0dp) }
            .setItemClick { _, data -> val intent = Intent(); intent.putExtra("img_url", data.zpUrl); intent.putExtra("img_id", data.zpid); setResult(0, intent); finish() }.build()
        bindingView!!.recyclerView.adapter = adapter
        val context = this@PostersTemplateActivity
        // The layout is inflated with no parent so the adapter can show it whenever the list is
        // empty, including after a failed load.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_template, null)
        adapter?.setEmptyView(emptyView)
        bindingView!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // Load-more is off, so onLoadMore only ends its animation if it is ever triggered.
        bindingView!!.smartRefreshLayout.setEnableLoadMore(false)
        bindingView!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener { override fun onLoadMore(refreshLayout: RefreshLayout) { bindingView!!.smartRefreshLayout.finishLoadMore() }
            override fun onRefresh(refreshLayout: RefreshLayout) { loadData() } })
    }
    override fun initData() { }
    /**
     * The first fetch starts here, after the base class has set up the views from initView.
     */
    override fun initListeners() { super.initListeners(); loadData() }
    fun loadData() {
        viewModel.loadPosterTemplates({ result ->
            dataList.clear()
            // A null result or a null dataList gives an empty list, so the empty view shows.
            dataList.addAll(result?.dataList ?: emptyList())
            adapter?.setList(dataList)
            bindingView!!.smartRefreshLayout.finishRefresh()
        }, { _, _ ->
            dataList.clear()
            // On failure the old items are dropped rather than kept.
            adapter?.setList(dataList)
            bindingView!!.smartRefreshLayout.finishRefresh()
        })
    }
}
