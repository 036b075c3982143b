/*
 * Holds one shared TextToSpeech engine. init creates it, a successful engine start schedules
 * configure one second later, and configure sets ready only when the Chinese locale is usable.
 */
package com.quaravel.libs.common.ljctemp

import android.os.Handler
import android.speech.tts.TextToSpeech
import com.quaravel.libs.common.base.app.BaseCleanApplication
import java.util.Locale

object SpeechHelper {

    private var ready = false
    private lateinit var tts: TextToSpeech

    /**
     * Skipped only once configured; calling again before then replaces the TextToSpeech.
     */
    fun init() {
        if (ready) return
        // An earlier engine is shut down before being replaced, so only one instance stays alive.
        if (::tts.isInitialized) tts.shutdown()
        tts = TextToSpeech(BaseCleanApplication.application) { onInit(it) }
    }

    private fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // A failed start never schedules configure, leaving ready false.
            Handler().postDelayed({ this.configure() }, 1000L)
        }
    }

    private fun configure() {
        // setLanguage returns LANG_AVAILABLE or higher country variants when supported and
        // negative codes otherwise.
        ready = tts.setLanguage(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE
        tts.setSpeechRate(1.toFloat())
        tts.setPitch(1.toFloat())
    }

    /**
     * ready is not checked, and init must have run first, or the lateinit tts throws; returns true
     * when the utterance is queued behind any pending ones.
     */
    fun speak(text: String, id: String): Boolean {
        return tts.speak(text, TextToSpeech.QUEUE_ADD , null, id) == TextToSpeech.SUCCESS
    }

    fun isReady(): Boolean {
        return ready
    }

}
