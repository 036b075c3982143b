/*
 * A question-and-answer chat screen: the user picks a question category, picks a question or types
 * text, and every prompt and reply is appended to a RecyclerView adapter and saved through
 * UserRoomStore. loadMessages builds the starting history, which is either today's saved messages
 * or, on the first open of a day, a time entry, a greeting and the category list. sendQuestion
 * sends each input to one of three view model queries, and showAnswer turns the result into a
 * message whose wtlx value selects how it is shown. Pulling to refresh prepends older pages. Item
 * buttons record feedback through submitFeedback, and the contact button fetches agents and opens
 * a chat or a chooser.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.support.toPrettyJson
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.chat.ChatMessageActivity
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.QABean
import com.rensarix.lanzhi_mine.bean.QAMsgBean
import com.rensarix.lanzhi_mine.bean.QATypeBean
import com.rensarix.lanzhi_mine.bean.XiaoErChatBean
import com.rensarix.lanzhi_mine.binding.ContactBindingBase
import com.rensarix.lanzhi_mine.ui.adapter.XiaoErQuestionNewAdapter
import com.rensarix.lanzhi_mine.viewmodel.CommonQuestionViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class CallXiaoErActivity : BaseDataBindingCoroutineScopeActivity<CommonQuestionViewModel, ContactBindingBase>(){
	/**
	 * Holds the starting history until it is inserted at adapter position 0 in one call; later
	 * messages go straight to the adapter instead.
	 */
	var messageList = mutableListOf<XiaoErMsgInfo>()
	/**
	 * Empty when the extra is missing; a non-empty value is sent as a typed question once the
	 * screen opens.
	 */
	private val keyWord: String by lazy {
		intent.getStringExtra("keyWord") ?: ""
	}
	private val adapter: XiaoErQuestionNewAdapter by lazy {
		XiaoErQuestionNewAdapter()
	}
	override fun getLayoutId(): Int = R.layout.activity_call_xiaoer
	override fun initView() {
		setTitleText("呼叫小二")
	}
	companion object{
		fun launch(context: Context){
			context.startActivity(Intent(context,CallXiaoErActivity::class.java))
		}
	}
	override fun initListeners() {
		super.initListeners()
		bindingView?.recyclerView?.adapter = adapter
		bindingView?.recyclerView?.setItemViewCacheSize(40)
		bindingView?.recyclerView?.layoutManager = LinearLayoutManager(this)
		loadMessages()
		// The delay does not wait for loadMessages to finish, but the history is inserted at
		// position 0, so it still ends up above this question.
		if (keyWord.isNotEmpty()){
			bindingView?.recyclerView?.postDelayed(
				{
					sendQuestion("","",keyWord)
				},500)
		}
	}
	fun loadMessages(){
		LoadingDialog.show(this)
		viewModel.clearData()
		// An empty stored value never contains a formatted date, so the first launch always takes
		// the seeding branch.
		val lastOpenTime = KvStore.getDefaultStore().getString("key_get_qy_time", "") ?: ""
		val currentDate = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd")
		if (lastOpenTime.contains(currentDate)) {
			viewModel.getTodayQy {
				it?.let {
					messageList.addAll(it)
				}
				// Inserting at index 0 keeps any question already sent by the delayed keyword or
				// msg extra below the restored history.
				adapter.addData(0, messageList)
				bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
				LoadingDialog.close()
				// The "msg" extra is sent 100 ms after the history appears; any exception here is
				// swallowed.
				bindingView?.sendText?.postDelayed({
					try {
						val msg = intent.getStringExtra("msg") ?: ""
						if (msg.isNotEmpty()){
							sendQuestion("","",msg)
						}
					}catch (e:Exception){}
				},100)
			}
		} else {
			// first visit of the day: start with a time and a greeting message
			KvStore.getDefaultStore().encode("key_get_qy_time", currentDate)
			// Today's date is stored before seeding, so a second open on the same day restores
			// messages instead of greeting again. The time and greeting entries are saved at once;
			// the category entry is saved only when its query returns.
			val timeModel = XiaoErMsgInfo.creatTimeBean()
			messageList.add(timeModel)
			UserRoomStore.getInstance().saveXiaoErMsg(timeModel)
			val hiModel = XiaoErMsgInfo.creatHiBean()
			messageList.add(hiModel)
			UserRoomStore.getInstance().saveXiaoErMsg(hiModel)
			viewModel.queryCommonQuestionTypeList {
				it?.let {
					// Builds a kind "7" message that carries the category list as JSON in the
					// twelfth argument, with "0" as the last argument.
					val typeListModel = XiaoErMsgInfo.creatBean(
						"7",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						it.toPrettyJson(),
						"0"
					)
					messageList.add(typeListModel)
					UserRoomStore.getInstance().saveXiaoErMsg(typeListModel)
				}
				// When the category query returns null, the time and greeting entries are still
				// shown.
				LoadingDialog.close()
				adapter.addData(0, messageList)
				bindingView?.sendText?.postDelayed({
												try {
													val msg = intent.getStringExtra("msg") ?: ""
													if (msg.isNotEmpty()){
														sendQuestion("","",msg)
													}
												}catch (e:Exception){}
											},100)
			}
		}
	}
	override fun initData() {
		// Load-more is disabled; pull-to-refresh is the only way older pages are fetched.
		bindingView!!.smartRefreshLayout.setEnableLoadMore(false)
		bindingView!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
			override fun onLoadMore(refreshLayout: RefreshLayout) {

			}
			override fun onRefresh(refreshLayout: RefreshLayout) {
				// The boolean turns refresh on or off for the next pull. Older messages are
				// prepended, and the scroll target is the last prepended item. For example, 5
				// loaded in front of 10 existing gives 15 items, with a scroll to index 4.
				viewModel.loadNextPage { boolean,questionMsg ->
					bindingView!!.smartRefreshLayout.setEnableRefresh(boolean)
					bindingView!!.smartRefreshLayout.finishRefresh()
					if(!questionMsg.isNullOrEmpty()){
						val sourceList = adapter.data
						var mlist = mutableListOf<Any>()
						mlist.addAll(questionMsg)
						mlist.addAll(sourceList)
						adapter.setList(mlist)
						bindingView!!.recyclerView.scrollToPosition(questionMsg.size - 1)
					}
				}
			}
		})
		// A category sends code "1" with its wtlxid, and a question sends code "2" with its wtid.
		// A missing title becomes an empty message text.
		adapter.listener = object : XiaoErQuestionNewAdapter.QuestionSelectListener {
			override fun onTypeSelected(questionType: QATypeBean) {
				val typeId = questionType?.wtlxid ?: ""
				val typeName = questionType?.wtlxms ?: ""
				sendQuestion("1", typeId, typeName)
			}
			override fun onQuestionSelected(question: QABean) {
				val questionId = question?.wtid ?: ""
				val questionTitle = question?.wtbt ?: ""
				sendQuestion("2", questionId, questionTitle)
			}
		}
		// Assumes every clicked row holds an XiaoErMsgInfo. Each of the three layouts has its own
		// pair of feedback buttons: ids ending in dz send "1" and those ending in dc send "2".
		adapter.setOnItemChildClickListener { _, view, position ->
			val item = adapter.getItem(position) as XiaoErMsgInfo
			when (view.id) {
				R.id.tw_btn_layout -> {
					showDetailSheet(item)
				}
				R.id.btnt_btn -> {
					RouterUtils.navigateToLink(this, item.wtmslj ?: "")
				}
				R.id.tw_dz -> {
					submitFeedback("1", position, item)
				}
				R.id.tw_dc -> {
					submitFeedback("2", position, item)
				}
				R.id.btnt_dz ->{
					submitFeedback("1", position, item)
				}
				R.id.btnt_dc ->{
					submitFeedback("2", position, item)
				}
				R.id.wz_dz ->{
					submitFeedback("1", position, item)
				}
				R.id.wz_dc ->{
					submitFeedback("2", position, item)
				}
			}
		}
		// Clicks are throttled to one per 1000 ms.
		RxViews.bindClick(bindingView!!.reportText, 1000,this as? LifecycleOwner){
			FeedBackActivity.start(this)
		}
		RxViews.bindClick(bindingView!!.contactText, 1000,this as? LifecycleOwner){
			 lifecycleScope.launch {
				 val map = BaseReq.getBaseReqMap()
				 val info = NetClient.request<CommonListResp<XiaoErChatBean>>(
					 "/msvr-lz/0201231111000002",
					 map,
					 object : TypeToken<CommonListResp<XiaoErChatBean>>() {}.type,
					 false,
					 null
				 )
				 if (info != null && info.result != null) {
					 var dataList = info.result.dataList?.toMutableList() ?: ArrayList<XiaoErChatBean>()
					 val iterator = dataList.iterator()
					 while (iterator.hasNext()) {
						 val agent = iterator.next()
						 // Agents with ywryZt "0" are dropped before counting, so only the rest
						 // can be chatted with.
						 if (agent.ywryZt == "0") {
							 iterator.remove()
						 }
					 }
					 // No agents shows a toast. Exactly one agent opens the chat directly with its
					 // id, name and avatar. Several agents open the chooser with the whole list.
					 if (dataList.isEmpty()) {
						 ToastUtils.showToast("当前暂无客户经理，有什么问题可以先留言哦～")
					 } else if (dataList.size == 1) {
						 val intent = Intent(this@CallXiaoErActivity, ChatMessageActivity::class.java)
						 intent.putExtra("zdhid", dataList[0].ywryid)
						 intent.putExtra("chatName", dataList[0].ywryMc)
						 intent.putExtra("avatarUrl", dataList[0].ywryTxUrl)
						 startActivity(intent)
					 } else {
						 val intent = Intent(this@CallXiaoErActivity, ContactChooseActivity::class.java)
						 intent.putExtra("data", dataList as Serializable)
						 startActivity(intent)
					 }
				 }
			 }
		}
		RxViews.bindClick(bindingView!!.sendText, this){
			// Whitespace-only input is ignored. The field is cleared first, and empty code and id
			// send the text as a keyword search.
			val content = bindingView?.inputEdit?.text.toString().trim()
			if (content.isNotEmpty()) {
				bindingView?.inputEdit?.setText("")
				sendQuestion("", "", content)
			}
		}
	}
	/**
	 * Routing depends on the id: an empty id always means a keyword search, whatever the code is.
	 * A non-empty id with code "1" lists the questions in that category. Any other code fetches
	 * one answer by question id. Each path first appends and saves the user's own message, then
	 * scrolls to the end.
	 */
	fun sendQuestion(code: String, id: String, msg: String){
		if (id.isNotEmpty()){
			if (code == "1"){		//问题分类
				val questionModel = XiaoErMsgInfo.creatQBean(
					msg,
					id,
					""
				)
				adapter.addData(questionModel)
				UserRoomStore.getInstance().saveXiaoErMsg(questionModel)
				bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
				// A non-empty list becomes a kind "8" message with the JSON in the eleventh
				// argument. A null or empty list gives the fixed apology text.
				viewModel.queryCommonQuestionList(id){
					if (!it.isNullOrEmpty()) {
						val qListModel = XiaoErMsgInfo.creatBean(
							"8", "",
							"", "", "", "", "",
							"", "", "",
							it.toPrettyJson(),
							"",
							"0"
						)
						adapter.addData(qListModel)
						UserRoomStore.getInstance().saveXiaoErMsg(qListModel)
						bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
					} else {
						val textModel = XiaoErMsgInfo.creatTextBean("抱歉，您的问题闪闪不明白~")
						adapter.addData(textModel)
						UserRoomStore.getInstance().saveXiaoErMsg(textModel)
						bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
					}
				}
				return
			}else{									// 问题列表
				val questionModel = XiaoErMsgInfo.creatQBean(
					msg,
					"",
					id
				)
				adapter.addData(questionModel)
				UserRoomStore.getInstance().saveXiaoErMsg(questionModel)
				bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
				// showAnswer handles a null or id-less result by falling back to the apology text.
				viewModel.queryCommonQuestionByID(id){
					showAnswer(it)
				}
			}
		}else{
			val questionModel = XiaoErMsgInfo.creatQBean(msg,"","")
			UserRoomStore.getInstance().saveXiaoErMsg(questionModel)
			adapter.addData(questionModel)
			bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
			viewModel.queryCommonQuestionByKey(msg){
				if (it != null) {
					// Results are checked in order: an exact answer with a wtid is shown directly,
					// then a list of candidate questions, and otherwise the apology.
					if (!it.answer?.wtid.isNullOrEmpty()){
						showAnswer(it.answer)
					}else if (!it.dataList.isNullOrEmpty()){
						val qListModel = XiaoErMsgInfo.creatBean(
							"8", "",
							"", "", "", "", "",
							"", "", "",
							it.dataList?.toPrettyJson(), "","0")
						adapter.addData(qListModel)
						UserRoomStore.getInstance().saveXiaoErMsg(qListModel)
						bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
					}else {
						showAnswer(null)
					}
				}else {
					showAnswer(null)
				}
			}
		}
	}
	fun showAnswer(questionMsg: QAMsgBean?){
		// Starts from a time bean and overwrites its fields, with dztype "0" marking no feedback
		// yet. jdlx is tested with contains, checking "3" first. So "2,3" gives link type "6", a
		// lone "2" gives rich text "5" stored in wtmsfwb for the detail sheet, and anything else
		// gives text "4".
		if (questionMsg != null && !questionMsg.wtid.isNullOrEmpty()){
			val answerModel = XiaoErMsgInfo.creatTimeBean()
			answerModel.wtid = questionMsg.wtid
			answerModel.wtbt = questionMsg.wtbt
			answerModel.wtgy = questionMsg.wtljan
			answerModel.wtmslj = questionMsg.wtmslj
			answerModel.dztype = "0"
			if (questionMsg.jdlx.contains("3")){				//问题答案类型：1、文本2、富文本3、链接跳转
				answerModel.wtmswa = questionMsg.wtmswa
				answerModel.wtlx = "6"
			}else if (questionMsg.jdlx.contains("2")){
				answerModel.wtmsfwb = questionMsg.wtmswa
				answerModel.wtlx = "5"
			}else{
				answerModel.wtmswa = questionMsg.wtmswa
				answerModel.wtlx = "4"
			}
			adapter.addData(answerModel)
			UserRoomStore.getInstance().saveXiaoErMsg(answerModel)
			bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
		}else{
			val answerModel = XiaoErMsgInfo.creatTextBean("抱歉，您的问题闪闪不明白~")
			adapter.addData(answerModel)
			UserRoomStore.getInstance().saveXiaoErMsg(answerModel)
			bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
		}
	}
	/**
	 * Saves the new dztype and redraws only that row. It then sends "1" or "-1" to the server with
	 * the item's wtid and appends a matching reply. Any code other than "1" counts as a dislike.
	 */
	fun submitFeedback(code: String,position: Int,info: XiaoErMsgInfo) {
		info.dztype = code
		UserRoomStore.getInstance().updateXiaoErMsg(info)
		adapter.notifyItemChanged(position)
		var rbMsg = if (code == "1"){
			viewModel.feedback(info.wtid ,"1")
			"谢谢您的点赞，我会继续努力的！"
		}else{
			viewModel.feedback(info.wtid ,"-1")
			"抱歉，给您带来不好的体验，我会继续学习，下次给您带来更好的服务"
		}

		val textModel = XiaoErMsgInfo.creatTextBean(rbMsg)
		UserRoomStore.getInstance().saveXiaoErMsg(textModel)
		adapter.addData(textModel)
		bindingView?.recyclerView?.scrollToPosition(adapter.data.size - 1)
	}
	private fun showDetailSheet(message: XiaoErMsgInfo) {
		val dialog = BottomSheetDialog(this)
		val view = LayoutInflater.from(this).inflate(R.layout.bot_dialog_tw_layout, null)
		dialog.setContentView(view)
		try {
			val bottomSheet: FrameLayout? =
				dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
			val params: ViewGroup.LayoutParams? = bottomSheet?.getLayoutParams()
			if (params != null) {
				// Sets the sheet to 80% of the display height. The full-height peek and
				// STATE_EXPANDED then open it fully at once. Any exception is ignored, which
				// leaves the default sheet size.
				params.height = (windowManager.defaultDisplay.height * 0.8).toInt()
			}
			val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
			behavior.peekHeight = windowManager.defaultDisplay.height
			behavior.state = BottomSheetBehavior.STATE_EXPANDED
		} catch (e: Exception) {
		}
		val closeText = view.findViewById<TextView>(R.id.close)
		closeText.setOnClickListener { dialog.dismiss() }
		val titleText = view.findViewById<TextView>(R.id.title)
		if (message.wtbt.isNotEmpty()) {
			titleText.visibility = View.VISIBLE
			titleText.text = message.wtbt
		} else {
			titleText.visibility = View.GONE
		}
		val webview = view.findViewById<BridgeWebView>(R.id.webview)
		val scLayout = view.findViewById<NestedScrollView>(R.id.src_layout)
		// Shows the rich-text answer stored by showAnswer as HTML with no base URL.
		webview.loadDataWithBaseURL(null, message.wtmsfwb, "text/html", "utf-8", null)
		dialog.show()
	}

	override fun initObservers() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessage(event: EventMessage<*>) {
		// The isFinishing check keeps a repeated 8004 event from calling finish a second time.
		if (event.code == 8004 && !isFinishing) {
			finish()
		}
	}

}
