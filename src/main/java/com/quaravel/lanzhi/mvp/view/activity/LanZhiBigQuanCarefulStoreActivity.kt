/*
 * Lets the user pick which stores are assigned, using one RecyclerView adapter over two tabs: a
 * recommended tab backed by viewModel.stores and a joined tab backed by viewModel.pageItems,
 * switched by swapping the adapter's list and toggling viewModel.hasMore. addedStores and
 * removedStores start from the intent extras and record joins and removals made since launch.
 * Every loadState emission rebuilds pageItems from viewModel.allItems plus addedStores minus
 * removedStores, and re-marks isAdded on stores. Joins and removals, whether made here or reported
 * by EventBus codes 8008 and 8009, update both lists. Removing the last store can instead go
 * through kick and closeBigQuan or modifyBigQuan, then finish.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.StoreBinding
import com.quaravel.lanzhi.mvp.adapter.BigQuanReasonAdapter
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanReasonBean
import com.quaravel.lanzhi.mvp.dialog.StoreLastDialog
import com.quaravel.lanzhi.mvp.viewmodel.CarefulStoreViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 大券精选选择店铺
 */
class LanZhiBigQuanCarefulStoreActivity : BaseDataBindingCoroutineScopeActivity<CarefulStoreViewModel, StoreBinding>() {

    /**
     * Assigned when initObservers first inflates the adapter's empty view; the tab switches then
     * rewrite its message through the safe call.
     */
    private var emptyTextView: TextView? = null
    /**
     * Created on the first removal of the last joined store and reused for any later one.
     */
    private var selectDialog: StoreLastDialog? = null

    /**
     * Tab to open on, read from the checkType extra: "2" opens the joined tab, and any other value
     * keeps the recommended tab.
     */
    private var checkType: String = "1"
    /**
     * Cleared by the first loadState emission after it re-applies the joined tab, so later
     * refreshes leave the user's current tab alone.
     */
    private var initialCheckPending = true
    /**
     * Lazy because the inner adapter reads viewModel, which is available by the time initView
     * runs.
     */
    private val storeAdapter by lazy { StoreAdapter() }

    /**
     * Stores joined since launch, seeded from add_list and matched by dpid. Each load adds them to
     * pageItems and marks matching recommended rows as added. A store removed again leaves this
     * list instead of entering removedStores.
     */
    private val addedStores = mutableListOf<BigQuanCarefulStoreBean>()
    /**
     * Stores removed since launch, seeded from remove_list. They are filtered out of pageItems on
     * every load, handed to the card screen and sent to viewModel.kick.
     */
    private val removedStores = mutableListOf<BigQuanCarefulStoreBean>()

    override fun getLayoutId(): Int = R.layout.activity_big_quan_careful_store

    /**
     * The color argument is ignored; this sets up ImmersionBar with dark status-bar icons and
     * keyboard handling, and prints any exception instead of crashing.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.keyboardEnable(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        // Pushes the title down by the status bar height so it is not drawn under the bar.
        bindingView.titleText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarUtils.getStatusBarHeight(this@LanZhiBigQuanCarefulStoreActivity)
        }
        bindingView.recyclerView.adapter = storeAdapter
        // setNewInstance keeps the given list object, so the in-place edits made later to stores
        // and pageItems show up after a notify call.
        storeAdapter.setNewInstance(viewModel.stores)
        bindingView.recommendText.isSelected = true
        // keyword and loading are only stored here; the removal dialog compares keyword with "D"
        // and checks loading to decide whether the last store may be removed directly.
        viewModel.keyword = intent.getStringExtra("tffw") ?: ""
        viewModel.loading = intent.getBooleanExtra("to_open", false)
        checkType = intent.getStringExtra("checkType") ?: "1"

        (intent.getSerializableExtra("add_list") as? MutableList<BigQuanCarefulStoreBean>)?.let {
            // A missing extra leaves the list empty; start always puts both lists.
            addedStores.addAll(it)
        }
        (intent.getSerializableExtra("remove_list") as? MutableList<BigQuanCarefulStoreBean>)?.let {
            removedStores.addAll(it)
        }

        // 默认展示已加入选项卡
        if (checkType == "2") {
            bindingView.recommendText.isSelected = false
            bindingView.recommendLayout.setBackgroundResource(0)
            bindingView.chooseText.isSelected = true
            bindingView.chooseLayout.setBackgroundResource(R.drawable.bg_big_quan_store_choose)
            // hasMore false is what makes StoreAdapter show the remove button, and what makes an
            // item click pass pageItems instead of stores.
            viewModel.hasMore = false
            storeAdapter.setNewInstance(viewModel.pageItems)
            emptyTextView?.text = "暂未指定店铺"
            // The joined tab is not paged, so load-more stays off until the user returns to the
            // recommended tab.
            bindingView.refreshLayout.setEnableLoadMore(false)
        }
    }

    override fun initData() {
        // Pull-to-refresh also comes here; load-more calls getStores(false) instead.
        viewModel.getStores(true)
    }

    @SuppressLint("SetTextI18n")
    fun updateCountText() {
        // The limit comes from viewModel.totalCount and the current count from pageItems, so this
        // must be called after every change to pageItems.
        bindingView.dpMsgText.text =
            "最多可指定${viewModel.totalCount}家店铺帮你发券，当前已指定${viewModel.pageItems.size}家"
        // The line is hidden only when both the recommended and joined lists are empty.
        if (viewModel.stores.size > 0 || viewModel.pageItems.size > 0) {
            bindingView.dpMsgText.visibility = View.VISIBLE
        } else {
            bindingView.dpMsgText.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        RxViews.bindClick(bindingView.backImage, this) {
            finish()
        }

        // The sticky tab bar starts 100dp down and moves up as the page scrolls.
        val maxMargin = ScreenUtils.dpToPx(this, 100f)
        bindingView.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val startX = bindingView.stickyLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Example at density 3, where maxMargin is 300px: scrollY 120 gives topMargin 180, and
            // any scrollY of 300 or more pins it at 0.
            if (scrollY >= maxMargin) {
                startX.topMargin = 0
            } else {
                startX.topMargin = maxMargin - scrollY
            }
            // Assigning the params back is what triggers the new layout pass.
            bindingView.stickyLayout.layoutParams = startX
        })
        bindingView.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getStores(false)
            }
        })

        bindingView.recommendLayout.setOnClickListener {
            if (!bindingView.recommendText.isSelected) {
                bindingView.recommendText.isSelected = true
                bindingView.recommendLayout.setBackgroundResource(R.drawable.bg_big_quan_store_recommend)
                bindingView.chooseText.isSelected = false
                bindingView.chooseLayout.setBackgroundResource(0)
                // Back on the recommended tab, load-more follows the last loadState value, which
                // is false if no page has loaded yet.
                viewModel.hasMore = true
                storeAdapter.setNewInstance(viewModel.stores)
                emptyTextView?.text = "暂无好店"
                val loadMore = viewModel.loadState.value
                bindingView.refreshLayout.setEnableLoadMore(loadMore ?: false)
            }
        }

        bindingView.chooseLayout.setOnClickListener {
            if (!bindingView.chooseText.isSelected) {
                bindingView.recommendText.isSelected = false
                bindingView.recommendLayout.setBackgroundResource(0)
                bindingView.chooseText.isSelected = true
                bindingView.chooseLayout.setBackgroundResource(R.drawable.bg_big_quan_store_choose)
                viewModel.hasMore = false
                storeAdapter.setNewInstance(viewModel.pageItems)
                emptyTextView?.text = "暂未指定店铺"
                bindingView.refreshLayout.setEnableLoadMore(false)
            }
        }

        // Hands the card screen the paging state and the current tab's list with the tapped
        // position. hasMore picks the list, so the recommended tab sends stores and the joined tab
        // sends pageItems. removedStores goes along with them.
        storeAdapter.setOnItemClickListener { _, _, position ->
            LanzhiBigQuanCarefulCardActivity.launch(
                this,
                viewModel.keyword,
                viewModel.loading,
                viewModel.cursor,
                viewModel.page,
                viewModel.totalPages,
                viewModel.hasMore,
                position,
                if (viewModel.hasMore) viewModel.stores else viewModel.pageItems,
                viewModel.pageItems.size - viewModel.loadedCount,
                removedStores
            )
        }
    }

    override fun initObservers() {
        // One observer serves the first load, refreshes and load-more, and hasNext says whether
        // another page exists. The steps below re-apply local joins and removals to freshly loaded
        // data.
        viewModel.loadState.observe(this) { hasNext ->
            // 同步已选状态
            addedStores.forEach { added ->
                viewModel.stores.forEach { item ->
                    if (added.dpid == item.dpid) {
                        item.isAdded = true
                    }
                }
            }
            // pageItems is rebuilt rather than appended to, so reloads do not pile up copies. The
            // order is allItems, then addedStores, then sort, then drop removals.
            viewModel.pageItems.clear()
            viewModel.pageItems.addAll(viewModel.allItems)
            viewModel.pageItems.addAll(addedStores)
            if (viewModel.pageItems.size > 1) {
                // Sorts by jl parsed to an Int; sortBy is stable, so equal keys keep their order.
                // Example: jl values "120", "35", "7" end up as "7", "35", "120".
                viewModel.pageItems.sortBy { it.jl.toIntOrZero() }
            }
            // 移除已移除的
            removedStores.forEach { removed ->
                viewModel.pageItems.removeAll { it.dpid == removed.dpid }
                // A removal also clears isAdded on the matching recommended row, so its join
                // button becomes active again.
                viewModel.stores.forEach { item ->
                    if (removed.dpid == item.dpid) {
                        item.isAdded = false
                    }
                }
            }

            // Both finish calls are made because the emission cannot tell a refresh from a
            // load-more.
            bindingView.refreshLayout.finishRefresh()
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(hasNext)

            // A full refresh is used because rows in both lists may have changed in place.
            storeAdapter.notifyDataSetChanged()

            // The empty view and the footer are each inflated once, guarded by hasEmptyView and
            // hasFooterLayout.
            if (!storeAdapter.hasEmptyView()) {
                val emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.empty_big_quan_careful_choose, null)
                emptyTextView = emptyView.findViewById(R.id.emptyText)
                storeAdapter.setEmptyView(emptyView)
            }
            if (!hasNext && !storeAdapter.hasFooterLayout()) {
                val footerView =
                    LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
                storeAdapter.setFooterView(footerView)
            }
            updateCountText()
            // The joined tab is applied again here, after the first load has filled pageItems and
            // inflated the empty view.
            if (checkType == "2" && initialCheckPending) {
                initialCheckPending = false
                bindingView.recommendText.isSelected = false
                bindingView.recommendLayout.setBackgroundResource(0)
                bindingView.chooseText.isSelected = true
                bindingView.chooseLayout.setBackgroundResource(R.drawable.bg_big_quan_store_choose)
                viewModel.hasMore = false
                storeAdapter.setNewInstance(viewModel.pageItems)
                emptyTextView?.text = "暂未指定店铺"
                bindingView.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Asks for a close reason when the last store is removed; the sheet cannot be cancelled, and
     * confirm is enabled once a reason has been tapped.
     */
    private fun showCloseReasonDialog(list: List<BigQuanReasonBean>, data: BigQuanCarefulStoreBean) {
        val sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_big_quan_close, null)
        val sheetDialog = SmartDialog.with(this)
            .setCustomView(sheetView)
            .setCancelable(false)
        val confirm = sheetView.findViewById<TextView>(R.id.confirm)
        val closeImage = sheetView.findViewById<ImageView>(R.id.closeImage)

        val mPop = sheetView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = BigQuanReasonAdapter()
        mPop.adapter = adapter

        // Selection is kept in the reason adapter, and confirm reads it back through
        // getSelectedIndex.
        adapter.setOnItemClickListener { _, _, pos ->
            adapter.setSelectedIndex(pos)
            adapter.notifyDataSetChanged()
            confirm.isEnabled = true
        }

        closeImage.setOnClickListener {
            sheetDialog.dismiss()
        }

        RxViews.bindClick(confirm, this) {
            sheetDialog.dismiss()
            LoadingDialog.show(this)
            // Logs the chosen reason's bm before the request goes out.
            AnalysisLogger.logAndRecord("010", "0002", "r=" + adapter.getItem(adapter.getSelectedIndex())?.bm)
            val item = adapter.getItem(adapter.getSelectedIndex())
            // The store joins removedStores before kick so the request includes it. On failure it
            // is taken back out, so a retry starts from the same list.
            removedStores.add(data)
            viewModel.kick(removedStores) { success ->
                if (success) {
                    // After a successful kick, the offer is closed with the reason's bm and ms.
                    // Event 8001 is posted, and this screen finishes only once closeBigQuan calls
                    // back.
                    viewModel.closeBigQuan(item.bm, item.ms) {
                        EventBus.getDefault().post(EventMessage(8001, null))
                        LoadingDialog.close()
                        finish()
                    }
                } else {
                    LoadingDialog.close()
                    removedStores.remove(data)
                }
            }
        }

        // Reasons are set after the listeners are wired, as a mutable copy of the given list.
        adapter.setNewInstance(list.toMutableList())
        sheetDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            // Codes 8001 and 8005 both just close this screen.
            8001 -> {
                finish()
            }

            8005 -> {
                finish()
            }

            // Another screen joined a store. Its state is mirrored here and it is appended to
            // pageItems, and to addedStores unless it clears a local removal, with the same jl
            // ordering as a load.
            8008 -> { // 加入小卡状态同步到列表
                val data = event.data as BigQuanCarefulStoreBean
                viewModel.stores.forEachIndexed { index, item ->
                    if (item.dpid == data.dpid) {
                        item.isAdded = true
                        storeAdapter.notifyItemChanged(index)
                    }
                }
                // removeAll by dpid reports whether anything was dropped. A store removed here and
                // then rejoined elsewhere only leaves removedStores, so neither local list holds
                // it.
                val removedBefore = removedStores.removeAll { it.dpid == data.dpid }
                if (!removedBefore) {
                    addedStores.add(data)
                }
                viewModel.pageItems.add(data)
                if (viewModel.pageItems.size > 1) {
                    // Same jl ordering as a load, so an inserted store lands in sorted position.
                    viewModel.pageItems.sortBy { it.jl.toIntOrZero() }
                }
                storeAdapter.notifyDataSetChanged()
                updateCountText()
            }

            8009 -> { // 移出小卡状态同步到列表
                val data = event.data as BigQuanCarefulStoreBean
                // 更新店铺列表项状态（恢复未添加）
                viewModel.stores.forEachIndexed { index, item ->
                    if (item.dpid == data.dpid) {
                        // Only the flag changes here; the full notify below, or the finish, covers
                        // the display.
                        item.isAdded = false
                    }
                }
                // 将数据从页面数据中移除（无论当前是否在“已加入”）
                viewModel.pageItems.removeAll { it.dpid == data.dpid }

                // When the last joined store goes, the screen closes before the local lists are
                // touched.
                if (viewModel.pageItems.isEmpty()) {
                    finish()
                } else {
                    // 同步本地集合（先从 addedStores 移除；如果没有则加入 removedStores）
                    val removedFromAdded = addedStores.removeAll { it.dpid == data.dpid }
                    if (!removedFromAdded) {
                        removedStores.add(data)
                    }
                    storeAdapter.notifyDataSetChanged()
                }
                // Runs on both paths, including right before the activity finishes.
                updateCountText()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    inner class StoreAdapter : BaseQuickAdapter<BigQuanCarefulStoreBean, BaseViewHolder>(
        R.layout.item_big_quan_careful_store, null
    ) {
        /**
         * Binds one row. Which button shows depends on the tab, through viewModel.hasMore, not on
         * the row itself.
         */
        override fun convert(holder: BaseViewHolder, item: BigQuanCarefulStoreBean) {
            ImageLoader.loadImageWithResource(
                item.dptx,
                holder.getView(R.id.storeIcon),
                R.mipmap.ic_default_icon_store
            )
            holder.setText(R.id.nameText, item.dpmc)
            holder.setText(R.id.descText, item.dpjj)
            holder.setText(R.id.distanceText, AmountFormatter.formatDistance(item.jl))
            // The honor label is shown only when item.showHonor() is true.
            holder.setGone(R.id.honorLabel, !item.showHonor())
            val addStoreBtn = holder.getView<HyxCommonButton>(R.id.joinBtn)
            val delStoreBtn = holder.getView<HyxCommonButton>(R.id.kickBtn)
            if (viewModel.hasMore) {
                addStoreBtn.text = if (item.isAdded) "已加入" else "加入"
                // A joined store keeps its button visible but disabled.
                addStoreBtn.isEnabled = !item.isAdded
                addStoreBtn.visibility = View.VISIBLE
                delStoreBtn.visibility = View.GONE
            } else {
                addStoreBtn.visibility = View.GONE
                delStoreBtn.visibility = View.VISIBLE
            }

            RxViews.bindClick(addStoreBtn, this@LanZhiBigQuanCarefulStoreActivity) {
                LoadingDialog.show(this@LanZhiBigQuanCarefulStoreActivity)
                // A null dpid is sent as an empty string, and the loading dialog closes before the
                // result is read.
                viewModel.joinCheck(item.dpid ?: "") { result ->
                    LoadingDialog.close()
                    // When shouldJump is set, the common web view opens with LjcUrlHelper's URL
                    // and the handler returns early, skipping the count update.
                    if (null != result && result.shouldJump()) {
                        val url = LjcUrlHelper.buildUrl("")
                        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                            .withString("url", url)
                            .navigation()
                        return@joinCheck
                    }
                    val jrjg = result?.jrjg
                    // A null result or null jrjg only refreshes the count text.
                    if (result != null && jrjg != null) {
                        when (jrjg) {
                            "1" -> {
                                val available = result.syktjdp
                                // The limit dialog appears only when syktjdp is non-empty and
                                // pageItems has reached tjzdsl. Example: with tjzdsl "5" and five
                                // stores joined, the sixth join is refused.
                                if (!available.isNullOrEmpty()
                                    && (viewModel.pageItems.size >= result.tjzdsl.toIntOrZero())
                                ) {
                                    SmartDialog.with(this@LanZhiBigQuanCarefulStoreActivity)
                                        .setMessage("您已到达添加上限，可联系客服进行功能升级")
                                        .setMessageTextColor(Color.parseColor("#000000"))
                                        .setShowNegaText(false)
                                        .setPositive(R.string.common_i_known)
                                        .show()
                                } else {
                                    // The row and its button are updated directly, with no notify
                                    // call. The store is then added to pageItems in jl order.
                                    item.isAdded = true
                                    addStoreBtn.isEnabled = false
                                    viewModel.pageItems.add(item)
                                    if (viewModel.pageItems.size > 1) {
                                        viewModel.pageItems.sortBy { bean -> bean.jl.toIntOrZero() }
                                    }
                                    // If the store was removed in this session, it is only taken
                                    // off removedStores; otherwise it is recorded as newly added.
                                    // Event 8006 then carries the store.
                                    val removed = removedStores.remove(item)
                                    if (!removed) {
                                        addedStores.add(item)
                                    }
                                    EventBus.getDefault().post(EventMessage(8006, item))
                                }
                            }

                            "2", "3" -> {
                                // Codes "2" and "3" show a toast unless CommonUtils.isCmcc() is
                                // true, in which case an upgrade sheet opens.
                                if (!CommonUtils.isCmcc()) {
                                    ToastUtils.showToast("当前暂无权限，无法指定店铺")
                                } else {
                                    val layoutId = R.layout.dialog_big_quan_careful_update
                                    val sheetView = LayoutInflater.from(this@LanZhiBigQuanCarefulStoreActivity).inflate(layoutId, null)
                                    val sheetDialog = SmartDialog.with(this@LanZhiBigQuanCarefulStoreActivity)
                                        .setCustomView(sheetView)
                                    val updateDesc = sheetView.findViewById<TextView>(R.id.updateText)
                                    // "3" uses the honor icon and "2" the plain one. A non-empty
                                    // tswa replaces either fallback text.
                                    if (result.jrjg == "3") {
                                        updateDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_big_quan_careful_update_honor, 0, 0)
                                        updateDesc.text = if (!result.tswa.isNullOrEmpty()) result.tswa else "升级至钻石会员 ，可享受指定店铺尊享特权"
                                    } else {
                                        updateDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_big_quan_careful_update, 0, 0)
                                        updateDesc.text = if (!result.tswa.isNullOrEmpty()) result.tswa else "您当前的移动等级未达到资质，请升级后可享受指定店铺特权"
                                    }
                                    sheetView.findViewById<ImageView>(R.id.closeImage).setOnClickListener {
                                        sheetDialog.dismiss()
                                    }
                                    sheetView.findViewById<TextView>(R.id.toUpdate).setOnClickListener {
                                        sheetDialog.dismiss()
                                        val loadUrl = result.sjlj ?: ""
                                        // Adds source=DQQ as a new or extra query parameter.
                                        // Example: "page" becomes "page?source=DQQ", and
                                        // "page?a=1" becomes "page?a=1&source=DQQ".
                                        val url = if (loadUrl.contains("?")) "$loadUrl&source=DQQ" else "$loadUrl?source=DQQ"
                                        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                                            .withString("url", url)
                                            .withBoolean("key_intent_data", false)
                                            .navigation()
                                    }
                                    sheetDialog.show()
                                }
                            }

                            "4" -> {
                                // Codes "4" to "6" only show tswa or a fallback toast, and any
                                // other jrjg value does nothing beyond the count update.
                                ToastUtils.showToast(result.tswa ?: "添加失败")
                            }

                            "5" -> {
                                ToastUtils.showToast(result.tswa ?: "当前暂无权限，无法指定店铺")
                            }

                            "6" -> {
                                ToastUtils.showToast(result.tswa ?: "暂不支持选择同行业店铺")
                            }
                        }
                    }
                    // Runs after every path that reached a result, including the refused and
                    // toast-only ones.
                    updateCountText()
                }
            }

            RxViews.bindClick(delStoreBtn, this@LanZhiBigQuanCarefulStoreActivity) { // 移出加入
                // The wording of the confirmation depends on whether this is the last joined
                // store.
                SmartDialog.with(this@LanZhiBigQuanCarefulStoreActivity)
                    .setMessage(
                        if (viewModel.pageItems.size > 1) {
                            "是否将${item.dpmc}移出加入，移出后将不在该店进行推广"
                        } else {
                            "是否将${item.dpmc}移出加入，移出后将没有指定店铺为您进行推广"
                        }
                    )
                    .setNegative(R.string.right_edit_look_more) {
                        it.dismiss()
                    }
                    .setPositive(R.string.big_quan_kickout) {
                        it.dismiss()
                        // Direct removal applies when loading is true, keyword is not "D", or more
                        // than one store is joined. Example: keyword "D", loading false and one
                        // store joined goes to StoreLastDialog instead.
                        if (viewModel.loading || viewModel.keyword != "D" || viewModel.pageItems.size > 1) {
                            item.isAdded = false
                            // The row is removed through the adapter, then dropped from pageItems,
                            // and event 8007 is posted with the store.
                            this@StoreAdapter.remove(item)
                            viewModel.pageItems.remove(item)
                            EventBus.getDefault().post(EventMessage(8007, item))
                            // Removing the last store closes the screen without updating the local
                            // lists.
                            if (viewModel.pageItems.isEmpty()) {
                                finish()
                            } else {
                                // Same bookkeeping as event 8009: undo a join from this session,
                                // otherwise record the removal. The matching recommended row is
                                // then un-marked.
                                val removedFromAdded = addedStores.removeAll { it.dpid == item.dpid }
                                if (!removedFromAdded) {
                                    removedStores.add(item)
                                }
                                viewModel.stores.forEach { bean ->
                                    if (bean.dpid == item.dpid) {
                                        bean.isAdded = false
                                    }
                                }
                            }
                        } else {
                            // 移出最后一家店铺时选择关闭券的方式
                            if (selectDialog == null) {
                                selectDialog = StoreLastDialog()
                            }
                            selectDialog?.showWithConfirm(this@LanZhiBigQuanCarefulStoreActivity.supportFragmentManager) { type ->
                                if (type == "X") {
                                    viewModel.getReason {
                                        showCloseReasonDialog(it, item)
                                    }
                                } else {
                                    LoadingDialog.show(this@LanZhiBigQuanCarefulStoreActivity)
                                    // Added before kick and taken back out if either kick or
                                    // modifyBigQuan fails, so removedStores returns to its earlier
                                    // contents.
                                    removedStores.add(item)
                                    viewModel.kick(removedStores) { success ->
                                        if (success) {
                                            viewModel.modifyBigQuan(type) {
                                                if (it) {
                                                    // On success, 8001 is posted and this screen
                                                    // finishes.
                                                    EventBus.getDefault().post(EventMessage(8001, null))
                                                    LoadingDialog.close()
                                                    finish()
                                                } else {
                                                    LoadingDialog.close()
                                                    removedStores.remove(item)
                                                }
                                            }
                                        } else {
                                            LoadingDialog.close()
                                            removedStores.remove(item)
                                        }
                                    }
                                }
                            }
                        }
                        // Runs as soon as the dialog is confirmed, before any asynchronous kick or
                        // close has answered.
                        updateCountText()
                    }
                    .show()
            }
        }
    }

    companion object Launcher {
        fun start(
            context: Context,
            tffw: String,
            loading: Boolean,
            addList: List<BigQuanCarefulStoreBean>,
            removeList: List<BigQuanCarefulStoreBean>
        ) {
            // The extra keys here must match the ones initView reads. Both lists are put as
            // Serializable so initView can read them back with getSerializableExtra.
            context.startActivity(
                Intent(context, LanZhiBigQuanCarefulStoreActivity::class.java).apply {
                    putExtra("tffw", tffw)
                    putExtra("to_open", loading)
                    putExtra("add_list", addList as Serializable)
                    putExtra("remove_list", removeList as Serializable)
                }
            )
        }
    }
}
