/*
 * Shows a background image loaded by Glide and overlays text and QR code views placed from a list
 * of layout beans, then captures the whole view as a JPEG. setData stores the beans and URL and
 * starts the load. A successful load records the image width and rebuilds the overlays. save()
 * captures only after a successful load; otherwise it reloads and lets setCodeViews post the save
 * once the overlays exist. With no onSaved callback, each capture swaps the bean contents for the
 * next entry supplied by setCodes, re-renders and saves again until the list is exhausted.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.QrCodeUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils

import java.util.UUID

import kotlin.math.min

import org.json.JSONObject

class CommonCodeSaveView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private val qrImage: ImageView = ImageView(context)
    private val codeContainer: FrameLayout = FrameLayout(context)
    private val beans: MutableList<StaticQrcodeInfo.StaticQrcodeBean> = mutableListOf()
    private val qrCodes: MutableList<StaticQrcodeInfo.QrCodeBean> = mutableListOf()
    /**
     * Index into qrCodes of the code set being rendered; it only grows, and a batch ends once it
     * reaches qrCodes.size - 1.
     */
    private var saveIndex = 0
    private var imageWidth = 0
    /**
     * True only after the latest image load succeeded; save() captures only while this is set.
     */
    private var saveToGallery = false
    /**
     * Marks that a save must follow the next render; setCodeViews clears it by posting save(), and
     * a failed load clears it after showing the failure toast.
     */
    private var pendingRetry = false
    private var imageUrl = ""
    private var loadCallback: ((success: Boolean) -> Unit)? = null

    init {
        addView(qrImage)
        qrImage.adjustViewBounds = true
        addView(codeContainer)
    }

    /**
     * The lock covers only building and starting the request; the listener runs later, when Glide
     * delivers the result.
     */
    @Synchronized
    private fun loadImage(onSaved: (() -> Unit)? = null) {
        // Both caches are bypassed so each call fetches the URL again, and Int.MIN_VALUE is
        // Glide's original-size marker, so intrinsicWidth is the source width.
        Glide.with(context).load(imageUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    saveToGallery = false
                    // The toast appears only for loads started from save(); a failed load from
                    // setData reports only through loadCallback.
                    if (pendingRetry) {
                        ToastUtils.showFailToast(context, "下载失败,请稍后重试")
                        pendingRetry = false
                    }
                    loadCallback?.invoke(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    saveToGallery = true
                    loadCallback?.invoke(true)
                    // Must be set before setCodeViews, which derives every scale and half-width
                    // from it.
                    imageWidth = resource?.intrinsicWidth ?: 0
                    setCodeViews(onSaved)
                    return false
                }
            })
            .into(qrImage)
    }

    private fun setCodeViews(onSaved: (() -> Unit)? = null) {
        codeContainer.removeAllViews()
        beans.forEach {
            val screenWidth = ScreenUtils.getScreenWidth()
            // Images wider than the screen shrink the bean coordinates, e.g. a 1440 px image on a
            // 1080 px screen gives 0.75, so x = 200 becomes a 150 px margin.
            val widthRatio = if (imageWidth > screenWidth) {
                screenWidth.toFloat() / imageWidth.toFloat()
            } else {
                1f
            }
            when (it.yslx) {
                "1" -> {//文本类型
                    val textView = TextView(context)
                    textView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    textView.text = it.ysnr
                    if (!TextUtils.isEmpty(it.ztdx)) {
                        // The size is applied in raw pixels without widthRatio; a non-numeric
                        // value makes toFloat throw.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.ztdx.toFloat())
                    }
                    if (!TextUtils.isEmpty(it.ztys)) {
                        textView.setTextColor(Color.parseColor(it.ztys))
                    }
                    textView.typeface =
                        if (it.ct == "0") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = if (it.w.isNullOrEmpty()) FrameLayout.LayoutParams.WRAP_CONTENT else it.w.toInt()
                    layoutParams.height = if (it.h.isNullOrEmpty()) FrameLayout.LayoutParams.WRAP_CONTENT else it.h.toInt()
                    // Measured after size and typeface are set, so the width reflects them.
                    val textWidth = textView.paint.measureText(it.ysnr).toInt()
                    when (it.sfjz) {
                        "1" -> {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        }

                        "2" -> {
                            // Centres the text within the left half: for 1080 px and 300 px text,
                            // (540 - 300) / 2 = 120.
                            layoutParams.leftMargin =
                                (min(imageWidth, screenWidth) / 2 - textWidth) / 2
                        }

                        "3" -> {
                            val centerWidth = min(imageWidth, screenWidth) / 2
                            // Centres the text within the right half: for the same numbers, 540 +
                            // 120 = 660.
                            layoutParams.leftMargin = centerWidth + (centerWidth - textWidth) / 2
                        }

                        "4" -> {
                            layoutParams.gravity = Gravity.END
                            layoutParams.rightMargin = 50
                        }

                        else -> {
                            layoutParams.leftMargin = (it.x.toIntOrZero() * widthRatio).toInt()
                        }
                    }
                    layoutParams.topMargin = (it.y.toIntOrZero() * widthRatio).toInt()
                    textView.layoutParams = layoutParams
                    codeContainer.addView(textView)
                }

                "2", "7", "8" -> {//二维码
                    // The QR size is scaled like the margins, but the sfjz cases below may
                    // override the layout width while the bitmap keeps this size.
                    val qrWidth = (it.w.toIntOrZero() * widthRatio).toInt()
                    val qrHeight = (it.h.toIntOrZero() * widthRatio).toInt()
                    val layoutParams = FrameLayout.LayoutParams(qrWidth, qrHeight)
                    layoutParams.topMargin = (it.y.toIntOrZero() * widthRatio).toInt()
                    when (it.sfjz) {
                        "1" -> {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                            layoutParams.width = min(imageWidth, screenWidth)
                        }

                        "2" -> {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                            layoutParams.width = min(imageWidth, screenWidth) / 2
                        }

                        "3" -> {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                            layoutParams.width = min(imageWidth, screenWidth) / 2
                            layoutParams.leftMargin = min(imageWidth, screenWidth) / 2
                        }

                        else -> {
                            layoutParams.leftMargin = (it.x.toIntOrZero() * widthRatio).toInt()
                        }
                    }
                    val imageView = ImageView(context)
                    imageView.layoutParams = layoutParams
                    codeContainer.addView(imageView)
                    // A zero or negative scaled size leaves an empty ImageView instead of
                    // generating a bitmap.
                    if (qrWidth > 0 && qrHeight > 0) {
                        imageView.setImageBitmap(QrCodeUtils.createQrCode(it.ysnr, qrWidth, qrHeight))
                    }
                }
            }
        }
        // The delay lets the new overlay views lay out before save() captures the view.
        if (pendingRetry) {
            pendingRetry = false
            postDelayed( { save(onSaved) }, 100)
        }
    }

    /**
     * Replaces the beans and resets pendingRetry, so a save requested before this call does not
     * fire after the new load.
     */
    fun setData(list: List<StaticQrcodeInfo.StaticQrcodeBean>, url: String, callback: ((success: Boolean) -> Unit)? = null) {
        beans.clear()
        beans.addAll(list)
        imageUrl = url
        pendingRetry = false
        loadCallback = callback
        loadImage()
    }

    /**
     * Appends to the existing list; entries from earlier calls are kept.
     */
    fun setCodes(list: List<StaticQrcodeInfo.QrCodeBean>?) {
        list?.let { qrCodes.addAll(it) }
    }

    /**
     * Returns the first bean, or null when no beans are set.
     */
    fun getData(): StaticQrcodeInfo.StaticQrcodeBean? {
        return if (beans.isEmpty()) {
            null
        } else {
            beans[0]
        }
    }

    fun save(onSaved: (() -> Unit)? = null) {
        if (saveToGallery) {
            // The random UUID gives each capture a distinct file name.
            val fileName = "PCode-${UserSession.getMobile()}-${UUID.randomUUID()}.jpg"
            val outputFile = StorageDirs.IMAGE_DIR + fileName
            ImageUtils.saveViewAsJpegAndScan(context, this, outputFile) {
                if (onSaved == null) {
                    // With an empty qrCodes list, size - 1 is -1, so the first capture ends the
                    // batch. With three entries, the captures use the initial contents, then
                    // entries 1 and 2, and the toast follows the third.
                    if (saveIndex >= qrCodes.size - 1) {
                        ToastUtils.showIconToast(context, "下载成功")
                    } else {
                        // 切换到下一组码内容后继续保存
                        saveIndex++
                        beans.forEach { bean ->
                            val codeEntry = JSONObject(GsonUtils.toJson(qrCodes[saveIndex]))
                            // Each bean takes the value stored under its own fieldName in the
                            // serialized entry; getString throws if that key is absent.
                            bean.ysnr = codeEntry.getString(bean.fieldName)
                        }
                        pendingRetry = true
                        setCodeViews(null)
                    }
                } else {
                    onSaved.invoke()
                }
            }
        } else {
            // The image is not ready, so the load is restarted and the capture runs from
            // setCodeViews after it succeeds.
            pendingRetry = true
            loadImage(onSaved)
        }
    }
}
