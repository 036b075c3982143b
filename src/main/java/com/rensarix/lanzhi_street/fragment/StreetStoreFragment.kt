/*
 * Shows a paged list of street stores for one lzjid and flid pair, loaded through
 * LanzhiStreetNetWork into a RecyclerView. initData requests the first page, and the load-more
 * listener requests each later page, adding to the stores list the adapter displays. The first
 * response's cxsj and zys set the refresh timestamp and the page count used by later requests.
 * Tapping a store opens a link or StreetGetNewActivity, depending on its bdbs flag.
 */
package com.rensarix.lanzhi_street.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.base.BaseFragment
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.activity.StreetGetNewActivity
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork
import com.rensarix.lanzhi_street.data.bean.StreetStoreBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class StreetStoreFragment : BaseFragment<BasePresenter>() {

    companion object {

        private val lzjidKey = "lzjid"

        private val flidKey = "flid"

        /**
         * Both ids travel in the arguments bundle under the keys below; the lazy lzjid and flid
         * properties read them back and fall back to an empty string when arguments are missing.
         */
        fun newInstance(lzjid: String, flid: String): StreetStoreFragment {
            val streetStoreFragment = StreetStoreFragment()
            val bundle = Bundle()
            bundle.putString(lzjidKey, lzjid)
            bundle.putString(flidKey, flid)
            streetStoreFragment.arguments = bundle
            return streetStoreFragment
        }

        fun getFlidKey(): String = flidKey

        fun getLzjidKey(): String = lzjidKey
    }

    private val lzjid: String by lazy {
        arguments?.getString(lzjidKey, "") ?: ""
    }

    private val flid: String by lazy {
        arguments?.getString(flidKey, "") ?: ""
    }

    private val adapter by lazy {
        StoreAdapter()
    }

    /**
     * This same list instance is passed to the adapter in initViews, so fetchStores changes it in
     * place and then calls notifyDataSetChanged to redraw.
     */
    private val stores = mutableListOf<StreetStoreBean>()

    /**
     * Taken from zys on a refresh only; it stays 0 until a first page succeeds, which keeps
     * load-more off.
     */
    private var totalPages = 0

    private var lastRefreshTime = ""

    /**
     * One-based number of the next page to request, increased by one after every non-null
     * response.
     */
    private var pageNo = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_street_store
    }

    override fun initViews(rootView: View?, bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setNewInstance(stores)
        adapter.setEmptyView(R.layout.no_data_layout)
    }

    override fun initData() {
        fetchStores(true)
    }

    private fun fetchStores(refresh: Boolean) {
        lifecycleScope.launch {
            try {
                // A refresh resets the cursor, so the request asks for page 1 with an empty
                // timestamp.
                if (refresh) {
                    lastRefreshTime = ""
                    pageNo = 1
                }
                LanzhiStreetNetWork.getStreetStores(
                    lzjid,
                    flid,
                    lastRefreshTime,
                    pageNo.toString()
                )?.run {
                    if (refresh) {
                        // Only a refresh records cxsj and zys; later pages send the timestamp
                        // taken from the first page.
                        lastRefreshTime = cxsj ?: ""
                        totalPages = zys
                        stores.clear()
                    }
                    dataList?.run { stores.addAll(this) }
                    adapter.notifyDataSetChanged()
                    pageNo++
                }
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.apply {
                    finishLoadMore()
                    // With zys 3, loading page 3 moves pageNo to 4, and 3 >= 4 is false, so
                    // load-more turns off. A null response leaves pageNo unchanged, so the same
                    // page is asked for again.
                    setEnableLoadMore(totalPages >= pageNo)
                }
            } catch (e: Exception) {
                // Any failure, including one on a later page, turns load-more off for good until
                // another refresh succeeds.
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.apply {
                    finishLoadMore()
                    setEnableLoadMore(false)
                }
                handleException(e)
            }
        }
    }

    override fun initListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
                fetchStores(false)
            })

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Stores whose bdbs is "1" open the link instead of the detail screen.
            if (item.bdbs == "1") {
                RouterUtils.navigateToLink(context, "hyx://BigQuanPage")
            } else {
                StreetGetNewActivity.start(requireContext(), item)
            }
        }
    }

    inner class StoreAdapter : BaseQuickAdapter<StreetStoreBean, BaseViewHolder>(
        R.layout.item_street_store,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: StreetStoreBean) {
            holder.run {
                ImageLoader.loadImageWithResource(
                    item.txUrl,
                    getView(R.id.storeIcon),
                    R.mipmap.ic_default_icon_store
                )
                setText(R.id.nameText, item.dpmc)
                // Each tip is shown only when its flag equals "1"; null or any other value hides
                // it.
                setGone(R.id.storeTip, item.bdbs != "1")
                setGone(R.id.topTip, item.jyhyd != "1")
                setGone(R.id.kingTip, item.dkhyd != "1")
                // Joins hyfl and wzms with two spaces when both are non-empty, or shows just the
                // non-empty one; for example, an empty hyfl with wzms "B" shows "B".
                setText(
                    R.id.labelText,
                    if (item.hyfl.isNullOrEmpty()) {
                        if (item.wzms.isNullOrEmpty()) {
                            ""
                        } else {
                            item.wzms
                        }
                    } else {
                        if (item.wzms.isNullOrEmpty()) {
                            item.hyfl
                        } else {
                            "${item.hyfl}  ${item.wzms}"
                        }
                    }
                )
            }
        }
    }
}
