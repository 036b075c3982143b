/*
 * Edits one taste category, which is a category name shown in tv_name plus an ordered list of
 * taste names that travels as one comma-joined string. The bean from the intent fills items, and
 * items feeds a wrapping flexbox list. Row taps, the delete icon, the add button and drag moves
 * all change items and then redraw the adapter from it. The save button joins items back together
 * and sends them with the category id to the view model; on success it returns a rebuilt bean as
 * result code 1. The back arrow compares the current state with the incoming bean and asks for
 * confirmation before discarding changes.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.databinding.NameListBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lanzhi_home.widget.SwipeDragCallback
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.dialog.CustomEditDialog2
import java.util.Collections

/**
 * Keeps the working state in items and tastesBean; the row lambdas and the drag callback reach
 * that state through the public getters below.
 */
class FoodKWEditActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, NameListBinding>() {

    private var itemAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var dragCallback: SwipeDragCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Bean read from the intent. Edits never change it, so it keeps the id used by save and delete
     * and the original name and joined tastes that the back arrow compares against. It is null
     * when no extra was passed.
     */
    private var tastesBean: DishesBean.TastesPostBean? = null
    /**
     * Working list of taste names in display order. The adapter is refreshed from it and save
     * joins it; being a single val instance, every callback that captured it sees later changes.
     */
    private val items = arrayListOf<String>()

    /**
     * These getters let lambdas and objects nested in initView reach the activity's state through
     * this@FoodKWEditActivity.
     */
    fun getItemAdapter(): BaseQuickAdapter<String, BaseViewHolder>? {
        return itemAdapter
    }

    fun getItems(): ArrayList<String> {
        return items
    }

    fun getItemTouchHelper(): ItemTouchHelper? {
        return itemTouchHelper
    }

    fun getTastesBean(): DishesBean.TastesPostBean? {
        return tastesBean
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_cash_food_kw_edit
    }

    override fun initData() {

    }

    /**
     * Builds the list, its row actions, the drag helper and the three header buttons.
     * initListeners fills and attaches the adapter and itemTouchHelper created here, and its safe
     * calls skip both while they are still null.
     */
    override fun initView() {
        setTitleText("编辑口味")
        // Lays taste chips left to right and starts a new row when one fills; every row is aligned
        // to the start.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
        itemAdapter = KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_food_kw_edit_sub)
            .bindItem { viewHolder, item ->
                viewHolder.setText(R.id.tv_name, item)
                // Tapping the name opens an edit dialog prefilled with this row's text. An empty
                // or rejected entry only shows a toast.
                viewHolder.getView<TextView>(R.id.tv_name).setOnClickListener {
                    CustomEditDialog2.Builder(this@FoodKWEditActivity)
                        .setTitle("修改口味名称")
                        .setContent(item)
                        .setPositiveButton(R.string.common_sure){
                            if (it != null && it.isNotEmpty()) {
                                if (containsEmoji(it)) {
                                    ToastUtils.showToast("请勿输入表情")
                                }else{
                                    // The edited taste is replaced at its own position, so the
                                    // list order is kept.
                                    val list = this@FoodKWEditActivity.getItems()
                                    // Uses the holder position only while it still holds the same
                                    // text; otherwise it falls back to the first equal entry, so
                                    // in [x,y,x] the first x is replaced. If neither lookup finds
                                    // the text, -1 leaves the list unchanged.
                                    val index = viewHolder.adapterPosition.takeIf { p -> p in list.indices && list[p] == item } ?: list.indexOf(item)
                                    if (index >= 0) list[index] = it
                                }
                            }else{
                                ToastUtils.showToast("请输入口味名称")
                            }
                            // Runs after every confirm, whether the input was accepted or not, and
                            // redraws all rows from items.
                            this@FoodKWEditActivity.getItemAdapter()?.setList(this@FoodKWEditActivity.getItems())
                            // ItemTouchHelper returns early when it is already bound to the same
                            // RecyclerView, so repeating this call only matters the first time it
                            // runs.
                            this@FoodKWEditActivity.getItemTouchHelper()?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                        }
                        .setNegativeButton(R.string.common_cancel){ }
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build()
                        .show()
                }
                viewHolder.getView<ImageView>(R.id.delete).setOnClickListener {
                    // Removes by value, so the first entry equal to this row's text goes, and the
                    // remaining entries keep their order.
                    this@FoodKWEditActivity.getItems().remove(item)
                    this@FoodKWEditActivity.getItemAdapter()?.setList(this@FoodKWEditActivity.getItems())
                    this@FoodKWEditActivity.getItemTouchHelper()?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                }
            }.build()

        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = itemAdapter

        // Keeps the list order in step with items dragged in the grid
        dragCallback = object : SwipeDragCallback() {
            // Moves the item from fromPosition to toPosition by adjacent swaps so every item in
            // between shifts one place. Moving 0 to 2 in [a,b,c,d] swaps (0,1) then (1,2), giving
            // [b,c,a,d]. Any exception is swallowed and the move is still reported as accepted.
            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                try {
                    val fromPosition: Int = source.adapterPosition
                    val toPosition: Int = target.adapterPosition
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(this@FoodKWEditActivity.getItems(), i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(this@FoodKWEditActivity.getItems(), i, i - 1)
                        }
                    }
                    this@FoodKWEditActivity.getItemAdapter()?.notifyItemMoved(fromPosition, toPosition)
                } catch (e: Exception) {

                }
                return true
            }

            // Runs when the gesture ends. Rebinding every row from items makes each row's click
            // and delete handlers capture the text now shown at its position.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                this@FoodKWEditActivity.getItemAdapter()?.setList(this@FoodKWEditActivity.getItems())
            }
        }
        // The helper is only created here. It is attached by the list updates in initListeners and
        // the row and add dialogs, so dragging works only after one of those has run.
        itemTouchHelper = ItemTouchHelper(dragCallback!!)

        // items may still be empty at this point; initListeners fills it from the intent.
        itemAdapter?.setList(items)

        // Only changes the text in tv_name. The bean keeps its old name, and save reads tv_name.
        val onEditCategoryClick = View.OnClickListener {
            CustomEditDialog2.Builder(this)
                .setTitle("修改口味类别")
                .setisNoNull(true)
                .setContent(tastesBean?.sxms)
                .setPositiveButton(R.string.common_sure){
                    // Here the emoji test runs before the empty test, and a null result is treated
                    // as an empty string.
                    if (containsEmoji(it ?: "")) {
                        ToastUtils.showToast("请勿输入表情")
                    }else {
                        if (it != null && it.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_name).text = it
                        }else{
                            ToastUtils.showToast("请输入口味类别")
                        }
                    }
                }
                .setNegativeButton(R.string.common_cancel){}
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build()
                .show()

        }
        // New tastes are appended to items, so each one shows as the last chip.
        val onAddTasteClick = View.OnClickListener {
            CustomEditDialog2.Builder(this)
                .setTitle("添加口味名称")
                .setContent("")
                .setisNoNull(true)
                .setPositiveButton(R.string.common_sure){
                    if (it != null && it.isNotEmpty()) {
                        if (containsEmoji(it)) {
                            ToastUtils.showToast("请勿输入表情")
                        }else {
                            items.add(it)
                        }
                    }else{
                        ToastUtils.showToast("请输入口味名称")
                    }
                    itemAdapter?.setList(items)
                    itemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                }
                .setNegativeButton(R.string.common_cancel){}
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build()
                .show()
        }

        // Asks before removing the whole category by its id. On success the screen closes without
        // setting a result; on failure it stays open and shows no message.
        val onDeleteTasteClick = View.OnClickListener {
            ConfirmDialog.Builder(getActivity())
                .setContent("确定删除此菜品口味?")
                .setContentColor("#000000")
                .setNegativeButton(R.string.common_cancel){

                }
                .setPositiveButton("确认"){
                    viewModel.deleteKeyword(tastesBean?.sxid ?: ""
                    ,{
                        finish()
                    },{ r, m ->

                    })
                }
                .build()
                .show()
        }
        findViewById<TextView>(R.id.tv_edit).apply {
            setOnClickListener(onEditCategoryClick)
        }

        findViewById<TextView>(R.id.tv_add).apply {
            setOnClickListener(onAddTasteClick)
        }

        findViewById<TextView>(R.id.delete).apply {
            setOnClickListener(onDeleteTasteClick)
        }
    }

    /**
     * Reads the bean under the TastesPostBean key, splits its joined tastes into items ("a,b,c"
     * gives [a,b,c]) and shows its name. An empty joined string splits to one empty entry. The
     * extra must be a DishesBean.TastesPostBean, because any other Serializable makes the cast
     * throw.
     */
    override fun initListeners() {
        if (intent.getSerializableExtra("TastesPostBean") != null) {
            val serializable = intent.getSerializableExtra("TastesPostBean")
            tastesBean = serializable as DishesBean.TastesPostBean
            if (tastesBean != null) {
                // Clears first so that the list holds only the bean's tastes, even if this runs
                // more than once.
                items.clear()
                tastesBean?.sxxx?.let {
                    val split = it.split(",")
                    items.addAll(split)
                }
                itemAdapter?.setList(items)
                itemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                findViewById<TextView>(R.id.tv_name).text = tastesBean?.sxms
            }

        }
    }

    override fun initObservers() {

    }

    /**
     * Delegates the check to TextFilterUtils. Each dialog that calls this rejects the input with a
     * toast when it returns true.
     */
    fun containsEmoji(value: String): Boolean {
        return TextFilterUtils.containsInvalidChar(value)
    }

    /**
     * Sets up the save button and the back arrow.
     */
    override fun bindBackButton() {
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            // Saving needs a category name and at least one taste, and each missing part stops it
            // with a toast.
            if (findViewById<TextView>(R.id.tv_name).text.isEmpty()) {
                ToastUtils.showToast("请输入口味类别")
            }else{
                if (items.size > 0) {
                    // Joins items with commas and no trailing separator, so [a,b,c] becomes
                    // "a,b,c", which is the form initListeners splits.
                    val sb = StringBuilder()
                    items.forEach {
                        if (sb.isEmpty()) {
                            sb.append(it)
                        }else{
                            sb.append(",").append(it)
                        }
                    }
                    // Sends the id, category name and joined tastes to the view model. On success
                    // a new bean with the same values goes back to the caller; on failure the
                    // message is shown and the screen stays open.
                    viewModel.saveKeyword(tastesBean?.sxid ?: "",
                            findViewById<TextView>(R.id.tv_name).text.toString(),
                            sb.toString(),{
                                val tastesPostBean = DishesBean.TastesPostBean(
                                    getTastesBean()?.sxid ?: "", sb.toString(), findViewById<TextView>(
                                        R.id.tv_name
                                    ).text.toString()
                                )
                                val intent = Intent()
                                intent.putExtra(
                                    "TastesPostBean",
                                    tastesPostBean
                                )
                                // Result code 1 marks a saved edit, and the bean is put under the
                                // same key it was received with.
                                setResult(1,intent)
                                finish()
                            },{ r, m ->
                                ToastUtils.showToast(m)
                            })
                }else{
                    ToastUtils.showToast("请输入口味名称")
                }
            }
        }
        getActivity().findViewById<View>(R.id.img_back)?.also {
            RxViews.bindClick(it, this) {
                // Builds the joined string the same way save does, so that it can be compared with
                // the bean's stored form.
                val sb = StringBuilder()
                items.forEach {
                    if (sb.isEmpty()) {
                        sb.append(it)
                    }else{
                        sb.append(",").append(it)
                    }
                }
                // Leave directly only when neither the category nor the tastes changed
                if (tastesBean?.sxms.equals(findViewById<TextView>(R.id.tv_name).text.toString()) && tastesBean?.sxxx.equals(sb.toString())) {
                    getActivity().finish()
                }else{
                    // Reordering counts as a change, because [a,b] moved to [b,a] joins to "b,a",
                    // which differs from "a,b". With no bean, equals on a null receiver is false
                    // against these non-null texts, so leaving always asks first.
                    ConfirmDialog.Builder(getActivity())
                        .setContent("内容未保存，确认退出？")
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel){}
                        .setPositiveButton("确认"){ getActivity().finish() }
                        .build()
                        .show()
                }
            }
        }
    }
}
