/*
 * Shows a store's devices as a list, with an optional image banner above it. initData sends the
 * fragment's "mode" argument as "cxlx" to one endpoint and filters the returned dataList into the
 * shared items list. From the same response it also fills the banner from bbsblbList.
 * initObservers must run before that response arrives, because it attaches the adapter to items
 * and assigns the lateinit bannerView that initData and onBannerClick both read. Tapping a row
 * opens a screen chosen by the item's sblx, and tapping a banner page follows that page's link
 * through RouterUtils.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import com.rensarix.common_network.CommonResp
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BannerRecyclerBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceBannerBean
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceInfoNew
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceInfoNew.StoreMsgBean
import com.quaravel.lanzhi.mvp.view.activity.DeviceListActivity
import com.quaravel.lanzhi.mvp.view.activity.DeviceOrderCodeActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanFakeActivity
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
import com.rensarix.common_network.NetClient
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlinx.coroutines.launch

class DeviceListFragment : BaseFragment<BaseViewModel2, BannerRecyclerBaseBinding>() {
    companion object {
        /**
         * Exposes the private key so callers can put the mode into this fragment's arguments
         * bundle under the same name.
         */
        fun getModeKey() = MODE_KEY
        private const val MODE_KEY = "mode"
    }

    /**
     * Read once, on first use. It is an empty string when there is no arguments bundle or no value
     * under the key. Only "2" changes the filtering in initData.
     */
    private val mode: String by lazy {
        arguments?.getString(getModeKey()) ?: ""
    }
    private val adapter: KotlinAdapter<StoreMsgBean> by lazy {
        // The icon and fallback name are chosen by exact sblx. Any other sblx shows no icon and
        // the raw sbmc.
        KotlinAdapter.KotlinAdapterBuilder<StoreMsgBean>(R.layout.item_store_device)
            .setItemBinder { holder, item ->
                var iconName = item.sbmc.orEmpty()
                when (item.sblx) {
                    "PR" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_ssdyj_default)
                        iconName = iconName.ifEmpty { "闪闪云打印机" }
                    }

                    "SY" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_cashier_default)
                        iconName = iconName.ifEmpty { "闪闪收银机" }
                    }

                    "DCM" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.icon_device_order)
                        iconName = iconName.ifEmpty { "点餐码" }
                    }

                    "EWM" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.icon_device_code)
                        iconName = iconName.ifEmpty { "收款码" }
                    }

                    "SSMH" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_ssmh_default)
                        iconName = iconName.ifEmpty { "闪闪魔盒" }
                    }

                    "SSYX" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_ssyx_default)
                        iconName = iconName.ifEmpty { "闪闪音箱" }
                    }

                    "ZNZD" -> {
                        // Only an sqbp of exactly "N" takes this branch, which loads the remote
                        // sbtp image with the small default as its resource. Any other sqbp,
                        // including null, uses the speaker drawable.
                        if (item.sqbp == "N") {
                            ImageLoader.loadImageWithResource(
                                item.sbtp,
                                holder.getView(R.id.iconImg),
                                R.drawable.ic_device_ss_default_small
                            )
                            iconName = iconName.ifEmpty { "播报设备" }
                        } else {
                            holder.setImageResource(
                                R.id.iconImg,
                                R.drawable.ic_device_speaker_default
                            )
                            iconName = iconName.ifEmpty { "闪闪智能终端" }
                        }

                    }

                    else -> {
                        // Rows are recycled, so clearing the drawable stops a reused row from
                        // keeping the previous item's icon.
                        holder.getView<ImageView>(R.id.iconImg).setImageDrawable(null)
                    }

                }
                holder.setText(R.id.nameText, iconName)
                // This is a substring test, unlike the exact match in the when above. So any sblx
                // containing "ZNZD" shows its sbbm as an ID, and every other row shows its sbsl as
                // a quantity.
                if (item.sblx.orEmpty().contains("ZNZD")) {
                    holder.setText(R.id.tipText, "设备ID：${item.sbbm}")
                } else {
                    holder.setText(R.id.tipText, "数量：${item.sbsl}")
                }
            }
            .setItemClickWithPosition { item, _ ->
                when (item.sblx) {
                    "PR", "SY", "SSMH" ->
                        DeviceListActivity.Launcher.start(requireContext(), item.sblx.orEmpty())

                    "DCM" -> {
                        startActivity(
                            Intent(
                                context,
                                DeviceOrderCodeActivity::class.java
                            )
                        )
                    }

                    "EWM" -> {
                        startActivity(
                            Intent(
                                context,
                                ShanShanSkmListActivity::class.java
                            )
                        )
                    }

                    "ZNZD" -> {
                        // Uses the same sqbp test as the binder, passing sbbm or an empty string.
                        // SSYX and any unlisted sblx have no branch in this when, so tapping those
                        // rows does nothing.
                        if (item.sqbp == "N") {
                            ShanShanFakeActivity.Launcher.start(
                                requireContext(),
                                item.sbbm.orEmpty()
                            )
                        } else {
                            ShanShanMainActivity.Launcher.startWithSsid(
                                requireContext(),
                                item.sbbm.orEmpty()
                            )
                        }

                    }


                }
            }
            .build()
    }
    /**
     * initData clears and refills this instance rather than replacing it, so the list handed to
     * setNewInstance stays the one that gets filled.
     */
    private val items: MutableList<StoreMsgBean> by lazy { ArrayList<StoreMsgBean>() }

    override fun getLayoutId() = R.layout.fragment_store_device_list

    override fun initObservers() {
        bindingView.recyclerView.adapter = adapter
        adapter.setNewInstance(items)

        // This local shadows the adapter property. From here on, adapter means the banner adapter,
        // not the device list adapter.
        val adapter = BannerAdapter()
        // The binding's view is cast to a typed BannerViewPager so that data and refreshData work
        // with StoreDeviceBannerBean. The cast is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        bannerView = (bindingView.bannerView as BannerViewPager<StoreDeviceBannerBean>).apply {
            setRoundCorner(ScreenUtils.dpToPx(this@DeviceListFragment.context, 5f))
            requestLayout()
            setScrollDuration(600)
            setIndicatorSlideMode(2)
            setInterval(5000)
            setLifecycleRegistry(lifecycle)
            setAutoPlay(true)
            setIndicatorVisibility(View.GONE)
            setAdapter(adapter)
            setOnPageClickListener { v, position -> onBannerClick(v, position) }
            // create is called last, after the adapter, listener and every display option have
            // been set on the pager.
            create()
        }

    }

    private fun onBannerClick(v: View, position: Int) {
        // position indexes the pager's data, which refreshData in initData fills from bbsblbList.
        // The page's bbsbtzlj is handed to the router as the link.
        val bean = bannerView.data[position]
        RouterUtils.navigateToLink(context, bean.bbsbtzlj)
    }

    override fun initView() {

    }

    /**
     * Runs on the fragment's lifecycleScope. A null response or a null result leaves the list, the
     * banner and the empty view untouched.
     */
    override fun initData() {
        lifecycleScope.launch {
            val paramMap = BaseReq.getBaseReqMap().apply { put("cxlx", mode) }
            Log.e("main", "--------initData:${mode}")
            // The type token tells NetClient to parse the body as CommonResp wrapping
            // StoreDeviceInfoNew.
            NetClient.request<CommonResp<StoreDeviceInfoNew>>(
                url = "/msvr-lz/0212230104000001",
                param = paramMap,
                type = StoreDeviceTypeToken().type
            )?.let { response ->
                response.result?.let { result ->
                    items.clear()
                    // Mode "2" keeps supported devices even when their quantity is zero
                    if (mode == "2") {
                        // Keeps any item whose sblx contains one of the seven codes, whatever its
                        // quantity. For example, an "SY" item with sbsl "0" is kept in mode "2".
                        result.dataList.forEach {
                            if (it.sblx.orEmpty().contains("SY") ||
                                it.sblx.orEmpty().contains("SSMH") ||
                                it.sblx.orEmpty().contains("SSYX") ||
                                it.sblx.orEmpty().contains("PR") ||
                                it.sblx.orEmpty().contains("DCM") ||
                                it.sblx.orEmpty().contains("ZNZD") ||
                                it.sblx.orEmpty().contains("EWM")
                            ) items.add(it)
                        }
                    } else {
                        // Outside mode "2", the same seven-code test also needs sbsl.toIntOrZero()
                        // above zero. An "SY" item with sbsl "3" is kept, while one with "0" is
                        // dropped.
                        result.dataList.forEach {
                            if ((it.sblx.orEmpty().contains("SY") ||
                                        it.sblx.orEmpty().contains("SSMH") ||
                                        it.sblx.orEmpty().contains("SSYX") ||
                                        it.sblx.orEmpty().contains("PR") ||
                                        it.sblx.orEmpty().contains("DCM") ||
                                        it.sblx.orEmpty().contains("ZNZD") ||
                                        it.sblx.orEmpty().contains("EWM")) && (it.sbsl.toIntOrZero() > 0)
                            ) items.add(it)
                        }
                    }
                    // The banner is hidden when the list is null or empty. Otherwise it is shown
                    // again, since an earlier response may have hidden it, and then given the new
                    // pages.
                    if (result.bbsblbList.isNullOrEmpty()) {
                        bannerView.visibility = View.GONE
                    } else {
                        bannerView.visibility = View.VISIBLE
                        bannerView.refreshData(result.bbsblbList)
                    }
                    // The empty layout is attached only once, after the first response. So no
                    // empty message appears before data has arrived.
                    if (!adapter.hasEmptyView()) {
                        adapter.setEmptyView(R.layout.empty_layout_device_list)
                    }
                    // A full refresh is used because items was cleared and rebuilt as a whole
                    // rather than changed row by row.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Assigned in initObservers. Reading it earlier, from initData or onBannerClick, would throw
     * because it is lateinit.
     */
    private lateinit var bannerView: BannerViewPager<StoreDeviceBannerBean>


    /**
     * Each banner page inflates item_device_banner and loads the bean's bbsbtztp into its
     * imageView with a placeholder.
     */
    inner class BannerAdapter : BaseBannerAdapter<StoreDeviceBannerBean>() {
        override fun bindData(
            holder: BaseViewHolder<StoreDeviceBannerBean>,
            data: StoreDeviceBannerBean,
            position: Int,
            pageSize: Int
        ) {
            val bannerImg = holder.findViewById<ImageView>(R.id.imageView)
            ImageLoader.loadImageWithPlaceholder(data.bbsbtztp, bannerImg)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_device_banner
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
