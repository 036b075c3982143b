/*
 * Linear layout manager whose smooth scroll moves the target item so its centre meets the centre
 * of the visible area, with a scroller that gives a flat 100 ms for each scroll step.
 */
package com.rensarix.lanzhi_home.widget.anim;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    protected SmoothScrollLayoutManager() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // Centres the target view within the visible box.
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

                // The two midpoints are compared. For example, a view at 100..200 in a box at
                // 0..1000 has centres 150 and 500, giving a dt of 350. snapPreference is ignored.
                int startWithIn = viewStart + (viewEnd - viewStart) / 2;
                int endWithIn = boxStart + (boxEnd - boxStart) / 2;

                return endWithIn - startWithIn;

            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return 100;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
