/*
 * Gives each grid item space on its right and bottom equal to the size of the divider drawable,
 * then draws the drawable in those gaps in onDraw. The size is taken from the theme's listDivider
 * in the constructor, or from setDrawable, so getItemOffsets and onDraw agree on width and height.
 * Column and row come from the adapter position and the span count, with one span assumed when the
 * layout manager is not a GridLayoutManager.
 */
package com.rensarix.lib_widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每项右边与下边留出分割图的宽与高（最后一列、最后一行不留），并在其中画出分割图
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int width;
    private int height;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        setSize(a.getDrawable(0));
        a.recycle();
    }

    /**
     * 分割宽高取分割图的 bounds（未设时取其固有大小）
     */
    public void setDrawable(@NonNull Drawable drawable) {
        setSize(drawable);
    }

    private void setSize(Drawable drawable) {
        divider = drawable;
        // The larger of bounds size and intrinsic size wins. A drawable with no intrinsic size
        // (-1) and empty bounds gives 0, so no gap is reserved.
        width = drawable == null ? 0 : Math.max(drawable.getBounds().width(), drawable.getIntrinsicWidth());
        height = drawable == null ? 0 : Math.max(drawable.getBounds().height(), drawable.getIntrinsicHeight());
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Items with NO_POSITION, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // With 3 spans, positions 2, 5 and 8 count as the last column and get no right gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // Rows are rounded up: 7 items in 3 spans give 3 rows, so position 6 (6/3 = 2) is in the
        // last row and gets no bottom gap.
        int rows = (count + spanCount - 1) / spanCount;
        boolean lastRow = position / spanCount == rows - 1;
        outRect.set(0, 0, lastColumn ? 0 : width, lastRow ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int w = width;
        int h = height;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            // The horizontal strip runs w past the right margin, which covers the corner where it
            // meets the vertical strip.
            int right = child.getRight() + lp.rightMargin + w;
            int top = child.getBottom() + lp.bottomMargin;
            divider.setBounds(left, top, right, top + h);
            divider.draw(c);
            int vLeft = child.getRight() + lp.rightMargin;
            // The vertical strip spans the child's full height, margins included, just right of
            // its right margin.
            divider.setBounds(vLeft, child.getTop() - lp.topMargin, vLeft + w, child.getBottom() + lp.bottomMargin);
            divider.draw(c);
        }
    }
}
