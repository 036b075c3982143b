/*
 * A FrameLayout that shows a store's drainage entries in two lists: a four-column grid of open and
 * paused entries, and a vertical list of closed entries offered as recommendations. It starts
 * hidden, and setData makes it visible. setData merges the open and paused entries, drops repeated
 * yklgn values and sorts the result, then chooses which lists to show, the spacer height and the
 * background. Taps on either list go to the two public callbacks. findRecommendBean searches
 * whatever setData last gave the recommendation list.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DrainageBinding
import com.quaravel.lanzhi.mvp.adapter.StoreHomeDrainageAdapter
import com.quaravel.lanzhi.mvp.view.activity.DrainageCenterActivity
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.business_common.bean.drainage.StoreMineDrainageItemBean
import com.rensarix.lib_widget.utils.DensityUtils
import com.rensarix.lib_widget.utils.layoutHeight

class StoreMineDrainageView : FrameLayout {

    /**
     * Receives the tapped grid item. While it is null, grid taps do nothing; the recommendation
     * callback below works the same way.
     */
    var mItemClickCallback: ((StoreMineDrainageItemBean) -> Unit)? = null
    var mRecommendItemClickCallback: ((StoreDrainageBean) -> Unit)? = null

    private lateinit var bindingView: DrainageBinding
    /**
     * Both adapters are created on first access, which happens inside initView.
     */
    private val mAdapter by lazy { MineDrainageAdapter() }
    private val mRecommendAdapter by lazy { StoreHomeDrainageAdapter(false) }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * All three constructors end here. The binding is inflated first because bindingView is
     * lateinit and every later step uses it.
     */
    private fun initView(context: Context) {
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_store_mine_drainage, this, true
        )
        bindingView.recyclerView.layoutManager = GridLayoutManager(context, 4)
        bindingView.recyclerView.adapter = mAdapter
        bindingView.drainRecyclerView.layoutManager = LinearLayoutManager(context)
        bindingView.drainRecyclerView.adapter = mRecommendAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            val itemBean = mAdapter.getItem(position)
            mItemClickCallback?.invoke(itemBean)
        }

        mRecommendAdapter.setOnItemClickListener { _, _, position ->
            val itemBean = mRecommendAdapter.getItem(position)
            mRecommendItemClickCallback?.invoke(itemBean)
        }
        // The empty view is attached only if the adapter has none yet. It appears when the closed
        // list is empty while drainRecyclerView is visible.
        if (!mRecommendAdapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_store_drainage, null)
            val emptyTextView = emptyView.findViewById<View>(R.id.tvMoreDrainage)
            emptyTextView?.setOnClickListener {
                val stateInfo = UserSession.getPayCodeStateInfo()
                // Users whose pay code state is not L3 are routed by PayCodeNavigator instead of
                // opening the drainage center.
                if (!stateInfo.isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    DrainageCenterActivity.start(context)
                }
            }
            mRecommendAdapter.setEmptyView(emptyView)
        }

        // Stays hidden until the first setData call.
        visibility = View.GONE
    }

    /**
     * A null info counts as three empty lists, so only the recommendation list and its empty view
     * are shown.
     */
    fun setData(info: StoreMineDrainageInfo?) {
        val drainageList = info?.getFilteredOpenList() ?: ArrayList()
        val offDrainageList = info?.getFilteredPauseList() ?: ArrayList()
        val moreDrainageList = info?.getFilteredCloseList() ?: ArrayList()
        visibility = View.VISIBLE

        var shouldShowList = false
        val shouldShowRecommend: Boolean
        // The grid adapter gets a new list only in this branch. Otherwise it keeps its old items,
        // but the grid is hidden.
        if (drainageList.isNotEmpty() || offDrainageList.isNotEmpty()) {
            val itemBeanList = ArrayList<StoreMineDrainageItemBean>()
            // skip entries whose yklgn was already added
            val ygkgnSet = HashSet<String>()
            // Open entries are added before paused ones. A yklgn that appears in both lists is
            // therefore kept once, as STATE_USING.
            drainageList.forEach {
                // Sets the store-level lzjsx on each entry returned by the filter before the entry
                // is wrapped.
                it.lzjsx = info?.lzjsx ?: ""
                if (!ygkgnSet.contains(it.yklgn)) {
                    ygkgnSet.add(it.yklgn ?: "")
                    itemBeanList.add(StoreMineDrainageItemBean(it, StoreDrainageBean.STATE_USING))
                }
            }
            offDrainageList.forEach {
                it.lzjsx = info?.lzjsx ?: ""
                if (!ygkgnSet.contains(it.yklgn)) {
                    ygkgnSet.add(it.yklgn ?: "")
                    itemBeanList.add(StoreMineDrainageItemBean(it, StoreDrainageBean.STATE_PAUSE))
                }
            }

            // The final order comes from StoreMineDrainageItemBean.compareTo, not from the input
            // order.
            itemBeanList.sortWith { sb1: StoreMineDrainageItemBean, sb2: StoreMineDrainageItemBean ->
                sb1.compareTo(sb2)
            }
            mAdapter.setList(itemBeanList)
            shouldShowRecommend = true
            shouldShowList = true
        } else {
            shouldShowRecommend = false
        }

        // Examples: two open and three closed entries show both lists with a 0dp spacer. Two open
        // and no closed entries show only the grid, with 15dp. No open or paused entries show only
        // the recommendation list, with 3dp, even when it is empty.
        if (shouldShowRecommend && moreDrainageList.isNotEmpty()) {
            bindingView.recyclerView.visibility = View.VISIBLE
            bindingView.drainRecyclerView.visibility = View.VISIBLE
            bindingView.drainageBackground.setBackgroundResource(R.drawable.ic_store_home_drainage_bg)
            bindingView.centerSpace.layoutHeight(DensityUtils.dp2px(context, 0f))
        } else if (shouldShowList) {
            bindingView.recyclerView.visibility = View.VISIBLE
            bindingView.drainRecyclerView.visibility = View.GONE
            bindingView.centerSpace.layoutHeight(DensityUtils.dp2px(context, 15f))
            bindingView.drainageBackground.setBackgroundResource(R.drawable.ic_store_home_drainage_bg)
        } else {
            bindingView.recyclerView.visibility = View.GONE
            bindingView.drainRecyclerView.visibility = View.VISIBLE
            bindingView.centerSpace.layoutHeight(DensityUtils.dp2px(context, 3f))
            // Both branches currently set the same background, whatever the list size.
            if (moreDrainageList.size <= 2) {
                bindingView.drainageBackground.setBackgroundResource(R.drawable.ic_store_home_drainage_bg)
            } else {
                bindingView.drainageBackground.setBackgroundResource(R.drawable.ic_store_home_drainage_bg)
            }
        }
        // Runs in every branch, including when drainRecyclerView is hidden, so findRecommendBean
        // always sees the latest closed list.
        mRecommendAdapter.setList(moreDrainageList)
    }

    /**
     * Scans the recommendation data in order and returns the first entry whose yklgn equals the
     * argument, or null if none does.
     */
    fun findRecommendBean(yklgn: String): StoreDrainageBean? {
        mRecommendAdapter.data.forEach {
            if (TextUtils.equals(it.yklgn, yklgn)) {
                return it
            }
        }
        return null;
    }


    /**
     * Binds each grid cell's image, name and coupon tag from the wrapped item.
     */
    private inner class MineDrainageAdapter :
        BaseQuickAdapter<StoreMineDrainageItemBean, BaseViewHolder>(R.layout.item_store_mine_drainage) {
        override fun convert(holder: BaseViewHolder, item: StoreMineDrainageItemBean) {
            convertItem(holder, item)
        }

        protected fun convertItem(holder: BaseViewHolder, item: StoreMineDrainageItemBean) {
            holder.setImageResource(R.id.ivDrainageImage, item.getMineDrainageImageRes())
            holder.setText(R.id.tvDrainageText, item.getDrainageName())
            // The coupon tag appears only when the item is open and isCouponLess() is true.
            holder.setVisible(R.id.tvTagCouponLess, item.isOpen && item.isCouponLess())
        }
    }


}
