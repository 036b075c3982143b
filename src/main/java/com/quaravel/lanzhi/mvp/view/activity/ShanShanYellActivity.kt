/*
 * Shows at most three yell items, merged from the presenter's server list and a locally stored
 * list, and lets the user record, type, play, rename, delete, start, pause and stop them. A
 * recording runs from startRecording to stopRecording, which share recorder, audioFile and
 * recordStartTime, then goes to the presenter for upload. If the upload fails, the item is kept in
 * localYellItems and written to KvStore as JSON under localYellKey. In this file, items whose yhid
 * is null or empty exist only locally. State changes go through presenter callbacks, which edit
 * each item's zt, yhkssj and yhcxsc and then refresh the adapter.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.adapter.ShanShanYellAdapter
import com.quaravel.lanzhi.mvp.data.bean.YellItem
import com.quaravel.lanzhi.mvp.dialog.TextInputDialog
import com.quaravel.lanzhi.mvp.presenter.ShanShanVoicePresenter
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.PermissionUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.chat.mp3recorder.MP3Recorder
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.commonui.dialog.SetPermissionDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.shanshan.view.VoiceView
import kotlinx.android.synthetic.main.activity_shan_shan_yell.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ShanShanYellActivity : BaseActivity<ShanShanVoicePresenter>() {
    /**
     * Created only when startRecording finds it null and reset to null by stopRecording, so each
     * press of the voice view gets a fresh recorder and file.
     */
    private var recorder: MP3Recorder? = null
    //录音文件
    private var audioFile: File? = null
    //录音开始时间
    private var recordStartTime = 0L
    /**
     * Created on first use and then reused, both for new text yells from the voice view and for
     * editing an item's content.
     */
    private var textInputDialog: TextInputDialog? = null
    //选择时长的条目位置
    private var selectedIndex = 0
    /**
     * Built in initViews; the begin button shows it after storing the row in selectedIndex, which
     * the selection callback reads.
     */
    private lateinit var mPickerView: OptionsPickerView<String>
    /**
     * One player is shared by all rows; playFile releases the old one and creates a new one for
     * each playback.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val adapter by lazy { ShanShanYellAdapter() }
    /**
     * Durations in seconds; the picker's first index selects an entry, e.g. index 5 gives 3600,
     * sent to the presenter as the string "3600".
     */
    private val durationOptions = listOf(
        10 * 60, 20 * 60, 30 * 60, 40 * 60, 50 * 60,
        1 * 60 * 60, 2 * 60 * 60, 3 * 60 * 60, 4 * 60 * 60,
        5 * 60 * 60, 6 * 60 * 60
    )

    private val localYellKey = "localYellInfo"
    /**
     * Recordings whose upload failed; every change to it is followed by writing the whole list
     * back to KvStore, so the stored copy matches.
     */
    private val localYellItems: MutableList<YellItem> = mutableListOf()

    /**
     * Read lazily from the launching intent with 0 as the default; here it is used only to show a
     * warning toast when it is 0.
     */
    private val volume by lazy { intent.getFloatExtra("volume", 0f) }

    override fun getLayoutId(): Int {
        return R.layout.activity_shan_shan_yell
    }

    override fun initViews() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Selection callback: options1 indexes durationOptions, and the row to start is the one
        // saved in selectedIndex by the begin click.
        mPickerView =
            OptionsPickerBuilder(this@ShanShanYellActivity) { options1, _, _, _ ->

                    if (volume == 0f) {
                        ToastUtils.showToast("当前闪闪设备音量为0")
                    }

                    //查询是否已经启动其他的工作
                    var pauseIndex = -1
                    // Finds the last item whose zt is not "0". In this file's handlers, "2"
                    // follows a start, "1" a pause and "0" a clear.
                    adapter.data.forEachIndexed { index, yellItem ->
                        if (yellItem.zt != "0") pauseIndex = index
                    }
                    //如果有工作中或暂停中的条目则先将其关闭
                    if (pauseIndex >= 0) {
                        // setYellScene runs only inside the clear callback, so the new start is
                        // sent after the active item has been cleared.
                        presenter.clearYell(adapter.data[pauseIndex].yhid ?: "") {
                            adapter.data[pauseIndex].zt = "0"
                            adapter.notifyDataSetChanged()

                            presenter.setYellScene(
                                adapter.data[selectedIndex].yhid ?: "",
                                durationOptions[options1].toString()
                            ) {
                                // The selected row becomes "2" with the current time as yhkssj and
                                // the chosen seconds as yhcxsc; every other row is reset to "0".
                                adapter.data.forEachIndexed { index, yellItem ->
                                    if (index == selectedIndex) {
                                        yellItem.zt = "2"
                                        yellItem.yhkssj = DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
                                        yellItem.yhcxsc = durationOptions[options1].toString()
                                    } else {
                                        yellItem.zt = "0"
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        //没有工作中或暂停中的条目
                        presenter.setYellScene(
                            adapter.data[selectedIndex].yhid ?: "",
                            durationOptions[options1].toString()
                        ) {
                            adapter.data.forEachIndexed { index, yellItem ->
                                if (index == selectedIndex) {
                                    yellItem.zt = "2"
                                    yellItem.yhkssj = DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
                                    yellItem.yhcxsc = durationOptions[options1].toString()
                                } else {
                                    yellItem.zt = "0"
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }.setTitleText("请选择吆喝时长")
                .setTitleSize(18).build()
        // One label per durationOptions entry, eleven in all, so the picked index lines up with
        // the duration list.
        mPickerView.setPicker(listOf("", "", "", "", "", "", "", "", "", "", ""))
    }

    override fun initListeners() {
        // The callback treats a null server list as empty, appends whatever localYellItems holds
        // when it runs and keeps only the first three, e.g. 2 server items plus 2 local items
        // shows the first 3.
        presenter.fetchYellList {
            val list = if (null == it) mutableListOf() else it.toMutableList()
            list.addAll(localYellItems)
            adapter.setNewData(if (list.size >= 3) list.subList(0, 3) else list)
            updateFooter()
        }

        //获取本地未提交到服务器的咆哮指令
        KvStore.getDefaultStore().getString(localYellKey, "").let {
            // A missing or empty stored value leaves localYellItems empty; otherwise the JSON
            // array is parsed into items and appended.
            if (!it.isNullOrEmpty()) {
                localYellItems.addAll(GsonUtils.fromJson(it, object : TypeToken<List<YellItem>>() {}.type))
            }
        }
    }

    override fun initArguments() {
        presenter = ShanShanVoicePresenter()
    }

    override fun onViewReady() {
        RxViews.bindClick(imgBack, this) {
            finish()
        }
        // The voice view reports press, release, text-input taps and volume polls through this
        // listener.
        voiceView.setListener(object : VoiceView.VoiceListener {
            override fun onRecordStart() {
                // Recording starts at once only if both storage and microphone permissions are
                // already granted; otherwise an explanation dialog comes first.
                if (PermissionUtils.hasPermissions(this@ShanShanYellActivity,
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")) {
                    startRecording()
                } else {
                    var message: String = getString(R.string.res_app_name)
                    message += "开启存储权限用于下载码牌、保存图片、上传图片等场景\n开启麦克风权限用于语音录制、聊天发送语音等场景"
                    // Deferred request, run from the explanation dialog. Success starts recording,
                    // a permanent denial offers the app settings screen, and any other denial does
                    // nothing.
                    val task = {
                        requestPermissions(
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO"
                            ), object : PermissionCallback {
                                override fun onPermissionBack(
                                    isSuccess: Boolean,
                                    permanentDenied: Boolean
                                ) {
                                    if (isSuccess) {
                                        startRecording()
                                    } else if (permanentDenied) {
                                        SetPermissionDialog(
                                            this@ShanShanYellActivity,
                                            message + "\n请在设置->应用管理中打开权限"
                                        ) { SettingsLauncher.openAppSettings(this@ShanShanYellActivity) }.show()
                                    }
                                }
                            }
                        )
                    }
                    PermissionDialog(this@ShanShanYellActivity, message, task).show()
                }
            }

            override fun onRecordEnd(isCanceled: Boolean) {
                // A cancelled gesture passes false, so the file is deleted instead of uploaded.
                stopRecording(!isCanceled)
            }

            override fun onInputClick() {
                if(null==textInputDialog) textInputDialog = TextInputDialog()
                // Passes null as the item here, while the modify listener passes the item being
                // edited. The result is added as a new row only when the upload returns an item,
                // and the footer is then updated.
                textInputDialog?.showEditor(supportFragmentManager, null){ editText->
                    presenter.uploadTextYell(this@ShanShanYellActivity, editText){
                        if(null!=it){
                            adapter.addData(it)
                            updateFooter()
                        }
                    }
                }
            }

            override fun getVolume(): Int {
                // Polled by the voice view; 0 when no recorder exists.
                return recorder?.getVolume() ?: 0
            }
        })

        // Child clicks are sent on by view id: name renames, play toggles playback, del asks for
        // deletion, begin starts or clears, pause pauses or resumes.
        adapter.setOnItemChildClickListener{ _, view, position ->
            val yellItem = adapter.data[position]
            if(view.id==R.id.name){
                showRenameDialog(position)
                return@setOnItemChildClickListener
            }

            // Flips isPlaying before anything else, so a second tap on the same row takes the stop
            // branch. Playback starts only after asynchronous preparation, and completion clears
            // the flag. An exception is only printed and leaves the flag flipped.
            fun playFile(playFile: String?) {
                yellItem.isPlaying = !yellItem.isPlaying
                adapter.notifyItemChanged(position)
                try {
                    if(yellItem.isPlaying){
                        //播放
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer()
                        mediaPlayer?.setDataSource(playFile)
                        mediaPlayer?.prepareAsync()
                        mediaPlayer?.setOnCompletionListener {
                            yellItem.isPlaying = false
                            adapter.notifyItemChanged(position)
                        }
                        mediaPlayer?.setOnPreparedListener { _ ->
                            mediaPlayer?.start()
                        }
                    }else{
                        //停止
                        if(mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Only one row may show as playing, so a different row that is playing has its flag
            // cleared and the player stopped first.
            if(view.id==R.id.play){
                //如果有其他正在播放的，停止播放
                var playingIndex = -1
                adapter.data.forEachIndexed { index, item ->
                    if(item.isPlaying) playingIndex = index
                }
                if(playingIndex>=0 && playingIndex!=position){
                    adapter.data[playingIndex].isPlaying = false
                    adapter.notifyItemChanged(playingIndex)
                    if(mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
                }

                if(yellItem.isText){
                    //合成语音后播放
                    presenter.synthesizeTtsToPath(this, yellItem.nr ?: ""){
                        playFile("file://$it")
                    }
                }else{
                    //直接播放
                    playFile(yellItem.wjurl)
                }
            }else if(view.id==R.id.del){
                // Deletion goes through confirmDeleteItem only when the user confirms; the dialog
                // is passed in so it can be dismissed when handling ends.
                SmartDialog.with(this as Activity).setTitle("是否确认删除${adapter.data[position].bt}")
                    .setPositive(R.string.delete) {
                        confirmDeleteItem(position, it)
                    }.show()
            }else{
                if(view.id==R.id.begin){
                    // A local-only item is uploaded first, using wjurl after its first six
                    // characters as the file path and sc as the duration.
                    if(yellItem.yhid.isNullOrEmpty()){
                        //本地录音尚未上传，先上传
                        presenter.uploadAudioYell(this, File(yellItem.wjurl?.substring(6)), yellItem.sc ?: ""){
                            // yhid is copied even when the result is null, but the item leaves the
                            // local store only when the upload returned an item.
                            yellItem.yhid = it?.yhid
                            adapter.notifyItemChanged(position)

                            if(null!=it){
                                localYellItems.remove(yellItem)
                                KvStore.getDefaultStore().putString(localYellKey, GsonUtils.toJson(localYellItems))
                            }
                        }
                    }else if(yellItem.zt=="0"){
                        //未在工作中，选择时长后启动
                        selectedIndex = position
                        mPickerView.setSelectOptions(0)
                        mPickerView.show()
                    }else{
                        // Reached when zt is "1" or "2": the item is cleared, set to "0" and the
                        // adapter's countdown is cancelled.
                        presenter.clearYell(yellItem.yhid ?: ""){
                            yellItem.zt = "0"
                            adapter.notifyItemChanged(position)
                            adapter.cancelCountDown()
                        }
                    }
                }else if(view.id==R.id.pause){
                    if(yellItem.zt=="1"){
                        // Resuming sends the stored yhcxsc, which the pause branch set to the
                        // seconds left, and the start time is reset to now.
                        presenter.setYellScene(yellItem.yhid ?: "", yellItem.yhcxsc ?: ""){
                            yellItem.zt = "2"
                            yellItem.yhkssj = DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
                            adapter.notifyItemChanged(position)
                        }
                    }else if(yellItem.zt=="2"){
                        presenter.removeYell(yellItem.yhid ?: ""){
                            yellItem.zt = "1"
                            // Saves the countdown's remaining seconds, so a resume sends only what
                            // was left, e.g. a 600-second run paused with 240 left resumes with
                            // "240".
                            yellItem.yhcxsc = adapter.remainSeconds.toString()
                            yellItem.yhkssj = ""
                            adapter.notifyItemChanged(position)
                            adapter.cancelCountDown()
                        }
                    }
                }
            }
        }
        // Edits an item's content: saveYell gets an empty third argument and the new text as the
        // fourth, the reverse of the rename dialog, and nr is updated on success.
        adapter.setOnModifyListener { yellItem ->
            if(null==textInputDialog) textInputDialog = TextInputDialog()
            textInputDialog?.showEditor(supportFragmentManager, yellItem){ editText->
                presenter.saveYell(this@ShanShanYellActivity, yellItem.yhid ?: "", "", editText){
                    yellItem.nr = editText
                    // The row is found by identity through indexOf, since the listener supplies
                    // the item rather than its position.
                    adapter.notifyItemChanged(adapter.data.indexOf(yellItem))
                }
            }
        }
    }

    /**
     * A local-only item is removed from the store and the list at once. For a server item the
     * presenter's status query decides: true removes the row, false closes this dialog and opens
     * showDeleteDialog.
     */
    private fun confirmDeleteItem(position: Int, dialog: Dialog) {
        val yellItem = adapter.data[position]
        if (yellItem.yhid.isNullOrEmpty()) {
            //本地数据，直接删除
            localYellItems.remove(yellItem)
            KvStore.getDefaultStore().putString(localYellKey, GsonUtils.toJson(localYellItems))
            adapter.remove(position)
            updateFooter()
            dialog.dismiss()
        } else {
            //线上数据，需要上传到服务器删除
            val yellId = adapter.data[position].yhid
            presenter.queryYellStatus(this, yellId ?: "") {
                if (it) {
                    adapter.remove(position)
                    updateFooter()
                    dialog.dismiss()
                } else {
                    // The id is read again from the list here and passed on, so the follow-up
                    // dialog and query use the same item.
                    showDeleteDialog(adapter.data[position].yhid ?: "", position)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Follow-up confirmation; each confirm re-queries through deleteRemoteItem, which can reopen
     * this dialog. The loop repeats until the status allows removal or the user dismisses it.
     */
    private fun showDeleteDialog(yhid: String, position: Int) {
        SmartDialog.with(this as Activity).setTitle("")
            .setPositive(R.string.delete) {
                deleteRemoteItem(yhid, position, it)
            }.show()
    }

    private fun deleteRemoteItem(yhid: String, position: Int, dialog: Dialog){
        //再次查询当前状态是否处于可删除状态，若符合删除状态则删除数据，否则重新弹窗提示
        presenter.queryYellStatus(this, yhid){
            if (it) {
                adapter.remove(position)
                updateFooter()
                dialog.dismiss()
            } else {
                showDeleteDialog(yhid, position)
                dialog.dismiss()
            }
        }
    }

    /**
     * The countdown is cancelled and the player released before the base class finishes
     * destruction.
     */
    override fun onDestroy() {
        adapter.cancelCountDown()
        mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * Exactly three items show a footer and hide the recorder, matching the three-item cap applied
     * after loading. Any other count shows the recorder and drops the footer, and zero items also
     * set the empty view.
     */
    private fun updateFooter() {
        if (adapter.data.size == 3) {
            val footerView = LayoutInflater.from(this).inflate(R.layout.footview_shan_shan_yell, null)
            adapter.setFooterView(footerView)
            voiceView.visibility = View.GONE
            voiceBackground.visibility = View.GONE
        } else {
            voiceView.visibility = View.VISIBLE
            voiceBackground.visibility = View.VISIBLE
            adapter.removeAllFooterView()
        }
        if (adapter.data.size == 0) adapter.setEmptyView(R.layout.empty_shan_shan_yell)
    }

    /**
     * 显示修改名称对话框
     *
     * @param position 点击位置
     */
    private fun showRenameDialog(position: Int) {
        // Rename dialog: tapping outside does not close it, and cancel hides the keyboard before
        // dismissing.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_ss_name_editor, null)
        val dialog: SmartDialog = SmartDialog.with(this as Activity)
            .setCustomView(view)
            .setCancelableOnTouchOutside(false)
        val editText = view.findViewById<TextView>(R.id.editor)
        val inputManager = (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        val cancel = view.findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener {
            inputManager?.hideSoftInputFromWindow(editText.windowToken, 0)
            dialog.dismiss()
        }
        //确认按钮
        val confirm = view.findViewById<TextView>(R.id.confirm)
        confirm.setOnClickListener {
            // Confirm acts only when the text is non-empty and differs from the current bt. On
            // success bt is updated, the row refreshed and the dialog dismissed.
            if (editText.text.isNotEmpty() && editText.text.toString() != adapter.data[position]?.bt) {
                inputManager?.hideSoftInputFromWindow(editText.windowToken, 0)
                val yellItem = adapter.data[position]
                val editorText = editText.text.toString()
                presenter.saveYell(this@ShanShanYellActivity, yellItem.yhid ?: "", editorText, ""){
                    yellItem.bt = editorText
                    adapter.notifyItemChanged(position)
                    dialog.dismiss()
                }
            }
        }
        //监听文本输入
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Applies the same rule as the confirm handler, so the button is enabled exactly
                // when confirming would do something.
                if (editText.text.isNotEmpty() && editText.text.toString() != adapter.data[position]?.bt) {
                    confirm.isEnabled = true
                    confirm.setTextColor(Color.parseColor(""))
                } else {
                    confirm.isEnabled = false
                    confirm.setTextColor(Color.parseColor(""))
                }
            }
        })
        dialog.show()
        // Runs 200 ms after the dialog is shown; only then does the editor take focus and the
        // keyboard open.
        editText.postDelayed({
            editText.requestFocus()
            inputManager?.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }, 200)
    }

    /**
     * Makes sure the record directory exists and creates the file and recorder only when no
     * recorder exists. The start time is reset on every call, and exceptions are only printed.
     */
    private fun startRecording() {
        try {
            val fileName = SimpleDateFormat("").format(Date()) + ""
            if(null==recorder){
                val file = File(StorageDirs.RECORD_DIR)
                if (!file.exists()) {
                    //创建目录
                    file.mkdirs()
                }
                audioFile = File(file, fileName)
                recorder = MP3Recorder(audioFile)
            }

            recordStartTime = System.currentTimeMillis()
            recorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The recorder is always stopped and cleared. A successful stop under 3000 ms, e.g. 2500 ms,
     * shows a toast and deletes the file. A longer successful one is uploaded after 200 ms, and a
     * cancelled one is deleted.
     */
    private fun stopRecording(isSuccess: Boolean) {
        recorder?.stop()
        recorder = null
        val duration = System.currentTimeMillis() - recordStartTime
        if (isSuccess && duration < 3000) {
            // 录音时间太短
            ToastUtils.showToast("录音时间太短")
            audioFile?.delete()
        } else if (isSuccess && audioFile != null) {
            voiceView.postDelayed({ uploadRecording(duration) }, 200)
        } else {
            audioFile?.delete()
        }
    }

    private fun uploadRecording(duration: Long) {
        presenter.uploadAudioYell(this, audioFile!!, (duration / 1000).toString()){ yellItem ->
            if(null==yellItem){
                //上传失败
                val item = YellItem(
                    "", "2", "", (duration / 1000).toString(), "0",
                    "", "", "file://" + audioFile?.path, "", ""
                )
                adapter.addData(item)
                localYellItems.add(item)
                KvStore.getDefaultStore().putString(localYellKey, GsonUtils.toJson(localYellItems))
            }else{
                adapter.addData(yellItem)
            }
            // Runs after both outcomes, so the third item hides the recorder.
            updateFooter()
        }
    }

    /**
     * Makes the base activity use the immersive status bar setup below.
     */
    override fun isStatusBarImmersive(): Boolean {
        return true
    }

    override fun setImmersiveStatusBar() {
        // Sets up the status bar with dark font and keyboard handling off; any exception during
        // setup is only printed.
        try {
            immersionBar = ImmersionBar.with(this as Activity).apply {
                keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
