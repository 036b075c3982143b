/*
 * start passes the spec, a serializable copy of the current list and the type. initViews fills the
 * form and binds confirm, which rereads the list, validates the input and returns a fresh
 * DishesGGBean before closing.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesGGBean
import java.io.Serializable

/**
 * Adds a dish spec (type "0") or edits one (type "1") of the spec list FoodGgManagerActivity
 * keeps: name and price are required and a name may stand only once in the list. The spec goes
 * back under "data", with the type and the edited spec's old name ("oldName").
 */
class FoodGgSetActivity : BaseActivity<BasePresenter>() {

    companion object {
        fun start(activity: Activity, spec: DishesGGBean?, specs: List<DishesGGBean>, type: String, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, FoodGgSetActivity::class.java)
                .putExtra("data", spec)
                .putExtra("list", ArrayList(specs) as Serializable)
                .putExtra("type", type), requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_food_gg_set

    override fun initViews() {
        val spec = intent.getSerializableExtra("data") as? DishesGGBean
        // A null spec means adding: the title says so and every field starts empty.
        setTitleText(if (spec == null) "添加规格" else "编辑规格")
        findViewById<EditText>(R.id.et_gg_name).setText(spec?.ggms ?: "")
        findViewById<EditText>(R.id.et_gg_price).setText(spec?.jg ?: "")
        findViewById<EditText>(R.id.et_gg_activity_price).setText(spec?.hdjg ?: "")
        RxViews.bindClick(findViewById(R.id.btn_confirm), this) { confirm(spec) }
    }

    private fun confirm(spec: DishesGGBean?) {
        val name = findViewById<EditText>(R.id.et_gg_name).text.toString().trim()
        val price = findViewById<EditText>(R.id.et_gg_price).text.toString().trim()
        @Suppress("UNCHECKED_CAST")
        val specs = intent.getSerializableExtra("list") as? List<DishesGGBean> ?: emptyList()
        when {
            name.isEmpty() -> ToastUtils.showToast("请输入规格名称")
            price.isEmpty() -> ToastUtils.showToast("请输入规格价格")
            // The edited spec's old name is skipped, so keeping it passes. With specs 大 and 小:
            // editing 大 and saving it as 大 passes, renaming it to 小 is refused, and adding 大 is
            // refused.
            specs.any { it.ggms == name && it.ggms != spec?.ggms } -> ToastUtils.showToast("规格名称已存在")
            else -> {
                val activityPrice = findViewById<EditText>(R.id.et_gg_activity_price).text.toString().trim()
                // ggid and the activity start and end come from the old spec and are null for a
                // new one; the activity price may be empty.
                val result = DishesGGBean(spec?.ggid, name, price, activityPrice, spec?.hdkssj, spec?.hdjssj)
                setResult(RESULT_OK, Intent().putExtra("data", result)
                    .putExtra("type", intent.getStringExtra("type") ?: "0")
                    .putExtra("oldName", spec?.ggms ?: ""))
                finish()
            }
        }
    }
}
