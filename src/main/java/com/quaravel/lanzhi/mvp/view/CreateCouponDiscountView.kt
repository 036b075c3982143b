/*
 * Compound view for editing a discount coupon. It inflates view_create_coupon_discount into
 * itself, reports every editor change through mEditChanged, and sends taps on the upload text or
 * the image to mUploadImage. setData fills the editors and image from a StoreDrainageBean,
 * setImageUrl switches between the upload prompt and the loaded image, and the getters read the
 * current text back as raw strings. The host assigns both callbacks; until it does, edits and taps
 * only change the view itself.
 */
package com.quaravel.lanzhi.mvp.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.GoodsEditBindingBase
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.helper.limitDecimal
import com.rensarix.business_common.helper.limitInteger

class CreateCouponDiscountView :FrameLayout {
    /**
     * Every constructor calls initViews, so this is assigned before any other method can run.
     */
    private lateinit var bindingView: GoodsEditBindingBase

    /**
     * mUploadImage runs on taps of either the upload text or the image, both bound with a 1000 ms
     * value through RxViews.bindClick.
     */
    var mUploadImage:(()->Unit)?=null
    var mEditChanged:(()->Unit)?=null

    /**
     * These are written by setData and setImageUrl and never read inside this view, so they exist
     * for the host.
     */
    var mGoodImageId = ""
    var mGoodImageUrl = ""

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the layout becomes this FrameLayout's child. The cast fails at
        // runtime if the layout's binding is not a GoodsEditBindingBase.
        bindingView = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_create_coupon_discount,
            this,
            true
        ) as GoodsEditBindingBase
        bindingView.run {
            nameEditor.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    mEditChanged?.invoke()
                }
            })
            descEditor.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // Each description change overwrites the name with "限购" plus the description,
                    // so "2件" becomes "限购2件". Setting the name also fires its own watcher, so one
                    // description edit calls mEditChanged twice.
                    bindingView.nameEditor.setText("限购${p0}")
                    mEditChanged?.invoke()
                }
            })
            // Each limited editor reports changes through the block passed to the helper.
            discountEditor.limitDecimal("9.9") {
                mEditChanged?.invoke()
            }
            timeEditor.limitInteger("999") {
                mEditChanged?.invoke()
            }
            countEditor.limitInteger("999") {
                mEditChanged?.invoke()
            }

            // If the context is not a LifecycleOwner, null is passed instead.
            RxViews.bindClick(uploadText, 1000L, context as? LifecycleOwner, object : ClickListener {
                override fun handleClick() {
                    mUploadImage?.invoke()
                }
            })

            RxViews.bindClick(goodImage, 1000L, context as? LifecycleOwner, object : ClickListener {
                override fun handleClick() {
                    mUploadImage?.invoke()
                }
            })
        }
    }

    fun setData(bean: StoreDrainageBean) {
        mGoodImageId = bean.getGoodsPicId()
        bindingView.run {
            // The description is set first because its watcher rewrites the name. The next line
            // then replaces that with qbt, or with an empty string when qbt is null.
            descEditor.setText(bean.getGoodsDesc())
            nameEditor.setText(bean.qbt ?: "")
            discountEditor.setText(bean.getDiscount())
            countEditor.setText(bean.syqsl ?: "")
            timeEditor.setText(bean.sxsjcs ?: "")
        }
        // This stores the same image id again and also records the URL and updates the image
        // views.
        setImageUrl(bean.getGoodsPicId(), bean.getGoodsUrl())
    }

    fun setImageUrl(zpid: String, zpurl: String) {
        mGoodImageId = zpid
        mGoodImageUrl = zpurl
        // A non-empty URL hides the upload text (INVISIBLE keeps its space) and shows the loaded
        // image. An empty URL shows the upload text and removes the image from layout (GONE).
        if (!TextUtils.isEmpty(zpurl)) {
            bindingView.uploadText.visibility = INVISIBLE
            bindingView.goodImage.visibility = View.VISIBLE
            ImageLoader.loadImageWithPlaceholder(
                zpurl,
                bindingView.goodImage
            )
        } else {
            bindingView.uploadText.visibility = View.VISIBLE
            bindingView.goodImage.visibility = View.GONE
        }
    }

    fun getCouponName(): String {
        return bindingView.nameEditor.text.toString().let {
            // A blank name falls back to UserSession.getMdmc(). Once the description has been
            // edited the name is never blank.
            if (it.isBlank()) UserSession.getMdmc() else it
        }
    }

    /**
     * The getters return the editors' raw text, which may be empty; nothing here parses or
     * validates it.
     */
    fun getCouponYxq(): String {
        return bindingView.timeEditor.text.toString()
    }

    fun getCouponCount(): String {
        return bindingView.countEditor.text.toString()
    }

    fun getGoodDesc(): String {
        return bindingView.descEditor.text.toString()
    }

    fun getDiscount(): String {
        return bindingView.discountEditor.text.toString()
    }
}
