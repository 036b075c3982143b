/*
 * Builds a taste group from a category title and up to six taste names, passes them to
 * ShanShanViewModel.createTasteGroup, and on success hands the group back to the caller. Both
 * values are entered through CustomEditDialog2 popups opened from the et_title and et_item views.
 * The names live in the tastes list, which the flex-wrapped RecyclerView adapter mirrors. Names
 * can be reordered by dragging through an ItemTouchHelper, which is attached only after a name is
 * added or deleted. The back button asks for confirmation before discarding any entry, and
 * btn_right validates the input, joins the names and returns a TastesPostBean with result code 1.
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
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.databinding.ItemEditBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lanzhi_home.widget.SwipeDragCallback
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.dialog.CustomEditDialog2
import java.util.Collections

class FoodKWCreatActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ItemEditBinding>() {

    /**
     * Each change to tastes is followed by setList(tastes) so that the rows match the list.
     */
    var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
        private set
    private lateinit var dragCallback : SwipeDragCallback
    var itemTouchHelper: ItemTouchHelper? = null
        private set

    /**
     * The order of this list is both the order shown and the order of the joined string. Duplicate
     * names are not filtered out.
     */
    val tastes = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_home_cash_food_kw_creat
    }

    override fun initView() {
        setTitleText("添加口味")
        // Rows flow left to right and wrap onto new lines, so the taste names are laid out like
        // tags.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.FLEX_START
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
        adapter = KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_food_kw_edit_sub)
            .bindItem { holder, item ->
                holder.setText(R.id.tv_name, item)
                holder.getView<ImageView>(R.id.delete).setOnClickListener {
                    // Removal is by value, not by position. With [A,B,A], deleting either A
                    // removes the first one.
                    tastes.remove(item)
                    adapter?.setList(tastes)
                    // ItemTouchHelper ignores a repeat attach to the same RecyclerView, so only
                    // the first call after an add or delete enables dragging.
                    itemTouchHelper?.attachToRecyclerView(findViewById(R.id.recyclerView))
                }
            }.build()
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        adapter?.setList(tastes)
        dragCallback = object : SwipeDragCallback() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                try {
                    // Items are moved by adjacent swaps so that the items in between shift by one.
                    // Moving from 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving
                    // [A,C,D,B].
                    val from = viewHolder.adapterPosition
                    val to = target.adapterPosition
                    if (from < to) {
                        for (i in from until to) {
                            Collections.swap(tastes, i, i + 1)
                        }
                    } else {
                        // Moving toward the start walks the other way. Moving from 3 to 1 in
                        // [A,B,C,D] swaps (3,2) and then (2,1), giving [A,D,B,C].
                        for (i in from downTo to + 1) {
                            Collections.swap(tastes, i, i - 1)
                        }
                    }
                    adapter?.notifyItemMoved(from, to)
                } catch (exception: Exception) {
                }
                return true
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Once the drag is released, every row is rebound from tastes in its final order.
                adapter?.setList(tastes)
            }
        }
        itemTouchHelper = ItemTouchHelper(dragCallback)

        findViewById<TextView>(R.id.et_title).setOnClickListener {
            val customEditDialog = CustomEditDialog2.Builder(this@FoodKWCreatActivity)
                .setTitle("添加口味类别")
                .setContent("")
                .setPositiveButton(R.string.common_sure) {
                    // Input that passes the invalid-character check replaces the title text.
                    // Otherwise a toast is shown and the title stays as it was.
                    if (containsEmoji(it?:"")) {
                        ToastUtils.showToast("请勿输入表情")
                    } else {
                         findViewById<TextView>(R.id.et_title).text = it
                    }
                }
                .setNegativeButton(R.string.common_cancel) {
                }
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build()
            customEditDialog.show()
        }
        findViewById<TextView>(R.id.et_item).setOnClickListener {
            // The cap is checked before the dialog opens, so once there are six names no dialog
            // appears.
            if (tastes.size>=6){
                ToastUtils.showToast("最多添加6个描述")
                return@setOnClickListener
            }
            val customEditDialog = CustomEditDialog2.Builder(this@FoodKWCreatActivity)
                .setTitle("添加口味名称")
                .setContent("")
                .setPositiveButton(R.string.common_sure) {
                    // Empty input or input with invalid characters adds nothing, but the list is
                    // still rebound and the drag helper attached.
                    if (it?.isNotEmpty() == true) {
                        if (containsEmoji(it)) {
                            ToastUtils.showToast("请勿输入表情")
                        } else {
                            tastes.add(it)
                        }
                    }
                    adapter?.setList(tastes)
                    itemTouchHelper?.attachToRecyclerView(findViewById(R.id.recyclerView))
                }
                .setNegativeButton(R.string.common_cancel) {
                }
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build()
            customEditDialog.show()
        }
    }

    override fun bindBackButton() {
        val imageView = getActivity().findViewById<View>(R.id.img_back)
        if (imageView != null) {
            imageView.bindClick(this) {
                val txt = findViewById<TextView>(R.id.et_title).text
                // The screen closes without a prompt only when both the title and the list are
                // empty.
                if (txt.isEmpty()&&tastes.size==0) {
                    getActivity().finish()
                } else {
                    ConfirmDialog.Builder(getActivity())
                        .setContent("内容未保存，确认退出？")
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {}
                        .setPositiveButton("确认") {
                            getActivity().finish()
                        }.build().show()
                }
            }
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            val category = findViewById<TextView>(R.id.et_title).text
            // Nothing is sent until both checks pass: first a non-empty category, then at least
            // one name.
            if (category.isEmpty()){
                ToastUtils.showToast("请输入口味类别")
                return@setOnClickListener
            }
            if (tastes.size==0){
                ToastUtils.showToast("请添加口味名称")
                return@setOnClickListener
            }
            // This joins the names with commas and no spaces, e.g. [A,B,C] gives "A,B,C". The same
            // string goes to createTasteGroup and into the result bean.
            val sb = StringBuilder()
            for (item in tastes) {
                if (sb.isEmpty()) {
                    sb.append(item)
                } else {
                    sb.append(",").append(item)
                }
            }
            viewModel.createTasteGroup(findViewById<TextView>(R.id.et_title).text.toString(), sb.toString(),{
                // The returned kwid, or an empty string when the result is null, is paired with
                // the same joined names and title that were passed to createTasteGroup.
                val data = DishesBean.TastesPostBean(it?.kwid ?: "", sb.toString(),findViewById<TextView>(R.id.et_title).text.toString())
                val intent = Intent()
                intent.putExtra("TastesPostBean", data)
                setResult(1, intent)
                finish()
            }, { _, msg ->
                ToastUtils.showToast(msg)
            })
        }
    }

    fun containsEmoji(str: String): Boolean {
        // Delegates to TextFilterUtils.containsInvalidChar. Both dialogs use it to reject input.
        return TextFilterUtils.containsInvalidChar(str)
    }

    override fun initListeners() {
        super.initListeners()
    }

    override fun initObservers() {

    }

    override fun initData() {

    }
}
