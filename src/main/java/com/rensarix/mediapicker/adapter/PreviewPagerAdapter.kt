package com.rensarix.mediapicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.entity.MediaEntity

/**
 * One page per media item of the preview screen. A tap on a video's play button plays it; a tap
 * anywhere else toggles the screen's bars.
 */
class PreviewPagerAdapter(
    private val context: Context,
    private val medias: List<MediaEntity>
) : PagerAdapter() {

    interface OnItemClickListener {
        fun onItemClick(entity: MediaEntity)
        fun onBlankClick()
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getCount(): Int = medias.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entity = medias[position]
        val page = LayoutInflater.from(context).inflate(R.layout.media_preview_item, container, false)
        val image = page.findViewById<ImageView>(R.id.previewImage)
        val play = page.findViewById<ImageView>(R.id.playImg)
        Glide.with(context).load(entity.uri ?: entity.path).into(image)
        play.visibility = if (entity.isVideo) View.VISIBLE else View.GONE
        play.setOnClickListener { listener?.onItemClick(entity) }
        page.setOnClickListener { listener?.onBlankClick() }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Pages are rebuilt on notifyDataSetChanged, so an edited (clipped) item shows anew. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    fun release() {
        listener = null
    }
}
