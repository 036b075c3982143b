/*
 * Lists static payment QR codes and reloads them from the server each time the screen resumes.
 * getData fetches the code info in lifecycleScope, refills the shared qrCodes list, updates the
 * limit banner and hands the list to the lazily built adapter. Tapping an editable row opens
 * DeviceCodeActivity with the whole info object and the row position.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MessageListBaseBinding
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.lib_bean.bean.StaticQrcodeInfo.QrCodeBean
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch

class ShanShanSkmListActivity:BaseDataBindingCoroutineScopeActivity<BaseViewModel2, MessageListBaseBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_shan_shan_skm_list
    }

    override fun initView() {
        setTitleText("收款码")
        bindingView.messageList.layoutManager = LinearLayoutManager(this)
        bindingView.messageList.adapter = adapter
        // The empty layout is attached only when the adapter has none yet, so it appears whenever
        // qrCodes is empty.
        if (!adapter.hasEmptyView()){
            adapter.setEmptyView(R.layout.empty_layout_device_list)
        }
    }

    override fun initData() {

    }

    /**
     * Fetching here rather than in initData reloads the list every time the screen returns to the
     * foreground, for example after DeviceCodeActivity closes.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private val qrCodes by lazy {
        mutableListOf<QrCodeBean>()
    }

    var qrCodeInfo:StaticQrcodeInfo? = null
    var maxCount = "10"

    fun getData(){
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            val type = object : TypeToken<CommonResp<StaticQrcodeInfo>>() {}.type
            // If the response or its result is null, the let block is skipped, so the previous
            // list and banner stay unchanged.
            NetClient.request<CommonResp<StaticQrcodeInfo>>("/pjsvr-app-finance/MobileService/getStaticQrcode", map, type, false, null)?.result?.let {
                qrCodeInfo = it
                qrCodes.clear()
                // A null qrCodeList counts as empty, which leaves the empty view showing.
                qrCodes.addAll(it.qrCodeList?: mutableListOf())
                maxCount = it.max?:"10"
                bindingView.topMessageText.text = "最多可添加$maxCount" + "张"
                adapter.setList(qrCodes)
                // With zero codes the limit banner is hidden and only the empty layout shows.
                if (qrCodes.size>0){
                    bindingView.topMessageText.visibility = View.VISIBLE
                }else{
                    bindingView.topMessageText.visibility = View.GONE
                }
            }
        }
    }

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<QrCodeBean>(R.layout.item_store_device_msg_layout)
            .setItemBinder { holder: CustomViewHolder, item: QrCodeBean ->
                holder.setImageResource(R.id.iconImg, R.drawable.icon_device_code)
                holder.setGone(R.id.close_log,true)
                holder.setText(R.id.nameText, "收款码")
                holder.setText(R.id.tipText, "编号：" + item.showNo)
                //是否可编辑
                if (item.qrState.equals("Y")){
                    holder.setGone(R.id.arrowImg, false)
                    holder.setGone(R.id.close_log,true)
                }else {
                    holder.setGone(R.id.arrowImg, true)
                    holder.setGone(R.id.close_log,false)
                }
            }
            .setItemClickWithPosition { item: QrCodeBean, position: Int ->
                if (item.qrState.equals("Y")){
                    // The position indexes qrCodeInfo's own list, which matches because qrCodes
                    // was copied from it in order.
                    DeviceCodeActivity.start(this@ShanShanSkmListActivity,qrCodeInfo,position)
                }
            }
            .build()
    }

}
