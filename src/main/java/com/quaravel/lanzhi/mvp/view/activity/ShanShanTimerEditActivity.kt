/*
 * Create-or-edit screen for a timed reminder, chosen by the "isEdit" intent extra. initView fills
 * the fields txId, reminderTitle, reminderTime, reminderCycle, mzTx and myTx from the launching
 * intent. The hour/minute picker and the cycle activity result then update those fields, and
 * saving sends them to ShanShanNetWork. Save and delete each run one network call in a coroutine,
 * post event 4006 on EventBus and finish the activity. Failures keep the screen open. Three text
 * watchers re-run updateSaveButtonState whenever title, time or cycle text changes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ActivityShanshanTimerEditBinding
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog

import java.util.Date

import kotlinx.android.synthetic.main.activity_shanshan_timer_edit.*
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivityForResult

class ShanShanTimerEditActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityShanshanTimerEditBinding>() {

    companion object {
        /**
         * Matches the cycle activity's result in onActivityResult; results with any other request
         * code are ignored.
         */
        private const val REQUEST_CODE = 100
    }

    // 编辑模式 true 编辑模式   false 创建模式
    private val isEdit by lazy { intent.getBooleanExtra("isEdit", false) }

    //提醒ID
    private var txId: String = ""

    //标题
    private var reminderTitle: String = ""

    //提醒时间
    private var reminderTime: String = ""

    //提醒周期
    private var reminderCycle: String = ""

    /**
     * Filled from the intent, replaced by the cycle result and passed unchanged to the save calls.
     */
    private var mzTx: String = ""

    /**
     * Same lifecycle as mzTx: intent first, then the cycle result, then the save calls.
     */
    private var myTx: String = ""

    //时间选择器
    private val timePickerView by lazy {
        // Built on first use; the six flags are year, month, day, hours, minutes, seconds, so only
        // hours and minutes are shown, and each pick is routed to onTimeSelected.
        TimePickerBuilder(this, OnTimeSelectListener { date, _ -> onTimeSelected(date) })
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setTitleText(getString(R.string.shanshan_tixing_title)).build()
    }

    // 输入法管理器
    private val inputMethodManager by lazy {
        // Safe cast yields null if the service is not an InputMethodManager, so every use below is
        // a null-safe call.
        getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun initView() {
        setTitleText(if (isEdit) "" else "")
        tv_delete.visibility = if (isEdit) View.VISIBLE else View.GONE

        txId = intent.getStringExtra("txid") ?: ""
        reminderTitle = intent.getStringExtra("") ?: ""
        reminderTime = intent.getStringExtra("") ?: ""
        // A missing cycle defaults to "1", so a new reminder starts in the first branch of
        // updateCycleText.
        reminderCycle = intent.getStringExtra("") ?: "1"

        mzTx = intent.getStringExtra("") ?: ""

        myTx = intent.getStringExtra("") ?: ""

        edt_title.setText(reminderTitle)

        // With no time passed in, the current time is formatted and shown instead.
        if (reminderTime.isNotEmpty()) {
            tv_time.setText(reminderTime)
        } else {
            tv_time.setText(
                DateUtils2.formatMillis(
                    System.currentTimeMillis(),
                    ""
                )
            )
        }
        // Copies the displayed text back so reminderTime matches the view even when the default
        // time was used.
        reminderTime = tv_time.text.toString()

        updateCycleText()
        // Create mode enables saving immediately; edit mode leaves the enabled state to the layout
        // and the watchers.
        if (!isEdit) {
            tv_save.isEnabled = true
        }

        // The keyboard request is posted to the title view's queue 200 ms later instead of running
        // inside initView.
        edt_title.postDelayed({ showSoftInput() }, 200)
    }

    private fun showSoftInput() {
        edt_title.requestFocus()
        // SHOW_FORCED keeps the keyboard up until hidden explicitly, which is why save, delete and
        // back each hide it first.
        inputMethodManager?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun initListeners() {
        RxViews.bindClick(tv_save, this) { onSaveClick() }
        RxViews.bindClick(vp_time, this) { onTimePickerClick() }
        RxViews.bindClick(vp_zhouqi, this) { onCyclePickerClick() }
        RxViews.bindClick(tv_delete, this) { onDeleteClick() }

        // The title watcher triggers the same check, but updateSaveButtonState ignores the title,
        // so title edits alone never change the button.
        edt_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        tv_time.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        tv_zhouqi.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })
    }

    /**
     * 保存/新增定时提醒
     */
    private fun onSaveClick() {
        // 验证标题是否合法（仅支持中文和数字）
        if (!TextUtils.isEmpty(edt_title.text.toString()) &&
            !ValidateUtils.isValidTitle(edt_title.text.toString())
        ) {
            // Only a non-empty title that fails isValidTitle blocks saving; an empty title passes
            // through.
            ToastUtils.showToast("仅支持中文和数字")
            return
        }

        // 隐藏输入法
        inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)

        // Runs on the activity's coroutine scope; the loading dialog covers the suspended network
        // call.
        launch {
            try {
                LoadingDialog.show(getActivity())

                if (isEdit) {
                    // Edit mode sends txId with the fields. The title is trimmed here, although
                    // validation checked the untrimmed text.
                    ShanShanNetWork.editRemind(
                        txId,
                        edt_title.text.toString().trim(),
                        reminderTime,
                        reminderCycle,
                        mzTx,
                        myTx
                    )
                } else {
                    // Create mode has no id to send; the other fields are the same as in
                    // editRemind.
                    ShanShanNetWork.setRemind(
                        edt_title.text.toString().trim(),
                        reminderTime,
                        reminderCycle,
                        mzTx,
                        myTx
                    )
                }

                LoadingDialog.close()

                // Delete posts the same 4006 code with a null payload, so subscribers handle save
                // and delete alike.
                EventBus.getDefault().post(EventMessage<Any?>(4006, null))
                finish()
            } catch (e: Exception) {
                // On failure the loading dialog closes and the activity stays open, so the user
                // can press save again.
                e.printStackTrace()
                handleException(e)
                LoadingDialog.close()
            }
        }
    }

    /**
     * 时间选择器
     */
    private fun onTimePickerClick() {
        // Hides the keyboard before the picker appears over the form.
        CommonUtils.hideInput(this, edt_title)
        timePickerView.show()
    }

    /**
     * 周期选择器
     */
    private fun onCyclePickerClick() {
        // The chosen cycle comes back through onActivityResult under REQUEST_CODE.
        startActivityForResult<ShanShanTimerCycleActivity>(REQUEST_CODE)
    }

    private fun onDeleteClick() {
        inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)

        SmartDialog.with(getActivity())
            .setMessage("是否确认删除定时提醒？")
            .setMessageTextColor(Color.parseColor(""))
            .setMessageTextSize(16)
            .setPositive(R.string.delete) { dialog ->
                dialog.dismiss()
                // Dismisses first, then starts the network delete.
                delete()
            }.setNegative(R.string.shanshan_cancel) { dialog ->
                dialog.dismiss()
            }.show()
    }

    /**
     * 重新删除
     */
    private fun showDeleteDialog() {
        // Shown only when delete fails. Its positive button calls delete again, so each further
        // failure brings this dialog back.
        SmartDialog.with(getActivity())
            .setMessage("")
            .setMessageTextColor(Color.parseColor(""))
            .setMessageTextSize(16)
            .setPositive(R.string.delete) { dialog ->
                dialog.dismiss()
                delete()
            }.setNegative(R.string.shanshan_cancel) { dialog ->
                dialog.dismiss()
            }.show()
    }

    /**
     * 删除定时提醒
     */
    private fun delete() {
        launch {
            try {
                LoadingDialog.show(getActivity())
                // The delete request carries the cycle as well as the id.
                ShanShanNetWork.delRemind(txId, reminderCycle)
                Toast.makeText(this@ShanShanTimerEditActivity, "", Toast.LENGTH_SHORT)
                    .show()
                EventBus.getDefault().post(
                    EventMessage<Any?>(
                        4006,
                        null
                    )
                )
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
                showDeleteDialog()
            }
            // Sits outside try/catch, so it runs after success (finish was already called) and
            // after failure (the retry dialog is already shown).
            LoadingDialog.close()
        }
    }

    /**
     * 更新保存/新增按钮状态, 时间和周期都选择过,才允许保存
     */
    private fun updateSaveButtonState() {
        // Both time and cycle text must be non-empty; the title plays no part.
        tv_save.isEnabled = !TextUtils.isEmpty(tv_time.text.toString())
                && !TextUtils.isEmpty(tv_zhouqi.text.toString())
    }

    override fun getLayoutId(): Int = R.layout.activity_shanshan_timer_edit

    /**
     * 周期选择回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave every field unchanged.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE)) {
            if (data != null) {
                // A missing extra becomes "", which falls to the else branch of updateCycleText.
                reminderCycle = data.getStringExtra("") ?: ""
                updateCycleText()
                mzTx = data.getStringExtra("") ?: ""
                myTx = data.getStringExtra("") ?: ""
            }
        }
    }

    private fun updateCycleText() {
        // Only "1" to "4" have their own branch; any other value, including "", takes the else
        // branch.
        when (reminderCycle) {
            "1" -> tv_zhouqi.text = ""
            "2" -> tv_zhouqi.text = ""
            "3" -> tv_zhouqi.text = ""
            "4" -> tv_zhouqi.text = ""
            else -> tv_zhouqi.setText("")
        }
    }

    override fun bindBackButton() {
        // If the common layout has no img_back view, no back handler is bound here.
        getActivity().findViewById<View>(com.quaravel.libs.common.R.id.img_back)?.let {
            RxViews.bindClick(it, this) { onBackClick() }
        }
    }

    private fun onBackClick() {
        // 隐藏输入法
        inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        getActivity().finish()
    }

    private fun onTimeSelected(date: Date) {
        // reminderTime is re-read from the view, keeping it equal to the displayed text as in
        // initView.
        tv_time.setText(DateUtils2.formatMillis(date.time, ""))
        reminderTime = tv_time.text.toString()
    }
}
