/*
 * Runs a cashier back-office screen: a three-page ViewPager of dish fragments under a
 * MagicIndicator tab strip whose titles carry counts, a poster carousel above it, and buttons that
 * open related screens. Each onResume reloads data through the view model: observeDishMsg fills
 * dishes, foodTypes and msgBean and rebuilds tabTitles, while observePosters fills posters,
 * posterText and posterCpIds and starts or stops the carousel timer held in disposable. One
 * NestedScrollView holds the header and the pager, and its scroll position decides whether the
 * fragments may scroll their own lists. Views are fetched through findViewCached, which stores
 * each id's view after the first lookup. An EventBus message with code 8010 reloads the posters
 * when its text matches posterText.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.adapter.PostersPagerAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.bean.PostersListInfo
import com.rensarix.lanzhi_home.presenter.ShanShanManagerPresenter
import com.rensarix.lanzhi_home.view.cashier.CashFoodFragment
import com.rensarix.lanzhi_home.view.cashier.CashOffFragment
import com.rensarix.lanzhi_home.view.cashier.OffShelfFragment
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends BaseActivity with ShanShanManagerPresenter as its presenter type; the presenter and the
 * view model are both created in initArguments, not in field initializers.
 */
class CashServerActivity : BaseActivity<ShanShanManagerPresenter>() {

    // region 成员变量

    /** 导航器，用于 ViewPager 指示器的 Tab 标题与滚动同步 */
    var navigator: CommonNavigator? = null

    /** 定时订阅 Disposable，用于管理海报轮播定时器的生命周期 */
    var disposable: Disposable? = null

    /** 当前 ViewPager 选中的页面索引，0-全部 1-已下架 2-已售罄 */
    var currentPage = 0

    /** 闪闪模块的 ViewModel，负责菜品和海报数据的加载 */
    private var viewModel: ShanShanViewModel? = null

    /** 菜品消息实体，包含菜品列表(spList)和菜品分类列表(cpflList) */
    var msgBean: DishesMsgBean? = null

    /** ViewCheck: 标记用户是否触摸过海报 ViewPager，触摸后跳过一次自动轮播 */
    var userTouched = false

    /** ViewCheck: 海报 ViewPager 的适配器，管理海报图片区域 */
    var posterAdapter: PostersPagerAdapter? = null

    /** ViewCheck: 海报指示列表适配器，标记当前选中的海报 */
    private var zsqAdapter: BaseQuickAdapter<PostersListInfo.PostersBean, BaseViewHolder>? = null

    /** ViewCheck: 海报 ViewPager 当前选中的索引 */
    var selectedPosterIndex = 0

    /** ViewCache: 视图缓存 Map，key=视图ID，value=View，避免重复 findViewById */
    private val viewCache = mutableMapOf<Int, View>()

    /** 菜品 Tab 对应的三个子 Fragment，用于 ViewPager 适配器 */
    private val fragments = listOf(CashFoodFragment(), OffShelfFragment(), CashOffFragment())

    /** 商户 ID，从 Intent 参数 spptyhid 获取，或从 UserCache 获取 */
    private var shopId = ""

    /** 从 Intent 参数 syhtktbs 获取 */
    private var categoryId = ""

    /** 从 Intent 参数 sysbktbs 获取 */
    private var storeId = ""

    /** 标记是否为首次 onResume，用于延迟调整 ViewPager 高度 */
    private var firstResume = true

    // ==================== 数据模型 ====================

    /** DataModel: 海报数据列表 */
    var posters: MutableList<PostersListInfo.PostersBean> = mutableListOf()

    /** DataModel: 菜品数据列表 */
    var dishes: ArrayList<DishesBean> = arrayListOf()

    /** DataModel: 菜品分类数据列表 */
    var foodTypes: ArrayList<FoodTypeBean> = arrayListOf()

    /** DataModel: 上一次海报 cpid + zpUrl 的拼接缓存，用于判断海报数据是否有更新 */
    var posterCpIds = ""

    /**
     * UIData: 每次海报数据更新时重置，拼接各海报的 tzcs。
     * 用于 onEvent 收到消息时，检查消息内容是否包含在其中。
     */
    var posterText = StringBuilder()

    /**
     * UIData: Tab 标题列表，如 "全部（3）"、"已下架（1）"、"已售罄（0）"。
     * 用于 MagicIndicator 的 Tab 标题。
     */
    val tabTitles = mutableListOf<String>()

    // endregion

    override fun getLayoutId(): Int = R.layout.activity_home_shanshan_cash_server

    /**
     * viewModel stays null until this runs, and every loader calls it through viewModel?., so a
     * load attempted before this point does nothing.
     */
    override fun initArguments() {
        super.initArguments()
        presenter = ShanShanManagerPresenter()
        viewModel = ViewModelProvider(this).get(ShanShanViewModel::class.java)
    }

    /**
     * === Function: 初始化UI ===
     * 入参: Intent spptyhid、syhtktbs、sysbktbs
     * 返回: Unit
     * 用途: 初始化收银后台页面 UI，包括 Tab 指示器+ViewPager、海报轮播、标题栏及各操作按钮
     */
    override fun initViews() {
        // The navigator must exist before initTabIndicator, which calls it through navigator?.;
        // with a null navigator the tab strip would get no adapter and no titles.
        navigator = CommonNavigator(this)

        setToolbarTitle("收银后台")
        // 初始化 Tab 指示器：tabTitles 赋值 → CommonNavigator → MagicIndicator + ViewPager 联动
        initTabIndicator()
        (findViewCached(R.id.viewPager) as ViewPager).offscreenPageLimit = 3
        // 绑定 ViewPager 适配器：3 个 Fragment
        (findViewCached(R.id.viewPager) as ViewPager).adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // Returns the same prebuilt instances every time, so the casts elsewhere (fragments[0]
            // as CashFoodFragment, and so on) depend on the order of the fragments list.
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // 页码变化监听：更新 currentPage，用于滚动和刷新时判断当前 Fragment
        (findViewCached(R.id.viewPager) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // currentPage is the only record of the selected tab here; onRefresh and
                // onScrollChanged both branch on it, and its start value 0 matches the pager's
                // default first page.
                currentPage = position
            }

        })
        // 收银后台右上角按钮：使用 ic_cash_server_right 图标，点击跳转到收银参数管理
        findViewById<ImageView>(R.id.img_right).apply {
            // img_right is looked up with plain findViewById rather than findViewCached, both here
            // and when its click is bound below.
            visibility = View.VISIBLE
            setImageResource(R.mipmap.ic_cash_server_right)
        }
        (findViewCached(R.id.smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(false)
        // 下拉刷新回调：根据当前 Tab 调用对应 Fragment 的 loadData
        (findViewCached(R.id.smartRefreshLayout) as SmartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Left empty because load-more is switched off on the same layout just above.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            // Reloads only the fragment on the visible tab; for example currentPage 1 casts
            // fragments[1] to OffShelfFragment and calls its loadData. Any value other than 0 or 1
            // falls to the CashOffFragment branch. This callback does not stop the spinner itself;
            // the public finishRefresh does that.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (currentPage==0){
                   val fragment =  fragments[currentPage] as CashFoodFragment
                    fragment.loadData()
                }else if (currentPage==1){
                   val fragment =  fragments[currentPage] as OffShelfFragment
                    fragment.loadData()
                }else{
                   val fragment =  fragments[currentPage] as CashOffFragment
                    fragment.loadData()
                }
            }

        })

        // 初始化顶部海报轮播 ViewPager（适配器+点击/触摸/翻页监听）
        initTopViewPager()

        // fg_tv：点击无操作
        RxViews.bindClick(findViewById(R.id.fg_tv), this) {
        }
        // 收银参数按钮：点击跳转到收银参数管理页面
        RxViews.bindClick((findViewById<ImageView>(R.id.img_right)), this) {
            openCashParaManager()
        }
        // 创建菜品：弹出底部弹窗选择普通商品/规格商品/复制商品
        RxViews.bindClick((findViewById<TextView>(R.id.tv_creat_food)), this) {
            onCreateFoodClicked()
        }
        // 分类管理：打开菜品分类管理页面
        RxViews.bindClick((findViewById<TextView>(R.id.tv_type_manager)), this) {
            openFoodTypeManager()
        }

        // Uses the RxViews overload that takes an explicit 1000L argument and a ClickListener
        // object instead of a trailing lambda.
        RxViews.bindClick((findViewById<TextView>(R.id.tv_charge_manager)), 1000L, this,
            object : ClickListener {
                override fun handleClick() {
                    val intent = Intent(this@CashServerActivity, FoodChargeManagerActivity::class.java)
                    this@CashServerActivity.startActivity(intent)
                }
            })
        // 打开 H5 WebView 页面
        RxViews.bindClick((findViewById<TextView>(R.id.tv_review)), this) {
            openCustomWebView()
        }
        // 分类排序：打开分类排序页面
        RxViews.bindClick((findViewById<TextView>(R.id.tv_type_sort)), this) {
            openFoodSort()
        }
        // 打开 GoodsDemoActivity（商品示例）
        RxViews.bindClick((findViewById<LinearLayout>(R.id.layout_demo)), this) {
            openGoodsDemo()
        }
        // 销售信息：跳转到餐品销售页面
        RxViews.bindClick((findViewById<RelativeLayout>(R.id.top_btn1)), this) {
            openFoodSalesMsg()
        }
        // 海报：首次进入引导页，否则进入海报管理列表
        RxViews.bindClick((findViewById<RelativeLayout>(R.id.top_btn2)), this) {
            openPosters()
        }
        // 商品示例（顶部）：与底部功能一致，打开 GoodsDemoActivity
        RxViews.bindClick(findViewById(R.id.top_btn3), this) {
            openGoodsDemoFromTop()
        }
        // 会员管理：跳转到店内会员页面
        RxViews.bindClick(findViewById(R.id.top_btn4), this) {
           openStoreMineMember()
        }

        // 从 Intent 中提取参数：shopId、categoryId、storeId
        shopId = intent.getStringExtra("spptyhid") ?: ""
        // A missing extra becomes an empty string through the elvis operator, so these fields are
        // never null.
        categoryId = intent.getStringExtra("syhtktbs") ?: ""
        storeId = intent.getStringExtra("sysbktbs") ?: ""

        if (shopId.isEmpty()) {
            // Example: when the activity is started without spptyhid, shopId is "" and is replaced
            // with the cached user value. In the code shown, shopId is read only when the web view
            // URL is built.
            shopId = UserCache.getSpptyhid()
        }
        // 滚动区域检测：监听 NestedScrollView 滚动位置，决定子 Fragment 是否可嵌套滚动
        (findViewCached(R.id.scroll_view) as NestedScrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
    }

    /**
     * === Function: 打开收银参数管理页面 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun openCashParaManager() {
        // Starts the screen with an empty Intent and no extras.
        startActivity(Intent(this, CashParaManagerActivity::class.java))
    }

    /**
     * === Function: 创建菜品按钮点击 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun onCreateFoodClicked() {
        // Only forwards to showCreateFoodDialog, which builds a new dialog on every click.
        showCreateFoodDialog()
    }

    /**
     * === Function: 打开菜品分类管理页面 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun openFoodTypeManager() {
        // msgBean is null until the first dish load answers. After a failed load it holds a
        // DishesMsgBean built from the emptied lists, so the extra reflects whatever the most
        // recent load produced.
        Intent(this, FoodTypeManagerActivity::class.java).apply {
            putExtra("msgBean", msgBean)
        }.also { startActivity(it) }
    }

    /**
     * === Function: 打开 H5 WebView 页面 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun openCustomWebView() {
        // The URL depends on shopId, so it uses the Intent value or the UserCache fallback chosen
        // in initViews.
        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
            .withString("url", LjcUrlHelper.buildShopUrl(shopId))
            .withBoolean("isclear", true)
            .navigation()
    }

    /**
     * === Function: 打开分类排序页面 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun openFoodSort() {
        startActivity(Intent(this, FoodSortActivity::class.java))
    }

    /**
     * === Function: 打开商品示例页面（底部按钮）===
     * 入参: 无
     * 返回: Unit
     */
    private fun openGoodsDemo() {
        // Passes the static CashFoodFragment.currentCategoryCode together with the dish list held
        // by the first fragment, not the dishes list kept by this activity.
        GoodsDemoActivity.start(this, CashFoodFragment.currentCategoryCode, (fragments[0] as CashFoodFragment).getDishes())
    }

    /**
     * === Function: 打开餐品销售页面 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun openFoodSalesMsg() {
        // Delegates to the companion start of FoodSalesMsgActivity with no arguments.
        FoodSalesMsgActivity.start(this)
    }

    /**
     * === Function: 打开海报引导/海报管理 ===
     * 入参: 无
     * 返回: Unit
     * 核心逻辑:
     *   1. 检查 key_is_show_posters_yd 标志位
     *   2. 若首次使用(true) → 清除标志 → 打开 PostersYDActivity（海报引导页）
     *   3. 若非首次使用(false) → 打开 PostersManagerActivity（海报管理列表）
     */
    private fun openPosters() {
        // The default true means the guide opens the first time the key is missing. Because the
        // flag is cleared before the guide starts, it stays cleared even if the user leaves the
        // guide at once.
        val isShowActivity = KvStore.getDefaultStore().getBoolean("key_is_show_posters_yd", true)
        if (isShowActivity) {
            KvStore.getDefaultStore().putBoolean("key_is_show_posters_yd", false)
            startActivity(Intent(this, PostersYDActivity::class.java))
        } else {
            startActivity(Intent(this, PostersManagerActivity::class.java))
        }
    }

    /**
     * === Function: 打开商品示例页面（顶部按钮）===
     * 入参: 无
     * 返回: Unit
     */
    private fun openGoodsDemoFromTop() {
        // Does the same as openGoodsDemo; the top button and the bottom button open the same
        // screen with the same arguments.
        GoodsDemoActivity.start(this, CashFoodFragment.currentCategoryCode, (fragments[0] as CashFoodFragment).getDishes())
    }

    /**
     * === Function: 打开会员管理页面 ===
     * 入参: 无
     * 返回: Unit
     */
    private fun openStoreMineMember() {
        // Navigates through ARouter directly, while the web view routes go through
        // RouterUtils.buildPostcard.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/zhidao/StoreMineMemberActivity")
            .navigation()
    }

    /**
     * === Function: 滚动区域检测 ===
     * 入参: NestedScrollView v（当前滚动视图）, int scrollX/scrollY（滚动位置）
     * 返回: Unit
     * 用途: 滚动超过 top_layout 高度时开启子 Fragment 的嵌套滚动，否则关闭，
     *       并将非当前页的 Fragment 滚回顶部
     */
    private fun onScrollChanged(
        v: androidx.core.widget.NestedScrollView?,
        scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        // Any exception, including a failed cast from the fragments list, is swallowed, so a
        // scroll event never crashes the screen.
        try {
            val fragment1 = fragments[0] as CashFoodFragment
            val fragment2 = fragments[1] as OffShelfFragment
            val fragment3 = fragments[2] as CashOffFragment
            // The threshold is the current height of top_layout. Example: with top_layout 600 px
            // high, scrollY 600 turns nested scrolling on for all attached fragments, and scrollY
            // 599 turns it off and resets the hidden pages.
            if (scrollY >= (findViewCached(R.id.top_layout) as LinearLayout).height) {
                // The isAdded checks skip fragments the pager has not attached yet, since calling
                // into their views would fail.
                if (fragment1.isAdded) fragment1.setNestedScrolling(true)
                if (fragment2.isAdded) fragment2.setNestedScrolling(true)
                if (fragment3.isAdded) fragment3.setNestedScrolling(true)
            } else {
                if (fragment1.isAdded) fragment1.setNestedScrolling(false)
                if (fragment2.isAdded) fragment2.setNestedScrolling(false)
                if (fragment3.isAdded) fragment3.setNestedScrolling(false)

                // The visible page keeps its list position, and the two hidden pages are scrolled
                // back to the top. CashFoodFragment uses scrollListsToTop and the others use
                // scrollToTop.
                if (currentPage == 0) {
                    if (fragment2.isAdded) fragment2.scrollToTop()
                    if (fragment3.isAdded) fragment3.scrollToTop()
                } else if (currentPage == 1) {
                    if (fragment1.isAdded) fragment1.scrollListsToTop()
                    if (fragment3.isAdded) fragment3.scrollToTop()
                } else {
                    if (fragment1.isAdded) fragment1.scrollListsToTop()
                    if (fragment2.isAdded) fragment2.scrollToTop()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * === Function: 初始化监听 ===
     * 入参: 无
     * 返回: Unit
     * 用途: 加载菜品数据
     */
    override fun initListeners() {
        // onResume also calls observeDishMsg, so the dish data is requested from both entry
        // points.
        super.initListeners()
        observeDishMsg()
    }

    /**
     * === Function: 更新海报指示列表 ===
     * 入参: List<PostersBean> data - 海报数据列表
     * 返回: Unit
     * 核心逻辑:
     *   1. data.size > 1 → 显示指示列表，adapter.setList(data)
     *   2. data.size <= 1 → 隐藏指示列表
     */
    fun updatePosterList(data: List<PostersListInfo.PostersBean>) {
        // A single poster gets no indicator row; two or more show one dot item per poster.
        if (data.size > 1) {
            (findViewCached(R.id.zsq_rc) as RecyclerView).visibility = View.VISIBLE
            // The adapter and its horizontal layout manager are built once on first use; later
            // calls only replace the data with setList.
            if (zsqAdapter == null) {
                zsqAdapter = KotlinAdapter.KotlinAdapterBuilder<PostersListInfo.PostersBean>(R.layout.zsq_item_layout)
                    .bindItem { holder: BaseViewHolder, item: PostersListInfo.PostersBean ->
                        val isCheck = zsqAdapter?.data?.indexOf(item) == (selectedPosterIndex % (zsqAdapter?.data?.size?:0))
                        if (isCheck) {
                            // setGone with true hides a view, so a checked item shows tv_check and
                            // hides tv_no_check; the else branch does the reverse.
                            holder.setGone(R.id.tv_check, false)
                            holder.setGone(R.id.tv_no_check, true)
                        } else {
                            holder.setGone(R.id.tv_check, true)
                            holder.setGone(R.id.tv_no_check, false)
                        }
                    }
                    .setItemClick { holder: BaseViewHolder, item: PostersListInfo.PostersBean ->
                    }
                    .build()
                (findViewCached(R.id.zsq_rc) as RecyclerView).layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                (findViewCached(R.id.zsq_rc) as RecyclerView).adapter = zsqAdapter
            }
            // In the hidden branch below, setList is not called, so the adapter keeps its last
            // list while the row is gone.
            zsqAdapter?.setList(data)
        } else {
            (findViewCached(R.id.zsq_rc) as RecyclerView).visibility = View.GONE
        }
    }

    /** === Function: 结束刷新 === 入参: 无 返回: Unit */
    fun finishRefresh() {
        (findViewCached(R.id.smartRefreshLayout) as SmartRefreshLayout).finishRefresh()
    }

    /**
     * === Function: 更新 Tab 标题文本 ===
     * 入参: List<DishesBean> data - 菜品数据列表
     * 返回: Unit
     * 核心逻辑:
     *   tabTitles[0] = "全部（" + data.size + "）"
     *   tabTitles[1] = "已下架（" + data.count(isXj) + "）"
     *   tabTitles[2] = "已售罄（" + data.count(isSq && !isXj) + "）"
     */
    fun updateTabTitles(data: List<DishesBean>) {
        // Counts follow the same rules as observeDishMsg and initTabIndicator. Example: 5 dishes,
        // 2 with isXj, and 3 with isSq of which 1 also has isXj, give titles with 5, 2 and 2; an
        // item with both flags counts only toward the second tab.
        tabTitles.clear()
        tabTitles.add("全部（${data.size}）")
        tabTitles.add("已下架（${data.count { it.isXj }}）")
        tabTitles.add("已售罄（${data.count { it.isSq && !it.isXj }}）")
        // Both the navigator adapter and the navigator are notified, so the title views are
        // rebuilt from the new tabTitles strings.
        navigator?.getAdapter()?.notifyDataSetChanged()
        navigator?.notifyDataSetChanged()

    }

    /**
     * === Function: 加载菜品消息数据 ===
     * 入参: 无
     * 返回: Unit
     * 用途: 获取菜品列表和菜品分类列表
     * 核心逻辑:
     *   1. viewModel.loadDishesMsg(success, error) 发起请求
     *   2. success 回调 → dishes.clear + dishes.addAll(spList)              // 更新菜品列表
     *                 → foodTypes.clear + foodTypes.addAll(cpflList)  // 更新菜品分类
     *   3. error 回调 → 清空 dishes 和 foodTypes
     *   4. 两种情况都重新计算 Tab 标题
     */
    private fun observeDishMsg() {
        // The success callback replaces each list only when the response carries it. A null spList
        // or cpflList keeps the previous contents, while msgBean is set to the response even if it
        // is null.
        viewModel?.loadDishesMsg({ data ->
            data?.spList?.let {
                dishes.clear()
                dishes.addAll(it)
            }
            data?.cpflList?.let {
                foodTypes.clear()
                foodTypes.addAll(it)
            }
            // msgBean is what openFoodTypeManager passes on, so it always reflects the most recent
            // response.
            this.msgBean = data
            // 用返回的数据重新计算Tab标题
            tabTitles.clear()
            tabTitles.add("全部（${dishes.size}）")
            tabTitles.add("已下架（${dishes.count { it.isXj }}）")
            tabTitles.add("已售罄（${dishes.count { it.isSq && !it.isXj }}）")
            navigator?.getAdapter()?.notifyDataSetChanged()
            navigator?.notifyDataSetChanged()
        }, { _, _ ->
            dishes.clear()
            foodTypes.clear()
            // The constructor arguments are the current foodTypes and dishes lists, in that order,
            // both empty at this point.
            msgBean = DishesMsgBean(foodTypes, dishes)
            tabTitles.clear()
            tabTitles.add("全部（${dishes.size}）")
            tabTitles.add("已下架（${dishes.count { it.isXj }}）")
            tabTitles.add("已售罄（${dishes.count { it.isSq && !it.isXj }}）")
            navigator?.getAdapter()?.notifyDataSetChanged()
            navigator?.notifyDataSetChanged()
        })
    }

    /**
     * === Function: 展示创建菜品底部弹窗 ===
     * 入参: 无
     * 返回: Unit
     * 用途: 展示底部弹窗，包含普通商品、规格商品、复制商品、取消 4 个选项
     * 核心逻辑:
     *   1. BottomSheetDialog 展示底部弹窗
     *   2. 绑定点击事件 → openCreateNormalFood / openCreateSpecFood / openCopyFood / dismiss
     */
    private fun showCreateFoodDialog() {
        // A new dialog and a new inflated view are created on each call. The layout is inflated
        // with a null parent because the dialog supplies its container through setContentView.
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_create_food_mode, null)

        dialog.setContentView(view)

        // Each option closes the dialog itself after acting. Only the cancel option closes it
        // without starting anything.
        view.findViewById<RelativeLayout>(R.id.layout_add_nor).setOnClickListener {
            openCreateNormalFood(dialog, it)
        }

        view.findViewById<RelativeLayout>(R.id.layout_add_gg).setOnClickListener {
            openCreateSpecFood(dialog, it)
        }

        view.findViewById<LinearLayout>(R.id.layout_copy).setOnClickListener {
            openCopyFood(dialog, it)
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissDialog(dialog, it)
        }

        dialog.show()
    }

    /**
     * === Function: 打开普通商品创建页面 ===
     * 入参: BottomSheetDialog dialog, View view（点击按钮）
     * 返回: Unit
     */
    private fun openCreateNormalFood(dialog: BottomSheetDialog, view: View) {
        // The two create options differ only in the type extra, "1" here and "2" in
        // openCreateSpecFood; both pass the current foodTypes list under key_cplbList.
        val intent = Intent(this@CashServerActivity, FoodCreatActivity::class.java).apply {
            putExtra("key_cplbList", foodTypes)
            putExtra("type", "1")
        }
        // The next screen is started before the dialog is dismissed.
        startActivity(intent)
        dialog.dismiss()
    }

    /**
     * === Function: 打开规格商品创建页面 ===
     * 入参: BottomSheetDialog dialog, View view（点击按钮）
     * 返回: Unit
     */
    private fun openCreateSpecFood(dialog: BottomSheetDialog, view: View) {
        val intent = Intent(this@CashServerActivity, FoodCreatActivity::class.java).apply {
            putExtra("key_cplbList", foodTypes)
            putExtra("type", "2")
        }
        startActivity(intent)
        dialog.dismiss()
    }

    /**
     * === Function: 打开复制菜品页面 ===
     * 入参: BottomSheetDialog dialog, View view（点击按钮）
     * 返回: Unit
     */
    private fun openCopyFood(dialog: BottomSheetDialog, view: View) {
        // Copying opens the same GoodsDemoActivity with the same arguments as the two goods demo
        // buttons.
        GoodsDemoActivity.start(this@CashServerActivity, CashFoodFragment.currentCategoryCode, (fragments[0] as CashFoodFragment).getDishes())
        dialog.dismiss()
    }

    /**
     * === Function: 关闭底部弹窗 ===
     * 入参: BottomSheetDialog dialog, View view（点击按钮）
     * 返回: Unit
     */
    private fun dismissDialog(dialog: BottomSheetDialog, view: View) {
        // The view argument is not used; the signature matches the other dialog handlers.
        dialog.dismiss()
    }

    /**
     * === Function: 加载海报数据 ===
     * 入参: 无
     * 返回: Unit
     * 核心逻辑:
     *   1. viewModel.loadPosters(success, error) 发起请求
     *   2. success 回调 → 若 dataList 不为空 → 重新拼接 cpid+zpUrl 并与缓存比较
     *       - 首次或有变化 + 海报数>1 → 启动轮播 + 隐藏 fg_tv
     *       - 首次或有变化 + 海报数<=1 → 停止轮播 + 显示 fg_tv
     *     dataList 为空 → 清空海报列表 + 隐藏海报区域 + 停止轮播
     *   3. 最后更新海报指示列表
     *   4. error 回调 → 清空海报列表 + 隐藏海报区域 + 停止轮播
     */
    fun observePosters() {
        // A response with a null or empty dataList takes the final else branch and is handled like
        // a cleared poster set.
        viewModel?.loadPosters({ data ->
            if (data!=null&&data.dataList?.isNotEmpty() == true) {
                // posterCpIds is empty before the first successful load with posters and after an
                // empty or failed load. Such a load always refreshes the poster views. Later loads rebuild posterText but
                // touch the pager only when the cpid+zpUrl string has changed.
                if (posterCpIds.isNotEmpty()) {
                    // posterText is rebuilt on every non-empty load, even when the posters have
                    // not changed, so the check in onEvent always works against the latest tzcs
                    // values.
                    posterText.clear()
                    // The key joins each poster's cpid and zpUrl with no separator, and a null
                    // zpUrl counts as "". Example: posters (cpid a, url null) and (cpid b, url u)
                    // give "abu".
                    val nowCpIds = buildString {
                        data.dataList!!.forEach {
                            this.append(it.getCpid())
                            this.append(it.zpUrl ?: "")
                            posterText.append(it.tzcs)
                        }
                    }
                    // When the key is unchanged the pager, the adapter and the timer are left
                    // alone, so a running carousel keeps its position.
                    if (posterCpIds != nowCpIds) {
                        posterCpIds = nowCpIds
                        (findViewCached(R.id.top_img_layout) as RelativeLayout).visibility = View.VISIBLE
                        posters.clear()
                        posters.addAll(data.dataList!!)
                        // The carousel receives the activity's posters list after it has been
                        // refilled from the response.
                        posterAdapter?.setPosters(posters)
                        if (posters.size > 1) {
                            startPosterAutoScroll()
                            (findViewCached(R.id.fg_tv) as TextView).visibility = View.GONE
                        } else {
                            // A single poster stops the timer, so the carousel does not try to
                            // advance within a one-page adapter.
                            disposable?.dispose()
                            (findViewCached(R.id.fg_tv) as TextView).visibility = View.VISIBLE
                        }
                    }
                    // The indicator row is refreshed even when the key is unchanged, so its
                    // visibility always matches the poster count.
                    updatePosterList(posters)
                } else {
                    posterText.clear()
                    val nowCpIds = buildString {
                        data.dataList!!.forEach {
                            this.append(it.getCpid())
                            this.append(it.zpUrl?:"")
                            posterText.append(it.tzcs)
                        }
                    }
                    // This branch runs when posterCpIds is empty, so it stores the key and
                    // refreshes the pager unconditionally.
                    posterCpIds = nowCpIds
                    (findViewCached(R.id.top_img_layout) as RelativeLayout).visibility = View.VISIBLE
                    posters.clear()
                    posters.addAll(data.dataList!!)
                    posterAdapter?.setPosters(posters)
                    if (posters.size > 1) {
                        startPosterAutoScroll()
                        (findViewCached(R.id.fg_tv) as TextView).visibility = View.GONE
                    } else {
                        disposable?.dispose()
                        (findViewCached(R.id.fg_tv) as TextView).visibility = View.VISIBLE
                    }
                    updatePosterList(posters)
                }
            } else {
                // Clearing posterCpIds makes the next non-empty load take the unconditional
                // refresh branch.
                posterText.clear()
                posterCpIds = ""
                posters.clear()
                (findViewCached(R.id.top_img_layout) as RelativeLayout).visibility = View.GONE
                disposable?.dispose()
                // updatePosterList with an empty list hides the indicator row.
                updatePosterList(posters)
            }
        }, { _, _ ->
            posterCpIds = ""
            posters.clear()
            (findViewCached(R.id.top_img_layout) as RelativeLayout).visibility = View.GONE
            disposable?.dispose()
        })
    }

    /**
     * === Function: 初始化顶部海报轮播 ViewPager ===
     * 入参: 无
     * 返回: Unit
     * 用途: 初始化 PostersPagerAdapter（海报适配器）、点击/触摸监听、OnPageChangeListener（页码变化监听）
     */
    fun initTopViewPager() {
        // Any running carousel timer is disposed before the pager gets a new adapter.
        disposable?.dispose()
        // A fresh adapter is created on every call, and posterAdapter is what observePosters and
        // the timer use for data and page count.
        posterAdapter = PostersPagerAdapter(this)
        (findViewCached(R.id.top_vp) as ViewPager).offscreenPageLimit = 4
        (findViewCached(R.id.top_vp) as ViewPager).adapter = posterAdapter
        posterAdapter?.setOnPosterClickListener(object : PostersPagerAdapter.OnPosterClickListener {
            // A poster with a tzlj value opens the web view with that URL. Without one, the
            // poster's cpid, if present, is used to scroll to the matching dish; a poster with
            // neither does nothing.
            override fun onPosterClick(posterBean: PostersListInfo.PostersBean?) {
                posterBean?.let {
                    val tzlj = it.tzlj
                    if (tzlj.isNullOrEmpty()) {
                        val cpid = it.getCpid()
                        if (!cpid.isNullOrEmpty()) {
                            scrollToPoster(cpid)
                        }
                    } else {
                        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                            .withString("url", it.tzlj)
                            .navigation()
                    }
                }
            }
        })
        (findViewCached(R.id.top_vp) as ViewPager).setOnTouchListener { _, _ ->
            userTouched = true
            // Returning false lets the pager handle the touch as usual; the listener only sets
            // userTouched so the timer skips its next tick.
            false
        }

        (findViewCached(R.id.top_vp) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // 记录选中的海报并刷新指示列表
                selectedPosterIndex = position
                // Rebinding the indicator items reruns the isCheck test with the new
                // selectedPosterIndex.
                zsqAdapter?.notifyDataSetChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * === Function: 滚动到指定海报对应的菜品位置 ===
     * 入参: String id - 海报对应的菜品 ID
     * 返回: Unit
     * 核心逻辑:
     *   1. viewPager.setCurrentItem(0) 切换到第一个 Tab
     *   2. scrollView.fullScroll(View.FOCUS_DOWN) 滚动到底部
     *   3. fragment1.locateDish(id) 定位到指定菜品
     */
    fun scrollToPoster(id: String) {
        (findViewCached(R.id.viewPager) as ViewPager).setCurrentItem(0)
        (findViewCached(R.id.scroll_view) as NestedScrollView).fullScroll(View.FOCUS_DOWN)
        // The casts rely on the fragment order in the fragments list. All three are fetched before
        // the try, so a wrong order would throw outside it.
        val fragment1 = fragments[0] as CashFoodFragment
        val fragment2 = fragments[1] as OffShelfFragment
        val fragment3 = fragments[2] as CashOffFragment
        // Nested scrolling is switched on for every attached fragment, just as onScrollChanged
        // does past the header. locateDish runs only if the first fragment is attached; otherwise
        // the call does nothing.
        try {
            if (fragment2.isAdded) fragment2.setNestedScrolling(true)
            if (fragment3.isAdded) fragment3.setNestedScrolling(true)
            if (fragment1.isAdded) {
                fragment1.setNestedScrolling(true)
                fragment1.locateDish(id)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * === Function: 初始化 Tab 指示器（MagicIndicator + ViewPager 联动） ===
     * 入参: 无
     * 返回: Unit
     * 核心逻辑:
     *   1. 按当前菜品数据计算 Tab 标题
     *   2. CommonNavigator 设置 adjustMode 和适配器（标题视图 + 底部指示线）
     *   3. 绑定 MagicIndicator 与 ViewPager
     */
    private fun initTabIndicator() {
        // At creation the dishes list is still empty, so the first titles show zero counts until
        // observeDishMsg rebuilds them.
        tabTitles.clear()
        tabTitles.add("全部（${dishes.size}）")
        tabTitles.add("已下架（${dishes.count { it.isXj }}）")
        tabTitles.add("已售罄（${dishes.count { it.isSq && !it.isXj }}）")

        // The indicator is looked up with plain findViewById and is not cached.
        val magicIndicator = findViewById<View>(R.id.magicIndicator) as MagicIndicator
        // In adjust mode the tab titles share the strip width instead of scrolling.
        navigator?.setAdjustMode(true)
        // 适配器：设置 Tab 数量、标题视图、指示线
        navigator?.setAdapter(object : CommonNavigatorAdapter() {

            // Tab 数量
            override fun getCount(): Int = ListUtils.size(tabTitles)

            // 创建 Tab 标题视图（文字 + 颜色），点击切换到对应页面
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tabTitleView = CashTabTitleView(context)
                // Each title is read from tabTitles when the view is created, which is why the
                // title lists are rebuilt and the navigator notified after every count change.
                tabTitleView.text = tabTitles[index]
                tabTitleView.textSize = 16f
                tabTitleView.setNormalColor(Color.parseColor("#989BA3"))
                tabTitleView.setSelectedColor(Color.parseColor("#ff0f1e34"))
                tabTitleView.setOnClickListener(View.OnClickListener {
                    // A tab click only changes the pager page; currentPage then follows through
                    // the pager's onPageSelected.
                    onPosterTabClick(index, it)
                })
                return tabTitleView
            }

            // 底部选中指示线
            override fun getIndicator(context: Context): IPagerIndicator {
                // The indicator line is 30 dp wide in MODE_EXACTLY, 2.5 dp high with a 1.5 dp
                // corner radius, and colored from R.color.color_1882FB.
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(ContextCompat.getColor(this@CashServerActivity, R.color.color_1882FB))
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                // lineHeight 2.5DP
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5).toFloat())
                // lineWidth 30DP
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30.0).toFloat())
                // roundRadius 1.5DP
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5).toFloat())
                return linePagerIndicator
            }
        })
        // The navigator is attached to the view before its title container is read, since
        // getTitleContainer is used straight after.
        magicIndicator.setNavigator(navigator)
        // 去掉Tab之间的分隔线
        navigator?.getTitleContainer()?.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE)
        // ViewPagerHelper.bind forwards pager scroll and selection events to the indicator, so the
        // line follows swipes as well as tab clicks.
        ViewPagerHelper.bind(magicIndicator, findViewCached(R.id.viewPager) as ViewPager)
    }

    /**
     * === Function: Tab 点击回调 ===
     * 入参: int index - 点击的 Tab 索引, view - 点击的视图
     * 返回: Unit
     * 用途: 切换 ViewPager 到对应页面
     */
    private fun onPosterTabClick(index: Int, view: View) {
        (findViewCached(R.id.viewPager) as ViewPager).setCurrentItem(index)
    }

    /** 页面是否处于可见状态，轮播定时器只在可见时切换海报 */
    var resumed = true

    /**
     * === Function: onResume ===
     * 入参: 无
     * 返回: Unit
     * 核心逻辑:
     *   1. observeDishMsg(): 加载菜品数据
     *   2. observePosters(): 加载海报数据
     *   3. firstResume == true 时，延迟 400ms 后调整 ViewPager 高度（确保 layout 渲染完成）
     */
    override fun onResume() {
        super.onResume()
        // Setting resumed lets the carousel timer advance pages again after onStop paused it.
        resumed = true

        // Both data sets are reloaded on every resume, so changes made in screens opened from here
        // appear on return.
        observeDishMsg()

        observePosters()

        // The pager height is adjusted only once; without the flag it would grow by the header
        // height on every resume.
        if (firstResume) {
            firstResume = false
            (findViewCached(R.id.viewPager) as ViewPager).postDelayed({
                // The 400 ms delay gives the first layout pass time to finish, since
                // adjustPagerHeight reads measured heights that are 0 before layout.
                adjustPagerHeight()
            }, 400)
        }
    }

    /**
     * === Function: 动态调整 ViewPager 高度 ===
     * 入参: 无
     * 返回: Unit
     * 核心逻辑:
     *   newHeight = ViewPager.height + top_layout.height
     */
    private fun adjustPagerHeight() {
        // Example: a pager measured at 1200 px under a 600 px top_layout becomes 1800 px. The
        // added amount equals the scroll threshold that onScrollChanged uses.
        val viewPager = findViewCached(R.id.viewPager) as ViewPager
        val params = viewPager.layoutParams
        // Reassigning layoutParams below is what asks the view to lay out again with the new
        // height.
        params.height = viewPager.height + (findViewCached(R.id.top_layout) as LinearLayout).height
        viewPager.layoutParams = params
    }

    /**
     * === Function: 设置沉浸式状态栏 ===
     * 入参: 无
     * 返回: Unit
     */
    override fun setImmersiveStatusBar() {
        // If ImmersionBar setup throws, the stack trace is printed and the screen carries on with
        // the default status bar.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(statusBarColor)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * === Function: 启动海报自动轮播定时器 ===
     * 入参: 无
     * 返回: Unit
     * 用途: 5秒后开始，每5秒切换一次海报
     */
    fun startPosterAutoScroll() {
        // Disposing first keeps at most one timer running, because observePosters can call this on
        // every poster refresh.
        disposable?.dispose()
        // The first tick comes 5 seconds after subscribing and then every 5 seconds. Ticks are
        // delivered on the main thread because onNext changes the pager.
        Observable.interval(5L, 5L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription handle is stored here, not from subscribe's return value,
                    // and it is what every dispose call in the class uses.
                    disposable = d
                }

                override fun onNext(t: Long) {
                    // While stopped, ticks still arrive but change nothing; the timer keeps
                    // running until it is disposed.
                    if (resumed) {
                        // A touch skips exactly one tick: the flag is cleared and the page stays
                        // as it is.
                        if (userTouched) {
                            // 用户触摸过，跳过本轮切换，下一轮恢复轮播
                            userTouched = false
                        } else {
                            val vp = findViewCached(R.id.top_vp) as ViewPager
                            val next = vp.currentItem + 1
                            val adapterCount = posterAdapter?.getCount() ?: 0
                            // The index wraps to the first page. Example: with 3 posters and
                            // currentItem 2, next is 3, which is not below 3, so the pager goes to
                            // 0. A null adapter counts as 0, which also gives 0.
                            vp.setCurrentItem(if (next >= adapterCount) 0 else next)
                        }
                    }
                }

                // Errors from the interval are ignored, which ends the carousel until
                // startPosterAutoScroll is called again.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // Only onStop clears this flag and only onResume sets it, so the carousel still advances
        // while the activity is paused but not yet stopped.
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends the interval, which would otherwise keep firing after the activity
        // is gone.
        disposable?.dispose()
    }

    /**
     * === Function: EventMessage 事件监听 ===
     * 入参: event: EventMessage<*> — 由 EventBus 分发的消息
     * 返回: Unit
     * 核心逻辑:
     *   event.code == 8010 时，若 event.data 包含在 posterText 中或为 "上架"，重新加载海报数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Only events with code 8010 are handled; all other codes are ignored.
        if (event.code == 8010) {
            try {
                // A payload that is not a String throws ClassCastException, which the catch below
                // swallows, so such an event does nothing.
                val cpid = event.data as String
                val texts = posterText.toString()
                // The match is a substring test on the joined tzcs values of all posters, so an id
                // that appears inside another poster's value also triggers a reload. The literal
                // "上架" always triggers one.
                if (texts.contains(cpid) || cpid == "上架") {
                    observePosters()
                }
            }catch (e:Exception){

            }

        }
    }

    /**
     * === Function: 缓存视图查找 ===
     * 入参: resId: Int - View 资源 ID
     * 返回: View? - 找到的视图或 null
     * 核心逻辑:
     *   1. 先从 viewCache Map 中查找
     *   2. 缓存未命中 → findViewById
     *   3. 找到后存入 viewCache 供后续复用
     */
    fun findViewCached(resId: Int): View? {
        // Only views that are found are cached. A null result is not stored and is looked up again
        // on every call. Callers cast the result with a non-null as, so a missing id throws at the
        // call site.
        var cachedView = viewCache[resId]
        if (cachedView == null) {
            cachedView = findViewById(resId)
            if (cachedView != null) {
                viewCache[resId] = cachedView
            }
        }
        // A cached view is returned as it was stored and is never looked up again for that id.
        return cachedView
    }

    override fun isStatusBarImmersive(): Boolean = true

    companion object
}
