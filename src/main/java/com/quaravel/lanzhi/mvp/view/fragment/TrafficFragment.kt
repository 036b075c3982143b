/*
 * Shows the user's devices, up to three recharge specs and a numbered list of rules, all loaded
 * from one server request. Checking devices and picking a spec recalculates a total, kept in
 * shared fields that the payment steps read. The pay button first loads the bonus balance and
 * shows a bottom sheet, and confirming that sheet sends the recharge request. Because pay() sends
 * selectedSbList and selectedIndex exactly as recalculateTotal() last left them, a total must be
 * computed before a payment.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BottomPaymentBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.TrafficInfo
import com.quaravel.lanzhi.mvp.dialog.TrafficPayDialog
import com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.commonui.view.HyxCommonButton
import kotlinx.coroutines.launch

class TrafficFragment :
    BaseFragment<BaseViewModel2, BottomPaymentBaseBinding>() {
    // 选中设备的充值总额
    private var selectedAmount = 0.0
    /**
     * Holds the result of the last fetchBounty(), so the recharge dialog's confirm can reopen the
     * bonus sheet without a new request.
     */
    var bonusInfo: BonusInfo? = null
    /**
     * Index into czList, where -1 means no spec is picked. It is reset on every load so an old
     * index cannot point into a new list.
     */
    private var selectedIndex = -1 //选中的充值规格
    /**
     * Shown only from the bonus sheet's close button. Its confirm reopens that sheet, and does
     * nothing while bonusInfo is still null.
     */
    private val rechargeDialog by lazy {
        TrafficPayDialog(requireContext(),
        object : TrafficPayDialog.ConfirmListener {
            override fun onConfirm() {
                bonusInfo?.let { it1 ->
                    showBonusDialog(it1)
                }
            }
        })
    }

    /**
     * Binds one device row and toggles its check state on tap.
     */
    private val sbAdapter: KotlinAdapter<TrafficInfo.TrafficSb> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<TrafficInfo.TrafficSb>(R.layout.item_traffic_device_layout)
            .setItemBinder { holder, item ->
                var showName: String=item.sbmc ?: ""
                // The device type picks the placeholder image and a default name. Any other type
                // loads no image and keeps sbmc, or an empty name.
                when(item.sblx){
                    "ZNZD" ->{
                        ImageLoader.loadImageWithResource(item.sbtp ?: "",holder.getView<ImageView>(R.id.iv),R.drawable.ic_device_speaker_default)
                        if (showName.isEmpty()) {
                            showName = "闪闪智能音箱"
                        }
                    }
                    "SSMH" ->{
                        ImageLoader.loadImageWithResource(item.sbtp ?: "",holder.getView<ImageView>(R.id.iv),R.drawable.ic_device_ssmh_default)
                        if (showName.isEmpty()) {
                            showName = "闪闪聚财魔盒"
                        }
                    }
                    "PR" ->{
                        ImageLoader.loadImageWithResource(item.sbtp ?: "",holder.getView<ImageView>(R.id.iv),R.drawable.ic_device_ssdyj_default)
                        if (showName.isEmpty()) {
                            showName = "闪闪云打印机"
                        }
                    }
                }
                holder.setText(R.id.tv_name, showName)
                holder.setText(R.id.tv_sbid, "设备ID：" + (item.sbid ?: "-"))

                // A value that does not parse counts as zero. For example "12" shows "12天", while
                // "0" or "abc" shows "0天".
                if (item.llsyts.toDoubleOrZero() > 0.0) {
                    holder.setText(R.id.tv_day, (item.llsyts ?: "-") + '天')
                } else {
                    holder.setText(R.id.tv_day, "0天")
                }

                // A missing threshold is written back into the item as "30", so it persists for
                // later binds of the same item.
                val lltxzq=item.lltxzq
                if(lltxzq.isNullOrEmpty()){
                    item.lltxzq="30"
                }
                // Both values are compared as ints. With a threshold of 30, 45 remaining days
                // shows dark text, while 30 or fewer shows red, so equality counts as low.
                if (item.lltxzq.toIntOrZero() < item.llsyts.toIntOrZero()) {
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#0F1E34"))
                }else{
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#FF2323"))
                }
                if (item.check) {
                    holder.setGone(R.id.check_log, false)
                } else {
                    holder.setGone(R.id.check_log, true)
                }

            }
            .setItemClickWithPosition { item: TrafficInfo.TrafficSb, p1 ->
                item.check = !item.check
                // Rebinds the row for the new check mark, then recalculates so the bottom total
                // follows the selection.
                sbAdapter.notifyItemChanged(p1)
                recalculateTotal()
            }.build()
    }

    /**
     * Spec cells are highlighted by comparing each item's position in the adapter with
     * selectedIndex.
     */
    private val czAdapter: KotlinAdapter<TrafficInfo.TrafficCZ> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<TrafficInfo.TrafficCZ>(R.layout.item_traffic_cz_layout)
            .setItemBinder { holder, item ->
                holder.setText(R.id.name, "充" + (item.ggmc ?: "-"))
                // Any exception from the position lookup or the background change is swallowed,
                // and the cell keeps its current background.
                try {
                    if (czAdapter.getItemPosition(item) == selectedIndex) {
                        holder.setBackgroundResource(
                            R.id.cz_layout1,
                            R.drawable.bg_traffic_item_check
                        )
                    } else {
                        holder.setBackgroundResource(
                            R.id.cz_layout1,
                            R.drawable.bg_traffic_item_nocheck
                        )
                    }
                } catch (ex: Exception) {

                }
            }
            .setItemClickWithPosition { item, position ->
                if (selectedIndex == position) {
                    // Tapping the already selected spec clears the selection.
                    selectedIndex = -1
                } else {
                    selectedIndex = position
                }
                // All cells are rebound so the previously highlighted spec loses its highlight.
                czAdapter.notifyDataSetChanged()

                recalculateTotal()

            }.build()
    }

    /**
     * Shows the numbered rule lines built in initListener() as plain text.
     */
    private val gzAdapter: KotlinAdapter<String> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_traffic_gzmsg_layout)
            .setItemBinder { holder, item ->
                holder.setText(R.id.msg, item)
            }.build()
    }

    //设备列表
    private val sbList: MutableList<TrafficInfo.TrafficSb> by lazy { arrayListOf() }
    //充值规格
    private val czList: MutableList<TrafficInfo.TrafficCZ> by lazy { arrayListOf() }
    //选中的设备
    var selectedSbList: MutableList<TrafficInfo.TrafficSb> = arrayListOf()
        /**
         * Only recalculateTotal() fills this list, and pay() serialises it as the device list.
         */
        private set

    override fun getLayoutId() = R.layout.fragment_traffic_layout

    override fun initObservers() {

        bindingView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bindingView.recyclerView.adapter = sbAdapter

        // Three columns, which matches the cap of three specs applied after loading.
        bindingView.czRecyclerView.layoutManager = StaggeredGridLayoutManager(3,
            StaggeredGridLayoutManager.VERTICAL)
        bindingView.czRecyclerView.adapter = czAdapter

        bindingView.gzRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        bindingView.gzRecyclerView.adapter = gzAdapter

    }

    override fun initView() {
        // Selection is not checked here. With no spec picked, the sheet shows the last
        // selectedAmount, and confirming sends nothing because pay() returns early.
        RxViews.bindClick(bindingView.toPay,this){
            fetchBounty()
        }
    }

    public override fun initListener() {
        super.initListener()

        lifecycleScope.launch {
            // Cleared before the request so that recalculateTotal() cannot index the new czList
            // with a stale position.
            selectedIndex=-1
            val param = BaseReq.getBaseReqMap()
            val result =
                NetClient.request<CommonResp<TrafficInfo>>(
                    "/msvr-lz/0212230926000001", param,
                    object : TypeToken<CommonResp<TrafficInfo>>() {}.type, false, null
                )
            // If the request fails or carries no payload, the lists and views keep their previous
            // content.
            result?.result?.let { vip->
                sbList.clear()
                czList.clear()
                // Hidden because the selection was just reset, so no total applies.
                bindingView.bottomLayout.visibility=View.GONE
                if(vip.sbList.isNullOrEmpty()){
                    bindingView.noDataLayout.visibility=View.VISIBLE
                    bindingView.dataLayout.visibility=View.GONE
                }else{
                    sbList.addAll(vip.sbList)
                    bindingView.noDataLayout.visibility=View.GONE
                    bindingView.dataLayout.visibility=View.VISIBLE
                    // Specs are loaded only when there are devices, so with no devices czList
                    // stays empty.
                    if(!vip.czbzList.isNullOrEmpty()){
                        czList.addAll(vip.czbzList)
                    }
                }

                sbAdapter.setList(sbList)

                // 只保留前三个充值规格
                if(czList.size>3){
                    // Keeps the first three specs in server order and drops the rest.
                    val listTemp =  arrayListOf<TrafficInfo.TrafficCZ>()
                    listTemp.add(czList[0])
                    listTemp.add(czList[1])
                    listTemp.add(czList[2])
                    czList.clear()
                    czList.addAll(listTemp)
                }
                czAdapter.setList(czList)

                // For example "a#b" becomes "1、a" and "2、b". An empty or missing text leaves the
                // previous rules in the list.
                if(!vip.czsm.isNullOrEmpty()){
                    // Rules text is split on '#', and each piece is numbered from 1.
                    gzAdapter.setList(vip.czsm!!.split("#").mapIndexed { i, s -> "${i + 1}、" + s })
                }
            }

        }

    }
    //计算总价
    fun recalculateTotal() {
        // Rebuilt on every call, so it stays empty whenever no spec is picked.
        selectedSbList.clear()
        if (selectedIndex == -1) {
            bindingView.bottomLayout.visibility = View.GONE
        } else {
            selectedAmount = 0.0
            // Unit price of the picked spec. selectedIndex is never -1 here and must be a valid
            // index into czList.
            val czmu = czList[selectedIndex].ggdj.toDoubleOrZero()
            sbList.forEach { sb ->
                if (sb.check) {
                    selectedSbList.add(sb)
                    // Each checked device adds xs times the unit price, rounded by formatDecimal
                    // before it is summed. For example, xs 2 at 9.9 adds 19.8, and two such
                    // devices give 39.6.
                    selectedAmount += AmountFormatter.formatDecimal(sb.xs.toDoubleOrZero() * czmu).toDoubleOrZero()
                }
            }
            // The sum is rounded again so that adding doubles does not leave stray fractions.
            selectedAmount = AmountFormatter.formatDecimal(selectedAmount).toDoubleOrZero()

            // A zero total, from no checked devices or a zero price, hides the pay bar.
            if (selectedAmount > 0.0) {
                bindingView.bottomLayout.visibility = View.VISIBLE
                bindingView.bTvNum.text = AmountFormatter.formatDecimal(selectedAmount)
            } else {
                bindingView.bottomLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Loads the user's bonus balance and opens the payment sheet with it.
     */
    fun fetchBounty() {
        lifecycleScope.launch {
            val param = BaseReq.getBaseReqMap()
            val result =
                NetClient.request<CommonResp<BonusInfo>>(
                    "/lzqsvr-app-query/crm/getBounty", param,
                    object : TypeToken<CommonResp<BonusInfo>>() {}.type, false, null
                )
            // Only a state that starts with "0" counts as success. Any other state, or a missing
            // payload, shows nothing.
            if (result != null && result.state.startsWith("0")) {
                result.result?.let {
                    bonusInfo = it
                    showBonusDialog(it)
                }
            }
        }
    }
    //充值
    fun pay(){
        lifecycleScope.launch {
            // With no spec picked, no request is sent.
            if(selectedIndex==-1){
                return@launch
            }
            val selectedCz = czList[selectedIndex]
            val param = BaseReq.getBaseReqMap()
            param.put("czgg",selectedCz.czgg ?: "")
            param.put("czbztzjgid",selectedCz.czbztzjgid ?: "")
            // Sends the devices gathered by the last recalculateTotal(), not the current check
            // marks.
            param.put("czsblb",GsonUtils.toJson(selectedSbList) ?: "")
            val result =
                NetClient.request<CommonResp<Any>>(
                    "/msvr-lz/0212230926000002", param,
                    object : TypeToken<CommonResp<Any>>() {}.type, false, null
                )
            // Success is reported through the host activity, so this fragment must be hosted by
            // DeviceCenterActivity.
            if (result != null && result.state.startsWith("0")) {
                (requireActivity() as DeviceCenterActivity).showDeviceCode("已为您充值"+(selectedCz.ggmc?:"")+"时长的流量")
            }
        }
    }




    /**
     * Builds a bottom sheet that can only be closed by its own buttons, showing selectedAmount
     * against the available bonus kxfje.
     */
    private fun showBonusDialog(result: BonusInfo) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_bottomsheet_zf_layout, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)
        view.findViewById<TextView>(R.id.tv_all_mon).text ="¥"+AmountFormatter.formatDecimal(selectedAmount)
        view.findViewById<TextView>(R.id.tv_msg).text = "奖励金交易（可用¥${
            AmountFormatter.formatDecimal(result.kxfje.toDoubleOrZero())
        }）"
        // An equal balance is enough. For example, kxfje "50" against 39.6 enables confirm, while
        // "20" disables it and shows the error and phone lines.
        if (result.kxfje.toDoubleOrZero() >= selectedAmount) {
            view.findViewById<HyxCommonButton>(R.id.sure_btn).isEnabled = true
            view.findViewById<TextView>(R.id.tv_err).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
        } else {
            view.findViewById<HyxCommonButton>(R.id.sure_btn).isEnabled = false
            view.findViewById<TextView>(R.id.tv_err).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
        }
        // The sheet is dismissed before the recharge request is sent.
        view.findViewById<HyxCommonButton>(R.id.sure_btn).setOnClickListener {
            bottomSheetDialog.dismiss()
            pay()
        }
        view.findViewById<TextView>(R.id.close_tv).setOnClickListener {
            bottomSheetDialog.dismiss()
            // When the balance would cover the total, closing opens the recharge dialog, whose
            // confirm reopens this sheet.
            if (result.kxfje.toDoubleOrZero() >= selectedAmount) {
                rechargeDialog.show()
            }
        }
        bottomSheetDialog.show()

    }
}
