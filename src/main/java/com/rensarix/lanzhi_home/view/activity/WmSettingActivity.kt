/*
 * Screen for editing one set of settings: a switch, a two-choice mode, three numeric fields and a
 * contact phone field. The screen fills from the bean that viewModel.loadParaManage returns and
 * keeps that bean as the baseline. Text changes re-run updateSaveButton, which enables saving only
 * when all fields pass its checks. The back button compares the current values against the
 * baseline through isChanged and asks for confirmation if they differ. The two nested InputFilters
 * limit what can be typed into the numeric fields and the phone field.
 */
package com.rensarix.lanzhi_home.view.activity

import android.text.InputFilter
import android.text.Spanned
import android.util.Log
import android.view.View
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.view2.bindTextChange
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesParaManageBean
import com.rensarix.lanzhi_home.databinding.ActivityWmSettingBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.dialog.LoadingDialog

class WmSettingActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityWmSettingBinding>() {
    /**
     * Baseline for isChanged. While it is null, every saved value reads as "" and the saved switch
     * state reads as false.
     */
    var paraManageBean: DishesParaManageBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_wm_setting
    }

    override fun initView() {
        setTitleText("外卖设置")
        // The three numeric fields share DecimalInputFilter, and the phone field gets its own
        // filter.
        bindingView.edtFullCut.filters = arrayOf<InputFilter>(DecimalInputFilter())
        bindingView.edtManTimes.filters = arrayOf<InputFilter>(DecimalInputFilter())
        bindingView.edtStartPrice.filters = arrayOf<InputFilter>(DecimalInputFilter())
        bindingView.edtPhoneNum.filters = arrayOf<InputFilter>(PhoneInputFilter())
        // Leaving with unsaved edits needs the positive button. The negative button only closes
        // the dialog.
        getActivity().findViewById<View>(R.id.img_back)?.bindClick(this) {
            if (isChanged()) {
                ConfirmDialog.Builder(getActivity())
                    .setContent("设置未保存，确认退出？")
                    .setContentColor("#000000")
                    .setNegativeButton(R.string.common_cancel) { }
                    .setPositiveButton("确认") { getActivity().finish() }
                    .build().show()
            } else {
                getActivity().finish()
            }
        }
        // Runs before any data arrives, so the empty fields leave Save disabled.
        updateSaveButton()
    }

    override fun initListeners() {
        super.initListeners()

        // 加载参数数据
        loadParaData()
    }


    /**
     * 加载参数数据
     */
    fun loadParaData() {
        // The success callback copies each bean field into its view. The failure callback only
        // reveals the switch, so the fields stay empty and Save stays disabled.
        viewModel.loadParaManage({ it ->
            paraManageBean = it
            bindingView.swOper.visibility = View.VISIBLE

            // 设置外卖开关
            bindingView.swOper.isChecked = it?.wmkg == "Y"
            // This is set explicitly because the checked-change listener does not fire when
            // setChecked leaves the state unchanged.
            deliveryEnabled = bindingView.swOper.isChecked

            val wmpsf = it?.wmpsf ?: ""
            bindingView.edtFullCut.setText(wmpsf)

            // 设置配送模式
            deliveryMode = it?.wmdbfs ?: ""
            // A missing mode becomes "". updateModeButtons draws "" the same way as "0".
            updateModeButtons()

            val wmdbf = it?.wmdbf ?: ""
            bindingView.edtManTimes.setText(wmdbf)

            // 设置起送价
            val wmqsj = it?.wmqsj ?: ""
            bindingView.edtStartPrice.setText(wmqsj)

            // 设置联系电话
            val wmlxdh = it?.wmlxdh ?: ""
            bindingView.edtPhoneNum.setText(wmlxdh)
        }) { _, _ ->
            bindingView.swOper.visibility = View.VISIBLE
        }
    }

    /**
     * These defaults apply until a load sets them. The mode value "1" marks img2, and any other
     * value marks img1.
     */
    var deliveryEnabled = true
    var deliveryMode = "0"

    override fun initData() {
        bindingView.btnSave.bindClick(this) {
            // 保存
            saveSettings()
        }

        bindingView.edtFullCut.bindTextChange(this, onChange = {
            updateSaveButton()
        })
        bindingView.edtManTimes.bindTextChange(this, onChange = {
            updateSaveButton()
        })
        bindingView.edtStartPrice.bindTextChange(this, onChange = {
            updateSaveButton()
        })
        bindingView.edtPhoneNum.bindTextChange(this, onChange = {
            updateSaveButton()
        })
        // 外卖开关
        bindingView.swOper.setOnCheckedChangeListener { _, isChecked ->
            deliveryEnabled = isChecked
        }

        // 配送模式选择
        bindingView.txtMantimes.bindClick(this) {
            deliveryMode = "1"
            updateModeButtons()
        }
        bindingView.txtPsfmf.bindClick(this) {
            deliveryMode = "0"
            // 更新选中状态
            updateModeButtons()
        }

    }

    /**
     * 更新配送模式按钮状态
     */
    fun updateModeButtons() {
        // Only an exact "1" selects img2, so "0", "" or any other value shows img1 as checked.
        if (deliveryMode == "1") {
            bindingView.img2.setBackgroundResource(R.drawable.log_yq_check)
            bindingView.img1.setBackgroundResource(R.drawable.log_yq_nor)
        } else {
            bindingView.img2.setBackgroundResource(R.drawable.log_yq_nor)
            bindingView.img1.setBackgroundResource(R.drawable.log_yq_check)
        }
    }

    /**
     * 更新保存按钮状态
     */
    fun updateSaveButton() {
        // Each failed check disables Save and returns early, so only the first failing rule
        // matters.
        val fullCut = bindingView.edtFullCut.text.toString().trim()
        if (fullCut.isEmpty()) {
            bindingView.btnSave.isEnabled = false
            return
        }
        val maxTimes = bindingView.edtManTimes.text.toString().trim()
        if (maxTimes.isEmpty() ) {
            bindingView.btnSave.isEnabled = false
            return
        }
        val startPrice = bindingView.edtStartPrice.text.toString().trim()
        if (  startPrice.isEmpty()) {
            bindingView.btnSave.isEnabled = false
            return
        }
        val contactPhone = bindingView.edtPhoneNum.text.toString().trim()
        // With a dash, the trimmed text needs at least 12 characters, exactly one dash, 3 or 4
        // characters before it and at least 8 after it. For example, "010-12345678" splits into 3
        // and 8 characters and passes.
        if(contactPhone.contains("-")){
            //包含-
              if(bindingView.edtPhoneNum.text.toString().trim().length < 12){
                  bindingView.btnSave.isEnabled = false
                  return
              }
            val split = contactPhone.split("-")
            if(split.size!=2){
                bindingView.btnSave.isEnabled = false
                return
            }
            if(!((split[0].length==3||split[0].length==4) && split[1].length>=8)){
                bindingView.btnSave.isEnabled = false
                return
            }
        }else{
            // Without a dash, the text needs at least 11 characters and must start with "1". For
            // example, "12345678901" passes and "22345678901" fails.
            if(bindingView.edtPhoneNum.text.toString().trim().length < 11){
                bindingView.btnSave.isEnabled = false
                return
            }
            if(!contactPhone.startsWith("1")){
                bindingView.btnSave.isEnabled = false
                return
            }
        }

        bindingView.btnSave.isEnabled = true
    }

    /**
     * 保存外卖设置
     */
    fun saveSettings() {
        // 获取所有设置值
        val fullCut = bindingView.edtFullCut.text.toString().trim()
        val maxTimes = bindingView.edtManTimes.text.toString().trim()
        val startPrice = bindingView.edtStartPrice.text.toString().trim()
        val contactPhone = bindingView.edtPhoneNum.text.toString().trim()
        // The switch is sent as "Y" or "N", which matches how loadParaData reads wmkg.
        val deliveryStatus = if (deliveryEnabled) "Y" else "N"
        // Both callbacks close the loading dialog. Only success closes the screen, so after a
        // failure the entered values stay for another try.
        LoadingDialog.show(this)
        viewModel.saveDeliveryConfig(deliveryStatus,fullCut,deliveryMode,maxTimes,startPrice,contactPhone,{
            LoadingDialog.close()
            finish()
        }){
            b, s ->
            LoadingDialog.close()
        }
    }

    /**
     * 判断是否有更改
     */
    fun isChanged(): Boolean {
        // Missing fields default to "" exactly as loadParaData fills them, so an untouched screen
        // reports no change.
        val savedFullCut = paraManageBean?.wmpsf ?: ""
        val savedMaxTimes = paraManageBean?.wmdbf ?: ""
        val savedStartPrice = paraManageBean?.wmqsj ?: ""
        val savedContactPhone = paraManageBean?.wmlxdh ?: ""
        val savedDeliveryMode = paraManageBean?.wmdbfs ?: ""
        // A null bean or a null wmkg makes this false rather than throwing.
        val savedDeliveryEnabled = paraManageBean?.wmkg.equals("Y")
        val fullCut = bindingView.edtFullCut.text.toString().trim()
        val maxTimes = bindingView.edtManTimes.text.toString().trim()
        val startPrice = bindingView.edtStartPrice.text.toString().trim()
        val contactPhone = bindingView.edtPhoneNum.text.toString().trim()
        if(fullCut != savedFullCut){
            return true
        }
        if(maxTimes != savedMaxTimes){
            return true
        }
        if(startPrice != savedStartPrice){
            return true
        }
        if(contactPhone != savedContactPhone){
            return true
        }
        if(deliveryMode != savedDeliveryMode){
            return true
        }
        return deliveryEnabled != savedDeliveryEnabled
    }


    /**
     * Rejects every insertion once the existing text has 14 or more characters. Otherwise it
     * accepts a single digit, a dash, or a chunk whose value through toFloatOrZero is above zero
     * either as typed or with dashes removed. That last case lets pasted numbers through.
     */
    class PhoneInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            if (dest != null && source != null) {
                if(dest.length >= 14){
                    Log.e("main","----1111")
                    return ""
                }
                val newInput = source.toString().replace("-","")
                if (!(source == "0"  || source == "1"
                    || source == "2" || source == "3" || source == "4" || source == "5" || source == "6"
                    || source == "7" || source == "8" || source == "9" || source == "-"
                    ||source.toString().toFloatOrZero() > 0||newInput.toFloatOrZero() > 0)) {
                    Log.e("main","----2222")
                    return ""
                }
            }
            Log.e("main","----3333")
            return source!!
        }
    }


    /**
     * Returning "" drops the typed text, and returning source keeps it. Typing "." into an empty
     * field yields "0.".
     */
    class DecimalInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            if (dest != null && source != null) {
                // A leading "." becomes "0.", so the field starts with a digit.
                if (dest.length == 0 && source == ".") {
                    return "0."
                }
                val str: String = dest.toString()
                if (dest.toString().contains(".")) {
                    // A second dot is refused unless the edit replaces the range that holds the
                    // existing dot.
                    if (source.contains(".") && !dest.subSequence(dstart, dend).contains(".")) {
                        return ""
                    }
                    // Once text containing a dot is longer than 4 characters, every insertion is
                    // refused, wherever the cursor is. For example, "12.34" accepts nothing more.
                    if (dest.toString().length > 4) {
                        return ""
                    }

                } else {
                    // Without a dot, a third character is refused unless it is ".", so the integer
                    // part stops at two digits. For example, "12" refuses "3" but accepts ".".
                    if (dest.toString().length > 1 && source != ".") {
                        return ""
                    }
                }
                // When the cursor sits after the dot and two decimals already exist, input is
                // refused. For example, typing at the end of "1.25" fails. With no dot, indexOf
                // returns -1 and the split has one part, so this has no effect.
                if (dest.indexOf(".") < dstart) {
                    val strs = str.split(".")
                    if (strs.size > 1) {
                        if (strs[1].length == 2) {
                            return ""
                        }
                    }
                }
            }
            return source!!
        }
    }

}
