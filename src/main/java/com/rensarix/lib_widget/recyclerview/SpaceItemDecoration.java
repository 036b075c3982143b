/*
 * Sets per-item offsets so grid items get equal spacing and equal column widths. The column is the
 * position modulo the span count, with one span when the layout manager is not a
 * GridLayoutManager.
 */
package com.rensarix.lib_widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：相邻项之间留 space（px）；includeEdge 为 1 时四周边缘也留 space。
 * 网格按列数平分，使每列宽度相同
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, int includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge == 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // With space 30 and 3 spans, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
            // 10/30. Every item loses 40 px, so columns stay equal, and each inner gap and each
            // edge is 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets top space; every item gets bottom space.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // With space 30 and 3 spans: 0/20, 10/10 and 20/0, so each item loses 20 px and inner
            // gaps are 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Every row but the first gets top space, so nothing is added above the first row or
            // below the last.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
