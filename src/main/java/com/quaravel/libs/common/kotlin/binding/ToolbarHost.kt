/*
 * Gives a screen default toolbar behaviour built on the two members it supplies: getTitleText for
 * titles and getActivity for the back button.
 */
package com.quaravel.libs.common.kotlin.binding

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.R
import com.quaravel.libs.common.view2.RxViews

/**
 * 标准化Toolbar标题设置接口
 */
interface ToolbarHost {
    fun getTitleText(): TextView

    fun setTitleText(text: String) {
        getTitleText().text = text
    }

    fun getActivity(): Activity

    /**
     * 通用返回按钮绑定
     * 适用于标准Toolbar布局（含ID为img_back的返回按钮）
     */
    fun bindBackButton() {
        val activity = getActivity()
        // Layouts without img_back are skipped; the cast requires the activity to be a
        // LifecycleOwner, as AppCompatActivity is.
        activity.findViewById<View>(R.id.img_back)?.apply {
            RxViews.bindClick(this, activity as LifecycleOwner) { onBackClicked() }
        }
    }

    private fun onBackClicked() {
        val activity = getActivity()
        activity.onBackPressed()
    }
}
