/*
 * Lets the user pick one dish from a searchable four-column grid and hands it back to the calling
 * screen as the "data" extra of an OK result. The start method opens it for a result with an
 * optional zpid. initView builds the grid adapter, initData wires refresh, search and the two
 * bottom buttons, and initListeners runs the first load. The single selection is the index
 * selectedPosition, shared by the adapter list and dishes, with -1 meaning none. Each successful
 * load replaces both lists together so that index points at the same item in each.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.databinding.SearchListBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_net_photo_check.*

class NetPhotoCheckActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, SearchListBinding>() {
    private var adapter: BaseQuickAdapter<DishesSearchBean, BaseViewHolder>? = null
    private var searchKeyword: String = ""
    // Index of the chosen item in dishes and in the adapter list, or -1 when nothing is chosen;
    // both bottom buttons do nothing while it is negative.
    var selectedPosition: Int = -1
    // Copy of the adapter's current items, used to fetch the selected item by index when returning
    // a result or opening the preview.
    val dishes = mutableListOf<DishesSearchBean>()
    // zpid given by the caller, or empty; after each load it preselects the first item whose zpid
    // contains it.
    var productId: String = ""
        private set

    companion object {
        /**
         * Opened with startActivityForResult, so the chosen dish comes back to the caller under
         * this requestCode; a null zpid becomes an empty productId in initView.
         */
        fun start(context: Activity, zpid: String?, requestCode: Int) {
            val intent = Intent(context, NetPhotoCheckActivity::class.java)
            intent.putExtra("zpid", zpid)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_photo_check
    }

    override fun initView() {
        setTitleText("商品案例")
        productId = intent.getStringExtra("zpid") ?: ""
        adapter = KotlinAdapter.KotlinAdapterBuilder<DishesSearchBean>(R.layout.item_net_photo_check_layout)
            .bindItem { holder: BaseViewHolder, item: DishesSearchBean ->
                ImageLoader.loadImageWithResource(
                    item.sptp,
                    holder.getView(R.id.iv_food),
                    R.drawable.common_shape_gray_round4
                )
                holder.setText(R.id.tv_name, item.spmc ?: "")
                // The check mark follows the row's current position rather than the item object,
                // so rebinding the old and new positions is enough to move it.
                if ((adapter?.getItemPosition(item) ?: -1) == selectedPosition) {
                    holder.setBackgroundResource(R.id.check_log, R.drawable.log_yq_check)
                } else {
                    holder.setBackgroundResource(R.id.check_log, R.drawable.shanshan_template_un)
                }
            }
            .setItemClick { holder: BaseViewHolder, item: DishesSearchBean ->
                val position = adapter?.getItemPosition(item) ?: -1
                val lastSelectedPosition = selectedPosition
                // Tapping the selected item again clears the selection; tapping another moves it.
                // E.g. selected 2, tap 5: lastSelectedPosition is 2, selectedPosition becomes 5,
                // and rows 2 and 5 are rebound.
                if (position == selectedPosition) {
                    selectedPosition = -1
                } else {
                    selectedPosition = position
                }
                updateBottomState()
                // 局部刷新，只刷新变化的项
                if (lastSelectedPosition >= 0) {
                    adapter?.notifyItemChanged(lastSelectedPosition)
                }
                if (selectedPosition >= 0) {
                    adapter?.notifyItemChanged(selectedPosition)
                }
            }
            .build()

        bindingView.recyclerView.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        bindingView.recyclerView.adapter = adapter
        // Shows the dimmed bottom bar before any data arrives.
        updateBottomState()
    }

    override fun initData() {
        // Only pull-to-refresh is used; the load-more callback is empty.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // Clearing the text fires the search watcher below, which hides this icon and reloads the
        // unfiltered list.
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener { findViewById<EditText>(R.id.et_search).text.clear() }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.layout_yl), this) {
            if (selectedPosition >= 0) {
                showYlDialog()
            }
        }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.layout_check), this) {
            if (selectedPosition >= 0) {
                val intent = Intent()
                // Returns the selected item with RESULT_OK and closes; the preview dialog's
                // confirm button does the same.
                intent.putExtra("data", dishes[selectedPosition])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // Any text change first drops the selection, because the list is about to be replaced and
        // the old index would point at another item.
        RxViews.bindTextChangeSkipInitial(findViewById<EditText>(R.id.et_search), this, 200) { s ->
            //查询Key发生改变，取消选中
            val lastSelectedPosition = selectedPosition
            selectedPosition = -1
            updateBottomState()
            if (lastSelectedPosition >= 0) {
                adapter?.notifyItemChanged(lastSelectedPosition)
            }
            // Non-empty text searches with the trimmed text, so text of only spaces searches with
            // an empty keyword. Empty text reloads only if a keyword was set before, which avoids
            // a repeat load.
            if (s.length > 0) {
                findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
                searchKeyword = s.toString().trim()
                this@NetPhotoCheckActivity.loadData()
            } else if (searchKeyword.isNotEmpty()) {
                searchKeyword = ""
                findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
                this@NetPhotoCheckActivity.loadData()
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Only this first load shows the loading dialog; later loads from refresh and search do
        // not, though both callbacks close it.
        LoadingDialog.show(this)
        loadData()
    }

    private fun loadData() {
        // On error the current list and selection stay as they are; only the dialog and refresh
        // state are ended.
        viewModel.searchDishes(
            searchKeyword,
            {
                LoadingDialog.close()
                refresh_layout.finishRefresh()
                // A null response or null cpList leaves the list unchanged.
                it?.cpList?.let { items ->
                    // 根据传入的zpid预先选中对应项
                    if (productId.isNotEmpty()) {
                        // Matching is by substring: a productId of "12" selects an item whose zpid
                        // is "A12B". The index is set before setList so the first bind already
                        // shows it checked.
                        val result = items.firstOrNull { it.zpid.contains(productId) }
                        if (result != null) {
                            val index = items.indexOf(result)
                            selectedPosition = index
                        }
                    }
                    dishes.clear()
                    dishes.addAll(items)
                    adapter?.setList(items)
                    // The empty view is attached once, after the first successful load, so it does
                    // not show while the first request is running.
                    if (adapter?.hasEmptyView() != true) {
                        adapter?.setEmptyView(R.layout.empty_food_list)
                    }
                    updateBottomState()
                }
            },
            { err, msg ->
                LoadingDialog.close()
                refresh_layout.finishRefresh()
            })
    }

    private fun showYlDialog() {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_yl_layout, null)
        dialog.setContentView(view)
        // Read when the dialog opens; the confirm button reads dishes[selectedPosition] again at
        // click time.
        val info = dishes[selectedPosition]
        ImageLoader.loadImageWithResource(info.sptp ?: "", view.findViewById(R.id.iv_food), R.drawable.common_shape_gray_round4)
        view.findViewById<LinearLayout>(R.id.check_layout).setOnClickListener {
            dialog.dismiss()
            val intent = Intent()
            intent.putExtra("data", dishes[selectedPosition])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        view.findViewById<TextView>(R.id.close_tv).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // Call after every selection change. The dimmed colour "#660F1E34" is "#0F1E34" with alpha
    // 0x66, so the labels fade rather than change hue.
    fun updateBottomState() {
        if (selectedPosition >= 0) {
            bindingView.btomIv1.setBackgroundResource(R.mipmap.yl_log)
            bindingView.btomIv2.setBackgroundResource(R.mipmap.ic_food_type_add)
            bindingView.btomTv1.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.btomTv2.setTextColor(Color.parseColor("#0F1E34"))
        } else {
            bindingView.btomIv1.setBackgroundResource(R.mipmap.yl_log_no)
            bindingView.btomIv2.setBackgroundResource(R.mipmap.ic_food_type_add_no)
            bindingView.btomTv1.setTextColor(Color.parseColor("#660F1E34"))
            bindingView.btomTv2.setTextColor(Color.parseColor("#660F1E34"))
        }
    }
}
