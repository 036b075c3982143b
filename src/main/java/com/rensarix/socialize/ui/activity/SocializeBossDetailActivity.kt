/*
 * Shows a detail screen for one boss id: a header with avatar and name, an optional panel of
 * shared facts, and a paged list of that id's messages. The start helpers put the id, name and
 * avatar URL into the intent, and lazy fields read them back once. initListeners does the first
 * load, and pull-to-refresh and load-more then drive loadMessages, which keeps the page index,
 * page count and cursor. Each batch goes through appendMessages, which sets the year, time and
 * line flags by comparing neighbours before the adapter shows it. Sticky EventBus messages either
 * reload the list or remove one item and recompute those flags.
 */
package com.rensarix.socialize.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.bean.BossDetailInfo
import com.rensarix.socialize.bean.MessageBean
import com.rensarix.socialize.bean.MessageSimpleBean
import com.rensarix.socialize.bean.ReplyBean
import com.rensarix.socialize.bean.SocialEvent
import com.rensarix.socialize.databinding.ProfileBaseBinding
import com.rensarix.socialize.ui.adapter.MessageSimpleAdapter
import com.rensarix.socialize.ui.analytics.SocializeEventReporter
import com.rensarix.socialize.ui.analytics.TextDrawableSetter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocializeBossDetailActivity : BaseDataBindingCoroutineScopeActivity<SocializeViewModel, ProfileBaseBinding>() {

    companion object {
        private const val EXTRA_DPID = "dpid"
        private const val EXTRA_DPMC = "key_dpmc"
        private const val EXTRA_TX_URL = "key_txurl"

        fun getDpidKey(): String = EXTRA_DPID

        fun getDpmcKey(): String = EXTRA_DPMC

        fun getTxUrlKey(): String = EXTRA_TX_URL

        /**
         * Only the id is passed, so the header stays empty until loadBossInfo returns.
         */
        fun startByBossId(context: Context, bossId: String) {
            val intent = Intent(context, SocializeBossDetailActivity::class.java)
            intent.putExtra(getDpidKey(), bossId)
            context.startActivity(intent)
        }

        fun startFromMessage(context: Context, message: MessageBean) {
            val intent = Intent(context, SocializeBossDetailActivity::class.java)
            // Null bean fields become empty strings, so the lazy readers below never see null from
            // these starters.
            intent.putExtra(getDpidKey(), message.dpid ?: "")
            intent.putExtra(getDpmcKey(), message.dpmc ?: "")
            intent.putExtra(getTxUrlKey(), message.txUrl ?: "")
            context.startActivity(intent)
        }

        fun startFromReply(context: Context, message: ReplyBean) {
            val intent = Intent(context, SocializeBossDetailActivity::class.java)
            intent.putExtra(getDpidKey(), message.plDpId ?: "")
            intent.putExtra(getDpmcKey(), message.plDpMc ?: "")
            intent.putExtra(getTxUrlKey(), message.plDpTx ?: "")
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access; a missing extra or a missing intent gives an empty string.
     */
    private val bossId: String by lazy {
        intent?.getStringExtra(getDpidKey()) ?: ""
    }

    private val dpmc: String by lazy {
        intent?.getStringExtra(getDpmcKey()) ?: ""
    }

    private val txUrl: String by lazy {
        intent?.getStringExtra(getTxUrlKey()) ?: ""
    }

    private val adapter: MessageSimpleAdapter by lazy {
        MessageSimpleAdapter()
    }

    /**
     * Inflated with no parent and reused, so loadMessages adds it at most once, when the last page
     * is reached.
     */
    private val footerView by lazy {
        LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
    }

    /**
     * pageIndex is the 1-based page to request next; pageCount and cursorTime are set only from
     * the first page's response and reused for every later page.
     */
    private var pageIndex = 1
    private var pageCount = 0
    private var cursorTime = ""
    private var bossDetailInfo: BossDetailInfo? = null
    /**
     * Keeps reportEvent0006 to one call per activity instance, even when refreshes rebind the
     * info.
     */
    private var exposureReported = false

    override fun getLayoutId(): Int {
        return R.layout.activity_socialize_boss_detail
    }

    override fun initView() {
        // Fills the header first from the intent extras; loadBossInfo overwrites it with server
        // values.
        bindHeader(txUrl, dpmc)
        bindingView.msgList.layoutManager = LinearLayoutManager(this)
        bindingView.msgList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            SocializeMessageDetailActivity.startWithSimple(this, item)
        }
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backButton, this) {
            finish()
        }
        bindingView.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // Load-more stays off while a refresh runs, and loadMessages turns it back on only
            // when more pages remain.
            bindingView.refreshLayout.setEnableLoadMore(false)
            loadBossInfo()
            loadMessages(true)
        })
        bindingView.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            loadMessages(false)
        })
    }

    override fun initListeners() {
        super.initListeners()
        // The first data load starts here rather than in initData.
        loadBossInfo()
        loadMessages(true)
    }

    /**
     * Sticky subscription, so once registered it also receives the last sticky EventMessage posted
     * before this screen existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        if (isFinishing) return
        // Code 40001 reloads from page one. Codes 40002 and 40003 remove the item whose xxid
        // matches the event.
        when (event.code) {
            40001 -> {
                loadMessages(true)
            }
            40002, 40003 -> {
                val socialEvent = event.data as? SocialEvent
                if (socialEvent != null && !TextUtils.isEmpty(socialEvent.xxid)) {
                    try {
                        val index = findPositionByXxid(socialEvent.xxid)
                        // findPositionByXxid returns -1 when nothing matches, so this range check
                        // skips removal.
                        if (index in 0 until adapter.data.size) {
                            adapter.removeAt(index)
                            // The removed item may have carried the date header or line for its
                            // neighbours, so the flags are recomputed over the remaining data.
                            refreshMessages()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the adapter index of the first bean with an equal xxid, or -1.
     */
    private fun findPositionByXxid(xxid: String?): Int {
        var position = 0
        for (bean in adapter.data) {
            if (TextUtils.equals(xxid, bean.xxid)) {
                return position
            }
            position++
        }
        return -1
    }

    private fun bindHeader(txUrl: String, dpmc: String) {
        ImageLoader.loadImageWithResource(txUrl, bindingView.avatarImage, R.drawable.ic_social_head_default)
        bindingView.dpNameView.text = dpmc
    }

    private fun bindBossInfo(info: BossDetailInfo) {
        val selfId = UserSession.getDpid()
        // Viewing your own id, or info with no other data, hides the whole panel and skips the
        // labels below.
        if (TextUtils.equals(selfId, bossId) || !info.hasOtherData()) {
            TextDrawableSetter.setGone(bindingView.otherInfoLayout, true)
            return
        }
        TextDrawableSetter.setGone(bindingView.otherInfoLayout, false)
        TextDrawableSetter.setGone(bindingView.juLiLabel, !info.hasLocation())
        // The text is set even when the label is hidden, so it is always current when shown.
        bindingView.juLiLabel.text = "他家店铺距离你 ${info.getLocationDisplay()}"

        TextDrawableSetter.setGone(bindingView.tongJieLabel, !info.isSameStreet)
        bindingView.tongJieLabel.text = "和他家店铺同属 ${info.tjmc ?: ""} 街哦"

        TextDrawableSetter.setGone(bindingView.yinLiuLabel, !info.hasKlrsData())
        bindingView.yinLiuLabel.text = "他为你带来过客流${info.klrs ?: ""}人"

        TextDrawableSetter.setGone(bindingView.tongYeLabel, !info.isSameHy)

        // Distance alone never triggers the report; only same trade, same street or customer flow
        // data does.
        if ((info.isSameHy || info.isSameStreet || info.hasKlrsData()) && !exposureReported) {
             SocializeEventReporter.INSTANCE.reportEvent0006()
             exposureReported = true
        }
    }

    private fun loadBossInfo() {
        viewModel.bossDetail(bossId) {
            if (it != null) {
                bossDetailInfo = it
                bindHeader(it.dptx ?: "", it.dpmc ?: "")
                bindBossInfo(it)
            }
        }
    }

    private fun loadMessages(refresh: Boolean) {
        if (refresh) {
            // pageCount is set to 1 until the response supplies the real count.
            pageCount = 1
            pageIndex = 1
            cursorTime = ""
            adapter.removeAllFooterView()
        }
        // When the result is null, the paging state and list stay as they were, but the indicator
        // below is still finished.
        viewModel.bossMessageList(bossId, pageIndex, cursorTime) {
            if (it != null) {
                val list = it.dataList ?: arrayListOf()
                if (refresh) {
                    pageCount = it.getPageCount()
                    cursorTime = it.cxsj ?: ""
                }
                // Runs before appendMessages, which reads each bean's year, month and day.
                list.forEach { bean -> bean.parseTime() }
                appendMessages(list, refresh)
                // Example: with a pageCount of 3, after page 1 pageIndex is 2 and load-more stays
                // on. After page 3 it is 4, so load-more turns off and the footer is added.
                pageIndex++
                if (pageIndex <= pageCount) {
                    bindingView.refreshLayout.setEnableLoadMore(true)
                } else {
                    bindingView.refreshLayout.setEnableLoadMore(false)
                    if (!adapter.hasFooterLayout()) {
                        adapter.addFooterView(footerView)
                    }
                }
            }
            if (refresh) {
                bindingView.refreshLayout.finishRefresh()
            } else {
                bindingView.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Per batch: showYear is set when the year differs from the previous item, showTime when the
     * day differs, and hasLine when the next item shares the year. When appending, the first new
     * item is compared with the last existing bean, and that bean's hasLine is updated. Example:
     * the old last item is 2023-05-01 and the batch is [2023-05-01, 2022-12-30]. The first new
     * item hides year and time and has no line, the old bean gets a line, and the second item
     * shows both.
     */
    private fun appendMessages(list: List<MessageSimpleBean>, replace: Boolean) {
        val lastBean = if (adapter.data.isNotEmpty() && !replace) adapter.data.last() else null
        var index = 0
        val lastIndex = list.size - 1
        list.forEach { currentBean ->
            if (index == 0) {
                // first
                if (lastBean != null) {
                    currentBean.showYear = !currentBean.isSameYear(lastBean.year)
                    currentBean.showTime = !currentBean.isSameDay(lastBean.year, lastBean.monthOfYear, lastBean.dayOfMonth)
                    lastBean.hasLine = lastBean.isSameYear(currentBean.year)
                } else {
                    currentBean.showYear = !currentBean.isThisYear()
                    currentBean.showTime = true
                }
                // A one-item batch takes this branch, since index 0 is also lastIndex, and ends
                // with no line.
                if (index + 1 in 0 until list.size) {
                    currentBean.hasLine = currentBean.isSameYear(list[index + 1].year)
                } else {
                    currentBean.hasLine = false
                }
            } else if (index == lastIndex) {
                // last
                if (index - 1 in 0 until list.size) {
                    val preBean = list[index - 1]
                    currentBean.showYear = !currentBean.isSameYear(preBean.year)
                    currentBean.showTime = !currentBean.isSameDay(preBean.year, preBean.monthOfYear, preBean.dayOfMonth)
                } else {
                    currentBean.showYear = !currentBean.isThisYear()
                    currentBean.showTime = true
                }
                // The batch's last item gets no line here; the next append corrects it through
                // lastBean.
                currentBean.hasLine = false
            } else {
                // normal
                if (index - 1 in 0 until list.size) {
                    val preBean = list[index - 1]
                    currentBean.showYear = !currentBean.isSameYear(preBean.year)
                    currentBean.showTime = !currentBean.isSameDay(preBean.year, preBean.monthOfYear, preBean.dayOfMonth)
                } else {
                    currentBean.showYear = !currentBean.isThisYear()
                    currentBean.showTime = true
                }
                if (index + 1 in 0 until list.size) {
                    currentBean.hasLine = currentBean.isSameYear(list[index + 1].year)
                } else {
                    currentBean.hasLine = false
                }
            }
            index++
        }
        if (replace) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
            if (lastBean != null) {
                // Position of the old last bean, offset by headers. Example: 10 old items, 5 new
                // and 1 header give 15 - 5 - 1 + 1 = 10.
                adapter.notifyItemChanged(adapter.data.size - list.size - 1 + adapter.headerLayoutCount)
            }
        }
    }

    private fun refreshMessages() {
        // Replace mode makes the first item compare against the current year instead of an earlier
        // bean.
        appendMessages(adapter.data, true)
    }

}
