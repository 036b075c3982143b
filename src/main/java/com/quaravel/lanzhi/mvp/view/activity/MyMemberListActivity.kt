/*
 * Shows the user's members in a RecyclerView with pull-to-refresh and paging, with
 * MyMemberListPresenter doing the loading. loadMembers fetches the first page on each onResume and
 * each pull-to-refresh, replacing the adapter data. onLoadMore appends further pages until an
 * empty page adds a footer and turns off load more. The refresh flag is passed to the first-page
 * load and cleared once its first result arrives.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.adapter.MyMemberListAdapter
import com.quaravel.lanzhi.mvp.presenter.MyMemberListPresenter
import com.quaravel.lib_bean.bean.lanzhi.MyMemberInfo
import com.quaravel.libs.common.base.BaseActivity
import com.rensarix.lanzhi_liuliang.ui.activity.CustomerDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_member.*

class MyMemberListActivity : BaseActivity<MyMemberListPresenter>() {
    // Starts true, so only the first loadFirstPage call gets refresh=true. After any result it
    // stays false for later calls, including pull-to-refresh.
    private var refresh = true

    private val adapter: MyMemberListAdapter by lazy {
        MyMemberListAdapter()
    }

    fun setRefresh(refresh: Boolean) {
        this.refresh = refresh
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_member
    }

    override fun initArguments() {
        presenter = MyMemberListPresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.my_member);
        findViewById<RecyclerView>(R.id.rv_menmber).adapter = adapter
    }

    fun loadMembers() {
        presenter.loadFirstPage(this, refresh) {
            setRefresh(false)
            refreshLayout.finishRefresh()

            // The empty view is attached once, on the first result, so it cannot show before any
            // data has been requested.
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.layout_empty_member_list)
            }

            // A non-empty first page replaces the data, removes any end footer left by an earlier
            // load-more and turns load more back on. An empty or null page clears the list, which
            // lets the empty view show, and turns load more off.
            if (!it.isNullOrEmpty()){
                adapter.setNewData(it.toMutableList())
                adapter.removeAllFooterView()
                refreshLayout.setEnableLoadMore(true)
            }else {
                adapter.setNewData(null)
                refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadMembers()
    }

    override fun onViewReady() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMembers()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No next page is requested while the list holds no data.
                if (adapter.data.isNullOrEmpty()) return
                presenter.loadNextPage {
                    this@MyMemberListActivity.refreshLayout.finishLoadMore()
                    if (!it.isNullOrEmpty()) {
                        adapter.addData(it)
                    } else {
                        // An empty or null next page marks the end. A footer is added and load
                        // more stays off until loadMembers gets a non-empty first page again.
                        val footerView: View =
                            LayoutInflater.from(this@MyMemberListActivity).inflate(R.layout.layout_footer_view, null)
                        adapter.addFooterView(footerView)
                        this@MyMemberListActivity.refreshLayout.setEnableLoadMore(false)
                    }
                }
            }
        })

        adapter.setOnItemClickListener { adapter, view, i ->
            val memberInfo = adapter.getItem(i) as MyMemberInfo
            // Opens the customer detail for the tapped member, passing empty strings for a null
            // userId or pjid along with the fixed "1" and "LWG" arguments.
            CustomerDetailActivity.start(this, memberInfo.userId ?: "", memberInfo.pjid ?: "", "1", "LWG")
        }
    }
}
