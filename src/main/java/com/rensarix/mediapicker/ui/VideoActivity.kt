/*
 * Plays one video full screen from the path passed in the video_path extra, with the platform's
 * media controller attached. Playback starts on open. A play image hides once the video is
 * prepared and reappears when it completes, and tapping it starts playback again.
 */
package com.rensarix.mediapicker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.metadata.ActivityHelper

/**
 * @description: 视频播放界面
 */
class VideoActivity : AppCompatActivity() {
    private var videoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_video)
        setupWindow()
        ActivityHelper.setLightStatusBar(this, false)
    }

    protected fun setupWindow() {
        // The fullscreen flag is added before the video is wired up and started.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setupVideo()
    }

    private fun setupVideo() {
        // Through start the path is never null or empty, but a launch without the extra leaves it
        // null.
        videoPath = intent.getStringExtra("video_path")
        findViewById<VideoView>(R.id.videoView).setVideoPath(videoPath)
        findViewById<VideoView>(R.id.videoView).setMediaController(MediaController(this))
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
            findViewById<ImageView>(R.id.playImg).visibility = View.GONE
        }
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener {
            findViewById<ImageView>(R.id.playImg).visibility = View.VISIBLE
        }
        findViewById<VideoView>(R.id.videoView).start()
    }

    /**
     * Hides the play image and calls start again on the same VideoView.
     */
    fun onPlay(view: View) {
        findViewById<ImageView>(R.id.playImg).visibility = View.GONE
        findViewById<VideoView>(R.id.videoView).start()
    }

    companion object {
        fun start(context: Context, path: String?) {
            // Null or empty paths are ignored, so no screen opens.
            if (TextUtils.isEmpty(path)) return
            val intent = Intent(context, VideoActivity::class.java).apply {
                putExtra("video_path", path)
            }
            context.startActivity(intent)
        }
    }
}
