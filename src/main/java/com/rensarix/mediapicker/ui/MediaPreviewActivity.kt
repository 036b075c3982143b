/*
 * Shows a swipeable full-screen preview of media items, with a strip of selected items, a check
 * toggle, a crop action and a finish button. The pager shows either the whole scanned list or a
 * snapshot of the current selection. Pager and strip stay in step through the shared
 * SelectionManager list: a page change highlights the matching strip item, and tapping the strip
 * moves the pager. An item counts as selected when its index field is non-zero. Finishing hands
 * back the selection, or the current page's item if nothing is selected, under "select_result".
 */
package com.rensarix.mediapicker.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.adapter.MediaGalleryAdapter
import com.rensarix.mediapicker.adapter.PreviewPagerAdapter
import com.rensarix.mediapicker.manager.SelectionManager
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.metadata.ActivityHelper
import com.rensarix.mediapicker.metadata.MediaScanner
import com.rensarix.mediapicker.metadata.StorageDirHelper
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * @description: 媒体预览
 */
class MediaPreviewActivity : AppCompatActivity() {
    private var pagerAdapter: PreviewPagerAdapter? = null
    /**
     * Assigned in setupViews before anything reads it. Every page position and every handler
     * indexes into this list.
     */
    private lateinit var sAllMedias: List<MediaEntity>
    private var defaultPosition = 0
    /**
     * The crop output target. startCrop sets it and handleCropResult reads it back once the crop
     * screen returns.
     */
    private var cropFile: File? = null
    /**
     * Tracks the state the bars are heading to, not what is on screen yet. The end-of-hide
     * callback checks it so a quick show is not undone.
     */
    private var barsVisible = true
    private val galleryAdapter by lazy { MediaGalleryAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_media_preview)
        ActivityHelper.setLightStatusBar(this, false)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        ImmersionBar.setStatusBarView(this, findViewById<View>(R.id.status_bar_view))

        // The extra defaults to true, so a launch without it previews the full scanned list.
        sAllMedias = if (intent.getBooleanExtra("preview_all", true)) {
            MediaScanner.mediaList
        } else {
            // A copy, so deselecting items here does not remove pages from the pager while it is
            // showing them.
            ArrayList(SelectionManager.selectedMedias)
        }
        defaultPosition = intent.getIntExtra("default_position", 0)
        setupPager()

        findViewById<RecyclerView>(R.id.selectedRecyclerView).adapter = galleryAdapter
        galleryAdapter.setNewData(SelectionManager.selectedMedias)
        // indexOf returns -1 when the starting item is not selected, for example an unselected
        // photo opened from the full list. The strip then highlights nothing and does not scroll.
        galleryAdapter.selectedPosition =
            SelectionManager.selectedMedias.indexOf(sAllMedias[defaultPosition])
        if (galleryAdapter.selectedPosition >= 0) {
            findViewById<RecyclerView>(R.id.selectedRecyclerView).smoothScrollToPosition(
                galleryAdapter.selectedPosition
            )
        }
        findViewById<RecyclerView>(R.id.selectedRecyclerView).visibility =
            if (SelectionManager.selectedMedias.size > 0) View.VISIBLE else View.GONE
        // The label is set only when something is selected. Otherwise the layout's own text stays.
        if (SelectionManager.selectedMedias.size > 0) {
            findViewById<TextView>(R.id.finishBtn).text =
                "完成(${SelectionManager.selectedMedias.size})"
        }

        // Set here directly because ViewPager does not dispatch onPageSelected when the initial
        // item is already page 0.
        findViewById<ImageView>(R.id.checkImg).isSelected =
            sAllMedias[defaultPosition].index != 0
    }

    private fun setupPager() {
        pagerAdapter = PreviewPagerAdapter(this, sAllMedias)
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        pagerAdapter?.setOnItemClickListener(object : PreviewPagerAdapter.OnItemClickListener {
            override fun onItemClick(entity: MediaEntity) {
                VideoActivity.start(this@MediaPreviewActivity, entity.path)
            }

            override fun onBlankClick() {
                // A tap on empty space toggles the top and bottom bars.
                if (barsVisible) {
                    hideBars()
                } else
                    showBars()
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each time a page settles, the check mark and the strip highlight are recomputed from
            // the selection list.
            override fun onPageSelected(position: Int) {
                findViewById<ImageView>(R.id.checkImg).isSelected =
                    sAllMedias[position].index != 0
                galleryAdapter.selectedPosition =
                    SelectionManager.selectedMedias.indexOf(sAllMedias[position])
                galleryAdapter.notifyDataSetChanged()
                if (galleryAdapter.selectedPosition >= 0) {
                    findViewById<RecyclerView>(R.id.selectedRecyclerView).smoothScrollToPosition(
                        galleryAdapter.selectedPosition
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Set after the listener is registered, so a non-zero start position also runs
        // onPageSelected.
        findViewById<ViewPager>(R.id.viewPager).currentItem = defaultPosition
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.editText).setOnClickListener {
            startCrop()
        }
        findViewById<LinearLayout>(R.id.checkLayout).setOnClickListener {
            toggleSelection()
        }
        findViewById<TextView>(R.id.finishBtn).setOnClickListener {
            sendResult()
        }
        // Maps the tapped strip item back to its page in sAllMedias, jumping there without
        // animation. An item missing from that list gives -1, which ViewPager clamps to the first
        // page.
        galleryAdapter.setOnItemClickListener { adapter, view, position ->
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(
                sAllMedias.indexOf(galleryAdapter.getItem(position)),
                false
            )
            galleryAdapter.selectedPosition = position
            galleryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Its View parameter matches the signature Android expects for an XML onClick handler.
     */
    fun onFinish(view: View) {
        finish()
    }

    /**
     * Overridden so that every exit, including sendResult, plays the slide-out-right transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_null, R.anim.anim_slide_right_out)
    }

    private fun sendResult() {
        if (SelectionManager.selectedMedias.size > 0) {
            // The launching intent is reused as the result, so the original extras go back along
            // with the selection.
            intent.putParcelableArrayListExtra(
                "select_result",
                SelectionManager.selectedMedias as ArrayList<MediaEntity>
            )
        } else {
            // With nothing selected, the item on the current page is returned as a one-element
            // result.
            val position = findViewById<ViewPager>(R.id.viewPager).currentItem
            val entity = sAllMedias[position]
            val list = ArrayList<MediaEntity>()
            list.add(entity)
            intent.putParcelableArrayListExtra("select_result", list)
        }
        // Releases the pager adapter's resources before the result is set and the screen closes.
        pagerAdapter?.release()
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Slides the top bar up by its own height and the bottom bar down by its own height over 300
     * ms. Only the top bar becomes GONE afterwards; the bottom bar stays visible but off-screen.
     */
    private fun hideBars() {
        barsVisible = false
        val topBar = findViewById<RelativeLayout>(R.id.topBar)
        ObjectAnimator.ofFloat(
            topBar,
            "translationY",
            0f,
            -topBar.height.toFloat()
        ).setDuration(300)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Skips hiding if showBars ran while this animation was still playing.
                        if (!barsVisible) {
                            findViewById<RelativeLayout>(R.id.topBar).visibility = View.GONE
                        }
                    }
                })
            }
            .start()
        val bottomBar = findViewById<LinearLayout>(R.id.bottomBar)
        ObjectAnimator.ofFloat(
            bottomBar,
            "translationY",
            0f,
            bottomBar.height.toFloat()
        ).setDuration(300)
            .start()
    }

    /**
     * Starts from the bars' current translationY, so a show that interrupts an unfinished hide
     * continues from where the bars are.
     */
    private fun showBars() {
        barsVisible = true
        val topBar = findViewById<RelativeLayout>(R.id.topBar)
        ObjectAnimator.ofFloat(
            topBar,
            "translationY",
            topBar.translationY,
            0f
        ).setDuration(300)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Made visible when the animation starts, since hideBars may have left it
                        // GONE.
                        findViewById<RelativeLayout>(R.id.topBar)?.visibility = View.VISIBLE
                    }
                })
            }
            .start()
        val bottomBar = findViewById<LinearLayout>(R.id.bottomBar)
        ObjectAnimator.ofFloat(
            bottomBar,
            "translationY",
            bottomBar.translationY,
            0f
        ).setDuration(300)
            .start()
    }

    private fun toggleSelection() {
        val position = findViewById<ViewPager>(R.id.viewPager).currentItem
        val entity = sAllMedias[position]
        if (entity.index == 0) {
            // Example: with maxCount 9 and nine items already selected, tapping an unselected item
            // only shows the toast and changes nothing.
            if (SelectionManager.selectedMedias.size == PickerConfig.maxCount) {
                ActivityHelper.showToast(this, "最多只能选择${PickerConfig.maxCount}张照片")
                return
            }
            findViewById<ImageView>(R.id.checkImg).isSelected = true
            SelectionManager.add(entity)
            // SelectionManager.add appends, so the new item is the last strip entry and gets the
            // highlight.
            galleryAdapter.selectedPosition = SelectionManager.selectedMedias.size - 1
            galleryAdapter.notifyDataSetChanged()
        } else {
            findViewById<ImageView>(R.id.checkImg).isSelected = false
            // The loop starts at entity.index and runs to the end of the list. If indices count
            // from 1, as with [A=1, B=2, C=3] and B removed, it visits only C, at position 2, and
            // passes 2, the number C should carry once B is gone. The renumbering runs before the
            // removal.
            for (i in entity.index until SelectionManager.selectedMedias.size) {
                val media = SelectionManager.selectedMedias[i]
                SelectionManager.updateIndex(media, i)
            }
            SelectionManager.remove(entity)
            // -1 clears the strip highlight, because the removed item was the one being shown.
            galleryAdapter.selectedPosition = -1
            galleryAdapter.notifyDataSetChanged()
        }
        if (SelectionManager.selectedMedias.size > 0) {
            // Uses a format resource for the count, whereas setupViews builds the same label from
            // a literal string.
            findViewById<TextView>(R.id.finishBtn).text = String.format(
                Locale.getDefault(),
                getString(R.string.media_send_select_format),
                SelectionManager.selectedMedias.size
            )
        } else {
            findViewById<TextView>(R.id.finishBtn).text = getString(R.string.media_finish)
        }
        findViewById<RecyclerView>(R.id.selectedRecyclerView).visibility =
            if (SelectionManager.selectedMedias.size > 0
            ) View.VISIBLE else View.GONE
    }

    private fun startCrop() {
        val position = findViewById<ViewPager>(R.id.viewPager).currentItem
        // The crop source is a file Uri built from the current item's path.
        val sourceUri = Uri.fromFile(File(sAllMedias[position].path))
        // Each crop gets a fresh random file name in the photo directory, so earlier crops are
        // never overwritten.
        cropFile =
            File(
                StorageDirHelper.getPhotoDir(this),
                UUID.randomUUID().toString() + ".jpg"
            )
        val intent = Intent(this, IMGClipActivity::class.java)
        intent.putExtra("IMAGE_URI", sourceUri)
        intent.putExtra("IMAGE_SAVE_PATH", cropFile!!.absolutePath)
        // Request code 0 is the only one onActivityResult handles.
        startActivityForResult(intent, 0)
    }

    private fun handleCropResult() {
        cropFile?.run {
            // File.length() is 0 for a missing or empty file, so a crop that wrote nothing leaves
            // the item unchanged.
            if (length() > 0) {
                val position = findViewById<ViewPager>(R.id.viewPager).currentItem
                val entity = sAllMedias[position]
                // Changes the shared entity in place, so the pager, the strip and the selection
                // list all pick up the cropped image once the adapters are notified.
                entity.uri = Uri.fromFile(this)
                entity.path = absolutePath
                galleryAdapter.notifyDataSetChanged()
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled crops and other request codes are ignored. cropFile then keeps its value until
        // the next crop.
        if (resultCode == RESULT_OK && requestCode == 0) {
            handleCropResult()
        }
    }

    companion object {
        /**
         * The caller gets the selection back under "select_result" in its own onActivityResult,
         * with the requestCode it passed in.
         */
        fun start(activity: Activity, previewAll: Boolean, defaultPosition: Int, requestCode: Int) {
            val intent = Intent(activity, MediaPreviewActivity::class.java).apply {
                putExtra("preview_all", previewAll)
                putExtra("default_position", defaultPosition)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
