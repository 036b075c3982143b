/*
 * Fills the edit form from the dish and category list in the intent, lets the user change the form
 * and the shelf status, and on save copies the form back into the same DishesBean. The dish then
 * goes out through viewModel.editDishes. The price is not written to the dish; it travels as its
 * own argument. On success, event 8010 with the dish id is posted on EventBus and the screen
 * closes.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.View
import android.widget.TextView
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.databinding.GoodsStatusBindingBase
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 编辑菜品: the dish of the cashier list ("key_food"), its name, price, activity price, category
 * ("key_cplbList" holds the store's categories), on-shelf status and wall flag, saved with
 * editDishes.
 */
class FoodEditActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, GoodsStatusBindingBase>() {

    private lateinit var dish: DishesBean
    private var typeList = ArrayList<FoodTypeBean>()

    override fun getLayoutId(): Int = R.layout.activity_home_food_edit

    override fun initView() {
        setTitleText("编辑菜品")
        // A missing extra, or one that is not a DishesBean, makes this cast throw, so the screen
        // cannot open without a dish.
        dish = intent.getSerializableExtra("key_food") as DishesBean
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("key_cplbList") as? ArrayList<FoodTypeBean>)?.let { typeList = it }
        findViewById<TextView>(R.id.btn_right).text = "保存"
        with(bindingView) {
            etMc.setText(dish.spmc)
            etCost.setText(dish.xsjg)
            val hasActivity = !dish.hdjg.isNullOrEmpty()
            aPriceCheck.isChecked = hasActivity
            layoutAPrice.visibility = if (hasActivity) View.VISIBLE else View.GONE
            aPriceEditor.setText(dish.hdjg)
            aPriceStart.text = dish.hdkssj
            aPriceEnd.text = dish.hdjssj
            ivCheckLinkPerson.isChecked = dish.sqbs == "1"
            // flbm holds comma-separated category codes, and the names of the matching categories
            // are joined in typeList order. For example, flbm "b,a" with typeList a=主食, b=汤 gives
            // 主食、汤.
            fgTv.text = typeList.filter { (dish.flbm ?: "").split(",").contains(it.flbm) }.joinToString("、") { it.flmc ?: "" }
            showStatus()
        }
    }

    private fun showStatus() {
        // Any value other than "Y", null included, shows as off the shelf.
        bindingView.tvStatus.text = if (dish.sjbs == "Y") "已上架" else "已下架"
    }

    override fun initData() {
    }

    override fun initListeners() {
        with(bindingView) {
            aPriceCheck.setOnCheckedChangeListener { _, checked ->
                layoutAPrice.visibility = if (checked) View.VISIBLE else View.GONE
            }
            ivCheckLinkPerson.setOnClickListener { ivCheckLinkPerson.toggle() }
            RxViews.bindClick(layoutStatus, this@FoodEditActivity) {
                // Anything but "Y" flips to "Y", so an unset status becomes on-shelf on the first
                // tap.
                dish.sjbs = if (dish.sjbs == "Y") "N" else "Y"
                showStatus()
            }
        }
        RxViews.bindClick(findViewById<TextView>(R.id.btn_right), this@FoodEditActivity) { save() }
    }

    private fun save() {
        val name = bindingView.etMc.text.toString().trim()
        val price = bindingView.etCost.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入菜品名称")
            return
        }
        if (price.isEmpty()) {
            showToast("请输入价格")
            return
        }
        dish.spmc = name
        // Only a checked box keeps the activity price and times; unchecking blanks all three, so
        // no old activity is sent.
        if (bindingView.aPriceCheck.isChecked) {
            dish.hdjg = bindingView.aPriceEditor.text.toString().trim()
            dish.hdkssj = bindingView.aPriceStart.text.toString()
            dish.hdjssj = bindingView.aPriceEnd.text.toString()
        } else {
            dish.hdjg = ""
            dish.hdkssj = ""
            dish.hdjssj = ""
        }
        // sqbs "1" puts the dish on the wall; the request sends it as sfyh.
        dish.sqbs = if (bindingView.ivCheckLinkPerson.isChecked) "1" else "0"
        // The dish is changed in place before the call, so after a failure the edits stay on it
        // and the next save sends them again. The last two arguments are always empty here.
        viewModel.editDishes(dish, price, bindingView.ivCheckLinkPerson.isChecked, dish.zpid ?: "", "", "", {
            EventBus.getDefault().post(EventMessage(8010, dish.spid))
            finish()
        }, { _, msg ->
            showToast(msg.ifEmpty { "保存失败" })
        })
    }
}
