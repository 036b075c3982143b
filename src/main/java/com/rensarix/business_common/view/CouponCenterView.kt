/*
 * Shows a coupon summary card. refresh fetches a count record inside the host's lifecycle scope
 * and passes the result to setData, which sets the title, action, count and tip from it. A guide
 * overlay stays visible until dismissGuide stores a flag under guideKey in the default KvStore.
 * refresh reads that flag every time it runs.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.FaceCouponNumBean
import com.rensarix.business_common.databinding.CouponConfigBinding
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch

/**
 * 卡券中心
 */
class CouponCenterView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {
    private val guideKey = "discountGuide"
    private val binding: CouponConfigBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_common_coupon_center, this, true
        )
    }

    /**
     * The host context must be a LifecycleOwner, or the cast throws. The request is tied to that
     * lifecycle. The guide visibility below is set at once, before any response arrives.
     */
    fun refresh() {
        (context as LifecycleOwner).lifecycleScope.launch {
            val resp: CommonResp<FaceCouponNumBean>? = NetClient.request(
                "/msvr-lz/0210221120000002",
                BaseReq.getBaseReqMap(),
                CouponResponseType().type,
                false,
                null
            )
            setData(resp?.result)
        }

        binding.guideView.visibility = if (KvStore.getDefaultStore().decodeBool(guideKey)) View.GONE
        else View.VISIBLE
    }

    fun dismissGuide() {
        binding.guideView.visibility = View.GONE
        KvStore.getDefaultStore().encode(guideKey, true)
    }

    private fun setData(bean: FaceCouponNumBean?) {
        // A null response or null result leaves the texts from the previous refresh in place.
        if (bean == null) return

        val isEmpty = bean.pqzxsl.isNullOrEmpty()

        binding.tvTitle.text = if (isEmpty) {
            "还没有券，快去配吧"
        } else {
            "剩余待发券张数"
        }

        binding.tvAction.text = if (isEmpty) {
            "去配置"
        } else {
            "券发完啦，去补充"
        }
        // The action and the count never show together. A value of "3" shows only "3张". A value
        // that toIntOrZero turns into 0 or less shows only the action.
        binding.tvAction.visibility = if (bean.pqzxsl.toIntOrZero() > 0) View.GONE else View.VISIBLE

        binding.tvCount.text = "${bean.pqzxsl}张"
        binding.tvCount.visibility = if (bean.pqzxsl.toIntOrZero() > 0) View.VISIBLE else View.GONE

        if (!bean.qtx.isNullOrEmpty()) {
            binding.tipLayout.visibility = View.VISIBLE
            binding.tvTip.text = bean.qtx
        } else {
            binding.tipLayout.visibility = View.GONE
        }
    }
}
