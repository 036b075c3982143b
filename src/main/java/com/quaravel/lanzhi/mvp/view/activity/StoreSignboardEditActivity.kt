package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BaseSignboardBinding
import com.quaravel.lanzhi.mvp.adapter.StoreSignboardAdapter
import com.quaravel.lanzhi.mvp.data.bean.StoreSignboardBean
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.NetClipUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.metadata.MediaPicker
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/**
 * 门店门头照编辑界面
 */
class StoreSignboardEditActivity :
  BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, BaseSignboardBinding>() {

  companion object Launcher {

    /**
     * Must match the check in onActivityResult, which ignores results with any other code.
     */
    private const val pickRequestCode = 1000

    /**
     * 启动编辑界面
     * @param oldUrl 原门头照 URL，可为空字符串
     */
    fun start(context: Context, oldUrl: String) {
      val intent = Intent(context, StoreSignboardEditActivity::class.java).apply {
        putExtra("old", oldUrl)
      }
      context.startActivity(intent)
    }
  }

  val adapterLazy by lazy { StoreSignboardAdapter() }
  private val oldUrlLazy by lazy {
    // A missing extra becomes an empty string, which initView treats as having no current
    // signboard.
    intent.getStringExtra("old") ?: ""
  }

  override fun getLayoutId2(): Int = R.layout.activity_store_signboard_edit

  override fun initView() {
    setTitleText("店铺门头")
    findViewById<RecyclerView>(R.id.rv_default_signboard).adapter = adapterLazy

    val oldUrl = oldUrlLazy
    // Without a current photo there is nothing to re-upload, so the image and the reset link stay
    // hidden.
    if (oldUrl.isNotEmpty()) {
      bindingView.doorImage.visibility = View.VISIBLE
      bindingView.resetText.visibility = View.VISIBLE
      ImageLoader.loadImageWithPlaceholder(oldUrl, bindingView.doorImage)
    } else {
      bindingView.doorImage.visibility = View.GONE
      bindingView.resetText.visibility = View.GONE
    }
  }

  override fun initListeners() {
    viewModel.loadSignboards()
  }

  override fun initData() {
    // 自定义门头照点击
    RxViews.bindClick(bindingView.userDefinedLayout, this) {
      openImagePicker()
    }

    // 重新上传门头照点击
    RxViews.bindClick(bindingView.resetText, 1000L, this) {
      openImagePicker()
    }

    // 默认门头列表项点击
    adapterLazy.setOnItemClickListener { _, _, position ->
      onSignboardItemClick(position)
    }
  }

  override fun initObservers() {
    viewModel.getSignboards().observe(this) { data ->
      updateAdapterList(data)
    }
  }

  /**
   * 打开图片选择器
   */
  private fun openImagePicker() {
    MediaPicker.setMediaType(1)
      .setClipList(NetClipUtils.getClipOptions("1"))
      .setMaxCount(1)
      .start(this@StoreSignboardEditActivity, pickRequestCode)
  }

  /**
   * 默认门头点击处理
   * - 如果是 res 图片（本地资源）：保存 bitmap 到文件并上传
   * - 否则调用 ViewModel 更新门头
   */
  private fun onSignboardItemClick(position: Int) {
    val item = adapterLazy.getItem(position) as StoreSignboardBean
    if (item.isRes) {
      // item.resId must refer to a bitmap drawable, since any other drawable type fails this cast.
      val bitmap =
        resources.getDrawable(item.resId).let { (it as android.graphics.drawable.BitmapDrawable).bitmap }
      // There is one file per list position. For example, position 2 writes
      // default_signboard_image_2.png under filesDir, and picking the same item again overwrites
      // it.
      val fileName = "default_signboard_image_$position.png"
      val filePath = "${filesDir}${File.separator}$fileName"
      try {
        val fos = FileOutputStream(filePath)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        // The stream is closed before uploading so the PNG is fully written when the upload reads
        // it.
        fos.close()
        uploadSignboard(filePath)
      } catch (e: Exception) {
        ToastUtils.showToast("门头照上传失败,请重新选择上传")
      }
    } else {
      viewModel.updateSignboard(item, this@StoreSignboardEditActivity) { result ->
        if (result) {
          ToastUtils.showToast("设置成功")
          // Both events are posted after every successful change, here and in uploadSignboard, so
          // keep the two paths in step. On a false result nothing is shown and the screen stays
          // open.
          EventBus.getDefault().post(EventMessage(2015, null))
          EventBus.getDefault().post(EventMessage(2016, null))
          finish()
        }
      }
    }
  }

  /**
   * 刷新默认门头列表数据
   */
  private fun updateAdapterList(data: List<StoreSignboardBean>?) {
    adapterLazy.setNewInstance(data)
  }

  /**
   * 选择图片回调，将本地文件路径交给 ViewModel 上传
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
      val pathList = MediaPicker.getResult(data)
      // Only the first picked image is used, and setMaxCount(1) limits the picker to one.
      pathList?.get(0)?.path?.let { path ->
        uploadSignboard(path)
      }
    }
  }

  /**
   * 调用 ViewModel 上传门头照
   * @param filePath 本地图片文件路径
   */
  private fun uploadSignboard(filePath: String) {
    viewModel.uploadSignboardImage(filePath, this@StoreSignboardEditActivity) { result ->
      if (result) {
        ToastUtils.showToast("设置成功")
        EventBus.getDefault().post(EventMessage(2015, null))
        EventBus.getDefault().post(EventMessage(2016, null))
        this@StoreSignboardEditActivity.finish()
      }
    }
  }
}
