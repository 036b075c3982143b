/*
 * Lets the user choose where a coupon is issued, the street option or the around option, plus an
 * optional set of featured stores when the zdshqx extra is exactly "1". The entry range code from
 * the tffw extra seeds currentState. The hasStoresLiveData observer switches that code between a
 * digit form (featured stores present) and a letter form (none). The click handlers and
 * updateButtonState keep the selectors and the confirm button in step with it. Store additions and
 * removals arrive as EventBus messages and are kept in two pending lists, which confirming sends
 * through the view model before posting code 8002 with the final range code and closing.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CarefulStreetAroundBinding
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanChooseViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择范围
 */
class LanzhiBigQuanChooseActivity :
    BaseDataBindingCoroutineScopeActivity<LanzhiBigQuanChooseViewModel, CarefulStreetAroundBinding>() {

    // 是否修改了数据
    private var dataChanged: Boolean = false
    // 进入页面时的范围
    private var rangeType: String = ""
    // 当前选择范围
    private var currentState: String = ""
    /**
     * Read lazily from the launching intent; only the exact value "1" shows the featured-store
     * button and triggers the initial store fetch in initData.
     */
    private val zdshqxValue:String? by lazy {  intent.getStringExtra("zdshqx")}
    private val adapter: CarefulAdapter by lazy { CarefulAdapter() }
    /**
     * The two pending lists cancel each other: a store added after being removed ends up in
     * neither list (see onEvent).
     */
    private val selectedStores = mutableListOf<BigQuanCarefulStoreBean>() // 选择的精选门店
    private val removedStores = mutableListOf<BigQuanCarefulStoreBean>() // 移除的商户
    override fun getLayoutId(): Int = R.layout.activity_lanzhi_big_quan_choose
    override fun initView() {
        setTitleText(" 选择券发放的范围")
        rangeType = intent.getStringExtra("tffw") ?: ""
        // rangeType keeps the entry value so saveAndExit can tell whether anything changed; a
        // missing extra gives "", which updateButtonState treats as no choice, so confirm stays
        // disabled.
        currentState = rangeType
        // 初始化按钮状态
        updateButtonState()
        bindingView.carefulStores.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bindingView.carefulStores.adapter = adapter
        // Hands the adapter the view model's displayStores list; the hasStoresLiveData observer
        // redraws it with notifyDataSetChanged.
        adapter.setNewInstance(viewModel.displayStores)
        bindingView.chooseCareful.visibility= if (zdshqxValue=="1") View.VISIBLE else View.GONE
    }

    override fun initListeners() {
        // 返回按钮
        RxViews.bindClick(findViewById<View>(R.id.img_back), this) {
            // Back leaves without saving, so the range choice and both pending store lists are
            // dropped.
            onBackPressed()
        }
        // 精选门店按钮
        RxViews.bindClick(bindingView.chooseCareful, this){
            dataChanged = true
            // Passes the current range code and both pending lists; onEvent handles store beans
            // sent with codes 8006 to 8009.
            LanZhiBigQuanCarefulStoreActivity.start(
                context = this@LanzhiBigQuanChooseActivity,
                tffw = currentState,
                loading = false,
                addList = selectedStores,
                removeList = removedStores,
            )
        }
        // 蓝知街按钮
        bindingView.chooseStreet.setOnClickListener {
            // Already on the street option in either form, so the membership check is not
            // repeated.
            if (currentState == "3"||currentState == "J") return@setOnClickListener
            viewModel.checkStreet { hasJoined ->
                if (hasJoined) {
                    // 根据精选门店情况设置状态
                    var hasStores = viewModel.hasStoresLiveData.value
                    // Digit form only when stores are known to be present; a null value, for
                    // example when stores were never fetched because zdshqx is not "1", gives "J".
                    currentState = if (hasStores==true) "3" else "J"
                    updateButtonState()
                    setDataChanged(true)
                }else{
                    ToastUtils.showToast("当前暂未加入蓝知街")
                }
            }

        }
        bindingView.chooseAround.setOnClickListener {
            if (currentState != "2"&&currentState != "B") {
                var hasStores = viewModel.hasStoresLiveData.value
                // Same digit/letter rule as the street button: true gives "2", while false or null
                // gives "B".
                currentState = if (hasStores!=true) "B" else "2"
                updateButtonState()
                dataChanged = true  // 标记数据已变更
            }
        }

        RxViews.bindClick(bindingView.confirmButton, this) {
            saveAndExit()
        }
    }

    override fun initData() {
        if (zdshqxValue == "1") {
            viewModel.getCarefulStores()
        }
    }

    override fun initObservers() {
        // 观察精选门店数据变化
        viewModel.hasStoresLiveData.observe(this) { hasStores ->
            // 更新显示的门店状态
            bindingView.carefulStores.suppressLayout(false)
            adapter.notifyDataSetChanged()
            bindingView.carefulStores.suppressLayout(true)
            // 更新状态
            currentState = if (hasStores) {
                // Maps either form of a code to the digit form, for example "B" becomes "2";
                // anything else, including "" and "D", becomes "D".
                when (currentState) {
                    "A", "1" -> "1"
                    "B", "2" -> "2"
                    "J", "3" -> "3"
                    else -> "D"
                }
            } else {
                // Maps to the letter form, for example "2" becomes "B"; "D" or "" becomes "".
                // updateButtonState is not called here, so the selectors keep their current state.
                when (currentState) {
                    "A", "1" -> "A"
                    "B", "2" -> "B"
                    "J", "3" -> "J"
                    else -> ""
                }
            }
            // 控制精选门店选择器显示/隐藏
            bindingView.carefulSelector.visibility = if (hasStores) View.VISIBLE else View.GONE
            // 精选门店按钮选中状态
            bindingView.chooseCareful.isSelected = hasStores
            // 控制确定按钮状态
            if (currentState=="B"|| currentState == "J" || currentState == "2" || currentState == "3") {
                // This only ever enables the button; a switch to "D" or "" here leaves confirm as
                // it was.
                bindingView.confirmButton.isEnabled = true
            }
        }

    }
    /**
     * 更新按钮状态和页面显示
     */
    private fun updateButtonState() {
        // Codes "1", "A", "D" and "" fall to else, which disables confirm without changing either
        // selector.
        when (currentState) {
            "2","B" -> { // 周边
                // 只显示周边选择器
                 bindingView.streetSelector.visibility = View.GONE
                bindingView.aroundSelector.visibility = View.VISIBLE
                // 按钮选中状态
                bindingView.chooseStreet.isSelected = false
                bindingView.chooseAround.isSelected = true
                bindingView.confirmButton.isEnabled = true
            }
            "3","J" -> { // 蓝知街
                // 显示路段选择器
                bindingView.streetSelector.visibility = View.VISIBLE
                bindingView.aroundSelector.visibility = View.GONE
                // 按钮选中状态
                bindingView.chooseStreet.isSelected = true
                bindingView.chooseAround.isSelected = false
                bindingView.confirmButton.isEnabled = true
            }
            else -> { // 未初始化或未选择
                // 禁用按钮
                bindingView.confirmButton.isEnabled = false
            }
        }
    }

    // 保存并退出
    private fun saveAndExit() {
        // Nothing to send when the code and lists are unchanged: entering with "B", staying on "B"
        // with empty lists just finishes with no request and no 8002. A digit/letter swap made by
        // the observer counts as a change.
        if (currentState != rangeType || selectedStores.isNotEmpty() || removedStores.isNotEmpty()) {
            LoadingDialog.show(this)
            if (currentState == "3"||currentState == "J") {
                // Membership is checked again at save time because a street code taken from tffw
                // never went through the click check.
                viewModel.checkStreet { hasJoined ->
                    LoadingDialog.close()
                    if (hasJoined) {
                        // The loading dialog is already closed on this path, so the modify request
                        // runs without it.
                        viewModel.modifyStores(selectedStores, removedStores) {
                            // Code 8002 carries the final range code to subscribers; finish runs
                            // inside the modifyStores callback.
                            EventBus.getDefault().post(EventMessage(8002, currentState))
                            finish()
                        }
                    }else{
                        ToastUtils.showToast("当前暂未加入蓝知街")
                    }
                }
            }else{
                viewModel.modifyStores(selectedStores, removedStores) {
                    LoadingDialog.close()
                    EventBus.getDefault().post(EventMessage(8002, currentState))
                    finish()
                }
            }

        } else {
            finish()
        }
    }

    /**
     * 标记数据是否已修改
     */
    fun setDataChanged(dataChanged: Boolean) {
        this.dataChanged = dataChanged
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventMessage<*>) {
        when (msg.code) {
            8006,8008->{
                var isAdd = false
                val dpid = msg.data as BigQuanCarefulStoreBean
                // Adding store X first cancels any pending removal of X. isAdd records that, so X
                // is not also queued as a new addition. Either way X joins primaryStores.
                removedStores.removeAll {
                    if ( it.dpid == dpid.dpid) {
                        isAdd = true
                        true
                    }
                    else {
                       false
                    }
                }
                if (!isAdd) selectedStores.add(dpid)
                viewModel.primaryStores.add(dpid)
                viewModel.refreshDisplayStores()
            }
            8007,8009->{
                var isAdd = false
                val dpid = msg.data as BigQuanCarefulStoreBean
                // Mirror of the add case: removing a store that was only pending addition just
                // drops it from selectedStores.
                selectedStores.removeAll {
                    if ( it.dpid == dpid.dpid) {
                        isAdd = true
                        true
                    }
                    else {
                        false
                    }
                }
                if (!isAdd) removedStores.add(dpid)
                // Removes every primaryStores entry with this dpid and refreshes once per match;
                // with no match there is no refresh.
                val iterator = viewModel.primaryStores.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().dpid == dpid.dpid) {
                        iterator.remove()
                        viewModel.refreshDisplayStores()
                    }
                }
            }
            //关闭这个页面
            8001 -> {
                finish()
            }
        }
    }

    inner class CarefulAdapter : BaseQuickAdapter<BigQuanCarefulStoreBean, BaseViewHolder>(
        R.layout.item_big_quan_careful
    ) {
        override fun convert(holder: BaseViewHolder, item: BigQuanCarefulStoreBean) {
            // Items with isEdit show the edit tile instead of a store image; only non-edit items
            // load dptx, with the default store icon as the fallback resource.
            holder.setGone(R.id.storeImage, item.isEdit)
            holder.setGone(R.id.storeEdit, !item.isEdit)
            if (!item.isEdit)
            ImageLoader.loadImageWithResource(item.dptx, holder.getView<ImageView>(R.id.storeImage), R.mipmap.ic_default_icon_store)
        }
    }
    companion object {
        // 启动方法
        fun start(context: Context,  tffw: String,zdshqx:String) {
            // initView reads these back as the tffw and zdshqx extras.
            val intent = Intent(context, LanzhiBigQuanChooseActivity::class.java).apply {
                putExtra("tffw", tffw)
                putExtra("zdshqx", zdshqx)
            }
            context.startActivity(intent)
        }
    }
}
