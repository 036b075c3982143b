/*
 * Shows a row of frames taken from one video file at evenly spaced times. setData stores the path,
 * length and frame count, then rebinds every item. onBindViewHolder turns each position into a
 * frame time, and loadThumbnail has Glide decode that frame from the file into the item's
 * ImageView with a 200 ms cross-fade.
 */
package com.rensarix.mediapicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.rensarix.mediapicker.R
import java.io.File

class VideoThumbAdapter(private val context: Context, private val thumbSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mediaPath: String? = null
    private var duration: Long = 0
    private var count: Int = 0

    fun setData(path: String?, duration: Long, count: Int) {
        this.mediaPath = path
        this.duration = duration
        this.count = count
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.video_thumb_item_layout, parent, false)
        return ThumbViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThumbViewHolder
        // Position p maps to the end of the (p+1)-th of count equal slices, times 1000 to give the
        // microseconds frameOf takes. Duration 10000 with count 5 gives 2000000 for position 0 and
        // 10000000, the very end, for position 4. With count 0 there are no items, so this never
        // runs.
        val timeUs = duration * 1000 * (position + 1) / count
        loadThumbnail(context, mediaPath, viewHolder.thumbView, timeUs.toLong())
    }

    override fun getItemCount(): Int {
        return count
    }

    private fun loadThumbnail(context: Context, videoPath: String?, view: ImageView, timeUs: Long) {
        val options = RequestOptions.frameOf(timeUs)
                .set(VideoDecoder.FRAME_OPTION, 2)
                .transform(ThumbTransform(context))
        Glide.with(context).load(File(videoPath)).apply(options).transition(DrawableTransitionOptions.withCrossFade(200)).into(view)
    }

    private inner class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView

        init {
            val imageView = itemView.findViewById<ImageView>(R.id.thumb)
            val layoutParams = imageView.layoutParams
            // Only the width is overridden, so each item is thumbSize wide while its height stays
            // as the layout sets it.
            layoutParams.width = thumbSize
            imageView.layoutParams = layoutParams
            thumbView = imageView
        }
    }
}
