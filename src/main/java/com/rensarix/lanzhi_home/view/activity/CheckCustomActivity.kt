/*
 * Shows a paged list of registered customers loaded from one network endpoint, with more pages
 * fetched on the refresh layout's load-more gesture. loadData reads the intent extras, builds the
 * request from page, queryTime and the derived businessType, appends any returned items to
 * dataList and advances the paging state. The adapter's item binder reads businessType to decide
 * which of two item layouts is visible. initView attaches the adapter, initData registers
 * load-more and initListeners triggers the first load.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.PhoneUtils
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.CheckCustomBean
import com.rensarix.lanzhi_home.databinding.RecyclerRefreshBinding
import kotlinx.coroutines.launch

class CheckCustomActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RecyclerRefreshBinding>() {

    /**
     * Holds the cxsj value from the last response and is sent back with the next page; empty on
     * the first request or when the response gave none.
     */
    var queryTime = ""
    /**
     * Next page to request; it advances only after a non-null result, and load-more stays enabled
     * while totalPages >= page, e.g. zys 3 after page 3 makes page 4 and disables it.
     */
    var page = 1
    var totalPages = 1
    /**
     * Set only in loadData and read by the item binder, so items are bound by the type of the
     * latest request.
     */
    var businessType = ""
        private set
    val dataList = mutableListOf<CheckCustomBean>()

    override fun initView() {
        setTitleText("登记顾客")
        bindingView.recyclerView.adapter = adapter
        adapter.setNewInstance(dataList)
    }

    override fun getLayoutId() = R.layout.activity_home_check_custom

    override fun initData() {
        bindingView.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun initListeners() {
        loadData()
    }

    private val adapter: KotlinAdapter<CheckCustomBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<CheckCustomBean>(R.layout.item_home_check_custom)
            .setItemBinder { holder, item ->
                val view = item.txUrl
                ImageLoader.loadImageWithResource(
                    view,
                    holder.getView<ImageView>(R.id.iconImg),
                    item.sfbs.let {
                        // Any sfbs other than "1" or "2", including null, gets the new-customer
                        // icon.
                        when (it) {
                            "1" -> R.mipmap.icon_liuliang_customer_head_vip
                            "2" -> R.mipmap.icon_liuliang_customer_back
                            else -> R.mipmap.icon_liuliang_customer_new
                        }
                    }
                )
                holder.setText(
                    R.id.nameText,
                    item.yhnc.takeIf { !it.isNullOrEmpty() } ?: "蓝知客户"
                )
                holder.setText(
                    R.id.phoneText,
                    PhoneUtils.formatPhoneNumber(item.sjh)
                )
                holder.setText(
                    R.id.dateText,
                    "登记日期 " + DateUtils2.convertDateString(
                        item.djsj, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
                    )
                )
                // Type "2" shows layout2 and picks tv_type1 or tv_type2 by whether dbbs equals
                // "Y"; every other type shows layout1 with the amount views.
                when {
                    businessType == "2" -> {
                        holder.setGone(R.id.layout1, true)
                        holder.setGone(R.id.layout2, false)
                        if (item.dbbs.equals("Y")) {
                            holder.setGone(R.id.tv_type1, true)
                            holder.setGone(R.id.tv_type2, false)
                        } else {
                            holder.setGone(R.id.tv_type1, false)
                            holder.setGone(R.id.tv_type2, true)
                        }
                    }

                    else -> {
                        holder.setGone(R.id.layout1, false)
                        holder.setGone(R.id.layout2, true)
                        // The empty text replaces both amount rows only when both amounts convert
                        // to zero or less, e.g. dbje "0" and dkje "-1".
                        if (item.dbje.toDoubleOrZero() <= 0.0 && item.dkje.toDoubleOrZero() <= 0.0) {
                            holder.setGone(R.id.emptyText, false)
                            holder.setGone(R.id.getLayout, true)
                            holder.setGone(R.id.discountLayout, true)
                        } else {
                            holder.setGone(R.id.emptyText, true)
                            holder.setGone(R.id.getLayout, false)
                            holder.setGone(R.id.discountLayout, false)
                        }
                        // Both amount texts are still set when their rows are hidden, with an
                        // empty value shown as "0".
                        holder.setText(
                            R.id.getText,
                            item.dbje.takeIf { !it.isNullOrEmpty() } ?: "0"
                        )
                        holder.setText(
                            R.id.discountText,
                            item.dkje.takeIf { !it.isNullOrEmpty() } ?: "0"
                        )
                    }
                }
            }.build()
    }

    private fun loadData() {
        // The extras are reread on every load, so businessType is recomputed from "source" each
        // time before the mapping below.
        businessType = intent.getStringExtra("source") ?: ""
        val qydm = intent.getStringExtra("qydm") ?: ""
        // source "1" queries business type "2", anything else type "1"
        businessType = when (businessType) {
            "1" -> "2"
            else -> "1"
        }
        // The request runs in a coroutine bound to the activity's lifecycle.
        lifecycleScope.launch {
            val params = BaseReq.getBaseReqMap()
            params["cxsj"] = queryTime
            params["page"] = page.toString()
            // Requests 20 items per page.
            params["max"] = "20"
            params["ywlx"] = businessType
            // qydm is sent only for business type "2".
            if (businessType == "2") {
                params["qydm"] = qydm
            }
            val response =
                NetClient.request<CommonListResp<CheckCustomBean>>("/msvr-lz/0205230828000001", params, object : TypeToken<CommonListResp<CheckCustomBean>>() {}.getType(), false, null)
            val result = response?.result
            // On a null response or result nothing is appended and page stays the same, so the
            // next load-more asks for the same page again; the list and refresh state below are
            // still updated.
            if (result != null) {
                result.dataList?.let { dataList.addAll(it) }
                queryTime = result.cxsj ?: ""
                totalPages = result.zys
                page++
            }
            adapter.notifyDataSetChanged()
            bindingView.refreshLayout.setEnableLoadMore(totalPages >= page)
            bindingView.refreshLayout.finishLoadMore(500)
            // The empty view is inflated once, and its message depends on the business type of
            // that first load.
            if (!adapter.hasEmptyView()) {
                val view = LayoutInflater.from(this@CheckCustomActivity).inflate(R.layout.empty_home_check_cutom, null)
                adapter.setEmptyView(view)
                when (businessType) {
                    "1" -> view.findViewById<TextView>(R.id.tv).setText("您暂无活动登记顾客，快邀请到店顾客扫码吧")
                    else -> view.findViewById<TextView>(R.id.tv).setText("快邀请到店顾客扫红包码登记信息吧")
                }
            }
            if (dataList.size > 0) {
                // A footer is added once, after the last page has loaded and the list has at least
                // one item.
                if (!adapter.hasFooterLayout() && totalPages < page) {
                    adapter.setFooterView(LayoutInflater.from(this@CheckCustomActivity).inflate(R.layout.layout_footer_view, null))
                }
            }
        }
    }
}
