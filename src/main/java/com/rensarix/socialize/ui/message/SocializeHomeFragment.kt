/*
 * Shows a paged feed of messages in a RecyclerView with pull-to-refresh and load-more, using the
 * view model for the list, delete and like requests. refreshList owns the paging state (pageCount,
 * currentPage, lastCursor). A reload also sends the first item's fbsj as a cursor, so it can count
 * the newer items and show them in a tip. Handler message 1 hides that tip three seconds later,
 * and both showRefreshTip and handleMessage use it. Item clicks open detail or preview screens, or
 * start a delete or like request. Sticky EventBus codes 40001, 40003 and 40004 to 40006 reload,
 * remove or patch items, and a successful delete posts 40002.
 */
package com.rensarix.socialize.ui.message

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.databinding.RefreshListBaseBinding
import com.rensarix.socialize.bean.MessageBean
import com.rensarix.socialize.bean.SocialEvent
import com.rensarix.socialize.ui.activity.SocializeBossDetailActivity
import com.rensarix.socialize.ui.activity.SocializeImagePreviewActivity
import com.rensarix.socialize.ui.activity.SocializeMessageDetailActivity
import com.rensarix.socialize.ui.adapter.MessageAdapter
import com.rensarix.socialize.ui.analytics.SocializeEventReporter
import com.rensarix.socialize.ui.analytics.TextDrawableSetter
import com.rensarix.socialize.ui.dialog.ConfirmDialogs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements Handler.Callback so that the delayed messages sent through mainHandler come back to
 * handleMessage on the main looper.
 */
class SocializeHomeFragment : BaseFragment<SocializeViewModel, RefreshListBaseBinding>(), Handler.Callback {

    companion object {
        /**
         * 创建新实例
         */
        fun newInstance(): SocializeHomeFragment {
            return SocializeHomeFragment()
        }
    }

    /**
     * 列表适配器
     */
    private val messageAdapter by lazy {
        MessageAdapter()
    }

    /**
     * Handler用于隐藏刷新提示
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper(), this)
    }

    private val footerView by lazy {
        // Inflated once with no parent and reused; the hasFooterLayout check in refreshList keeps
        // it from being added twice.
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_footer_view, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_boss_socialize_home
    }

    override fun initObservers() {
        // The scroll listener below keeps this manager to read the first fully visible position.
        val layoutManager = LinearLayoutManager(requireContext())
        bindingView.recyclerView.layoutManager = layoutManager
        bindingView.recyclerView.adapter = messageAdapter

        // 创建滚动监听器
        bindingView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll callback: at position 6 or beyond the back-to-top label
                // shows, and at 5 or less it hides again.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 5) {
                    TextDrawableSetter.setVisible(bindingView.topLabelImage,true)
                } else {
                    TextDrawableSetter.setVisible(bindingView.topLabelImage,false)
                }
            }
        })

        // 列表点击事件
        messageAdapter.setOnItemClickListener { _, _, position ->
            val item = messageAdapter.getItem(position)
            // A null xxid is passed on as an empty string.
            SocializeMessageDetailActivity.startWithId(requireContext(), item.xxid ?: "")
        }
        messageAdapter.setOnItemChildClickListener { _, view, position ->
            val item = messageAdapter.getItem(position)
            when (view.id) {
                R.id.ivMessageHead, R.id.tvDpName,R.id.flTagLayout -> {
                    // 跳转详情
                    SocializeBossDetailActivity.startFromMessage(requireContext(), item)
                }
                R.id.tvDelete -> {
                    // 删除操作
                    confirmDelete(item, position)
                }
                R.id.tvFunReply -> {
                    SocializeEventReporter.INSTANCE.reportEvent0004()
                    // 评论
                    if (item.getReplyCount() > 0) { // 仅查看
                        SocializeMessageDetailActivity.startWithBean(requireContext(), item)
                    } else {  // 评论操作
                        SocializeMessageDetailActivity.startWithBean(requireContext(), item, true)
                    }
                }
                R.id.tvFunZan -> {
                    SocializeEventReporter.INSTANCE.reportEvent0003()
                    // 点赞
                    toggleZan(item, position)
                }
                R.id.ivSingleImage -> {
                    // 显示单张图片大图
                    SocializeImagePreviewActivity.start(requireContext(), arrayListOf(item.xxnrTpList ?: ""))
                }
            }
        }
    }

    override fun initView() {
        // Pull-to-refresh is the only caller that passes showTip true; load-more passes init false
        // and so keeps the cursors.
        bindingView.refreshLayout.setOnRefreshListener { refreshList(true, true) }
        bindingView.refreshLayout.setOnLoadMoreListener { refreshList(false) }

        RxViews.bindClick(bindingView.topLabelImage,this@SocializeHomeFragment) {
            bindingView.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun initListener() {
        super.initListener()
        // First load: paging is reset, but showTip defaults to false, so no tip appears.
        refreshList(true)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Checked so the binding isn't touched once the fragment is detached; returning false
        // leaves the message to the Handler as well.
        if (isAdded) {
            // 隐藏刷新提示
            if (msg.what == 1) {
                showRefreshTip(0,false)
            }
        }
        return false
    }

    /**
     * 各种动态事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Because of sticky = true, the most recent sticky event can arrive right at registration,
        // so this guard also covers early delivery.
        if (!isAdded) {
            return
        }
        when (event.code) {
            // 刷新列表
            40001 -> {
                refreshList(true)
            }
            // 删除结果
            40003 -> {
                val data = event.data
                // Data of any other type is ignored, as is an empty xxid.
                val socialEvent = if (data is SocialEvent) data else null
                if (socialEvent != null && !TextUtils.isEmpty(socialEvent.xxid)) {
                    try {
                        val foundIndex = findPositionByXxid(socialEvent.xxid)
                        // findPositionByXxid gives -1 for an unknown id, so the range check makes
                        // that a no-op.
                        if (foundIndex in 0 until messageAdapter.data.size) {
                            messageAdapter.removeAt(foundIndex)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // 评论、点赞结果
            40004, 40005, 40006 -> {
                val data = event.data
                val socialEvent = if (data is SocialEvent) data else null
                if (socialEvent != null && !TextUtils.isEmpty(socialEvent.xxid)) {
                    updateItemFromEvent(socialEvent)
                }
            }
        }
    }

    /**
     * 根据事件更新列表中的信息
     *
     * @param socialEvent 动态事件数据
     */
    private fun updateItemFromEvent(socialEvent: SocialEvent) {
        var foundIndex = -1
        // The loop never breaks: every item with the same xxid is updated, and foundIndex ends on
        // the last match. Empty fields in the event leave the item's value unchanged.
        messageAdapter.data.forEachIndexed { index, item ->
            if (TextUtils.equals(socialEvent.xxid, item.xxid)) {
                if (!TextUtils.isEmpty(socialEvent.replyCount)) {
                    item.pls = socialEvent.replyCount
                }
                if (!TextUtils.isEmpty(socialEvent.zanCount)) {
                    item.dzs = socialEvent.zanCount
                }
                if (!TextUtils.isEmpty(socialEvent.dzbs)) {
                    item.dzbs = socialEvent.dzbs
                }
                foundIndex = index
            }
        }
        if (foundIndex in 0 until messageAdapter.data.size) {
            messageAdapter.notifyItemChanged(foundIndex)
        }
    }

    /**
     * 根据笔记ID获取笔记在列表中的位置
     *
     * @param xxid 笔记ID
     * @return 位置索引
     */
    private fun findPositionByXxid(xxid: String?): Int {
        // forEachIndexed is inline, so this return leaves findPositionByXxid itself with the first
        // match.
        messageAdapter.data.forEachIndexed { index, item ->
            if (TextUtils.equals(xxid, item.xxid)) {
                return index
            }
        }
        return -1
    }

    override fun onDestroy() {
        // 释放事件
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * pageCount comes from the server; currentPage is the next page to ask for; lastCursor holds
     * cxsj from the first page and is sent with every later page.
     */
    private var pageCount = 0
    private var currentPage = 1
    private var lastCursor = ""

    /**
     * 刷新列表方法
     *
     * @param init 是否是首次刷新
     * @param showTip 是否显示刷新提示
     */
    private fun refreshList(init: Boolean, showTip: Boolean = false) {
        // Stays empty on load-more; on reload it is read before setList replaces the data.
        var refreshCursor = ""
        if (init) {
            pageCount = 1
            currentPage = 1
            lastCursor = ""
            refreshCursor = if (messageAdapter.data.isEmpty()) {
                ""
            } else {
                messageAdapter.data.first().fbsj ?: ""
            }
            TextDrawableSetter.setVisible(bindingView.topLabelImage,false)
        }
        // 调用接口
        viewModel.homeMessageList(UserSession.getDpid(),currentPage,lastCursor,refreshCursor) { info ->
            if (info != null) {
                // A null dataList is treated as an empty page.
                val pageData = info.dataList?.toMutableList() ?: mutableListOf()
                // 数据处理
                if (init) {
                    pageCount = info.getPageCount()
                    lastCursor = info.cxsj ?: ""
                    messageAdapter.setList(pageData)
                    if (!TextUtils.isEmpty(refreshCursor)) {
                        // 计算下拉刷新更新的行数
                        val compareDate = DateUtils.parseDate(refreshCursor, "yyyy/MM/dd HH:mm:ss")
                        var refreshCount = 0
                        pageData.forEach { item ->
                            if (DateUtils.parseDate(item.fbsj, "yyyy/MM/dd HH:mm:ss")
                                    .compareTo(compareDate) > 0
                            ) { // 表示当前item的发布时间大于传进去的比较时间
                                refreshCount++
                            }
                        }
                        showRefreshTip(refreshCount,showTip)
                    } else {
                        showRefreshTip(pageData.size,showTip)
                    }
                } else {
                    messageAdapter.addData(pageData)
                }
                // Counts only successful replies. After a reload currentPage is 2, so with
                // pageCount 1 load-more is turned off and the footer is added; with pageCount 3 it
                // stays on and the footer is removed.
                currentPage++
                // 计算页数是否多余最大页数
                if (currentPage <= pageCount) {
                    bindingView.refreshLayout.setEnableLoadMore(true)
                    messageAdapter.removeAllFooterView()
                } else {
                    bindingView.refreshLayout.setEnableLoadMore(false)
                    if (!messageAdapter.hasFooterLayout()) {
                        messageAdapter.addFooterView(footerView)
                    }
                }
            }
            // Runs even when info is null, so the refresh or load-more spinner always stops.
            if (init) {
                // The empty view is inflated only once; the adapter shows it whenever the list is
                // empty.
                showEmptyView()
                bindingView.refreshLayout.finishRefresh()
            } else {
                bindingView.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * 删除笔记
     *
     * @param bean 数据实体
     * @param position 当前位置
     */
    private fun confirmDelete(bean: MessageBean, position: Int) {
        SocializeEventReporter.INSTANCE.reportEvent0005()
        // Splits on commas, so a single URL gives a list of size 1.
        val imageUrls = bean.xxnrTpList?.split(",")?.toMutableList() ?: mutableListOf()
        // With no images the wording asks about the message, a single image with no text asks
        // about the photo, and anything else warns that the whole group of photos goes.
        val description =
            if (TextUtils.isEmpty(bean.xxnrTpList)) { // 没有图片
                "确定删除这条动态吗"
            } else if (imageUrls.size == 1 && TextUtils.isEmpty(bean.xxnrWa)) { // 只有一张图片并且没正文
                "确定删除这张照片吗"
            } else { // 其他情况
                "与这条动态同时发布的一组照片都会被删除"
            }
        ConfirmDialogs.showConfirmDialog(requireActivity(), description) {
            // Runs only after the user confirms; a null xxid or dpid is sent as an empty string.
            viewModel.deleteMessage(bean.xxid ?: "", bean.dpid ?: "") { isSuccess ->
                if (isSuccess) {
                    try {
                        ToastUtils.showToast("删除成功")
                        // This looks the item up by xxid, because the list may have shifted while
                        // the request was in flight. A missing item gives -1 and nothing is removed.
                        val foundIndex = findPositionByXxid(bean.xxid)
                        if (foundIndex in 0 until messageAdapter.data.size) {
                            messageAdapter.removeAt(foundIndex)
                        }
                        // 通知列表更新
                        val data =
                            SocialEvent(bean.xxid ?: "")
                        // Posted as 40002, which onEvent does not handle, so this fragment doesn't
                        // also remove the item through its own event.
                        EventBusUtils.postEvent(40002, data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 点赞接口处理
     *
     * @param bean 笔记bean
     * @param position 当前位置
     */
    private fun toggleZan(bean: MessageBean, position: Int) {
        // An item that is already liked sends type "2", otherwise "1". The local state is flipped
        // only after a successful reply.
        val isZan = bean.hasGiveZan()
        val type = if (isZan) "2" else "1"
        LoadingDialog.show(requireContext())
        viewModel.zanMessage(bean.xxid ?: "", type,bean.dpid ?: "") { isSuccess ->
            if (isSuccess) {
                bean.setZan(!isZan)
                messageAdapter.notifyItemChanged(position)
            }
            // Closed on success and failure alike, so the loading dialog never stays open.
            LoadingDialog.close()
        }
    }

    /**
     * 显示列表刷新提示
     */
    private fun showRefreshTip(size: Int,show: Boolean) {
        if (show) {
            // 提示是否有新的信息
            val message = if (size > 0) {
                "更新了${size}条内容"
            } else {
                "已是最新"
            }
            bindingView.refreshTipView.text = message
            // Stops any slide in progress before the tip slides into place at translationY 0 over
            // 200 ms.
            bindingView.refreshTipView.clearAnimation()
            ViewCompat.animate(bindingView.refreshTipView)
                .translationY(0f)
                .setDuration(200).start()
            // 默认显示3秒之后自动隐藏
            mainHandler.removeMessages(1)
            mainHandler.sendEmptyMessageDelayed(1, 3000)
        } else {
            bindingView.refreshTipView.clearAnimation()
            // Moves the tip up by its own measured height; if it hasn't been measured yet the
            // height is 0 and the tip doesn't move.
            val height = bindingView.refreshTipView.measuredHeight.toFloat()
            ViewCompat.animate(bindingView.refreshTipView)
                .translationY(-height)
                .setDuration(200).start()
        }
    }

    /**
     * 显示空布局
     */
    private fun showEmptyView() {
        if (!messageAdapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_social_home_empty, null)
            messageAdapter.setEmptyView(emptyView)
        }
    }
}
