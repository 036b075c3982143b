/*
 * Index 0 clears packCount, and any other index copies it from packCountView; both paths then
 * refresh the summary and the confirm button.
 */
package com.quaravel.lanzhi.mvp.view.activity

internal class PackCountCallback(private val activity: DrainageSetActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index == 0) {
            activity.packCount = ""
        } else {
            activity.packCount = activity.getBinding().packCountView.packCount
        }
        activity.updateSummary()
        activity.refreshConfirmButton()
    }
}
