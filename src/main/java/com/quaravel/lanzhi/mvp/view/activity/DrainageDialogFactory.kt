/*
 * Singleton factory function that builds a new StoreDrainageGuideDialog on each invocation.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog

internal object DrainageDialogFactory : () -> StoreDrainageGuideDialog {
    override fun invoke(): StoreDrainageGuideDialog = StoreDrainageGuideDialog()
}
