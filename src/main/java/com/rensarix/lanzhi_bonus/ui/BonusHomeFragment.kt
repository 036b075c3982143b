/*
 * Shows the home bonus section: totals, today's increments, a tip list with an optional clickable
 * keyword, and a rotating banner of expiry messages. Bonus info is requested from the view model
 * on resume, on un-hide, on pull-to-refresh and on EventBus code 5200. Each bonusInfo emission
 * renders the amounts and tips, clears consumeBeans and passes one callback to both getConsume and
 * getConsume2. That callback rebuilds messages and starts the banner timer. consumeBeans, messages
 * and switchIndex are shared by the observer, the timer task and the consume button. Today's
 * amounts are stored per day in KvStore so a later visit can animate from the last value shown.
 */
package com.rensarix.lanzhi_bonus.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.bean.BonusConsumeBean
import com.rensarix.lanzhi_bonus.databinding.BonusMainBinding
import com.rensarix.lanzhi_bonus.viewmodel.BonusViewModel
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页奖励金栏目
 */
class BonusHomeFragment : BaseFragment<BonusViewModel, BonusMainBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_bonus
    }

    /**
     * Read from "key_is_show_mc" (default true), which is then set to false, so it is true only
     * the first time. While it is true, the bonus observer does not start the banner; closing the
     * tip starts it instead.
     */
    var showMcTip = false
        private set
    /**
     * Set by updateTips together with link; the adapter's binder reads both when it binds each
     * row.
     */
    var keyword: String = ""
        private set
    var link: String = ""
        private set
    private var displayMode = 1
    /**
     * Holds one entry per consumeBeans element, in the same order, so switchIndex selects the
     * matching bean in the consume button handler.
     */
    var messages = mutableListOf<String>()
        private set
    var consumeBeans = mutableListOf<BonusConsumeBean>()
        private set
    /**
     * Timer, task and isRunning are set together in startScroll; stopScroll cancels and clears the
     * timer and task.
     */
    private var switchTimer: Timer? = null
    private var switchTask: TimerTask? = null
    private var switchIndex = 0
    private var isRunning = false
    /**
     * Counter bumped on each bonusInfo emission; consume callbacks carry the value from their own
     * emission and are dropped once a newer one exists.
     */
    private var bonusRound = 0

    /**
     * Set in onStop and cleared in onResume; the timer keeps running but skips its ticks while
     * this is true.
     */
    var isStopped = false
        private set

    private val msgAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_msg_wa)
            .setItemBinder { holder, item ->
                if (keyword.isNotEmpty()) {
                    // Only the first occurrence gets a span, because both ends come from indexOf.
                    // For example, item "abc xyz" with keyword "xyz" is spanned over 4..7.
                    if (item.contains(keyword)) {
                        val ssb = SpannableStringBuilder()
                        ssb.append(item)
                        ssb.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                RouterUtils.navigateToLink(this@BonusHomeFragment.requireContext(), link)
                            }

                            // Draws the keyword blue and without an underline; tapping it opens
                            // the current link value.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = Color.parseColor("#0086FF")
                                ds.isUnderlineText = false
                            }
                        }, item.indexOf(keyword), item.indexOf(keyword) + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.getView<TextView>(R.id.tv).text = ssb
                        // ClickableSpan receives taps only when the TextView has a
                        // LinkMovementMethod.
                        holder.getView<TextView>(R.id.tv).movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        // Rows without the keyword, and all rows when keyword is empty, are bound
                        // as plain text.
                        holder.setText(R.id.tv, item)
                    }
                } else {
                    holder.setText(R.id.tv, item)
                }
            }
            .build()
    }

    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        // Pushes the title views below the status bar by its height, since the bar is made
        // immersive in initImmersionBar.
        bindingView.titleLayout.layoutParams = (bindingView.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(context)
        }

        bindingView.titleText.layoutParams = (bindingView.titleText.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(context)
        }

        // The factory builds each TextView the switcher alternates between; startScroll and the
        // timer set their text later.
        bindingView.tipSwitcher.setFactory {
            TextView(context).apply {
                setTextColor(Color.parseColor("#6493BD"))
                textSize = 14f
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        bindingView.todayBonusText.run {
            setRunWhenChange(true)
            setDecimalFormat()
        }
        bindingView.todayNewZkhText.run {
            setRunWhenChange(true)
            setDecimalFormat()
        }
        // Both counters show 0.00 without animation until the first bonus info arrives.
        bindingView.todayBonusText.setContentNoAnime("0.00")
        bindingView.todayNewZkhText.setContentNoAnime("0.00")

        checkUserStatus()
        initImmersionBar(getStatusBarColor())

        // Inflated without a parent, so the root's XML layout params are not applied until the
        // display block attaches it.
        val emptyHead = LayoutInflater.from(context).inflate(R.layout.empty_bonus_display_head, null)
        bindingView.displayBlock.run {
            setTitleView(emptyHead)
            setArea("2")
            setRoundRadius(8f)
            hideBackground()
        }
        bindingView.msgRecycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = msgAdapter
        }
        msgAdapter.addChildClickViewIds(R.id.tv)

        // A missing store counts as true, the same as a missing key.
        showMcTip = KvStore.getDefaultStore()?.decodeBool("key_is_show_mc", true) ?: true
        if (showMcTip) {
            KvStore.getDefaultStore().encode("key_is_show_mc", false);
            bindingView.mcTipLayout.visibility = View.VISIBLE
        }

    }

    override fun initListener() {
        // Also run by pull-to-refresh, so it reloads the display block data rather than bonus
        // info.
        viewModel.loading.postValue(false)
        viewModel.getDisplay()
        // Empty unless the host activity is BonusHomeActivity.
        activityTag = (requireActivity() as? BonusHomeActivity)?.getFrom() ?: ""
    }

    /**
     * Showing a hidden fragment does not call onResume, so bonus info is reloaded here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.getBonus()
        }
    }

    override fun onResume() {
        viewModel.getBonus()
        bindingView.displayBlock.refresh()

        super.onResume()
        isStopped = false
    }

    override fun initView() {
        bindingView.refreshLayout.setOnRefreshListener {
            initListener()
            // Ends the refresh indicator after 500 ms, whether or not the request has finished.
            bindingView.refreshLayout.finishRefresh(500)
        }
        RxViews.bindClick(bindingView.ruleBtn, this) {
            AnalysisLogger.recordEvent("013", "0004", "t=" + System.currentTimeMillis() + ";f=D")
            val bundle = Bundle()
            bundle.putString("keyWord", "奖励\u2fa6提现规则")
            RouterUtils.navigate("/mine/CallXiaoErActivity", bundle)
        }
        RxViews.bindClick(bindingView.mcTipClose, this) {
            bindingView.mcTipLayout.visibility = View.GONE
            startScroll()
        }
        RxViews.bindClick(bindingView.mcTipLayout, this) {
            bindingView.mcTipLayout.visibility = View.GONE
            startScroll()
        }
        RxViews.bindClick(bindingView.tipConsumeBtn, this) {
            // consumeBeans is cleared on every bonus update while switchIndex is not reset, so the
            // index may be out of range. In that case the page opens without a type.
            if (consumeBeans.size > switchIndex) {
                BonusConsumeActivity.start(
                    this.requireContext(),
                    viewModel.bonusInfo.value?.kxfje,
                    consumeBeans[switchIndex].type ?: ""
                )
            } else {
                BonusConsumeActivity.start(this.requireContext(), viewModel.bonusInfo.value?.kxfje)
            }
        }
        RxViews.bindClick(bindingView.bonusDetailBtn, this) { openBonusDetail() }
        RxViews.bindClick(bindingView.bonusDetailEntry, this) { openBonusDetail() }
        RxViews.bindClick(bindingView.consumeEntry, this) {
            BonusConsumeActivity.start(this.requireContext(), viewModel.bonusInfo.value?.kxfje)
        }

        RxViews.bindClick(bindingView.cashBtn, this) {
            RouterUtils.navigateToLink(this.requireContext(), "hyx://BonusCashPage")
        }

        RxViews.bindClick(bindingView.rightsDetailBtn, this) {
            startActivity(Intent(activity, BonusDetailActivity::class.java).putExtra("isNor", "2"))
        }

        RxViews.bindClick(bindingView.rightsDetailEntry, this) {
            startActivity(Intent(activity, BonusDetailActivity::class.java).putExtra("isNor", "2"))
        }

        RxViews.bindClick(bindingView.rightsConsumeBtn, this) {
            BonusConsumeActivity.start(this.requireContext(), viewModel.bonusInfo.value?.kxfje, "2")
        }

        RxViews.bindClick(bindingView.redBagBtn, this) {
            RouterUtils.navigateToLink(this.requireContext(), "hyx://redBagPage")
        }

    }


    private var activityTag = ""

    private fun openBonusDetail() {
        AnalysisLogger.recordEvent("013", "0006", "t=" + System.currentTimeMillis() + ";f=D")
        startActivity(Intent(activity, BonusDetailActivity::class.java));
    }

    override fun initData() {
        super.initData()
        // Any new display data only triggers a refresh of the block view.
        viewModel.displayBlock.observe(this, Observer<DisplayBlockBean> {
            bindingView.displayBlock.refresh()
        })
        viewModel.bonusInfo.observe(this, Observer<BonusInfo> { info ->
            bindingView.amountText.text = info.getAmountText()
            bindingView.zkhAmountText.text = AmountFormatter.formatDoubleString(info.zkhje)
            // Cleared before both requests start; messages keeps the old texts until a callback
            // runs.
            consumeBeans.clear()
            val round = ++bonusRound
            // getConsume and getConsume2 both call this block. Their results are appended to the
            // same list, and messages is rebuilt from the whole list on each call.
            val block: (List<BonusConsumeBean>) -> Unit = block@{
                if (round != bonusRound) return@block
                consumeBeans.addAll(it)
                // The order comes from BonusConsumeBean's own compareTo.
                consumeBeans.sort()
                messages.clear()
                consumeBeans.forEach { bean ->
                    var jbf = (bean.jljze ?: "").replace(".00", "")
                    if (jbf.contains(".") && jbf.endsWith("0") && jbf.length > 1) {
                        jbf = jbf.substring(0, jbf.length - 1)
                    }
                    // Type "2" selects the 权益金 wording, and any other type the 奖励金 wording. gqr is
                    // parsed as yyyyMMdd and printed without a year when isTodayString is true.
                    messages.add(
                        if ((bean.type ?: "") == "2") {
                            "您有${jbf}元权益金将在${
                                DateUtils2.convertDateString(
                                    bean.gqr,
                                    "yyyyMMdd",
                                    if (DateUtils2.isTodayString(bean.gqr, "yyyyMMdd")) "MM月dd日" else "yyyy年MM月dd日"
                                )
                            }到期，点击查看"
                        } else {
                            "您有${jbf}元奖励金将在${
                                DateUtils2.convertDateString(
                                    bean.gqr,
                                    "yyyyMMdd",
                                    if (DateUtils2.isTodayString(bean.gqr, "yyyyMMdd")) "MM月dd日" else "yyyy年MM月dd日"
                                )
                            }到期，点击查看"
                        }
                    )
                }
                // While the first-time tip is showing, the banner waits; the close handlers call
                // startScroll.
                if (!showMcTip) {
                    startScroll()
                }
            }
            // The same block goes to both calls so they share the round check and the list.
            viewModel.getConsume(block)
            viewModel.getConsume2(block)
            updateTodayAmounts(info)
            updateTips(info)
        })
    }

    fun updateTips(data: BonusInfo) {
        // Set before setList so rebinding rows sees the new keyword and link.
        keyword = data.tzgjz ?: ""
        link = data.tzlj ?: ""
        // Each '#'-separated piece becomes one row. A null or empty tsnr gives a single empty row,
        // because splitting "" yields one empty string.
        msgAdapter.setList((data.tsnr ?: "").split("#").map { it })
    }

    fun updateTodayAmounts(data: BonusInfo) {

        // Stored values have the form "date#amount"; the date part decides whether a value is from
        // today.
        val today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd").orEmpty()
        val oldJlf = KvStore.getDefaultStore()?.decodeString("key_today_new_jlj").orEmpty()
        val arrayJlf = oldJlf.split("#")
        if (arrayJlf.isNotEmpty() && arrayJlf[0] == today) {
            // 查看上次
            val ejlj = if (arrayJlf.size > 1) arrayJlf[1].toDoubleOrZero() else 0.00
            // 本次和上次数据不相同，才做更新
            if (ejlj != data.jrjl.toDoubleOrZero()) {
                KvStore.getDefaultStore().encode("key_today_new_jlj", "$today#${data.jrjl.toDoubleOrZero()}")
                // Same day with a changed amount: the view shows the last stored value, then
                // animates to the new one. For example, a stored 1.5 and a jrjl of 3.0 appear as
                // 1.5 rising to 3.0.
                bindingView.todayBonusText.setContentNoAnime("$ejlj")
                bindingView.todayBonusText.setContent(data.jrjl)
            } else {
                // An unchanged amount is shown without animation.
                bindingView.todayBonusText.setContentNoAnime(data.jrjl)
            }
        } else {
            // First update of the day: stores getTodayIncrement(), then animates from 0.00 up to
            // jrjl when jrjl is positive.
            KvStore.getDefaultStore().encode("key_today_new_jlj", "$today#${data.getTodayIncrement().toDoubleOrZero()}")
            bindingView.todayBonusText.setContent("0.00")
            if (data.jrjl.toDoubleOrZero() > 0.0) {
                bindingView.todayBonusText.setContent(data.jrjl)
            }
        }

        // Same per-day logic for jrxzzkh under its own key; here the first-update branch stores
        // jrxzzkh itself.
        val oldZkh = KvStore.getDefaultStore()?.decodeString("key_today_new_zkh").orEmpty()
        val arrayZkh = oldZkh.split("#")
        if (arrayZkh.isNotEmpty() && arrayZkh[0] == today) {
            // 查看上次
            val ejlj = if (arrayZkh.size > 1) arrayZkh[1].toDoubleOrZero() else 0.00
            // 本次和上次数据不相同，才做更新
            if (ejlj != data.jrxzzkh.toDoubleOrZero()) {
                KvStore.getDefaultStore().encode("key_today_new_zkh", "$today#${data.jrxzzkh.toDoubleOrZero()}")
                bindingView.todayNewZkhText.setContentNoAnime("$ejlj")
                bindingView.todayNewZkhText.setContent(data.jrxzzkh)
            } else {
                bindingView.todayNewZkhText.setContentNoAnime(data.jrxzzkh)
            }
        } else {
            KvStore.getDefaultStore().encode("key_today_new_zkh", "$today#${data.jrxzzkh.toDoubleOrZero()}")
            bindingView.todayNewZkhText.setContent("0.00")
            if (data.jrxzzkh.toDoubleOrZero() > 0.0) {
                bindingView.todayNewZkhText.setContent(data.jrxzzkh)
            }
        }
    }

    /**
     * 沉浸式处理
     */
    override fun initImmersionBar(topHeight: Int) {
        // Sets light status bar text; any exception from ImmersionBar is swallowed, which leaves
        // the bar as it was.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the main thread. Code 221 reloads display data, 5200 reloads bonus info and 7005
     * reruns checkUserStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            221 -> {
                viewModel.getDisplay()
            }

            5200 -> {
                viewModel.getBonus()
            }

            7005 -> {
                checkUserStatus()
            }
        }
    }

    private fun checkUserStatus() {
        viewModel.resetLayout(requireActivity())
    }

    private fun startScroll() {
        Log.e("main", "-----startSwitcher:${messages.size}")
        // With no messages the banner is hidden; otherwise the first message appears at once.
        if (messages.isNotEmpty()) {
            bindingView.tipLayout.visibility = View.VISIBLE
            bindingView.tipSwitcher.setText(messages[0])
            if (messages.size > 1) {
                // Keeps a single timer per fragment; later calls only reset the text shown.
                if (isRunning) return
                isRunning = true
                switchTimer = Timer()
                switchTask = object : TimerTask() {
                    override fun run() {
                        if (isStopped) return
                        try { // 在UI线程中执行切换操作
                            // TimerTask runs on a background thread, so the switch is posted to
                            // the UI thread. requireActivity throws once the fragment is detached,
                            // and the catch absorbs that.
                            requireActivity().runOnUiThread {
                                if (messages.isEmpty()) return@runOnUiThread
                                // Wraps the index against the current size on each tick. With 3
                                // messages, index 2 becomes 3 and then resets to 0.
                                switchIndex++
                                if (switchIndex >= messages.size) {
                                    switchIndex = 0
                                }
                                bindingView.tipSwitcher.setText(messages[switchIndex])
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
                // First switch after 3 s, then every 3 s.
                switchTimer?.schedule(switchTask, 3000, 3000) // 3秒切换一次
            }
        } else {
            bindingView.tipLayout.visibility = View.GONE
        }
    }

// 停止轮播

    private fun stopScroll() {
        // Called only from onDestroy; cancelling the timer also discards its scheduled task.
        if (switchTimer != null) {
            switchTimer?.cancel()
            switchTimer = null
        }
        if (switchTask != null) {
            switchTask?.cancel()
            switchTask = null
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        // Stops the timer before teardown so no more ticks are posted to the activity.
        stopScroll()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
