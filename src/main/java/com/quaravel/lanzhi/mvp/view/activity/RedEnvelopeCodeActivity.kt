/*
 * Shows a list of red-envelope code configs received through the launching intent, and lets the
 * user void one through a server call or save it to the gallery as a rendered JPEG. Saving puts
 * the tapped config into downloadList and posts a message carrying an index to saveHandler. The
 * handler loads the config's background image with Glide into backgroundImage, overlays text and
 * QR views in backgroundLayout scaled to the screen width, and then has saveImage capture
 * collectLayout. saveNext either posts the next index or finishes. The loading dialog opened by
 * startDownload is closed on each ending path of that chain.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CollectBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceOrderConfig
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.QrCodeUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.UUID

/**
 * Holds the received configs in configList for the adapter, and a separate downloadList that the
 * save chain walks by index.
 */
class RedEnvelopeCodeActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CollectBaseBinding>() {
    /**
     * Set only from the "data" intent extra in initListeners; it stays null if that extra is
     * missing or the cast fails.
     */
    var configList: List<StoreDeviceOrderConfig>? = null
        private set
    /**
     * Filled by startDownload and read by saveHandler and saveNext; the index in each handler
     * message points into this list.
     */
    var downloadList: MutableList<StoreDeviceOrderConfig> = ArrayList()
        private set

    /**
     * Each row shows ewmid and has two child buttons, which must be registered through
     * addChildClickIds for setItemChildClick to receive them.
     */
    private val adapter: KotlinAdapter<StoreDeviceOrderConfig> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<StoreDeviceOrderConfig>(R.layout.item_red_env_layout)
            .setItemBinder { aHolder, aItem ->
                aHolder.setText(R.id.tv_bm, "红包编号：${aItem.ewmid ?: ""}")
            }
            .setItemChildClick { viewId, aItem ->
                when (viewId) {
                    // A granted permission starts the save; a denial that can still be asked again
                    // does nothing; a permanent denial leads to the settings dialog.
                    R.id.tv_download -> requestStoragePermission { isGranted, isNeverAsk ->
                        if (isGranted) {
                            startDownload(aItem)
                        } else if (isNeverAsk) {
                            // Uses the server-managed text for key "AAD006" when it exists,
                            // otherwise the built-in fallback message.
                            var errInfo: String? =
                                ResourceVersionManager.getErrorDesc("AAD006")
                            if (errInfo.isNullOrEmpty()) errInfo =
                                "缺少存储权限，使用这个功能，请在设置->应用管理中打开权限。"
                            SettingsLauncher.showSettingDialog(
                                this@RedEnvelopeCodeActivity, errInfo
                            )
                        }
                    }
                    R.id.tv_close -> {
                        // The content warns that a closed code is voided, so closing needs an
                        // explicit confirm; the "返回" button has an empty handler and only
                        // dismisses the dialog.
                        ConfirmDialog.Builder(this@RedEnvelopeCodeActivity).setContent("确认关闭后，该红包码将作废，无法再次使用")
                            .setContentColor("#FF0F1E34")
                            .setContentType("1")
                            .setNegativeColor("#FF1882FB")
                            .setNegativeButton("返回") {
                            }
                            .setPositiveColor("#A8A8A8")
                            .setPositiveButton("确认关闭") {
                                closeEwm(aItem)
                            }
                            .build()
                            .show()
                    }
                    else -> {}
                }
            }
            .addChildClickIds(R.id.tv_close, R.id.tv_download)
            .build()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_envelope_code
    }

    override fun initView() {
        setTitleText("红包码")
        bindingView.recyclerView.adapter = adapter
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initListeners() {
        super.initListeners()
        try {
            // The intent extra was written as a Serializable list by launch and is cast back here;
            // any failure is swallowed and leaves configList null.
            configList = intent.getSerializableExtra("data") as MutableList<StoreDeviceOrderConfig>
        } catch (e: Exception) {
        }
        adapter.setList(configList)
        // The empty layout is installed once, so a list that becomes empty after closeEwm removes
        // items falls back to it.
        if (!adapter.hasEmptyView()) {
            adapter.setEmptyView(R.layout.empty_layout_redcode_list)
        }
    }

    /**
     * Sends the config's ewmid to the close endpoint. A state of "0" counts as success and removes
     * the row from the adapter only. configList keeps the item.
     */
    fun closeEwm(bean: StoreDeviceOrderConfig) {
        lifecycleScope.launch {
            LoadingDialog.show(this@RedEnvelopeCodeActivity)
            val reqMap = BaseReq.getBaseReqMap()
            reqMap["ewmid"] = bean.ewmid
            val rsp = NetClient.request<CommonListResp<StoreDeviceOrderConfig>>(
                "/msvr-lz/0205221210000002",
                reqMap,
                object : TypeToken<CommonListResp<StoreDeviceOrderConfig>>() {

                }.type,
                false,
                null
            )
            // Any other state, or a null response, leaves the row in place and shows the failure
            // toast.
            if (rsp?.state == "0") {
                ToastUtils.showToast("关闭成功")
                adapter.remove(bean)
            } else {
                ToastUtils.showToast("关闭失败")
            }
            LoadingDialog.close()
        }
    }

    override fun onDestroy() {
        // Drops any pending save-step messages so the handler does not touch this activity's views
        // after destruction.
        saveHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Saves only the tapped config. downloadList is cleared and refilled with that one item, so
     * the chain starts at index 0 and, in this flow, ends after one image.
     */
    private fun startDownload(config: StoreDeviceOrderConfig) {
        lifecycleScope.launch {
            LoadingDialog.show(this@RedEnvelopeCodeActivity)
            // The guard checks configList, not the tapped item; with no configs the dialog is
            // closed and nothing is saved.
            if (configList == null || configList!!.size <= 0) {
                LoadingDialog.close()
            } else {
                downloadList.clear()
                downloadList.add(config)
                if (downloadList.size > 0) {
                    val msg = Message()
                    val data = Bundle()
                    data.putInt("index", 0)
                    msg.data = data
                    saveHandler.sendMessage(msg)
                }
            }
        }
    }

    /**
     * Created lazily with the no-argument Handler constructor, so it binds to the looper of the
     * first thread that touches it. That is the main thread, because both startDownload's
     * lifecycleScope coroutine and onDestroy run there.
     */
    @delegate:SuppressLint("HandlerLeak")
    private val saveHandler: Handler by lazy {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                // Covers a message that arrives after downloadList was emptied: the dialog is
                // closed and the failure toast is shown.
                if (downloadList.isNullOrEmpty()) {
                    LoadingDialog.close()
                    ToastUtils.showToast("下载失败，请重新下载")
                    return
                }
                // The index comes from startDownload (0) or saveNext (previous index plus 1).
                val index = msg.data.getInt("index")
                val config = downloadList[index]
                // Both callbacks return false, so Glide still places the loaded drawable into
                // backgroundImage itself. The overlays are positioned relative to that image.
                val refRequestListener: RequestListener<Drawable> =
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            LoadingDialog.close()
                            ToastUtils.showToast("下载失败，请重新下载")
                            // A failed background load ends the chain here; saveNext is never
                            // reached.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Holds only the last QR bitmap built in the loop. saveImage recycles
                            // that bitmap after the capture call.
                            var ewmBitmap: Bitmap? = null
                            // Clears overlays left from a previous save so elements do not stack.
                            bindingView.backgroundLayout.removeAllViews()
                            val screenWidth = ScreenUtils.getScreenWidth()
                            // scaleParam maps config coordinates onto the screen. Example: a 1440
                            // px wide image on a 1080 px screen gives 1080/1440 = 0.75, so x = 200
                            // becomes leftMargin 150. Images no wider than the screen keep 1.0.
                            val resourceWidth = resource?.intrinsicWidth ?: 0
                            // 底部图宽大于设备宽，则应对底部图进行缩小
                            val scaleParam: Float =
                                if (resourceWidth > screenWidth) screenWidth.toFloat() / resourceWidth else 1.0f
                            // Each entry in dataList becomes one overlay. yslx "1" gives a
                            // TextView, "7" or "8" gives a QR ImageView, and any other value is
                            // skipped.
                            if (config.dataList != null) {
                                for (bean in config.dataList!!) {
                                    // A parse error on one element (for example a non-numeric
                                    // ztdx, w or h, or a bad colour string) is swallowed, so only
                                    // that element is lost and the rest still render.
                                    try {
                                        if (TextUtils.equals(bean.yslx, "1")) {
                                            // 文本
                                            val tv = TextView(this@RedEnvelopeCodeActivity)
                                            val tvNew = TextView(this@RedEnvelopeCodeActivity)
                                            tv.text = bean.ysnr
                                            //字体大小
                                            if (!bean.ztdx.isNullOrEmpty()) {
                                                // ztdx is applied as raw pixels and is not
                                                // multiplied by scaleParam, unlike the margins.
                                                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                    bean.ztdx!!.toFloat())
                                                tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                    bean.ztdx!!.toFloat())
                                            }
                                            //颜色
                                            if (!bean.ztys.isNullOrEmpty()) {
                                                // 字体颜色格式正确（暂时只验证#开头的）
                                                if (bean.ztys!!.startsWith("#")) {
                                                    // Only values starting with "#" reach parseColor;
                                                    // others keep the TextView's default colour.
                                                    tv.setTextColor(Color.parseColor(bean.ztys))
                                                }
                                            }
                                            //字体粗细
                                            tv.typeface =
                                                if (bean.ct == "0") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                                            //添加至布局
                                            val lp = FrameLayout.LayoutParams(
                                                if (TextUtils.isEmpty(bean.w)) FrameLayout.LayoutParams.WRAP_CONTENT else bean.w!!.toInt(),
                                                if (TextUtils.isEmpty(bean.h)) FrameLayout.LayoutParams.WRAP_CONTENT else bean.h!!.toInt()
                                            )
                                            // When sfjz is "0", the element is centred
                                            // horizontally and only y is used. Otherwise x and y
                                            // become left and top margins, both scaled. Text width
                                            // and height from w and h are raw pixels, or wrap
                                            // content when empty.
                                            if (TextUtils.equals(bean.sfjz, "0")) {
                                                lp.gravity = Gravity.CENTER_HORIZONTAL
                                                lp.topMargin = (bean.y.toIntOrZero() * scaleParam).toInt()
                                            } else {
                                                lp.leftMargin = (bean.x.toIntOrZero() * scaleParam).toInt()
                                                lp.topMargin = (bean.y.toIntOrZero() * scaleParam).toInt()
                                            }
                                            tv.layoutParams = lp
                                            bindingView.backgroundLayout.addView(tv)
                                        } else if (TextUtils.equals(bean.yslx,
                                                "7") || TextUtils.equals(bean.yslx, "8")
                                        ) {
                                            // 二维码
                                            val iv = ImageView(this@RedEnvelopeCodeActivity)
                                            // QR elements need w and h. A null value throws inside
                                            // the try, and the element is skipped.
                                            val ewmWidth = (bean.w!!.toInt() * scaleParam).toInt()
                                            val ewmHeight = (bean.h!!.toInt() * scaleParam).toInt()
                                            val lp = FrameLayout.LayoutParams(ewmWidth, ewmHeight)
                                            if (bean.sfjz == "0") {
                                                // 居中
                                                lp.gravity = Gravity.CENTER_HORIZONTAL
                                                lp.topMargin =
                                                    (bean.y.toIntOrZero() * scaleParam).toInt()
                                            } else {
                                                lp.leftMargin =
                                                    (bean.x.toIntOrZero() * scaleParam).toInt()
                                                lp.topMargin =
                                                    (bean.y.toIntOrZero() * scaleParam).toInt()
                                            }
                                            iv.layoutParams = lp
                                            // The QR bitmap is generated at the scaled size so it
                                            // matches the ImageView's layout params exactly.
                                            ewmBitmap = QrCodeUtils.createQrCode(bean.ysnr,
                                                ewmWidth,
                                                ewmHeight)
                                            iv.setImageBitmap(ewmBitmap)
                                            bindingView.backgroundLayout.addView(iv)
                                            //8是标示红包码，需要将编号置于二维码下方
                                            if (TextUtils.equals(bean.yslx, "8")) {
                                                val tv = TextView(this@RedEnvelopeCodeActivity)
                                                // 二维码宽度
                                                val tvWidth = (bean.w!!.toInt() * scaleParam).toInt()
                                                // For yslx "8", a label of fixed 27 dp height with
                                                // 30 px black centred text shows the config's ewmid.
                                                // It has the same width as the QR code.
                                                val tvHeight = ScreenUtils.dpToPx(this@RedEnvelopeCodeActivity,
                                                    27f)
                                                val tvLp = FrameLayout.LayoutParams(tvWidth,
                                                    tvHeight)
                                                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f)
                                                tv.setTextColor(Color.parseColor("#000000"))
                                                tv.gravity = Gravity.CENTER
                                                // 二维码编号
                                                val ewmid = config.ewmid ?: ""
                                                tv.text = ewmid
                                                if (bean.sfjz == "0") {
                                                    // 居中
                                                    tvLp.gravity = Gravity.CENTER_HORIZONTAL
                                                    // The label sits directly under the QR code.
                                                    // Example: y = 100 and h = 400 at scale 0.75 give a
                                                    // QR top of 75 and height 300, so the label's
                                                    // topMargin is 375.
                                                    tvLp.topMargin =
                                                        (bean.y.toIntOrZero() * scaleParam).toInt() + ewmHeight
                                                } else {
                                                    tvLp.leftMargin =
                                                        (bean.x.toIntOrZero() * scaleParam).toInt()
                                                    tvLp.topMargin =
                                                        (bean.y.toIntOrZero() * scaleParam).toInt() + ewmHeight
                                                }
                                                tv.layoutParams = tvLp
                                                bindingView.backgroundLayout.addView(tv)
                                            }
                                        }
                                    } catch (ignore: Exception) {
                                    }
                                }
                            }
                            // The 100 ms delay gives the newly added views a layout pass before
                            // collectLayout is captured.
                            bindingView.collectLayout.invalidate()
                            bindingView.collectLayout.postDelayed({
                                saveImage(ewmBitmap, index)
                            }, 100L)
                            return false
                        }
                    }
                // SIZE_ORIGINAL makes Glide load at the image's own size, so intrinsicWidth in the
                // listener is the real source width used for scaleParam.
                Glide.with(this@RedEnvelopeCodeActivity)
                    .load(config.qrcodeimgpath).apply(RequestOptions().override(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )).listener(refRequestListener).into(bindingView.backgroundImage)
            }
        }
    }

    /**
     * Captures the whole collectLayout (background plus overlays) as a JPEG. Only the success
     * callback continues the chain.
     */
    private fun saveImage(bitmap: Bitmap?, index: Int) {
        // A random UUID keeps each saved file name unique, even for repeated saves of the same
        // code by the same mobile number.
        val fileName = "QRCode-" + UserSession.getMobile() + "-" + UUID.randomUUID() + ".jpg"
        val fullFileName = StorageDirs.IMAGE_DIR + fileName
        ImageUtils.saveViewAsJpegAndScan(this,
            bindingView.collectLayout,
            fullFileName,
            object : ImageUtils.OnSaveListener {
                override fun saveSuccess() {
                    saveNext(index)
                }
            })
        // Clearing the overlays and recycling the bitmap run right after the save call returns.
        bindingView.backgroundLayout.removeAllViews()
        bitmap?.recycle()
    }

    private fun saveNext(index: Int) {
        // With downloadList holding one item, index 0 gives 0 + 1 >= 1, so the dialog closes and
        // the saved toast is shown. Larger lists post index + 1 through saveHandler, one image per
        // handler round.
        if (index + 1 >= downloadList.size) {
            LoadingDialog.close()
            ToastUtils.showToast("已保存至相册")
        } else {
            val currentProgress = index * 100 / downloadList.size
            val msg = Message()
            val data = Bundle()
            data.putInt("index", index + 1)
            msg.data = data
            saveHandler.sendMessage(msg)
        }
    }

    companion object {
        /**
         * The list must implement Serializable, such as an ArrayList; otherwise the cast below
         * throws before the activity starts.
         */
        fun launch(context: Context, list: List<StoreDeviceOrderConfig>) {
            val intent = Intent(context, RedEnvelopeCodeActivity::class.java)
            // Stored under "data", the key initListeners reads back.
            intent.putExtra("data", list as Serializable)
            context.startActivity(intent)
        }
    }
}
