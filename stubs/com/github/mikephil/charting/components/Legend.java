/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): the legend (not drawn by the stand-in).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
