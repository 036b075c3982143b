/*
 * Binds poster entries into cards with an image, a 1-based index label, a status tag and an
 * end-of-list note, driven by one editMode flag shared by all rows. Long-pressing an image turns
 * edit mode on, redraws the rows and reports the mode to stateListener. In edit mode the delete
 * and set layouts are hidden and layout_PX is shown; otherwise the reverse. Items are typed Any
 * but must be PostersListInfo.PostersBean.
 */
package com.rensarix.lanzhi_home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.PostersListInfo

class PostersListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_posters_layout, null) {
    private var editMode = false

    init {
        // Registering these ids routes their taps to the adapter's item child click listener.
        addChildClickViewIds(R.id.img)
        addChildClickViewIds(R.id.layout_set)
        addChildClickViewIds(R.id.layout_delete)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any other item type throws ClassCastException here.
        val bean = item as PostersListInfo.PostersBean
        //加载海报图片
        ImageLoader.loadImageNoAnimate(context, bean.zpUrl, holder.getView<ImageView>(R.id.img), R.drawable.bg_desk_0dp)
        // The label is 1-based: position 0 reads "第1张".
        holder.setText(R.id.tv_num, "第" + (getItemPosition(item) + 1) + "张")
        //长按图片
        holder.getView<ImageView>(R.id.img).setOnLongClickListener {
            if (!editMode) {
                setEditModeAndNotify(true)
            }

            stateListener?.onStateChanged(editMode)

            // Returning false leaves the long press unconsumed.
            false
        }

        // The tv_type tag is visible only when zt is "N".
        if (bean.zt == "N") {
            holder.setGone(R.id.tv_type, false)
        } else {
            holder.setGone(R.id.tv_type, true)
        }

        if (editMode) {
            holder.setGone(R.id.layout_delete, true)
            holder.setGone(R.id.layout_set, true)
            holder.setGone(R.id.layout_PX, false)
        } else {
            holder.setGone(R.id.layout_delete, false)
            holder.setGone(R.id.layout_set, false)
            holder.setGone(R.id.layout_PX, true)
        }

        try {
            // Only the last item shows end_msg.
            if (getItemPosition(item) == data.size - 1) {
                holder.setGone(R.id.end_msg, false)
            } else {
                holder.setGone(R.id.end_msg, true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike setEditModeAndNotify, this refreshes the whole list in one notifyDataSetChanged call.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun setEditModeAndNotify(editMode: Boolean) {
        this.editMode = editMode
        val size = data.size
        // Notifies each position from 0 to size-1 individually.
        for (i in 0 until size) {
            notifyItemChanged(i)
        }
    }

    //海报长按状态监听
    private var stateListener: PostersStateListener? = null

    fun setStateListener(l: PostersStateListener?) {
        stateListener = l
    }
    interface PostersStateListener {
        /**
         * 状态回调
         * @param editStatus true:编辑状态，false:非编辑状态
         */
        fun onStateChanged(editStatus: Boolean)
    }

}
