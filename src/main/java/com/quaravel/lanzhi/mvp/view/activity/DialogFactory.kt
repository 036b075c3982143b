/*
 * A function object that returns a new StoreDrainageGuideDialog on each call.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog

internal object DialogFactory : () -> StoreDrainageGuideDialog {
  override fun invoke(): StoreDrainageGuideDialog = StoreDrainageGuideDialog()
}
