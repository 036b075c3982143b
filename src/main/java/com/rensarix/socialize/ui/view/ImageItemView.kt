/*
 * A frame view that inflates the common image item layout into itself at construction and loads
 * the image at path into it. It serves as its own AdapterTile view, with show and hide doing
 * nothing and an empty tile string.
 */
package com.rensarix.socialize.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaravel.libs.common.adapter.AdapterTile
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.socialize.R

class ImageItemView(context: Context, val path: String) : FrameLayout(context),
    AdapterTile {
    init {
        loadImage(context)
    }

    private fun loadImage(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_common_image, this)
        val iv = findViewById<ImageView>(R.id.ivImage)
        ImageLoader.loadImageSimple(context, path, iv, R.color.image_def)
    }

    override fun getView(): View = this

    override fun show() {
    }

    override fun hide() {
    }

    override fun getTile(): String {
        return ""
    }
}
