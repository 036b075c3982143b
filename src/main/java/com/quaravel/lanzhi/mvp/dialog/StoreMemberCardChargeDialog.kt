/*
 * A bottom-anchored, full-screen dialog that loads the member cards able to pay a bill, lets the
 * user pick one, and submits the charge. The bill arrives as a serialized "bill" argument, and its
 * amount drives both the card request and the amount label. The adapter and the dialog share
 * `selectedPosition`: tapping a row moves the highlight and enables the confirm button. Confirm
 * passes the chosen card and the bill to the view model, then opens a success or failure screen
 * from the result and dismisses the dialog.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeableBean
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardChargeViewModel
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeFailedActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeSuccessActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lib_widget.dialog.LoadingDialog

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

class StoreMemberCardChargeDialog : DialogFragment() {
    private val adapter: ChargeableAdapter by lazy { ChargeableAdapter() }
    /**
     * Assigned in onResume, so reading it before the first resume throws.
     */
    lateinit var viewModel: StoreMemberCardChargeViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_store_member_card_charge, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Done on resume, when the dialog's window exists; without it the dialog would keep the
        // theme's default size and position.
        val lp = dialog?.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = lp

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // A missing or non-matching argument gives null, which leaves the amount below as an empty
        // string.
        val billBean = arguments?.getSerializable("bill") as? StoreMemberCardChargeBean
        viewModel = ViewModelProvider(this).get(StoreMemberCardChargeViewModel::class.java)

        // Falls back to the order amount when the bill has no amount of its own
        val amount = billBean?.je ?: billBean?.ddje ?: ""
        // The request is sent before the observer is attached; LiveData still hands the latest
        // list to the observer once it attaches.
        viewModel.getChargeable(amount)
        viewModel.chargeableList.observe(this) { chargeables ->
            onChargeablesLoaded(chargeables)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemSelected(adapter, view, position)
        }
        // Shows the same amount the request above used.
        requireView().findViewById<TextView>(R.id.amountText).text = AmountFormatter.formatDoubleString(amount)
        requireView().findViewById<ImageView>(R.id.imgClose)
            .bindClick(this) { onCloseClicked() }
        requireView().findViewById<HyxCommonButton>(R.id.confirmButton)
            .bindClick(this) { submitCharge(billBean) }
    }

    private fun onChargeablesLoaded(chargeables: List<StoreMemberCardChargeableBean>) {
        adapter.setNewData(chargeables.toMutableList())
    }

    private fun onItemSelected(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Both the old and the new row are rebound so the check mark leaves the previous card and
        // appears on the tapped one.
        val lastSelected = this.adapter.selectedPosition
        this.adapter.selectedPosition = position
        this.adapter.notifyItemChanged(lastSelected)
        this.adapter.notifyItemChanged(position)
        // Confirm becomes usable only after a card has been picked.
        requireView().findViewById<HyxCommonButton>(R.id.confirmButton).isEnabled = true
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun submitCharge(billBean: StoreMemberCardChargeBean?) {
        // The loading indicator stays up until the view model's callback runs, which closes it on
        // both outcomes.
        LoadingDialog.show(context)
        val chargeable =
            adapter.getItem(adapter.selectedPosition)
        viewModel.chargeCard(chargeable, billBean) { chargeResult ->
            LoadingDialog.close()
            // Only a `jg` of "0" counts as success; a null result or any other value leads to the
            // failure screen, with `tsxx` passed as the reason.
            if (chargeResult?.jg == "0") {
                val intent = Intent(context, MemberCardChargeSuccessActivity::class.java)
                intent.putExtra("name", billBean?.nc)
                intent.putExtra("discount", chargeable?.zk)
                // Uses the same `je`-then-`ddje` fallback as the amount shown in the dialog.
                intent.putExtra("amount", billBean?.je ?: billBean?.ddje)
                intent.putExtra("kzsx", chargeable?.kzsx)
                startActivity(intent)
                // This event is posted only on success, after the success screen is started.
                EventBus.getDefault().post(EventMessage(5102, null))
            } else {
                val intent = Intent(context, MemberCardChargeFailedActivity::class.java)
                intent.putExtra("card", chargeable)
                intent.putExtra("bill", billBean)
                intent.putExtra("reason", chargeResult?.tsxx)
                startActivity(intent)
            }
            // The dialog is dismissed after either screen has been launched.
            dismiss()
        }
    }

    inner class ChargeableAdapter :
        BaseQuickAdapter<StoreMemberCardChargeableBean, BaseViewHolder>(R.layout.item_store_mamber_card_chargeable, null) {
        /**
         * -1 means no card is picked, so no row shows the mark until the first tap.
         */
        var selectedPosition = -1

        override fun convert(
            helper: BaseViewHolder,
            item: StoreMemberCardChargeableBean
        ) {
            bindChargeable(helper, item)
        }

        @SuppressLint("SetTextI18n")
        private fun bindChargeable(
            helper: BaseViewHolder,
            item: StoreMemberCardChargeableBean
        ) {
            // Value "2" shows the layout with the charge and bonus amounts and hides the discount
            // layout; "8" does the reverse; any other value leaves both as inflated or as last
            // bound.
            if (item.kzsx == "2") {
                helper.setGone(R.id.llDiscountParent, true)
                helper.setGone(R.id.llFullParent, false)
                helper.setText(R.id.tvCharge, item.czje)
                helper.setText(R.id.tvGive, item.zsje)
            } else if (item.kzsx == "8") {
                helper.setGone(R.id.llDiscountParent, false)
                helper.setGone(R.id.llFullParent, true)
                // The stored rate is scaled by ten for display, e.g. `zk` "0.85" gives 8.5 and
                // shows "8.5折"; an unparsable value shows "0.0折".
                val df = DecimalFormat("0.0")
                helper.setText(
                    R.id.discountText,
                    "${df.format((item.zk.toFloatOrZero() * 10))}折"
                )
            }
            // The mark and the selected state follow the shared position, so only the picked row
            // shows them.
            helper.setGone(R.id.markImg, selectedPosition != helper.adapterPosition)
            helper.getView<View>(R.id.chargeableItem).isSelected =
                selectedPosition == helper.adapterPosition
        }
    }
}
