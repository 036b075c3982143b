package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 收银后台 Tab 标题视图
 */
class CashTabTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    /**
     * Both overrides defer straight to ColorTransitionPagerTitleView, so the tab behaves exactly
     * as its superclass.
     */
    override fun a(index: Int, totalIndex: Int) {
        super.a(index, totalIndex)
    }

    override fun b(index: Int, totalIndex: Int) {
        super.b(index, totalIndex)
    }
}
