/*
 * Shows a store's message history under a collapsing header that offers six fixed message types in
 * a three-column grid. Tapping a type opens SendStoreMessageActivity with that type's cjlx value,
 * and tapping a message opens StoreMessageDetailsActivity with its bean. The first page is
 * requested through the presenter on every onResume and on pull-to-refresh, and it replaces the
 * list. Load-more passes the current item count to the presenter and appends what comes back.
 * Paging stays enabled only while pages bring data; a null or empty result turns it off until the
 * next successful first-page load turns it back on.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.adapter.StoreMessageAdapter
import com.quaravel.lanzhi.mvp.adapter.StoreMessageTypeAdapter
import com.quaravel.lanzhi.mvp.presenter.StoreMessageListPresenter
import com.quaravel.lib_bean.bean.StoreMessageTypeBean
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class StoreMessageListActivity : BaseActivity<StoreMessageListPresenter>() {

    companion object

    /**
     * Built on first access in initViews; onDone replaces its rows, load-more appends to them, and
     * its data size is the count sent with each next-page request.
     */
    private val messageAdapter: StoreMessageAdapter by lazy {
        StoreMessageAdapter()
    }

    private val typeAdapter: StoreMessageTypeAdapter by lazy {
        StoreMessageTypeAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_message
    }

    override fun initArguments() {
        // The presenter calls in this class rely on the presenter created here.
        presenter = StoreMessageListPresenter()
    }


    override fun initViews() {
        //设置状态栏
        val titleLayout = findViewById<RelativeLayout>(R.id.titleLayout)
        // Pushes the title bar down by the status bar height, because the screen draws under a
        // transparent status bar.
        titleLayout.layoutParams = (titleLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = StatusBarUtils.getStatusBarHeight(this@StoreMessageListActivity)
        }
        //消息类型背景高度
        findViewById<AppCompatImageView>(R.id.ivMessageTypeBg).minimumHeight =
            StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 180f)

        //折叠偏移监听
        findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }

        //消息列表
        findViewById<RecyclerView>(R.id.rv_message).adapter = messageAdapter
        //消息类型
        findViewById<RecyclerView>(R.id.rvMessageTypeList).apply {
            // With three columns, the six fixed types fill exactly two rows.
            layoutManager = GridLayoutManager(this@StoreMessageListActivity, 3)
            adapter = typeAdapter
        }
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            onTypeItemClick(adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.rvMessageTypeList).visibility = View.VISIBLE
        // The types are fixed here, not fetched; each bean takes a label and a code from "1" to
        // "6" as its second argument.
        var list: MutableList<StoreMessageTypeBean> = mutableListOf()
        list.add(StoreMessageTypeBean("店铺上新","1"))
        list.add(StoreMessageTypeBean("活动提醒","2"))
        list.add(StoreMessageTypeBean("会员优惠发布","3"))
        list.add(StoreMessageTypeBean("新客邀约","4"))
        list.add(StoreMessageTypeBean("老客复购","5"))
        list.add(StoreMessageTypeBean("会员储值提醒","6"))
        typeAdapter.setNewInstance(list)


    }

    /**
     * 添加动画效果
     * 含义说明
     *
     * maxOffset 最多能够偏移的值
     * totalScrollRange AppBarLayout中要折叠的View可以滑动的最大高度
     * verticalOffset 实时偏移值
     * RefreshLayout通过设置LayoutParams中的topMargin属性来不断的与AppBarLayout中的背景图像保持一致。
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        val maxOffset = ScreenUtils.dpToPx(this,25F)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val layoutParams = refreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so the
        // margin slides from -maxOffset to 0. For example, with a range of 300px, maxOffset 75px
        // and an offset of -150, the result is -75*150/300 = -37 after integer truncation.
        // Multiplying before dividing keeps that precision.
        layoutParams.topMargin = -maxOffset * (verticalOffset + totalScrollRange) / totalScrollRange
        refreshLayout.layoutParams = layoutParams
    }

    /**
     * 消息类型item点击
     */
    private fun onTypeItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getItemOrNull gives null for a position outside the list. Then, or when cjlx is null,
        // the type falls back to SendStoreMessageActivity.TYPE_MEMBER.
        val item = typeAdapter.getItemOrNull(position)
        SendStoreMessageActivity.startActivity(
            this,item?.cjlx?:SendStoreMessageActivity.TYPE_MEMBER)

    }

    /**
     * 获取第一页消息，并更新页面
     */
    fun onDone() {
        // The callback gets the page result or null. The refresh indicator is stopped first, so it
        // ends whatever the outcome.
        presenter.loadFirstPage {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            // The empty layout is attached only once the first load has finished, so the screen
            // does not show it while data is still being requested.
            if (!messageAdapter.hasEmptyView()) {
                messageAdapter.setEmptyView(R.layout.layout_empty_store_message)
            }
            // A non-null page re-enables load-more, which an exhausted or failed earlier load may
            // have disabled. A null result clears the list and stops paging.
            if (it != null) {
                messageAdapter.setNewData(it.dataList)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            } else {
                messageAdapter.setNewData(null)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            }
        }
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<ImageView>(R.id.iv_back), this) { onBackClick() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    onDone()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Sends the number of rows already shown, so each request follows on from what
                    // the list holds.
                    presenter
                        .loadNextPage(messageAdapter.data.size){
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                            if (it != null) {
                                val dataList = it.dataList
                                // An empty or missing page is treated as the end of the data, so
                                // load-more stays off until onDone succeeds again.
                                if (dataList != null && dataList.isNotEmpty()) {
                                    messageAdapter.addData(dataList)
                                } else {
                                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                                }
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                            }
                        }
                }
            })
        messageAdapter.setOnItemClickListener { adapter, view, position ->
            onMessageItemClick(adapter, view, position)
        }
    }

    /**
     * 返回
     */
    private fun onBackClick() {
        finish()
    }

    /**
     * 消息列表item点击
     */
    private fun onMessageItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row comes from the adapter given to the listener, which is messageAdapter, and is
        // handed whole to the details screen.
        val item = adapter.getItem(position) as MemberPosterMessageInfo.MemberPosterMessageBean
        StoreMessageDetailsActivity.start(this, item)
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }


    /**
     * Replaces the base styling with ImmersionBar, giving dark status-bar icons and
     * fitsSystemWindows. Any exception is only printed, so the screen still opens.
     */
    override fun setStatusBarColor(statusColor: Int) {
        try {
            immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the first page is reloaded on first display and again
        // after returning from the send or details screens.
        onDone()
    }


}
