package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ActivityStoreEditBinding
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.view2.bindClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 店铺编辑页，负责店铺信息预览与各子项编辑入口导航。
 */
class StoreEditActivity : BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, ActivityStoreEditBinding>() {
    private lateinit var rightText: TextView

    override fun getLayoutId2(): Int = R.layout.activity_store_edit

    override fun initView() {
        setTitleText("店铺编辑")
        // The layout binds viewModel data, so it needs a lifecycle owner to receive updates.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        rightText = findViewById(R.id.btn_right)
        rightText.apply {
            text = "  预览"
            textSize = 14f
            setTextColor(Color.parseColor("#46505F"))
        }
    }

    override fun initListeners() {
        viewModel.loadDpInfo()
    }

    override fun initData() {
        rightText.bindClick(this) {
            // Before loading finishes this passes null. The sub-page entries below pass empty
            // strings, null or 0 in that case.
            StorePreviewActivity.start(this, viewModel.storeInfo.value)
        }
        binding.signboardImage.bindClick(this) {
            StoreSignboardEditActivity.start(this, viewModel.storeInfo.value?.mtzUrl ?: "")
        }
        binding.avatarImage.bindClick(this) {
            StoreIconPreviewActivity.start(this, viewModel.storeInfo.value?.txUrl ?: "")
        }
        binding.envImage.bindClick(this) {
            // A missing count becomes 0 through toIntOrZero.
            StoreEnvActivity.start(this, viewModel.storeInfo.value?.dpnjz.toIntOrZero(), viewModel.storeInfo.value?.dpwjzsx.toIntOrZero())
        }
        binding.posterImage.bindClick(this) {
            ZhiDaoPosterListActivity.start(this,"f=D")
        }
        binding.descLayout.bindClick(this) {
            StoreDescEditActivity.start(this, viewModel.storeInfo.value?.dzms)
        }
        binding.engageLayout.bindClick(this) {
            StoreEngageEditActivity.start(this, viewModel.storeInfo.value?.jynr)
        }
        binding.introLayout.bindClick(this) {
            StoreIntroduceEditActivity.start(this, viewModel.storeInfo.value?.dpgg)
        }
        binding.phoneLayout.bindClick(this) {
            StorePhoneEditActivity.start(this, viewModel.storeInfo.value?.zxdh,viewModel.storeInfo.value?.dhgkbs)
        }
        observeStoreInfo()
    }

    /**
     * 监听店铺数据变化并刷新完整度与预览内容。
     */
    private fun observeStoreInfo() {
        viewModel.storeInfo.observe(this) {
            // A null value leaves the previously shown views unchanged.
            if (it == null) return@observe
            // Picks the thumb from xxwcd: 0 or less gives thumb_0, 1–50 gives thumb_50, and above
            // 50 gives thumb_100. For example, 30 gives the 50 icon and 51 gives the 100 icon.
            binding.progressBar.thumb = resources.getDrawable(
                if (it.xxwcd.toIntOrZero() <= 0) R.drawable.icon_store_edit_thumb_0 else if (it.xxwcd.toIntOrZero() > 50) R.drawable.icon_store_edit_thumb_100 else R.drawable.icon_store_edit_thumb_50
            )
            binding.progressBar.progress = it.xxwcd.toIntOrZero()
            // The bar only displays completeness. Disabling it stops the user from dragging the
            // thumb.
            binding.progressBar.isEnabled = false
            // An empty URL shows the centred "add image" icon. Otherwise the image loads with a
            // fallback and is cropped to fill.
            if (it.mtzUrl.isNullOrEmpty()) {
                binding.signboardImage.setImageResource(R.drawable.icon_store_edit_add_image)
                binding.signboardImage.scaleType = ImageView.ScaleType.CENTER
            } else {
                ImageLoader.load(it.mtzUrl, binding.signboardImage, R.drawable.ic_signboard_1)
                binding.signboardImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            if (it.txUrl.isNullOrEmpty()) {
                binding.avatarImage.setImageResource(R.drawable.icon_store_edit_add_image_small)
                binding.avatarImage.scaleType = ImageView.ScaleType.CENTER
            } else {
                ImageLoader.load(it.txUrl, binding.avatarImage, R.drawable.ic_zhidao_default_avatar)
                binding.avatarImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            if (it.dphjz.isNullOrEmpty()) {
                binding.envImage.setImageResource(R.drawable.icon_store_edit_add_image_small)
                binding.envImage.scaleType = ImageView.ScaleType.CENTER
            } else {
                ImageLoader.load(it.dphjz, binding.envImage, R.drawable.ic_zhidao_default_avatar)
                binding.envImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            if (it.hburl.isNullOrEmpty()) {
                binding.posterImage.setImageResource(R.drawable.icon_store_edit_add_image_small)
                binding.posterImage.scaleType = ImageView.ScaleType.CENTER
            } else {
                ImageLoader.load(it.hburl, binding.posterImage, R.drawable.ic_zhidao_default_avatar)
                binding.posterImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
    /**
     * 接收跨页面刷新事件后重新拉取店铺详情。
     *
     * @param event 事件消息对象。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // 2016 is posted after a description save. Either code triggers a full reload, which
        // redraws every preview through the observer.
        if (event.code == 2006 || event.code == 2016) {
            viewModel.loadDpInfo()
        }
    }

    companion object {
        /**
         * 启动店铺编辑页。
         *
         * @param context 上下文对象。
         */
        fun start(context: Context) = context.startActivity(Intent(context, StoreEditActivity::class.java))
    }

}
