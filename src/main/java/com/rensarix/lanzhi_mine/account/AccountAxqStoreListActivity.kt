/*
 * Lists the stores passed in through start and has the user verify each one in turn. Tapping an
 * unverified store registers it over the network, then opens AccountAxqVerifyActivity for a result
 * with request code 100. When that screen returns RESULT_OK with an AxqCheckBean, the matching row
 * is refreshed and the bean joins checkedStores. The adapter reads checkedStores on every bind to
 * mark rows as done, the same list is handed to each verify screen, and it decides whether leaving
 * needs confirmation. The screen also closes itself when event code 3009 arrives.
 */
package com.rensarix.lanzhi_mine.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.rx.RxSchedulers
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AxqCheckBean
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.lanzhi_mine.R
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.android.synthetic.main.activity_account_axq_store_list.*

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountAxqStoreListActivity : BaseActivity<BasePresenter>() {

    /**
     * Verified results, matched to stores by sjid; the list starts empty and lives only as long as
     * this activity.
     */
    private val checkedStores by lazy { mutableListOf<AxqCheckBean>() }
    private val storeAdapter by lazy { StoreAdapter() }
    /**
     * Relies on start having put the list under this key; launching the screen any other way makes
     * this cast throw on first use.
     */
    private val storeList by lazy { intent.getSerializableExtra("key_common_data") as MutableList<OverviewStoreBean> }
    private val bankCardInfo by lazy { intent.getSerializableExtra("info") as ChangeBankCardReqInfo }

    override fun getLayoutId(): Int = R.layout.activity_account_axq_store_list

    override fun initViews() {
        setToolbarTitle("电子协议内容更新")
        recyclerView.adapter = storeAdapter
        // The adapter shows storeList in its own order, so adapter positions and storeList indices
        // line up, which onActivityResult relies on.
        storeAdapter.setNewInstance(storeList)
    }

    override fun onBackPressed() {
        // The confirmation appears only once at least one store has been verified, because leaving
        // discards that progress.
        if (checkedStores.size > 0) {
            SmartDialog.with(this)
                .setTitle("返回后将不保存当前已完成的信息，确认返回？")
                .setNegative(R.string.common_confirm_exit) {
                    it.dismiss()
                    // Calls the Activity default directly, so this path skips the checkedStores
                    // check above.
                    super.onBackPressed()
                }
                .setPositive(R.string.account_axq_continue) {
                    it.dismiss()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onViewReady() {
        storeAdapter.setOnItemClickListener { _, _, position ->
            val item = storeAdapter.getItem(position)
            // A tap on a store whose sjid is already in checkedStores does nothing.
            var contains = false
            checkedStores.forEach {
                if (item.sjid == it.sjid) {
                    contains = true
                }
            }
            if (!contains) {
                CommonNetwork.requestAxqRegister("C", null, item)
                    .compose(RxSchedulers.ioToMainObservableDefault(this))
                    .`as`(CommonUtils.bindLifecycle(this))
                    .subscribe(object : ResponseConsumer<AxqRegisterBean>() {
                        override fun onSuccess(bean: AxqRegisterBean?) {
                            // Passes the registration id (empty if the response has none), the
                            // store, the stores verified so far, the bank card info, and a flag
                            // that is true when this is the last unverified store; e.g. 3 stores
                            // with 2 checked gives 2 >= 3 - 1, so true.
                            AccountAxqVerifyActivity.start(
                                this@AccountAxqStoreListActivity,
                                bean?.axquid ?: "",
                                item,
                                checkedStores,
                                bankCardInfo,
                                checkedStores.size >= storeList.size - 1,
                                100
                            )
                        }
                    }, ErrorConsumer())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is handled whatever the requestCode; a result with no AxqCheckBean matches
        // no row and adds nothing.
        if (Activity.RESULT_OK == resultCode) {
            val axqCheckBean = data?.getSerializableExtra("key_common_data") as? AxqCheckBean
            storeList.forEachIndexed { index, overviewStoreBean ->
                if (axqCheckBean?.sjid == overviewStoreBean.sjid) {
                    // notifyItemChanged only schedules the rebind, so adding the bean right after
                    // still lets convert see this store as checked.
                    storeAdapter.notifyItemChanged(index)
                    checkedStores.add(axqCheckBean!!)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            // Code 3009 closes this screen; every other code is ignored.
            3009 -> {
                finish()
            }

            else -> {}
        }
    }

    inner class StoreAdapter :
        BaseQuickAdapter<OverviewStoreBean, BaseViewHolder>(R.layout.item_account_axq_store) {
        /**
         * Each bind scans checkedStores by sjid, and that one flag drives the selected state, both
         * text colours, the trailing drawable and the status text.
         */
        override fun convert(holder: BaseViewHolder, item: OverviewStoreBean) {
            holder.setText(R.id.nameText, item.dpmc)
            var contains = false
            checkedStores.forEach {
                if (item.sjid == it.sjid) {
                    contains = true
                }
            }
            holder.itemView.isSelected = contains
            holder.setTextColor(
                R.id.nameText,
                if (contains) Color.parseColor("#283549") else Color.parseColor("#1D75FC")
            )

            val stateText = holder.getView<TextView>(R.id.stateText)
            stateText.setTextColor(if (contains) Color.parseColor("#46505f") else Color.parseColor("#1D75FC"))
            stateText.setCompoundDrawablesWithIntrinsicBounds(0,0, if (contains)R.drawable.submit_common_selector_selected else 0, 0)
            stateText.text = if (contains) "已完成" else "点击认证"
        }
    }

    companion object {
        /**
         * The keys used here must match the ones read by storeList and bankCardInfo; the list has
         * to be a Serializable implementation for the cast to succeed.
         */
        fun start(context: Context, list: List<OverviewStoreBean>, info: ChangeBankCardReqInfo) {
            val intent = Intent(context, AccountAxqStoreListActivity::class.java)
            intent.putExtra("key_common_data", list as Serializable)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }

}
