package com.rensarix.lanzhi.submit.business.view.activity

// Coroutine body launched when the user leaves the page with the back key.
internal class ResetAgreementsAction(private val activity: AcquirerSubmitActivity) {
    /**
     * Only delegates to the view model and does not touch any views.
     */
    suspend fun invoke() {
        activity.mViewModel.resetAgreements()
    }
}
