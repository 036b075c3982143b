/*
 * Runs a single chat conversation screen. It pages stored history in through ChatMessageViewModel,
 * and sends text, voice and picked images by appending each one to the list first and then saving
 * it through the view model. Status updates and incoming messages arrive as ChatInfo events on the
 * EventBus and are matched to rows by id. The lastTime field is shared by the refresh, the
 * first-page observer and saveMessage. While it still equals startTime, results are appended;
 * after that, older pages are put in front. Voice capture runs through VoiceRecordView callbacks
 * into startRecording and stopRecording, which share recorder, recordFile and recordStartTime.
 */
package com.rensarix.chat

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.chat.player.AudioPlayer
import com.rensarix.chat.bean.LanzhiStreetReportItem
import com.rensarix.chat.databinding.ActivityChatMessageBinding
import com.rensarix.chat.mp3recorder.MP3Recorder
import com.rensarix.chat.view.ChatMessageRefreshHeader
import com.rensarix.chat.view.VoiceRecordView
import com.rensarix.commonui.activity.HyxBigImageActivity
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.metadata.ActivityHelper
import com.rensarix.mediapicker.metadata.MediaPicker
import com.rensarix.mediapicker.metadata.NumberParser
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.bean.ChatMediaInfo
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

class ChatMessageActivity : AppCompatActivity() {
    companion object

    /**
     * Lazy because avatarUrl is only read from the intent in initChat. The first real access is
     * the click-listener setup in initChat, after avatarUrl is assigned, so the adapter gets the
     * passed avatar or "" if there is none.
     */
    private val adapter: LanzhiChatMessageAdapter by lazy { LanzhiChatMessageAdapter(avatarUrl ?: "", mutableListOf()) }

    private lateinit var binding: ActivityChatMessageBinding
    /**
     * Set once when the activity is built. Its string form marks lastTime as "no page loaded and
     * nothing sent yet".
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Paging cursor passed to queryMessage. It starts equal to startTime's string and later holds
     * the time of the oldest row shown.
     */
    private var lastTime: String? = startTime.toString()
    /**
     * Subtracted from the anchor's screen y in showMessageMenu, so the space above a bubble is
     * measured below the status bar.
     */
    private val statusBarHeight by lazy { ImmersionBar.getStatusBarHeight(this) }

    private lateinit var viewModel: ChatMessageViewModel
    private var zdhId: String?=null
    private var chatName: String?=null
    private var avatarUrl: String?=null
    private var bottomSheet: BottomSheetDialog? = null
    //录音相关
    private var recorder: MP3Recorder? = null
    private var recordFile: File? = null
    /**
     * Wall-clock start of the current recording. stopRecording subtracts it from the current time
     * to get the length.
     */
    private var recordStartTime = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids a second registration if onCreate runs on a subscriber that is already
        // registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_message)
        ImmersionBar.setStatusBarView(this, binding.titleBar)
        viewModel = ViewModelProvider(this).get(ChatMessageViewModel::class.java)
        binding.apply {
            val refreshHeader = ChatMessageRefreshHeader(this@ChatMessageActivity)
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setRefreshHeader(refreshHeader)

            // Switches between typing and voice mode. Entering voice mode asks for permissions
            // right away, so a later long press usually finds them granted.
            voiceSwitchButton.setOnClickListener {
                if (chatEditMessage.visibility == View.VISIBLE) {
                    // 当前显示输入框，隐藏输入框，显示录音按钮
                    voiceSwitchButton.setImageResource(R.mipmap.lanzhi_street_softpan_icon)
                    chatEditMessage.visibility = View.GONE
                    recordButton.visibility = View.VISIBLE
                    requestVoicePermissions()
                    hideKeyboard()
                } else {
                    // 当前显示录音按钮，隐藏录音按钮，显示输入框
                    voiceSwitchButton.setImageResource(R.mipmap.chat_record_icon)
                    chatEditMessage.visibility = View.VISIBLE
                    recordButton.visibility = View.GONE
                    chatEditMessage.requestFocus()
                    showKeyboard()
                }
            }
            // 长按录音按钮-开始录音
            recordButton.setOnLongClickListener {
                // Recording starts only through voiceRecordView.startRecording, which is expected
                // to call back onRecordStart; without permissions the press just asks for them
                // again.
                if (hasVoicePermissions()) {
                    // 已授权-开始录音
                    voiceRecordView.visibility = View.VISIBLE
                    voiceRecordView.startRecording()
                } else {
                    // 未授权-申请权限
                    requestVoicePermissions()
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
            // 设置录音监听
            voiceRecordView.setListener(object : VoiceRecordView.RecordListener {
                override fun onRecordStart() {
                    // 开始录音
                    startRecording()
                }

                // cancelled comes from the record view's own gesture handling; it is inverted
                // because stopRecording takes "send" rather than "cancel".
                override fun onRecordEnd(cancelled: Boolean) {
                    // 结束录音 true:发送录音消息 false:取消，什么都不处理
                    stopRecording(!cancelled)
                }

                // Polled by the record view for its level display; 0 when no recorder exists.
                override fun getVolume(): Int {
                    return recorder?.getVolume() ?: 0
                }
            })
            // Pull-down asks for 15 older messages before lastTime; the result returns through
            // chatInfoLiveData.
            refreshLayout.setOnRefreshListener(OnRefreshListener {
                viewModel.queryMessage(zdhId, lastTime, 15)
            })

            chatEditMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Whitespace-only input counts as empty, matching the trim in the send click, so
                // the send button shows only for text that trims to something.
                override fun afterTextChanged(s: Editable?) {
                    // 如果有输入则显示发送按钮
                    if (s != null && s.toString().trim().isNotEmpty()) {
                        mediaButton.visibility = View.GONE
                        sendButton.visibility = View.VISIBLE
                    } else {
                        mediaButton.visibility = View.VISIBLE
                        sendButton.visibility = View.GONE
                    }
                }
            })

            mediaButton.setOnClickListener {
                // 选择图片并发送
                openMediaPicker()
            }

            // sendText clears the field, which fires afterTextChanged again and swaps the media
            // button back in.
            sendButton.setOnClickListener {
                // 发送文本
                val msgText = chatEditMessage.text.toString().trim()
                sendText(msgText)
            }

            // 观察查询消息的返回结果
            viewModel.chatInfoLiveData.observe(this@ChatMessageActivity, { list ->
                if (TextUtils.equals(startTime.toString(), lastTime)) {
                    // 初次请求
                    adapter.addData(list)
                    scrollToBottomDelayed()
                } else {
                    // 分页请求
                    adapter.addData(0,list)
                }
                // The refresh header is closed whether or not rows came back.
                refreshLayout.finishRefresh(200)
                // Moves the cursor to the first row of the returned list. For a page [t3, t4, t5],
                // the next refresh asks for messages before t3 and puts them in front.
                if (list.isNotEmpty()) {
                    lastTime = list[0].time
                }
            });
            // 观察文件选择的返回结果
            viewModel.mediaListLiveData.observe(this@ChatMessageActivity, { list ->
                addMediaMessages(list)
            });

            backButton.setOnClickListener {
                finish()
            }
            binding.settingButton.setOnClickListener {
                val intent = Intent(this@ChatMessageActivity, ChatSetActivity::class.java)

                intent.putExtra("name", chatName);
                intent.putExtra("txUrl", avatarUrl);
                intent.putExtra("zdhId", zdhId)
                startActivity(intent)
            }
            initChat()
            ImmersionBar.with(this@ChatMessageActivity)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .init()
            // Runs on every layout pass, and changes of the list's height, such as the keyboard
            // resizing the window, pull the list to the bottom.
            var lastListHeight = binding.messageList.height
            // lastListHeight is read here before the first layout, when the list has no size yet.
            // The first real layout therefore also counts as a change and scrolls to the end.
            binding.messageList.viewTreeObserver.addOnGlobalLayoutListener {
                if (binding.messageList.height != lastListHeight) {
                    lastListHeight = binding.messageList.height
                    scrollToBottomDelayed()
                }
            }
        }
    }

    private fun initChat() {
        // Extras must be read before anything uses zdhId, chatName or avatarUrl. The adapter and
        // the history check below all depend on them.
        zdhId = intent.getStringExtra("zdhid")
        chatName = intent.getStringExtra("chatName")
        avatarUrl = intent.getStringExtra("avatarUrl")

        binding.titleText.text = chatName
        // Every child click reads the ChatInfo at the clicked position, so the ids handled below
        // must belong to the row layouts of LanzhiChatMessageAdapter.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val msg = adapter.getItem(position) as ChatInfo
            when(view.id){
                R.id.avatarImage ->{
                    val intent = Intent(this@ChatMessageActivity, ChatSetActivity::class.java)
                    intent.putExtra("name", chatName);
                    intent.putExtra("txUrl", avatarUrl);
                    intent.putExtra("zdhId", zdhId)
                    startActivity(intent)
                }
                R.id.messageImage ->{
                    // 查看图片
                    val list = ArrayList<String>()
                    // Only a row whose contentObj has a non-empty url opens the viewer, with a
                    // one-item list.
                    if (!msg.contentObj?.getUrl().isNullOrEmpty()){
                        list.add(msg.contentObj?.getUrl()!!)
                        HyxBigImageActivity.start(this@ChatMessageActivity,list)
                    }
                }
                R.id.resendText ->{
                    // 重发消息
                    msg.msgStatus = "1"
                    // The same ChatInfo, id included, is saved again. When its status event comes
                    // back, onMessage finds the row by id and replaces it instead of adding a
                    // copy.
                    adapter.notifyItemChanged(position);
                    viewModel.saveChatInfo(msg);
                }
                R.id.reEditText ->{
                    // Puts the message text back in the input with the cursor at its end, for
                    // editing before sending again.
                    binding.chatEditMessage.setText(msg.content);
                    binding.chatEditMessage.setSelection(binding.chatEditMessage.text.length);
                    binding.chatEditMessage.requestFocus()
                    showKeyboard()
                }
            }
        }
        // Long press on any row child opens the popup menu anchored to the pressed view.
        adapter.setOnItemChildLongClickListener { adapter, view, position ->
            val msg = adapter.getItem(position) as ChatInfo
            showMessageMenu(view,msg)
            true
        }
        binding.messageList.adapter = adapter

        // 没有消息时，设置默认消息
        val list = ZhiDaoRepository.getChatHistory(zdhId?:"", System.currentTimeMillis().toString(), 1);
        // Asks the repository for one message older than now. Null or empty means the conversation
        // has no history, so its info record is created or refreshed.
        if (list == null || list.isEmpty()) {
            // Uses the stored record if there is one. Otherwise it builds a new record from the
            // intent data, with its time set one second in the past.
            val info = ZhiDaoRepository.getZhiDaoHaoInfo(zdhId ?: "") ?: ZhiDaoHaoInfo(
                    zdhId ?: "", CoreConfig.userId, CoreConfig.chatId
                ).also {
                    it.mc = chatName
                    it.txUrl = avatarUrl
                    it.xxsj = (System.currentTimeMillis() - 1000L).toString()
                }
            // The greeting is written only when CoreConfig.firstRun is set. It is saved straight
            // to the repository before the first page query is issued, so that query can return
            // it. Its time is one second before now and isSend is false, so it is placed before
            // anything the user sends and shown as received.
            if (CoreConfig.firstRun) {
                val msg = ChatInfo();
                msg.id = System.currentTimeMillis()
                msg.msgId = UUID.randomUUID().toString()
                msg.uid = CoreConfig.userId
                msg.zdhId = zdhId
                msg.fromId = CoreConfig.chatId
                msg.time = (System.currentTimeMillis() - 1000L).toString()
                msg.content = "您好，专属客户经理为您服务"
                msg.msgType = "0"
                msg.msgCategory = "1"
                msg.isSend = false
                info.xxbt = msg.content
                ZhiDaoRepository.saveChatInfo(msg);
            }
            // 更新客户信息
            ZhiDaoRepository.saveZhiDaoHaoInfo(info);
        }

        // 查询消息
        viewModel.queryMessage(zdhId, lastTime, 15)
        // The first page uses lastTime, which still equals startTime here. Unread count is cleared
        // on open and again on every ChatInfo event in onMessage.
        viewModel.clearUnReadCount(zdhId);
        // 获取到地址后保存并刷新列表
        viewModel.queryMyInfo { url ->
            if (!url.isNullOrEmpty()) {
                CoreConfig.avatarUrl = url
                adapter.notifyDataSetChanged()
            }
        }
        // The callback decides whether the input bar or the disabled notice is shown. It scrolls
        // down because the bar's height change moves the list's end.
        viewModel.queryCouldChat(zdhId?:""){
            binding.inputLayout.visibility = if(it) View.VISIBLE else View.GONE
            binding.chatDisabledLayout.visibility = if(it) View.GONE else View.VISIBLE
            scrollToBottomDelayed()
        }
    }

    /**
     * 发送文本
     */
    private fun sendText(msgContent: String) {
        binding.apply {
            // The field is emptied before the message is built; msgContent was read and trimmed by
            // the caller.
            chatEditMessage.text = Editable.Factory.getInstance().newEditable("")

            val msg = ChatInfo();
            msg.id = System.currentTimeMillis()
            msg.msgId = UUID.randomUUID().toString()
            msg.time = System.currentTimeMillis().toString()
            msg.content = msgContent
            msg.isSend = true
            msg.msgStatus = "1"
            msg.msgType = "0"
            // The row is added before saving so it shows at once; type "0" and status "1" are what
            // the copy menu and the resend path look for.
            adapter.addData(msg);
            saveMessage(msg)
        }
    }

    /**
     * 发送录音
     */
    private fun sendVoice(filePath: String?, duration: Long) {
        // Type "3" carries the file in a ChatMediaInfo. Its url is the local path, and its size is
        // whatever File.length() reports for that path.
        val msg = ChatInfo();
        msg.id = System.currentTimeMillis()
        msg.time = System.currentTimeMillis().toString()
        msg.msgId = UUID.randomUUID().toString()
        msg.msgType = "3"
        msg.isSend = true
        msg.msgStatus = "1"
        val content = ChatMediaInfo();
        // Duration is stored in whole seconds and is never below 1. For example, 700 ms gives 1,
        // 59,400 ms gives 59, and a 75 s recording, capped to 60,000 ms by stopRecording, gives
        // 60.
        content.setDur(Math.max(duration, 1000L) / 1000);
        content.setFormat("mp3");
        content.setSize(File(filePath).length());
        content.setUrl(filePath);
        msg.contentObj = content
        adapter.addData(msg);
        saveMessage(msg)
    }

    /**
     * Fed by mediaListLiveData after the view model handles picker results. A null list adds
     * nothing.
     */
    private fun addMediaMessages(mediaList: List<MediaEntity>?) {
        mediaList?.forEachIndexed { index, item ->
            val msg = ChatInfo();
            // The index is added so that images picked in one batch get distinct ids even within
            // the same millisecond. At time T, three images get T, T+1 and T+2, and onMessage
            // matches rows by id.
            msg.id = System.currentTimeMillis() + index
            msg.msgId = UUID.randomUUID().toString()
            msg.time = System.currentTimeMillis().toString()
            msg.msgType = "1"
            msg.isSend = true
            msg.msgStatus = "1"
            val media = ChatMediaInfo();
            media.setFormat("jpg");
            media.setSize(item.size);
            media.setUrl(item.path);
            media.setWide(item.width);
            media.setHeight(item.height);
            msg.contentObj = media
            adapter.addData(msg);
            saveMessage(msg)
        }
    }

    /**
     * Shared final step for every sent message: tag it with this chat's id, save it, and scroll
     * down.
     */
    private fun saveMessage(msg: ChatInfo) {
        // If nothing has loaded yet, the cursor moves to this message's time. Any page that
        // arrives later is then treated as older history and placed in front of it.
        if (TextUtils.equals(startTime.toString(), lastTime)) {
            lastTime = msg.time;
        }
        msg.zdhId = zdhId ?: ""
        // 保存消息
        viewModel.saveChatInfo(msg);
        scrollToBottomDelayed()
    }

    /**
     * Request code 1 is the one onActivityResult handles. Up to 3 items can be picked.
     */
    private fun openMediaPicker() {
        MediaPicker
            .setMaxCount(3) // 最大选择数量
            .setMediaType(1)
            .start(this, 1) // 开始选择
    }

    /**
     * Both audio recording and external storage write must be granted. Either one missing counts
     * as not permitted.
     */
    private fun hasVoicePermissions(): Boolean {
        return PermissionChecker.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Code 200 is not checked on return; onRequestPermissionsResult handles any result the same
     * way.
     */
    private fun requestVoicePermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ),
            200
        )
    }

    /**
     * Shows a toast only when at least one permission was refused and the system will no longer
     * show a rationale for it. A plain refusal that can still be asked again shows nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var showHint = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // 如果拒绝，提示用户授权
        if (!showHint) {
            var hasTrip = false
            // permissions and grantResults are parallel arrays, so the same index pairs each name
            // with its result.
            permissions.forEachIndexed { index, permission ->
                // 检查是否点击了“拒绝后不在提示”的选项
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    hasTrip = true
                }
            }
            // 开启授权提示
            if (hasTrip) {
                ActivityHelper.showToast(this, "请授权APP使用录音功能")
            }
        }
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        // The file name is the current time to the second plus ".mp3", under the app's external
        // files "voice" folder, which is created if missing.
        try {
            val dateFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
            val date = Date()
            val fileName = dateFormat.format(date) + ".mp3"
            // A new recorder and file are made only when none exists. stopRecording clears
            // recorder, so each finished recording starts a new file, but the start time is reset
            // on every call.
            if (null == recorder) {
                val dir: File? = File(getExternalFilesDir(null), "voice")
                if (dir?.exists() == false) {
                    dir.mkdirs()
                }
                recordFile = File(dir, fileName)
                recorder = MP3Recorder(recordFile)
            }
            recordStartTime = System.currentTimeMillis()
            recorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the half-made state is dropped: the recorder, and the file if it was
            // created. The next attempt then starts fresh.
            recorder = null
            recordFile?.delete()
            recordFile = null
            ActivityHelper.showToast(this, "录音启动失败")
        }
    }

    /**
     * 结束录音
     */
    private fun stopRecording(sendMsg: Boolean) {
        // The recorder is stopped and cleared before the length is judged, so nothing keeps
        // writing to the file that is sent or deleted.
        recorder?.stop()
        recorder = null

        val recordTime = System.currentTimeMillis() - recordStartTime
        // Under 500 ms counts as too short even when sending was asked for, and the file is
        // removed.
        if (sendMsg && recordTime < 500L) {
            ActivityHelper.showToast(this, "录音时间太短")
            recordFile?.delete()
        } else if (sendMsg && recordFile != null) {
            // 延迟发送，时长最多60秒
            binding.voiceRecordView.postDelayed({
                // Sent after 200 ms with the length capped at 60,000 ms. For example, a 72 s hold
                // is sent as 60 s.
                sendVoice(recordFile?.absolutePath, Math.min(recordTime, 60000L))
            }, 200L)
        } else {
            recordFile?.delete()
        }
    }

    /**
     * 显示长按菜单
     */
    private fun showMessageMenu(anchorView: View,msg:ChatInfo) {
        // Builds a focusable popup from layout_chat_bubble. Its items show depending on the
        // message, and it is placed above or below the pressed view depending on the room above
        // it.
        val context = this
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_chat_bubble, null)

        // 创建PopupWindow
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        val layoutCopy = view.findViewById<View>(R.id.layoutCopy)
        layoutCopy.setOnClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            copyToClipboard(context,msg.content)
        }
        // Copy is offered only for type "0" text messages, since only their content is plain text.
        layoutCopy.visibility = if (TextUtils.equals(msg.msgType,"0")) View.VISIBLE else View.GONE

        val ivUpArrow = view.findViewById<View>(R.id.ivUpArrow)
        val ivDownArrow = view.findViewById<View>(R.id.ivDownArrow)
        // 设置菜单项点击事件
        val layoutReverse = view.findViewById<View>(R.id.layoutReverse)
        layoutReverse.setOnClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            showRevertDialog(msg)
        }
        // 判断发送者是否是自己
        layoutReverse.visibility = if (msg.isSend&&msg.couldRevert()) View.VISIBLE else View.GONE

        // 设置菜单项点击事件
        val layoutDelete = view.findViewById<View>(R.id.layoutDelete)
        layoutDelete.setOnClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            showDeleteDialog(msg)
        }
        // Shown exactly when revert is hidden, so a row never offers both revert and delete.
        layoutDelete.visibility = if (msg.isSend&&msg.couldRevert()) View.GONE else View.VISIBLE


        // 判断消息类型
        var menuWidth = 64f
        // Width is used only for centring: 64 dp for one item, 128 dp for text rows that also show
        // copy.
        if (TextUtils.equals(msg.msgType,"0")) {
            menuWidth = 64f * 2
        }
        if (!TextUtils.equals(msg.msgType,"0")) {
            layoutCopy.visibility = View.GONE
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // 获取锚点view 在屏幕中的坐标位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Focus moves to the bubble and the keyboard closes, so a keyboard resize does not shift
        // the list under the open popup.
        anchorView.requestFocus()
        hideKeyboard()
        // 在指定View上方显示
        if((location[1]-statusBarHeight) > NumberParser.dpToPx(context,69f)){
            // 偏移量（x, y），根据需求调整
            popupWindow.showAsDropDown(anchorView, (anchorView.width - NumberParser.dpToPx(context,menuWidth)) / 2, -(anchorView.height + NumberParser.dpToPx(context,69f)))
        }else{
            // Not enough room above (69 dp under the status bar), so the menu drops 2 dp below the
            // bubble with the up arrow. The x offset centres it: for a 300 px wide bubble and a
            // menu that converts to 256 px, the offset is (300 − 256) / 2 = 22.
            ivUpArrow.visibility = View.VISIBLE
            ivDownArrow.visibility = View.GONE
            popupWindow.showAsDropDown(anchorView, (anchorView.width - NumberParser.dpToPx(context,menuWidth)) / 2, NumberParser.dpToPx(context,2f))
        }
    }

    /**
     * 复制文本到剪切板
     */
    private fun copyToClipboard(context: Context, text: String?) {
        // If the service is not a ClipboardManager, nothing is copied, but the toast still shows.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
        ActivityHelper.showToast(this, "已复制到剪贴板")
    }

    /**
     * The revert and delete sheets share one BottomSheetDialog, whose content is re-inflated on
     * each call. Only one of them can be open at a time.
     */
    private fun showRevertDialog(msg:ChatInfo) {
        hideKeyboard()
        if (bottomSheet == null) {
            bottomSheet = BottomSheetDialog(this)
        }
        val bottomSheetView: View =
            LayoutInflater.from(this).inflate(R.layout.layout_message_reserve_bottomsheet, null)
        bottomSheet?.setContentView(bottomSheetView)
        val tvConfirm = bottomSheetView.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = bottomSheetView.findViewById<TextView>(R.id.tv_cancel)

        tvConfirm.setOnClickListener {
            bottomSheet?.dismiss()
            // Checked again at confirm time, because the message may stop qualifying while the
            // sheet is open. In that case the dialog_chat_revert_timeout layout is shown instead.
            if (msg.couldRevert()){
                viewModel.reserveMessage(msg) {
                    // The row is found by identity after the view model call, since its position
                    // may have changed in the meantime.
                    adapter.notifyItemChanged(adapter.getItemPosition(msg))
                }
            }else{
                val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_chat_revert_timeout, null)
                val dialog = AlertDialog.Builder(this)
                    .setView(dialogView)
                    .show()
                dialogView.findViewById<View>(R.id.confirmText).setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        tvCancel.setOnClickListener { bottomSheet?.dismiss() }
        bottomSheet?.show()
    }

    private fun showDeleteDialog(msg:ChatInfo) {
        hideKeyboard()
        if (bottomSheet == null) {
            bottomSheet = BottomSheetDialog(this)
        }
        val bottomSheetView: View =
            LayoutInflater.from(this).inflate(R.layout.layout_chat_delete_bottomsheet, null)
        bottomSheet?.setContentView(bottomSheetView)
        val tvConfirm = bottomSheetView.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = bottomSheetView.findViewById<TextView>(R.id.tv_cancel)

        tvConfirm.setOnClickListener {
            bottomSheet?.dismiss()
            // Deletes by msgId straight from the repository, not through the view model, then
            // removes the same object from the list.
            ZhiDaoRepository.deleteMessage(msg.msgId?:"")
            adapter.remove(msg)
        }
        tvCancel.setOnClickListener { bottomSheet?.dismiss() }
        bottomSheet?.show()
    }

    private fun scrollToBottomDelayed() {
        // Posted with a 100 ms delay so that rows just added or resized are laid out before the
        // scroll.
        binding.messageList.postDelayed({
            scrollListToEnd()
        }, 100)
    }

    // 用于滚动RecyclerView到底部
    private fun scrollListToEnd() {
        // Scrolls directly to the last item, whatever the heights of the rows.
        binding.messageList.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Handles both status updates for rows already shown and new messages. forEachIndexed runs to
     * the end, so if several rows share an id, the last one is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessage(chatInfo: ChatInfo) {
        // 查找是否有发送中的消息，如果找到则更新下状态，没有找到则直接添加
        var pos = -1
        adapter.data.forEachIndexed { index, item ->
            if (item.id == chatInfo.id) {
                pos = index
            }
        }
        if (pos >= 0) {
            // 已发送中
            adapter.data[pos] = chatInfo
            adapter.notifyItemChanged(pos)
            // A status update scrolls only for the user's own message at the bottom; updates
            // further up leave the scroll position alone.
            if (chatInfo.isSend && pos == adapter.data.size - 1) {
                scrollToBottomDelayed()
            }
        } else if (zdhId == chatInfo.zdhId) {
            // 新回调到消息
            adapter.addData(chatInfo)
            scrollToBottomDelayed()
        }
        // Runs for every ChatInfo event, including ones for other chats that were ignored above.
        viewModel.clearUnReadCount(zdhId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessage(msg: String) {
        // Only "chat_clear" has an effect, and it empties the list in memory only. Other strings
        // are ignored.
        when (msg) {
            // 清空消息
            "chat_clear" -> {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }


    /**
     * Every touch passes through here before the views get it, which lets the record view follow a
     * finger that has slid off the record button.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如果是多指触摸就不管
        if (ev?.pointerCount!! > 1) {
            // A multi-finger event is consumed here and never reaches any view.
            return true
        }
        // 有录音的时候录音的处理监听
        if (binding.voiceRecordView.visibility == View.VISIBLE){
            // The record view gets the event only after its layout is ready. The event is then
            // still dispatched normally below.
            if (binding.voiceRecordView.isLayoutReady() == true){
                binding.voiceRecordView.handleTouch(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    inner class ReportAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {
        public override fun convert(holder: BaseViewHolder, item: Any) {
            convertItem(holder, item as LanzhiStreetReportItem)
        }

        protected fun convertItem(holder: BaseViewHolder, item: LanzhiStreetReportItem) {
            holder.setText(R.id.text, item.jblxmc) //类型名称
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The picked media goes to the view model. The messages come back through
            // mediaListLiveData into addMediaMessages.
            1 -> { // 处理选择的图片
                val result = MediaPicker.getResult(data)
                // 交给ViewModel处理
                if (!result.isNullOrEmpty()){
                    viewModel.handleImageList(result)
                }
            }
            else -> {}
        }
    }

    /**
     * Stops any playing audio and unregisters from the EventBus so no events reach this activity
     * after it is gone.
     */
    override fun onDestroy() {
        hideKeyboard()
        AudioPlayer.stop()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Uses the decor view's token, so the keyboard closes whichever view has focus.
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT is a request the system may ignore. Callers first make the input visible
        // and give it focus.
        imm?.showSoftInput(binding.chatEditMessage, InputMethodManager.SHOW_IMPLICIT)
    }
}
