/*
 * Shows a list of member card products loaded through StoreMemberCardViewModel, reloading them on
 * every onResume so that changes made on other screens appear when the user returns. The cardInfo
 * observer fills the adapter and recomputes hasOffShelfCard from items whose kzsx is "2"; the flag
 * is also updated after a take-off and before the create screen opens, and it is passed on to the
 * off-shelf list and create screens. Item child clicks open a rename dialog, a take-off
 * confirmation, a charge list or a settings screen. The rename and take-off requests report
 * success through a Boolean callback, which also closes the loading dialog.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.PublishBinding
import com.quaravel.lanzhi.mvp.adapter.StoreMemberCardAdapter
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

/**
 * 会员卡产品列表页面
 **/
class MemberCardListActivity : BaseDataBindingCoroutineScopeActivity<StoreMemberCardViewModel, PublishBinding>() {

    /**
     * 是否有下架状态产品
     */
    var hasOffShelfCard = false
    /**
     * Created on first access, which happens when initView attaches it to the recycler view.
     */
    private val adapter: StoreMemberCardAdapter by lazy {
        StoreMemberCardAdapter()
    }

    override fun getLayoutId(): Int = R.layout.activity_store_member_card_list

    override fun initView() {
        bindingView.recyclerView.adapter = adapter
        //右侧已下架
        setTitleText("会员卡产品")
        val btnRight = findViewById<TextView>(R.id.btn_right)
        btnRight.text = "已下架"
        btnRight.setTextColor(Color.parseColor("#46505F"))
        btnRight.textSize = 14f
        // Passes the current flag, the current dataList and fxsx as an int; the value 4 is used
        // only when cardInfo or fxsx is null.
        RxViews.bindClick(btnRight, this) {
            MemberCardOffListActivity.start(
                this,
                hasOffShelfCard,
                viewModel.cardInfo.value?.dataList,
                viewModel.cardInfo.value?.fxsx?.toIntOrZero() ?: 4
            )
        }
    }

    override fun initListeners() {
        //可点击item收集点
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.getItem(position)
            when (view.id) {
                R.id.modifyBtn -> {
                    //修改卡名称
                    val dialogView =
                        LayoutInflater.from(this).inflate(R.layout.dialog_store_member_card_modify, null)
                    val smartDialog = SmartDialog.with(this)
                        .setCustomView(dialogView)
                        .setCancelableOnTouchOutside(false)
                        .setCancelable(false)
                    val nameEditor = dialogView.findViewById<EditText>(R.id.nameEditor)
                    nameEditor.setText(bean.kbm)
                    // Puts the cursor at the end of the existing name, or at position 0 when kbm
                    // is null.
                    nameEditor.setSelection(bean.kbm?.length ?: 0)
                    // The 500 ms delay makes the focus and keyboard request run after
                    // smartDialog.show() below has displayed the dialog.
                    nameEditor.postDelayed({
                        nameEditor.requestFocus()
                        CommonUtils.toggleKeyboard(this, nameEditor)
                    }, 500)
                    val cancelBtn = dialogView.findViewById<TextView>(R.id.cancelBtn)
                    cancelBtn.setOnClickListener {
                        CommonUtils.hideSoftKeyboard(this)
                        smartDialog.dismiss()
                    }
                    val confirmBtn = dialogView.findViewById<TextView>(R.id.confirmBtn)
                    confirmBtn.setOnClickListener {
                        val kbm = nameEditor.text.toString()
                        // A name containing punctuation is rejected, and the dialog stays open so
                        // it can be corrected.
                        if (StringUtils.containsPunctuation(kbm)) {
                            ToastUtils.showToast("只能由中文、字母或数字组成")
                            return@setOnClickListener
                        }
                        CommonUtils.hideSoftKeyboard(this)
                        LoadingDialog.show(this)
                        // The dialog is dismissed right after the request starts, not in the
                        // callback. On success, only the local bean and its row are updated, with
                        // no reload. On failure, the loading dialog simply closes.
                        viewModel.modifyCardName(bean.czkId ?: "", kbm) {
                            LoadingDialog.close()
                            if (it) {
                                bean?.kbm = kbm
                                adapter.notifyItemChanged(position)
                                ToastUtils.showToast("完成")
                            }
                        }
                        smartDialog.dismiss()
                    }
                    smartDialog.show()
                }

                R.id.offBtn -> {
                    //下架
                    SmartDialog.with(this)
                        .setTitle("确认下架吗？")
                        .setMessage("下架后用户将无法再次储值，已储值的用户仍可继续使用。")
                        .setPositive(R.string.member_card_off_confirm) {
                            it.dismiss()
                            LoadingDialog.show(this)
                            viewModel.takeOffCard(bean.czkId ?: "") {
                                LoadingDialog.close()
                                if (it) {
                                    // On success, posts an EventMessage with code 5101 and no
                                    // payload, then removes the row locally without reloading.
                                    EventBus.getDefault()
                                        .post(EventMessage<Any?>(5101, null))
                                    adapter.remove(position)
                                    // The flag is recomputed from the remaining rows only when the
                                    // removed item's kzsx was "2"; otherwise it keeps its previous
                                    // value.
                                    if ("2" == bean.kzsx) {
                                        //判断是否还有下架卡
                                        hasOffShelfCard = false
                                        val list = adapter.data
                                        for (bean in list) {
                                            if ("2" == bean.kzsx) {
                                                hasOffShelfCard = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        .show()
                }

                R.id.numberText -> {
                    //储值
                    MemberCardChargeListActivity.start(this, "C", bean.czkId ?: "")
                }

                R.id.setBtn -> {
                    bean?.let { SetFullCardActivity.start(this, it) }
                }
            }
        }
        //新增产品
        RxViews.bindClick(bindingView.publishBtn, this) {
            // Builds sxzke as a comma-terminated list of zk times 10, formatted with one decimal,
            // for items whose kzsx is "8". For example, zk values "0.85" and "0.9" give
            // "8.5,9.0,". If cardInfo has no value, sxzke stays empty and the flag becomes false.
            val df = DecimalFormat("0.0")
            val createList = viewModel.cardInfo.value
            var sxzke = ""
            var offCount = 0
            createList?.dataList?.onEach {
                if ("8" == it.kzsx) {
                    sxzke += "${df.format(it.zk.toFloatOrZero() * 10)},"
                } else if ("2" == it.kzsx) {
                    offCount++
                }
            }
            // Refreshes the flag from the live data so that the create screen gets the current
            // state.
            hasOffShelfCard = offCount > 0
            AnalysisLogger.logAndRecord("007", "0004", "f=D")
            CreateMemberCardActivity.start(
                this,
                sxzke,
                hasOffShelfCard
            )
        }
    }

    override fun initObservers() {
        // Each emission replaces all adapter data and sets the empty view again; a null list
        // clears the rows and sets the flag to false.
        viewModel.cardInfo.observe(this) { cardInfoReturnBean ->
            adapter.setNewData(cardInfoReturnBean?.dataList)
            adapter.setEmptyView(R.layout.empty_store_member_card)
            hasOffShelfCard = cardInfoReturnBean?.dataList?.any { "2" == it.kzsx }?:false
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initView fetches the data on first display and again
        // whenever the user comes back to this screen.
        viewModel.loadCardData()
    }

    override fun setStatusBarColor(color: Int) {
        // Sets up the status bar with a dark font. Any exception is printed and not rethrown, so
        // the screen still opens.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
