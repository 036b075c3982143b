/*
 * Kotlin extensions that adapt lambdas to the RxViews click and text-change bindings. Each one
 * only wraps the lambda in a ClickListener or TextChangeListener and passes the view and the
 * optional LifecycleOwner through, so timing and lifecycle handling are left to RxViews.
 */
package com.quaravel.libs.common.view2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

/**
 * 防抖点击：1 秒内的重复点击只响应第一次，随 owner 销毁解除
 */
fun View.bindClick(owner: LifecycleOwner?, block: () -> Unit) {
    RxViews.bindClick(this, owner, ClickListener { block() })
}

/**
 * 防抖点击，自定义时长（毫秒）
 */
fun View.bindClick(delayTime: Long, owner: LifecycleOwner?, listener: ClickListener) {
    RxViews.bindClick(this, delayTime, owner, listener)
}

/**
 * 文字变化（200 毫秒防抖）
 */
fun TextView.bindTextChange(owner: LifecycleOwner?, onChange: (CharSequence) -> Unit) {
    RxViews.bindTextChange(this, owner, TextChangeListener { onChange(it) })
}

/**
 * 文字变化，立即回调
 */
fun TextView.bindTextChangeImmediate(owner: LifecycleOwner?, onChange: (CharSequence) -> Unit) {
    RxViews.bindTextChangeImmediate(this, owner, TextChangeListener { onChange(it) })
}

/**
 * 文字变化，跳过初始值，防抖 millSeconds 毫秒
 */
fun TextView.bindTextChangeSkipInitial(owner: LifecycleOwner?, millSeconds: Long, onChange: (CharSequence) -> Unit) {
    // millSeconds goes to RxViews unchanged, after the owner and before the listener.
    RxViews.bindTextChangeSkipInitial(this, owner, millSeconds, TextChangeListener { onChange(it) })
}
