/*
 * Provides a form view for configuring a full-amount gift coupon, either as a single coupon
 * (threshold amount, gift amount, count, validity) or as a pack of two to five threshold/amount
 * rows in a RecyclerView. Every constructor runs initView, which wires the editors' limits and
 * callbacks and seeds two empty pack rows. setData fills the fields from a StoreDrainageBean, and
 * setPackMode switches which section is visible. Edits, row additions and row deletions report
 * through mEditChanged so the host can re-read values through the getters. Pack row editors write
 * their values straight into the row's PackItemBean.
 */
package com.quaravel.lanzhi.mvp.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponFullGiftBinding
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.rensarix.business_common.bean.drainage.PackItemBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.helper.limitDecimal
import com.rensarix.business_common.helper.limitInteger

/**
 * 配置满赠券
 *
 */
class CreateCouponFullGiftView : FrameLayout {

    companion object

    /**
     * Host callback for any form change; it is invoked after name edits, from the callbacks handed
     * to the limit helpers, after add or delete clicks and after each pack row edit. When null,
     * changes go unreported.
     */
    var mEditChanged :(() -> Unit)? = null

    private lateinit var bindingView: CouponFullGiftBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Touching mConfigAdapter here creates the lazy adapter. The two default rows exist before any
     * setData call, and setData's setList replaces them.
     */
    private fun initView(context: Context) {        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_create_coupon_full_gift,
            this,
            true
        )
        bindingView.nameEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mEditChanged?.invoke()
            }
        })

        // Ceilings are passed to the helpers as strings: threshold up to 99999.99, gift amount up
        // to 999.99, count and validity up to 999 as integers.
        bindingView.limitEditor.limitDecimal("99999.99") {
            mEditChanged?.invoke()
        }
        bindingView.amountEditor.limitDecimal("999.99") {
            mEditChanged?.invoke()
        }
        bindingView.countEditor.limitInteger("999") {
            mEditChanged?.invoke()
        }
        bindingView.timeEditor.limitInteger("999") {
            mEditChanged?.invoke()
        }
        val layoutManager = LinearLayoutManager(context)
        bindingView.recyclerView.layoutManager = layoutManager
        bindingView.recyclerView.adapter = mConfigAdapter
        //添加默认两个
        mConfigAdapter.addData(PackItemBean("", "", ""))
        mConfigAdapter.addData(PackItemBean("", "", ""))
        //添加
        bindingView.addButton.setOnClickListener {
            // Caps the pack at five rows. For example, with four rows a click adds the fifth, the
            // button hides and its text reads (5/5).
            if (mConfigAdapter.itemCount < 5) {
                mConfigAdapter.addData(PackItemBean("", "", ""))
                mConfigAdapter.notifyDataSetChanged()
            }
            bindingView.addButton.visibility =
                if (mConfigAdapter.data.size < 5) View.VISIBLE else View.GONE
            bindingView.addButton.text = "＋ 新增优惠(" + mConfigAdapter.itemCount + "/5)张"
            mEditChanged?.invoke()
        }
    }

    fun setData(bean: StoreDrainageBean) {
        bindingView.packFlag = StoreDrainageBean.TEMPLATE_FACE_COUPON == bean.yklgn
        // In pack mode only the name, count and row list are restored, and the single-coupon limit
        // and amount editors keep their current text. The validity field below is set in both
        // modes.
        if (bean.isPack()) {
            // qbt goes through ifEmpty, with the store name from UserSession as the fallback, or
            // "" when that is null.
            bindingView.nameEditor.setText(bean.qbt.ifEmpty(UserSession.getMdmc() ?: ""))
            bindingView.countEditor.setText(bean.syqsl ?: "")
            val listCopy = bean.getPackListCopy()
            mConfigAdapter.setList(listCopy)
            bindingView.addButton.visibility =
                if (mConfigAdapter.data.size < 5) View.VISIBLE else View.GONE
            bindingView.addButton.text = "＋ 新增优惠(" + mConfigAdapter.itemCount + "/5)张"
        } else {
            bindingView.nameEditor.setText(bean.qbt.ifEmpty(UserSession.getMdmc() ?: ""))
            bindingView.countEditor.setText(bean.syqsl ?: "")
            bindingView.limitEditor.setText(bean.yqzdje ?: "")
            bindingView.amountEditor.setText(bean.qme ?: "")
        }
        bindingView.timeEditor.setText(bean.sxsjcs ?: "")
    }

    var mIsPack = false
    fun setPackMode(isPack: Boolean) {
        mIsPack = isPack
        if (mIsPack) {
            bindingView.singleLayout.visibility = View.GONE
            bindingView.packLayout.visibility = View.VISIBLE
            bindingView.countLabel.text = "配置礼包个数"
            bindingView.unitText.text = "个"
            bindingView.addButton.visibility =
                if (mConfigAdapter.data.size < 5) View.VISIBLE else View.GONE
            bindingView.addButton.text = "＋ 新增优惠(" + mConfigAdapter.itemCount + "/5)张"
        } else {
            bindingView.singleLayout.visibility = View.VISIBLE
            bindingView.packLayout.visibility = View.GONE
            bindingView.countLabel.text = "配置张数"
            bindingView.unitText.text = "张"
            bindingView.nameLabel.text = "券名称"
        }
    }

    fun getCouponName(): String {
        // A blank name falls back to the session store name, so the result is not the literal
        // editor text.
        return bindingView.nameEditor.text.toString().ifBlank {
            UserSession.getMdmc()
        }
    }

    fun getLimitAmount(): String {
        return bindingView.limitEditor.text.toString()
    }

    fun getGiftAmount(): String {
        return bindingView.amountEditor.text.toString()
    }

    /**
     * The same editor holds the coupon count in single mode and the pack count in pack mode;
     * setPackMode only relabels it. The text is returned unvalidated.
     */
    fun getCouponCount(): String {
        return bindingView.countEditor.text.toString()
    }

    fun getCouponYxq(): String {
        return bindingView.timeEditor.text.toString()
    }

    fun getPackCount(): String {
        // Returns the number of rows, not the count editor's text.
        return mConfigAdapter.itemCount.toString()
    }

    fun getPackList(): MutableList<PackItemBean> {
        // Builds a new list, but it holds the same bean instances, so later row edits still change
        // them.
        val list: MutableList<PackItemBean> = ArrayList()
        mConfigAdapter.data.forEach { bean: PackItemBean -> list.add(bean) }
        return list
    }

    /**
     * 配置面值
     */
    private val mConfigAdapter: KotlinAdapter<PackItemBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<PackItemBean>(R.layout.item_face_coupon_config)
            .setItemBinder { holder, item ->
                val limitEditor = holder.getView<EditText>(R.id.fullText)
                val amountEditor = holder.getView<EditText>(R.id.discountText)
                // A recycled holder keeps the watcher from its previous item in the tag. Removing
                // it before setText stops that old item's bean from being overwritten with this
                // item's values and avoids stacking watchers.
                if (limitEditor.tag is TextWatcher) {
                    limitEditor.removeTextChangedListener(limitEditor.tag as TextWatcher)
                }
                if (amountEditor.tag is TextWatcher) {
                    amountEditor.removeTextChangedListener(amountEditor.tag as TextWatcher)
                }
                limitEditor.setText(item.yqzdje ?: "")
                amountEditor.setText(item.qme ?: "")
                // The new watchers are attached after setText, so filling the row does not fire
                // them. Each watcher is bound to this row's item.
                addLimitedTextWatcher(limitEditor, true) { item.yqzdje = it }
                addLimitedTextWatcher(amountEditor, false) { item.qme = it }
                //如果只有两条数据，则删除按钮不显示
                holder.setVisible(R.id.deleteImg, mConfigAdapter.itemCount > 2)
            }.addChildClickIds(R.id.deleteImg).setItemChildClick { position, item ->

                mConfigAdapter.remove(item)
                // A full refresh rebinds every row so the delete icon visibility follows the new
                // count. For example, going from three rows to two hides every delete icon.
                mConfigAdapter.notifyDataSetChanged()
                bindingView.addButton.visibility =
                    if (mConfigAdapter.itemCount < 5) View.VISIBLE else View.GONE
                bindingView.addButton.text = "＋ 新增优惠(" + mConfigAdapter.itemCount + "/5)张"
                mEditChanged?.invoke()
            }.build()
    }

    /**
     * Normalises typed amounts in onTextChanged and reports the result through action. isLimit
     * chooses the 99999.99 ceiling, otherwise 999.99 applies. Each setText here re-enters this
     * watcher with the corrected text, and that pass calls action again. afterTextChanged then
     * fires mEditChanged.
     */
    private fun addLimitedTextWatcher(
        editText: EditText,
        isLimit: Boolean,
        action: (String) -> Unit
    ) {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // A leading zero followed by anything but a dot collapses to "0". For example,
                // "05" becomes "0". A lone "0" passes through.
                if (s.toString().startsWith("0")
                   &&
                    s.toString().trim().length > 1
                ) {
                    val extra = s.toString().substring(1, 2)
                    if (extra != "."){
                        editText.setText("0")
                        editText.setSelection(1)
                        action("0")
                        return
                    }

                }
                // Input starting with a dot becomes "0." and drops what followed, so ".5" becomes
                // "0.". This branch calls no action itself; the re-entrant pass reports "0.".
                if (s.toString().startsWith(".")) {
                    editText.setText("0.")
                    editText.setSelection(2)
                    return
                }
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals. For example, "12.345" has 6 − 1 − 2 = 3 digits
                    // after the dot, so it is cut to subSequence(0, 5) = "12.34".
                    if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                        val text = s.toString()
                            .subSequence(0, s.toString().indexOf(".") + 2 + 1)
                        editText.setText(text)
                        editText.setSelection(text.length)
                        action(text.toString())
                        return
                    }
                }
                // Threshold rows clamp, so "100000" becomes "99999.99" with the cursor at 8, its
                // length.
                if (isLimit && s.toString().toDoubleOrZero() > 99999.99) {
                    editText.setText("99999.99")
                    editText.setSelection(8)
                    action("99999.99")
                    return
                }
                // Amount rows clamp, so "1000" becomes "999.99". Otherwise the text is reported
                // unchanged.
                if (!isLimit && s.toString().toDoubleOrZero() > 999.99) {
                    editText.setText("999.99")
                    editText.setSelection(6)
                    action("999.99")
                } else {
                    action(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                mEditChanged?.invoke()
            }
        }
        editText.addTextChangedListener(textWatcher)
        editText.tag = textWatcher
    }
}
