/*
 * Shows every taste loaded through the view model as a wrapping grid, lets the user tick tastes,
 * and hands the ticked ones back to the caller. initListeners reads preset tastes from the intent
 * and loads all tastes. It then marks as selected each loaded taste whose name and value string
 * both match a preset. selectedTastes holds the selected objects and selectedIds holds their sxid
 * values; the row tap handler and onActivityResult keep the two lists together. Results from the
 * edit and create screens trigger a reload, and save returns selectedTastes with result code 1.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.databinding.RecyclerTitleBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_home_cash_food_kw_show.*

class FoodKWShowActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, RecyclerTitleBinding>() {
    // Outer list adapter, cast to BaseQuickAdapter so setList and notifyDataSetChanged can be
    // called on it.
    private var adapter: BaseQuickAdapter<DishesBean.TastesPostBean, BaseViewHolder>? = null

    override fun getLayoutId(): Int {

        return R.layout.activity_home_cash_food_kw_show
    }

    override fun initObservers() {
    }

    override fun initView() {
        setTitleText("菜品口味")
        adapter =
            (KotlinAdapter.KotlinAdapterBuilder<DishesBean.TastesPostBean>(R.layout.item_food_kw_show)
                .bindItem { holder, item ->
                    holder.setText(R.id.tv_name, item.sxms)
                    //点击编辑
                    holder.getView<TextView>(R.id.tv_name).setOnClickListener {
                        // Uses the same request code 0x1 as the add button, and onActivityResult
                        // does not check the code, so both results are handled the same way.
                        val intent = Intent(this, FoodKWEditActivity::class.java)
                        intent.putExtra("TastesPostBean", item)
                        startActivityForResult(intent, 0x1)
                    }

                    // Each bind builds a new non-scrolling flexbox manager and chip adapter, so
                    // the inner list sizes to its content and only the outer list scrolls.
                    val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
                    val flexboxLayoutManager = NonScrollableFlexboxLayoutManager(this)
                    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                    flexboxLayoutManager.flexDirection = FlexDirection.ROW
                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                    flexboxLayoutManager.alignItems = AlignItems.FLEX_START
                    recyclerView.layoutManager = flexboxLayoutManager
                    val subAdapter = KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_food_type_show_sub)
        .bindItem { subHolder, subItem ->
            subHolder.setText(R.id.tv_name, subItem)
        }
        .setItemClick { _, _ -> }
        .build()
                    recyclerView.setAdapter(subAdapter)

                    // sxxx is a comma-separated value string, e.g. "a,b" gives the chips "a" and
                    // "b"; when it is null or empty, setList is skipped.
                    if (!item?.sxxx.isNullOrEmpty()){
                        subAdapter.setList(item.sxxx?.split(","))
                    }

                    val cb = holder.getView<CheckBox>(R.id.cb)
                    // The checked state comes from selectedIds rather than the view, so recycled
                    // rows show the right state for their item.
                    cb.isChecked = selectedIds.contains(item.sxid)
                    //点击选中口味
                    val cb2 = holder.getView<TextView>(R.id.cb2)
                    // cb2 is the tap target; it flips cb by hand and updates both selection lists.
                    cb2.setOnClickListener {
                        hasUnsavedChanges = true
                        val checked = !cb.isChecked
                        cb.isChecked = checked
                        if (checked) {
                            selectedTastes.add(item)
                            // An item with a null sxid joins selectedTastes but not selectedIds,
                            // so it shows unchecked after the next rebind.
                            item.sxid?.let { selectedIds.add(it) }
                        } else {
                            selectedTastes.remove(item)
                            selectedIds.remove(item.sxid)
                        }
                        // Rebinds every row so the checkboxes reflect selectedIds again.
                        adapter?.notifyDataSetChanged()
                    }
                }
                .setItemClick { _, _ -> }
                .build())  as BaseQuickAdapter<DishesBean.TastesPostBean, BaseViewHolder>
        // The outer list keeps a normal scrollable flexbox manager, unlike the inner chip lists.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.setAdapter(adapter)
        save.setOnClickListener {
            val intent = Intent()
            intent.putExtra("kwList", selectedTastes)
            // The result code is 1, not RESULT_OK, so the caller must check for 1.
            setResult(1, intent)
            finish()
        }
    }

    override fun initData() {
    }

    // Set only when a taste is toggled; the back button reads it to decide whether to ask for
    // confirmation, and save ignores it.
    var hasUnsavedChanges = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Neither the request code nor the result code is checked; any returned intent carrying a
        // TastesPostBean is handled.
        if (intent?.getSerializableExtra("TastesPostBean") != null) {
            val tastePost = intent.getSerializableExtra("TastesPostBean") as DishesBean.TastesPostBean
            if (tastePost.sxxx != null) {
                // Only a taste with a non-empty value string changes the selection; in every case
                // the list is still reloaded below.
                if (tastePost.sxxx!!.isNotEmpty()) {
                    val contains = selectedIds.contains(tastePost.sxid ?: "")
                    // For an already selected id, the old entry is swapped for the returned copy,
                    // so the result list carries the edited values.
                    if (contains) {
                        var index = -1
                        for (tasteList in selectedTastes) {
                            if (tasteList.sxid.equals(tastePost.sxid)) {
                                index = selectedTastes.indexOf(tasteList)
                                break
                            }
                        }
                        selectedTastes.removeAt(index)
                        selectedTastes.add(tastePost)
                    } else {
                        selectedTastes.add(tastePost)
                        // A newly created or edited unselected taste that has values becomes
                        // selected straight away.
                        tastePost.sxid?.let { selectedIds.add(it) }
                    }
                }
            }
        }
        loadTastes()
    }

    // Replaces allTastes and the outer list from the view model; the selection is left as is, and
    // rows re-derive their checkbox from selectedIds.
    fun loadTastes() {
        viewModel.loadTasteMessages({
            allTastes.clear()
            it?.dataList?.let { it1 -> allTastes.addAll(it1) }
            adapter?.setList(allTastes)
        }, { _, _ -> })
    }

    val allTastes = ArrayList<DishesBean.TastesPostBean>()

    val selectedTastes = ArrayList<DishesBean.TastesPostBean>()

    val selectedIds = ArrayList<String>()

    // Preset tastes passed in by the caller, used only for matching when the list first loads.
    val kwTastes = ArrayList<DishesBean.TastesPostBean>()

    private var dishes: DishesBean? = null

    override fun initListeners() {
        //判断通过intent传递的参数是否为空

        try {
            // A missing or wrongly typed extra is ignored, leaving dishes null.
            if (intent.getSerializableExtra("dishesBean") != null) {
                dishes = intent.getSerializableExtra("dishesBean") as DishesBean
            }
        } catch (e: Exception) {
            // 参数无效时忽略
        }
        try {
            if (intent.getSerializableExtra("kwList") != null) {
                val kwList = intent.getSerializableExtra("kwList") as List<DishesBean.TastesPostBean>
                kwTastes.addAll(kwList)
            }
        } catch (e: Exception) {
            // 参数无效时忽略
        }
        if (dishes?.kwList != null) {
            for (kwlis in dishes?.kwList!!) {
                // Each entry of the dish's kwList is wrapped in a TastesPostBean so it can be
                // matched like the passed list.
                val tastesPostBean = DishesBean.TastesPostBean(kwlis)
                kwTastes.add(tastesPostBean)
            }
        }
        selectedTastes.clear()
        viewModel.loadTasteMessages({
            allTastes.clear()
            it?.dataList?.let { it1 -> allTastes.addAll(it1) }
            adapter?.setList(allTastes)
            for (kw in kwTastes) {
                for (tastes in allTastes) {
                    // Both the name and the value string must match; a preset with the same name
                    // but other values is not selected, and a taste matching two presets is added
                    // twice.
                    if (tastes.sxms.equals(kw.sxms) && kw.sxxx.equals(tastes.sxxx)
                    ) {
                        selectedTastes.add(tastes)
                    }
                }
            }
            for (tastes in selectedTastes) {
                // Null ids are stored as "" here, while the toggle handler skips them.
                selectedIds.add(tastes.sxid ?: "")
            }

        }, { _, _ -> })
    }

    override fun onResume() {
        super.onResume()
    }

    // Backs the inner chip lists so they never scroll inside a row of the outer list.
    private class NonScrollableFlexboxLayoutManager(activity: FoodKWShowActivity) :
        FlexboxLayoutManager(activity) {

        override fun canScrollHorizontally(): Boolean {
            return false // 禁用水平滚动
        }

        override fun canScrollVertically(): Boolean {
            return false // 禁用垂直滚动
        }
    }

    override fun bindBackButton( ) {
        val btn_right = findViewById<TextView>(R.id.btn_right)
        // Turns the title bar's right button into an add button that opens the create screen with
        // the current dish.
        btn_right.text = "添加"
        btn_right.setTextColor(Color.parseColor("#ff46505f"))
        btn_right.setOnClickListener {
            val intent = Intent(this, FoodKWCreatActivity::class.java)
            intent.putExtra("dishesBean", dishes)
            startActivityForResult(intent, 0x1)
        }

        val backBtn = getActivity().findViewById<View>(R.id.img_back)
        backBtn?.let { btn ->
            RxViews.bindClick(btn, this@FoodKWShowActivity) {
                // Once a taste was toggled, leaving needs confirmation; the cancel button only
                // closes the dialog.
                if (hasUnsavedChanges) {
                    ConfirmDialog.Builder(getActivity())
                        .setContent("内容未保存，确认退出？")
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {
                        }
                        .setPositiveButton("确认") {
                            getActivity().finish()
                        }
                        .build()
                        .show()
                } else {
                    getActivity().finish()
                }
            }
        }
    }

}
