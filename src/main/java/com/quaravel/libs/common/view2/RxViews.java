/*
 * Wraps view events in RxBinding streams so that callers pass a plain listener. Clicks are
 * throttled, double clicks are buffered in pairs, and text and checked-state changes are
 * debounced. Every chain switches to the main thread before calling the listener and is tied to
 * the given LifecycleOwner through CommonUtils.bindLifecycle. Stream errors go to
 * ViewErrorConsumer. Click listeners are wrapped so their exceptions are logged without ending the
 * stream, while text and checked listeners are called directly.
 */
package com.quaravel.libs.common.view2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.quaravel.libs.common.utils.CommonUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

public class RxViews {

    /**
     * View点击防抖事件,时长默认为1秒
     */
    public static void bindClick(View view, LifecycleOwner lifecycleOwner, ClickListener clickListener) {
        if (view == null) return;
        bindClick(view, 1000L, lifecycleOwner, clickListener);
    }

    /**
     * View点击防抖事件并传递自定义时长
     */
    public static void bindClick(View view, long delayTime, LifecycleOwner lifecycleOwner, ClickListener clickListener) {
        if (view == null) return;
        // throttleFirst passes the first click of each window and drops the rest. Example with
        // 1000 ms: clicks at 0, 400 and 1200 ms deliver the ones at 0 and 1200, and the 400 ms
        // click is dropped.
        RxView.clicks(view)
                .throttleFirst(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.<Object>bindLifecycle(lifecycleOwner))
                .subscribe(o -> invokeClick(clickListener, (Object) o), new ViewErrorConsumer());
    }

    private static void invokeClick(ClickListener listener, Object o) throws Exception {
        // A failing click is logged here, so the stream lives on for the next click.
        try {
            listener.handleClick();
        } catch (Exception e) {
            new ViewErrorConsumer().logError(e);
        }
    }

    /**
     * View双击事件
     */
    public static void bindDoubleClick(View view, LifecycleOwner lifecycleOwner, ClickListener clickListener) {
        long timeInterval = 500; // 2次点击间隔时长，单位毫秒
        bindDoubleClick(view, timeInterval, lifecycleOwner, clickListener);
    }

    /**
     * View双击事件,传递自定义间隔时长
     */
    public static void bindDoubleClick(View view, long timeInterval, LifecycleOwner lifecycleOwner, ClickListener clickListener) {
        if (view == null) return;
        RxView.clicks(view)
                .buffer(timeInterval, TimeUnit.MILLISECONDS, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.<List<Object>>bindLifecycle(lifecycleOwner))
                .subscribe(list -> invokeDoubleClick(clickListener, list), new ViewErrorConsumer());
    }

    private static void invokeDoubleClick(ClickListener doubleClickListener, List list)
            throws Exception {
        // Only a full pair counts; the list is passed on, but invokeClick does not use it.
        if (list.size() == 2) {
            invokeClick(doubleClickListener, list);
        }
    }

    /**
     * TextView内容变化监听器默认使用防抖处理(200ms)
     */
    public static void bindTextChange(TextView view, LifecycleOwner lifecycleOwner, TextChangeListener textChangeListener) {
        bindTextChangeDebounced(view, 200, lifecycleOwner, textChangeListener);
    }

    /**
     * TextView内容变化监听器立即处理
     */
    public static void bindTextChangeImmediate(TextView view, LifecycleOwner lifecycleOwner, TextChangeListener textChangeListener) {
        // This is the same chain with a zero debounce window, so the text present at subscription
        // is delivered too.
        bindTextChangeDebounced(view, 0, lifecycleOwner, textChangeListener);
    }

    /**
     * TextView内容变化监听器，跳过初始值，变化内容防抖处理
     */
    public static void bindTextChangeSkipInitial(TextView view, LifecycleOwner lifecycleOwner, long millSeconds, TextChangeListener textChangeListener) {
        // textChanges emits the current text at subscription, and skipInitialValue drops it so
        // only later changes reach the listener.
        RxTextView.textChanges(view)
                .skipInitialValue()
                .debounce(millSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.<CharSequence>bindLifecycle(lifecycleOwner))
                .subscribe(charSequence -> invokeTextChange2(textChangeListener, charSequence), new ViewErrorConsumer());
    }

    /**
     * The listener is called without a try/catch, so an exception from it ends the subscription
     * through ViewErrorConsumer.
     */
    private static void invokeTextChange2(TextChangeListener listener, CharSequence charSequence) throws Exception {
        listener.textChanged(charSequence);
    }

    /**
     * TextView内容变化监听器，不丢弃初始值，变化内容防抖处理
     */
    public static void bindTextChangeDebounced(TextView view, long millSeconds, LifecycleOwner lifecycleOwner, TextChangeListener textChangeListener) {
        if (view == null) return;
        // Without skipInitialValue, the text present at subscription is delivered once the window
        // passes. Example with 200 ms: typing "a" then "ab" 100 ms apart delivers only "ab".
        RxTextView.textChanges(view)
                .debounce(millSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.<CharSequence>bindLifecycle(lifecycleOwner))
                .subscribe(charSequence -> invokeTextChange(textChangeListener, charSequence), new ViewErrorConsumer());
    }

    private static void invokeTextChange(TextChangeListener listener, CharSequence charSequence) throws Exception {
        listener.textChanged(charSequence);
    }

    /**
     * CheckBox和多选按钮选选中变化事件，变化内容防抖处理
     */
    public static void bindCheckedChange(CompoundButton compoundButton, long millSeconds, LifecycleOwner lifecycleOwner, CheckedChangeListener checkedChangeListener) {
        // skipInitialValue drops the state emitted at subscription, so only later toggles,
        // including setChecked calls, arrive. debounce keeps the last state of a burst. As with
        // the text listeners, an exception from the listener ends the subscription.
        RxCompoundButton.checkedChanges(compoundButton)
                .skipInitialValue()
                .debounce(millSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.<Boolean>bindLifecycle(lifecycleOwner))
                .subscribe(checkedChangeListener::checkedChanged, new ViewErrorConsumer());
    }

}
