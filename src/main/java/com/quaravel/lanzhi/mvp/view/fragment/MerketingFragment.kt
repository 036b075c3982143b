/*
 * Fetches a list of StoreDeviceOrderConfig records and shows how many there are, or a no-data
 * image when the list is null or empty. A non-empty result is kept in storeConfigs, and tapping
 * redLayout passes that list to RedEnvelopeCodeActivity. Tapping before any non-empty result has
 * arrived does nothing. getData is public, so a caller can run it again to refresh the count.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.NoDataRedPacketBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceOrderConfig
import com.quaravel.lanzhi.mvp.view.activity.RedEnvelopeCodeActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import java.lang.reflect.Type
import kotlinx.coroutines.launch

/**
 * 红包：有数据时显示激活张数，无数据时显示空界面
 */
class MerketingFragment : BaseFragment<BaseViewModel2, NoDataRedPacketBinding>() {
    /**
     * Stays null until getData receives a non-empty list or a caller sets it; an empty or failed
     * later response does not clear it.
     */
    private var storeConfigs: List<StoreDeviceOrderConfig>? = null
    override fun getLayoutId(): Int {
        return R.layout.feagment_merketing_layout
    }

    fun setStoreConfigs(storeDeviceOrderConfigs: List<StoreDeviceOrderConfig>?) {
        this.storeConfigs = storeDeviceOrderConfigs
    }

    override fun initView() {
        //设置红包的点击事件
        RxViews.bindClick(bindingView.redLayout, activity as LifecycleOwner) {
            openRedEnvelope()
        }
    }

    private fun openRedEnvelope() {
        storeConfigs?.let {
            //不为空
            RedEnvelopeCodeActivity.launch(requireContext(), it)
        }
    }

    override fun initListener() {
        super.initListener()
        getData()
    }

    fun getData() {
        Log.e("main", "-----红包getData")
        //查询红包的张数
        lifecycleScope.launch {
            try {
                val req = BaseReq.getBaseReqMap()
                val type: Type = object : TypeToken<CommonListResp<StoreDeviceOrderConfig>>() {}.type
                val response = NetClient.request<CommonListResp<StoreDeviceOrderConfig>>("/msvr-lz/0205221210000001", req, type, false, null)
                // Only a non-empty list gets past this check; the early return skips the fallback
                // below that shows the no-data image.
                if (response?.result?.dataList?.isNotEmpty() == true) {
                    val storeDeviceOrderConfigs = response.result?.dataList
                    var size = storeDeviceOrderConfigs?.size ?: 0
                    if (size > 0) {
                        setStoreConfigs(storeDeviceOrderConfigs)
                        bindingView.numberText.text = "激活张数: " + size // 激活张的张数
                        bindingView.noDataImage.visibility = View.GONE
                        bindingView.redLayout.visibility = View.VISIBLE
                        return@launch
                    }
                }
                //红包的显示或者隐藏
                bindingView.noDataImage.visibility = View.VISIBLE
                bindingView.redLayout.visibility = View.GONE
            } catch (_: Exception) {
            }
        }
    }

    override fun initObservers() {
    }

}
