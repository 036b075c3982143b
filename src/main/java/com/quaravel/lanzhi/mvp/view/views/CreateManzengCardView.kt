/*
 * Inflates a gift-card layout with a gift-type selector and two config editors (giftViewMoney and
 * giftViewGoods), and shows at most one editor. The selector's listener stores the chosen type in
 * giftType, and isConfigValid and getConfigList read whichever editor that type picks.
 * mEventListener is called on each type change and on each edit in either editor. The notice
 * dialog is built on first use and reused after that.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.GiftConfigBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq

class CreateManzengCardView : FrameLayout {

    private lateinit var bindingView: GiftConfigBaseBinding
    /**
     * Empty until the selector reports a choice. Any value other than YES_VALUE or NO_VALUE makes
     * validation false and the config list empty.
     */
    private var giftType = ""
    private var giftAdapter: GiftTypeView? = null
    private var dialog: Dialog? = null
    /**启用发布满赠**/
    var mEnablePublish: Boolean = false
    /**
     * Receives the current giftType, which is still empty if an editor changes before any type is
     * chosen.
     */
    var mEventListener: ((giftType: String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_card_type_manzeng, this, true)
        bindingView.viewTitle.mNoticeListener = {
            showDialog()
        }
        giftAdapter = GiftTypeView(context, bindingView.rvSelectGift)
        // The type is stored first so that mEventListener and later validation both see the new
        // value.
        giftAdapter?.listener = {
            giftType = it
            if (mEnablePublish) {
                // YES_VALUE shows the money editor and hides the goods one, NO_VALUE does the
                // reverse, and any other value hides the whole gift section.
                if (it == GiftTypeView.YES_VALUE) {
                    setGiftLayoutVisible(true)
                    bindingView.giftViewMoney.visibility = VISIBLE
                    bindingView.giftViewGoods.visibility = GONE
                } else if (it == GiftTypeView.NO_VALUE) {
                    setGiftLayoutVisible(true)
                    bindingView.giftViewMoney.visibility = GONE
                    bindingView.giftViewGoods.visibility = VISIBLE
                } else {
                    setGiftLayoutVisible(false)
                }
            } else {
                // With publishing disabled, the gift section stays hidden whatever type is picked,
                // but giftType is still updated and reported.
                setGiftLayoutVisible(false)
            }
            mEventListener?.invoke(giftType)
        }
        // Edits re-notify with the current type even when that editor is hidden.
        bindingView.giftViewMoney.setListener { mEventListener?.invoke(giftType) }
        bindingView.giftViewGoods.setListener { mEventListener?.invoke(giftType) }
    }

    /**
     * 显示提示弹窗
     */
    private fun showDialog() {
        // The dialog is created only once, so later calls show the same instance with its existing
        // close listener.
        if (dialog == null) {
            dialog = Dialog(context, R.style.common_dialog_style)
            with(dialog) {
                this?.setContentView(R.layout.dialog_vipsz_msg)
                val close: TextView? = this?.findViewById(R.id.close)
                // Dismissing keeps the dialog object, so the next show() reopens it.
                close?.setOnClickListener { dialog?.dismiss() }
            }
        }
        dialog?.show()
    }

    /**
     * 设置满赠布局是否可见
     */
    fun setGiftLayoutVisible(isVisible: Boolean) {
        // Toggles the title and the container together and leaves the money and goods children's
        // own visibility unchanged.
        if (isVisible) {
            bindingView.viewTitleGift.visibility = View.VISIBLE
            bindingView.flFullGift.visibility = View.VISIBLE
        } else {
            bindingView.viewTitleGift.visibility = View.GONE
            bindingView.flFullGift.visibility = View.GONE
        }
    }

    /**
     * 设置满返组件的限制
     */
    fun setFullMoneyLimit(limit: Int) {
        // The limit is passed straight to the editor, with no range check here.
        bindingView.giftViewMoney.setMaxCount(limit)
    }

    fun setFullGiftLimit(limit: Int) {
        bindingView.giftViewGoods.setMaxCount(limit)
    }

    /**
     * For a chosen type the result is true only if no entry reports isInValid, so an empty list
     * counts as valid. With no type chosen it is false.
     */
    fun isConfigValid(): Boolean {
        var isValid = false
        when (giftType) {
            GiftTypeView.YES_VALUE -> {
                val config = bindingView.giftViewMoney.getConfigList()
                isValid = true
                // The loop does not stop early, so every entry is checked.
                for (c in config) {
                    if (c.isInValid()) isValid = false
                }
            }
            GiftTypeView.NO_VALUE -> {
                val config = bindingView.giftViewGoods.getConfigList()
                isValid = true
                for (c in config) {
                    if (c.isInValid()) isValid = false
                }
            }
            else -> {
            }
        }
        return isValid
    }

    fun getConfigList(): List<FullCardConfigReq> {
        return when (giftType) {
            GiftTypeView.YES_VALUE -> {
                bindingView.giftViewMoney.getConfigList()
            }
            GiftTypeView.NO_VALUE -> {
                bindingView.giftViewGoods.getConfigList()
            }
            else -> {
                // A new empty list is returned when no known type is chosen.
                ArrayList<FullCardConfigReq>()
            }
        }
    }

    fun getGiftType(): String = giftType
}
