/*
 * Shows one message's detail page. It first fills the header from whatever intent extras it was
 * launched with, then replaces them with the results of viewModel.messageDetail and fills a paged
 * reply list from viewModel.messageReplyList. Each user action (zan toggle, deleting the message,
 * sending a reply, deleting or reporting a reply) goes through a viewModel call. Its callback
 * updates messageDetail, the adapter and the counter views, and most then post an EventBus event
 * carrying the message's counters. A bottom bar and an input panel swap visibility around reply
 * entry. The reply-target fields set by prepareReply are read when sending and cleared in the send
 * callback.
 */
package com.rensarix.socialize.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view.SoftKeyBoardHelper
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.bean.MessageBean
import com.rensarix.socialize.bean.MessageDetailInfo
import com.rensarix.socialize.bean.MessageSimpleBean
import com.rensarix.socialize.bean.ReplyBean
import com.rensarix.socialize.bean.SocialEvent
import com.rensarix.socialize.databinding.MomentDetailBaseBinding
import com.rensarix.socialize.ui.adapter.ReplyAdapter
import com.rensarix.socialize.ui.adapter.SquareImageAdapter
import com.rensarix.socialize.ui.analytics.SocializeEventReporter
import com.rensarix.socialize.ui.analytics.TextDrawableSetter
import com.rensarix.socialize.ui.dialog.ConfirmDialogs
import com.rensarix.socialize.ui.dialog.ReplyHandleDialog
import com.rensarix.socialize.ui.dialog.ReportReasonDialog
import com.noober.background.drawable.DrawableCreator

/**
 * Loads, pages and refreshes happen only through callbacks on the shared viewModel, so every view
 * update below runs inside one of those callbacks or a click handler.
 */
class SocializeMessageDetailActivity : BaseDataBindingCoroutineScopeActivity<SocializeViewModel, MomentDetailBaseBinding>() {

    // ── State ──────────────────────────────────────────────────────────────────
    private val msgId   by lazy { intent?.getStringExtra(KEY_MSG_ID)  ?: "" }
    /**
     * Each intent extra falls back to "" when missing, so a page opened by startWithId shows a
     * blank avatar, name, text and images until the detail arrives.
     */
    private val txUrl   by lazy { intent?.getStringExtra(KEY_TX_URL)   ?: "" }
    private val dpmc    by lazy { intent?.getStringExtra(KEY_DPMC)     ?: "" }
    private val contentWa
                        by lazy { intent?.getStringExtra(KEY_WA)       ?: "" }
    private val tpList  by lazy { intent?.getStringExtra(KEY_TP_LIST)  ?: "" }
    /**
     * Only startWithBean can set this to true; initData reads it to open the input panel right
     * after the first loads are requested.
     */
    private val autoEdit by lazy { intent?.getBooleanExtra(KEY_AUTO_EDIT, false) ?: false }

    /**
     * Stays null until a messageDetail callback delivers a non-null result; the comment and zan
     * handlers treat null as "not loaded" and retry the load instead of acting.
     */
    private var messageDetail: MessageDetailInfo? = null
    /**
     * One adapter instance serves the whole page: page loads replace or append to it, a sent reply
     * is inserted at index 0 and a deleted reply is removed by position.
     */
    private val replyAdapter by lazy { ReplyAdapter() }

    /** Whether the first reply page has already been reported. */
    private var replyLoaded = false

    // ── Reply list paging ──────────────────────────────────────────────────────
    private var pageCount = 0
    /**
     * pageNum is the next page to request; pageCount comes from the first page's response.
     * Example: with pageCount 3, after page 1 pageNum is 2 and load-more is on; after page 3
     * pageNum is 4 and load-more turns off.
     */
    private var pageNum   = 1
    /**
     * Taken from the first page's cxsj and passed unchanged with every later page request until
     * the next reset.
     */
    private var cursor    = ""

    // ── Reply target ──────────────────────────────────────────────────────────
    private var replyTargetId   = ""   // plId of the comment being replied to
    /**
     * The three target fields are always set or cleared together; all empty is what a plain
     * comment on the message sends.
     */
    private var replyTargetDpId = ""   // plDpId of the comment being replied to
    private var replyTargetDpMc = ""   // plDpMc of the comment being replied to

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Event payload carrying the message's current counters.
     */
    private val socialEvent get() = SocialEvent(
        msgId,
        messageDetail?.getPlsStr()  ?: "",
        messageDetail?.getDzsStr()  ?: "",
        messageDetail?.getDzbsStr() ?: "")

    /**
     * Lazy because dpToPx needs the activity as a context, which cannot be used while the activity
     * object is still being constructed; the value is computed once and reused by every
     * send-button background.
     */
    private val cornerRadius by lazy { ScreenUtils.dpToPx(this, 6f).toFloat() }

    // ── Activity lifecycle ─────────────────────────────────────────────────────

    override fun getLayoutId() = R.layout.activity_socialize_message_detail

    /**
     * Replaces the base status-bar setup with keyboardEnable(true) and fitsSystemWindows(true), so
     * the layout adjusts when the soft keyboard opens over the input panel; any exception is only
     * printed, so the page still opens.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .statusBarColor(color)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The intent data is shown before any network result, so a page opened from startWithBean has
     * content at once; bindMessageDetail later overwrites these same views.
     */
    override fun initView() {
        // Filter emoji in the reply input
        bindingView.etReply.setFilterEmoj(true)

        // Pre-fill with the data passed in the intent
        ImageLoader.loadImageWithResource(txUrl, bindingView.ivHead, R.drawable.ic_social_head_default)
        bindingView.tvName.text  = dpmc
        bindingView.tvContent.setCurrentText(contentWa)

        // tpList may be "", in which case showImages hides the image container.
        showImages(tpList)

        // ── RecyclerView setup ──────────────────────────────────────────────
        bindingView.rvReply.layoutManager = LinearLayoutManager(this)
        bindingView.rvReply.adapter = replyAdapter

        // Item click → reply action dialog
        replyAdapter.setOnItemClickListener { _, _, position ->
            SocializeEventReporter.INSTANCE.reportEvent0004()
            // Item clicks report event 0004 (as does the comment button), then open the action
            // dialog for the clicked reply and its position.
            showReplyDialog(position, replyAdapter.getItem(position))
        }

        // Avatar or name click → open boss detail
        replyAdapter.setOnItemChildClickListener { _, view, position ->
            val item = replyAdapter.getItem(position)
            when (view.id) {
                // Only the avatar and name child views open the boss detail, and they pass the
                // whole reply item; clicks on any other child id are ignored.
                R.id.ivMessageHead, R.id.tvDpName -> SocializeBossDetailActivity.startFromReply(this, item)
                else -> {}
            }
        }
    }

    override fun initListeners() {
        // ── Back ───────────────────────────────────────────────────────────
        RxViews.bindClick(bindingView.ivBack, this) {
            finish()
        }

        // ── Comment button (reloads the detail if it is not loaded yet) ────
        RxViews.bindClick(bindingView.llComment, this) {
            SocializeEventReporter.INSTANCE.reportEvent0004()
            // While the detail is missing, the tap retries the load instead of opening the input,
            // because replying needs messageDetail's dpid.
            if (messageDetail == null) {
                loadMessageDetail()
            } else {
                prepareReply(null, false)
            }
        }

        // ── Zan button (reloads the detail if it is not loaded yet) ────────
        RxViews.bindClick(bindingView.llZan, this) {
            if (messageDetail == null) {
                loadMessageDetail()
            } else {
                // Same retry rule as the comment button, because toggleZan reads the current zan
                // state from messageDetail.
                toggleZan()
            }
        }

        // ── Delete message ─────────────────────────────────────────────────
        RxViews.bindClick(bindingView.tvDelete, this) {
            showDeleteDialog()
        }

        // ── Boss avatar / name click → boss detail ─────────────────────────
        RxViews.bindClick(bindingView.ivHead, this) {
            // Before the detail loads, dpid is "" and is passed on as it is.
            SocializeBossDetailActivity.startByBossId(this, messageDetail?.dpid ?: "")
        }
        RxViews.bindClick(bindingView.tvName, this) {
            SocializeBossDetailActivity.startByBossId(this, messageDetail?.dpid ?: "")
        }

        // ── EditText ───────────────────────────────────────────────────────
        RxViews.bindTextChange(bindingView.etReply, this) { text ->
            updateSendButton(text)
        }

        // ── Refresh (pull down → reload detail + reload replies from page 1) ─
        bindingView.refreshLayout.setOnRefreshListener {
            // Load-more is turned off during a refresh so a next-page request can't run while
            // paging is reset; loadReplyPage turns it back on from pageCount when page 1 returns.
            bindingView.refreshLayout.setEnableLoadMore(false)
            loadMessageDetail()
            loadReplyPage(true)
        }
        bindingView.refreshLayout.setOnLoadMoreListener {
            // Appends the page numbered by the current pageNum.
            loadReplyPage(false)
        }
        // Hide the keyboard when touching the list while the input panel is shown
        bindingView.refreshLayout.setOnTouchListener { v, event ->
            hideInputOnTouch(v, event)
        }

        // ── Send ────────────────────────────────────────────────────────────
        RxViews.bindClick(bindingView.tvSend, this) {
            sendCurrentReply()
        }

        // ── Soft-keyboard shown / hidden callbacks ─────────────────────────
        val helper = SoftKeyBoardHelper(this)
        // Whenever the keyboard hides, including after hideInput in sendCurrentReply, the input
        // panel collapses back to the bottom bar; showing needs nothing here because prepareReply
        // already opened the panel.
        helper.setOnSoftKeyBoardChangeListener(object : SoftKeyBoardHelper.SoftKeyBoardChangeListener {
            override fun onKeyBoardHidden(height: Int) = setInputVisible(false, false)
            override fun onKeyBoardShown(keyBoardHeight: Int) {}
        })
    }

    /**
     * The detail and the first reply page are requested in parallel and their callbacks may arrive
     * in either order.
     */
    override fun initData() {
        super.initData()
        loadMessageDetail()
        loadReplyPage(true)
        if (autoEdit) prepareReply(null, false)
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    private fun loadMessageDetail() {
        // A null result is ignored, so the views keep the intent data and messageDetail stays
        // null, which leaves the comment and zan buttons in retry mode.
        viewModel.messageDetail(msgId) { detail -> detail?.let { bindMessageDetail(it) } }
    }

    /**
     * Load a page of replies.
     * @param reset true → reset paging state and replace adapter data.
     *              false → load next page and append.
     */
    private fun loadReplyPage(reset: Boolean) {
        // A reset starts again from page 1 with no cursor, before the request is sent.
        if (reset) { pageNum = 1; pageCount = 1; cursor = "" }
        viewModel.messageReplyList(msgId, pageNum, cursor) { result ->
            result?.let { res ->
                val items = res.dataList?.toList() ?: arrayListOf()
                // Only reset responses set pageCount and cursor; later pages keep the values from
                // page 1.
                if (reset) {
                    pageCount = res.getPageCount()
                    cursor    = res.cxsj ?: ""
                    replyAdapter.setList(items)
                    // replyLoaded makes event 0001 fire once per activity instance, not on every
                    // refresh.
                    if (!replyLoaded) {
                        SocializeEventReporter.INSTANCE.reportEvent0001()
                        replyLoaded = true
                    }
                } else {
                    replyAdapter.addData(items)
                }
                // pageNum advances only when a result arrives; after a null result it stays put,
                // so the same page is requested again next time.
                pageNum++
                // Allow loading more while pages remain
                if (pageNum <= pageCount) {
                    bindingView.refreshLayout.setEnableLoadMore(true)
                } else {
                    bindingView.refreshLayout.setEnableLoadMore(false)
                }
            }
            // The refresh or load-more indicator is finished even when the result is null, so it
            // also stops after a failure.
            if (reset) {
                bindingView.refreshLayout.finishRefresh()
            } else {
                bindingView.refreshLayout.finishLoadMore()
            }
        }
    }

    // ── Binding helpers ───────────────────────────────────────────────────────

    private fun bindMessageDetail(detail: MessageDetailInfo) {
        // Stored first because refreshCounters and every later action read messageDetail.
        messageDetail = detail
        ImageLoader.loadImageWithResource(detail.txUrl ?: "", bindingView.ivHead, R.drawable.ic_social_head_default)
        bindingView.tvName.text   = detail.dpmc   ?: ""
        bindingView.tvContent.setCurrentText(detail.xxnrWa ?: "")
        bindingView.tvTime.text  = detail.getDisplayTime()

        // Delete button is shown for the author's own message or when isStorePandect
        val canDelete = UserSession.isStorePandect()
                || TextUtils.equals(UserSession.getDpid(), detail.dpid)
        // INVISIBLE rather than GONE keeps the button's space, so the header layout doesn't shift
        // when it is hidden.
        bindingView.tvDelete.visibility = if (canDelete) View.VISIBLE else View.INVISIBLE

        refreshCounters()
        // Replaces any images shown from the intent with the detail's list.
        showImages(detail.xxnrTpList)
    }

    /** Asks for confirmation, then deletes the message and closes the page. */
    private fun showDeleteDialog() {
        // Counts the comma-separated entries, e.g. "a.jpg,b.jpg" gives 2; with no detail or no
        // list the count is 0.
        val imgCount = (messageDetail?.xxnrTpList?.split(",")?.toMutableList() ?: ArrayList()).size
        // No image list gives the first prompt. Exactly one image with no text gives the second.
        // Anything else gives the third, e.g. one image plus text or three images.
        val msg = when {
            messageDetail?.xxnrTpList.isNullOrEmpty() -> "确定删除这条动态吗"
            imgCount == 1 && messageDetail?.xxnrWa.isNullOrEmpty() -> "确定删除这张照片吗"
            else -> "与这条动态同时发布的一组照片都会被删除"
        }
        ConfirmDialogs.showConfirmDialog(this, msg) {
            // On success it posts event 40003 with only msgId and closes the page; on failure this
            // callback does nothing, so the page stays open.
            viewModel.deleteMessage(msgId, messageDetail?.dpid ?: "") { ok ->
                if (ok) {
                    ToastUtils.showToast("删除成功")
                    EventBusUtils.postEvent(40003, SocialEvent(msgId))
                    finish()
                }
            }
        }
    }

    private fun toggleZan() {
        // after is "2" when the message is currently zanned and "1" otherwise; e.g. if hasZan() is
        // true, "2" is sent and a success sets zan to false.
        val curLike = messageDetail?.hasZan() ?: false
        val after   = if (curLike) "2" else "1"
        // The loading dialog is closed in the callback whether or not the call succeeded.
        LoadingDialog.show(this)
        viewModel.zanMessage(msgId, after, messageDetail?.dpid ?: "") { ok ->
            if (ok) {
                // Local state flips only after the server reports success, then the counters are
                // redrawn and socialEvent is built from the updated detail.
                messageDetail?.setZan(!curLike)
                refreshCounters()
                EventBusUtils.postEvent(40005, socialEvent)
            }
            LoadingDialog.close()
        }
    }

    /**
     * The handlers use the reply and position captured at click time, not the bean the dialog
     * passes back.
     */
    private fun showReplyDialog(position: Int, reply: ReplyBean) {
        ReplyHandleDialog(this, object : ReplyHandleDialog.ReplyActionListener {
            override fun onDelete(bean: ReplyBean) = confirmDeleteReply(position, reply)
            override fun onReply(bean: ReplyBean)  = prepareReply(reply, true)
            override fun onReport(bean: ReplyBean) = showReportDialog(reply)
        }).setReplyBean(reply).show(supportFragmentManager, "ReplyHandleDialog")
    }

    private fun showReportDialog(reply: ReplyBean) {
        // The report sends the reply's plId, the chosen reason and plDpId; only success gives
        // feedback, a toast.
        ReportReasonDialog(this, reply) { reason ->
            viewModel.reportMessage(reply.plId ?: "", reason, reply.plDpId ?: "") { ok ->
                if (ok) ToastUtils.showToast("提交成功\n我们将尽快处理你的举报")
            }
        }.show(supportFragmentManager, "ReportSelectDialog")
    }

    private fun prepareReply(bean: ReplyBean?, reply: Boolean) {
        // Commenting is allowed only when isExtraFlagTwo() is true; otherwise a message dialog is
        // shown and the input panel stays hidden.
        if (UserSession.isExtraFlagTwo()) {
            if (reply) {
                // reply = true targets the given comment and puts its plDpMc in the hint; reply =
                // false clears the target and restores the default hint.
                replyTargetDpId = bean?.plDpId ?: ""
                replyTargetDpMc = bean?.plDpMc ?: ""
                replyTargetId   = bean?.plId   ?: ""
                bindingView.etReply.hint = "回复@${bean?.plDpMc ?: ""}"
            } else {
                replyTargetDpId = ""
                replyTargetDpMc = ""
                replyTargetId   = ""
                bindingView.etReply.hint = "友善评论,文明发言"
            }
            // Focus and the keyboard are requested 100 ms later when replying from the action
            // dialog, and at once otherwise.
            setInputVisible(true, reply)
        } else {
            ConfirmDialogs.showMessageDialog(this, "您因为多次发布违规内容，暂不允许进行发布操作")
        }
    }

    private fun setInputVisible(visible: Boolean, delayFocus: Boolean) {
        if (visible) {
            // setGone(view, true) hides a view, so this hides the bottom bar and shows the input
            // panel.
            TextDrawableSetter.setGone(bindingView.llBottomBar, true)
            TextDrawableSetter.setGone(bindingView.llInputLayout, false)
            bindingView.etReply.postDelayed({
                // The isFinishing check stops a posted runnable from touching the views after
                // finish() has been called.
                if (!isFinishing) {
                    bindingView.etReply.requestFocus()
                    CommonUtils.toggleKeyboard(this@SocializeMessageDetailActivity, bindingView.etReply)
                }
            }, if (delayFocus) 100L else 0L)
        } else {
            // Swaps back after 50 ms, with the same isFinishing guard.
            bindingView.llInputLayout.postDelayed({
                if (!isFinishing) {
                    TextDrawableSetter.setGone(bindingView.llBottomBar, false)
                    TextDrawableSetter.setGone(bindingView.llInputLayout, true)
                }
            }, 50L)
        }
    }

    /**
     * Deletes by plId. On success it removes the row at the captured position and lowers the reply
     * count; an exception from either step is printed, and the counters are refreshed and the
     * event posted anyway.
     */
    private fun confirmDeleteReply(position: Int, reply: ReplyBean) {
        ConfirmDialogs.showConfirmDialog(this, "是否删除此条评论") {
            viewModel.deleteReply(msgId, reply.plId ?: "") { ok ->
                if (ok) {
                    ToastUtils.showToast("删除成功")
                    try {
                        replyAdapter.removeAt(position)
                        messageDetail?.updateReplyCount(false)
                    } catch (e: Exception) { e.printStackTrace() }
                    refreshCounters()
                    EventBusUtils.postEvent(40006, socialEvent)
                }
            }
        }
    }

    /**
     * Update the three counter cells (zan icon + text, zan count, reply count).
     */
    private fun refreshCounters() {
        // With no detail, the counters show the unliked style and empty counts.
        val liked      = messageDetail?.hasZan() ?: false
        val zanDisplay = messageDetail?.getZanCountDisplay() ?: ""
        val plDisplay  = messageDetail?.getReplyCountDisplay() ?: ""

        // Liked and unliked states each pick their own pair of background and text colors.
        val likeColor = Color.parseColor(if (liked) "#E7F2FE" else "#F3F5F8")
        val txtColor  = Color.parseColor(if (liked) "#1882FB" else "#46505F")

        // The background is rebuilt with a 22 dp corner radius on every call so it matches the
        // current zan state.
        val radius = ScreenUtils.dpToPx(this, 22f)
        val zanBackground = DrawableCreator.Builder()
            .setCornersRadius(radius.toFloat())
            .setSolidColor(likeColor)
            .build()
        bindingView.llZan.background = zanBackground

        val zanRes = if (liked) R.drawable.ic_boss_msg_detail_zan_sel
                       else    R.drawable.ic_boss_msg_detail_zan_unsel
        bindingView.ivZan.setImageResource(zanRes)

        // "点赞" is shown instead of an empty zan count
        bindingView.tvZan.setTextColor(txtColor)
        // tvZan shows the zan count, or its placeholder label when the count is empty; the two
        // count fields below show "0" instead.
        bindingView.tvZan.text = zanDisplay.ifEmpty { "点赞" }

        bindingView.tvZanCount.text      = zanDisplay.ifEmpty { "0" }
        bindingView.tvReplyCount.text    = plDisplay.ifEmpty  { "0" }
    }

    /**
     * Display the comma-separated images.
     * Rules:
     *   - Single image → single ImageView
     *   - 2 or 4 images → rvImage + SquareImageAdapter, 2 columns
     *   - otherwise → rvImage + SquareImageAdapter, 3 columns
     */
    private fun showImages(imgs: String?) {
        // A null imgs gives an empty list. Otherwise there is one entry per comma-separated piece,
        // e.g. "a,b,c" gives 3 and a 3-column grid; "a,b" and "a,b,c,d" give 2 columns; 5 images
        // give 3.
        val list = imgs?.split(",")?.toMutableList() ?: ArrayList()
        // The whole image container is hidden when imgs is null or "".
        TextDrawableSetter.setGone(bindingView.flImages, TextUtils.isEmpty(imgs))

        list.let { items ->
            if (items.isNotEmpty()) {
                when (items.size) {
                    1 -> {   // single image
                        TextDrawableSetter.setGone(bindingView.ivSingleImage, false)
                        TextDrawableSetter.setGone(bindingView.rvImage, true)
                        ImageLoader.loadImageWithResource(items.first(), bindingView.ivSingleImage, R.color.image_def)
                        // A single image opens the preview at index 0.
                        bindingView.ivSingleImage.setOnClickListener { openImageList(items) }
                    }
                    else -> {   // image grid
                        TextDrawableSetter.setGone(bindingView.ivSingleImage, true)
                        TextDrawableSetter.setGone(bindingView.rvImage, false)
                        val spanCount = if (items.size == 2 || items.size == 4) 2 else 3
                        // A new adapter and layout manager are set on each call, so the grid drawn
                        // from intent data is fully replaced when the detail binds.
                        val adapter = SquareImageAdapter()
                        bindingView.rvImage.layoutManager =
                            GridLayoutManager(this, spanCount)
                        bindingView.rvImage.adapter = adapter
                        adapter.setList(items)
                        adapter.setOnItemClickListener { _, _, position -> openImageList(items, position) }
                    }
                }
            }
        }
    }

    /**
     * The list is copied into an ArrayList before the preview activity is started.
     */
    private fun openImageList(imgs: List<String>, position: Int = 0) {
        SocializeImagePreviewActivity.start(this, ArrayList(imgs), position)
    }

    // ── Sending reply ─────────────────────────────────────────────────────────

    private fun sendReply(txt: String, plId: String, dpid: String, lastMc: String) {
        // The message owner's dpid, or "" when the detail hasn't loaded.
        val msgDpid   = messageDetail?.dpid ?: ""

        // The target fields are cleared whatever the outcome, so a retry after a failed reply goes
        // out without the reply target.
        viewModel.replyMessage(msgId, txt, plId, dpid, lastMc, msgDpid) { plIdResult ->
            replyTargetId   = ""
            replyTargetDpId = ""
            replyTargetDpMc = ""
            if (!TextUtils.isEmpty(plIdResult)) {
                // A local ReplyBean is built from the session and the current time so the new
                // reply appears without reloading the list.
                val newReply = ReplyBean(
                    plIdResult,
                    UserSession.getDpid(),
                    UserSession.getZzdm(),
                    UserSession.getMdmc(),
                    DateUtils.getCurrentDateTime("yyyy/MM/dd HH:mm:ss"),
                    txt,
                    lastMc)
                // Scrolls to the top because the new reply is inserted at index 0.
                bindingView.scrollView.scrollTo(0,0)
                replyAdapter.addData(0, newReply)
                messageDetail?.updateReplyCount(true)
                refreshCounters()
                // Event 40004 carries the counters after the reply count has been raised.
                EventBusUtils.postEvent(40004, socialEvent)
            } else {
                ConfirmDialogs.showMessageDialog(this, "发布失败，请重试")
            }
        }
    }

    private fun sendCurrentReply() {
        val txt = bindingView.etReply.text.toString()
        // Text that TextFilterUtils flags is rejected with a toast and left in the input.
        if (TextFilterUtils.containsInvalidChar(txt)) {
            ToastUtils.showToast("不支持表情")
            return
        }
        // Clearing the input and hiding the keyboard before the request also triggers
        // onKeyBoardHidden, which collapses the input panel.
        bindingView.etReply.setText("")
        CommonUtils.hideInput(this, bindingView.etReply)

        sendReply(txt, replyTargetId, replyTargetDpId, replyTargetDpMc)
    }

    /**
     * Null or empty text makes the button unclickable and grey; any text makes it clickable with
     * the highlight color.
     */
    private fun updateSendButton(text: CharSequence?) {
        val hasText = !TextUtils.isEmpty(text?.toString() ?: "")
        if (hasText) {
            bindingView.tvSend.isClickable = true
            bindingView.tvSend.setTextColor(Color.WHITE)
            bindingView.tvSend.background = DrawableCreator.Builder()
                .setCornersRadius(cornerRadius)
                .setSolidColor(Color.parseColor("#1882FB")).build()
        } else {
            bindingView.tvSend.isClickable = false
            bindingView.tvSend.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.tvSend.background = DrawableCreator.Builder()
                .setCornersRadius(cornerRadius)
                .setSolidColor(Color.parseColor("#E0E3E8")).build()
        }
    }

    // ── Hide the keyboard on touch while the input panel is visible ──
    private fun hideInputOnTouch(v: View, event: MotionEvent): Boolean {
        // Hides the keyboard only while the input panel is visible; onKeyBoardHidden then restores
        // the bottom bar.
        val inputLayout = bindingView.llInputLayout
        if (inputLayout.visibility == View.VISIBLE) {
            CommonUtils.hideInput(this, bindingView.etReply)
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Event 0008 is reported on every resume, including returns from the image preview or a
        // boss detail page.
        SocializeEventReporter.INSTANCE.reportEvent0008()
    }

    // ── Companion / parameter keys ─────────────────────────────────────────────

    companion object {

        /**
         * The extra keys stay private; the getters below let other classes read or build the same
         * extras.
         */
        private const val KEY_MSG_ID = "msgId"
        private const val KEY_TX_URL = "key_txurl"
        private const val KEY_DPMC   = "dpmc"
        private const val KEY_WA     = "key_wa"
        private const val KEY_TP_LIST = "key_tplist"
        private const val KEY_AUTO_EDIT = "key_auto_edit"

        fun getMsgIdKey()    = KEY_MSG_ID
        fun getTxUrlKey()    = KEY_TX_URL
        fun getDpmcKey()     = KEY_DPMC
        fun getWaKey()       = KEY_WA
        fun getTpListKey()   = KEY_TP_LIST
        fun getAutoEditKey() = KEY_AUTO_EDIT

        // ── Entry points ──────────────────────────────────────────────────────

        /**
         * Opens only by message-id; avatar/name/content will load async.
         */
        fun startWithId(context: Context, messageId: String) {
            // Only msgId is passed; every other extra falls back to "" or false.
            val intent = Intent(context, SocializeMessageDetailActivity::class.java).apply {
                putExtra(KEY_MSG_ID, messageId)
            }
            context.startActivity(intent)
        }

        /**
         * Opens with partial data from a list; passes content text for immediate display.
         */
        fun startWithSimple(context: Context, message: MessageSimpleBean) {
            val intent = Intent(context, SocializeMessageDetailActivity::class.java).apply {
                // A null xxid becomes "", so msgId is "" for both loads.
                putExtra(KEY_MSG_ID, message.xxid ?: "")
                putExtra(KEY_WA,     message.xxnrWa ?: "")
            }
            context.startActivity(intent)
        }

        /**
         * Opens with full message data for immediate display.
         * autoEdit is passed as the auto-edit flag.
         */
        fun startWithBean(context: Context, message: MessageBean, autoEdit: Boolean = false) {
            // Passes every header field plus autoEdit, so the page shows the content at once and
            // can open the input right away.
            val intent = Intent(context, SocializeMessageDetailActivity::class.java).apply {
                putExtra(KEY_MSG_ID,     message.xxid         ?: "")
                putExtra(KEY_TX_URL,     message.txUrl        ?: "")
                putExtra(KEY_DPMC,       message.dpmc         ?: "")
                putExtra(KEY_WA,         message.xxnrWa       ?: "")
                putExtra(KEY_TP_LIST,    message.xxnrTpList   ?: "")
                putExtra(KEY_AUTO_EDIT,  autoEdit)
            }
            context.startActivity(intent)
        }
    }
}
