/*
 * Shows one category's goods as a paged list with load-more, fetching from MallNetwork in a
 * coroutine scope supplied by the caller. show starts a first load only while the adapter is
 * empty, and reaching the list end calls onLoadMore, which requests the page held in pageIndex.
 * loadData advances pageIndex and keeps load-more on only after a full page arrives. Tapping an
 * item opens a web view for that good, and MallAdapter decides which price rows each item shows.
 */
package com.rensarix.business_mall.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.adapter.AdapterTile
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_mall.R
import com.rensarix.business_mall.api.MallNetwork
import com.rensarix.business_mall.bean.MallGoodBean
import com.rensarix.business_mall.bean.MallGoodCategoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MallListPageView(context: Context, private val category: MallGoodCategoryBean, private val scope: CoroutineScope) : FrameLayout( context),
    AdapterTile {
    private lateinit var  recyclerView:RecyclerView
    /**
     * Next page to request, starting at 1; loadData increments it after each full page.
     */
    private var pageIndex = 1
    private var pageSize = 10
    private val mallAdapter:BaseQuickAdapter<MallGoodBean, BaseViewHolder> by lazy { MallAdapter() }
    /**
     * Sort value sent as the first argument to getMallGoods; setSortType turns null into "0", and
     * a change applies to the next load only, not to rows already shown.
     */
    var cxlx = "0"

    fun setSortType(sortType:String?) {
      this.cxlx = sortType?:"0"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mall_list_page, this)
        val mainLayout = findViewById<RelativeLayout>(R.id.main_layout)

          recyclerView = findViewById(R.id.mallDataList)



        mallAdapter.setOnItemClickListener(this::onItemClick)
        mallAdapter.loadMoreModule.setOnLoadMoreListener(this::onLoadMore)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = mallAdapter
    }
    override fun getView() = this


    /**
     * Loading only when no rows exist lets a page that is shown again keep its rows instead of
     * refetching.
     */
    override fun show() {
        if (mallAdapter.data.isEmpty()) {
            pageIndex = 1
            loadData(true)
        }
    }

    /**
     * With reset, page 1 is requested and the rows are replaced; otherwise pageIndex is requested
     * and rows are appended. Starting from show with pageSize 10, page 1 returning 10 items sets
     * pageIndex to 2 and keeps load-more on; page 2 returning 4 items leaves pageIndex at 2 and
     * turns load-more off.
     */
    fun loadData(reset:Boolean) {
        val pn = if (reset) {
            1
        } else {
             pageIndex
        }
        // A missing cateId is requested as "00".
        val cateId = category.cateId ?: "00"
        scope.launch {
            var dataList:List<MallGoodBean>? = null
            try {
                dataList = MallNetwork.getMallGoods(cxlx, cateId, pn, pageSize)
            } catch (e: Exception) {
                e.handleException()
            }
            var enableLoadMore = false
            dataList?.let {
                if (reset) {
                    mallAdapter.data.clear()
                }
                mallAdapter.addData(it)
                if (it.size >= pageSize) {
                    pageIndex++
                    enableLoadMore = true
                }
            }
            // These run after every attempt, failed or not, so the load-more footer leaves its
            // loading state each time.
            mallAdapter.loadMoreModule.loadMoreComplete()
            mallAdapter.loadMoreModule.isEnableLoadMore = enableLoadMore
        }
    }

    override fun hide() {
    }

    /**
     * A category whose cateId starts with the fixed id gets a star before its name in the tile; a
     * null cateId gives the plain name.
     */
    override fun getTile() = if (category.cateId?.startsWith("dc4d28deeb1c11ed975f000c29c61943") == true) "★${category.cateName}" else category.cateName

    /**
     * position indexes mallAdapter's data, and the good's id builds the url handed to the web view
     * route.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val good = mallAdapter.getItem(position)


        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
            .withString("url", LjcUrlHelper.getGoodsUrl(good.id))
            .navigation()
    }

    private fun onLoadMore() {
        loadData(false)
    }

    inner class MallAdapter : BaseQuickAdapter<MallGoodBean, BaseViewHolder>(R.layout.item_mall_home_good), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MallGoodBean) {
            bindGoodItem(holder, item)
        }

        protected fun bindGoodItem(holder: BaseViewHolder, item: MallGoodBean) {
            ImageLoader.loadRoundedImage(
                item.photoUrl,
                holder.getView(R.id.imageView),
                R.drawable.common_shape_gray_round4
            )
            holder.setText(R.id.nameText, item.goodsName ?: "")
            // A positive VIP price becomes the main amount, with the regular price shown in nor
            // beside the VIP mark and the sale-price row hidden; prices that are empty or
            // unparsable count as zero through toFloatOrZero. Otherwise the regular price is the
            // amount, and the sale-price row appears only when goodsSalePrice is positive.
            if (item.goodsVipPrice.toFloatOrZero() > 0) {
                holder.setText(R.id.amountText, "¥${AmountFormatter.formatDoubleString(item.goodsVipPrice)}")
                holder.setText(R.id.nor, "¥${AmountFormatter.formatDoubleString(item.goodsPrice)}")
                holder.setGone(R.id.nor, false)
                holder.setGone(R.id.vip_log, false)
                holder.setGone(R.id.scj_layout, true)
            } else {
                holder.setText(R.id.amountText, "¥${AmountFormatter.formatDoubleString(item.goodsPrice)}")
                holder.setGone(R.id.nor, true)
                holder.setGone(R.id.vip_log, true)
                if (item.goodsSalePrice.toFloatOrZero() > 0) {
                    holder.setGone(R.id.scj_layout, false)
                    holder.setText(R.id.tv_scj, "¥${AmountFormatter.formatDoubleString(item.goodsSalePrice)}")
                } else {
                    holder.setGone(R.id.scj_layout, true)
                }
            }
            // Comma-separated tags are shown separated by spaces, so "new,hot" becomes "new hot".
            holder.setText(R.id.labelText, item.tags?.replace(",", " "))
        }
    }

    /**
     * Binds the same image, name and VIP or regular price rows as MallAdapter, without the
     * sale-price row or tags.
     */
    inner class TwoMallAdapter protected constructor() : BaseQuickAdapter<MallGoodBean, BaseViewHolder>(0), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MallGoodBean) {
            bindGoodItem(holder, item)
        }
        protected fun bindGoodItem(holder: BaseViewHolder, item: MallGoodBean) {
            ImageLoader.loadRoundedImage(
                item.photoUrl,
                holder.getView(R.id.imageView),
                R.drawable.common_shape_gray_round4
            )
            holder.setText(R.id.nameText, item.goodsName?:"")
            if (item.goodsVipPrice.toFloatOrZero() > 0) {
                holder.setText(R.id.amountText, "¥${AmountFormatter.formatDoubleString(item.goodsVipPrice)}")
                holder.setText(R.id.nor, "¥${AmountFormatter.formatDoubleString(item.goodsPrice)}")
                holder.setGone(R.id.nor, false)
                holder.setGone(R.id.vip_log, false)
            } else {
                holder.setText(R.id.amountText, "¥${AmountFormatter.formatDoubleString(item.goodsPrice)}")
                holder.setGone(R.id.nor, true)
                holder.setGone(R.id.vip_log, true)
            }
        }

    }
}
