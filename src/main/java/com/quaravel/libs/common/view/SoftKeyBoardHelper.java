/*
 * Detects the soft keyboard opening and closing by watching how the height of the Activity
 * window's visible display frame changes on each global layout pass. The constructor records a
 * baseline height and registers the layout listener. attach only builds a helper and sets its
 * listener, and the registered observer keeps that helper reachable. A drop over 200 px reports a
 * shown keyboard and a rise over 200 px a hidden one, each with the difference in pixels.
 */
package com.quaravel.libs.common.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘状态监听
 *
 */
public class SoftKeyBoardHelper {

    private View decorView;
    private SoftKeyBoardHelper.SoftKeyBoardChangeListener listener;
    /**
     * Visible height at the last reported change; smaller changes leave it as is, so later heights
     * are compared with this older baseline.
     */
    int lastHeight;

    /**
     * 为指定Activity添加键盘状态改变监听
     *
     * @param activity 指定Activity
     * @param listener 监听者
     */
    public static void attach(final Activity activity, final SoftKeyBoardHelper.SoftKeyBoardChangeListener listener) {

        new SoftKeyBoardHelper(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    /**
     * @param activity 源Activity
     */
    public SoftKeyBoardHelper(final Activity activity) {
        decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        lastHeight = rect.height();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.height();

                        // A zero baseline means the window had no frame at construction, so the
                        // first layout pass only records the height.
                        if (lastHeight == 0) {

                            lastHeight = visibleHeight;

                            return;
                        }

                        if (lastHeight == visibleHeight) {

                            return;
                        }

                        // E.g. lastHeight 1920 and a visible height of 1100 reports
                        // onKeyBoardShown(820) and makes 1100 the new baseline.
                        if (lastHeight - visibleHeight > 200) {

                            //说明此时键盘是弹起状态
                            if (null != listener) {

                                listener.onKeyBoardShown(lastHeight - visibleHeight);
                            }

                            lastHeight = visibleHeight;
                        } else if (visibleHeight - lastHeight > 200) {

                            //说明此时键盘是关闭状态
                            if (null != listener) {

                                listener.onKeyBoardHidden(visibleHeight - lastHeight);
                            }
                            // 设置新的高度
                            lastHeight = visibleHeight;
                        }
                    }
                });
    }

    public void setOnSoftKeyBoardChangeListener(SoftKeyBoardHelper.SoftKeyBoardChangeListener listener) {
        // The listener is read on each layout pass, so it may be set or replaced after
        // construction; null silences the callbacks.
        this.listener = listener;
    }

    /**
     * 键盘状态改变监听接口
     *
     */
    public interface SoftKeyBoardChangeListener {

        void onKeyBoardShown(int height);

        void onKeyBoardHidden(int height);
    }
}
