package com.quaravel.lanzhi.mvp.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.bean.PackConfigBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * The steps FaceCouponEditActivity hands out: the pack rows' binder and delete click, the two
 * choice callbacks, the amount watcher, the store's face-value limits and the submit.
 */

/** Binds one pack row: threshold (fullText) and face value (discountText) edit the row's bean. */
internal class ConfigItemBinder(private val activity: FaceCouponEditActivity) : (CustomViewHolder, PackConfigBean) -> Unit {
    override fun invoke(holder: CustomViewHolder, item: PackConfigBean) {
        val fullEditor = holder.getView<EditText>(R.id.fullText)
        val amountEditor = holder.getView<EditText>(R.id.discountText)
        // Rows are recycled: the previous bind's watchers (kept in the tags) go first.
        (fullEditor.tag as? TextWatcher)?.let { fullEditor.removeTextChangedListener(it) }
        (amountEditor.tag as? TextWatcher)?.let { amountEditor.removeTextChangedListener(it) }
        fullEditor.setText(item.zdje)
        amountEditor.setText(item.me)
        activity.bindEditor(fullEditor, true) { item.zdje = it }
        activity.bindEditor(amountEditor, false) { item.me = it }
        // A pack keeps at least one row, so a lone row has no delete icon.
        holder.setVisible(R.id.deleteImg, activity.configAdapter.itemCount > 1)
    }
}

/** Deletes a pack row, then shows the add entry again below 5 rows. */
internal class ConfigItemChildClick(private val activity: FaceCouponEditActivity) : (Int, PackConfigBean) -> Unit {
    override fun invoke(viewId: Int, item: PackConfigBean) {
        if (viewId != R.id.deleteImg) return
        activity.configAdapter.remove(item)
        activity.configAdapter.notifyDataSetChanged()
        val count = activity.configAdapter.itemCount
        activity.editBinding.addConfigText.visibility = if (count < 5) View.VISIBLE else View.GONE
        activity.editBinding.addConfigText.text = "＋ 新增优惠($count/5)张"
        activity.updateConfirmState()
    }
}

/** Single coupon (0) or coupon pack (1). */
internal class TypeChooseCallback(private val activity: FaceCouponEditActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.requestBean.qbs = if (index == 1) "2" else "1"
        // A type at its limit shows the disabled overlay, which keeps confirm off.
        val enabled = if (index == 1) activity.isPackEnable else activity.isCouponEnable
        activity.editBinding.couponDisableLayout.visibility = if (enabled) View.GONE else View.VISIBLE
        activity.editBinding.setBean(activity.requestBean)
        activity.updateConfirmState()
    }
}

/** The merchant's own funds (0, "C") or the reward fund (1, "A"). */
internal class SourceChooseCallback(private val activity: FaceCouponEditActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.requestBean.zybs = if (index == 1) "A" else "C"
        activity.editBinding.setBean(activity.requestBean)
        activity.updateConfirmState()
    }
}

/**
 * Amount input: no leading zeros, two decimals at most, capped at 99999.99 for a threshold
 * (isLimit) and at 999.99 for a face value. Hands each accepted text to onChange.
 */
internal class EditorTextWatcher(
    private val editor: EditText,
    private val onChange: (String) -> Unit,
    private val isLimit: Boolean,
    private val activity: FaceCouponEditActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str = s.toString()
        if (str.startsWith("0") && str.trim().length > 1 && str.substring(1, 2) != ".") {
            editor.setText("0")
            editor.setSelection(1)
            onChange("0")
            return
        }
        if (str.startsWith(".")) {
            editor.setText("0.")
            editor.setSelection(2)
            return
        }
        if (str.contains(".") && str.length - 1 - str.indexOf(".") > 2) {
            val cut = str.substring(0, str.indexOf(".") + 3)
            editor.setText(cut)
            editor.setSelection(cut.length)
            onChange(cut)
            return
        }
        val max = if (isLimit) "99999.99" else "999.99"
        if (str.toDoubleOrZero() > max.toDouble()) {
            editor.setText(max)
            editor.setSelection(max.length)
            onChange(max)
            return
        }
        onChange(str)
    }

    override fun afterTextChanged(s: Editable?) {
        activity.updateConfirmState()
    }
}

/** Reads the face-value range the coupon source (qydm) allows into the request. */
internal suspend fun fetchStoreInfo(qydm: String, activity: FaceCouponEditActivity) {
    updateQmeLimitParams(qydm, activity)
    activity.editBinding.setBean(activity.requestBean)
}

/** Saves the coupon (new or edited); on success the lists reload (5001) and the screen closes. */
internal suspend fun submitCoupon(activity: FaceCouponEditActivity) {
    val rb = activity.requestBean
    val map = BaseReq.getBaseReqMap()
    map["qzdyid"] = rb.zdyid
    map["qydm"] = activity.qydm.ifEmpty { activity.bean?.qydm ?: "" }
    map["zybs"] = rb.zybs
    map["qbs"] = rb.qbs
    map["qlx"] = rb.qlx
    map["qbt"] = rb.getNameText()
    map["qme"] = rb.getDiscountNum()
    map["yxq"] = rb.getYxqNum()
    map["num"] = rb.getSlNum()
    map["yqzdje"] = rb.yqzdje
    map["mjList"] = if (rb.isPack()) GsonUtils.toJson(rb.list) else "[]"
    map["spms"] = rb.desc
    map["zpid"] = rb.tpid
    map["sptp"] = rb.tpurl
    map["yqyhsf"] = rb.yqyhsf
    val resp = NetClient.request<CommonResp<NullInfo>?>(
        "/msvr-lz/0210221117000001", map,
        object : TypeToken<CommonResp<NullInfo>?>() {}.type, false, null
    )
    LoadingDialog.close()
    if (resp?.isSuccess() == true) {
        ToastUtils.showToast(if (rb.edit) "保存成功" else "创建成功")
        EventBus.getDefault().post(EventMessage<Any>(5001, null))
        activity.finish()
    }
}
