package com.rensarix.lanzhi.submit.business.view.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Reports when the soft keyboard of an activity opens or closes. It watches the layout of the
 * window's content: the keyboard is taken as shown while it hides more than a quarter of it.
 * Added as a lifecycle observer, it starts watching on create and stops on destroy.
 */
public class SoftInputHelper implements LifecycleEventObserver, ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnSoftInputListener {
        void onSoftInputChanged(SoftInputHelper helper, boolean show);
    }

    private final Activity activity;
    private OnSoftInputListener listener;
    private boolean shown = false;

    public SoftInputHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnSoftInputListener(OnSoftInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        View decor = activity.getWindow().getDecorView();
        if (event == Lifecycle.Event.ON_CREATE) {
            decor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        boolean show = height > 0 && height - visible.bottom > height / 4;
        if (show != shown) {
            shown = show;
            if (listener != null) {
                listener.onSoftInputChanged(this, show);
            }
        }
    }
}
