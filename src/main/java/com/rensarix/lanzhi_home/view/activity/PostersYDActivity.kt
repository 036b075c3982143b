/*
 * Shows a three-page carousel in a ViewPager with a three-dot indicator, and an Rx interval
 * advances it every three seconds. Swipes, indicator taps and timer ticks all set currentPage, and
 * showPage then switches which dot is shown as selected. The timer, touch and click handlers share
 * the userInteracting flag: a touch or tap makes the next tick do nothing. The manager button
 * opens another screen and closes this one two seconds later, and the timer is disposed in
 * onDestroy.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.TipsPagerAdapter
import com.rensarix.lanzhi_home.databinding.ViewPagerBindingBase
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PostersYDActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ViewPagerBindingBase>() {
    private val adapter: TipsPagerAdapter by lazy { TipsPagerAdapter(this) }
    /**
     * Set in onSubscribe and disposed before each restart and in onDestroy, so only one interval
     * is active at a time.
     */
    var timerDisposable: Disposable? = null
    /**
     * Zero-based page index in the range 0 to 2, written by the page listener, the indicator
     * clicks and the timer.
     */
    var currentPage = 0
    /**
     * True from onResume until onStop. While it is false, the timer still runs but its ticks
     * change nothing.
     */
    private var visible = true
    /**
     * Raised by a touch or an indicator tap and cleared by the next timer tick that sees it.
     */
    var userInteracting = false

    override fun getLayoutId(): Int { return R.layout.activity_posters_yd }
    override fun setStatusBarColor(color: Int) {
        try { immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (ignored: Exception) { } }
    override fun initView() {
        // Moves the close button down by the status bar height, so it sits below the status bar
        // rather than under it.
        bindingView!!.closeImage.layoutParams = (bindingView!!.closeImage.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this@PostersYDActivity) }
        // The page count of three is also fixed in showPage and in the timer's wrap-around, so a
        // change here must be made in those places too.
        val list = ArrayList<String>().apply { add("1"); add("2"); add("3") }
        adapter.setItems(list)
        // A limit of 4 is more than the three pages, so the ViewPager keeps every page alive.
        bindingView!!.viewPager.offscreenPageLimit = 4
        bindingView!!.viewPager.adapter = adapter
        if (list.size > 1) startAutoPlay()
    }

    override fun initData() {
        RxViews.bindClick(bindingView!!.enterManagerButton, this) {
            // This activity finishes 2000 ms after the manager screen starts, not at once.
            startActivity(Intent(this@PostersYDActivity, PostersManagerActivity::class.java)); overridePendingTransition(R.anim.in_from_botm, R.anim.out_from_top); bindingView!!.enterManagerButton.postDelayed({ finish() }, 2000L)
        }
        RxViews.bindClick(bindingView!!.closeImage, this) {
            finish()
        }
        bindingView!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            // Pages are zero-based but showPage is one-based. For example, page index 2 becomes
            // showPage(3).
            override fun onPageSelected(p0: Int) { currentPage = p0; showPage(p0 + 1) }
            override fun onPageScrollStateChanged(p0: Int) { }
        })
        // 触摸时跳过下一次自动翻页
        bindingView!!.viewPager.setOnTouchListener { _, _ -> userInteracting = true; false }
        // The selected and unselected dots for each page have identical handlers. Setting
        // currentItem also fires onPageSelected, which repeats the same currentPage and showPage
        // update.
        RxViews.bindClick(bindingView!!.indicatorOneSelected, this) {
            userInteracting = true
            currentPage = 0
            showPage(1)
            bindingView!!.viewPager.currentItem = 0
        }
        RxViews.bindClick(bindingView!!.indicatorTwoSelected, this) {
            userInteracting = true
            currentPage = 1
            showPage(2)
            bindingView!!.viewPager.currentItem = 1
        }
        RxViews.bindClick(bindingView!!.indicatorThreeSelected, this) {
            userInteracting = true
            currentPage = 2
            showPage(3)
            bindingView!!.viewPager.currentItem = 2
        }
        RxViews.bindClick(bindingView!!.indicatorOne, this) {
            userInteracting = true
            currentPage = 0
            showPage(1)
            bindingView!!.viewPager.currentItem = 0
        }
        RxViews.bindClick(bindingView!!.indicatorTwo, this) {
            userInteracting = true
            currentPage = 1
            showPage(2)
            bindingView!!.viewPager.currentItem = 1
        }
        RxViews.bindClick(bindingView!!.indicatorThree, this) {
            userInteracting = true
            currentPage = 2
            showPage(3)
            bindingView!!.viewPager.currentItem = 2
        }
    }
    /**
     * Makes exactly one selected dot visible. Values 1 and 2 select the first and second dots, and
     * any other value, including 3, selects the third.
     */
    fun showPage(index: Int) {
            when (index) {
                1 -> { bindingView!!.indicatorOneSelected.visibility = View.VISIBLE; bindingView!!.indicatorOne.visibility = View.GONE
                    bindingView!!.indicatorTwoSelected.visibility = View.GONE; bindingView!!.indicatorTwo.visibility = View.VISIBLE
                    bindingView!!.indicatorThreeSelected.visibility = View.GONE; bindingView!!.indicatorThree.visibility = View.VISIBLE }
                2 -> { bindingView!!.indicatorOneSelected.visibility = View.GONE; bindingView!!.indicatorOne.visibility = View.VISIBLE
                    bindingView!!.indicatorTwoSelected.visibility = View.VISIBLE; bindingView!!.indicatorTwo.visibility = View.GONE
                    bindingView!!.indicatorThreeSelected.visibility = View.GONE; bindingView!!.indicatorThree.visibility = View.VISIBLE }
                else -> { bindingView!!.indicatorOneSelected.visibility = View.GONE; bindingView!!.indicatorOne.visibility = View.VISIBLE
                    bindingView!!.indicatorTwoSelected.visibility = View.GONE; bindingView!!.indicatorTwo.visibility = View.VISIBLE
                    bindingView!!.indicatorThreeSelected.visibility = View.VISIBLE; bindingView!!.indicatorThree.visibility = View.GONE }
            } }
    override fun onResume() { super.onResume(); visible = true }
    override fun onStop() { super.onStop(); visible = false }
    override fun onDestroy() { super.onDestroy(); timerDisposable?.dispose() }
    /**
     * The previous timer is disposed first. The interval emits first after three seconds and then
     * every three seconds, and each tick is handled on the main thread.
     */
    fun startAutoPlay() { timerDisposable?.dispose()
        Observable.interval(3L, 3L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onComplete() { }
            override fun onSubscribe(d: Disposable) { timerDisposable = d }
            // If the flag is set, the tick only clears it. For example, a tap at 4 s is consumed
            // by the tick at 6 s, and the page next advances at 9 s. A hidden screen returns
            // before the flag is checked, so the flag survives until the screen is visible again.
            override fun onNext(t: Long) { if (!visible) return; if (userInteracting) { userInteracting = false; return }
                // Wraps around: page 2 plus one gives 3, which becomes 0. Setting currentItem
                // fires onPageSelected, which updates the dots.
                currentPage += 1; if (currentPage >= 3) currentPage = 0; bindingView!!.viewPager.currentItem = currentPage }
            override fun onError(e: Throwable) { } }) } }
