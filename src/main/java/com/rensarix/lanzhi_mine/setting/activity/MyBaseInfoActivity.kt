/*
 * Shows a store's profile, read from a serialized NewDpxxInfo extra, and lets the user open
 * editors for its name, business category, introduction, address and avatar. initViews fills the
 * text views. When the pay-code state reports isL3, it also greys out and disables the name,
 * category and address rows and hides the auth button and the identity entry. onViewReady wires
 * click handlers that launch other screens. Editors started for a result come back through
 * onActivityResult under request codes 200, 202 and 203, which update the shown text and post
 * EventMessage 4011 on EventBus. An identity bottom sheet asks the presenter for data and then
 * routes to a screen chosen by the approval status, and EventBus code 2016 replaces the avatar.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.lib_bean.bean.ApprovalBean
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.setting.presenter.MineBasePresenter
import com.rensarix.lanzhi_mine.ui.activity.ModifyMerchantNameActivity

import kotlinx.android.synthetic.main.activity_mine_base_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人信息
 */
class MyBaseInfoActivity : BaseActivity<MineBasePresenter>() {
    //判断身份弹窗
    private var identityDialog: BottomSheetDialog? = null

    /**
     * Resolved lazily from the "dpxx_info" extra on first access. A missing extra, or one of
     * another type, yields null, and every later use reads it through ?., so the screen still
     * opens with unfilled fields.
     */
    private val storeInfo by lazy {
        intent.getSerializableExtra("dpxx_info") as? NewDpxxInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_base_info
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setToolbarTitle(R.string.user_info)
        // When storeInfo is null, none of these fields are set and the views keep their layout
        // defaults.
        storeInfo?.let {
            nameText.text = it.mdmc
            categoryText.text = it.jylb
            // The introduction is only overwritten when dpjj has text, so a blank value leaves
            // whatever the layout shows.
            if (!it.dpjj.isNullOrEmpty()) {
                introduceText.text = it.dpjj
            }
            // Puts dzms on a second line only when it is non-empty: dpdz "A Road" with dzms "No.
            // 3" gives "A Road\nNo. 3", while an empty dzms gives just "A Road".
            addressText.text = "${it.dpdz}${if (TextUtils.isEmpty(it.dzms)) "" else "\n${it.dzms}"}"

            ImageLoader.loadRoundedImage(it.txUrl, iconImg, R.mipmap.ic_default_icon_store)
        }
        // 展示固定的门店信息
        if (UserSession.getPayCodeStateInfo().isL3()) {
            //门店名称
            nameText.isEnabled = false
            nameText.setTextColor(Color.parseColor("#989BA3"))
            // Zero for all four sides removes every compound drawable the layout set on this row,
            // along with the grey colour and disabled state.
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            //经营类型
            categoryText.isEnabled = false
            categoryText.setTextColor(Color.parseColor("#989BA3"))
            categoryText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            //门店地址
            addressText.isEnabled = false
            addressText.setTextColor(Color.parseColor("#989BA3"))
            addressText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            // In the isL3 state both the auth button and the identity entry are hidden, so their
            // click handlers cannot be reached from the UI.
            authBtn.visibility = View.GONE
            //身份识别
            identityText.visibility = View.GONE
            // The introduction row is only made visible in this branch, for store type "5" or "4";
            // otherwise it keeps its layout visibility.
            if (UserSession.getStoreSjlx() == "5" || UserSession.getStoreSjlx() == "4") {
                introduceLayout.visibility = View.VISIBLE
                introduceDivider.visibility = View.VISIBLE
            }
        }
    }

    override fun initArguments() {
        // showIdentityDialog and the category result both call this presenter, so they need
        // initArguments to have run before they are reached.
        presenter = MineBasePresenter()
    }

    override fun onViewReady() {
        iconLayout.bindClick(this) {                            //头像查看
            // Sends the current txUrl, which onEvent replaces after an avatar change, so the
            // preview shows the newest image.
            ARouter.getInstance()
                .build("/zhidao/StoreIconPreviewActivity")
                .withSerializable(
                    "url",
                    storeInfo?.txUrl
                )
                .navigation()
        }

        nameText.bindClick(this) {                              //门店名称
            // In the isL3 state the name goes to ModifyMerchantNameActivity without a request
            // code. Otherwise MyBaseNameEditActivity is started with 200, and its "name" extra is
            // read back in onActivityResult.
            if (UserSession.getPayCodeStateInfo().isL3()) {
                ModifyMerchantNameActivity.start(
                    this,
                    "门店名称",
                    nameText.text.toString()
                )
            } else {
                //可编辑门店名称
                MyBaseNameEditActivity.start(
                    this,
                    nameText.text.toString(),
                    200
                )
            }
        }

        categoryText.bindClick(this) {                          //经营类型
            // Request code 202 ties this picker to the category branch of onActivityResult, which
            // reads the code and text extras.
            ARouter.getInstance().build("/submit_common/BusinessCategoryActivity")
                .navigation(this, 202)
        }

        introduceText.bindClick(this) {                         //门店介绍
            // Sends dpjj from the launch extra, not the text currently on screen.
            ARouter.getInstance()
                .build("/zhidao/StoreIntroduceEditActivity")
                .withSerializable(
                    "introduce",
                    storeInfo?.dpjj
                )
                .navigation()
        }
        addressText.bindClick(this) {
            // Joins sheng, shi and qx with no separator, skipping empty parts; e.g. "A", "" and
            // "C" give "AC".
            val area = StringBuilder()
            if (!TextUtils.isEmpty(storeInfo?.sheng)) {
                area.append(storeInfo?.sheng)
            }
            if (!TextUtils.isEmpty(storeInfo?.shi)) {
                area.append(storeInfo?.shi)
            }
            if (!TextUtils.isEmpty(storeInfo?.qx)) {
                area.append(storeInfo?.qx)
            }
            // Request code 203 brings back the "address" and "detail" extras handled in
            // onActivityResult.
            MyBaseAddressEditActivity.start(
                this,
                area.toString(),
                storeInfo?.dzms ?: "",
                203
            )
        }
        authBtn.bindClick(this) { PayCodeNavigator.routeByUserState() }              //认证
        identityText.bindClick(this) {
            //身份识别
            showIdentityDialog()
        }
    }

    /**
     * 身份识别弹窗
     */
    @SuppressLint("SetTextI18n")
    private fun showIdentityDialog() {
        // The sheet is built once and cached, so later taps reuse the same instance and the
        // listeners attached here.
        if (identityDialog == null) {
            identityDialog = BottomSheetDialog(this)
            val view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_mine_base_identity, null)
            identityDialog?.apply {
                setContentView(view)
                val cashierText = view.findViewById<TextView>(R.id.cashierText)
                val directorText = view.findViewById<TextView>(R.id.directorText)
                val cancelText = view.findViewById<TextView>(R.id.cancelText)
                cashierText.bindClick(this@MyBaseInfoActivity) {
                    // Dismissing and navigating happen only inside the presenter's callback, so
                    // the sheet stays open until fetchClerkJudge delivers. Its result is passed on
                    // under "judge".
                    presenter.fetchClerkJudge(this@MyBaseInfoActivity) {
                        identityDialog?.dismiss()
                        val bundle = Bundle().apply {
                            putSerializable("judge", it)
                        }
                        RouterUtils.navigate("/submit/ClerkJudgeActivity", bundle)
                    }
                }
                directorText.bindClick(this@MyBaseInfoActivity) {
                    // As with the cashier option, the sheet closes only once fetchApproval calls
                    // back, and routeByStatus then picks the target screen.
                    presenter.fetchApproval(this@MyBaseInfoActivity) {
                        identityDialog?.dismiss()
                        routeByStatus(it)
                    }
                }
                cancelText.setOnClickListener { identityDialog?.dismiss() }
            }
        }
        identityDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and request codes other than 200, 202 and 203 match no
        // branch.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                200 -> {                  //修改名称
                    // Each successful edit posts code 4011 with no payload, so other EventBus
                    // subscribers can react to the changed profile.
                    nameText.text = data?.getStringExtra("name")
                    EventBus.getDefault().post(EventMessage(4011, null))
                }

                202 -> {                  //修改经营类型
                    // A missing code becomes an empty string. The visible text changes only when
                    // updateBusinessType invokes its callback.
                    val code = data?.getStringExtra("key_submit_category_code") ?: ""
                    val text = data?.getStringExtra("key_submit_category_text")
                    presenter.updateBusinessType(code) {
                        categoryText.text = text
                        EventBus.getDefault().post(EventMessage(4011, null))
                    }
                }

                203 -> {                  //修改地址
                    val address = data?.getStringExtra("address")
                    val detail = data?.getStringExtra("detail")
                    // Uses the same two-line layout as initViews, with detail on the second line
                    // only when it is non-empty.
                    addressText.text = "$address${if (TextUtils.isEmpty(detail)) "" else "\n$detail"}"
                    EventBus.getDefault().post(EventMessage(4011, null))
                }
            }
        }
    }

    /**
     * 根据审批状态跳转对应页面
     */
    private fun routeByStatus(userInfo: ApprovalBean?) {
        // A null bean or status falls to the else branch, as does any status other than 0, 2, 3, 4
        // or 9.
        when (userInfo?.status) {
            "0" -> {
                RouterUtils.navigate("/submit/ApprovalActivity")
            }

            "2" -> {
                val bundle = Bundle().apply {
                    // merchantType is always "5" here, whatever the store's own type is.
                    putString("reason", userInfo.shyy)
                    putString("merchantType", "5")
                }
                RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
            }

            "3" -> {
                ARouter.getInstance()
                    .build("/app/L2ToL3TransitionActivity")
                    .navigation()
            }

            "4" -> { //进入扫码激活页
                RouterUtils.navigate("/submit/ScanToActiveActivity")
            }

            "9" -> {
                // Sends the current pay-code state object along to the next screen.
                ARouter.getInstance()
                    .build("/submit/RelateBranchActivity")
                    .withSerializable("payCodeStateInfo", UserSession.getPayCodeStateInfo())
                    .navigation()
            }

            else -> {
                RouterUtils.navigate("/submit/DzJudgeActivity")
            }
        }
    }

    /**
     * 广播 - 更新门店图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Only code 2016 is handled; every other event is ignored.
        when (event.code) {
            2016 -> {
                (event.data as? String)?.let {
                    // Writing the URL back into storeInfo keeps the icon preview in step with the
                    // newly loaded image. Data that is not a String is skipped.
                    storeInfo?.txUrl = it
                    ImageLoader.loadRoundedImage(it, iconImg, R.mipmap.ic_default_icon_store)
                }
            }
        }
    }

    companion object Launcher {
        /**
         * info may be null; the activity then opens with none of the store fields filled.
         */
        fun start(context: Context, info: NewDpxxInfo?) {
            val intent = Intent(context, MyBaseInfoActivity::class.java)
            intent.putExtra("dpxx_info", info)
            context.startActivity(intent)
        }
    }
}
