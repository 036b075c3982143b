/*
 * Reads the poster from the intent, shows its image and hides the image-editing controls of the
 * shared layout, then lets the user pick a dish through PostersBindFoodActivity. The picked dish
 * arrives in onActivityResult, is kept in dish and drawn by showDish, which also enables
 * publishing. Publishing sends the poster's zpid and tzlj with the dish's spid through
 * viewModel.bindProduct, and the screen closes on success.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.PostersListInfo
import com.rensarix.lanzhi_home.databinding.ActivityPostersAddBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel

/**
 * Settings of a published poster (opened from the poster list): the poster is shown and the dish
 * it leads to can be changed; saving links the poster's image to the chosen dish.
 */
class PostersSetActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityPostersAddBinding>() {

    companion object {
        /** Request code of the dish picker; its answer carries the dish under "food". */
        const val foodRequestCode = 1003

        fun start(context: Activity, bean: Any?) {
            // Anything that is not a PostersBean is passed as null, and the screen then opens with
            // no poster data.
            context.startActivity(Intent(context, PostersSetActivity::class.java).putExtra("data", bean as? PostersListInfo.PostersBean))
        }
    }

    private var poster: PostersListInfo.PostersBean? = null
    private var dish: DishesBean? = null

    override fun getLayoutId(): Int = R.layout.activity_posters_add

    override fun initView() {
        setTitleText("海报设置")
        poster = intent.getSerializableExtra("data") as? PostersListInfo.PostersBean
        // The poster's image cannot be changed here, so the hint, the empty-image state and both
        // image buttons are hidden.
        bindingView.editHint.visibility = View.GONE
        bindingView.imageEmptyLayout.visibility = View.GONE
        bindingView.addImageButton.visibility = View.GONE
        bindingView.changeImageButton.visibility = View.GONE
        ImageLoader.loadImageWithResource(poster?.zpUrl ?: "", bindingView.posterImage, R.drawable.bg_desk_0dp)
        // dish is still null here, so the empty dish state shows and publishing starts disabled.
        showDish()
        RxViews.bindClick(bindingView.addFoodButton, this) { PostersBindFoodActivity.start(this, dish) }
        RxViews.bindClick(bindingView.changeFoodButton, this) { PostersBindFoodActivity.start(this, dish) }
        RxViews.bindClick(bindingView.publishButton, this) {
            // A click with no dish does nothing. A failed bind shows no message and the screen
            // stays open.
            val chosen = dish ?: return@bindClick
            viewModel.bindProduct(poster?.zpid, poster?.tzlj, chosen.spid ?: "") { success ->
                if (success) {
                    ToastUtils.showToast("保存成功")
                    finish()
                }
            }
        }
    }

    private fun showDish() {
        val chosen = dish
        bindingView.foodLayout.visibility = if (chosen != null) View.VISIBLE else View.GONE
        bindingView.changeFoodButton.visibility = if (chosen != null) View.VISIBLE else View.GONE
        bindingView.addFoodButton.visibility = if (chosen != null) View.GONE else View.VISIBLE
        bindingView.foodEmptyLayout.visibility = if (chosen != null) View.GONE else View.VISIBLE
        bindingView.publishButton.isEnabled = chosen != null
        if (chosen != null) {
            ImageLoader.loadImageWithResource(chosen.sptp ?: "", bindingView.foodImage, R.drawable.bg_desk_0dp)
            bindingView.foodName.text = chosen.spmc ?: ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val food = data?.getSerializableExtra("food") as? DishesBean
        // The result code is not checked. Any answer to this request that carries a DishesBean
        // under "food" replaces the dish, and one without it changes nothing.
        if (requestCode == foodRequestCode && food != null) {
            dish = food
            showDish()
        }
    }
}
