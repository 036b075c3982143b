package com.rensarix.lanzhi.submit.business.view.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlin.math.min

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {

    private var stateFlag = false
    private var dialog: SmartDialog? = null
    private var addressLayout: LinearLayout? = null
    private var addressEditor: EditText? = null
    private var bankCardInput: EditText? = null
    private var titleView: TextView? = null
    var location: LocationBean = LocationBean()
    private var typeFlag = "1"
    private var typeCode = "02"

    /**
     * 刷新营业地址显示并校验
     */
    private fun refreshAddressDisplay() {
        binding.sectionHeader.text = "${location.province}${location.city}${location.district}"
        binding.sectionTitle.text = "${location.street}${location.streetNumber}"
        // 验证输入信息是否合规
        if (TextUtils.isEmpty(location.street)) {
            binding.fieldLabel.text = "请完善街道详细地址"
            binding.fieldLabel.visibility = View.VISIBLE
        } else if (TextUtils.isEmpty(location.streetNumber)) {
            binding.fieldLabel.text = "请完善街道号"
            binding.fieldLabel.visibility = View.VISIBLE
        } else if ((viewModel.submitInfoLiveData.value?.merchantInfo?.businessAddress?.length
                ?: 0) > 50
        ) {
            binding.fieldLabel.text = "营业地址不能超过50个字"
            binding.fieldLabel.visibility = View.VISIBLE
        } else {
            binding.fieldLabel.visibility = View.GONE
        }
    }

    /**
     * 营业地址信息
     */
    private fun showAddressDialog() {
        // The dialog and its views are built only on the first call and kept in fields, so later
        // calls just refill and show the same dialog.
        if (dialog == null) {
            val titleView =
                LayoutInflater.from(this).inflate(R.layout.submit_common_input_dialog, null)
            this.titleView = titleView.findViewById(R.id.addressText)
            titleView.findViewById<View>(R.id.cancelText).setOnClickListener {
                dialog!!.dismiss()
            }
            addressEditor = titleView.findViewById(R.id.addressEditor)
            addressLayout = titleView.findViewById(R.id.addressLayout)

            val addressClear = titleView.findViewById<ImageView>(R.id.addressClear)

            val numberClear = titleView.findViewById<ImageView>(R.id.numberClear)
            addressEditor?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                addressClear.visibility =
                    if (hasFocus && !TextUtils.isEmpty(addressEditor?.text)) VISIBLE else GONE
            }
            addressEditor?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    // Replacing the text from inside afterTextChanged fires this watcher again;
                    // the second pass has no spaces, so the loop ends after one extra call. The
                    // caret is then moved to the end.
                    if (s.toString().contains(" ")) {
                        addressEditor?.setText(s.toString().replace(" ", ""))
                        addressEditor?.setSelection(addressEditor?.text?.length ?: 0)
                    }
                    // The preview joins province, city, district, street and number. It uses the
                    // edited text for this field and reads the other field live.
                    this@AcquirerSubmitActivity.titleView?.let {
                        it.text =
                            "${location.province}${location.city}${location.district}${s}${bankCardInput?.text}"
                    }
                    addressClear.visibility =
                        if (addressEditor?.hasFocus() == true && !TextUtils.isEmpty(
                                addressEditor?.text
                            )
                        ) VISIBLE else GONE
                }

            })
            addressClear.setOnClickListener {
                addressEditor?.setText("")
            }
            bankCardInput = titleView.findViewById<EditText>(R.id.numberEditor)
            bankCardInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                numberClear.visibility =
                    if (hasFocus && !TextUtils.isEmpty(bankCardInput?.text)) VISIBLE else GONE
            }
            bankCardInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    if (s.toString().contains(" ")) {
                        bankCardInput?.setText(s.toString().replace(" ", ""))
                        bankCardInput?.setSelection(bankCardInput?.text?.length ?: 0)
                    }
                    this@AcquirerSubmitActivity.titleView?.let {
                        it.text =
                            "${location.province}${location.city}${location.district}${addressEditor?.text}${s}"
                    }
                    numberClear.visibility =
                        if (bankCardInput?.hasFocus() == true && !TextUtils.isEmpty(
                                bankCardInput?.text
                            )
                        ) VISIBLE else GONE

                }

            })
            numberClear.setOnClickListener {
                bankCardInput?.setText("")
            }
            titleView.findViewById<View>(R.id.confirmText).setOnClickListener {
                val addressStr = addressEditor?.text.toString()
                val numberStr = bankCardInput?.text.toString()
                // The street is required only while needModifyDetail is set. The street number is
                // always required.
                if (location.needModifyDetail && TextUtils.isEmpty(addressStr)) {
                    ToastUtils.showToast("请输入街道地址")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(numberStr)) {
                    ToastUtils.showToast("请输入街道号")
                    return@setOnClickListener
                }
                if (TextFilterUtils.containsInvalidChar(addressStr)) {
                    ToastUtils.showToast("街道地址不能包含特殊字符")
                    return@setOnClickListener
                }
                if (TextFilterUtils.containsInvalidChar(numberStr)) {
                    ToastUtils.showToast("街道号不能包含特殊字符")
                    return@setOnClickListener
                }
                dialog?.dismiss()
                location.street = addressStr
                location.streetNumber = numberStr
                // This is recomputed after the street is saved. Once a non-empty street is
                // confirmed, the street row stays hidden on later openings.
                location.needModifyDetail = location.street.isNullOrEmpty()
                viewModel.setLocation(location)
                refreshAddressDisplay()
            }
            dialog = SmartDialog.with(this).setCustomView(titleView)?.apply {
                setOnDismissListener {
                    // The keyboard is hidden 200 ms after dismissal. This covers both cancel and
                    // confirm.
                    binding.sectionTitle.postDelayed({
                        CommonUtils.hideInput(this@AcquirerSubmitActivity, binding.sectionTitle)
                    }, 200)
                }
            }
        }
        // Each time the dialog opens, both fields are refilled from location, so edits that were
        // never confirmed are dropped.
        addressLayout!!.visibility = if (location.needModifyDetail) VISIBLE else GONE
        addressEditor!!.setText(location.street)
        // The caret goes to the end of the prefilled text but never past index 50.
        addressEditor!!.setSelection(min(location.street.length, 50))
        bankCardInput!!.setText(location.streetNumber)
        bankCardInput!!.setSelection(min(location.streetNumber.length, 50))
        titleView!!.text =
            "${location.province}${location.city}${location.district}${location.street}${location.streetNumber}"
        dialog!!.show()
        // 延迟200毫秒后聚焦输入框并弹出键盘
        if (location.needModifyDetail) {
            addressEditor!!.postDelayed({
                addressEditor!!.requestFocus()
                CommonUtils.toggleKeyboard(this, addressEditor!!)
            }, 200)
        } else {
            bankCardInput!!.postDelayed({
                bankCardInput!!.requestFocus()
                CommonUtils.toggleKeyboard(this, bankCardInput!!)
            }, 200)
        }
    }

}
