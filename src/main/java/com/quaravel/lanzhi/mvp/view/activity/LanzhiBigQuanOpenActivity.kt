/*
 * Shows a promotional screen with a highlighted title, a running count of opened merchants, and a
 * pager of four shop logos that advances on its own. initView sets up the layout and calls
 * setupPager before startAutoScroll, so the adapter exists before the first tick arrives a second
 * later. The Rx interval's Disposable is kept in a field and released in onDestroy. The merchant
 * count and the last-visit time are persisted in KvStore between opens. A sticky event with code
 * 8001 closes the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponPagerBinding
import com.quaravel.lanzhi.mvp.adapter.GuidePagerAdapter
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.BigQuanStateInfo
import com.rensarix.mediapicker.metadata.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LanzhiBigQuanOpenActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponPagerBinding>() {
    private var pagerAdapter: GuidePagerAdapter? = null
    private var autoScrollDisposable: Disposable? = null
    private val timeKey = "key_lzac_time"
    private val countKey = "key_lzac_num"

    override fun getLayoutId() = R.layout.activity_lanzhi_big_quan_open_new

    override fun initView() {
        val layoutParams = bindingView.logoImage.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is the status bar height plus 10dp, so the logo clears the status bar
        // that setStatusBarColor leaves translucent.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 10f)
        bindingView.logoImage.layoutParams = layoutParams
        SpannableStringBuilder("商家可通过" + "指定优质店铺、蓝知街、周边蓝知店" + "自定义拉新范围，").let {
            // Offsets 5 to 21 cover exactly the middle segment: the prefix is 5 characters and the
            // middle string is 16, so 5 + 16 = 21.
            it.setSpan(ForegroundColorSpan(Color.parseColor("#FF9000")), 5, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setSpan(StyleSpan(Typeface.BOLD), 5, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            bindingView.titleText.text = it
        }
        setupPager()
        startAutoScroll()

        // The length checks change the text only when crossing the 40dp threshold, not on every
        // scroll event.
        bindingView.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > ScreenUtils.dpToPx(this, 40f)) {
                if (bindingView.bigText.text.length < 1) {
                    bindingView.bigText.text = "大圈圈"
                }
            } else {
                if (bindingView.bigText.text.length > 1) {
                    bindingView.bigText.text = ""
                }
            }
        }
    }

    fun startAutoScroll() {
        // The first tick comes after 1 second, then every 3 seconds. Ticks are observed on the
        // main thread because they move the ViewPager.
        Observable.interval(1, 3, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // This is kept so onDestroy can stop the ticks; otherwise they would keep
                    // touching views after the activity is gone.
                    autoScrollDisposable = d

                }

                override fun onNext(t: Long) {
                    scrollToNext(t)
                }


                private fun scrollToNext(t: Long) {
                    bindingView.viewPager.setCurrentItem(bindingView.viewPager.currentItem + 1)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    override fun initData() {}

    override fun initListeners() {
        // The as? cast yields null when the extra is missing or is not a BigQuanStateInfo.
        val info = intent.getSerializableExtra("data")
        bindingView.setStateInfo(info as? BigQuanStateInfo)
    }

    fun setupPager() {
        // The start is 0..7 and the next three indices wrap modulo 8, giving four distinct logos;
        // for example, start 6 gives 6, 7, 0, 1.
        val startIndex = Random.nextInt(8)
        val secondIndex = (startIndex + 1) % 8
        val thirdIndex = (startIndex + 2) % 8
        val fourIndex = (startIndex + 3) % 8

        // The shown count grows by one for each whole day since the last visit
        var allCount = KvStore.getDefaultStore().getInt(countKey, (Math.random()*100).toInt() + 4000)
        // Defaulting to now makes the first visit add zero days.
        val historyTime = KvStore.getDefaultStore().getLong(timeKey, System.currentTimeMillis())
        val nowTime = System.currentTimeMillis()
        try {
            // Integer division by 86,400,000 ms drops partial days; for example, 36 hours gives 1.
            val day = ((nowTime - historyTime) / (24 * 60 * 60 * 1000)).toInt()
            allCount += day
        } catch (e: Exception) {
        }

        // The time is reset on every open, so the leftover partial day is lost: two opens 20 hours
        // apart each add 0.
        KvStore.getDefaultStore().putLong(timeKey, System.currentTimeMillis())
        KvStore.getDefaultStore().putInt(countKey, allCount)

        bindingView.countText.text = "${allCount}家同城商家已开通"

        val all = mutableListOf<Int>()
        all.add(R.drawable.shop_log1)
        all.add(R.drawable.shop_log2)
        all.add(R.drawable.shop_log3)
        all.add(R.drawable.shop_log4)
        all.add(R.drawable.shop_log5)
        all.add(R.drawable.shop_log6)
        all.add(R.drawable.shop_log7)
        all.add(R.drawable.shop_log8)

        val arrayList = mutableListOf<Int>()
        arrayList.add(all[startIndex])
        arrayList.add(all[secondIndex])
        arrayList.add(all[thirdIndex])
        arrayList.add(all[fourIndex])

        pagerAdapter = GuidePagerAdapter(arrayList, this)
        // A limit of 5 keeps all four pages alive, and the negative margin makes neighbouring
        // pages overlap.
        bindingView.viewPager.offscreenPageLimit = 5
        bindingView.viewPager.setPageMargin(-95)
        pagerAdapter?.setPagerScroller(bindingView.viewPager)
        bindingView.viewPager.adapter = pagerAdapter
        bindingView.viewPager.setPageTransformer(true, GuidePagerAdapter.FadePageTransformer())
    }

    override fun onResume() {
        super.onResume()
        AnalysisLogger.trackEvent("010", "0003")
    }

    override fun onDestroy() {
        // Disposing stops further setCurrentItem calls before the view is torn down.
        autoScrollDisposable?.dispose()
        super.onDestroy()
        AnalysisLogger.trackEventWithDesc("010", "0003", "f=B")
    }

    override fun setStatusBarColor(statusBarColor: Int) {
        try {
            //沉浸式
            immersionBar = ImmersionBar.with(this)
            // This replaces the base behaviour and ignores the passed colour, using light status
            // bar icons instead.
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onFinish(view: View) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: EventMessage<*>) {
        // Because the subscription is sticky, an 8001 event posted earlier is also delivered and
        // closes the screen.
        if (event.code == 8001) {
            finish()
        }
    }
}
