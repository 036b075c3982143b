/*
 * Keeps a process-wide static Stack of Activity references: push adds an activity on top and
 * remove takes a given one out wherever it sits.
 */
package com.quaravel.libs.common.utils;

import android.app.Activity;

import java.util.Stack;

@Deprecated
public class ActivityStack {
    /**
     * 这是一个Stack容器
     */
    private static final Stack<Activity> activities = new Stack<>();

    /**
     * 特殊的push方法
     *
     * @param activity 要操作的activity
     */
    public static synchronized void push(Activity activity) {
        // The class lock and the stack's own monitor are both held, so a push and a removal never
        // run at once.
        synchronized (activities) {
            activities.add(activity);
        }
    }

    /**
     * 特殊的remove方法
     *
     * @param activity 要操作的activity
     */
    public synchronized static void remove(Activity activity) {
        if (activity != null) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }
}
