package com.rensarix.chat.mp3recorder

import android.media.MediaRecorder
import java.io.File

/**
 * Records the microphone into file between start() and stop(); getVolume() is the loudest
 * amplitude (0..32767) since the last call, which the voice views scale for their wave.
 */
class MP3Recorder(private val file: File?) {
    private var recorder: MediaRecorder? = null

    fun start() {
        if (recorder != null) return
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file?.absolutePath)
            prepare()
            start()
        }
    }

    fun stop() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop() right after start() records nothing; the file is then left empty.
            }
            it.release()
        }
        recorder = null
    }

    fun getVolume(): Int = recorder?.maxAmplitude ?: 0
}
