/*
 * Lets the user put together a promotional poster by picking a poster image (a local file from the
 * media picker or a template) and a dish, then publishing the pair with bindProduct. Picker
 * results come back through onActivityResult under request codes 1001 (local image), 1002
 * (template) and 1003 (dish). Each result updates the fields bdPath, imageUrl, imageId or dishes
 * and then refreshes the views and the publish button. submitPoster uploads a local file first to
 * get an image id, or else reuses the template id. Back presses go through confirmExit, which
 * offers to publish when a finished poster has not been sent.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.databinding.ActivityPostersAddBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.mediapicker.metadata.MediaPicker

/**
 * Posters Add Activity
 */
class PostersAddActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityPostersAddBinding>() {

    companion object {}

    /**
     * Local file path from the media picker. When it is non-empty, submitPoster uploads it before
     * binding. Each image result clears whichever of this field or imageUrl/imageId the other
     * source set.
     */
    private var bdPath = ""
    private var imageUrl = ""
    private var imageId = ""
    /**
     * Set only from the 1003 result. Its spid is sent as cpid when binding.
     */
    var dishes: DishesBean? = null
        private set
    /**
     * Read from the "isAdd" extra, which defaults to true. When it is false, the publish button
     * stays disabled and confirmExit finishes without prompting.
     */
    private var isAdd = true

    override fun getLayoutId(): Int = R.layout.activity_posters_add

    override fun initView() {
        setTitleText("新增推广海报")
        isAdd = intent.getBooleanExtra("isAdd", true)
        if (isAdd) {
            bindingView.editHint.visibility = View.GONE
        } else {
            bindingView.editHint.visibility = View.VISIBLE
        }

        // Starts with no image and no dish shown. Because dishes is null, both calls leave the
        // publish button disabled.
        updateVisibility(false)
        refreshFoodState()

        RxViews.bindClick(bindingView.addImageButton, this) {
            showShareDialog()
        }

        RxViews.bindClick(bindingView.changeImageButton, this) {
            showShareDialog()
        }

        RxViews.bindClick(bindingView.addFoodButton, this) {
            goToFoodPicker()
        }

        RxViews.bindClick(bindingView.changeFoodButton, this) {
            goToFoodPicker()
        }

        RxViews.bindClick(bindingView.foodLayout, this) {
            goToFoodPicker()
        }

        RxViews.bindClick(bindingView.publishButton, this) {
            Log.e("main", "------发布:newBDPath:$bdPath    url:$imageUrl    id:$imageId")
            // Same check as the button enablement, but without isAdd. For example, a dish chosen
            // with both bdPath and imageUrl empty shows the toast instead of submitting.
            if (dishes == null || (bdPath.isEmpty() && imageUrl.isEmpty())) {
                ToastUtils.showToast("请先完善资料")
                return@bindClick
            }
            submitPoster()
        }

    }

    /**
     * With a local path, the id returned by uploadFile becomes zpid; otherwise the template's
     * imageId is used directly. An empty upload id or a false bind result does nothing more, so
     * the screen stays open. The exit dialog also calls this method.
     */
    fun submitPoster() {
        if (bdPath.isNotEmpty()) {
            viewModel.uploadFile(bdPath) { imgId ->
                if (!imgId.isNullOrEmpty()) {
                    viewModel.bindProduct(
                        zpid = imgId,
                        tzlj = "",
                        cpid = dishes?.spid ?: ""
                    ) { success ->
                        if (success) {
                            ToastUtils.showToast("海报发布成功")
                            this.finish()
                        }
                    }
                }
            }
        } else {
            // Template branch: zpid is the imageId stored by the 1002 result, and cpid falls back
            // to "" when no dish is set.
            viewModel.bindProduct(
                zpid = imageId,
                tzlj = "",
                cpid = dishes?.spid ?: ""
            ) { success ->
                if (success) {
                    ToastUtils.showToast("海报发布成功")
                    this.finish()
                }
            }
        }
    }

    override fun bindBackButton() {
        // Returns without binding if the layout has no img_back view. Otherwise the tap goes
        // through confirmExit instead of closing at once.
        val ivBack = getActivity().findViewById<View>(R.id.img_back) ?: return
        RxViews.bindClick(ivBack, getActivity() as LifecycleOwner) {
            confirmExit()
        }
    }

    private fun goToFoodPicker() {
        // Passes the current dish along. A dish sent back as the "food" extra under request code
        // 1003 is read in onActivityResult.
        PostersBindFoodActivity.start(this, dishes)
    }

    /**
     * Switches between the image preview and the empty placeholder, then recomputes whether
     * publishing is allowed. refreshFoodState and confirmExit use the same condition.
     */
    fun updateVisibility(hasImage: Boolean) {
        if (hasImage) {
            bindingView.posterImage.visibility = View.VISIBLE
            bindingView.changeImageButton.visibility = View.VISIBLE
            bindingView.imageEmptyLayout.visibility = View.GONE
        } else {
            bindingView.posterImage.visibility = View.GONE
            bindingView.changeImageButton.visibility = View.GONE
            bindingView.imageEmptyLayout.visibility = View.VISIBLE
        }
        // Example: dish set, bdPath "/a.jpg", isAdd true gives enabled. Empty bdPath and imageUrl,
        // or a null dish, gives disabled.
        bindingView.publishButton.isEnabled = dishes != null && (bdPath.isNotEmpty() || imageUrl.isNotEmpty()) && isAdd
    }

    /**
     * Dish counterpart of updateVisibility: shows the dish card and change button once a dish
     * exists, otherwise the add button and placeholder.
     */
    fun refreshFoodState() {
        if (dishes != null) {
            bindingView.foodLayout.visibility = View.VISIBLE
            bindingView.changeFoodButton.visibility = View.VISIBLE
            bindingView.addFoodButton.visibility = View.GONE
            bindingView.foodEmptyLayout.visibility = View.GONE
        } else {
            bindingView.foodLayout.visibility = View.GONE
            bindingView.changeFoodButton.visibility = View.GONE
            bindingView.addFoodButton.visibility = View.VISIBLE
            bindingView.foodEmptyLayout.visibility = View.VISIBLE
        }
        bindingView.publishButton.isEnabled = dishes != null && (bdPath.isNotEmpty() || imageUrl.isNotEmpty()) && isAdd
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // Only the first entry is used, matching setMaxCount(1) in showShareDialog.
                val list = MediaPicker.getResult(data)
                if (!list.isNullOrEmpty()) {
                    val mediaEntity = list[0]
                    if (!mediaEntity?.path.isNullOrEmpty()) {
                        // Clears the template fields so that submitPoster takes the upload branch
                        // and no stale template id is sent.
                        imageId = ""
                        imageUrl = ""
                        bdPath = mediaEntity?.path ?: ""
                        ImageLoader.loadFileImage(bdPath, bindingView.posterImage, R.drawable.bg_desk_0dp, R.drawable.bg_desk_0dp)
                        updateVisibility(true)
                    }
                }
            }

            1002 -> {
                // Missing data or a missing extra gives an empty id, which leaves the current
                // image unchanged.
                val newImageId = data?.getStringExtra("img_id") ?: ""

                if (newImageId.isNotEmpty()) {
                    // Clearing bdPath makes submitPoster take the template branch with this
                    // imageId.
                    bdPath = ""
                    imageId = newImageId
                    imageUrl = data?.getStringExtra("img_url") ?: ""
                    ImageLoader.loadImageWithResource(imageUrl, bindingView.posterImage, R.drawable.bg_desk_0dp)
                    updateVisibility(true)
                }
            }

            1003 -> {
                try {
                    // The as? cast gives null when the extra is absent or is not a DishesBean. Any
                    // exception is caught and ignored, keeping the previous dish.
                    val food = data?.getSerializableExtra("food") as? DishesBean
                    if (food != null) {
                        dishes = food
                        ImageLoader.loadImageWithResource(dishes?.sptp ?: "", bindingView.foodImage, R.drawable.bg_desk_0dp)
                        bindingView.foodName.text = dishes?.spmc ?: ""
                        refreshFoodState()
                    }
                } catch (e: Exception) {

                }
            }
        }

    }

    private fun showShareDialog() {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_hb_check, null)
        dialog.setContentView(view)
        view.findViewById<RelativeLayout>(R.id.net).setOnClickListener {
            // The result is read under request code 1002 from the img_id and img_url extras.
            startActivityForResult(Intent(this, PostersTemplateActivity::class.java), 1002)
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.bd).setOnClickListener {
            val selectOption =
                MediaPicker.setMaxCount(1).setAspectRatio(0.25f)
            selectOption.start(this, 1001)

            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener {
                dialog.dismiss()
            }
        dialog.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back press so the activity is not closed before confirmExit
        // decides. A null event falls through to the default handling.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun confirmExit() {
        // Prompts only when a publishable poster exists; otherwise the screen finishes at once.
        // The positive button does not finish by itself and relies on submitPoster closing the
        // screen on success.
        if (dishes != null && (bdPath.isNotEmpty() || imageUrl.isNotEmpty()) && isAdd) {
            ConfirmDialog.Builder(getActivity())
                .setContent("海报未发布，确认返回？")
                .setContentColor("#000000")
                .setNegativeButton("暂不发布") {
                    // Discards the unsent poster and closes the screen.
                    getActivity().finish()
                }
                .setPositiveButton("发布并返回") {
                    submitPoster()
                }
                .build()
                .show()
        } else {
            getActivity().finish()
        }
    }
}
