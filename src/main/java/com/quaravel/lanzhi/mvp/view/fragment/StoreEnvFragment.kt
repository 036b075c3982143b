/*
 * Shows a store's uploaded pictures in a two-column grid and lets the user upload more, one image
 * per pick, up to a limit taken from the fragment arguments. Data flows one way:
 * viewModel.loadPics fills viewModel.pics, and the observer in initData pushes each list into the
 * adapter, the tip text and the upload button's enabled state. An upload starts MediaPicker, goes
 * through onActivityResult to viewModel.uploadPics, and on success posts an EventMessage with code
 * 2016. onEvent answers that code by calling loadPics again, which closes the loop.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.UploadBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreEnvPicInfo
import com.quaravel.lanzhi.mvp.view.activity.StoreEnvPreviewActivity
import com.quaravel.lanzhi.mvp.viewmodel.StoreEnvViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.utils.NetClipUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.mediapicker.metadata.MediaPicker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 店铺图片列表
 */
class StoreEnvFragment : BaseFragment<StoreEnvViewModel, UploadBaseBinding>() {

    private val requestCode = 200

    /**
     * Business type from the "key_common_data" argument, falling back to "56"; it becomes
     * viewModel.bizCode.
     */
    private val type: String by lazy {
        arguments?.getString("key_common_data") ?: "56"
    }

    /**
     * Upload limit from the "MAX" argument; with no arguments or no such key it is 0, so the
     * picker never opens.
     */
    private val maxCount by lazy {
        arguments?.getInt("MAX") ?: 0
    }

    private val imageAdapter by lazy { ImageAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_env_list
    }

    override fun initObservers() {
        viewModel.bizCode = type
        bindingView.recyclerView.layoutManager = GridLayoutManager(context, 2)
        bindingView.recyclerView.adapter = imageAdapter
    }

    override fun initListener() {
        viewModel.loadPics()
    }

    override fun initView() {
        bindingView.smartRefreshLayout.setOnRefreshListener {
            viewModel.loadPics()
        }
        // Throttled click bound to this fragment's lifecycle
        RxViews.bindClick(bindingView.uploadImage, this) {
            // Counts the free slots: with maxCount 6 and 4 pictures, 2 remain and the picker
            // opens; with 6 pictures it stays closed.
            if ((maxCount - imageAdapter.data.size) > 0) {
                MediaPicker.setMediaType(1)
                    .setClipList(NetClipUtils.getClipOptions("3"))
                    .setMaxCount(1)
                    .start(requireActivity(), requestCode)
            }
        }
        // Positions line up with viewModel.pics because the adapter holds a copy of that list, set
        // in initData.
        imageAdapter.setOnItemClickListener { _, _, position ->
            StoreEnvPreviewActivity.start(requireContext(), viewModel.pics.value!!.toTypedArray(), position)
        }
    }

    override fun initData() {
        // Each emission ends any pull-to-refresh and replaces the whole adapter list.
        viewModel.pics.observe(this) {
            bindingView.smartRefreshLayout.finishRefresh()
            imageAdapter.setNewInstance(it?.toMutableList())
            // The empty view is inflated only on the first emission and then reused.
            if (!imageAdapter.hasEmptyView()) {
                val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_layout_store_env, null)
                emptyView.findViewById<TextView>(R.id.emptyText).text = "请上传图片，最多可上传${maxCount}张"
                imageAdapter.setEmptyView(emptyView)
            }
            // The tip is hidden for a null or empty list; with 3 of 5 it shows both counts and the
            // button stays enabled because 3 < 5.
            bindingView.tipText.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.tipText.text = "最多可上传${maxCount}张，已传${it?.size}张"
            bindingView.uploadImage.isEnabled = (it?.size ?: 0) < maxCount
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null picker result gives an empty list, so no upload starts; a null path becomes an
        // empty string.
        val pics = MediaPicker.getResult(data)?.map { it.path ?: "" } ?: mutableListOf()
        if (pics.isNotEmpty()) {
            LoadingDialog.show(context)
            viewModel.uploadPics(requireContext(), pics, ::onUploadResult)
        }
    }

    /**
     * Upload callback: it always closes the loading dialog shown in onActivityResult, and only a
     * success posts event 2016.
     */
    private fun onUploadResult(success: Boolean) {
        LoadingDialog.close()
        if (success) {
            ToastUtils.showToast("上传成功")
            EventBus.getDefault().post(EventMessage<Void>(2016, null))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Only code 2016, the one posted after a successful upload, has an effect; all other codes
        // are ignored.
        when (event.code) {
            2016 -> {
                viewModel.loadPics()
            }
        }
    }

    /**
     * Loads each item's tpurl into the cell image and shows the default drawable as a placeholder.
     */
    inner class ImageAdapter : BaseQuickAdapter<StoreEnvPicInfo, BaseViewHolder>(R.layout.item_store_env_image) {
        override fun convert(holder: BaseViewHolder, item: StoreEnvPicInfo) {
            bindImage(holder, item)
        }

        protected fun bindImage(holder: BaseViewHolder, item: StoreEnvPicInfo) {
            ImageLoader.loadImageWithResource(
                item.tpurl,
                holder.getView<ImageView>(R.id.imageView),
                R.drawable.ic_zhidao_default_avatar
            )
        }
    }
}
