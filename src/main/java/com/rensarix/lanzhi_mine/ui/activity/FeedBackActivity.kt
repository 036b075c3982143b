/*
 * Lets the user write feedback, optionally give a phone number and attach up to three picked
 * images, then submits it through FeedBackPresenter and opens the result screen on success. The
 * horizontal media row is backed by mediaList, which holds picked images (mediaType 2) and at most
 * one trailing "add" placeholder (mediaType 1). Every change to that list ends in addMedia, which
 * strips the placeholder and re-appends it when there is room. Tapping the placeholder opens
 * MediaPicker with request code 1, and its result returns through onActivityResult into addMedia.
 */
package com.rensarix.lanzhi_mine.ui.activity

import com.chad.library.adapter.base.entity.MultiItemEntity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravel.lib_bean.bean.lanzhi.LanzhiStreetMediaInfo
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.viewbigimage.ViewBigImageActivity
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.present.FeedBackPresenter
import com.rensarix.lanzhi_mine.ui.adapter.FeedBackMediaAdapter
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.metadata.MediaPicker
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedBackActivity : BaseActivity<FeedBackPresenter>() {
    private var mediaAdapter: FeedBackMediaAdapter? = null
    // The placeholder, when present, is always last because addMedia appends it after the images.
    private var mediaList = arrayListOf<LanzhiStreetMediaInfo>()

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initArguments() {
        super.initArguments()
        presenter = FeedBackPresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.feed_back)
    }

    override fun initListeners() {
        // Runs while mediaAdapter is still null, so replaceData is skipped and the list starts
        // with only the placeholder; the adapter below is then built on that same list.
        addMedia(null)
        mediaAdapter = FeedBackMediaAdapter(mediaList as MutableList<MultiItemEntity>)
        rv_media.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_media.adapter = mediaAdapter
        mediaAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.riv_content) {
                // media type 1 is the "add" placeholder, 2 is a picked image
                if (mediaList[position].mediaType == 1) {
                    // The list size includes the placeholder, so this gives the number of free
                    // slots: with one image plus the placeholder, 3 - 2 + 1 = 2.
                    MediaPicker.setMaxCount(3 - ListUtils.size(mediaList) + 1)
                        .setMediaType(1)
                        .start(this, 1)
                } else if (mediaList[position].mediaType == 2) {
                    // Images come before the placeholder, which has an empty path, so position
                    // indexes paths the same way it indexes mediaList.
                    var paths = arrayListOf<String?>()
                    for (media in mediaList) {
                        if (!TextUtils.isEmpty(media.filePath)) {
                            paths.add(media.filePath)
                        }
                    }
                    ViewBigImageActivity.start(this, position, paths)
                }
            } else if (view.id == R.id.iv_delete) {
                // Removing an image frees a slot, so addMedia(null) restores the placeholder;
                // deleting one of three images leaves two images plus the placeholder.
                mediaList.removeAt(position)
                addMedia(null)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Text changes reach onContentChanged debounced by 200, so the button state and counter
        // update after typing pauses.
        RxViews.bindTextChangeDebounced(et_content, 200, this, ::onContentChanged)
        RxViews.bindClick(tv_commit, this, ::submitFeedback)
    }

    private fun onContentChanged(s: CharSequence) {
        // Commit is enabled only while content is non-empty; the counter shows length against 100,
        // so 12 characters gives "12/100".
        tv_commit.isEnabled = !TextUtils.isEmpty(s)
        tv_count.text = "${s.length}/${100}"
    }

    private fun submitFeedback() {
        // The phone number is optional: an empty field passes, but a non-empty one must satisfy
        // ValidateUtils.isPhoneNumber or submission stops with a toast.
        if (!TextUtils.isEmpty(et_phone.text.toString()) && !ValidateUtils.isPhoneNumber(et_phone.text.toString())) {
            ToastUtils.showToast("手机号格式不正确")
            return
        }
        // Collects the paths of picked images; the placeholder has an empty path and is skipped.
        val filesPath = arrayListOf<String?>()
        if (mediaList.isNotEmpty()) {
            for (media in mediaList) {
                if (!TextUtils.isEmpty(media.filePath)) {
                    filesPath.add(media.filePath)
                }
            }
        }
        LoadingDialog.show(this, R.string.committing)
        // With no attachments, submitFeedback receives an empty file argument; otherwise
        // uploadFeedbackFiles receives the non-null paths. Both callbacks close the loading
        // dialog, and only on success do they open the result screen and finish this one.
        if (filesPath.isEmpty()) {
            presenter.submitFeedback(et_content.text.toString(), "", et_phone.text.toString()) { success ->
                LoadingDialog.close()
                if (success) {
                    FeedBackResultActivity.start(this@FeedBackActivity)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        } else {
            presenter.uploadFeedbackFiles(et_content.text.toString(), filesPath.filterNotNull(), et_phone.text.toString()) { success ->
                LoadingDialog.close()
                if (success) {
                    FeedBackResultActivity.start(this@FeedBackActivity)
                    finish()
                }
            }
        }
    }

    // Drops the old placeholder, appends each picked entity as a mediaType 2 item (a null path
    // becomes empty), adds one placeholder if fewer than 3 items remain, then refreshes the
    // adapter.
    private fun addMedia(media: List<MediaEntity>?) {
        onDone()
        if (media != null) {
            media.forEach { entity ->
                val path: String = entity.path ?: ""
                mediaList.add(LanzhiStreetMediaInfo(path, 2))
            }
        }

        // keep an "add" placeholder while fewer than 3 items are shown
        if (ListUtils.size(mediaList) < 3) {
            val add = LanzhiStreetMediaInfo("", 1)
            mediaList.add(add)
        }
        mediaAdapter?.replaceData(mediaList)
    }

    private fun onDone() {
        // Filters into a new list, then refills mediaList in place instead of reassigning it, so
        // the list object handed to the adapter constructor stays the one being edited.
        val updateData = mediaList.filter {
            it.mediaType != 1
        }
        mediaList.clear()
        mediaList.addAll(updateData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the MediaPicker launch in the click handler; a cancelled or empty
        // pick leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val media = MediaPicker.getResult(data)
            if (media != null && ListUtils.size(media) > 0) {
                addMedia(media)
            }
        }
    }

    // Opens this screen with no extras.
    companion object Starter {
        fun start(context: Context) {
            val intent = Intent(context, FeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
