/*
 * Shows a paged list of poster items from PosterOtherViewModel in a RecyclerView inside a
 * SmartRefreshLayout. initData asks for the first page, and each load-more pull asks for another.
 * The hasMore observer then ends the load-more animation, turns further loading on or off, and
 * redraws the adapter. The adapter is bound to the view model's shared posters list. Tapping an
 * item's posterDetail view opens a web route using that item's hdlj as the url. Resume and pause
 * each log an analytics event, and the pause event also carries the source extra.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RefreshListBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.PosterOtherBean
import com.quaravel.lanzhi.mvp.viewmodel.PosterOtherViewModel
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 别人的海报列表
 */
class ZhiDaoPosterOtherActivity : BaseDataBindingCoroutineScopeActivity<PosterOtherViewModel, RefreshListBaseBinding>() {

    /**
     * Starts empty, but becomes null if the intent has no "source" extra; it is sent with the
     * pause event.
     */
    private var source: String? = ""

    private val adapter: OtherPosterAdapter by lazy {
        OtherPosterAdapter()
    }

    override fun initView() {
        setTitleText("别人的海报")
        source = intent.getStringExtra("source")
        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.adapter = adapter
        }
        // The adapter shows the view model's posters list itself, which each load fills.
        adapter.setNewData(viewModel.posters)
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_zhidao_poster_other_empty, null)
        // Shown in place of rows while the posters list is empty.
        adapter.setEmptyView(view)
    }

    override fun initListeners() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).let {
            it.setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
                viewModel.getOtherPoster()
            })
        }
        // getItem may return null, in which case the route receives a null url.
        adapter.setOnItemChildClickListener { _, _, position ->
            RouterUtils.buildPostcard("/app/LanzhiWebActivity").withString(
                "url", adapter.getItem(position)?.hdlj
            ).withBoolean("key_intent_data", false).navigation()
        }
    }

    override fun initData() {
        viewModel.getOtherPoster()
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) {
            onRefreshStateChanged(it)
        }
    }

    private fun onRefreshStateChanged(it: Boolean) {
        // Ends the load-more animation before deciding whether another pull is allowed. When it is
        // false, no further pages are requested.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(it)
        // The list is shared rather than handed over anew, so a full redraw is what makes newly
        // loaded items appear.
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_zhidao_poster_other
    }

    override fun onResume() {
        super.onResume()
        AnalysisLogger.trackEvent("003", "0041")
    }

    override fun onPause() {
        AnalysisLogger.trackEventWithDesc("003", "0041", source)
        super.onPause()
    }

    inner class OtherPosterAdapter : BaseQuickAdapter<PosterOtherBean, BaseViewHolder>(R.layout.item_zhidao_poster_other) {
        init {
            // Registers posterDetail so the child click listener set in initListeners fires for
            // it.
            addChildClickViewIds(R.id.posterDetail)
        }

        override fun convert(holder: BaseViewHolder, item: PosterOtherBean) {
            bindPoster(holder, item)
        }

        protected fun bindPoster(holder: BaseViewHolder, bean: PosterOtherBean?) {
            ImageLoader.loadImageOriginal(context, bean?.hdturl, holder.getView<ImageView>(R.id.posterImage))
            holder.setText(R.id.posterTitle, bean?.bt)
            holder.setText(R.id.posterTime, bean?.hdsj)
            // The stamp shows only when bs is exactly "1". A null bean gives null != "1", which is
            // true, so the stamp is hidden.
            holder.setGone(R.id.stickStamp, bean?.bs != "1")
        }
    }
}
