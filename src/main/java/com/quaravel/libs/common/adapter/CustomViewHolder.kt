/*
 * Extends the adapter library's view holder with two helpers that look up a child view by id. One
 * puts a drawable on the left side of a TextView, sized to the drawable's minimum size. The other
 * loads a URL into an ImageView through Glide, with an optional placeholder.
 */
package com.quaravel.libs.common.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.view.View

class CustomViewHolder(view: View) : BaseViewHolder(view) {
  fun setCompoundDrawableRes(id: Int, drawableRes: Int) {
    val tv = getView<TextView>(id)
    // A resource id of 0 gives a null drawable, which clears the TextView's left compound
    // drawable.
    val drawable = if (drawableRes != 0) ContextCompat.getDrawable(tv.context, drawableRes) else null
    if (drawable != null) {
      var intrinsicWidth = drawable.minimumWidth
      var intrinsicHeight = drawable.minimumHeight
      // setCompoundDrawables needs bounds already set on the drawable, so the bounds are taken
      // from its minimum width and height.
      drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    tv.setCompoundDrawables(drawable, null, null, null)
  }

  fun loadImage(id: Int, url: String, holderImg: Int) {
    val iv = getView<ImageView>(id)
    val req = Glide.with(iv.context).load(url)
    // -1 means no placeholder; any other id is passed to both placeholder and error.
    if (holderImg != -1) {
      req.placeholder(holderImg).error(holderImg).into(iv)
    } else {
      req.into(iv)
    }
  }
}
