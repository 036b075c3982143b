/*
 * Function object that forwards each received callback to the activity's continueDrainage.
 */
package com.quaravel.lanzhi.mvp.view.activity

internal class UsedDrainageCallbackLambda(
    private val activity: DrainageDetailActivity,
) : ((() -> Unit) -> Unit) {
    override fun invoke(it: () -> Unit) {
        activity.continueDrainage(it)
    }
}
