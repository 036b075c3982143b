/*
 * Shows a paged list of member card charge records for the user and project ids passed in the
 * intent, narrowed by an optional minimum/maximum amount range. The adapter gets
 * viewModel.filteredList once and is later only notified, so the view model must update that same
 * list in place. Confirming the filter panel stores the typed bounds in minValue/maxValue and
 * reloads the first page. Load-more reuses the stored bounds with the append flag set. Row clicks
 * open a charge dialog, a bill detail page or a charge-state query, and a successful query reruns
 * the filter.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ActivityStoreMemberCardChargeMoreBinding
import com.quaravel.lanzhi.mvp.adapter.ChargeAdapter
import com.quaravel.lanzhi.mvp.data.bean.ChargeJGBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.lanzhi.mvp.dialog.StoreMemberCardChargeDialog
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardChargeViewModel
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view.SoftKeyBoardHelper
import com.quaravel.libs.common.view.SoftKeyBoardHelper.SoftKeyBoardChangeListener
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.view2.bindTextChangeImmediate
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max
import kotlin.math.min

class MemberCardChargeMoreActivity : BaseDataBindingCoroutineScopeActivity<StoreMemberCardChargeViewModel,ActivityStoreMemberCardChargeMoreBinding>() {
    /**
     * Built with typeTwo, the same type openBillDetail passes to toBillItemBean.
     */
    private val adapter by lazy { ChargeAdapter(ChargeAdapter.TYPES.typeTwo) }
    /**
     * Whether the filter panel is open, so the filter button can toggle it.
     */
    private var editing = false
    /**
     * Last confirmed bound, which may differ from the typed text. Empty means no bound. It is
     * reused by load-more and written back into the inputs when the panel reopens.
     */
    private var minValue = ""
    private var maxValue = ""

    /**
     * Both amount inputs, handed together to hideSoftKeyboard when the panel closes.
     */
    private val editTexts by lazy { arrayListOf(bindingView.etMin, bindingView.etMax) }

    companion object {
        /**
         * The two extras are read in initListeners, and only when the view model has no value yet.
         */
        fun start(context: Context, gkuid: String?,gkpjid:String?) {
            Intent(context, MemberCardChargeMoreActivity::class.java).run {
                putExtra("gkuid",gkuid)
                putExtra("gkpjid",gkpjid)
                context.startActivity(this)
            }
        }
        val TAG = "MemberCardChargeMoreActivity"
    }

    override fun getLayoutId() = R.layout.activity_store_member_card_charge_more

    override fun initView() {
        setTitleText("确认储值金额")
        bindingView.recyclerView.adapter = adapter
        adapter.setNewData(viewModel.filteredList)
    }

    override fun initData() {
        // Clear icons appear only while the keyboard is up and their field holds text.
        SoftKeyBoardHelper.attach(this, object : SoftKeyBoardChangeListener {
            override fun onKeyBoardShown(height: Int) {
                bindingView.ivClearMin.visibility = if (bindingView.etMin.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                bindingView.ivClearMax.visibility = if (bindingView.etMax.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun onKeyBoardHidden(height: Int) {
                bindingView.ivClearMin.visibility = View.GONE
                bindingView.ivClearMax.visibility = View.GONE
            }
        })
        // Uses the stored bounds, not the current input text, so a page added by load-more always
        // matches the list already shown.
        bindingView.refreshLayout.setOnLoadMoreListener { viewModel.filterData(minValue, maxValue,true) }
        adapter.setOnItemClickListener { _, _, position ->
            try {
                // A failed cast is caught below, so a wrong item type does nothing.
                val bean = adapter.getItem(position) as StoreMemberCardChargeBean
                // The dialog opens only for bills not yet marked isMoreCharged.
                if (!bean.isMoreCharged) StoreMemberCardChargeDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("bill", bean)
                    }
                }.show(supportFragmentManager,"")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as? StoreMemberCardChargeBean
            when(view.id) {
                R.id.tvOrderDetail -> openBillDetail(bean)
                R.id.tvOrderRefresh -> queryChargeState(bean)
            }
        }

        // Clears only the inputs. The applied bounds and the list stay as they are until Confirm.
        bindingView.tvReset.bindClick(this) {
            bindingView.etMax.setText("")
            bindingView.etMin.setText("")
        }

        bindingView.tvFilter.bindClick(this) {
            // Colours the button as expanded at once. showEditPanel then sets the final look, and
            // on closing it recolours by isDefaultRange.
            updateArrow(true)
            showEditPanel(!editing)
        }

        bindingView.vMask.bindClick(this) {
            showEditPanel(false)
        }

        bindingView.btnConfirm.bindClick(this) {
            applyFilter()
        }

        // Leading zeros are stripped from the entered amounts
        bindingView.etMin.bindTextChangeImmediate(this) {
            // "007" becomes "7" and "0" becomes empty. setText fires this listener again, but the
            // trimmed text no longer starts with 0, so it stops.
            if (it.toString().startsWith("0")) {
                bindingView.etMin.setText(it.toString().trimStart('0'))
            }
            bindingView.ivClearMin.visibility = if (bindingView.etMin.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        bindingView.etMax.bindTextChangeImmediate(this) {
            if (it.toString().startsWith("0")) {
                bindingView.etMax.setText(it.toString().trimStart('0'))
            }
            bindingView.ivClearMax.visibility = if (bindingView.etMax.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        bindingView.ivClearMin.bindClick(this) {
            findViewById<EditText>(R.id.etMin).setText("")
        }

        bindingView.ivClearMax.bindClick(this) {
            findViewById<EditText>(R.id.etMax).setText("")
        }
    }

    override fun initListeners() {
        // Existing non-empty view model values take precedence over the intent extras.
        if (viewModel.filterUid.isNullOrEmpty()){
            viewModel.filterUid = intent.getStringExtra("gkuid")?:""
        }
        if (viewModel.filterPjid.isNullOrEmpty()){
            viewModel.filterPjid = intent.getStringExtra("gkpjid")?:""
        }
        // Initial load: no bounds and no append.
        viewModel.filterData(minValue,maxValue,false)
    }

    /**
     * Reads the current input text rather than the stored bounds. It is also called after a
     * successful charge query, so any unconfirmed input then takes effect.
     */
    private fun applyFilter() {
        maxValue = bindingView.etMax.text.toString()
        minValue = bindingView.etMin.text.toString()
        // Swap the bounds if needed so that the minimum never exceeds the maximum
        if (maxValue.isNotEmpty() && minValue.isNotEmpty()) {
            // Inputs min "500" and max "100" become minValue "100" and maxValue "500", and both
            // fields show the ordered values. If only one field is filled, it is passed as typed.
            maxValue = max(bindingView.etMax.text.toString().toIntOrZero(), bindingView.etMin.text.toString().toIntOrZero()).toString()
            minValue = min(bindingView.etMax.text.toString().toIntOrZero(), bindingView.etMin.text.toString().toIntOrZero()).toString()
            bindingView.etMin.setText(minValue)
            bindingView.etMax.setText(maxValue)
        }
        viewModel.filterData(minValue,maxValue,false)
        showEditPanel(false)
    }

    override fun initObservers() {
        // Each page result stops the load-more spinner and allows more loading only while more
        // pages remain. The empty view is attached once.
        viewModel.filterHasMore.observe(this) {
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(it)
            adapter.notifyDataSetChanged()
            if (!adapter.hasEmptyView()) adapter.setEmptyView(R.layout.empty_store_member_card_charge_more)
        }
        // While filtering is active llEmpty stays hidden. Otherwise it shows only for an empty
        // list.
        viewModel.filterActive.observe(this) {
            if (it)
                bindingView.llEmpty.visibility = View.GONE
            else
                bindingView.llEmpty.visibility = if (viewModel.filteredList.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    }

    /**
     * Opening refills the inputs from the applied bounds, which drops edits that were never
     * confirmed. Closing hides the keyboard for both inputs.
     */
    private fun showEditPanel(show: Boolean) {
        editing = show
        if (show) {
            bindingView.llFilterPanel.visibility = View.VISIBLE
            updateArrow(true)
            bindingView.etMin.setText(minValue)
            bindingView.etMax.setText(maxValue)
            bindingView.etMin.requestFocus()
            CommonUtils.toggleKeyboard(this, bindingView.etMin)
        } else {
            bindingView.llFilterPanel.visibility = View.GONE
            updateArrow(false)
            CommonUtils.hideSoftKeyboard(this, ArrayList<View>(editTexts))
        }
    }

    /**
     * Blue while expanded or while a non-default range is applied, dark otherwise. The arrow turns
     * 180° when expanded.
     */
    private fun updateArrow(expanded: Boolean) {
        bindingView.tvFilter.setTextColor(
            if (expanded)
                Color.parseColor("#ff1882FB")
            else {
                if (isDefaultRange())
                    Color.parseColor("#ff0f1e34")
                else
                    Color.parseColor("#ff1882FB")
            }
        )
        bindingView.ivArrow.rotation = if (expanded) 180f else 0f
    }

    private fun isDefaultRange(): Boolean {
        // "0" counts as no bound: min "" with max "0" gives true, so the button shows dark.
        return (maxValue.isEmpty() || maxValue == "0") && (minValue.isEmpty() || minValue == "0")
    }

    override fun finish() {
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Either of these two codes closes the screen.
        when (event.code) {
            5102,
            5103 -> finish()
        }
    }

    private fun openBillDetail(bill: StoreMemberCardChargeBean?) {
        // Does nothing for a null bill.
        if (bill != null) RouterUtils.buildPostcard("/bill/BillDetailActivity")
            .withSerializable("key_common_data", bill.toBillItemBean(ChargeAdapter.TYPES.typeTwo))
            .navigation()
    }

    private fun queryChargeState(bill: StoreMemberCardChargeBean?) {
        // Sends the bill's ddid. If the charge is finished it toasts and reapplies the filter to
        // refresh the list; otherwise it asks the user to retry later.
        lifecycleScope.launch {
            val req = BaseReq.getBaseReqMap().apply {
                this["ddid"] = bill?.ddid ?: ""
            }
            val type = object : TypeToken<CommonResp<ChargeJGBean>>() {}.type
            // A null response or null result ends in the error log below.
            NetClient.request<CommonResp<ChargeJGBean>>("/msvr-lz/0206230720000001", req, type, false, null)?.result?.run {
                if (isFinished) {
                    ToastUtils.showToast("充值成功")
                    applyFilter()
                } else {
                    ToastUtils.showToast("该订单正在处理中，请稍后再试")
                }
            } ?: LogUtil.error(TAG, "error data!")
        }
    }
}
