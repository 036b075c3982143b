/*
 * Shows a paged list of member card charge records, with four toggle filters and a search box that
 * moves up into the toolbar as the page scrolls. A caller opens it through Launcher.start, and
 * initView copies that call's two extras into the view model's dateType and startDate before
 * initData runs the first load. The first load, load-more and every filter tap all call
 * viewModel.loadData. The view model's hasMore LiveData drives onDataLoaded, which closes the
 * loading dialog, refreshes the adapter and sets the footer, while its isEmpty LiveData hides or
 * shows the search box and filter group.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.FrequencyFilterBinding
import com.quaravel.lanzhi.mvp.adapter.StoreMemberChargeAdapter
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardChargeListViewModel
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MemberCardChargeListActivity : BaseDataBindingCoroutineScopeActivity<StoreMemberCardChargeListViewModel, FrequencyFilterBinding>() {

    companion object Launcher {
        /**
         * The extras are stored under the keys "lx" and "id", the same keys initView reads back.
         */
        fun start(context: Context, lx: String, id: String) {
            val intent = Intent(context, MemberCardChargeListActivity::class.java)
            intent.putExtra("lx", lx)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy {
        StoreMemberChargeAdapter()
    }


    override fun getLayoutId(): Int = R.layout.activity_store_member_card_charge_list

    override fun initView() {
        // A missing "lx" extra falls back to "D", and a missing "id" extra falls back to an empty
        // string.
        viewModel.dateType = intent.getStringExtra("lx") ?: "D"
        viewModel.startDate = intent.getStringExtra("id") ?: ""

        bindingView.recyclerView.adapter = adapter
        // The adapter gets the view model's items list here and no other list afterwards, so the
        // notifyDataSetChanged in onDataLoaded shows whatever loadData has put into that list.
        adapter.setNewData(viewModel.items)
    }

    override fun initData() {
        viewModel.loadData(true)
    }

    override fun initListeners() {
        // Only load-more is wired here and it calls loadData(false), while the first load and
        // every filter change call loadData(true).
        bindingView.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        bindingView.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        bindingView.backImage.setOnClickListener { view -> onBackClick(view) }
        RxViews.bindClick(bindingView.searchView, this) {
            onSearchClick()
        }

        bindingView.frequencyLow.setOnClickListener { view -> onFilter2Click(view) }
        bindingView.frequencyHigh.setOnClickListener { view -> onFilter3Click(view) }
        bindingView.quotaHigh.setOnClickListener { view -> onFilter0Click(view) }
        bindingView.quotaLow.setOnClickListener { view -> onFilter1Click(view) }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadData(false)
    }

    // Fades the title out and moves the search box up into the toolbar while scrolling
    private fun onScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val context = this@MemberCardChargeListActivity
        // tt is the scroll distance in pixels over which the header animates: the back image's
        // height plus 46dp.
        val tt = bindingView.backImage.height + ScreenUtils.dpToPx(context, 46f)
        if (scrollY > tt) {
            bindingView.titleText.alpha = 0f
            bindingView.searchView.apply {
                val lp = bindingView.searchView.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = ScreenUtils.dpToPx(context, 4f)
                lp.leftMargin = ScreenUtils.dpToPx(context, 50f)
                layoutParams = lp
            }
        } else {
            // ratio runs from 1 at the top down to 0 at tt. For example, with tt = 238px and
            // scrollY = 119, ratio is 0.5, so title alpha is 0.5, the top margin is 29dp and the
            // left margin is 32.5dp.
            val ratio = 1F - (scrollY / tt.toFloat())
            bindingView.titleText.alpha = ratio
            bindingView.searchView.apply {
                val lp = bindingView.searchView.layoutParams as ViewGroup.MarginLayoutParams
                // At ratio 0 these give 4dp and 50dp, the same margins the docked branch sets, so
                // the search box does not jump when scrollY crosses tt.
                lp.topMargin = ScreenUtils.dpToPx(context, 4 + (50 * ratio))
                lp.leftMargin = ScreenUtils.dpToPx(context, 15 + ((1F - ratio) * 35))
                layoutParams = lp
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSearchClick() {
        MemberCardChargeSearchActivity.start(this, viewModel.dateType)
    }

    /**
     * Tapping the active filter again clears queryDate and the radio group's check, and tapping
     * any other filter sets its own code, so only one code is held at a time. The codes are
     * frequencyLow "2", frequencyHigh "3", quotaHigh "0" and quotaLow "1".
     */
    private fun onFilter2Click(view: View) {
        if (viewModel.queryDate == "2") {
            viewModel.queryDate = ""
            bindingView.radioGroup.clearCheck()
        } else {
            viewModel.queryDate = "2"
        }
        // This dialog is closed in onDataLoaded when hasMore next emits.
        LoadingDialog.show(this)
        viewModel.loadData(true)
    }

    private fun onFilter3Click(view: View) {
        if (viewModel.queryDate == "3") {
            viewModel.queryDate = ""
            bindingView.radioGroup.clearCheck()
        } else {
            viewModel.queryDate = "3"
        }
        LoadingDialog.show(this)
        viewModel.loadData(true)
    }

    private fun onFilter0Click(view: View) {
        if (viewModel.queryDate == "0") {
            viewModel.queryDate = ""
            bindingView.radioGroup.clearCheck()
        } else {
            viewModel.queryDate = "0"
        }
        LoadingDialog.show(this)
        viewModel.loadData(true)
    }

    private fun onFilter1Click(view: View) {
        if (viewModel.queryDate == "1") {
            viewModel.queryDate = ""
            bindingView.radioGroup.clearCheck()
        } else {
            viewModel.queryDate = "1"
        }
        LoadingDialog.show(this)
        viewModel.loadData(true)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem yields null for a position with no item, and the tap is then ignored.
        val item = this.adapter.getItem(position) ?: return
        MemberChargedDetailActivity.start(this, item)
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) { hasMore ->
            onDataLoaded(hasMore)
        }

        viewModel.isEmpty.observe(this) { hide ->
            onLoadingVisibilityChanged(hide)
        }
    }

    private fun onDataLoaded(hasMore: Boolean) {
        LoadingDialog.close()
        bindingView.smartRefreshLayout.finishLoadMore()
        // Turning load-more off when hasMore is false stops the refresh layout from asking for
        // further pages.
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        adapter.notifyDataSetChanged()
        adapter.setEmptyView(R.layout.empty_store_member_charge)
        // When no pages remain, an end-of-list footer is inflated and set. Otherwise every footer
        // is removed, so the footer does not show while more pages can load.
        if (!hasMore) {
            val view = LayoutInflater.from(this).inflate(R.layout.footer_store_member_card_detail, null)
            adapter.setFooterView(view)
        } else {
            adapter.removeAllFooterView()
        }
    }

    private fun onLoadingVisibilityChanged(hide: Boolean) {
        // hide carries the isEmpty value, so an empty result hides both the search box and the
        // filter group.
        if (hide) {
            bindingView.searchView.visibility = View.GONE
            bindingView.radioGroup.visibility = View.GONE
        } else {
            bindingView.searchView.visibility = View.VISIBLE
            bindingView.radioGroup.visibility = View.VISIBLE
        }
    }

}
