/*
 * A bottom dialog that cannot be cancelled and lists coupons from a view model shared with the
 * host activity. Tapping an item's change control asks the view model to apply that coupon.
 * onCreateView attaches an observer that replaces the adapter's list on each usedCoupons emission,
 * and onResume sizes the window, attaches the adapter and registers the close and item handlers. A
 * successful apply reports onCouponChanged and dismisses, while a failed one keeps the dialog
 * open. CouponAdapter draws each item in one of two styles, chosen by isAwardCoupon.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.viewmodel.SendDiscountToCustomerViewModel
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.RightValidItem
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.noober.background.drawable.DrawableCreator

class UsedCouponDialog : DialogFragment() {

    /**
     * Created lazily on first use, so the observer in onCreateView and the list bound in onResume
     * share one instance.
     */
    val couponAdapter: CouponAdapter by lazy {
        CouponAdapter()
    }

    private var listener: OnCouponClickListener? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SendDiscountToCustomerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener set by setOnCouponClickListener is not kept when the framework recreates the
        // dialog, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        // Back presses and outside taps do not close it, so the close icon is the only way out
        // apart from a successful coupon change.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 获取项目数据
        viewModel =
            ViewModelProvider(activity as ViewModelStoreOwner).get(SendDiscountToCustomerViewModel::class.java)
        // The observer is tied to this fragment's lifecycle and hands each emission's dataList
        // straight to the adapter.
        viewModel.usedCoupons.observe(this) {
            couponAdapter.setNewInstance(it.dataList)
        }

        return inflater.inflate(R.layout.dialog_used_coupon, container, false)
    }

    override fun onResume() {
        super.onResume()
        // 增加高度显示
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        lp?.width = LinearLayout.LayoutParams.MATCH_PARENT
        // Uses 65% of the screen height, truncated: a 2000-pixel screen gives 1300.
        lp?.height = (StatusBarUtils.getScreenHeight(requireContext()) * 0.65).toInt()
        lp?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = lp

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = couponAdapter

        // Closing notifies onClosed before dismissing; no coupon change is reported.
        RxViews.bindClick(requireView().findViewById(R.id.imgClose), this) {
            listener?.onClosed()
            dismiss()
        }

        // Registered again on every resume, replacing the previous listener. It fires only for
        // views registered through addChildClickViewIds.
        couponAdapter.setOnItemChildClickListener { _, _, position ->
            val item = couponAdapter.getItem(position)
            LoadingDialog.show(context)
            // The loading indicator stays up until the callback runs. qbt is read from the latest
            // emission and is null if none has arrived yet. On false the dialog stays open, so
            // another coupon can be tried.
            viewModel.setStoreMemberRight(item, viewModel.usedCoupons.value?.qbt) {
                LoadingDialog.close()
                if (it) {
                    listener?.onCouponChanged()
                    dismiss()
                }
            }

        }
    }

    fun setOnCouponClickListener(listener: OnCouponClickListener) {
        this.listener = listener
    }

    interface OnCouponClickListener {
        fun onCouponChanged()
        fun onClosed()
    }

    inner class CouponAdapter :
        BaseQuickAdapter<RightValidItem, BaseViewHolder>(R.layout.item_used_coupon) {

        init {
            // Registers the change control so that taps on it reach the fragment's item child
            // click listener.
            addChildClickViewIds(R.id.changeCoupon)
        }

        override fun convert(holder: BaseViewHolder, item: RightValidItem) {
            bindCouponView(holder, item)
        }

        @SuppressLint("SetTextI18n")
        protected fun bindCouponView(holder: BaseViewHolder, item: RightValidItem) {
            // 设置店铺小权
            holder.setText(R.id.tv_coupon_use_condition, "满${item.yqzdje ?: "0"}元可用")
            holder.setText(R.id.tv_coupon_money, item.qme)
            holder.setText(R.id.tv_coupon_title, item.getTitle())
            holder.setText(R.id.tv_coupon_validity_time, item.getDateText())
            // 设置标签图标
            holder.setImageResource(
                R.id.labelImg,
                if (item.isAwardCoupon()) R.drawable.icon_lanzhi_coupon_label
                else R.drawable.icon_store_coupon_label
            )
            // 设置背景色
            if (item.isAwardCoupon()) {
                holder.itemView.background =
                    DrawableCreator.Builder().setCornersRadius(ScreenUtils.dpToPx(context, 4f).toFloat())
                        .setSolidColor(Color.parseColor("#FFF0F0")).build()
                holder.setBackgroundResource(
                    R.id.layout_coupon_money, R.mipmap.lanzhi_liuliang_home_cash_coupon_bg
                )
            } else {
                holder.itemView.background =
                    DrawableCreator.Builder().setCornersRadius(ScreenUtils.dpToPx(context, 4f).toFloat())
                        .setSolidColor(Color.parseColor("#FEF1E7")).build()
                holder.getView<View>(R.id.layout_coupon_money).background =
                    DrawableCreator.Builder().setCornersRadius(ScreenUtils.dpToPx(context, 4f).toFloat())
                        .setSolidColor(Color.parseColor("#FC913F")).build()
            }
            // Amounts longer than four characters shrink to size 18: "12345" gets 18, while "500"
            // or a null qme gets 28.
            holder.getView<TextView>(R.id.tv_coupon_money).textSize =
                if (item.qme?.length ?: 0 > 4) 18f else 28f
        }
    }
}
