/*
 * Plays one audio path at a time through a single shared MediaPlayer that play() creates on first
 * use or resets for reuse; stop() releases it so the next play() builds a new one.
 */
package com.rensarix.chat.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener

/**
 * 音频播放帮助类
 */
object AudioPlayer {
    /**
     * Null until the first play() and again after stop().
     */
    private var player: MediaPlayer? = null

    fun play(path: String?, listener: MediaPlayer.OnCompletionListener?) {
        if (player == null) {
            player = MediaPlayer()
            // Resetting returns the player to idle so a later play() can set a new source;
            // returning false lets the completion listener run.
            player?.setOnErrorListener(OnErrorListener { mp, what, extra ->
                if (player != null) {
                    player?.reset()
                }
                false
            })
        } else player?.reset()
        try {
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setOnCompletionListener(listener)
            player?.setDataSource(path)
            // Preparation is asynchronous; the prepared listener set next starts playback once it
            // finishes.
            player?.prepareAsync()
            player?.setOnPreparedListener(OnPreparedListener { mp -> if (player != null) player?.start() })
        } catch (e: Exception) {
            e.printStackTrace()
            player?.reset()
            // If setup fails, the caller still gets its completion callback.
            listener?.onCompletion(player)
        }
    }

    fun stop() {
        if (player != null) {
            if (player?.isPlaying!!) {
                player?.stop()
            }
            player?.release()
            player = null
        }
    }

}
