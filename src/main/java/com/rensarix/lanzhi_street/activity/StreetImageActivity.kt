/*
 * Shows street images handed over in the launch intent as a two-column grid and opens a
 * full-screen viewer at the tapped image. start stores the list under the "iamges" extra, and the
 * lazy images property reads it back under the same key the first time it is used, in initViews. A
 * custom item decoration spaces the grid, and each cell's image height is derived from the screen
 * width. On a tap, every bean is mapped to its tpUrl so the viewer receives the whole list plus
 * the tapped position.
 */
package com.rensarix.lanzhi_street.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.commonui.activity.HyxBigImageActivity
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.data.bean.StreetImageBean
import java.io.Serializable

class StreetImageActivity: BaseActivity<BasePresenter>() {

    companion object Launcher {
        fun start(context: Context, images: List<StreetImageBean>) {
            context.startActivity(Intent(context, StreetImageActivity::class.java).apply {
                // The cast throws ClassCastException if the list's runtime class is not
                // Serializable, and the key must stay identical to the one read in images.
                putExtra("iamges", images as Serializable)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_street_image

    private val adapter by lazy {
        ImageAdapter()
    }
    private val images by lazy {
        // Being lazy, the extra is deserialized once, and this same list backs both the adapter
        // and onItemClick.
        intent.getSerializableExtra("iamges") as MutableList<StreetImageBean>
    }

    override fun initViews() {
        setToolbarTitle("街景图片")
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Two-column grid: the first row gets a larger top gap, columns share the middle gap
                val position = parent.getChildLayoutPosition(view)
                outRect.top = if (position == 0 || position == 1) {
                    ScreenUtils.dpToPx(this@StreetImageActivity, 15f)
                } else {
                    ScreenUtils.dpToPx(this@StreetImageActivity, 5f)
                }
                // Even positions sit in the left column, so they pad right and odd ones pad left,
                // giving 5dp between columns; position 3 gets 5dp top and 2.5dp left.
                if (position % 2 == 0) {
                    outRect.right = ScreenUtils.dpToPx(this@StreetImageActivity, 2.5f)
                } else {
                    outRect.left = ScreenUtils.dpToPx(this@StreetImageActivity, 2.5f)
                }
            }
        })

        // First access of images, so the intent extra is read here.
        adapter.setNewInstance(images)
    }

    override fun onViewReady() {
        adapter.setOnItemClickListener(::onItemClick)

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val images = ArrayList<String>()
        this@StreetImageActivity.images.forEach {
            // A null tpUrl becomes an empty string rather than being dropped, keeping one entry
            // per bean so position still indexes the tapped image.
            images.add(it.tpUrl ?: "")
        }
        HyxBigImageActivity.start(this, images, position)
    }

    inner class ImageAdapter: BaseQuickAdapter<StreetImageBean, BaseViewHolder>(R.layout.item_street_image_preview) {

        override fun convert(holder: BaseViewHolder, item: StreetImageBean) {
            bindImage(holder, item)
        }

        protected fun bindImage(holder: BaseViewHolder, item: StreetImageBean) {
            val imageView = holder.getView<ImageView>(R.id.imageView)
            // Half of what remains after 35dp is taken from GuideScreenUtils.getScreenWidth(context). For example, 1080 minus
            // 105px (35dp at density 3) is 975, and integer division gives 487px.
            imageView.layoutParams.height = (GuideScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 35f)) / 2
            ImageLoader.loadImageWithResource(item.tpUrl, imageView, 0)
        }
    }
}
