/*
 * Adapts the mall home screen for use as a home tab by hiding its back icon, sizing a status-bar
 * spacer, turning the right-hand button into an orders entry and setting dark status-bar text. The
 * status-bar styling runs once in initView and again each time setUserVisibleHint reports the
 * fragment visible.
 */
package com.rensarix.business_mall.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_mall.R

class HomeMallFragment : MallHomeFragment() {

    override fun initView() {
        super.initView()
        // Each view lookup goes through getView() with safe calls, so a missing root or id skips
        // that step without failing.
        val backIcon = getView()?.findViewById<ImageView>(R.id.img_back)
        // INVISIBLE keeps the icon's space, so neighbouring header views keep their positions.
        backIcon?.visibility = View.INVISIBLE
        val space = getView()?.findViewById<View>(R.id.spaceStatusBar)
        space?.visibility = View.VISIBLE
        if (space != null) {
            // The cast requires the spacer's parent to be a LinearLayout.
            val layoutParams = space.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = GuideScreenUtils.getStatusBarHeight(context)
            space.layoutParams = layoutParams
        }
        val ordersButton = getView()?.findViewById<TextView>(R.id.btn_right)
        if (ordersButton != null) {
            val px = ScreenUtils.dpToPx(requireContext(), 5f)
            ordersButton.setTextColor(Color.parseColor("#1882FB"))
            ordersButton.text = "我的订单"
            // Keeps the existing start padding, uses the same 5dp for top and bottom, and sets
            // 12dp at the end.
            ordersButton.setPadding(ordersButton.paddingStart, px, ScreenUtils.dpToPx(requireContext(), 12f), px)
            ordersButton.setOnClickListener {
                val bundle = Bundle()
                // Passes fromHome=true in the bundle given to the router.
                bundle.putBoolean("fromHome", true)
                RouterUtils.navigate("/mall/MallActivity", bundle)
            }
        }
        showSortDialog()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change to visible reapplies the styling; becoming hidden does nothing extra.
        if (isVisibleToUser) {
            showSortDialog()
        }
    }


    // 设置沉浸式状态栏
    private fun showSortDialog() {
        // Any exception from ImmersionBar is caught and printed, so styling failures cannot break
        // view setup or visibility handling.
        try {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
