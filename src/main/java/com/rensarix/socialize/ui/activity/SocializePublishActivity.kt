/*
 * Lets the user write a post and attach up to nine images, then uploads the images and publishes
 * the text with the returned ids. The images live in imagePaths, which is kept in step with the
 * adapter's list. While fewer than nine images are attached, ImageAddTag sits last as the add
 * tile. Camera and picker results are inserted at the front. Dragging reorders images,
 * dispatchTouchEvent tracks whether the finger is over the bottom tips area, and clearView deletes
 * an image released there. Upload successes and UploadErrorHandler failures bump one shared
 * counter, and the outcome is decided only once every image has reported.
 */
package com.rensarix.socialize.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.utils.bgColor
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.metadata.MediaPicker
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.rensarix.mediapicker.ui.CameraXActivity
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.databinding.PublishBaseBinding
import com.rensarix.socialize.ui.analytics.SocializeEventReporter
import com.rensarix.socialize.ui.analytics.TextDrawableSetter
import com.rensarix.socialize.ui.dialog.ConfirmDialogs
import com.rensarix.socialize.ui.dialog.ImageSourceDialog
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref

class SocializePublishActivity : BaseDataBindingCoroutineScopeActivity<SocializeViewModel, PublishBaseBinding>() {

    /**
     * Falls back to an empty list when open was called without paths, so the list is never null.
     */
    private val imagePaths: ArrayList<String> by lazy {
        intent?.getStringArrayListExtra(KEY_PATH) ?: ArrayList()
    }
    private val imageAdapter: ImageAdapter by lazy { ImageAdapter() }
    private var itemTouchHelper: ItemTouchHelper? = null
    private var isDragging = false
    private var isOverDeleteZone = false
    private var draggedHolder: RecyclerView.ViewHolder? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_social_publish
    }

    override fun initView() {
        bindingView.contentInput.setFilterEmoj(true)
        // A full set of nine or more images gets no add tile, so there is no way to add beyond
        // nine.
        if (imagePaths.size < 9) {
            imagePaths.add(ImageAddTag)
        }
        bindingView.imageList.run {
            layoutManager = GridLayoutManager(this@SocializePublishActivity, 3)
            adapter = imageAdapter
        }
        // Every item click either opens the image source dialog from the add tile or previews the
        // tapped image.
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (ImageAddTag == imageAdapter.getItem(position)) {
                // Subtracting one leaves the add tile out of the count; for example, three images
                // plus the tile give size 4, so 9 - 3 = 6 more may be picked.
                val maxSelectCount = 9 - (imagePaths.size - 1)
                showImageSourceDialog(maxSelectCount)
            } else {
                val images = imagePaths.filterTo(ArrayList()) { it != ImageAddTag }
                // The position can be passed unchanged because the add tile always stays last, so
                // each image's index in the filtered list matches its adapter position.
                SocializeImagePreviewActivity.start(this@SocializePublishActivity, images, position)
            }
        }
        imageAdapter.setList(imagePaths)

        bindingView.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter is only displayed and coloured red from 500 characters on; it does
                // not cut the text.
                val length = s?.toString()?.length ?: 0

                bindingView.inputCount.text = "$length/500"

                if (length >= 500) {
                    bindingView.inputCount.setTextColor(Color.parseColor("#FF4230"))
                } else {
                    bindingView.inputCount.setTextColor(Color.parseColor("#989BA3"))
                }
            }

        })

        // 初始化拖动功能
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // An invalid position, such as one for a holder being removed, is treated like the
                // add tile so it cannot be dragged.
                val position = viewHolder.adapterPosition
                val fromPath = when (position) {
                    in imagePaths.indices -> {
                        imagePaths[position]
                    }

                    else -> {
                        ImageAddTag
                    }
                }
                // The add tile gets no drag flags, so it cannot be picked up. Swiping is disabled
                // for every item.
                val dragFlags = if (fromPath == ImageAddTag) 0 else ItemTouchHelper.LEFT or
                        ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Together with the check below, this keeps anything from being dropped onto the
                // add tile, so the tile stays at the end.
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                val totalCount = imagePaths.size
                if (fromPosition in 0 until totalCount && toPosition in 0 until totalCount) {
                    if (imagePaths[toPosition] != ImageAddTag) {
                        // Moving by adjacent swaps shifts the items in between by one and keeps
                        // their order. For example, moving 0 to 2 swaps (0,1) and then (1,2), so
                        // A,B,C becomes B,C,A.
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(imagePaths, i, i + 1)
                                // The same swaps are applied to the adapter's data so that both
                                // lists keep the same order.
                                Collections.swap(imageAdapter.data, i, i + 1)
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(imagePaths, i, i - 1)
                                Collections.swap(imageAdapter.data, i, i - 1)
                            }
                        }
                        // Only reports the move for animation, because the data was already
                        // reordered by the swaps above.
                        imageAdapter.notifyItemMoved(fromPosition, toPosition)
                        return true
                    }
                }
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        isDragging = true
                        // The holder is kept after the drag ends, because clearView still needs it
                        // to restore the alpha that dispatchTouchEvent may have zeroed.
                        draggedHolder = viewHolder
                        viewHolder?.itemView?.run {
                            scaleX = 1.1f
                            scaleY = 1.1f
                        }
                        // Shows the delete hint as soon as a drag starts; its colour and text
                        // follow isOverDeleteZone as dispatchTouchEvent updates it.
                        updateDeleteHint(true, isOverDeleteZone)
                    }

                    else -> {
                        isDragging = false
                        viewHolder?.itemView?.run {
                            scaleX = 1f
                            scaleY = 1f
                        }
                        updateDeleteHint(false, false)
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                isDragging = false
                viewHolder.itemView.run {
                    scaleX = 1f
                    scaleY = 1f
                }
                updateDeleteHint(false, false)
                // Read after the drag has finished, so this is the item's final position after any
                // moves.
                val position = viewHolder.adapterPosition
                // isOverDeleteZone holds the state from the last move event, set by
                // dispatchTouchEvent.
                if (isOverDeleteZone) {
                    if (position in imagePaths.indices) {
                        // With no add tile, the list held nine images. After removing one, the
                        // tile is appended again and the whole list is rebound. The alpha is reset
                        // first because the holder will be reused for other items.
                        if (!imagePaths.contains(ImageAddTag)) {
                            draggedHolder?.itemView?.alpha = 1f
                            imagePaths.removeAt(position)
                            imagePaths.add(ImageAddTag)
                            imageAdapter.setList(imagePaths)
                        } else {
                            // The list and the adapter are updated separately and by the same
                            // index, so the two stay aligned.
                            imagePaths.removeAt(position)
                            imageAdapter.removeAt(position)
                        }
                        updateSubmitButton()
                    }
                }
                // Reset on every drag end, so a later drag starts out of the zone.
                isOverDeleteZone = false
                draggedHolder = null
            }
        })
        itemTouchHelper?.attachToRecyclerView(bindingView.imageList)

        updateSubmitButton()
    }

    override fun initData() {
        RxViews.bindClick(bindingView.cancelButton, this) {
            onCloseClick()
        }
        RxViews.bindTextChange(bindingView.contentInput, this) { content ->
            onContentChanged(content)
        }
        RxViews.bindClick(bindingView.submitButton, this) {
            onSubmitClick()
        }
    }

    private fun onCloseClick() {
        if (hasUnsavedContent()) {
            ConfirmDialogs.showConfirmDialog(this, "您是否要放弃已编辑好\n的发布内容") {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun onContentChanged(content: CharSequence?) {
        updateSubmitButton()
    }

    private fun onSubmitClick() {
        submitPublish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isDragging) {
            when (ev?.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Over the zone means the finger is inside the bottom tips layout's height at
                    // the foot of the screen. For example, with a screen height of 2400 and a
                    // layout height of 200, any rawY above 2200 counts.
                    isOverDeleteZone = ev.rawY > StatusBarUtils.getScreenHeight(this) - bindingView.bottomTipsLayout.measuredHeight
                    updateDeleteHint(isDragging, isOverDeleteZone)
                }
            }
        }
        // 检查是否在删除区域释放
        if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            if (isOverDeleteZone) {
                // Runs before the event is passed on to the views, so the item is hidden during
                // its settle animation. clearView then performs the removal.
                draggedHolder?.itemView?.alpha = 0f
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        if (hasUnsavedContent()) {
            ConfirmDialogs.showConfirmDialog(this, "您是否要放弃已编辑好\n的发布内容") {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun hasUnsavedContent(): Boolean {
        // A size above 1 means at least one real image, because the add tile counts as one entry;
        // one image plus the tile gives size 2.
        return !TextUtils.isEmpty(bindingView.contentInput.text.toString().trim()) || imagePaths.size > 1
    }

    /**
     * The parameters shadow the fields, so callers can force the hidden state without changing the
     * fields.
     */
    private fun updateDeleteHint(isDragging: Boolean, isOverDeleteZone: Boolean) {
        if (isDragging) {
            // 拖动状态下隐藏底部文字按钮，只显示删除提示
            bindingView.bottomTips.visibility = View.INVISIBLE
            bindingView.bottomDeleteTips.visibility = View.VISIBLE
            if (isOverDeleteZone) {
                TextDrawableSetter.setDrawable(bindingView.bottomDeleteTips, R.drawable.ic_pub_bottom_del_open)
                bindingView.bottomDeleteTips.text = "松手即可删除"
                bindingView.bottomDeleteTips.bgColor("#A0C42424")
            } else {
                TextDrawableSetter.setDrawable(bindingView.bottomDeleteTips, R.drawable.ic_pub_bottom_del)
                bindingView.bottomDeleteTips.text = "拖到此处删除"
                bindingView.bottomDeleteTips.bgColor("#A0E43030")
            }
        } else {
            // 非拖动状态下显示底部文字按钮，隐藏删除提示
            bindingView.bottomTips.visibility = View.VISIBLE
            bindingView.bottomDeleteTips.visibility = View.INVISIBLE
        }
    }

    /**
     * The max count comes from the add tile's click and limits how many items the picker may
     * return.
     */
    private fun showImageSourceDialog(maxImageSelectCount: Int) {
        val dialog = ImageSourceDialog(this)
        dialog.setCallback(object : ImageSourceDialog.ImageSourceListener {
            override fun onCameraChosen() {
                PickerConfig.columnCount = 1
                startActivityForResult(Intent(this@SocializePublishActivity, CameraXActivity::class.java), REQ_CAMERA_CODE)
            }

            override fun onPhotoChosen() {
                try {
                    MediaPicker
                        .setMaxCount(maxImageSelectCount)
                        .setMediaType(1)
                        .setShowCamera(false)
                        .start(this@SocializePublishActivity, REQ_SELECT_CODE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        dialog.show(supportFragmentManager, "SelectImageDialog")
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CAMERA_CODE -> {
                    // Treated as invalid when the extra is missing or the file no longer exists.
                    val filePath = data?.getStringExtra("outputFilePath") ?: ""
                    if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                        imagePaths.add(0, filePath)
                        // Trims back to nine by dropping the last entry. When the list was at
                        // eight images plus the tile, that entry is the tile, so the grid fills
                        // up.
                        if (imagePaths.size > 9) {
                            imagePaths.removeLast()
                        }
                        imageAdapter.setList(imagePaths)
                    } else {
                        LogUtil.error(TAG, "error select invalid file!")
                    }
                }

                REQ_SELECT_CODE -> {
                    data?.let {
                        val selectList = MediaPicker.getResult(data)
                        if (!selectList.isNullOrEmpty()) {
                            val pickedPaths = arrayListOf<String>()
                            selectList.forEach { item ->
                                if (!TextUtils.isEmpty(item.path)) {
                                    pickedPaths.add(item.path ?: "")
                                }
                            }
                            imagePaths.addAll(0, pickedPaths)
                            if (imagePaths.size > 9) {
                                // Only one entry is dropped. This is enough when the pick stays
                                // within the limit passed to the picker: for example, five images
                                // plus the tile with four picked gives ten entries, and dropping
                                // the last removes the tile.
                                imagePaths.removeLast()
                            }
                            imageAdapter.setList(imagePaths)
                        }
                    }
                }

                else -> {

                }
            }
            // Runs for every successful result, including request codes this activity does not
            // handle.
            updateSubmitButton()
        }
    }

    private fun updateSubmitButton() {
        // 更新提交按钮可点击状态
        val hasContent = hasUnsavedContent()
        // The button is dimmed to 0.2 alpha when there is neither text nor an image.
        bindingView.submitButton.isClickable = hasContent
        if (hasContent) {
            bindingView.submitButton.alpha = 1f
        } else {
            bindingView.submitButton.alpha = 0.2f
        }
    }

    private fun getUserImagePaths(): List<String> {
        return imagePaths.filter {
            it != ImageAddTag
        }
    }

    private fun submitPublish() {
        val content = bindingView.contentInput.text.toString()
        // Checked before the loading dialog opens, so a rejected post leaves no dialog to close.
        if (TextFilterUtils.containsInvalidChar(content)) {
            ToastUtils.showToast("不支持表情")
            return
        }
        val imageList = getUserImagePaths()
        // A mutable box shared with UploadErrorHandler, so both success and error callbacks
        // advance the same count.
        val reportedCount = Ref.IntRef()
        val successPathList = arrayListOf<FileUploadInfo>()
        LoadingDialog.show(this, "正在发布…")
        if (imageList.isNotEmpty()) {
            UploadRepository.uploadAll(imageList)
                .`as`(CommonUtils.bindLifecycle(this))
                .subscribe({
                    reportedCount.element++
                    if (it != null && it.isSuccess() && it.result != null) {
                        successPathList.add(it.result!!)
                    }
                    // 所有图片都已回调后再判断是否全部上传成功
                    if (reportedCount.element >= imageList.size) {
                        // Publishing needs every image to succeed; one failure among, say, three
                        // images leaves two results and takes the failure branch.
                        if (successPathList.size >= imageList.size) {
                            val builder = StringBuilder()
                            (successPathList.indices).forEach { index ->
                                val result = successPathList[index]
                                // Ids are joined in the order the results arrived, separated by
                                // commas. For example, ids a, b and c give "a,b,c".
                                builder.append(result?.fjid)
                                if (index != (successPathList.size - 1)) {
                                    builder.append(",")
                                }
                            }
                            LogUtil.debug(TAG, builder.toString())
                            publishContent(content, builder.toString())
                        } else {
                            LoadingDialog.close()
                            ToastUtils.showToast("发布失败,请稍后再试")
                        }
                    }
                }, UploadErrorHandler(reportedCount, imageList))
        } else {
            // With no images the post is published at once, with an empty image string.
            publishContent(content, "")
        }
    }

    private fun publishContent(content: String, imgs: String) {
        // The loading dialog is closed whatever the result. The screen finishes only on success,
        // so after a failure the user can retry.
        viewModel.messagePublish(content, imgs) {
            LoadingDialog.close()
            if (it) {
                ToastUtils.showToast("发布成功")
                EventBusUtils.postEvent(40001)
                finish()
            } else {
                ToastUtils.showToast("发布失败,请稍后再试")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SocializeEventReporter.INSTANCE.reportEvent0007()
    }

    /**
     * Rows are recycled between the add tile and images, so each bind sets the scale type again.
     */
    private inner class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish_image) {

        override fun convert(holder: BaseViewHolder, item: String) {
            bindImage(holder, item)
        }

        private fun bindImage(holder: BaseViewHolder, item: String) {
            val imageView = holder.getView<ImageView>(R.id.ivImage)
            if (ImageAddTag == item) {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.setImageResource(R.drawable.ic_pub_image_add)
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(imageView)
                    .load(item)
                    .into(imageView)
            }
        }

    }

    companion object Navigator {

        const val KEY_PATH = "key_path_list"
        private const val REQ_CAMERA_CODE = 16
        private const val REQ_SELECT_CODE = 17
        private const val TAG = "SocializePublishActivity"
        const val ImageAddTag = "tag_select"
        /**
         * A null list is allowed; imagePaths then starts empty and only the add tile is shown.
         */
        fun open(context: Context, data: ArrayList<String>? = null) {
            val intent = Intent(context, SocializePublishActivity::class.java)
            intent.putStringArrayListExtra(KEY_PATH, data)
            context.startActivity(intent)
        }

    }
}
