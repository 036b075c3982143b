/*
 * Lets the user choose the specs of a dish (name, price, and an optional promotional price with a
 * start and end date) and returns the checked ones to the caller. Callers launch it through start
 * with an optional list and a mode. initListeners fills the shared specs list from the intent, or
 * else from JSON saved in KvStore, or else from three default sizes, and then sets each spec's
 * check flag. Adding and editing a spec go through FoodGgSetActivity with request code 1001, and
 * onActivityResult merges what comes back. After each change, refreshCheckState rebuilds
 * checkedSpecs and the confirm button state.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.support.toPrettyJson
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.databinding.CheckListBaseBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_food_gg_manager.*
import java.io.Serializable

class FoodGgManagerActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, CheckListBaseBinding>() {
    companion object Launcher {
        /**
         * acType：0 - 不预先勾选，确认时保存规格列表；1 - 预先勾选全部规格
         */
        fun start(
            activity: Activity,
            list: List<DishesGGBean>?,
            acType: String,
            requestCode: Int,
        ) {
            val intent = Intent(activity, FoodGgManagerActivity::class.java)
            if (list != null) {
                // This cast throws at runtime if the List implementation the caller passes isn't
                // Serializable.
                intent.putExtra("data", list as Serializable)
            }
            intent.putExtra("acType", acType)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Built in initView and reached only through safe calls, so a call made before initView runs
     * does nothing.
     */
    private var adapter: BaseQuickAdapter<DishesGGBean, BaseViewHolder>? = null
    override fun getLayoutId(): Int = R.layout.activity_food_gg_manager
    /**
     * The single backing list for the adapter, the saved JSON and the add and edit screens; rows
     * hold references to its items.
     */
    val specs: MutableList<DishesGGBean> = mutableListOf()
    /**
     * Derived data that only refreshCheckState rebuilds; it is also what gets returned to the
     * caller.
     */
    private val checkedSpecs = mutableListOf<DishesGGBean>()
    /**
     * Read from the "acType" extra, defaulting to "0" when that extra is absent.
     */
    private var actionType = "0"

    override fun initView() {
        setTitleText("菜品规格")
        val btnRight = findViewById<TextView>(R.id.btn_right)
        btnRight.text = "添加"
        btnRight.setTextColor(Color.parseColor("#000000"))
        RxViews.bindClick(btnRight, this) {
            // Once six specs exist, the add screen is blocked; deleting a spec frees a slot.
            if (specs.size >= 6) {
                ToastUtils.showToast("最多添加6个规格")
            } else {
                // Mode "0" opens the add form; the new spec comes back through onActivityResult
                // under 1001.
                FoodGgSetActivity.start(this@FoodGgManagerActivity, null, specs, "0", 1001)
            }
        }

        RxViews.bindClick(check_btn, this) {
            // The button is enabled from one checked spec, so with exactly one checked the tap
            // reaches this toast instead of returning.
            if (checkedSpecs.size >= 2) {

                if (actionType == "0") {
                    // Saves the whole list, unchecked specs included; promotional fields are
                    // written too but are cleared when reloaded in initListeners.
                    val prettyJson = specs.toPrettyJson()
                    KvStore.getDefaultStore().encode(KvStore.norListKey, prettyJson)
                }
                val intent = Intent()
                intent.putExtra("data", checkedSpecs as Serializable)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                ToastUtils.showToast("请至少勾选 2 种规格")
            }
        }

        adapter = KotlinAdapter.KotlinAdapterBuilder<DishesGGBean>(R.layout.item_food_gg_layout)
            .bindItem(itemBind = { holder, spec ->
                holder.setText(R.id.tv_name, spec.ggms)
                if (spec.jg.isNullOrEmpty()) {
                    holder.setText(R.id.tv_price, "请输入菜品价格")
                } else {
                    // With no promotional price, only the normal price shows, and both promotion
                    // views are hidden.
                    if (spec.hdjg.isNullOrEmpty()) {
                        holder.setText(
                            R.id.tv_price,
                            StringUtils.formatTwoDecimals(spec.jg)
                        )
                        holder.setGone(R.id.aPriceText, true)
                        holder.setGone(R.id.aPriceTime, true)
                    } else {
                        // With a promotional price, the whole normal price is struck through from
                        // index 0 to its length, and the promotional price and period are shown.
                        val spannableString =
                            SpannableString(StringUtils.formatTwoDecimals(spec.jg))
                        spannableString.setSpan(
                            StrikethroughSpan(),       // 删除线样式
                            0,                         // 起始位置（字符串开头）
                            spannableString.length,             // 结束位置（字符串末尾）
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE  // 样式应用范围（不包含前后边界）
                        )
                        holder.setText(R.id.tv_price, spannableString)
                        holder.setGone(R.id.aPriceText, false)
                        holder.setGone(R.id.aPriceTime, false)
                        holder.setText(
                            R.id.aPriceText,
                            StringUtils.formatTwoDecimals(spec.hdjg)
                        )
                        // Shows the first ten characters of the start and end strings joined by
                        // "-", but only when both have at least ten; otherwise the period is
                        // blank.
                        if ((spec.hdkssj?.length ?: 0) >= 10 && (spec.hdjssj?.length ?: 0) >= 10) {
                            holder.setText(
                                R.id.aPriceTime,
                                "${spec.hdkssj?.substring(0, 10)}-${spec.hdjssj?.substring(0, 10)}"
                            )
                        } else {
                            holder.setText(R.id.aPriceTime, "")
                        }
                    }
                }
                if (spec.isCheck) {
                    holder.setImageResource(R.id.iv_check, R.mipmap.ic_checked)
                } else {
                    holder.setImageResource(R.id.iv_check, R.mipmap.ic_uncheck)
                }
                holder.getView<LinearLayout>(R.id.layout_delete).setOnClickListener {
                    ConfirmDialog.Builder(getActivity())
                        .setContent("确认删除此规格？")
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {}
                        .setPositiveButton("确认") {
                            // After the removal, setList and refreshCheckState keep the rows and
                            // checkedSpecs in step with specs, so a removed checked spec is no
                            // longer returned.
                            specs.remove(spec)
                            adapter?.setList(specs)
                            refreshCheckState()
                        }
                        .build().show()
                }
                holder.getView<LinearLayout>(R.id.layout_set).setOnClickListener {
                    // Mode "1" edits this spec; FoodGgSetActivity must return the previous name as
                    // "oldName" so that onActivityResult can find it.
                    FoodGgSetActivity.start(
                        this@FoodGgManagerActivity,
                        spec,
                        specs,
                        "1",
                        1001
                    )
                }
                holder.getView<ImageView>(R.id.iv_check).setOnClickListener {
                    // The same name-and-price rule initListeners uses, so a default size has to be
                    // edited before it can be checked.
                    if (spec.jg.isNullOrEmpty() || spec.ggms.isNullOrEmpty()) {
                        ToastUtils.showToast("请先完善规格数据")
                        return@setOnClickListener
                    }
                    adapter?.let {
                        // The position is looked up at tap time, not at bind time, because deletes
                        // and additions can shift rows after binding.
                        val pos = it.getItemPosition(spec)
                        spec.isCheck = !spec.isCheck
                        adapter?.notifyItemChanged(pos)
                        refreshCheckState()
                    }
                }
            })
            .setItemClick { _, _ -> }
            .build() as BaseQuickAdapter<DishesGGBean, BaseViewHolder>?

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
    }

    /**
     * Example: three specs with the first two checked give a checkedSpecs of size 2 and an enabled
     * button; with none checked, the button is disabled.
     */
    fun refreshCheckState() {
        checkedSpecs.clear()
        specs.forEach {
            if (it.isCheck) {
                checkedSpecs.add(it)
            }
        }
        check_btn.isEnabled = checkedSpecs.size >= 1
    }

    override fun initListeners() {
        super.initListeners()
        try {
            // A missing or unreadable extra is swallowed here, which leaves specs empty so the
            // stored list is used instead.
            val list = intent.getSerializableExtra("data") as MutableList<DishesGGBean>?
            if (list != null) {
                specs.addAll(list)
            }
        } catch (e: Exception) {
        }
        if (specs.size == 0) {
            // This is the JSON the confirm button writes in mode "0".
            val jsonSpecs = KvStore.getDefaultStore().decodeString(KvStore.norListKey)
            if (!jsonSpecs.isNullOrEmpty()) {
                val resultList: List<DishesGGBean>? =
                    Gson().fromJson(jsonSpecs, object : TypeToken<List<DishesGGBean>>() {}.type)
                resultList?.forEach {
                    // Promotional price and dates are cleared so that a saved promotion isn't
                    // carried into a new dish.
                    it.hdjg = ""
                    it.hdkssj = ""
                    it.hdjssj = ""
                }
                if (resultList != null) {
                    specs.addAll(resultList)
                }
            }
            if (specs.size == 0) {
                // Defaults have names only, no price, so none of them can be checked until edited.
                specs.add(DishesGGBean("", "小份", "", "", "", ""))
                specs.add(DishesGGBean("", "中份", "", "", "", ""))
                specs.add(DishesGGBean("", "大份", "", "", "", ""))
            }
        }
        actionType = intent.getStringExtra("acType") ?: "0"
        specs.forEach {
            // This overrides any check state carried in by the passed or saved list: "1" checks
            // every spec that has a name and a price, and anything else unchecks all. Specs missing
            // either stay unchecked.
            it.isCheck = actionType == "1" && !it.jg.isNullOrEmpty() && !it.ggms.isNullOrEmpty()
        }
        // Does nothing if the adapter hasn't been built yet by initView.
        adapter?.setList(specs)
        refreshCheckState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode isn't checked; a cancelled return with no data gives a null spec and type
        // "0", so nothing is added.
        if (requestCode == 1001) {
            val spec = data?.getSerializableExtra("data") as DishesGGBean?
            val acType = data?.getStringExtra("type") ?: "0"
            val oldName = data?.getStringExtra("oldName") ?: ""
            // An added spec arrives checked and is appended at the end.
            if (acType == "0") {
                if (spec != null) {
                    spec.isCheck = true
                    specs.add(spec)
                    adapter?.setList(specs)
                    refreshCheckState()
                }
            } else {
                // Every spec whose name equals oldName gets all five fields replaced from the
                // returned spec, while its check flag is kept.
                for ((ps, s) in specs.withIndex()) {
                    if (oldName == s.ggms) {
                        s.ggms = spec?.ggms
                        s.jg = spec?.jg
                        s.hdjg = spec?.hdjg
                        s.hdkssj = spec?.hdkssj
                        s.hdjssj = spec?.hdjssj
                        adapter?.notifyItemChanged(ps)
                        refreshCheckState()
                    }
                }
            }
        }
    }
}
