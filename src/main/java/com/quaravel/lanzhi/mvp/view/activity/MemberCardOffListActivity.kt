/*
 * Lists member cards that are off sale, loaded through the view model, and lets the user put one
 * back on sale if the limits allow it. The caller passes the cards already on sale as JSON in the
 * launch Intent, along with a maximum count, through `start`. Both are read lazily from the
 * Intent. `initListeners` asks for the off-sale data, and `initObservers` puts each result into
 * the adapter. A tap on reopen runs `checkCanReopen`, then a confirm dialog, then
 * `viewModel.reopenCard`. On success the screen posts an event, removes the row and adds an entry
 * to `cardList` so later checks count that card.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecyclerBinding
import com.quaravel.lanzhi.mvp.adapter.StoreMemberCardAdapter
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.helper.DialogHelper
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.support.toUnescapedJson
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.EventBus

class MemberCardOffListActivity : BaseDataBindingCoroutineScopeActivity<StoreMemberCardViewModel, RecyclerBinding>() {

    private val adapter: StoreMemberCardAdapter by lazy { StoreMemberCardAdapter() }
    /**
     * Parsed once from the Intent's JSON extra. A missing or empty extra, a null parse result or
     * any exception leaves an empty list that can still grow. This list holds the cards on sale,
     * not the rows shown in the adapter.
     */
    private val cardList: MutableList<StoreMemberCardBean> by lazy {
        val list = ArrayList<StoreMemberCardBean>()
        try {
            val cardListStr = intent.getStringExtra(EditMemberCardActivity.getCardListKey())
            if (!TextUtils.isEmpty(cardListStr)) {
                val cards = if (cardListStr != null) Gson().fromJson<List<StoreMemberCardBean>>(cardListStr, object : TypeToken<List<StoreMemberCardBean>>() {}.type) else null
                list.addAll(cards ?: ArrayList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list
    }
    /**
     * Falls back to 4 when the launcher left out the extra.
     */
    private val maxCardCount: Int by lazy {
        intent.getIntExtra(getMaxCardCountKey(), 4)
    }

    override fun getLayoutId() = R.layout.activity_store_member_card_off_list

    override fun initView() {
        bindingView.recyclerView.adapter = adapter
        setTitleText("已下架")
    }

    override fun initData() {
        // `position` indexes the adapter's current data, which shrinks as reopened rows are
        // removed.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) as StoreMemberCardBean
            when (view.id) {
                R.id.reopenBtn -> {
                    if (checkCanReopen(item)) {
                        // Null ids become empty strings, so the dialog and `reopenCard` never
                        // receive null.
                        val czkId = item.czkId ?: ""
                        val kzsx = item.kzsx ?: ""
                        showReopenConfirm(czkId, kzsx, position)
                    }
                }
                // Tapping the number opens the charge list with type "C" for this card.
                R.id.numberText -> MemberCardChargeListActivity.start(this, "C", item.czkId ?: "")
            }
        }
    }

    /**
     * Checks run in order: the total limit first, then the type rules. Example: with
     * `maxCardCount` 4 and three cards on sale the total check passes. If one of those three
     * `isFFzkCard`, any bean that is not `isFFzkCard` is refused. An `isFFzkCard` bean is refused
     * if any `isFFzkCard`, `isManZeng` or `isDiscountCard` card is on sale. Otherwise a
     * `isManZeng` bean needs zero `isManZeng` cards on sale, and a `isDiscountCard` bean needs
     * fewer than 4 `isDiscountCard` cards on sale.
     */
    private fun checkCanReopen(bean: StoreMemberCardBean): Boolean {
        // Because of the `isNotEmpty` guard, an empty list passes even when `maxCardCount` is 0.
        if (cardList.isNotEmpty() && cardList.size >= maxCardCount) {
            showToast2("当前正在发行的会员卡数量已达上限")
            return false
        }
        var hasFFzk = false
        var manZengCount = 0
        var discountCount = 0
        // One pass gathers every flag and count the type rules need.
        cardList.forEach {
            if (it.isFFzkCard()) hasFFzk = true
            if (it.isManZeng()) manZengCount++
            if (it.isDiscountCard()) discountCount++
        }
        if (bean.isFFzkCard()) {
            if (hasFFzk) {
                showToast2("当前正在发行付费会员卡，只可同时发行一张")
                return false
            } else if (manZengCount > 0 || discountCount > 0) {
                showToast2("当前正在发行储值卡，不支持再发行付费会员卡")
                return false
            }
        } else {
            if (hasFFzk) {
                showToast2("当前正在发行付费会员卡，不支持再发行其他会员卡")
                return false
            }
            if (bean.isManZeng() && manZengCount > 0) {
                showToast2("当前正在发行储值满赠卡，数量已达上限")
                return false
            }
            if (bean.isDiscountCard() && discountCount >= 4) {
                showToast2("当前正在发行储值折扣卡，数量已达上限")
                return false
            }
        }
        return true
    }

    private fun showToast2(msg: String) {
        ToastUtils.showToast(msg)
    }

    /**
     * The loading dialog opens only after the confirm dialog closes. It closes in the callback
     * whether or not `reopenCard` succeeds.
     */
    private fun showReopenConfirm(czkId: String, kzsx: String, position: Int) {
        val dialog = SmartDialog.with(this)
        dialog.setTitle("确认重新上架该会员卡吗？").setTitleTextColor("#2C2C2C")
            .setPositive("确认") {
                it.dismiss()
                LoadingDialog.show(this@MemberCardOffListActivity)
                viewModel.reopenCard(czkId, kzsx) { success ->
                    LoadingDialog.close()
                    if (success) {
                        // The event goes out on the default bus before this screen updates its own
                        // list.
                        EventBus.getDefault().post(EventMessage(5101, null))
                        ToastUtils.showIconToast(this@MemberCardOffListActivity, "上架成功")
                        adapter.remove(position)
                        // Count the reopened card as issued for later limit checks
                        cardList.add(StoreMemberCardBean("", "", "", "", "", "", "", "", kzsx, "", "", "", "", "", "", "", "", ""))
                    }
                }
            }
            .setNegative("取消") { it.dismiss() }
            .show()
    }

    override fun initListeners() {
        viewModel.loadOffCardData()
    }

    override fun initObservers() {
        // Each emission replaces all rows, so a row removed locally comes back if the data is
        // loaded again.
        viewModel.cardList.observe(this) {
            adapter.setNewData(it?.toMutableList())
            val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_store_member_card, null)
            emptyView.findViewById<TextView>(R.id.emptyText).text = "暂无已下架的会员卡"
            adapter.setEmptyView(emptyView)
        }
    }

    companion object {
        private const val cardListKey = "cardListBean"
        private const val maxCardCountKey = "maxCardCount"
        fun getCardListKey(): String = cardListKey
        fun getMaxCardCountKey(): String = maxCardCountKey
        /**
         * A null `cardList` is sent as an empty string, which the lazy `cardList` reads as no
         * cards on sale.
         */
        fun start(context: Context, hasFullCard: Boolean, cardList: List<StoreMemberCardBean>?, maxCardCount: Int) {
            val intent = Intent(context, MemberCardOffListActivity::class.java)
            intent.putExtra("hasFullCard", hasFullCard)
            intent.putExtra(getCardListKey(), cardList?.toUnescapedJson() ?: "")
            intent.putExtra(getMaxCardCountKey(), maxCardCount)
            context.startActivity(intent)
        }
    }
}
