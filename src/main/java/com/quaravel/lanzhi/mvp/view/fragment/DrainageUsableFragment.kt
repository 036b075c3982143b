/*
 * Shows the coupons that can be reused for the StoreDrainageBean passed to newInstance, and lets
 * the user regain or reuse each one. initData sends oldBean's ylmbdm and yklgn to the server. It
 * then drops entries whose isSupportQlx() is false, sorts the rest by zt and hands them to the
 * adapter. The adapter's row layout depends on oldBean.isZhiXuan(). A reuse click opens the edit
 * screen, a confirm dialog, an AddCouponDialog or reUseCoupon directly. A successful reUseCoupon
 * updates oldBean in place and then either reloads or runs the callback it was given; onEvent also
 * reloads on codes 5020 and 5021.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecyclerRefreshAltBaseBinding
import com.quaravel.lanzhi.mvp.dialog.AddCouponDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageRegainDialog
import com.quaravel.lanzhi.mvp.view.activity.DrainageSetActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.lib_bean.bean.NullInfo
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.view.CommonCouponView
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrainageUsableFragment : BaseFragment<BaseViewModel2, RecyclerRefreshAltBaseBinding>() {
    /**
     * Read lazily from the arguments set by newInstance. It is null if the arguments hold no
     * StoreDrainageBean under beanArgKey, and then every oldBean-derived request field falls back
     * to an empty string.
     */
    private val oldBean: StoreDrainageBean? by lazy {
        arguments?.getSerializable(beanArgKey) as? StoreDrainageBean
    }
    /**
     * Created on first use and kept, so later clicks set the same dialog up again with the clicked
     * item.
     */
    private var reuseDialog: AddCouponDialog? = null
    private var delDialog: DrainageRegainDialog? = null
    private val adapter: KotlinAdapter<StoreDrainageBean> by lazy {
        // The binder chooses the row layout from oldBean, not from the item: with isZhiXuan() true
        // every row gets the edit label, and otherwise each row follows its own zt and
        // isStateUsing().
        KotlinAdapter.KotlinAdapterBuilder<StoreDrainageBean>(R.layout.item_store_drainage_used)
            .setItemBinder { holder, item ->
                holder.getView<CommonCouponView>(R.id.couponView).setCoupon(item.createCoupon())
                holder.setText(R.id.sendText, item.cdrs + "张")
                holder.setText(R.id.usedText, item.dkrs + "张")
                holder.setText(R.id.leftText, item.sykyq + "张")
                holder.setVisible(R.id.ivHasNoCoupon, item.hasNoCoupon())
                val tvReuse = holder.getView<TextView>(R.id.tvReuse)
                if (oldBean?.isZhiXuan() == true) {
                    holder.setGone(R.id.usingText, true)
                    holder.setVisible(R.id.tvCouponLessLabel, item.showLess())
                    holder.setGone(R.id.functionLayout, false)
                    holder.setGone(R.id.divider, false)
                    // The background is cleared here and in the else branch because recycled
                    // holders may still carry the rounded drawable from a previously bound row.
                    holder.itemView.background = null
                    tvReuse.text = "编辑"
                    holder.setCompoundDrawableRes(R.id.tvReuse, R.drawable.ic_store_drainage_reuse_zx)
                } else {
                    // The in-use text stays visible only when zt equals "C".
                    holder.setGone(R.id.usingText, item.zt != "C")//使用中
                    holder.setVisible(R.id.tvCouponLessLabel, false)
                    // Rows whose isStateUsing() is true hide the function layout and divider and
                    // get an 8dp rounded blue background. Other rows keep both and have no
                    // background.
                    holder.setGone(R.id.functionLayout, item.isStateUsing())
                    holder.setGone(R.id.divider, item.isStateUsing())
                    if (!item.isStateUsing()) {
                        holder.itemView.background = null
                    } else {
                        holder.itemView.background = DrawableCreator.Builder()
                            .setCornersRadius(ScreenUtils.dpToPx(context, 8f).toFloat())
                            .setSolidColor(Color.parseColor("#1882FB"))
                            .build()
                    }
                    tvReuse.text = "重新使用"
                    holder.setCompoundDrawableRes(R.id.tvReuse, R.drawable.ic_store_drainage_reuse)
                }
            }.addChildClickIds(R.id.regainLayout, R.id.reuseLayout).setItemChildClick { id, item ->
                if (id == R.id.regainLayout) {
                    // The regain dialog is created once and rebound with the clicked item before
                    // each show.
                    if (delDialog == null) {
                        delDialog = DrainageRegainDialog()
                    }
                    delDialog?.setBean(item)
                    delDialog?.show(childFragmentManager, null)
                } else if (id == R.id.reuseLayout) {
                    // The cases are checked in order. ZhiXuan stores open the edit screen with the
                    // item carrying oldBean's yklgn. Stores whose yltlmbbs is "1" must confirm the
                    // replacement first. Otherwise qbzbs decides between the coupon dialog and a
                    // direct request.
                    if (oldBean?.isZhiXuan() == true) {
                        item.yklgn = oldBean?.yklgn ?: ""
                        DrainageSetActivity.start(requireContext(), item, true, true)
                    } else if (oldBean?.yltlmbbs == "1") {//其他工具--切换营销工具提示
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.dialog_store_drainage_reuse, null)
                        val dialog = SmartDialog.with(activity)
                            .setCustomView(view)
                        view.findViewById<TextView>(com.quaravel.lanzhi.R.id.tipText).text =
                            "您正在使用其他引流工具，重新使用该券后，将为您替换使用当前引流工具哦～"
                        view.findViewById<TextView>(com.quaravel.lanzhi.R.id.cancelText)
                            .setOnClickListener { dialog.dismiss() }
                        view.findViewById<TextView>(com.quaravel.lanzhi.R.id.confirmText)
                            .setOnClickListener {
                                dialog.dismiss()
                                // After confirmation, the same qbzbs check as the unconfirmed path
                                // applies. The AddCouponDialog result is passed to reUseCoupon as
                                // its callback, so a successful request then runs that callback
                                // instead of reloading the list.
                                if (item.qbzbs == "1") {
                                    if (reuseDialog == null) reuseDialog = AddCouponDialog()
                                    reuseDialog?.setData(item) { reUseCoupon(item, it) }
                                    reuseDialog?.show(childFragmentManager, null)
                                } else {
                                    reUseCoupon(item)//直接调用替换券接口
                                }
                            }
                        dialog.show()
                    } else if (item.qbzbs == "1") {
                        if (reuseDialog == null) reuseDialog = AddCouponDialog()
                        reuseDialog?.setData(item) { reUseCoupon(item, it) }
                        reuseDialog?.show(childFragmentManager, null)
                    } else {
                        reUseCoupon(item)//直接调用替换券接口
                    }
                }
            }
            .build()
    }

    override fun getLayoutId(): Int = R.layout.fragment_store_drainage_regained_list
    override fun initObservers() {
        // The footer is added once here. The empty view is separate and is added by initData on
        // the first load.
        bindingView.recyclerView.adapter = adapter
        val emptyFooterView =
            LayoutInflater.from(context).inflate(R.layout.common_empty_footer, null)
        adapter.setFooterView(emptyFooterView)
    }

    override fun initView() {}

    override fun initData() {
        lifecycleScope.launch {
            val reqMap = BaseReq.getBaseReqMap()
            reqMap.put("ylmbdm", oldBean?.ylmbdm ?: "")
            reqMap.put("yklgn", oldBean?.yklgn ?: "")
            // The request suspends inside lifecycleScope, so the adapter is only updated after the
            // response arrives, and the work is cancelled along with the fragment's lifecycle.
            val res: CommonListResp<StoreDrainageBean>? = NetClient.request<CommonListResp<StoreDrainageBean>?>(
                "/msvr-lz/0205230515000012",
                reqMap,
                object : TypeToken<CommonListResp<StoreDrainageBean>?>() {}.type,
                false,
                null
            )
            val dataList = res?.result?.dataList
            // 移除不支持的券
            if (dataList != null) {
                // An explicit iterator allows removal while walking the list. Each entry gets
                // oldBean's yklgn before its isSupportQlx() check runs.
                val iterator = dataList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    next.yklgn = oldBean?.yklgn ?: ""
                    if (!next.isSupportQlx()) {
                        iterator.remove()
                    }
                }
            }
            // Exceptions from sorting, setting data or inflating the empty view are printed and
            // not rethrown.
            try {
                if (dataList != null && dataList.size > 1) {
                    // compareValues orders null before non-null, so zt values "C", "A", null end
                    // up as null, "A", "C". Lists of zero or one item are left as they are.
                    dataList.sortWith { x, y -> compareValues(x.zt, y.zt) }
                }
                // A null list, from a missing result or dataList, is passed through unchanged.
                adapter.setNewInstance(dataList)
                // The empty view is built only on the first load. Reloads from onEvent or
                // reUseCoupon keep the existing one.
                if (!adapter.hasEmptyView()) {
                    val emptyView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.empty_layout_drainage_usable, null)
                    val createText = emptyView.findViewById<TextView>(R.id.createText)
                    // Clicks are throttled to one per 1000 ms. If there is no oldBean, the button
                    // does nothing.
                    RxViews.bindClick(createText, 1000, activity as? LifecycleOwner) {
                        oldBean?.let {
                            DrainageSetActivity.start(
                                requireContext(),
                                it,
                                false,
                                true
                            )
                        }
                    }
                    adapter.setEmptyView(emptyView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 重新使用
    private fun reUseCoupon(bean: StoreDrainageBean, callback: (() -> Unit)? = null) {
        // The loading dialog opens before the coroutine starts. It closes after the response,
        // whether or not the request succeeded.
        LoadingDialog.show(context)
        lifecycleScope.launch {
            val reqMap = BaseReq.getBaseReqMap()
            reqMap.put("ylmbdm", oldBean?.ylmbdm ?: "")
            // oldQzdyId is sent only when the chosen coupon differs from the one oldBean holds.
            // Two null ids count as equal, so nothing is sent in that case.
            if (oldBean?.qzdyId != bean.qzdyId) {
                //不同的券ID需要传:oldQzdyId 否则不要传
                reqMap.put("oldQzdyId", oldBean?.qzdyId ?: "")
            }
            reqMap.put("yklgn", oldBean?.yklgn ?: "")
            reqMap.put("qydm", oldBean?.qydm ?: "")
            reqMap.put("newQzdyId", bean.qzdyId ?: "")
            reqMap.put("yxq", bean.sxsjcs ?: "")
            reqMap.put("sl", bean.sykyq ?: "")
            reqMap.put("qmc", bean.qbt ?: "")
            reqMap.put("qme", bean.qme ?: "")
            reqMap.put("yqzdje", bean.yqzdje ?: "")
            reqMap.put("qlx", bean.qlx ?: "")
            reqMap.put("ffrq", bean.fqyhsf ?: "")
            // qmxqtcs is sent under fqtj when isFaceTo() is true, under dffw when isBigQuan() is
            // true, and not at all otherwise.
            if (oldBean?.isFaceTo() == true) {
                reqMap.put("fqtj", bean.qmxqtcs ?: "")
            } else if (oldBean?.isBigQuan() == true) {
                reqMap.put("dffw", bean.qmxqtcs ?: "")
            }
            val result: CommonResp<NullInfo>? = NetClient.request<CommonResp<NullInfo>>(
                "/msvr-lz/0205230515000011",
                reqMap,
                object : TypeToken<CommonResp<NullInfo>>() {}.type,
                false,
                null
            )
            if (result?.isSuccess() == true) {
                // oldBean is changed in place, so the next reuse compares against the coupon that
                // was just activated. Reusing that same coupon again then omits oldQzdyId.
                this@DrainageUsableFragment.oldBean?.zt = "C"
                this@DrainageUsableFragment.oldBean?.qzdyId = bean.qzdyId
                // With no callback, the list reloads, a toast shows and 5020 is posted with the
                // new qzdyId. Since onEvent also handles 5020, a subscribed instance reloads once
                // more.
                if (callback == null) {
                    initData()
                    ToastUtils.showToast("开启成功，正在为您拉客中")
                    EventBus.getDefault().post(EventMessage(5020, bean.qzdyId))
                } else {
                    callback.invoke()
                }
            }
            LoadingDialog.close()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // All other codes are ignored.
        when (event.code) {
            5020, 5021 -> initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This key is shared by newInstance and the oldBean delegate.
         */
        val beanArgKey = "bean"

        /**
         * Creating the fragment through this method is what makes oldBean available. Without the
         * argument, every oldBean-based branch and request field falls back to its null handling.
         */
        fun newInstance(oldBean: StoreDrainageBean): DrainageUsableFragment {
            val drainageRegainedFragment = DrainageUsableFragment()
            val bundle = Bundle()
            bundle.putSerializable(beanArgKey, oldBean)
            drainageRegainedFragment.arguments = bundle
            return drainageRegainedFragment
        }
    }
}
