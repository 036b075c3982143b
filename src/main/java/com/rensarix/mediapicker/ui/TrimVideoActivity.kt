/*
 * Shows a spinner while a worker thread copies the samples of the video at the passed path into a
 * new MP4 in the photo folder, stopping after 15 seconds of media time. On success the new path
 * comes back with isVideo true. On any failure, including no path, the output file is deleted, a
 * toast shows and the activity closes with no result.
 */
package com.rensarix.mediapicker.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.rensarix.mediapicker.metadata.ActivityHelper
import com.rensarix.mediapicker.metadata.StorageDirHelper
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Cuts a picked video to its first 15 seconds (MAX_DURATION_US) without re-encoding and returns
 * the new file as "outputFilePath" with "isVideo" true.
 */
class TrimVideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        val source = intent.getStringExtra(EXTRA_PATH)
        Thread {
            val output = File(StorageDirHelper.getPhotoDir(this), "${UUID.randomUUID()}.mp4")
            // runCatching turns any exception from extraction or muxing into failure.
            val ok = source != null && runCatching { trim(source, output, MAX_DURATION_US) }.isSuccess
            runOnUiThread {
                if (ok) {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("outputFilePath", output.absolutePath).putExtra("isVideo", true)
                    )
                } else {
                    output.delete()
                    ActivityHelper.showToast(this, "视频处理失败")
                }
                finish()
            }
        }.start()
    }

    private fun trim(source: String, output: File, maxUs: Long) {
        val extractor = MediaExtractor()
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            extractor.setDataSource(source)
            // Every track is selected and added to the muxer; tracks maps each extractor track
            // index to its muxer track index.
            val tracks = IntArray(extractor.trackCount) { i ->
                extractor.selectTrack(i)
                muxer.addTrack(extractor.getTrackFormat(i))
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                // A negative size marks the end of the input; otherwise the loop stops at the
                // first sample past the limit, e.g. 15,000,001 µs against 15,000,000.
                if (info.size < 0 || extractor.sampleTime > maxUs) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime
                info.flags = extractor.sampleFlags
                muxer.writeSampleData(tracks[extractor.sampleTrackIndex], buffer, info)
                extractor.advance()
            }
            // Only reached on success; release in finally runs either way.
            muxer.stop()
        } finally {
            muxer.release()
            extractor.release()
        }
    }

    companion object {
        private const val EXTRA_PATH = "video_path"
        private const val MAX_DURATION_US = 15_000_000L

        /**
         * A null path is passed on as is and ends in the failure toast.
         */
        fun start(activity: Activity, path: String?, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, TrimVideoActivity::class.java).putExtra(EXTRA_PATH, path),
                requestCode
            )
        }
    }
}
