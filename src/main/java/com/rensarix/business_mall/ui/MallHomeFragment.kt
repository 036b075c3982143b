/*
 * Builds the mall home screen. It has a display block, configured in initView and shown or hidden
 * through the activity-scoped view model, and a tabbed pager of product categories loaded in
 * initData. Each fetched category becomes a MallListPageView in pages, and that one list backs the
 * pager adapter, the navigator's tab count and the titles CategoryTitleView reads by position.
 * pageIndex follows the selected page and keys sortTypes. The sort dialog edits a draft code that,
 * once confirmed, is stored for that page and pushed into it by refreshSortFilter.
 */
package com.rensarix.business_mall.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.adapter.AdapterTile
import com.quaravel.libs.common.adapter.ItemPagerAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_mall.R
import com.rensarix.business_mall.api.MallNetwork
import com.rensarix.business_mall.bean.MallGoodCategoryBean
import com.rensarix.business_mall.databinding.MallHomeBaseBinding
import com.rensarix.business_mall.ui.view.MallListPageView
import com.rensarix.displayblock.bean.DisplayBlockBean
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

open class MallHomeFragment : BaseFragment<MallViewModel, MallHomeBaseBinding>() {

    /**
     * Created in setupPages, so it stays null until the categories have loaded.
     */
    private var pagerAdapter: ItemPagerAdapter? = null
    /**
     * Index of the visible page, starting at 0. It is used as the key into both pages and
     * sortTypes.
     */
    private var pageIndex: Int = 0
    fun setPageIndex(index: Int) {
        this.pageIndex = index
    }

    override fun getLayoutId(): Int = R.layout.fragment_mall_home

    override fun initView() {
        setToolbarTitle("蓝知商城")
        view?.findViewById<View>(R.id.navi_line)?.visibility = View.GONE
        // The area string "4" is the same one initData passes to loadDisplayBlock.
        bindingView.displayBlockView.setArea("4")
        bindingView.displayBlockView.setViewLimit(8)
        bindingView.displayBlockView.setRoundRadius(6f)
        bindingView.displayBlockView.refresh()
    }

    override fun initViewModel() {
        // The view model is scoped to the host activity, so this instance is shared with anything
        // else that asks the same activity for it. This needs the fragment to be attached.
        val viewModel = ViewModelProvider(requireActivity()).get(MallViewModel::class.java)
        this.viewModel = viewModel
    }

    override fun initListener() {
        // The lookup uses the fragment's view with safe calls, so nothing is bound if the view or
        // the img_back view is absent.
        view?.findViewById<ImageView>(R.id.img_back)?.let {
            RxViews.bindClick(it, 1000L, activity, object : ClickListener {
                override fun handleClick() {
                    activity?.finish()
                }
            })
        }
        RxViews.bindClick(bindingView.sortButton, this) {
            showSortDialog()
        }

        // Keeps pageIndex in step with swipes and tab taps, so the sort dialog and
        // refreshSortFilter act on the page being shown.
        bindingView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setPageIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // A non-null value shows and refreshes the block; null hides it.
        viewModel.getDisplayBlock().observe(this) { displayBlockBean ->
            updateBlockVisibility(displayBlockBean)
        }
    }

    private  fun updateBlockVisibility(displayBlockBean: DisplayBlockBean?) {
        if (displayBlockBean != null) {
            bindingView.displayBlockView.visibility = View.VISIBLE
            bindingView.displayBlockView.refresh()
        } else {
            bindingView.displayBlockView.visibility = View.GONE
        }
    }

    /**
     * Casts the current page to MallListPageView, applies its stored sort code (an empty string
     * when none was chosen) and reloads with true. Any exception is caught and dropped, such as an
     * index with no page yet. In that case the call does nothing.
     */
    fun refreshSortFilter() {
        try {
            (pages[pageIndex] as MallListPageView).run {
                setSortType(sortTypes[pageIndex] ?: "")
                loadData(true)
            }

        }catch (e:Exception){
        }

    }


    /**
     * The display block request starts first. The category fetch then runs in lifecycleScope,
     * where a thrown exception goes to handleException and is treated like a null result, giving
     * an empty list.
     */
    override fun initData() {
        viewModel.loadDisplayBlock("4")
        lifecycleScope.launch {
            val list = try {
                MallNetwork.getGoodCategories()
            } catch (e: Exception) {
                handleException(e)
                null
            } ?: ArrayList()

            // A non-empty list shows the pager and tab bar. An empty one hides both and shows
            // emptyView instead.
            if (list.size > 0){
                bindingView.viewPager.visibility = View.VISIBLE
                bindingView.tabBar.visibility = View.VISIBLE
                bindingView.emptyView.visibility = View.GONE
            }else{
                bindingView.viewPager.visibility = View.GONE
                bindingView.tabBar.visibility = View.GONE
                bindingView.emptyView.visibility = View.VISIBLE
            }
            //商城列表宫格页面
            val plid = arguments?.getString(MallActivity.plid)

            // plid comes from the fragment arguments under MallActivity.plid and may be null.
            // setupPages uses it only to choose the starting tab.
            setupPages(list, plid)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, and the display block is refreshed each time too.
        AnalysisLogger.trackEvent("015", "0001")
        bindingView.displayBlockView.refresh()
    }

    override fun onPause() {
        super.onPause()
        // The desc is "f=" plus the activity intent's "source" extra. It falls back to "1" when
        // the activity, intent or extra is missing.
        AnalysisLogger.trackEventWithDesc(
            "015",
            "0001",
            "f=${
                activity?.intent?.getStringExtra("source") ?: "1"
            }"
        )
    }

    /**
     * 宫格模块，要初始化哪个展示出来
     */
    val pages = ArrayList<AdapterTile>()
    /**
     * Sort code per page index. A missing key is read as an empty string, meaning no sort
     * selected.
     */
    private var sortTypes = mutableMapOf<Int, String>()
    private fun setupPages(dataList: List<MallGoodCategoryBean>, plid: String?) {
        // The coroutine can finish after the fragment is detached, and requireContext below would
        // throw then.
        if (!isAdded) return
        var show_flag = 0
        for ((index, item) in dataList.withIndex()) {
            pages.add(MallListPageView(requireContext(), item, this))
            // This is a substring test, and the last match wins. For example, cateIds "1", "12",
            // "3" with plid "12": index 0 matches, then index 1 matches, so show_flag = 1.
            if (!plid.isNullOrEmpty() && item.cateId?.let { plid.contains(it) } == true){
                show_flag = index
            }
        }

        // The adapter, getCount and CategoryTitleView all read this same pages list, so it must be
        // filled before they are set up.
        pagerAdapter = ItemPagerAdapter(pages)
        bindingView.viewPager.adapter = pagerAdapter
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = pages.size
            override fun getTitleView(context: Context, position: Int): IPagerTitleView? {
                return CategoryTitleView(context, this@MallHomeFragment).apply {
                    textSize = 14f
                    normalColor = Color.parseColor("#989BA3")
                    selectedColor = Color.parseColor("#0F1E34")
                    // Tapping a title moves the pager to that position with smooth scrolling. The
                    // page change listener then updates pageIndex.
                    setOnClickListener {
                        bindingView.viewPager.setCurrentItem(position, true)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // In MODE_EXACTLY the line has a fixed width of 44dp, a height of 2.5dp and 1.5dp
                // corners, each converted to pixels.
                return LinePagerIndicator(context).apply {
                    setColors(Color.parseColor("#0F1E34"))
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = ScreenUtils.dpToPx(context, 2.5f).toFloat()
                    lineWidth = ScreenUtils.dpToPx(context, 44f).toFloat()
                    roundRadius = ScreenUtils.dpToPx(context, 1.5f).toFloat()
                }
            }
        }
        // This is true only for fewer than four pages: 3 pages gives true, 4 gives false.
        navigator.isAdjustMode = pages.size < 4
        bindingView.magicIndicator.navigator = navigator
        // Links the pager to the indicator so that scrolling and selection move the tabs.
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
        /** 跳转到指定tab */
        if (show_flag > 0 && show_flag < navigator.adapter.count){
            // Runs only for show_flag from 1 to count-1, since page 0 is already shown by default.
            bindingView.viewPager.setCurrentItem(show_flag)
        }
    }

    /**
     * The draft code starts from this page's stored value. Option taps only change the draft and
     * repaint; only tv_sure saves it. Closing the dialog or tapping reset never writes to
     * sortTypes.
     */
    private fun showSortDialog() {
        val btSheetDialog = BottomSheetDialog(requireContext())
        val sortView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_mall_px_layout, null)
        btSheetDialog.setContentView(sortView)
        var originPxType = sortTypes[pageIndex] ?: ""
        val tv1 = sortView.findViewById<TextView>(R.id.tv_px_1)
        val tv2 = sortView.findViewById<TextView>(R.id.tv_px_2)
        val tv3 = sortView.findViewById<TextView>(R.id.tv_px_3)

        applySortStyle(originPxType, tv1, tv2, tv3)

        tv1.setOnClickListener {
            // Tapping the option already chosen clears the draft, and any other tap selects that
            // option. For example, draft "1" then tv1 gives ""; draft "1" then tv2 gives "2".
            originPxType = if (originPxType == "1") "" else "1"
            applySortStyle(originPxType, tv1, tv2, tv3)
        }

        tv2.setOnClickListener {
            originPxType = if (originPxType == "2") "" else "2"
            applySortStyle(originPxType, tv1, tv2, tv3)
        }

        tv3.setOnClickListener {
            originPxType = if (originPxType == "0") "" else "0"
            applySortStyle(originPxType, tv1, tv2, tv3)
        }


        sortView.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The draft is stored before refreshSortFilter, because that method reads
            // sortTypes[pageIndex].
            sortTypes[pageIndex] = originPxType
            btSheetDialog.dismiss()
            refreshSortFilter()
            btSheetDialog.dismiss()

        }

        sortView.findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            originPxType = ""
            applySortStyle(originPxType, tv1, tv2, tv3)
        }

        sortView.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            btSheetDialog.dismiss()
        }

        btSheetDialog.show()
    }

    /**
     * Highlights the view for the code ("1" → tv1, "2" → tv2, "0" → tv3) and resets the other two.
     * Any other code, including "", leaves all three unhighlighted.
     */
    fun applySortStyle(
        originPxType: String,
        tv1: TextView,
        tv2: TextView,
        tv3: TextView
    ) {
        when (originPxType) {
            "1" -> {
                tv1.setBackgroundResource(R.drawable.bg_chek_blue)
                tv1.setTextColor(Color.parseColor("#1882FB"))
                tv2.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv2.setTextColor(Color.parseColor("#46505F"))
                tv3.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv3.setTextColor(Color.parseColor("#46505F"))
            }
            "2" -> {
                tv1.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv1.setTextColor(Color.parseColor("#46505F"))
                tv2.setBackgroundResource(R.drawable.bg_chek_blue)
                tv2.setTextColor(Color.parseColor("#1882FB"))
                tv3.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv3.setTextColor(Color.parseColor("#46505F"))
            }
            "0" -> {
                tv1.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv1.setTextColor(Color.parseColor("#46505F"))
                tv2.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv2.setTextColor(Color.parseColor("#46505F"))
                tv3.setBackgroundResource(R.drawable.bg_chek_blue)
                tv3.setTextColor(Color.parseColor("#1882FB"))
            }
            else -> {
                tv1.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv1.setTextColor(Color.parseColor("#46505F"))
                tv2.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv2.setTextColor(Color.parseColor("#46505F"))
                tv3.setBackgroundResource(R.drawable.bg_nor_k_2dp)
                tv3.setTextColor(Color.parseColor("#46505F"))
            }
        }
    }

    /**
     * Cache of views looked up by id from the current view hierarchy. It is kept in insertion
     * order.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        // A null lookup is not stored, so a later call tries findViewById again.
        if (view == null) {
            view = this.view?.findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that views from the destroyed hierarchy are never returned once the view
        // is recreated.
        clearViewCache()
    }
}
