/*
 * Linearly interpolates BigDecimal values for property animators, computing start + (end - start)
 * * fraction, with the float fraction turned into a BigDecimal through its string form.
 */
package com.rensarix.commonui.view

import android.animation.TypeEvaluator
import java.math.BigDecimal

class BigDecimalEvaluator : TypeEvaluator<BigDecimal> {
    override fun evaluate(fraction: Float, startValue: BigDecimal, endValue: BigDecimal): BigDecimal? {
        return interpolate(fraction, startValue, endValue)
    }

    fun interpolate(fraction: Float, startValue: BigDecimal, endValue: BigDecimal): BigDecimal {
        // For start 10, end 20 and fraction 0.25 this gives 10 * 0.25 + 10 = 12.50.
        return endValue
                .subtract(startValue)
                .multiply(BigDecimal("" + fraction))
                .add(startValue)
    }
}
