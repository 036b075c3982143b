/*
 * Builds 750x1364 promotional poster bitmaps for a store message by stretching a background over a
 * canvas, drawing the store name and optional logo near the top, then adding offer text specific
 * to the message type. The background is a bundled drawable, or an image loaded through
 * ImageLoader when a URL was given. createPoster is the entry point: it records the URL in object
 * state, then picks a renderer from bean.zcjlx. Because this is a singleton, storeName, logoBitmap
 * and imageUrl are shared by every caller and are read at draw time. saveBitmap writes a result as
 * PNG, and toRoundedBitmap is a separate rounded-corner helper.
 */
package com.quaravel.lanzhi.mvp.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.StoreMessageTypeBean
import com.quaravel.libs.common.glide.ImageLoader
import java.io.FileOutputStream

object StoreMessagePoster {

    /**
     * Read by every renderer at draw time; a name longer than 14 UTF-16 chars is split over two
     * lines.
     */
    var storeName: String = ""     // 店铺名称
    /**
     * When non-null, drawn as a 56x56 square left of the first name line; the renderers only draw
     * it and never recycle it.
     */
    var logoBitmap: Bitmap? = null  // 店铺名称前绘制的 Logo
    /**
     * Overwritten on each createPoster call; every renderer falls back to its bundled drawable
     * when this is null or empty, otherwise it loads the URL through ImageLoader.loadBitmap.
     */
    private var imageUrl: String? = ""

    // 支持的类型码
    private const val TYPE_1_1 = "1_1"
    /**
     * Unlike most codes, 2_1, 3_2 and 3_3 are public non-const vals, so they can be read from
     * outside this object.
     */
    val TYPE_2_1 = "2_1"
    private const val TYPE_2_2 = "2_2"
    private const val TYPE_2_3 = "2_3"
    private const val TYPE_3_1 = "3_1"
    val TYPE_3_2 = "3_2"
    val TYPE_3_3 = "3_3"
    private const val TYPE_3_4 = "3_4"
    private const val TYPE_4_1 = "4_1"
    private const val TYPE_5_1 = "5_1"
    private const val TYPE_5_2 = "5_2"
    private const val TYPE_5_3 = "5_3"
    private const val TYPE_5_4 = "5_4"
    private const val TYPE_5_5 = "5_5"
    private const val TYPE_6_1 = "6_1"
    private const val TYPE_6_2 = "6_2"
    private const val TYPE_6_3 = "6_3"

    /**
     * 创建海报
     */
    fun createPoster(context: Context, bean: StoreMessageTypeBean?, imageUrl: String?): Bitmap? {
        // Assigned before the null check, so even a call with a null bean replaces the URL left by
        // the previous call.
        this.imageUrl = imageUrl
        if (bean == null) return null
        var posterBitmap: Bitmap? = null
        // Codes share renderers: 2_1/5_1 get the full-reduce poster, 3_2/5_4/6_2 recharge,
        // 3_3/5_5/6_3 discount, 3_4 consume-discount, and 1_1/2_2/2_3/4_1/5_3 a plain template;
        // any other code falls back to the 5_3 template.
        val type = bean.zcjlx
        if (type == TYPE_2_3) {
            posterBitmap = drawTypeTemplate(context, TYPE_2_3)
        } else if (type == TYPE_1_1) {
            posterBitmap = drawTypeTemplate(context, TYPE_1_1)
        } else if (type == TYPE_2_2) {
            posterBitmap = drawTypeTemplate(context, TYPE_2_2)
        } else if (type == TYPE_4_1) {
            posterBitmap = drawTypeTemplate(context, TYPE_4_1)
        } else if (type == TYPE_5_3) {
            posterBitmap = drawTypeTemplate(context, TYPE_5_3)
        } else if (type == TYPE_2_1 || type == TYPE_5_1) {
            posterBitmap = createFullReducePoster(context, bean)
        } else if (type == TYPE_3_2) {  // 储值海报生成
            posterBitmap = createRechargeGiftPoster(context, bean)
        } else if (type == TYPE_3_3) {// 折扣
            posterBitmap = createDiscountPoster(context, bean)
        } else if (type == TYPE_3_4) {
            posterBitmap = createConsumeDiscountPoster(context, bean)
        } else if (type == TYPE_5_4) {// 储值
            posterBitmap = createRechargeGiftPoster(context, bean)
        } else if (type == TYPE_5_5) {// 折扣
             posterBitmap = createDiscountPoster(context, bean)
        } else if (type == TYPE_3_1 || type == TYPE_5_2 || type == TYPE_6_1) {
            // For 3_1, 5_2 and 6_1 the bean's own flags choose the layout; if neither isMainJian
            // nor isDiscount is true, no branch runs and the result stays null.
            if (bean.isMainJian()) { // 满减券
                posterBitmap = createRechargeGiftPoster(context, bean)
            } else if (bean.isDiscount())
                posterBitmap = createDiscountPoster(context, bean)

        } else if (type == TYPE_6_2) {// 储值
            posterBitmap = createRechargeGiftPoster(context, bean)
        } else if (type == TYPE_6_3) {// 折扣
            posterBitmap = createDiscountPoster(context, bean)
        } else {
            // 其他类型，使用 TYPE_5_3 模板
            posterBitmap = drawTypeTemplate(context, TYPE_5_3)
        }
        // Null here means a null bean, a required field that was null or empty in the chosen
        // renderer, or a 3_1/5_2/6_1 bean with neither flag set.
        return posterBitmap
    }

    /**
     * 根据类型绘制对应的模板
     */
    private fun drawTypeTemplate(context: Context, typeCode: String): Bitmap? {
        // 1. 根据类型选择背景图和是否使用白色文字
        val (templateBitmap, useWhiteText) = when (typeCode) {
            // Each branch yields a Pair of background and white-text flag, which the destructuring
            // above splits; only 2_2 uses white text, and 2_3 and 5_3 share the same drawable.
            TYPE_1_1 -> {
                // The URL is checked per branch, so a supplied image replaces the default
                // background for every template type.
                val templateBitmap = if (imageUrl.isNullOrEmpty())
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_5)
                else ImageLoader.loadBitmap(context, imageUrl ?: "")
                templateBitmap to false // 黑色文字
            }

            TYPE_2_3 -> {
                val templateBitmap = if (imageUrl.isNullOrEmpty())
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_6)
                else ImageLoader.loadBitmap(context, imageUrl ?: "")
                templateBitmap to false // 黑色文字
            }

            TYPE_2_2 -> {
                val templateBitmap = if (imageUrl.isNullOrEmpty())
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_1)
                else ImageLoader.loadBitmap(context, imageUrl ?: "")

                templateBitmap to true // 白色文字
            }

            TYPE_4_1 -> {
                val templateBitmap = if (imageUrl.isNullOrEmpty())
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_7)
                else ImageLoader.loadBitmap(context, imageUrl ?: "")
                templateBitmap to false // 黑色文字
            }

            TYPE_5_3 -> {
                val templateBitmap = if (imageUrl.isNullOrEmpty())
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_6)
                else ImageLoader.loadBitmap(context, imageUrl ?: "")
                templateBitmap to false // 黑色文字
            }

            else -> {
                // 其余类型不生成海报
                return null
            }
        }

        // 2. 创建画布
        val posterBitmap = Bitmap.createBitmap(750, 1364, Bitmap.Config.RGB_565)
        // The canvas has a fixed size and RGB_565 has no alpha channel; the background is
        // stretched to the full canvas whatever its aspect ratio.
        val canvas = Canvas(posterBitmap)

        // 3. 绘制背景图
        canvas.drawBitmap(templateBitmap, null, Rect(0, 0, posterBitmap.width, posterBitmap.height), null)

        // 4. 绘制店铺名称
        val paint = Paint()
        val textRect = Rect()
        var storeName1 = storeName
        var storeName2 = ""
        paint.isAntiAlias = true
        paint.isDither = true
        // Names of up to 14 chars stay on one line; a 20-char name becomes 14 + 6, and everything
        // past 14 goes on the second line without further wrapping.
        val textMaxLength = 14
        if (storeName.length > textMaxLength) {
            storeName1 = storeName.substring(0, textMaxLength)
            storeName2 = storeName.substring(textMaxLength, storeName.length)
        }

        // 绘制店铺名称
        paint.color = Color.parseColor(if (useWhiteText) "#FFFFFF" else "#FF46505F")
        paint.textSize = 36f
        paint.getTextBounds(storeName1, 0, storeName1.length, textRect)
        // Centres the measured first line, then shifts it 38 px right to make room for the logo;
        // e.g. a 300 px wide name gives 375 - 150 + 38 = 263.
        val textX = posterBitmap.width / 2f - textRect.width() / 2f + 38f
        // Kept from the first line's bounds because textRect is reused for the second line, and
        // the second line's position depends on this height.
        val nameHeight = textRect.height()
        // The baseline is drawn at 130 plus the measured height, so the glyphs start at about
        // y=130 instead of hanging above it.
        val textY = 130f
        val textRectF = RectF(textX, textY, textX + textRect.width(), textY + textRect.height())
        canvas.drawText(storeName1, textRectF.left, textRectF.bottom, paint)

        // 绘制Logo
        logoBitmap?.let {
            // The logo ends 20 px before the text (76 - 56); with textX 263 it spans x 187..243 at
            // a fixed y of 126..182, whatever the text height.
            val logoX = (textX - 76).toInt()
            canvas.drawBitmap(it, null, Rect(logoX, 126, logoX + 56, 182), null)
        }

        if (storeName2.isNotEmpty()) {
            paint.color = Color.parseColor(if (useWhiteText) "#FFFFFF" else "#FF46505F")
            paint.textSize = 36f
            paint.getTextBounds(storeName2, 0, storeName2.length, textRect)
            // The second line is centred on its own width with the same 38 px shift, so the logo
            // lines up only with the first line.
            val textX2 = posterBitmap.width / 2f - textRect.width() / 2f + 38f
            // 第二行位于第一行下方，间距按第一行高度计算
            val textY2 = textY + nameHeight + 10
            val textRectF2 = RectF(textX2, textY2, textX2 + textRect.width(), textY2 + textRect.height())
            canvas.drawText(storeName2, textRectF2.left, textRectF2.bottom, paint)
        }

        // The background is recycled once it has been copied into the poster, so only the returned
        // poster stays usable.
        templateBitmap.recycle()
        return posterBitmap
    }


    /**
     * Clips a bitmap to rounded corners; the input is left as is and a new ARGB_8888 bitmap is
     * returned, or null for null input or any exception.
     */
    fun toRoundedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        return try {
            // The radius scales with width; a 140 px wide bitmap gets 140 / 7 = 20 px corners
            // (integer division first).
            val radiusPixels = (bitmap.width / 7).toFloat()
            val w = bitmap.width
            val h = bitmap.height
            val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            val rect = Rect(0, 0, w, h)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            // Clears to fully transparent so only the rounded rect painted next has alpha for
            // SRC_IN to keep.
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawRoundRect(rectF, radiusPixels, radiusPixels, paint)
            // SRC_IN keeps source pixels only where the rounded rect left alpha, so the corners
            // outside it stay transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            result
        } catch (e: Exception) {
            null
        }
    }


    /**
     * 满额得券海报
     */
    private fun createFullReducePoster(context: Context, bean: StoreMessageTypeBean): Bitmap? {
        // 检查必要字段
        if (bean.fqtj.isNullOrEmpty()) return null // fqtj是消费满X元
        // Both the spend threshold and the offer amount are required; if either is null or empty
        // there is no poster.
        if (bean.qme.isNullOrEmpty()) return null // qme是优惠的额度

        val line1 = "消费满" + bean.fqtj + "元后可得" // 满X元后可得
        val line2 = bean.qme ?: "" // 优惠额度
        // The unit after the amount follows the coupon kind; if the bean is neither kind, an empty
        // string is drawn and nothing shows after the amount.
        val line3 = when {
            bean.isManJianQuan() -> "元" // 单位
            bean.isZheKouQuan() -> "折"
            else -> ""
        }
        // A null zdyqje is shown as "-" so the line still reads "满-可用" and is not dropped.
        val line4 = "满" + (bean.zdyqje ?: "-") +"可用"   // 满X可用

        // 加载背景图片
        val templateBitmap = if (imageUrl.isNullOrEmpty())
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_2)
        else ImageLoader.loadBitmap(context, imageUrl ?: "")

        // 创建画布
        val posterBitmap = Bitmap.createBitmap(750, 1364, Bitmap.Config.RGB_565)
        // Each renderer draws on its own new canvas at the same fixed size as the template path.
        val canvas = Canvas(posterBitmap)

        // 绘制背景图片
        canvas.drawBitmap(templateBitmap, null, Rect(0, 0, posterBitmap.width, posterBitmap.height), null)

        val paint = Paint()
        val textRect = Rect()
        var storeName1 = storeName
        var storeName2 = ""
        paint.isAntiAlias = true
        paint.isDither = true
        val textMaxLength = 14
        if (storeName.length > textMaxLength) {// 店铺名称过长,分两行。第一行14个字
            storeName1 = storeName.substring(0, textMaxLength)
            storeName2 = storeName.substring(textMaxLength, storeName.length)
        }


        // 绘制店铺名称
        paint.color= Color.parseColor("#FFFFFF")
        paint.textSize = 36F
        paint.getTextBounds(storeName1, 0, storeName1.length, textRect)
        // The name block here uses the same layout as the template path (14-char split, +38 px
        // shift, logo at y 126..182), always in white.
        val textX = posterBitmap.width / 2f - textRect.width() / 2f + 38
        val nameHeight = textRect.height()
        val textY = 130f

        val textRectF = RectF(textX, textY, textX + textRect.width(), textY + textRect.height())
        canvas.drawText(storeName1, textRectF.left, textRectF.bottom, paint)

        // 绘制Logo
        logoBitmap?.let {
            val logoX = (textX - 76).toInt()
            canvas.drawBitmap(
                it,
                null,
                Rect(
                    logoX,
                    126,
                    logoX + 56,
                    182
                ),
                null
            )
        }

        if (storeName2.isNotEmpty()) {
            paint.color= Color.parseColor("#FFFFFF")
            paint.textSize = 36F
            paint.getTextBounds(storeName2, 0, storeName2.length, textRect)

            val textX2 = posterBitmap.width / 2f - textRect.width() / 2f + 38
            val textY2 = textY + nameHeight + 10

            val textRectF2 = RectF(textX2, textY2, textX2 + textRect.width(), textY2 + textRect.height())
            canvas.drawText(storeName2, textRectF2.left, textRectF2.bottom, paint)
        }

        // 绘制优惠额度
        paint.color= Color.parseColor("#FFFF3905")
        paint.textSize = 111F
        // The bold typeface set here is never reset, so the unit, line4 and line1 drawn afterwards
        // are bold too.
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.getTextBounds(line2, 0, line2.length, textRect)

        // The amount is centred and then moved 30 px left and 70 px up; a 200x80 measurement gives
        // x = 375 - 100 - 30 = 245 and top = 682 - 40 - 70 = 572.
        val markX = posterBitmap.width / 2f - textRect.width() / 2f - 30  // 向左移动一点
        val markY = posterBitmap.height / 2f - textRect.height() / 2f - 70 // 向上移动一点

        val markRectF = RectF(markX, markY, markX + textRect.width(), markY + textRect.height())
        // Drawn at the rect's bottom as baseline; the rect's right, bottom and top then anchor the
        // unit, line4 and line1.
        canvas.drawText(line2, markRectF.left, markRectF.bottom, paint)

        // 绘制line3字体(小单位)
        paint.color= Color.parseColor("#FFFF3000")
        paint.textSize = 52F
        paint.typeface = Typeface.DEFAULT_BOLD
        // The unit shares the amount's baseline and starts 20 px after its measured right edge, so
        // a wider amount pushes it right.
        val line3X = markRectF.right + 20
        val line3Y = markRectF.bottom
        canvas.drawText(line3, line3X, line3Y, paint)


        // 绘制line4字体-满XX可用
        paint.color= Color.parseColor("#FFE46A2F")
        paint.textSize = 34F
        paint.getTextBounds(line4, 0, line4.length, textRect)

        val line4X = posterBitmap.width / 2f - textRect.width() / 2f
        // The line4 baseline is placed its own height plus 50 px below the amount's baseline, so
        // it moves with the amount.
        val line4Y = markRectF.bottom + textRect.height() + 50

        canvas.drawText(line4, line4X, line4Y, paint)

        // 绘制line1字体  ：满xx后可得
        paint.color= Color.parseColor("#FFF44141")
        paint.textSize = 32F
        paint.getTextBounds(line1, 0, line1.length, textRect)

        val line1X = posterBitmap.width / 2f - textRect.width() / 2f
        // The line1 baseline is its own height plus 20 px above the amount's top, placing it above
        // the big number.
        val line1Y = markRectF.top - textRect.height() - 20

        canvas.drawText(line1, line1X, line1Y, paint)


        // 释放资源
        templateBitmap.recycle()

        return posterBitmap
    }

    /**
     * 储值海报生成
     */
    private fun createRechargeGiftPoster(context: Context, bean: StoreMessageTypeBean): Bitmap? {
        // 检查必要字段
        if (bean.mje.isNullOrEmpty()) return null
        // Both the recharge amount (mje) and the bonus (zsje) must be present to build the "充X送Y"
        // line.
        if (bean.zsje.isNullOrEmpty()) return null

        // 构建显示文本：充X送Y
        val line1 = "充" + bean.mje + "送" + bean.zsje


        // 加载背景图片
        val templateBitmap = if (imageUrl.isNullOrEmpty())
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_3)
        else ImageLoader.loadBitmap(context, imageUrl ?: "")

        // 创建画布
        val posterBitmap = Bitmap.createBitmap(750, 1364, Bitmap.Config.RGB_565)
        val canvas = Canvas(posterBitmap)

        // 绘制背景图片
        canvas.drawBitmap(templateBitmap, null, Rect(0, 0, posterBitmap.width, posterBitmap.height), null)

        val paint = Paint()
        val textRect = Rect()
        var storeName1 = storeName
        var storeName2 = ""
        paint.isAntiAlias = true
        paint.isDither = true
        val textMaxLength = 14
        // The name block starts at 130, or at 100 when the name splits, so two lines sit higher on
        // this template.
        var y = 130f

        if (storeName.length > textMaxLength) {// 店铺名称过长,分两行。第一行14个字
            storeName1 = storeName.substring(0, textMaxLength)
            storeName2 = storeName.substring(textMaxLength, storeName.length)
            y = 100F
        }


        // 绘制店铺名称
        paint.color= Color.parseColor("#FFFFFF")
        paint.textSize = 36F
        paint.getTextBounds(storeName1, 0, storeName1.length, textRect)
        val textX = posterBitmap.width / 2f - textRect.width() / 2f + 38
        val nameHeight = textRect.height()
        val textY =  y


        val textRectF = RectF(textX, textY, textX + textRect.width(), textY + textRect.height())
        canvas.drawText(storeName1, textRectF.left, textRectF.bottom, paint)

        // 绘制Logo
        logoBitmap?.let {
            val logoX = (textX - 76).toInt()
            // The logo's top follows textY (126 or 96), unlike the other renderers, which fix it
            // at 126.
            val logoTop = (textY - 4).toInt()
            canvas.drawBitmap(
                it,
                null,
                Rect(
                    logoX,
                    logoTop,
                    logoX + 56,
                    logoTop + 56
                ),
                null
            )
        }

        if (storeName2.isNotEmpty()) {
            paint.color= Color.parseColor("#FFFFFF")
            paint.textSize = 36F
            paint.getTextBounds(storeName2, 0, storeName2.length, textRect)

            val textX2 = posterBitmap.width / 2f - textRect.width() / 2f + 38
            val textY2 = textY + 10 + nameHeight

            val textRectF2 = RectF(textX2, textY2, textX2 + textRect.width(), textY2 + textRect.height())
            canvas.drawText(storeName2, textRectF2.left, textRectF2.bottom, paint)
        }

        // 绘制充值赠送文字
        paint.color= Color.parseColor("#FF3A68E3")
        paint.textSize = 46F
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.getTextBounds(line1, 0, line1.length, textRect)
        // The offer line is centred and then shifted 25 px right; its baseline is 602 plus its
        // measured height, so its top stays near y=602.
        val line1X = posterBitmap.width / 2f - textRect.width() / 2f + 25
        val line1Y = 602f + textRect.height()

        canvas.drawText(line1, line1X, line1Y, paint)

        // 释放资源
        templateBitmap.recycle()

        return posterBitmap
    }

    /**
     * 最高立享折扣海报
     */
    private fun createDiscountPoster(context: Context, bean: StoreMessageTypeBean): Bitmap? {
        // 检查必要字段

        if (bean.zkl.isNullOrEmpty()) return null

        // Only zkl is required; for example zkl "8.5" yields "最高立享8.5折".
        val line1 = "最高立享" + bean.zkl + "折" // 最高立享xx折


        // 加载背景图片
        val templateBitmap = if (imageUrl.isNullOrEmpty())
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_4)
        else ImageLoader.loadBitmap(context, imageUrl ?: "")

        // 创建画布
        val posterBitmap = Bitmap.createBitmap(750, 1364, Bitmap.Config.RGB_565)
        val canvas = Canvas(posterBitmap)

        // 绘制背景图片
        canvas.drawBitmap(templateBitmap, null, Rect(0, 0, posterBitmap.width, posterBitmap.height), null)

        val paint = Paint()
        val textRect = Rect()
        var storeName1 = storeName
        var storeName2 = ""
        paint.isAntiAlias = true
        paint.isDither = true
        val textMaxLength = 14
        if (storeName.length > textMaxLength) {// 店铺名称过长,分两行。第一行14个字
            storeName1 = storeName.substring(0, textMaxLength)
            storeName2 = storeName.substring(textMaxLength, storeName.length)
        }


        // 绘制店铺名称
        paint.color= Color.parseColor("#FFFFFF")
        paint.textSize = 36F
        paint.getTextBounds(storeName1, 0, storeName1.length, textRect)
        val textX = posterBitmap.width / 2f - textRect.width() / 2f + 38
        val nameHeight = textRect.height()
        val textY = 130f

        val textRectF = RectF(textX, textY, textX + textRect.width(), textY + textRect.height())
        canvas.drawText(storeName1, textRectF.left, textRectF.bottom, paint)

        // 绘制Logo
        logoBitmap?.let {
            val logoX = (textX - 76).toInt()
            canvas.drawBitmap(
                it,
                null,
                Rect(
                    logoX,
                    126,
                    logoX + 56,
                    182
                ),
                null
            )
        }

        if (storeName2.isNotEmpty()) {
            paint.color= Color.parseColor("#FFFFFF")
            paint.textSize = 36F
            paint.getTextBounds(storeName2, 0, storeName2.length, textRect)

            val textX2 = posterBitmap.width / 2f - textRect.width() / 2f + 38
            val textY2 = textY + nameHeight + 10

            val textRectF2 = RectF(textX2, textY2, textX2 + textRect.width(), textY2 + textRect.height())
            canvas.drawText(storeName2, textRectF2.left, textRectF2.bottom, paint)
        }


        // No colour is set for this line; the shader set below supplies the colours, while the
        // paint's alpha still comes from the white set for the name.
        paint.textSize = 54F
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.getTextBounds(line1, 0, line1.length, textRect)

        // Baseline at 568 plus the text height, so the line's top stays near y=568 whatever the
        // font size.
        val line1Y = 568f + textRect.height()

        val line1X = posterBitmap.width / 2f - textRect.width() / 2f

        // 创建两端渐变的画笔
        paint.shader = LinearGradient(
            0f, 0f,  // 起始点
            0f, textRect.height().toFloat(),  // 终点
            Color.parseColor("#FFF5895B"),  // 起始颜色
            Color.parseColor("#FFF54747"),  // 结束颜色
            Shader.TileMode.MIRROR
        )
        canvas.drawText(line1, line1X, line1Y, paint)

        // 释放资源
        templateBitmap.recycle()

        return posterBitmap
    }

    /**
     * 消费立享折扣海报
     */
    private fun createConsumeDiscountPoster(context: Context, bean: StoreMessageTypeBean): Bitmap? {
        // 检查必要字段

        if (bean.zkl.isNullOrEmpty()) return null

        // Same required field as the discount poster, but with "消费立享" wording and its own
        // background.
        val line1 = "消费立享" + bean.zkl + "折" // 消费立享xx折


        // 加载背景图片
        val templateBitmap = if (imageUrl.isNullOrEmpty())
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_store_message_8)
        else ImageLoader.loadBitmap(context, imageUrl ?: "")

        // 创建画布
        val posterBitmap = Bitmap.createBitmap(750, 1364, Bitmap.Config.RGB_565)
        val canvas = Canvas(posterBitmap)

        // 绘制背景图片
        canvas.drawBitmap(templateBitmap, null, Rect(0, 0, posterBitmap.width, posterBitmap.height), null)

        val paint = Paint()
        val textRect = Rect()
        var storeName1 = storeName
        var storeName2 = ""
        paint.isAntiAlias = true
        paint.isDither = true
        val textMaxLength = 14
        if (storeName.length > textMaxLength) {// 店铺名称过长,分两行。第一行14个字
            storeName1 = storeName.substring(0, textMaxLength)
            storeName2 = storeName.substring(textMaxLength, storeName.length)
        }


        // 绘制店铺名称
        paint.color= Color.parseColor("#46505F")
        paint.textSize = 36F
        paint.getTextBounds(storeName1, 0, storeName1.length, textRect)
        val textX = posterBitmap.width / 2f - textRect.width() / 2f + 38
        val nameHeight = textRect.height()
        val textY = 130f

        val textRectF = RectF(textX, textY, textX + textRect.width(), textY + textRect.height())
        canvas.drawText(storeName1, textRectF.left, textRectF.bottom, paint)

        // 绘制Logo
        logoBitmap?.let {
            val logoX = (textX - 76).toInt()
            canvas.drawBitmap(
                it,
                null, Rect(logoX,126,logoX + 56,182),
                null
            )
        }

        if (storeName2.isNotEmpty()) {
            paint.color= Color.parseColor("#46505F")
            paint.textSize = 36F
            paint.getTextBounds(storeName2, 0, storeName2.length, textRect)

            val textX2 = posterBitmap.width / 2f - textRect.width() / 2f + 38
            val textY2 = textY + nameHeight + 10

            val textRectF2 = RectF(textX2, textY2, textX2 + textRect.width(), textY2 + textRect.height())
            canvas.drawText(storeName2, textRectF2.left, textRectF2.bottom, paint)
        }


        // The bold typeface and this size apply to the offer line; the name lines were measured
        // and drawn before they were set.
        paint.textSize = 56F
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.getTextBounds(line1, 0, line1.length, textRect)

        // Baseline at 645 plus the text height, lower on the poster than the discount layout's
        // 568.
        val line1Y = 645f + textRect.height()

        val line1X = posterBitmap.width / 2f - textRect.width() / 2f
        // The colour is set after measuring, which is fine because text bounds don't depend on
        // colour.
        paint.color= Color.parseColor("#6E3307")
        canvas.drawText(line1, line1X, line1Y, paint)

        // 释放资源
        templateBitmap.recycle()

        return posterBitmap
    }



    /**
     * 保存海报到文件
     * @param bitmap 要保存的海报Bitmap
     * @param filePath 保存文件的路径
     * @return 是否保存成功
     */
    fun saveBitmap(bitmap: Bitmap, filePath: String): Boolean {
        // Stays false if the file can't be opened, compress fails or any exception is thrown;
        // exceptions are printed and not rethrown.
        var result = false
        try {
            // use closes the stream even when compress throws; PNG is lossless, so the quality
            // value 100 is ignored.
            FileOutputStream(filePath).use { fileOutputStream ->
                result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
