/*
 * Adds a fixed gap below every RecyclerView item and one above the first item only, so rows are
 * separated once and the list is padded at both ends.
 */
package com.rensarix.submit_common.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <item行间距>
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    @SuppressWarnings("WeakerAccess")
    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 添加底部间距
        outRect.bottom = spacing;

        // 第一条额外添加顶部间距
        if (parent.getChildAdapterPosition(view) == 0) {
            // Only adapter position 0 gets top spacing; every other gap comes from bottoms alone.
            outRect.top = spacing;
        }
    }
}
