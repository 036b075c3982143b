/*
 * Shows a store's devices in a banner carousel and a two-column grid, with a data-traffic warning
 * and two code counts, and routes taps to other screens. initObservers configures the banner and
 * grid, initView binds the header buttons, and initData loads everything with one network request.
 * initData and banner clicks use bannerView, which is assigned only in initObservers, so that
 * method must run first. The fragment shares storeList and activeCount between the load and the
 * UI: the grid adapter shows storeList, and openOrderCode reads activeCount.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DrainageHomeBindingBase
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceBannerBean
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceInfoNew
import com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.DeviceListActivity
import com.quaravel.lanzhi.mvp.view.activity.DeviceOrderCodeActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanMainActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanSkmListActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.indicator.DrawableIndicator
import kotlinx.coroutines.launch

class DeviceInfoFragment : BaseFragment<BaseViewModel2, DrainageHomeBindingBase>() {
    /**
     * Binds each item by device type (sblx) to a type-specific placeholder image and a fallback
     * name used only when sbmc is null or empty; e.g. an "SY" item with null sbmc shows "闪闪收银机".
     * Types outside the five listed load no image and show sbmc or an empty name.
     */
    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<StoreDeviceInfoNew.StoreMsgBean>(R.layout.item_device_new_layout)
            .setItemBinder { holder, item ->
                var sbmc = item.sbmc ?: ""
                when (item.sblx) {
                    "ZNZD" -> {
                        ImageLoader.loadImageWithResource(
                            item.sbtp ?: "", holder.getView<ImageView>(R.id.d_iv), R.drawable.ic_device_speaker_default
                        )
                        if (sbmc.isEmpty()) sbmc = "闪闪智能终端"
                    }

                    "SSYX" -> {
                        ImageLoader.loadImageWithResource(
                            item.sbtp ?: "", holder.getView<ImageView>(R.id.d_iv), R.drawable.ic_device_ssyx_default
                        )
                        if (sbmc.isEmpty()) sbmc = "闪闪音箱"
                    }

                    "SSMH" -> {
                        ImageLoader.loadImageWithResource(
                            item.sbtp ?: "", holder.getView<ImageView>(R.id.d_iv), R.drawable.ic_device_ssmh_default
                        )
                        if (sbmc.isEmpty()) sbmc = "闪闪魔盒"
                    }

                    "SY" -> {
                        ImageLoader.loadImageWithResource(
                            item.sbtp ?: "", holder.getView<ImageView>(R.id.d_iv), R.drawable.ic_device_cashier_default
                        )
                        if (sbmc.isEmpty()) sbmc = "闪闪收银机"
                    }

                    "PR" -> {
                        ImageLoader.loadImageWithResource(
                            item.sbtp ?: "", holder.getView<ImageView>(R.id.d_iv), R.drawable.ic_device_ssdyj_default
                        )
                        if (sbmc.isEmpty()) sbmc = "闪闪云打印机"
                    }
                }
                holder.setText(R.id.d_name, sbmc)
            }
            .setItemClickWithPosition { d, _ ->
                when (d.sblx) {
                    "ZNZD" -> {
                        ShanShanMainActivity.startWithSsid(requireContext(), d.sbbm ?: "")
                    }

                    "SY", "SSMH", "PR" -> {
                        DeviceListActivity.start(requireContext(), d.sblx ?: "")
                    }
                }
            }
            .build()
    }

    /**
     * One list instance is reused across loads: initData clears it, refills it, sorts it and hands
     * it to the adapter each time.
     */
    private val storeList: MutableList<StoreDeviceInfoNew.StoreMsgBean> by lazy { mutableListOf() }

    private lateinit var bannerView: BannerViewPager<StoreDeviceBannerBean>

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_info_layout
    }

    /**
     * Holds the parsed dcmsl count from the last successful load; it starts at 0, so the
     * order-code button only shows a toast until data has arrived.
     */
    private var activeCount = 0
    fun setActiveCount(number: Int) {
        activeCount = number
    }

    override fun initObservers() {
        val bannerAdapter = DeviceBannerAdapter()
        @Suppress("UNCHECKED_CAST")
        bannerView = bindingView.b as BannerViewPager<StoreDeviceBannerBean>
        bannerView.setRoundCorner(ScreenUtils.dpToPx(context, 5f))
        bannerView.requestLayout()
        // Pages scroll over 600 ms and advance every 5000 ms in a loop; nothing is shown until
        // create() applies this configuration.
        bannerView.setScrollDuration(600)
            .setIndicatorSlideMode(2)
            .setInterval(5000)
            .setAutoPlay(true)
            .setCanLoop(true)
            .setIndicatorView(
                DrawableIndicator(context)
                    .setIndicatorDrawable(R.drawable.bg_8fc3ff_8dp, R.drawable.bg_ff0379ff_8dp)
                    .setIndicatorGap(ScreenUtils.dpToPx(context, 5f))
            )
            .setLifecycleRegistry(lifecycle)
            .setIndicatorVisibility(View.VISIBLE)
            .setAdapter(bannerAdapter)
            .setOnPageClickListener { view, position ->
                onBannerClick(view, position)
            }
            .create()
        bindingView.g.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        bindingView.g.adapter = adapter
    }

    private fun onBannerClick(view: View, position: Int) {
        // position indexes the list last passed to refreshData, and that item's bbsbtzlj link is
        // handed to RouterUtils for navigation.
        val des = bannerView.data[position].bbsbtzlj
        RouterUtils.navigateToLink(context, des)
    }

    override fun initView() {
        RxViews.bindClick(bindingView.h, this) { openSkmList() }
        RxViews.bindClick(bindingView.i, this) { openDeviceCenter() }
        RxViews.bindClick(bindingView.c, this) { openOrderCode() }
    }

    private fun openSkmList() {
        startActivity(Intent(context, ShanShanSkmListActivity::class.java))
    }

    private fun openDeviceCenter() {
        try {
            // The cast fails when the host is not DeviceCenterActivity; the exception is
            // swallowed, so the tap then does nothing.
            val center = requireActivity() as DeviceCenterActivity
            center.selectFlowTab()
        } catch (e: Exception) {
        }
    }

    private fun openOrderCode() {
        // activeCount is set from dcmsl in initData, so this gate reflects the most recent
        // successful response.
        if (activeCount > 0) {
            startActivity(Intent(context, DeviceOrderCodeActivity::class.java))
        } else {
            ToastUtils.showToast("您还没有激活点餐码")
        }
    }

    public override fun initData() {
        super.initData()
        // Runs in lifecycleScope, so the request is cancelled when the lifecycle is destroyed.
        lifecycleScope.launch {
            // cxlx "4" is added to the common request map for this call.
            val req = BaseReq.getBaseReqMap().apply {
                set("cxlx", "4")
            }
            NetClient.request<CommonResp<StoreDeviceInfoNew?>>(
                "/msvr-lz/0212230104000001",
                req,
                object : TypeToken<CommonResp<StoreDeviceInfoNew?>>() {}.type,
                false,
                null
            )?.takeIf {
                // Only state "0" counts as success; a null response or any other state falls
                // through to the branch below.
                it.state == "0"
            }?.also { resp ->
                resp.result?.apply {
                    var isHaveTips = false
                    var tipsStr = ""
                    storeList.clear()
                    dataList.forEach { nd ->
                        if (nd.sblx == "SY" || nd.sblx == "SSMH" || nd.sblx == "PR" || nd.sblx == "ZNZD") {
                            // Only "SY", "SSMH", "PR" and "ZNZD" devices with a count above zero
                            // reach the grid; "SSYX" items are never added, and a non-numeric sbsl
                            // counts as zero.
                            if (nd.sbsl.toIntOrZero() > 0) {
                                storeList.add(nd)
                                // Exhausted traffic ("2") outranks low traffic ("1"). The first
                                // exhausted device is named, and a later one switches the text to
                                // the generic message. For devices A with "1" and then B with "2",
                                // the text becomes "B流量已用完".
                                if (nd.lltxbs == "2") {
                                    //其他值：不提示；1：即将用完；2：已用完
                                    tipsStr = if (isHaveTips) {
                                        "有闪闪设备流量已用完"
                                    } else {
                                        "${nd.sbmc ?: "-"}流量已用完"
                                    }
                                    isHaveTips = true
                                } else if (nd.lltxbs == "1") {
                                    // Low-traffic text is written only while no exhausted device
                                    // has been seen. The first one is named, and a second one
                                    // switches the text to the generic low-traffic message.
                                    if (!isHaveTips) {
                                        tipsStr = if (tipsStr.isNotEmpty()) {
                                            "有闪闪设备流量即将不足"
                                        } else {
                                            "${nd.sbmc ?: "-"}流量即将不足"
                                        }
                                    }
                                }
                            }
                        }
                    }
                    bindingView.p.text = tipsStr
                    val hasTips = tipsStr.isNotEmpty()
                    // View j is shown in place of view s when there is any tip text.
                    if (hasTips) {
                        bindingView.j.visibility = View.VISIBLE
                        bindingView.s.visibility = View.GONE
                    } else {
                        bindingView.j.visibility = View.GONE
                        bindingView.s.visibility = View.VISIBLE
                    }

                    // The banner container is shown only for a non-empty list. The ?: branch runs
                    // only when the list is null or empty, because also returns the non-null list.
                    bbsblbList?.takeIf { it.isNotEmpty() }?.also {
                        bindingView.a.visibility = View.VISIBLE
                        bannerView.refreshData(bbsblbList)
                        bannerView.startLoop()
                    } ?: let {
                        bindingView.a.visibility = View.GONE
                    }

                    val b = storeList.isNotEmpty()
                    if (b) {
                        bindingView.g.visibility = View.VISIBLE
                        bindingView.f.visibility = View.GONE
                    } else {
                        bindingView.g.visibility = View.GONE
                        bindingView.f.visibility = View.VISIBLE
                    }
                    // The sort order comes from StoreMsgBean's own comparison; the list must be
                    // sorted before setNewInstance so the adapter receives it in that order.
                    storeList.sort()
                    adapter.setNewInstance(storeList)
                    // Missing counts are shown as "0", and dcmsl is parsed with toIntOrZero so a
                    // bad value disables the order-code button.
                    bindingView.q.text = "数量：${skmqsl ?: "0"}"
                    bindingView.o.text = "数量：${dcmsl ?: "0"}"
                    setActiveCount(dcmsl.toIntOrZero())
                }
            } ?: let {
                // On failure the grid and the tip text are hidden and view f is shown; the banner,
                // the counts and activeCount keep their earlier values.
                bindingView.g.visibility = View.GONE
                bindingView.p.visibility = View.GONE
                bindingView.f.visibility = View.VISIBLE
            }
        }
    }

    inner class DeviceBannerAdapter : BaseBannerAdapter<StoreDeviceBannerBean>() {
        override fun bindData(
            holder: BaseViewHolder<StoreDeviceBannerBean>,
            data: StoreDeviceBannerBean,
            position: Int,
            pageSize: Int
        ) {
            // Each page shows only the bbsbtztp image. The click target comes from the same item's
            // bbsbtzlj in onBannerClick.
            ImageLoader.loadImageWithPlaceholder(data.bbsbtztp, holder.findViewById<ImageView>(R.id.imageView))
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_device_banner
        }
    }
}
