/*
 * Shows one settlement record's entry amounts in a dialog pinned to the bottom of the screen. The
 * caller hands over a SettlementDetailBean with setDetailBean, then shows the fragment. On each
 * resume, onResume sizes the window, binds clicks and fills the amounts from the bean. Four
 * sections each expand or collapse a detail row and flip an arrow icon. Other clicks open a coupon
 * detail screen, route to a branch settlement screen by path, or show a tip dialog that is built
 * once on first use.
 */
package com.rensarix.lanzhi.bill.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView


import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.bean.SettlementDetailBean
import com.rensarix.lib_widget.dialog.SmartDialog

class SettlementDetailDialog : BottomSheetDialogFragment() {

    /**
     * Holds the data to display. While it is null, fillAmounts returns early and the layout's own
     * default text stays on screen.
     */
    private var detailBean: SettlementDetailBean? = null

    /**
     * Built on the first tip-icon click and reused afterwards, so the same SmartDialog and its
     * confirm handler serve every later show.
     */
    private val tipDialog by lazy {
        val customView = LayoutInflater.from(context).inflate(R.layout.dialog_settlment_tip, null)
        val tip1 = SpannableString("入账金额=交易结算入账+营销结算入账交易结算入账=(微信实付-手续费)+(支付宝实付-手续费)+(银联实付-手续费 )")
        // Colours the first five characters, the term and its equals sign, so only the leading
        // label stands out from the formula text.
        tip1.setSpan(
            ForegroundColorSpan(Color.parseColor("#0F1E34")), 0, 5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        customView.findViewById<TextView>(R.id.tipText1).setText(tip1)

        val tip2 = SpannableString("营销结算入账=平台优惠+奖励金提现")
        // Colours the first six characters, the term before the equals sign; the range differs
        // from tip1 because the label is longer.
        tip2.setSpan(
            ForegroundColorSpan(Color.parseColor("#0F1E34")), 0, 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        customView.findViewById<TextView>(R.id.tipText2).setText(tip2)

        val dialog = SmartDialog.with(activity).setCustomView(customView)
        val confirm = customView.findViewById<View>(R.id.confirmText)

        // Confirm only closes the tip dialog, and the settlement sheet stays open underneath it.
        RxViews.bindClick(confirm, 1000L, activity, ClickListener {
            dialog.dismiss()
        })
        dialog
    }

    /**
     * 设置结算明细数据
     */
    fun setDetailBean(bean: SettlementDetailBean?) {
        // Must be called before the sheet resumes, because fillAmounts reads this field in
        // onResume; a later call shows only after the next resume.
        this.detailBean = bean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean set by setDetailBean is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns a plain themed Dialog instead of the bottom-sheet dialog, so placement comes
        // from the window attributes set in onResume. Touches outside the dialog do not close it.
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the window's size is set afterwards in onResume, not by
        // layout params.
        return inflater.inflate(R.layout.dialog_settlement_detail, null)
    }

    override fun onResume() {
        super.onResume()
        // Height is the screen height minus 90dp. For example, if ScreenUtils reports 2400 px and
        // 90dp converts to 270 px, the sheet is 2130 px tall and sits at the bottom.
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            val screenHeight = ScreenUtils.getScreenHeight()
            val topMargin = ScreenUtils.dpToPx(context, 90F)
            height = screenHeight - topMargin
            gravity = Gravity.BOTTOM
        }
        // The edited attributes only take effect once they are assigned back to the window.
        dialog?.window?.attributes = layoutParams
        // Both calls run on every resume, so listeners are set again and the amounts are refilled
        // from detailBean each time the sheet returns to the front.
        bindListeners()
        fillAmounts()
    }

    /**
     * 绑定点击事件
     */
    private fun bindListeners() = with(requireView()) {
        // 关闭按钮
        findViewById<ImageView>(R.id.closeImg).setOnClickListener {
            dismiss()
        }

        // 微信折叠
        findViewById<LinearLayout>(R.id.wTitle).setOnClickListener {
            // The detail row's visibility is the toggle state. GONE counts as collapsed, so the
            // click shows the row and sets an up arrow on the amount text; any other visibility,
            // including INVISIBLE, collapses the row and sets a down arrow.
            if (findViewById<LinearLayout>(R.id.wDetail).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.wDetail).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_up, 0
                )
            } else {
                findViewById<LinearLayout>(R.id.wDetail).visibility = View.GONE
                findViewById<TextView>(R.id.wActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_down, 0
                )
            }
        }

        // 支付宝折叠
        findViewById<LinearLayout>(R.id.zTitle).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.zDetail).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.zDetail).visibility = View.VISIBLE
                findViewById<TextView>(R.id.zActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_up, 0
                )
            } else {
                findViewById<LinearLayout>(R.id.zDetail).visibility = View.GONE
                findViewById<TextView>(R.id.zActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_down, 0
                )
            }
        }

        // 银联折叠
        findViewById<LinearLayout>(R.id.yTitle).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.yDetail).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.yDetail).visibility = View.VISIBLE
                findViewById<TextView>(R.id.yActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_up, 0
                )
            } else {
                findViewById<LinearLayout>(R.id.yDetail).visibility = View.GONE
                findViewById<TextView>(R.id.yActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_down, 0
                )
            }
        }

        // 营销结算折叠
        findViewById<LinearLayout>(R.id.jTitle).setOnClickListener {
            // The marketing section follows the same toggle as the three payment sections, using
            // the j-prefixed views.
            if (findViewById<LinearLayout>(R.id.jDetail).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.jDetail).visibility = View.VISIBLE
                findViewById<TextView>(R.id.jActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_up, 0
                )
            } else {
                findViewById<LinearLayout>(R.id.jDetail).visibility = View.GONE
                findViewById<TextView>(R.id.jActualAmount).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_arrow_down, 0
                )
            }
        }

        // 明细查询
        RxViews.bindClick(findViewById<TextView>(R.id.checkText), this@SettlementDetailDialog, ClickListener {
            // A missing bean or date passes an empty string to the coupon screen.
            SettlementCouponActivity.launch(requireContext(), detailBean?.date ?: "")
        })

        RxViews.bindClick(findViewById<TextView>(R.id.checkBranch), this@SettlementDetailDialog, ClickListener {
            val bundle = Bundle()
            // Any slashes in the date are turned into dashes before routing; a null date is stored
            // as a null "date" extra.
            bundle.putString("date", detailBean?.date?.replace("/", "-"))
            RouterUtils.navigate("/app/BranchShopSettleActivity", bundle)
        })

        RxViews.bindClick(
            findViewById<ImageView>(R.id.tipImage), 1000L, activity,
            ClickListener {
                // The first click here builds tipDialog through its lazy initializer.
                tipDialog.show()
            }
        )
    }

    /**
     * 填充金额数据
     */
    private fun fillAmounts(): Unit = with(requireView()) {
        // Without a bean the method fills nothing, so the date, amounts and checkBranch visibility
        // keep their layout defaults.
        val bean = detailBean ?: return

        // 时间
        findViewById<TextView>(R.id.dateText).text = "${bean.date} 入账金额"

        // checkBranch is shown only when the store type string equals "4" and debrzzje is
        // non-empty; in every other case it is hidden.
        val isBranch = "4" == UserSession.getStoreSjlx()

        if (isBranch) {
            if (bean.debrzzje.isNullOrEmpty()) {
                findViewById<TextView>(R.id.checkBranch).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.checkBranch).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.checkBranch).visibility = View.GONE
        }

        // 总入账金额
        findViewById<TextView>(R.id.totalAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.rzzje)}"

        // 第一部分：第一次入账金额
        findViewById<TextView>(R.id.firstIncomeAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.dybrzzje)}"

        // 微信结算入账
        findViewById<TextView>(R.id.wActualAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.wxsjrzje)}"
        // Every first-part field, including the total and first-entry lines above, shows a dash
        // when rzzje is null or empty, whatever its own value is. Otherwise the field's own amount
        // is formatted with a ¥ prefix.
        findViewById<TextView>(R.id.wUserAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.wxyhsfje)}"
        findViewById<TextView>(R.id.wUserCharge).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.wxsxf)}"

        // 支付宝结算入账
        findViewById<TextView>(R.id.zActualAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.zfbsjrzje)}"
        findViewById<TextView>(R.id.zUserAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.zfbyhsfje)}"
        findViewById<TextView>(R.id.zUserCharge).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.zfbsxf)}"

        // 银联结算入账
        findViewById<TextView>(R.id.yActualAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.ylsjrzje)}"
        findViewById<TextView>(R.id.yUserAmount).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.ylyhsfje)}"
        findViewById<TextView>(R.id.yUserCharge).text =
            if (bean.rzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.ylsxf)}"

        // 第二部分：第二次入账金额
        findViewById<TextView>(R.id.secondIncomeAmount).text =
            if (bean.debrzzje.isNullOrEmpty()) "清算中" else "¥${AmountFormatter.formatDoubleString(bean.debrzzje)}"

        // 营销结算入账
        findViewById<TextView>(R.id.jActualAmount).text =
            if (bean.debsjrzzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.debsjrzzje)}"
        // Unlike the first part, each marketing field checks its own value. The second-entry total
        // above shows 清算中 instead of a dash while debrzzje is empty.
        findViewById<TextView>(R.id.jUserAmount).text =
            if (bean.ptyhzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.ptyhzje)}"
        findViewById<TextView>(R.id.jUserCharge).text =
            if (bean.txzje.isNullOrEmpty()) "—" else "¥${AmountFormatter.formatDoubleString(bean.txzje)}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
