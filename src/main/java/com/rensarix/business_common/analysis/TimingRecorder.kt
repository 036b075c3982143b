package com.rensarix.business_common.analysis

import com.rensarix.analytics.HyxAnalytics

/**
 * The track* events of AnalysisLogger: written through the app's analytics (HyxAnalytics), under
 * the same code form as the file log (LZE + module + action).
 */
object TimingRecorder {

    fun logEvent(moduleCode: String, actionCode: String) {
        HyxAnalytics.onEvent("LZE$moduleCode$actionCode")
    }

    fun recordEvent(moduleCode: String, actionCode: String) {
        HyxAnalytics.onEvent("LZE$moduleCode$actionCode")
    }

    fun logAndRecord(moduleCode: String, actionCode: String, extraInfo: String?) {
        HyxAnalytics.onEvent("LZE$moduleCode$actionCode", extraInfo)
    }
}
