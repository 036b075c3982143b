/*
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, JitPack only): one thumb of the bar.
 */
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar bar;

    SeekBar(RangeSeekBar bar) {
        this.bar = bar;
    }

    /**
     * The thumb's value in the bar's range.
     */
    public float getProgress() {
        return bar.getLeftValue();
    }
}
