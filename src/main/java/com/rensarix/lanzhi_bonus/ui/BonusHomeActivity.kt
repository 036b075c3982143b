/*
 * Hosts a BonusHomeFragment in frameLayout, places and wires a back button, and logs how long the
 * screen stays in the foreground. initViews adds the fragment only when the container is empty, so
 * a recreated activity keeps the restored fragment instead of stacking a second one. onResume
 * stamps resumeTime and onPause reports the elapsed milliseconds, so each pause measures from the
 * latest resume. getFrom gives the launch source, defaulting to "LJC".
 */
package com.rensarix.lanzhi_bonus.ui

import android.view.ViewGroup
import android.widget.ImageView
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lanzhi_bonus.R

class BonusHomeActivity : BaseActivity<BasePresenter>() {

    private var resumeTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_bonus_home
    }


    override fun initViews() {
        // Adds a BonusHomeFragment into frameLayout unless one is already there.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, BonusHomeFragment()).commit()
        }
        val backView = findViewById<ImageView>(R.id.back)
        // The cast assumes the back view's parent supplies margin params; any other params type
        // throws ClassCastException here.
        val layoutParams = backView.layoutParams as ViewGroup.MarginLayoutParams
        // status bar height plus 8dp
        layoutParams.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 8f)
        backView.layoutParams = layoutParams
        // Closing goes through RxViews.bindClick with a 1000 ms window, bound to this
        // activity as LifecycleOwner.
        RxViews.bindClick(this@BonusHomeActivity.findViewById<ImageView>(R.id.back), 1000L, this,
            object : ClickListener {
                override fun handleClick() {
                    finish()
                }
            })
    }

    /**
     * Returning true goes with the back button's top margin, which adds the status bar height.
     */
    override fun isStatusBarImmersive(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }


    fun getFrom(): String {
        val from = intent.getStringExtra("from") ?: "LJC"
        // Both a missing extra and an empty string fall back, so "" becomes "LJC".
        return from.ifEmpty { "LJC" }
    }

    override fun onPause() {
        super.onPause()
        // For example, resuming at 1000 ms and pausing at 4500 ms records "t=3500;f=W".
        AnalysisLogger.recordEvent("013", "0003", "t=" + (System.currentTimeMillis() - resumeTime) + ";f=W")
    }

}
