package com.rensarix.doodle;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.forward.androids.ScaleGestureDetectorApi27;

/**
 * 涂鸦的手势识别：点按、双击、拖动交给手势监听，双指缩放交给其缩放回调
 */
public class DoodleTouchDetector {

    /**
     * 涂鸦的手势监听
     */
    public interface IOnTouchGestureListener extends GestureDetector.OnGestureListener,
            GestureDetector.OnDoubleTapListener, ScaleGestureDetectorApi27.OnScaleGestureListener {
    }

    private final IOnTouchGestureListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetectorApi27 scaleDetector;

    public DoodleTouchDetector(Context context, IOnTouchGestureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, listener);
        gestureDetector.setOnDoubleTapListener(listener);
        scaleDetector = new ScaleGestureDetectorApi27(context, listener);
    }

    public IOnTouchGestureListener getListener() {
        return listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        return handled;
    }
}
