/*
 * Keeps an older entry point for today's customer list. start forwards straight to
 * TodayCustomListNewActivity.start. This activity itself only supplies a layout id and leaves
 * initView and initData empty.
 */
package com.rensarix.lanzhi_liuliang.ui.activity

import android.content.Context
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.databinding.CustomerRecommendBaseBinding
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerTagViewModel

/** 今日顾客列表 */
class TodayCustomListActivity : BaseDataBindingCoroutineScopeActivity<CustomerTagViewModel, CustomerRecommendBaseBinding>() {
    
    companion object {
        /** 打开新版今日顾客列表 */
        fun start(context: Context, type: String) {
            // Anyone calling this start opens the new activity, never this one, and the type
            // string is passed on unchanged.
            TodayCustomListNewActivity.start(context, type)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_liuliang_today_custom_list

    override fun initView() {
    }

    override fun initData() {
    }
}
