/*
 * Hosts a grid picker for local images and videos: once storage permission is granted,
 * MediaScanner supplies albums, the first album fills the grid, and a drop-down popup switches
 * between albums. Picks build up in the shared SelectionManager and are capped by
 * PickerConfig.maxCount. Taps branch to camera capture, video trimming, image clipping or a
 * preview screen, each started with its own request code. onActivityResult turns those results
 * into a MediaEntity list, which finishWithResult puts under select_result on the launching
 * intent. SelectionManager, PickerConfig and MediaScanner keep state across these screens and are
 * cleared in onDestroy.
 */
package com.rensarix.mediapicker.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.commonui.GlobalState
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.commonui.dialog.SetPermissionDialog
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.adapter.MediaAlbumAdapter
import com.rensarix.mediapicker.adapter.MedialLocalAdapter
import com.rensarix.mediapicker.manager.SelectionManager
import com.rensarix.mediapicker.entity.AlbumEntity
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.metadata.ActivityHelper
import com.rensarix.mediapicker.metadata.MediaPicker
import com.rensarix.mediapicker.metadata.MediaScanner
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.rensarix.mediapicker.metadata.StorageDirHelper
import kotlinx.android.synthetic.main.media_activity_media_pick.*
import java.io.File
import java.util.UUID

class MediaPickActivity : AppCompatActivity() {

    companion object

    /**
     * Target file for the clip flow (request code 4): it is set just before IMGClipActivity starts
     * and is read back in onActivityResult to build the returned entity.
     */
    private var cameraFile: File? = null
    /**
     * Backing list of the grid, shared by reference with mediaAdapter. When the camera is enabled,
     * position 0 holds the camera placeholder, so real media are shifted down by one.
     */
    private val mediaList: MutableList<MediaEntity> = mutableListOf()
    /**
     * Built when the activity is constructed, so GlobalState.getCurrentTag() is read once per
     * instance. The permission denial dialog reuses it with an extra line appended.
     */
    private val permissionTip = "为${GlobalState.getCurrentTag()}开启摄像头权限用于拍照、扫一扫等场景\n" +
            "开启存储权限用于下载码牌、保存图片、上传图片等场景"

    private val mediaAdapter by lazy {
        MedialLocalAdapter(mediaList)
    }

    /**
     * Built on first show rather than in onCreate, so the title bar already has its measured
     * height. The popup fills the screen height minus the navigation bar and the title bar.
     */
    private val albumPopup: PopupWindow by lazy {
        val contentView = LayoutInflater.from(this).inflate(R.layout.media_popup_album, null)
        val recyclerView: androidx.recyclerview.widget.RecyclerView =
            contentView.findViewById(R.id.albumRecyclerview)

        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ((StatusBarUtils.getScreenHeight(this) - StatusBarUtils.getNavigationBarHeight(this)) - findViewById<TextView>(
                R.id.titleText
            ).height).toInt(),
            true
        )
        recyclerView.adapter = albumAdapter
        albumAdapter.setOnItemClickListener { adapter, view, position ->
            onAlbumItemClick(adapter, view, position)
        }
        // The shadow area outside the album list closes the popup. onPopupDismiss then flips the
        // title arrow back down.
        contentView.findViewById<View>(R.id.albumShadow).setOnClickListener { onAlbumShadowClick(it) }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        popupWindow.contentView = contentView
        popupWindow.setOnDismissListener { onPopupDismiss() }
        popupWindow
    }

    private val albumAdapter by lazy {
        MediaAlbumAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_media_pick)
        initRecyclerView()
        bindListeners()

        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        // Albums load at once only when both storage permissions are already granted. Otherwise
        // the explanation dialog asks for them under request code 1, and loading continues in
        // onRequestPermissionsResult.
        if (permissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            loadAlbums()
        } else {
            PermissionDialog(this, permissionTip) {
                ActivityCompat.requestPermissions(this, permissions, 1)
            }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These singletons hold the selection, the config and the scan results for one picker
        // session, so they are cleared here; a later picker then starts empty.
        SelectionManager.clear()
        PickerConfig.reset()
        MediaScanner.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request codes: 1 is the preview screen, 2 the camera, 3 video trimming and 4 image
            // clipping. Results other than RESULT_OK are ignored, so the picker stays open.
            when (requestCode) {
                1 -> {
                    val values = MediaPicker.getResult(data)
                    // A null preview result becomes an empty list, so the caller still receives
                    // RESULT_OK with no items.
                    finishWithResult(values ?: arrayListOf())
                }
                2, 3 -> {
                    onCapturedResult(data)
                }
                4 -> {
                    // The clipped image was written to cameraFile, so the entity is built from its
                    // name and path instead of from data.
                    val entity = MediaEntity(name = cameraFile?.name, path = cameraFile?.absolutePath)
                    finishWithResult(mutableListOf(entity))
                }
            }
        }
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        val defaultItemAnimator = DefaultItemAnimator()
        defaultItemAnimator.supportsChangeAnimations = false
        recyclerView.itemAnimator = defaultItemAnimator
        recyclerView.adapter = mediaAdapter

        // The bottom bar with preview and finish appears only in multi-pick mode. A thumbScale
        // above zero switches image taps to the single-image clip flow.
        bottomBar.visibility = if (PickerConfig.thumbScale == 0f) {
            View.VISIBLE
        } else View.GONE

        ImmersionBar.with(this)
            .keyboardEnable(false)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked. An empty grantResults, as when the request is
        // interrupted, is treated the same as a denial and leads to the settings dialog.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            SetPermissionDialog(this, "$permissionTip\n请在设置->应用管理中打开权限") { }.show()
        } else {
            loadAlbums()
        }
    }

    private fun loadAlbums() {
        MediaScanner.scanAlbums(this) {
            // runOnUiThread keeps the view updates in showAlbums on the main thread, whichever
            // thread the scan callback arrives on.
            runOnUiThread {
                showAlbums(it)
            }
        }
    }

    private fun showAlbums(albums: MutableList<AlbumEntity>) {
        loadingView.visibility = View.GONE
        albumAdapter.setNewInstance(albums)
        rebuildMediaList()
        if (albums.isNotEmpty()) {
            // The first album is shown by default, after the camera placeholder added by
            // rebuildMediaList.
            mediaList.addAll(albums[0].mImageList)
        }
        mediaAdapter.notifyDataSetChanged()
        // The album switcher is offered only when there is more than one album to choose from.
        titleText.isClickable = albums.size > 1
        if (albums.size > 1) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.image_ic_arrow_down,
                0
            )
        }
    }

    private fun bindListeners() {
        mediaAdapter.setOnItemClickListener { adapter, view, position ->
            onMediaItemClick(adapter, view, position)
        }
        mediaAdapter.setOnItemChildClickListener { adapter, view, position ->
            onMediaItemChildClick(adapter, view, position)
        }
        previewText.setOnClickListener { onPreviewClick(it) }
        buttonFinish.setOnClickListener { onFinishClick(it) }
        titleText.setOnClickListener { onTitleClick(it) }
    }

    private fun onMediaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mediaEntity = mediaAdapter.getItem(position)
        when {
            // The camera opens only while the cap leaves room for one more item. Its result is
            // added to the current selection in onCapturedResult.
            mediaEntity.isCamera -> {
                if (SelectionManager.selectedMedias.size < PickerConfig.maxCount) {
                    startActivityForResult(
                        Intent(this, CameraXActivity::class.java),
                        2
                    )
                } else {
                    ActivityHelper.showToast(this, "最多只能选择${PickerConfig.maxCount}张照片")
                }
            }
            mediaEntity.isVideo -> {
                // Videos longer than 15000 go through trimming (request code 3). Shorter ones
                // finish the picker at once as a single-item result.
                if (mediaEntity.duration > 15000) {
                    TrimVideoActivity.start(this, mediaEntity.path, 3)
                } else {
                    finishWithResult(mutableListOf(mediaEntity))
                }
            }
            PickerConfig.thumbScale > 0f -> {
                val sourceFile = Uri.fromFile(File(mediaAdapter.getItem(position)?.path))
                // A fresh random file name in the photo directory keeps each clip from overwriting
                // an earlier one.
                cameraFile = File(
                    StorageDirHelper.getPhotoDir(this),
                    "${UUID.randomUUID()}.jpg"
                )
                val intent = Intent(this, IMGClipActivity::class.java)
                intent.putExtra("IMAGE_URI", sourceFile)
                intent.putExtra("IMAGE_SAVE_PATH", cameraFile!!.absolutePath)
                startActivityForResult(intent, 4)
            }
            else -> {
                // The preview screen works on the scanner's full list, so the position is looked
                // up there and not taken from the grid position, which can include the camera
                // slot.
                val onlyPreviewImg =
                    MediaScanner.mediaList.indexOf(mediaAdapter.getItem(position))
                MediaPreviewActivity.start(
                    this,
                    true,
                    onlyPreviewImg,
                    1
                )
                overridePendingTransition(R.anim.anim_slide_right_in, R.anim.slide_null)
            }
        }
    }

    private fun onMediaItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mediaEntity = mediaAdapter.getItem(position)
        // An index above zero means the item is already picked, so this tap deselects it.
        if (mediaEntity.index > 0) {
            val removedIndex = mediaEntity.index
            // Renumbers the picks that follow before removing one. For example, with three picks
            // numbered 1 to 3 and number 2 removed, i takes only the value 2, so selectedMedias[2]
            // (the third pick) is passed to updateIndex with 2.
            for (i in removedIndex until SelectionManager.selectedMedias.size) {
                val entity = SelectionManager.selectedMedias[i]
                SelectionManager.updateIndex(entity, i)
                mediaAdapter.notifyItemChanged(mediaAdapter.data.indexOf(entity))
            }
            SelectionManager.remove(mediaEntity)
            // Falling from the cap to one below it makes every unpicked item selectable again,
            // which needs a full refresh. Any other change only redraws the tapped cell.
            if (SelectionManager.selectedMedias.size == PickerConfig.maxCount - 1) {
                mediaAdapter.data.forEach {
                    if (!SelectionManager.selectedMedias.contains(it))
                        it.isSelected = true
                }
                mediaAdapter.notifyDataSetChanged()
            } else {
                mediaAdapter.notifyItemChanged(position)
            }
        } else {
            // At the cap, a new pick is refused with a toast and the selection stays unchanged.
            if (SelectionManager.selectedMedias.size == PickerConfig.maxCount) {
                ActivityHelper.showToast(this, "最多只能选择${PickerConfig.maxCount}张照片")
                return
            }
            SelectionManager.add(mediaEntity)

            // isSelected is used here as a selectable flag. Reaching the cap clears it on every
            // unpicked item, so the whole grid is redrawn.
            if (SelectionManager.selectedMedias.size == PickerConfig.maxCount) {
                mediaAdapter.data.forEach {
                    if (!SelectionManager.selectedMedias.contains(it))
                        it.isSelected = false
                }
                mediaAdapter.notifyDataSetChanged()
            } else {
                mediaAdapter.notifyItemChanged(position)
            }
        }

        // The preview and finish buttons are enabled only when something is picked, and the finish
        // label shows the count, for example 完成(3).
        val size = SelectionManager.selectedMedias.size
        if (size > 0) {
            previewText.isEnabled = true
            buttonFinish.isEnabled = true
            buttonFinish.text = "完成(${size})"
        } else {
            previewText.isEnabled = false
            buttonFinish.isEnabled = false
            buttonFinish.text = "完成"
        }
    }

    private fun onPreviewClick(view: View) {
        // Opens the preview on the picked items only, starting at position 0. Its result comes
        // back under request code 1.
        MediaPreviewActivity.start(this, false, 0, 1)
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.slide_null)
    }

    private fun onFinishClick(view: View) {
        finishWithResult(SelectionManager.selectedMedias)
    }

    private fun onTitleClick(view: View) {
        showAlbumPopup()
    }

    private fun rebuildMediaList() {
        // Clears the grid and puts the camera placeholder back at position 0 when the camera is
        // enabled. Callers then append an album's media.
        mediaList.clear()
        if (PickerConfig.cameraEnabled) {
            mediaList.add(0, MediaEntity(isCamera = true))
        }
    }

    /**
     * Closes the picker without setting a result.
     */
    fun onFinish(view: View) {
        finish()
    }

    override fun finish() {
        // Every exit path, including finishWithResult, goes through this override and so gets the
        // slide-out-to-bottom animation.
        super.finish()
        overridePendingTransition(R.anim.slide_null, R.anim.slide_out_to_bottom)
    }

    private fun onCapturedResult(data: Intent?) {
        val uri = data?.getStringExtra("outputFilePath")
        // A missing extra or a missing intent both count as an image, which gives the MIME type
        // image/jpeg.
        val video = data?.getBooleanExtra("isVideo", false) ?: false
        val mimeType = if (video) "video/mp4" else "image/jpeg"
        val entity = MediaEntity(
            uri,
            uri,
            null,
            0L,
            mimeType
        )
        // The capture is appended to the shared selection list itself, so items picked earlier are
        // returned together with it.
        val list = SelectionManager.selectedMedias
        list.add(entity)
        finishWithResult(list)
    }

    override fun onResume() {
        super.onResume()
        // 已选满时, 未选中的条目不可再选
        if (SelectionManager.selectedMedias.size == PickerConfig.maxCount) {
            mediaList.forEach {
                if (!SelectionManager.selectedMedias.contains(it))
                    it.isSelected = false
            }
        } else {
            mediaList.forEach { it.isSelected = true }
        }

        mediaAdapter.notifyDataSetChanged()
        val size = SelectionManager.selectedMedias.size
        if (size > 0) {
            previewText.isEnabled = true
            buttonFinish.isEnabled = true
            buttonFinish.text = "完成(${size})"
        } else {
            previewText.isEnabled = false
            buttonFinish.isEnabled = false
            buttonFinish.text = "完成"
        }
    }


    private fun finishWithResult(list: MutableList<MediaEntity>?) {
        // The result goes back on this activity's own launching intent. The list must be an
        // ArrayList of Parcelable entities for the cast to hold.
        intent.putParcelableArrayListExtra(
            "select_result",
            list as ArrayList<out Parcelable>
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showAlbumPopup() {
        // The drop-down is anchored to the title and shifted down by the title's y position. The
        // arrow points up while the popup is open.
        albumPopup.showAsDropDown(titleText, 0, titleText.y.toInt())
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.image_ic_arrow_up, 0)
    }

    private fun onAlbumItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val albumEntity = albumAdapter.getItem(position)
        titleText.text = albumEntity.name
        albumAdapter.setSelectedPosition(position)
        // Switching albums rebuilds the grid from that album and reapplies the selectable state,
        // because the new album's entities may not have been updated while another album was
        // shown.
        rebuildMediaList()
        mediaList.addAll(albumEntity.mImageList)
        if (SelectionManager.selectedMedias.size == PickerConfig.maxCount) {
            mediaList.forEach {
                if (!SelectionManager.selectedMedias.contains(it))
                    it.isSelected = false
            }
        } else {
            mediaList.forEach { it.isSelected = true }
        }

        mediaAdapter.notifyDataSetChanged()
        // Returns to the top so the new album is shown from its first item.
        recyclerView.scrollToPosition(0)
        albumPopup.dismiss()
    }

    private fun onAlbumShadowClick(view: View) {
        albumPopup.dismiss()
    }

    private fun onPopupDismiss() {
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.image_ic_arrow_down, 0)
    }

}
