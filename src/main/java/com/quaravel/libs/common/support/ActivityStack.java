/*
 * Tracks live activities and foreground state through Application lifecycle callbacks once the
 * singleton is registered. Creation pushes an activity and destruction removes it, so the top
 * entry is the most recently created survivor; the lookup methods prune dead entries as they scan.
 * A separate started counter drives isAppInBackground, the event posted on resume and the
 * analytics upload.
 */
package com.quaravel.libs.common.support;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.quaravel.libs.common.base.BaseLoadingActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.rensarix.analytics.HyxAnalytics;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 栈数据结构
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static ActivityStack instance;
    private final Stack<Activity> activities;
    /**
     * Counts activities that have started and not yet stopped; 0 means none is in the started
     * state.
     */
    private int startedCount;

    private ActivityStack() {
        activities = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public boolean isAppInBackground() {
        return startedCount == 0;
    }

    /**
     * 添加一个 Activity 到栈顶
     *
     * @param activity 需要添加到栈顶的Activity
     */
    public void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    /**
     * 删除一个 Activity
     *
     * @param activity 需要删除的Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }

    /**
     * 获取当前栈顶的 Activity
     *
     * @return 栈顶的Activity
     */
    public Activity getTopActivity() {
        // Skipped entries are popped for good, a live BaseLoadingActivity included: [Main, Detail,
        // Loading] returns Detail and leaves [Main, Detail]. Below API 17 isDestroyed is not read,
        // so only isFinishing filters.
        synchronized (activities) {
            while (!activities.isEmpty()) {
                Activity activity = activities.lastElement();
                boolean destroyed = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    destroyed = activity.isDestroyed();
                }
                if (activity.isFinishing() || destroyed || activity instanceof BaseLoadingActivity) {
                    activities.pop();
                } else {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * 获取上一个Activity
     *
     * @return 上一个Activity
     */
    public Activity getPreviousActivity() {
        synchronized (activities) {
            // Checks the second-from-top slot and deletes it by index while it is dead: [A, B
            // finishing, C] drops B and returns A. The top entry itself is not checked.
            while (activities.size() >= 2) {
                Activity activity = activities.elementAt(activities.size() - 2);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    activities.remove(activities.size() - 2);
                } else {
                    return activity;
                }
            }
            return null;
        }
    }

    public void finishAllExcept(Activity target) {
        synchronized (activities) {
            for (Activity temp : activities) {
                if (temp != target && temp != null) {
                    temp.finish();
                }
            }
            // Afterwards the stack holds only target, even if target was never in it, so the later
            // onActivityDestroyed calls find nothing to remove.
            activities.clear();
            if (target != null) {
                activities.add(target);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Going from A to B posts nothing, because B starts and resumes while A is still started
        // (count 2) and A stops only afterwards. The count is 1 at resume on first launch or on
        // return from the background.
        if (startedCount == 1) {
            // 通知应用回到前台
            EventBus.getDefault().post(new EventMessage<>(7000, null));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Reached when the last started activity stops, for example when the app is sent to the
        // background; a rotation also passes through 0 before the new instance starts.
        if (startedCount == 0) {
            HyxAnalytics.upload();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
