/*
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, JitPack only): told of the bar's
 * value while dragging and when a drag starts and ends.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
