/*
 * Axis formatter that truncates each float toward zero, so 2.9 is labelled 2.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.github.mikephil.charting.formatter.ValueFormatter

internal class IntegerAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val intValue = value.toInt()
        return intValue.toString()
    }
}
