/*
 * Extends ColorTransitionPagerTitleView without changing behaviour; both overrides only call the
 * superclass, so selection colours come from that parent.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 收银后台 Tab 标题视图
 */
class CashTabTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    override fun onSelected(index: Int, totalIndex: Int) {
        super.onSelected(index, totalIndex)
    }

    override fun onDeselected(index: Int, totalIndex: Int) {
        super.onDeselected(index, totalIndex)
    }
}
