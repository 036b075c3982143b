/*
 * Lets a store pick a message type, load that type's server templates, turn each template into a
 * poster image and send the chosen one to a group of recipients. On start the intent picks the
 * type; loadTypeInfo asks the presenter for the templates, then updateHeader sets the recipient
 * group and receive count while reloadMessages rebuilds the posters off the main thread into
 * messageList, which feeds both the banner pager and the thumbnail strip. selectedIndex is shared
 * by the pager, the strip, doSend and previewMessage, and each of these reads the same position in
 * typeInfo.dataList and messageList, so the two lists must stay index-aligned. Sending first
 * uploads a locally generated poster, then submits the request and opens the detail preview.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.adapter.MsgBannerAdapter
import com.quaravel.lanzhi.mvp.data.bean.MsgImgInfoBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMessageCustomTypeBean
import com.quaravel.lanzhi.mvp.dialog.InputLimitDialog
import com.quaravel.lanzhi.mvp.dialog.SelectMessageTypeDialog
import com.quaravel.lanzhi.mvp.helper.StoreMessagePoster
import com.quaravel.lanzhi.mvp.presenter.SendStoreMessagePresenter
import com.quaravel.lib_bean.bean.StoreMessageRecBean
import com.quaravel.lib_bean.bean.StoreMessageTypeBean
import com.quaravel.lib_bean.bean.StoreMessageTypeInfo
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.lib_bean.bean.lanzhi.StoreMemberCardStateBean2
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.FileUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.mediapicker.metadata.NumberParser
import com.zhpan.bannerview.BannerViewPager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendStoreMessageActivity : BaseActivity<SendStoreMessagePresenter>() {
    /**
     * Latest presenter result for the selected type; null after a failed load, which updateHeader
     * and reloadMessages show as the error state.
     */
    var typeInfo: StoreMessageTypeInfo? = null
    var selectedType: StoreMessageTypeBean? = null
    /**
     * Current poster position, written by the pager callback, the type dialog and
     * buildMessageList's preselection, and used as an index into both dataList and messageList.
     */
    var selectedIndex: Int = 0
    /**
     * Recipient group sent with the message; set from the type by updateCustomType or chosen in
     * the dialog, and doSend refuses to send while it is null.
     */
    private var customType: StoreMessageCustomTypeBean? = null

    private lateinit var bannerView: BannerViewPager<MsgImgInfoBean>
    private val posterAdapter: MsgBannerAdapter by lazy {
        MsgBannerAdapter()
    }

    /**
     * Order matters: updateCustomType picks entries by index 0 to 3, so inserting or reordering
     * entries changes which group each message type gets.
     */
    private val customTypes: MutableList<StoreMessageCustomTypeBean> by lazy {
        mutableListOf(
            StoreMessageCustomTypeBean(type = "1", name = "本店所有用户"),
            StoreMessageCustomTypeBean(type = "2", name = "当前操作员的所有用户"),
            StoreMessageCustomTypeBean(type = "3", name = "绑定关系"),
            StoreMessageCustomTypeBean(type = "4", name = "会员卡-税筹")
        )
    }

    /**
     * Options for the type dialog; initViews matches the intent's type code against cjlx to choose
     * the starting entry.
     */
    private val messageTypes: MutableList<StoreMessageTypeBean> by lazy {
        mutableListOf(
            StoreMessageTypeBean(xxbt = "门店公告", cjlx = TYPE_STORE),
            StoreMessageTypeBean(xxbt = "会员泳装领取公告", cjlx = TYPE_MEMBER),
            StoreMessageTypeBean(xxbt = "客户组公告", cjlx = TYPE_CUSTOM_GROUP),
            StoreMessageTypeBean(xxbt = "客户级别公告", cjlx = TYPE_CUSTOM_LEVEL),
            StoreMessageTypeBean(xxbt = "客户等级组公告", cjlx = TYPE_CUSTOM_ALL),
            StoreMessageTypeBean(xxbt = "专属客户公告", cjlx = TYPE_EXCLUSIVE)
        )
    }

    companion object {
        var TYPE_STORE = ""
            private set
        var TYPE_MEMBER = "2"
            private set
        var TYPE_CUSTOM_GROUP = "3"
            private set
        var TYPE_CUSTOM_LEVEL = "4"
            private set
        var TYPE_CUSTOM_ALL = "5"
            private set
        var TYPE_EXCLUSIVE = "6"
            private set

        /**
         * The sync flag makes buildMessageList preselect the first TYPE_2_1 template, and kzCodes
         * "2" or "8" preselect the first TYPE_3_2 or TYPE_3_3 template instead.
         */
        fun startActivity(context: Activity, type: String, isSync: Boolean? = false, kzCodes: String? = "0") {
            val intent = Intent(context, SendStoreMessageActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("", isSync)
            intent.putExtra("kzCode", kzCodes)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_store_message
    }

    override fun initArguments() {
        presenter = SendStoreMessagePresenter()
    }

    override fun initViews() {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The spacer takes the status bar height because the screen draws under the status bar
        // (isStatusBarImmersive returns true).
        layoutParams.height = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this)
        findViewById<View>(R.id.viewStatusBar).layoutParams = layoutParams
        setToolbarTitle(R.string.send_store_message)

        rightButton = (findViewById<View>(R.id.btn_right) as TextView).also { btn ->
            btn.visibility = View.VISIBLE
            btn.text = ""
            btn.width = NumberParser.dp2px(this, 60f)
            btn.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            btn.setPadding(0, 0, NumberParser.dp2px(this, 15f), 0)
            btn.setTextColor(Color.parseColor(""))
            // Opens the preview of the current poster with isAdd false, unlike the preview after a
            // successful send.
            RxViews.bindClick(btn, this@SendStoreMessageActivity) { previewMessage(false) }
        }

        // If no entry matches the code, selectedType stays null and later lookups fall back to
        // "1".
        val initialType = intent?.getStringExtra("type") ?: TYPE_STORE
        for (bean in messageTypes) {
            if (initialType == bean.cjlx) {
                selectedType = bean
                break
            }
        }
        fromSync = intent?.getBooleanExtra("", false) ?: false
        typeCode = intent?.getStringExtra("kzCode") ?:"0"
        // initBanner must come first: reloadMessages, reached through loadTypeInfo, calls
        // bannerView.create and adapter.setList, and the lateinit bannerView would throw if unset.
        initBanner()
        loadTypeInfo()
    }

    /**
     * Sets up a non-looping, manually swiped pager that shows neighbouring pages at the edges,
     * plus a horizontal strip whose items mark which page is selected.
     */
    fun initBanner(){
        bannerView = findViewById(R.id.bannerVp)
        bannerView.setAutoPlay(false)
        bannerView.setCanLoop(false)
        bannerView.setIndicatorVisibility(View.GONE)
        bannerView.setPageStyle(8)
        val pageMargin=NumberParser.dp2px(this, 20f)
        bannerView.setRevealWidth(pageMargin,pageMargin)
        bannerView.setPageMargin(NumberParser.dp2px(this, 16f))
        bannerView.setAdapter(posterAdapter)
        // Created with the still-empty list here; reloadMessages calls create again after each
        // load.
        bannerView.create(messageList)
        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Keeps the strip in step with the pager; notifyDataSetChanged rebinds every item
                // so the old and new selection marks both update.
                selectedIndex = position
                adapter?.notifyDataSetChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        adapter=KotlinAdapter.KotlinAdapterBuilder<MsgImgInfoBean>(R.layout.bv_zsq_item_layout)
                .setItemBinder { vh, item ->
                    val inx = adapter?.data?.indexOf(item)
                    // An item counts as selected when its index equals selectedIndex modulo the
                    // list size, e.g. selectedIndex 2 with 3 items marks the third item; the
                    // binder runs only for existing items, so the size is at least 1 here.
                    val current = selectedIndex % (adapter?.data?.size ?: 0)
                    if (inx == null || inx != current) {
                        // setGone(id, true) hides the view, so unselected items show tv_no_check
                        // and the selected one shows tv_check.
                        vh.setGone(R.id.tv_check, true)
                        vh.setGone(R.id.tv_no_check, false)
                    } else {
                        vh.setGone(R.id.tv_check, false)
                        vh.setGone(R.id.tv_no_check, true)
                    }
                }
                .setItemClickWithPosition { _, _ -> }
                .build()
        findViewById<RecyclerView>(R.id.zsq_rc).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.zsq_rc).adapter=adapter
    }
    private var adapter: BaseQuickAdapter<MsgImgInfoBean, CustomViewHolder>?=null

    /**
     * Maps the selected type to its default recipient group: store, member and group types use
     * entry 0, level uses 1, the TYPE_CUSTOM_ALL type uses 2, exclusive uses 3, and anything else
     * uses 0. It also shows the log hint only for the level, TYPE_CUSTOM_ALL and fallback cases.
     */
    fun updateCustomType() {
        val currentType = selectedType?.cjlx ?: "1"
        if (currentType == TYPE_STORE || currentType == TYPE_MEMBER || currentType == TYPE_CUSTOM_GROUP) {
            customType = customTypes[0]
            findViewById<TextView>(R.id.tv_custom_log).visibility=View.GONE
            findViewById<TextView>(R.id.tvTargetCustom).setTextColor(Color.parseColor(""))
        } else if (currentType == TYPE_CUSTOM_LEVEL) {
            customType = customTypes[1]
            findViewById<TextView>(R.id.tv_custom_log).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvTargetCustom).setTextColor(Color.parseColor(""))
        } else if (currentType == TYPE_CUSTOM_ALL) {
            customType = customTypes[2]
            findViewById<TextView>(R.id.tv_custom_log).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvTargetCustom).setTextColor(Color.parseColor(""))
        } else if (currentType == TYPE_EXCLUSIVE) {
            customType = customTypes[3]
            findViewById<TextView>(R.id.tv_custom_log).visibility=View.GONE
            findViewById<TextView>(R.id.tvTargetCustom).setTextColor(Color.parseColor(""))
        } else {
            customType = customTypes[0]
            findViewById<TextView>(R.id.tv_custom_log).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvTargetCustom).setTextColor(Color.parseColor(""))
        }
        // Label shows the chosen group, or stays blank if none is set.
        findViewById<TextView>(R.id.tvTargetCustom).text = customType?.name ?: ""
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<AppCompatTextView>(R.id.tvMessageType), this@SendStoreMessageActivity) {
            SelectMessageTypeDialog.showSelectMessageTypeDialog(
                    this@SendStoreMessageActivity,
                    messageTypes,
                    selectedType
            ) { selected ->
                selectedType = selected
                // A new type has a new template list, so the position resets and the pager returns
                // to its first page before the reload.
                selectedIndex = 0
                if (messageList.size>0){
                    bannerView.setCurrentItem(selectedIndex)
                }
                loadTypeInfo()
            }
        }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.custom_layout), this@SendStoreMessageActivity) {
            val currentType = selectedType?.cjlx ?: "1"
            // Only the level type, the TYPE_CUSTOM_ALL type and unmatched types let the user
            // change recipients; the others keep the fixed group from updateCustomType.
            if (currentType != TYPE_STORE && currentType != TYPE_MEMBER && currentType != TYPE_CUSTOM_GROUP && currentType != TYPE_EXCLUSIVE) {
                SelectMessageTypeDialog.showSelectSendUserDialog(this@SendStoreMessageActivity, customTypes, customType) { selected ->
                    customType = selected
                    findViewById<TextView>(R.id.tvTargetCustom).text = customType?.name ?: ""
                    // The receive count depends on the group, so it is fetched again after each
                    // change.
                    loadReceiveCountData()
                }
            }
        }

        RxViews.bindClick(findViewById<AppCompatTextView>(R.id.tvModifyLimit), this@SendStoreMessageActivity) {
            InputLimitDialog(this@SendStoreMessageActivity, memberLimit) { newLimit ->
                if (!TextUtils.isEmpty(newLimit)) {
                    findViewById<AppCompatTextView>(R.id.tvHuiyuanLimit).text = "${newLimit}"
                    memberLimit = newLimit
                    loadReceiveCountData()
                }
            }.show()
        }

        RxViews.bindClick(findViewById<LinearLayout>(R.id.llSendLayout), this@SendStoreMessageActivity) { doSend() }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.to_layout), this@SendStoreMessageActivity) { checkMemberCard() }
        RxViews.bindClick(findViewById<TextView>(R.id.restart), this@SendStoreMessageActivity) { loadTypeInfo() }
        // The sync option toggles only while the current poster passes isValid; otherwise a click
        // does nothing.
        findViewById<AppCompatCheckedTextView>(R.id.ctvSyncLaunch).setOnClickListener {
            if (isCurrentValid()) {
                findViewById<AppCompatCheckedTextView>(R.id.ctvSyncLaunch).toggle()
            }
        }
    }

    private fun isCurrentValid(): Boolean {
        // The size check guards the lookup when the list is empty or shorter than selectedIndex,
        // e.g. during a reload.
        if (messageList.size > selectedIndex && messageList[selectedIndex].isValid()) {
            return true
        }
        return false
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Queries card-issuing state behind a loading dialog: fxzt "1" or "2" opens the create-card
     * screen and closes this one, any other value shows a toast, and a null result only closes the
     * dialog.
     */
    private fun checkMemberCard() {
        LoadingDialog.show(this)
        presenter.loadMemberCardState { result: StoreMemberCardStateBean2? ->
            LoadingDialog.close()
            // The callback can arrive after the screen has begun finishing, so it stops before
            // starting another screen.
            if (isFinishing) {
                return@loadMemberCardState
            }
            if (result != null) {
                if (result.fxzt.equals("1") || result.fxzt.equals("2")) {
                    CreateMemberCardActivity.start(this)
                    finish()
                } else {
                    ToastUtils.showToast("当前暂无发行会员卡权限")
                }
            }
        }
    }

    private var firstSelect = true
    private var typeCode = "0"

    /**
     * Builds the rounded logo at most once, keeping it while thumbnail is non-null. It prefers the
     * type's zpUrl, then the session store avatar, then the bundled default store icon.
     */
    fun loadThumbnail() {
        if (thumbnail == null) {
            val storeLogoUrl = if (!TextUtils.isEmpty(typeInfo?.zpUrl)) {
                typeInfo?.zpUrl ?: ""
            } else {
                if (!UserSession.getStoreInfo().txUrl.isNullOrEmpty()) {
                    UserSession.getStoreInfo().txUrl ?: ""
                } else {
                    ""
                }
            }
            if (!storeLogoUrl.isNullOrEmpty()) {
                val storeLogo = ImageLoader.loadBitmap(activity, storeLogoUrl)
                thumbnail = StoreMessagePoster.toRoundedBitmap(storeLogo)
            } else {
                val storeLogo =
                    BitmapFactory.decodeResource(
                        activity.resources,
                        R.mipmap.ic_default_icon_store
                    )
                thumbnail = StoreMessagePoster.toRoundedBitmap(storeLogo)
            }
        }
    }

    /**
     * Runs on the IO dispatcher from reloadMessages and appends one poster entry per template in
     * dataList order, which keeps messageList aligned with dataList; it asserts typeInfo and
     * dataList non-null, which reloadMessages checks first.
     */
    fun buildMessageList() {
        val dataList = typeInfo!!.dataList!!
        for (customSheetBean in dataList) {
            // Preselection happens once per activity: the first template matching the sync rule or
            // the kzCode rule sets selectedIndex and clears firstSelect, so later reloads keep
            // index 0. For example, with kzCode "2" and templates [TYPE_3_3, TYPE_3_2],
            // selectedIndex becomes 1.
            if(firstSelect && fromSync &&StoreMessagePoster.TYPE_2_1 == customSheetBean.zcjlx){
                firstSelect=false
                selectedIndex=dataList.indexOf(customSheetBean)
            }else{
                if(typeCode=="2"&&firstSelect&&StoreMessagePoster.TYPE_3_2==customSheetBean.zcjlx){
                    firstSelect=false
                    selectedIndex=dataList.indexOf(customSheetBean)
                }else if(typeCode=="8"&&firstSelect&&StoreMessagePoster.TYPE_3_3==customSheetBean.zcjlx){
                    firstSelect=false
                    selectedIndex=dataList.indexOf(customSheetBean)
                }
            }

            val info = MsgImgInfoBean()
            info.xxnr = customSheetBean.xxnr ?: ""
            // Code "1" marks a locally generated poster: doSend uploads it before sending and
            // clearMessageImages deletes its file.
            info.code = "1"
            // Get store name
            var storeName = typeInfo?.dpmc ?: ""
            // Falls back to the session's store name when the type info has none.
            if(TextUtils.isEmpty(storeName)){
                storeName=UserSession.getMdmc()
            }
            StoreMessagePoster.storeName = storeName
            // The shared poster helper receives the logo set by loadThumbnail, or null if that has
            // not run.
            StoreMessagePoster.logoBitmap = thumbnail

            val posterBitmap = StoreMessagePoster.createPoster(
                    activity,
                    customSheetBean,
                    customSheetBean.zpUrl
            )

            var posterPath: String = ""

            // Save the poster to a temporary file
            if (posterBitmap != null) {
                val fileName =
                        "store_msg_temp_" + System.currentTimeMillis() + ".png"
                posterPath = FileUtils2.getDiskCachePath(activity, "store_message") + fileName
                val saved = StoreMessagePoster.saveBitmap(posterBitmap, posterPath)
                // A failed save still adds the entry, with an empty path, so indexes stay aligned
                // with dataList.
                if (!saved) {
                    posterPath = ""
                }
            }

            info.imgPath = posterPath
            messageList.add(info)
        }

    }

    /**
     * Rounded store logo reused for every poster and recycled in onDestroy.
     */
    private var thumbnail: Bitmap? = null

    private var fromSync: Boolean = false
    var rightButton: TextView? = null
        private set

    /**
     * Member limit sent with VIP types only; kept as text because it comes straight from the input
     * dialog.
     */
    private var memberLimit: String = "100"
    /**
     * Count from the last recipient query, copied into the preview bean.
     */
    private var receiveCount: String = "0"

    /**
     * Builds the request from the base map plus the selected type, group, sync flag, template text
     * and uploaded image id and url, with the limit for VIP types. On success it opens the preview
     * with isAdd true and closes this screen.
     */
    private fun sendMessage(msgBean: StoreMessageTypeBean, msgImgInfoBean: MsgImgInfoBean) {
        val params = BaseReq.getBaseReqMap()
        params[""] = selectedType?.cjlx ?: ""
        params[""] = selectedType?.xxbt ?: ""
        params[""] = customType?.type ?: ""
        // "1" is sent only when the sync box is checked.
        params[""] = if (findViewById<AppCompatCheckedTextView>(R.id.ctvSyncLaunch).isChecked) "1" else ""
        params[""] = msgBean.xxnr
        params[""] = msgImgInfoBean.tpid
        params["zpUrl"] = msgImgInfoBean.tpurl
        params[""] = if ((selectedType?.isVip() == true)) memberLimit else ""
        presenter.submitMessage(params) {
            previewMessage(true)
            finish()
        }
    }

    private fun loadReceiveCountData() {
        // The limit is sent only for VIP types, and the group defaults to "1" when none is chosen.
        val nums = if ((selectedType?.isVip() == true)) memberLimit else ""
        val type = customType?.type ?: "1"
        presenter.loadMessageRecords(type, nums) { result: StoreMessageRecBean? ->
            receiveCount = result?.count ?: "0"
            findViewById<AppCompatTextView>(R.id.tvReceiveCount).text = "${receiveCount}"
        }
    }

    /**
     * Shows the loading dialog and fetches templates for the selected type. A null result is still
     * stored and rendered as the error state, and a callback after finishing is dropped.
     */
    fun loadTypeInfo() {
        LoadingDialog.show(this)
        val type = selectedType?.cjlx ?: "1"
        presenter.loadMessageTypes(type) { result: StoreMessageTypeInfo? ->
            if (isFinishing) {
                return@loadMessageTypes
            }
            typeInfo = result
            updateHeader()
            reloadMessages()
        }
    }

    /**
     * While typeInfo is non-null, every branch refreshes the group and the receive count. A null
     * typeInfo sets the group, disables sending and shows that zero sends remain. The limit row is
     * shown only for VIP types.
     */
    private fun updateHeader() {
        findViewById<AppCompatTextView>(R.id.tvMessageType).text = selectedType?.xxbt ?: ""
        if (typeInfo != null){
            if(typeInfo!!.dataList!=null){
                if( typeInfo!!.dataList!!.size>0){
                    updateCustomType()
                    loadReceiveCountData()
                }else{
                    updateCustomType()
                    loadReceiveCountData()
                }
            }else{
                updateCustomType()
                loadReceiveCountData()
            }
        }else{
            updateCustomType()
            findViewById<LinearLayout>(R.id.llSendLayout).alpha=0.2f
            findViewById<LinearLayout>(R.id.llSendLayout).isClickable=false
            findViewById<TextView>(R.id.tvLeftCount).text="(今日还可发0条)"
        }
        val isVip = selectedType?.isVip() == true
        if (isVip) {
            findViewById<AppCompatTextView>(R.id.tvHuiyuanLimit).text = "${memberLimit}"
        }
        findViewById<FrameLayout>(R.id.flHuiyuanLimit).visibility = if (isVip) View.VISIBLE else View.GONE
    }

    /**
     * One poster entry per template of the current typeInfo, in the same order; cleared and
     * rebuilt on every reload.
     */
    val messageList: MutableList<MsgImgInfoBean> = ArrayList()
    private fun reloadMessages() {
        LoadingDialog.show(activity)
        // Old files are cleared and the views are updated on the main thread, while poster
        // rendering and file writes run on the IO dispatcher in between.
        GlobalScope.launch(Dispatchers.Main) {
            clearMessageImages()
            // Guards buildMessageList's non-null assertions.
            if (typeInfo != null && typeInfo?.dataList!=null && typeInfo?.dataList?.size!!>0) {
                withContext(Dispatchers.IO) {
                    buildMessageList()
                }
            }
            // With no data the error layout offers the retry button, which calls loadTypeInfo, and
            // the preview and send controls are disabled.
            if (typeInfo == null) {
                findViewById<LinearLayout>(R.id.vip_no_data_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.img_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.err_layout).visibility = View.VISIBLE
                rightButton?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llSendLayout).alpha=0.2f
                findViewById<LinearLayout>(R.id.llSendLayout).isClickable=false
            } else {
                // Remaining sends for today, converted with toIntOrZero; sending is enabled only
                // when at least one poster exists and this is above 0.
                val CNum = typeInfo?.dpfssx.toIntOrZero()
                findViewById<LinearLayout>(R.id.err_layout).visibility = View.GONE
                rightButton?.visibility = View.VISIBLE
                // No posters shows the empty layout for group and exclusive types, one poster
                // shows without the strip, and several show with the strip.
                if(messageList.size==0){
                    if (TYPE_CUSTOM_GROUP == selectedType?.cjlx ?: "" || TYPE_EXCLUSIVE == selectedType?.cjlx ?: "") {
                        findViewById<LinearLayout>(R.id.vip_no_data_layout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.img_layout).visibility = View.GONE
                    }else{
                        findViewById<LinearLayout>(R.id.vip_no_data_layout).visibility = View.GONE
                    }
                    findViewById<RecyclerView>(R.id.zsq_rc).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.llSendLayout).alpha=0.2f
                    findViewById<LinearLayout>(R.id.llSendLayout).isClickable=false
                    if(CNum>0){
                        findViewById<TextView>(R.id.tvLeftCount).text = "${CNum}"
                    }else{
                        findViewById<TextView>(R.id.tvLeftCount).text = "(今日次数已用完)"
                    }
                }else if(messageList.size==1){
                    findViewById<LinearLayout>(R.id.vip_no_data_layout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.img_layout).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.zsq_rc).visibility=View.GONE
                    if(CNum>0){
                        findViewById<LinearLayout>(R.id.llSendLayout).alpha=1f
                        findViewById<LinearLayout>(R.id.llSendLayout).isClickable=true
                        findViewById<TextView>(R.id.tvLeftCount).text = "${CNum}"
                    }else{
                        findViewById<LinearLayout>(R.id.llSendLayout).alpha=0.2f
                        findViewById<LinearLayout>(R.id.llSendLayout).isClickable=false
                        findViewById<TextView>(R.id.tvLeftCount).text = "(今日次数已用完)"
                    }
                }else{
                    findViewById<LinearLayout>(R.id.vip_no_data_layout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.img_layout).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.zsq_rc).visibility=View.VISIBLE
                    adapter?.setList(messageList)
                    if(CNum>0){
                        findViewById<LinearLayout>(R.id.llSendLayout).alpha=1f
                        findViewById<LinearLayout>(R.id.llSendLayout).isClickable=true
                        findViewById<TextView>(R.id.tvLeftCount).text = "${CNum}"
                    }else{
                        findViewById<LinearLayout>(R.id.llSendLayout).alpha=0.2f
                        findViewById<LinearLayout>(R.id.llSendLayout).isClickable=false
                        findViewById<TextView>(R.id.tvLeftCount).text = "(今日次数已用完)"
                    }
                }
            }
            // Pages are recreated even in the error case, so pages from the previous type do not
            // remain.
            bannerView.create(messageList)
            // The index is captured now and applied 200 ms later, when the loading dialog closes;
            // index 0 is skipped because the recreated pager already starts there.
            val localIndex=selectedIndex
            bannerView.postDelayed({
                LoadingDialog.close()
                if(localIndex!=0&&messageList.size>localIndex){
                    bannerView.currentItem=localIndex
                }
            },200)
        }
    }

    /**
     * Needs a recipient group, then takes the template and poster at selectedIndex. A valid poster
     * with code "0" is sent directly, and other valid posters are uploaded first. Invalid posters
     * are sent as they are. Upload errors and exceptions are dropped without a message.
     */
    private fun doSend() {
        if (customType == null) {
            ToastUtils.showToast("请选择发送用户")
            return
        }
        try {
            val dataList = typeInfo?.dataList
            if (typeInfo != null && dataList!= null&& dataList!!.size>0) {
                // An out-of-range index falls back to the first template, e.g. 3 templates with
                // selectedIndex 5 uses index 0.
                val dataIndex = (if (dataList!!.size > selectedIndex) selectedIndex else 0)
                val currentBean=dataList!![dataIndex]
                val msgImgBean=messageList[dataIndex]
                if(msgImgBean.isValid()){
                    if(msgImgBean.code.equals("0")){
                        sendMessage(currentBean,msgImgBean)
                    }else{
                        UploadRepository.uploadCompressed(File(msgImgBean.imgPath ?: ""))
                            .compose(RxSchedulers.ioToMainObservableDefault(this))
                            .`as`(CommonUtils.bindLifecycle(this))
                            .subscribe({
                                // The upload's id and url are stored on the entry, but its code
                                // stays "1", so sending again uploads the file again.
                                msgImgBean.tpid = it.result?.fjid
                                msgImgBean.tpurl = it.result?.filePath
                                sendMessage(currentBean, msgImgBean)
                            }, { })
                    }
                }else{
                    sendMessage(currentBean,msgImgBean)
                }
            }else{
                ToastUtils.showToast("")
            }
        }catch (e:Exception){
        }
    }

    /**
     * Builds a detail bean from the current template, the receive count, the current time and the
     * poster's url or path. isAdd is true after a successful send and false from the toolbar
     * button. Any exception is swallowed.
     */
    private fun previewMessage(isAdd: Boolean) {
        try{
        if (typeInfo != null) {
            val dataList = typeInfo?.dataList
            if (dataList != null&& dataList!!.size>0) {
                val dataIndex = if (dataList!!.size > selectedIndex) selectedIndex else 0
                val customSheetBean = dataList!![dataIndex]
                val imgInfoBean = messageList[dataIndex]
                val bean = MemberPosterMessageInfo.MemberPosterMessageBean()
                bean.fsl = receiveCount
                bean.ydl =""
                bean.xxnr = customSheetBean.xxnr ?: ""
                bean.fssj = DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
                bean.zpurl = imgInfoBean.urlOrPath
                StoreMessageDetailsActivity.start(
                    this@SendStoreMessageActivity,
                    bean,
                    true,
                    isAdd
                )
            }
        }}catch (e:Exception){
        }
    }

    /**
     * Deletes files only for generated posters (code "1"), logging and skipping failed deletes,
     * then empties the list so no entry points at a removed file.
     */
    private fun clearMessageImages() {
        for (info in messageList) {
            if (info.code.equals("1")) {
                try {
                    if (!TextUtils.isEmpty(info.imgPath)) {
                        File(info.imgPath).delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        messageList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper's logo reference is cleared before the thumbnail is recycled, so the helper
        // does not keep pointing at a recycled bitmap.
        StoreMessagePoster.logoBitmap = null
        thumbnail?.recycle()
        // Removes the temporary poster files written by buildMessageList.
        clearMessageImages()
    }

    /**
     * Immersive mode is why initViews sizes the status bar spacer by hand.
     */
    override fun isStatusBarImmersive(): Boolean {
        return true
    }
}
