/*
 * Edits one food category passed in through the intent. It prefills the name and remark fields,
 * shows the dish count, and lets the user save changes, toggle the required-at-order flag or
 * delete the category. Save and delete both call viewModel.saveFoodCategory, with "2" for an edit
 * and "0" for a delete. Each success shows a toast and finishes the activity. launch writes the
 * extras under the same keys the lazy fields read. Leaving with edited text asks for confirmation,
 * both from the toolbar back icon and from the system back key.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.bean.FoodTypeItemBean
import com.rensarix.lanzhi_home.bean.FoodTypeManagerBean
import com.rensarix.lanzhi_home.databinding.FoodTypeEditBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog

class FoodTypeEditActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, FoodTypeEditBinding>() {

    /**
     * Its fldm is compared with foodType.flbm, and its flmc is named in the replace dialog, when
     * the must checkbox is being turned on.
     */
    private val foodTypeItem by lazy {
        intent.getSerializableExtra("FoodTypeItemBean_must") as? FoodTypeItemBean
    }
    private val foodType by lazy {
        intent.getSerializableExtra("cpfl") as? FoodTypeBean
    }
    private val num by lazy {
        intent.getIntExtra("num", 0)
    }

    companion object Launcher {
        fun launch(
            context: Context,
            foodType: FoodTypeBean?,
            num: Int,
            foodTypeItem: FoodTypeItemBean?,
        ) {
            val intent = Intent(context, FoodTypeEditActivity::class.java)
            // A null extra reads back as null through the `as?` casts above.
            intent.putExtra("cpfl", foodType)
            intent.putExtra("num", num)
            intent.putExtra("FoodTypeItemBean_must", foodTypeItem)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_food_type_edit
    }

    override fun initView() {
        setTitleText("编辑分类")
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            ConfirmDialog.Builder(getActivity())
                .setContent("确认将【${foodType?.flmc ?: ""}】删除吗？")
                .setContentColor("#000000")
                .setNegativeButton(R.string.common_cancel) {}
                .setPositiveButton("确认") {
                    // A delete sends code "0" with the current name and flbm, and blanks for the
                    // remaining fields; on failure only the returned message is toasted and the
                    // screen stays open.
                    viewModel.saveFoodCategory("0",
                        foodType?.flmc ?: "",
                        foodType?.flbm ?: "",
                        "",
                        "",
                        "",
                        { data: FoodTypeManagerBean ->

                            ToastUtils.showToast("删除成功")

                            getActivity().finish()
                        },
                        { b, msg ->
                            ToastUtils.showToast(msg)
                        })
                }
                .build().show()
        }
        // A null foodType or a false isMust leaves the box unchecked.
        bindingView.ctvMust.isChecked = (foodType?.isMust() ?: false)
    }

    override fun bindBackButton() {
        val backView = getActivity().findViewById<View>(com.quaravel.libs.common.R.id.img_back)
        if (backView != null) {
            // Because && binds tighter than ||, a field counts as changed only when it is
            // non-empty and differs from the original. For example, clearing a remark "abc" to ""
            // while the name is unchanged finishes without a prompt.
            RxViews.bindClick(backView, this@FoodTypeEditActivity) {
                // 判断输入框内容是否有变动
                if (bindingView.etName.text.toString() != foodType?.flmc && bindingView.etName.text.isNotEmpty() || bindingView.etRemark.text.toString() != foodType?.mlms && bindingView.etRemark.text.isNotEmpty()) {
                    ConfirmDialog.Builder(getActivity())
                        .setContent("内容未保存，确认退出？")
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {}
                        .setPositiveButton("确认") {
                            getActivity().finish()
                        }
                        .build()
                        .show()
                } else { // 没有变动，直接返回
                    getActivity().finish()
                }


            }
        }
        // Checks run in order: an empty name, then invalid characters in either field, and only
        // then the save request. The flag is sent as "Y" or "N" from the checkbox.
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            val mustFlag = if (bindingView.ctvMust.isChecked) "Y" else "N"
            if (bindingView.etName.text.isNullOrEmpty()) {
                ToastUtils.showToast("请输入分类名称")
            } else if (containsInvalidChars()) {
                ToastUtils.showToast("请勿输入表情")
            } else {
                // Code "2" updates the category identified by flbm; an empty string is sent when
                // foodType is null.
                viewModel.saveFoodCategory("2",
                    bindingView.etName.text.toString(),
                    foodType?.flbm ?: "",
                    bindingView.etRemark.text.toString(),
                    "",
                    mustFlag,
                    { data: FoodTypeManagerBean ->

                        ToastUtils.showToast("修改成功")

                        getActivity().finish()
                    },
                    { b, msg ->
                        ToastUtils.showToast(msg)
                    })
            }
        }
    }

    override fun initData() {
        bindingView.ctvMust.setOnClickListener {
            // The target state is computed and set explicitly, so the box changes only through the
            // assignments below.
            val currentCheckedState = !bindingView.ctvMust.isChecked

            // A confirmation appears only when turning the flag on while foodTypeItem is a
            // different category; cancelling leaves the box unchanged. Turning it off never asks.
            if (currentCheckedState && foodTypeItem != null && TextUtils.equals(foodType?.flbm, foodTypeItem?.fldm).not()) {
                ConfirmDialog.Builder(getActivity())
                    .setContentColor("#000000")
                    .setContent("当前已设置【${foodTypeItem?.flmc ?: ""}】为下单必选分组，确认要替换吗？")
                    .setNegativeButton(R.string.common_cancel) {
                    }
                    .setPositiveButton("确认") {
                        bindingView.ctvMust.isChecked = currentCheckedState
                    }
                    .build().show()
            } else {
                bindingView.ctvMust.isChecked = currentCheckedState
            }
        }

    }

    override fun initListeners() {
        val num = intent.getIntExtra("num", 0)
        // append adds to whatever the fields already hold. With a null foodType, both fields stay
        // empty and the count text is not set.
        foodType?.let { fenlei ->
            // 设置分类名称和备注
            bindingView.etName.text?.append(fenlei.flmc ?: "")
            bindingView.etRemark.text?.append(fenlei.mlms ?: "")
            
            // 显示该分类下的菜品数量
            findViewById<TextView>(R.id.tv_num).text = "*该分类下有" + num + "个菜品"
        }
        // A0000、B0000、C0000 分类的名称不可修改，也不可删除
        val fldm = foodType?.flbm ?: ""
        // Only the name field is locked here; the remark, the must flag and the save button still
        // work for these codes.
        if (fldm == "A0000" || fldm == "B0000" || fldm == "C0000") {
            bindingView.etName.isFocusable = false
            bindingView.etName.isFocusableInTouchMode = false
            bindingView.etName.setTextColor(Color.parseColor("#FF989BA3"))
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
        } else {
            // Both focus properties are set back, along with the normal text color and delete
            // button, so the else branch fully restores the editable state.
            bindingView.etName.isFocusable = true
            bindingView.etName.isFocusableInTouchMode = true
            bindingView.etName.setTextColor(Color.parseColor("#ff0f1e34"))
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
        }
    }

    /**
     * Returns true when TextFilterUtils flags either the name or the remark, so a bad character in
     * either field blocks the save.
     */
    fun containsInvalidChars(): Boolean {
        val title = bindingView.etName.text.toString()
        val remark = bindingView.etRemark.text.toString()
        return com.quaravel.libs.common.utils.TextFilterUtils.containsInvalidChar(title) ||
                com.quaravel.libs.common.utils.TextFilterUtils.containsInvalidChar(remark)
    }

    override fun onBackPressed() {
        // Uses the same non-empty-and-different test as the toolbar back icon, so both exits
        // prompt in the same cases.
        if (bindingView.etName.text.toString() != foodType?.flmc && bindingView.etName.text.isNotEmpty() || bindingView.etRemark.text.toString() != foodType?.mlms && bindingView.etRemark.text.isNotEmpty()) {
            ConfirmDialog.Builder(getActivity())
                .setContentColor("#000000")
                .setContent("内容未保存，确认退出？")
                .setNegativeButton(R.string.common_cancel) {}
                .setPositiveButton("确认") {
                    super.onBackPressed()
                }
                .build().show()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Results arrive through the callbacks passed to saveFoodCategory, so nothing is observed
     * here.
     */
    override fun initObservers() {
    }
}
