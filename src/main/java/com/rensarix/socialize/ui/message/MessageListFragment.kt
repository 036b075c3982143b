/*
 * Shows a paged, pull-to-refresh list of message summaries loaded through the view model and keeps
 * it in step with sticky bus events. loadData asks for a page by pageIndex and cursor; a refresh
 * resets paging and takes pageCount and cursor from the first response. Each page goes through
 * handleShowTime, which sets year and day headers and connecting-line flags from neighbouring
 * items before replacing or appending adapter data. Events 40002 and 40003 remove the matching
 * item and recompute headers over the whole list; initListener triggers the first load.
 */
package com.rensarix.socialize.ui.message

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.bean.MessageSimpleBean
import com.rensarix.socialize.bean.SocialEvent
import com.rensarix.socialize.databinding.SimpleRefreshListBaseBinding
import com.rensarix.socialize.ui.activity.SocializeMessageDetailActivity
import com.rensarix.socialize.ui.adapter.MessageSimpleAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListFragment : BaseFragment<SocializeViewModel, SimpleRefreshListBaseBinding>() {
    companion object {
        fun create() = MessageListFragment()
    }

    /**
     * Set only from a refresh response; paging stops once pageIndex passes it.
     */
    private var pageCount = 0
    /**
     * Next page to request; raised after every non-null response.
     */
    private var pageIndex = 1
    /**
     * Taken from the first page's response and sent unchanged with every later page.
     */
    private var cursor = ""

    private val adapter: MessageSimpleAdapter by lazy { MessageSimpleAdapter() }
    
    /**
     * Inflated once and reused; the hasFooterLayout check keeps it from being added twice.
     */
    private val footerView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_footer_view, null)
    }

    override fun getLayoutId(): Int = R.layout.fragment_socialize_mine

    override fun initObservers() {
        bindingView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bindingView.recyclerView.adapter = this@MessageListFragment.adapter
        
        this@MessageListFragment.adapter.setOnItemClickListener { _, _, position ->
            val itemBean = this@MessageListFragment.adapter.getItem(position)
            SocializeMessageDetailActivity.startWithSimple(requireContext(), itemBean)
        }
    }

    override fun initView() {
        bindingView.refreshLayout.setOnRefreshListener {
            // Load-more stays off during a refresh and is turned back on in loadData only if pages
            // remain.
            bindingView.refreshLayout.setEnableLoadMore(false)
            loadData(true)
        }
        
        bindingView.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun initListener() {
        super.initListener()
        loadData(true)
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage<*>) {
        // Views and context are only usable while the fragment is attached.
        if (!isAdded) {
            return
        }
        
        when (message.code) {
            40001 -> loadData(true)
            40002, 40003 -> {
                val event = message.data as? SocialEvent
                if (event != null && !TextUtils.isEmpty(event.xxid)) {
                    try {
                        val position = findPositionByXxid(event.xxid)
                        // Also filters the -1 returned when no item matches.
                        if (position >= 0 && position < adapter.data.size) {
                            adapter.removeAt(position)
                            // Removing an item changes its neighbours' headers and lines, so the
                            // whole list is recomputed.
                            refreshList()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    
    /**
     * Returns the first match; TextUtils.equals lets a null id match an item whose id is also
     * null.
     */
    private fun findPositionByXxid(xxid: String?): Int {
        adapter.data.forEachIndexed { index, item ->
            if (TextUtils.equals(xxid, item.xxid)) {
                return index
            }
        }
        return -1
    }
    
    // refresh = true starts again from the first page and replaces the list
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            pageCount = 1
            pageIndex = 1
            cursor = ""
        }

        val dpid = UserSession.getDpid()
        // A null result skips list updates but still falls through to finish the refresh or
        // load-more animation.
        viewModel.bossMessageList(dpid, pageIndex, cursor) {
            if (it != null) {
                // A missing list is treated as empty, which still advances pageIndex.
                val data = it.dataList?.toMutableList() ?: mutableListOf()
                if (refresh) {
                    pageCount = it.getPageCount()
                    cursor = it.cxsj ?: ""
                }
                
                for (item in data) {
                    item.parseTime()
                }
                
                handleShowTime(data, refresh)
                
                // With pageCount 3, a refresh leaves pageIndex at 2 (more enabled); after the
                // third page it is 4, so load-more turns off and the footer appears.
                pageIndex++
                if (pageIndex <= pageCount) {
                    bindingView.refreshLayout.setEnableLoadMore(true)
                    adapter.removeAllFooterView()
                } else {
                    bindingView.refreshLayout.setEnableLoadMore(false)
                    if (!adapter.hasFooterLayout()) {
                        adapter.addFooterView(footerView)
                    }
                }
            }
            
            if (refresh) {
                // The empty view is attached only after a refresh, and only once.
                addEmptyView()
                bindingView.refreshLayout.finishRefresh()
            } else {
                bindingView.refreshLayout.finishLoadMore()
            }
        }
    }
    
    private fun addEmptyView() {
        if (!adapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_mine_home_empty, null)
            adapter.setEmptyView(emptyView)
        }
    }
    
    // Sets year/time headers and the connecting line of each item from its neighbours,
    // then replaces (refresh) or appends the items in the adapter.
    private fun handleShowTime(data: List<MessageSimpleBean>, refresh: Boolean) {
        var preItem: MessageSimpleBean? = null
        // When appending, the last item already shown acts as the first new item's predecessor.
        if (adapter.data.isNotEmpty() && !refresh) {
            preItem = adapter.data.lastOrNull()
        }
        
        // For one item size is 0, but the index == 0 branch is checked first, so that item still
        // gets the first-item handling with no line.
        val size = data.size - 1
        for ((index, item) in data.withIndex()) {
            if (index == 0) {
                if (preItem != null) {
                    item.showYear = !item.isSameYear(preItem.year)
                    item.showTime = !item.isSameDay(preItem.year, preItem.monthOfYear, preItem.dayOfMonth)
                    // The old last item now has a successor, so its line depends on whether the
                    // new first item shares its year.
                    preItem.hasLine = preItem.isSameYear(item.year)
                } else {
                    // With no predecessor, the year shows only if it is not the current year, and
                    // the date header always shows.
                    item.showYear = !item.isThisYear()
                    item.showTime = true
                }
                item.hasLine = if (index + 1 < data.size) item.isSameYear(data[index + 1].year) else false
            } else if (index == size) {
                val pre = if (index - 1 >= 0 && index - 1 < data.size) data[index - 1] else null
                if (pre != null) {
                    item.showYear = !item.isSameYear(pre.year)
                    item.showTime = !item.isSameDay(pre.year, pre.monthOfYear, pre.dayOfMonth)
                } else {
                    item.showYear = !item.isThisYear()
                    item.showTime = true
                }
                // The last item has no line; the next appended page sets it through preItem.
                item.hasLine = false
            } else {
                val pre = if (index - 1 >= 0 && index - 1 < data.size) data[index - 1] else null
                if (pre != null) {
                    item.showYear = !item.isSameYear(pre.year)
                    item.showTime = !item.isSameDay(pre.year, pre.monthOfYear, pre.dayOfMonth)
                } else {
                    item.showYear = !item.isThisYear()
                    item.showTime = true
                }
                item.hasLine = if (index + 1 < data.size) item.isSameYear(data[index + 1].year) else false
            }
        }

        if (refresh) {
            adapter.setList(data)
        } else {
            adapter.addData(data)
        }
    }
    
    private fun refreshList() {
        // Passing refresh = true means no predecessor is used and the adapter's list is reset with
        // the recomputed items.
        handleShowTime(adapter.data, true)
    }
}
