/*
 * Lists coupons loaded from one endpoint, lets the user tick those not already being retrieved,
 * and after a confirmation dialog posts the ticked ids to a second endpoint. Selection lives in
 * each bean's selected flag inside the adapter data, which the row click handler, the retrieve
 * button's enabled state and the submit step all read. initView attaches the adapter, initData
 * fills it, and a successful submission runs initData again to reload the list.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponListBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.FaceRetrieveBean
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.view.CommonCouponView
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.lib_widget.utils.DensityUtils
import kotlinx.coroutines.launch
import java.util.Calendar

class FaceCouponRetrieveActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponListBaseBinding>() {

    /**
     * Built lazily; the click handler refers back to this same adapter to refresh one row and scan
     * all rows.
     */
    private val adapter: KotlinAdapter<FaceRetrieveBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FaceRetrieveBean>(R.layout.item_face_coupon_retrieve)
            .setItemBinder { holder, it ->
                holder.getView<CommonCouponView>(R.id.commonCouponView).setCoupon(it.createCoupon())
                // The prefix is 9 characters long, so the span starting at 9 colours only the
                // count and its unit, e.g. qzs = 3 colours "3张".
                val string = SpannableString("*已发放未使用的券${it.qzs}张")
                string.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(if (it.isRetrieving()) "#0F1E34" else "#F5524F")
                    ),
                    9, string.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.unUsedText, string)
                holder.setImageResource(
                    R.id.checkView,
                    if (it.selected) R.drawable.ic_face_retrieve_checked
                    else R.drawable.ic_face_retrieve_normal
                )
                // Rows already being retrieved get no checkbox and ignore clicks, so they can
                // never become selected.
                holder.setGone(R.id.checkView, it.isRetrieving())
            }.setItemClickWithPosition { item, position ->
                if (!item.isRetrieving()) {
                    // Toggling redraws only that row, then the button is enabled exactly when at
                    // least one row is selected.
                    item.selected = !item.selected
                    adapter.notifyItemChanged(position)
                    bindingView.retrieveText.isEnabled = adapter.data.any { it.selected }
                }
            }.build()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lanzhi_face_coupon_retrieve
    }

    override fun initView() {
        setTitleText("可回收优惠")
        bindingView.couponList.adapter = adapter
        // 第一项顶部留出间距
        bindingView.couponList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the item at layout position 0 gets the 15dp top gap; later items keep their
                // default offsets.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = DensityUtils.dp2px(this@FaceCouponRetrieveActivity, 15F)
                }

            }
        })
    }

    override fun initData() {
        lifecycleScope.launch {
            val resp = NetClient.request<CommonListResp<FaceRetrieveBean>>(
                "/msvr-lz/0210230221000002",
                BaseReq.getBaseReqMap(),
                object : TypeToken<CommonListResp<FaceRetrieveBean>>() {}.type,
                false,
                null
            )
            // A failed request yields a null list here, which clears the adapter just as an empty
            // result does.
            adapter.setNewInstance(resp?.result?.dataList)
            // initData runs again after each successful retrieval, so the empty view is attached
            // only the first time.
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.empty_layout_face_retrieve)
            }
            // The bottom bar with the retrieve button is hidden whenever there is nothing to
            // select.
            bindingView.bottomLayout.visibility = if (resp?.result?.dataList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initListeners() {
        // Clicks go through RxViews with a 1000 ms interval before the dialog opens.
        RxViews.bindClick(bindingView.retrieveText, 1000L, this, ClickListener {
            // Shows the start of the next hour, e.g. at 14:35 the text reads "15:00".
            val time = "${Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1}:00"
            SmartDialog.with(this@FaceCouponRetrieveActivity)
                .setTitle("回收后用户将无法使用优惠\n预计处理时间${time}，确认回收吗?")
                .setPositive("确定") {
                    it.dismiss()

                    lifecycleScope.launch {
                        LoadingDialog.show(this@FaceCouponRetrieveActivity)
                        // toMutableMap returns a new map, so adding qzdyid leaves the shared base
                        // request map untouched.
                        val baseReqMap = BaseReq.getBaseReqMap().toMutableMap()
                        // 选中的券以分号拼接
                        var qzdyid = ""
                        // Selected ids are joined in list order with ";" and no trailing
                        // separator, e.g. A and C give "A;C".
                        adapter.data.forEach {
                            if (it.selected) {
                                if (qzdyid.isNotEmpty()) {
                                    qzdyid += ";"
                                }
                                qzdyid += it.qzdyid
                            }
                        }
                        baseReqMap["qzdyid"] = qzdyid
                        val resp = NetClient.request<CommonResp<NullInfo>>(
                            "/msvr-lz/0210230221000001",
                            baseReqMap,
                            object : TypeToken<CommonResp<NullInfo>>() {}.type,
                            false,
                            null
                        )
                        // After success the list is reloaded with fresh items and no selection, so
                        // the button is turned off to match.
                        if (resp != null && resp.isSuccess) {
                            initData()
                            bindingView.retrieveText.isEnabled = false
                        }
                        // Runs whether or not the request succeeded, as long as the request call
                        // returns.
                        LoadingDialog.close()
                    }


                }.show()

        })
    }
}
