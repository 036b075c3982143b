/*
 * Provides a form for creating a food category from a name, a description and a "required for
 * ordering" switch, and saves it through the view model. The start method can pass in an existing
 * category; if one is passed, turning the switch on asks for confirmation first. Each text change
 * to the name enables or disables the save button. Leaving with any unsaved text asks for
 * confirmation, and a successful save closes the screen.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.EditFormBaseBinding
import com.rensarix.lanzhi_home.bean.FoodTypeItemBean
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog

class FoodTypeCreatActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, EditFormBaseBinding>() {

    /**
     * Set in initView; until then it is null, so setSaveEnabled silently does nothing.
     */
    private var rightButton: TextView? = null
    /**
     * Read from the intent on first use. The safe cast gives null when start was called with a
     * null bean or the extra is missing, and then the switch turns on without a dialog.
     */
    private val foodTypeItem by lazy { intent.getSerializableExtra("FoodTypeItemBean_must") as? FoodTypeItemBean }

    override fun getLayoutId(): Int = R.layout.activity_home_food_type_creat

    override fun initView() {
        this@FoodTypeCreatActivity.setTitleText("添加分类")
        rightButton = this@FoodTypeCreatActivity.findViewById(R.id.btn_right)
        // The form starts empty, so saving starts disabled.
        setSaveEnabled(false)
    }

    override fun initData() {
        RxViews.bindTextChangeImmediate(this@FoodTypeCreatActivity.bindingView.editMc, this) { onInputChanged(it) }
        this@FoodTypeCreatActivity.bindingView.checkMust.setOnClickListener { onDefaultSwitchClicked(it) }
    }

    override fun initObservers() {

    }

    /**
     * Any non-empty name enables saving and an empty one disables it. Only the name is checked
     * here; the description never affects the button.
     */
    private fun onInputChanged(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) {
            setSaveEnabled(true)
        } else {
            setSaveEnabled(false)
        }
    }

    /**
     * The target state is the opposite of the current one, and the switch is always set
     * explicitly. Example: the switch is off and a bean was passed in, so a dialog appears;
     * confirming sets it on, and cancelling leaves it off. Turning it off never asks.
     */
    private fun onDefaultSwitchClicked(view: View) {
        val checked = !this@FoodTypeCreatActivity.bindingView.checkMust.isChecked
        if (checked) {
            // Another category is already the required one: ask before replacing it
            if (foodTypeItem != null) {
                ConfirmDialog.Builder(this@FoodTypeCreatActivity.getActivity()!!)
                    .setContentColor("#000000")
                    .setContent("当前已设置【" + (if (foodTypeItem?.flmc != null) foodTypeItem?.flmc else "") + "】为下单必选分组，确认要替换吗？")
                    .setNegativeButton(R.string.common_cancel) { ignoreCancel() }
                    .setPositiveButton("确认") { setSwitchChecked(checked) }
                    .build()
                    .show()
            } else {
                this@FoodTypeCreatActivity.bindingView.checkMust.setChecked(checked)
            }
        } else {
            this@FoodTypeCreatActivity.bindingView.checkMust.setChecked(checked)
        }
    }

    private fun setSwitchChecked(checked: Boolean) {
        this@FoodTypeCreatActivity.bindingView.checkMust.setChecked(checked)
    }

    override fun bindBackButton() {
        val backView = this@FoodTypeCreatActivity.getActivity()!!.findViewById<View>(com.quaravel.libs.common.R.id.img_back)
        if (backView != null) {
        RxViews.bindClick(backView, this@FoodTypeCreatActivity) { onBackClicked() }
    }
        this@FoodTypeCreatActivity.findViewById<TextView>(R.id.btn_right)
            .setOnClickListener { view -> onSaveClicked(view) }
    }

    private fun onBackClicked() {
        // The screen closes at once only when both the name and the description are empty;
        // otherwise the exit must be confirmed.
        if (this@FoodTypeCreatActivity.bindingView.editMc.text.toString().isEmpty() &&
            this@FoodTypeCreatActivity.bindingView.editMs.text.toString().isEmpty()
        ) {
            finishActivity()
        } else {
            ConfirmDialog.Builder(this@FoodTypeCreatActivity.getActivity()!!)
                .setContent("内容未保存，确认退出？")
                .setContentColor("#000000")
                .setNegativeButton(R.string.common_cancel) { ignoreExit() }
                .setPositiveButton("确认") { finishActivity() }
                .build()
                .show()
        }
    }

    private fun finishActivity() {
        this@FoodTypeCreatActivity.getActivity()!!.finish()
    }

    private fun onSaveClicked(view: View) {
        val isChecked = this@FoodTypeCreatActivity.bindingView.checkMust.isChecked
        // The switch state is sent to the view model as "Y" or "N".
        val mustFlag = if (isChecked) "Y" else "N"

        val editMc = this@FoodTypeCreatActivity.bindingView.editMc
        // The name is checked for emptiness before the emoji check, so an empty name always shows
        // the name prompt first.
        if (editMc.text.isNullOrEmpty()) {
            ToastUtils.showToast("请输入分类名称")
        } else if (containsInvalidChars()) {
            ToastUtils.showToast("请勿输入表情")
        } else {
            this@FoodTypeCreatActivity.viewModel.saveFoodCategory(
                "1",
                this@FoodTypeCreatActivity.bindingView.editMc.text.toString(),
                "",
                this@FoodTypeCreatActivity.bindingView.editMs.text.toString(),
                "",
                mustFlag,
                {
                    // The screen closes only after a successful save. On failure it stays open and
                    // the returned message is shown.
                    ToastUtils.showToast("添加成功")
                    finishActivity()
                },
                { _, msg -> ToastUtils.showToast(msg) }
            )
        }
    }

    // True if the name or the description contains characters rejected by TextFilterUtils (emoji)
    fun containsInvalidChars(): Boolean {
        val mc = this@FoodTypeCreatActivity.bindingView.editMc.text.toString()
        val ms = this@FoodTypeCreatActivity.bindingView.editMs.text.toString()
        return TextFilterUtils.containsInvalidChar(mc) || TextFilterUtils.containsInvalidChar(ms)
    }

    /**
     * A disabled button is both unclickable and dimmed to 20% opacity.
     */
    fun setSaveEnabled(enabled: Boolean) {
        this@FoodTypeCreatActivity.rightButton?.setClickable(enabled)
        if (enabled) {
            this@FoodTypeCreatActivity.rightButton?.alpha = 1.0f
        } else {
            this@FoodTypeCreatActivity.rightButton?.alpha = 0.2f
        }
    }

    /**
     * Cancelling the dialog leaves the switch unchanged.
     */
    private fun ignoreCancel() {}

    /**
     * Cancelling the dialog keeps the screen open with its input.
     */
    private fun ignoreExit() {}

    companion object {
        /**
         * The bean is optional and is what foodTypeItem reads back under the same extra key.
         */
        fun start(context: Context, bean: FoodTypeItemBean?) {
            val intent = Intent(context, FoodTypeCreatActivity::class.java)
            intent.putExtra("FoodTypeItemBean_must", bean)
            context.startActivity(intent)
        }
    }
}
