/*
 * Shows a store's member cards in one of three layouts picked by list size: an empty prompt that
 * opens card creation, one card view, or a stacked ViewPager of card item views with an indicator.
 * Every constructor inflates the binding and wires the pager, transformer and click handlers, so
 * setData can then be called any number of times. setData swaps visibilities, updates the count
 * text and reports the first card to mListener, and later page changes report the newly selected
 * card. Edit requests from either card view open the edit screen with the current card list and
 * mMaxCzLimit.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.adapter.AdapterTile
import com.quaravel.lanzhi.databinding.CardPagerBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.view.activity.CreateMemberCardActivity
import com.quaravel.lanzhi.mvp.view.activity.EditMemberCardActivity
import com.quaravel.lanzhi.mvp.widget.pager.StackPageTransformer
import com.quaravel.libs.common.adapter.ItemPagerAdapter
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.utils.ScreenUtils

/**
 * 会员卡面板视图，支持显示会员卡列表、空状态和多卡展示。
 */
class MemberCardPanelView : FrameLayout {
    /**
     * Assigned in setupViews, which each constructor calls, so every later method can rely on it
     * being set.
     */
    private lateinit var bindingView: CardPagerBinding

    /** 有效卡列表 */
    var mValidCardList: List<StoreMemberCardBean>? = null

    /** 卡选择监听 */
    var mListener: OnCardSelectedListener? = null

    /** 页面变换器 */
    private lateinit var mTransfrom: StackPageTransformer

    /** 最大充值限额 */
    var mMaxCzLimit = "5000"

    // ==================== 构造函数 ====================

    /**
     * 构造函数。
     * @param context 上下文
     */
    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        setupViews(context)
    }

    constructor(context: Context, set: AttributeSet?, i1: Int) : super(
        context,
        set,
        i1
    ) {
        setupViews(context)
    }

    // ==================== 初始化 ====================

    /**
     * 初始化视图配置（页面指示器、变换器、空状态点击事件等）。
     * @param context 上下文
     */
    private fun setupViews(context: Context) {
        // Inflates with attachToRoot set to true, so the layout becomes this FrameLayout's child.
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_member_card_panel_layout,
            this, true
        )
        // Keeps three pages alive on each side of the current one, matching the visible count
        // given to the transformer below.
        bindingView.viewPagerCardList.offscreenPageLimit = 3
        bindingView.viewPagerCardList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // No list means no notice. A position outside the list is ignored rather than
                // indexing past its end.
                val cards = mValidCardList ?: return
                if (position in cards.indices) {
                    mListener?.onCardSelected(cards[position])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mTransfrom = StackPageTransformer()
        mTransfrom.setVisibleCount(3)
        mTransfrom.setPageGap(ScreenUtils.dpToPx(context, 30f))
        // With reverse drawing order, pages are drawn from last to first, so lower-index pages end
        // up on top of later ones.
        bindingView.viewPagerCardList.setPageTransformer(true, mTransfrom)

        // This handler only matters while the empty layout is visible, which setData shows for an
        // empty list.
        bindingView.emptyLayout.setOnClickListener { onAddCardClick(context, it) }

        bindingView.cardMultitypeView.mCardEditCallback = { card ->
            EditMemberCardActivity.Launcher.start(context, card, mValidCardList, mMaxCzLimit)
        }
    }

    /**
     * 新增会员卡点击回调（仅显示空状态时）。
     * @param context 上下文
     * @param view 被点击的视图
     */
    private fun onAddCardClick(context: Context, view: View) {
        CreateMemberCardActivity.start(context)
    }

    // ==================== 公开方法 ====================

    /**
     * 设置会员卡数据，列表为空时显示空状态提示。
     * @param list 会员卡列表
     */
    fun setData(list: List<StoreMemberCardBean>) {
        this.mValidCardList = list
        if (list.isEmpty()) {
            bindingView.memberCardCountText.visibility = View.INVISIBLE
            bindingView.emptyLayout.visibility = View.VISIBLE
            bindingView.cardMultitypeView.visibility = View.GONE
            bindingView.viewPagerCardList.visibility = View.GONE
            bindingView.indicator.visibility = View.GONE
            // The shop name is only written in the empty state. The non-empty branches leave it
            // unchanged.
            bindingView.shopNameText.text = UserSession.getMdmc().ifEmpty("")
        } else {
            bindingView.emptyLayout.visibility = View.GONE
            bindingView.memberCardCountText.visibility = View.VISIBLE
            // For example, three cards show "（3张）".
            bindingView.memberCardCountText.text = "（${list.size}张）"

            // A single card skips the pager entirely. The pager keeps its old adapter and is
            // simply hidden.
            if (list.size == 1) {
                bindingView.cardMultitypeView.visibility = View.VISIBLE
                bindingView.viewPagerCardList.visibility = View.GONE
                bindingView.indicator.visibility = View.GONE
                bindingView.cardMultitypeView.setData(list[0])
            } else {
                bindingView.cardMultitypeView.visibility = View.GONE
                bindingView.viewPagerCardList.visibility = View.VISIBLE
                bindingView.indicator.visibility = View.VISIBLE
                // Builds fresh item views on every call. The new adapter replaces any earlier one,
                // so no views are reused between calls.
                val viewList: MutableList<AdapterTile> = ArrayList()
                for (card in list) {
                    val cardView = MemberCardItemView(context)
                    cardView.mCardEditCallback = { cardData ->
                        EditMemberCardActivity.Launcher.start(
                            context,
                            cardData,
                            mValidCardList,
                            mMaxCzLimit
                        )
                    }
                    cardView.setData(card)
                    viewList.add(cardView)
                }
                val adapter = ItemPagerAdapter(viewList)
                bindingView.viewPagerCardList.adapter = adapter
                // The indicator is bound only after the adapter is set, so it sees the new page
                // count.
                bindingView.indicator.setupViewPager(bindingView.viewPagerCardList)
            }
            // Reports the first card directly, so the listener learns the initial selection in
            // both the single-card and pager layouts.
            mListener?.onCardSelected(list[0])
        }
    }

    /**
     * 判断是否有会员卡。
     */
    fun hasCards(): Boolean = !mValidCardList.isNullOrEmpty()

    /**
     * 获取当前选中的会员卡，无卡或位置越界时返回null。
     */
    fun getCurrentCard(): StoreMemberCardBean? {
        // Single-card mode uses index 0, as the hidden pager may hold a stale index. An index
        // past the list end returns null rather than throwing.
        val cards = mValidCardList ?: return null
        val idx = if (cards.size == 1) 0 else bindingView.viewPagerCardList.currentItem
        return if (idx in cards.indices) cards[idx] else null
    }

    // ==================== 接口定义 ====================

    /**
     * 卡选择监听接口。
     */
    interface OnCardSelectedListener {
        /**
         * Called by setData with the first card, and by the pager on each page selection that
         * falls inside the list.
         */
        fun onCardSelected(card: StoreMemberCardBean)
    }
}
