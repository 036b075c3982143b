/*
 * Shows a list of pending upgrade items, each with a tip text and a button that opens the item's
 * link. The items come from the intent extra written by start. When that extra is missing or not a
 * list, they are fetched from the auth status instead. The screen closes itself when the event bus
 * posts any of four event codes.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo
import com.quaravel.lib_bean.bean.mine.MineUpdateBean
import com.quaravel.libs.common.api.finance.FinanceRepository
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.RecyclerViewBinding
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToUpdateAllActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RecyclerViewBinding>() {

    companion object {
        /**
         * Stores the list under the same extra key that initListeners reads back. The list object
         * must be Serializable at runtime for the cast to succeed.
         */
        fun start(context: Context, list: List<MineUpdateBean?>?) {
            var intent = Intent(context, ToUpdateAllActivity::class.java)
            intent.putExtra("key_common_data", list as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use. initView, the fetch callback and the click listener all use this one
     * instance, so they all work on the same list.
     */
    private val adapter: UpdateAllAdapter by lazy { UpdateAllAdapter() }
    override fun getLayoutId(): Int = R.layout.activity_mine_to_update_all
    override fun initView() {
        setTitleText("待升级事项")
        bindingView.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        // The as? cast gives null when the extra is absent or of another type, and that null sends
        // control into the fetch below.
        val list: MutableList<MineUpdateBean>? =
            intent.getSerializableExtra("key_common_data") as? MutableList<MineUpdateBean>
        adapter.setNewInstance(list)
        // No items were passed in, so load them from the auth status
        if (null == list) {
            // The fetched data replaces the adapter content only on success. Errors go to
            // ErrorConsumer and leave the list as it was.
            FinanceRepository.fetchAuthStatus().compose(RxSchedulers.ioToMain(this)).`as`(CommonUtils.bindLifecycle(this))
                .subscribe(object : ResponseConsumer<AuthStatusInfo?>() {
                    override fun onSuccess(data: AuthStatusInfo?) {
                        // If either the data or its bean list is null, null is passed on to the
                        // adapter.
                        adapter.setNewInstance(data?.getBeanList()?.toMutableList())
                    }
                }, ErrorConsumer())
        }
    }

    override fun initData() {
        // Only views registered through addChildClickViewIds raise this callback, so only the row
        // button navigates. The position indexes the adapter's current list.
        adapter.setOnItemChildClickListener { _, _, position ->
            var item: MineUpdateBean = adapter.getItem(position)
            RouterUtils.navigateToLink(this, item.url)
        }
    }

    inner class UpdateAllAdapter :
        BaseQuickAdapter<MineUpdateBean, BaseViewHolder>(R.layout.item_mine_to_update_all) {
        init {
            // Registers the row button so its taps reach the child click listener set in initData.
            addChildClickViewIds(R.id.button)
        }

        override fun convert(holder: BaseViewHolder, item: MineUpdateBean) {
            bindItem(holder, item)
        }

        private fun bindItem(holder: BaseViewHolder, item: MineUpdateBean) {
            holder.setText(R.id.tipText, item.tipText)
            holder.setText(R.id.button, item.btnText)
        }
    }

    /**
     * Runs on the main thread, so finish can be called directly. Any other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<Any?>) {
        if (event.code == 3007 ||
            event.code == 3008 ||
            event.code == 3011 ||
            event.code == 3012
        ) {
            finish()
        }
    }
}
