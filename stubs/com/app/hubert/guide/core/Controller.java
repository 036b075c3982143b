/*
 * Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, served only by JitPack): shows a guide's pages one after another over the
 * activity's content; a label the guide was shown under is kept in preferences, and the guide is
 * not shown again unless alwaysShow.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private final Activity activity;
    private final List<GuidePage> pages;
    private final String label;
    private final boolean alwaysShow;
    private final OnGuideChangedListener listener;
    private int current = -1;

    public Controller(Activity activity, List<GuidePage> pages, String label, boolean alwaysShow,
                      OnGuideChangedListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
    }

    public void show() {
        if (pages.isEmpty() || activity.isFinishing()) {
            return;
        }
        if (!alwaysShow && label != null && prefs().getInt(label, 0) > 0) {
            return;
        }
        if (label != null) {
            prefs().edit().putInt(label, prefs().getInt(label, 0) + 1).apply();
        }
        if (listener != null) {
            listener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        if (index >= pages.size()) {
            if (listener != null) {
                listener.onRemoved(this);
            }
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(new GuideLayout(activity, pages.get(index), () -> showPage(current + 1)),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void resetLabel(String label) {
        prefs().edit().remove(label).apply();
    }
}
