/*
 * Shows a two-pane dish catalogue: a category list on the left and a list of dish cards on the
 * right. loadData pulls categories and dishes through the view model into typeList and dishList.
 * The selected category (selectedType, mirrored in the shared currentCategoryCode) filters
 * dishList into the dish adapter, and the category header texts follow that selection. Each dish
 * card carries two action buttons whose confirmed results go to updateDishes or deleteDish, then
 * post EventMessage 8010 and reload. initView must run after the fragment's view exists, and
 * viewModel must be assigned before any load.
 */
package com.rensarix.lanzhi_home.view.cashier

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.base.BaseFragment2
import com.quaravel.libs.common.base.FieldFlags
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter.KotlinAdapterBuilder
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.view.activity.CashServerActivity
import com.rensarix.lanzhi_home.view.activity.FoodCreatActivity
import com.rensarix.lanzhi_home.view.activity.FoodEditActivity
import com.rensarix.lanzhi_home.view.activity.GoodsDemoActivity
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class CashFoodFragment : BaseFragment2() {

    companion object {
        /**
         * Held in the companion, so every instance shares one value. It is reset to the selected
         * category's flbm whenever the selection changes, and to "" when nothing is selected or a
         * load fails; showCreateModeSheet passes it on.
         */
        var currentCategoryCode: String = ""
    }

    /**
     * lateinit: reading it before assignment throws. loadData and every card action call through
     * it.
     */
    @FieldFlags
    lateinit var viewModel: ShanShanViewModel
    /**
     * Nullable until initView builds it; call sites use ?. so calls made before then do nothing.
     */
    private var dishAdapter: BaseQuickAdapter<DishesBean, BaseViewHolder>? = null
    private var typeAdapter: BaseQuickAdapter<FoodTypeBean, BaseViewHolder>? = null
    /**
     * The category whose flbm filters the dish list; null means the whole of dishList is shown.
     */
    private var selectedType: FoodTypeBean? = null
    private var emptyView: View? = null
    /**
     * The full, unfiltered dish list from the last successful load. The adapter shows either a
     * filtered, sorted copy of it or this list itself.
     */
    private val dishList = ArrayList<DishesBean>()
    private val typeList = ArrayList<FoodTypeBean>()

    /**
     * The layout must contain food_recyclerview, type_recyclerview, refresh_layout and the
     * fl_msg_* views, since later lookups go through requireView or use !!.
     */
    override val layoutId: Int get() = R.layout.fragment_cash_all

    /**
     * Steps run in order: the empty view is built first because setEmptyView below unwraps it with
     * !!, and setNestedScrolling uses requireView, so the view must already exist.
     */
    override fun initView() {
        initEmptyView()
        setNestedScrolling(false)

        dishAdapter = KotlinAdapterBuilder<DishesBean>(R.layout.item_food)
            .bindItem { holder, item ->
                ImageLoader.loadImageWithResource(item.sptp, holder.getView<ImageView>(R.id.iv_food),
                    R.drawable.common_shape_gray_round4)
                // The status badge shows when either flag is set; if both are set, isXj wins the
                // icon choice.
                holder.setVisible(R.id.layout_status, item.isSq || item.isXj)
                if (item.isXj) holder.setImageResource(R.id.iv_status, R.mipmap.ic_food_status_off)
                else if (item.isSq) holder.setImageResource(R.id.iv_status, R.mipmap.ic_food_status_none)
                // tv_qi is hidden when cpggList is null or empty, and shown only for dishes with
                // at least one spec.
                holder.setGone(R.id.tv_qi, item.cpggList?.let { it.size <= 0 } ?: true)
                // The card is in one of three states, checked in the order isXj, isSq, then
                // neither. That choice fixes both button labels and the confirmation text each
                // button shows.
                var action1 = ""
                var action2 = ""
                if (item.isXj) {
                    action1 = "确定将【${item.spmc}】上架吗?"
                    action2 = "确定将【${item.spmc}】删除吗?"
                    holder.setText(R.id.tv_action1, "上架"); holder.setText(R.id.tv_action2, "删除")
                } else if (item.isSq) {
                    action1 = "确定将【${item.spmc}】上架吗?"
                    action2 = "确定将【${item.spmc}】下架吗?"
                    holder.setText(R.id.tv_action1, "上架"); holder.setText(R.id.tv_action2, "下架")
                } else {
                    action1 = "确定将【${item.spmc}】售罄吗?"
                    action2 = "确定将【${item.spmc}】下架吗?"
                    holder.setText(R.id.tv_action1, "售罄"); holder.setText(R.id.tv_action2, "下架")
                }
                holder.setText(R.id.tv_name, item.spmc)
                val tv_action1 = holder.getView<TextView>(R.id.tv_action1)
                tv_action1.setOnClickListener {
                    ConfirmDialog.Builder(requireActivity()).setContent(action1).setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) { }.setPositiveButton("确认") {
                            // The flags are changed on the item before the request, so
                            // updateDishes sends the new values; on failure the saved old values
                            // are put back before the message is shown.
                            if (item.isXj) { val oldSjbs = item.sjbs; val oldSqbs = item.sqbs; item.sjbs = "Y"; item.sqbs = "0"
                                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", { it1 ->
                                    EventBus.getDefault().post(EventMessage(8010, "上架"))
                                    loadData(); ToastUtils.showToast("菜品已上架")
                                }, { code, msg -> item.sjbs = oldSjbs; item.sqbs = oldSqbs; ToastUtils.showToast(msg) })
                            } else if (item.isSq) { val oldSjbs = item.sjbs; val oldSqbs = item.sqbs; item.sjbs = "Y"; item.sqbs = "0"
                                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", { it1 ->
                                    EventBus.getDefault().post(EventMessage(8010, "上架"))
                                    loadData(); ToastUtils.showToast("菜品已上架")
                                }, { code, msg -> item.sjbs = oldSjbs; item.sqbs = oldSqbs; ToastUtils.showToast(msg) })
                            } else { item.sqbs = "1"
                                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", { it1 ->
                                    EventBus.getDefault().post(EventMessage(8010, item.spid))
                                    ToastUtils.showToast("菜品已售罄"); loadData()
                                }, { code, msg -> ToastUtils.showToast(msg) })
                            }
                        }.build().show()
                }
                val tv_action2 = holder.getView<TextView>(R.id.tv_action2)
                // The second button deletes the dish in the isXj state and otherwise sets sjbs to
                // "N" and updates. Each success posts EventMessage 8010 with the dish's spid and
                // reloads.
                tv_action2.setOnClickListener {
                    ConfirmDialog.Builder(requireActivity()).setContent(action2).setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) { }.setPositiveButton("确认") {
                            if (item.isXj) {
                                viewModel.deleteDish(item.spid ?: "", { it1 ->
                                    EventBus.getDefault().post(EventMessage(8010, item.spid))
                                    loadData(); ToastUtils.showToast("菜品已删除")
                                }, { code, msg -> ToastUtils.showToast(msg) })
                            } else { item.sjbs = "N"
                                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", { it1 ->
                                    EventBus.getDefault().post(EventMessage(8010, item.spid))
                                    loadData(); ToastUtils.showToast("菜品已下架")
                                }, { code, msg -> ToastUtils.showToast(msg) })
                            }
                        }.build().show()
                }
                // Show the spec with the lowest price, counting activity prices as well
                item.cpggList?.takeIf { it.isNotEmpty() }?.let { list ->
                    var itemDG = list[0]; var minPrice = list[0].jg.toDoubleOrZero()
                    var hdActive = false
                    list.forEach { dg ->
                        if (dg.jg.toDoubleOrZero() < minPrice || (!dg.hdjg.isNullOrEmpty() && dg.hdjg.toDoubleOrZero() < minPrice)) {
                            minPrice = Math.min(dg.jg.toDoubleOrZero(), if (!dg.hdjg.isNullOrEmpty()) dg.hdjg.toDoubleOrZero() else minPrice)
                            itemDG = dg
                        }
                        if (dg.isHdActive) hdActive = true
                    }
                    // The activity tip shows if any spec is active, even when the chosen spec is
                    // not.
                    holder.setGone(R.id.aPriceTip, !hdActive)
                    // The price shown comes from the chosen spec: jg when its activity is
                    // inactive, else hdjg, with jg struck through as the old price.
                    if (!itemDG.isHdActive) {
                        holder.setGone(R.id.oldPrice, true); holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(itemDG.jg))
                    } else {
                        holder.setGone(R.id.oldPrice, false); holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(itemDG.hdjg))
                        val ss = SpannableString("¥${AmountFormatter.formatDoubleString(itemDG.jg)}")
                        ss.setSpan(StrikethroughSpan(), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.oldPrice, ss)
                    }
                } ?: run {
                    // When there are no specs, the dish-level prices are used instead: xsjg
                    // normally, or hdjg with xsjg struck through while the activity is active.
                    if (!item.isHdActive()) {
                        holder.setGone(R.id.aPriceTip, true); holder.setGone(R.id.oldPrice, true)
                        holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(item.xsjg))
                    } else {
                        holder.setGone(R.id.aPriceTip, false); holder.setGone(R.id.oldPrice, false)
                        holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(item.hdjg))
                        val ss = SpannableString("¥${AmountFormatter.formatDoubleString(item.xsjg)}")
                        ss.setSpan(StrikethroughSpan(), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.oldPrice, ss)
                    }
                }
                dishAdapter?.getItemPosition(item)
            }
            .setItemClick { holder, item ->
                val intent = Intent(requireActivity(), FoodEditActivity::class.java)
                // The editor receives the tapped dish and the complete category list, not only the
                // selected one.
                intent.putExtra("key_food", item)
                intent.putExtra("key_cplbList", typeList)
                startActivity(intent)
            }
            .build()

        typeAdapter = KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_type_menu)
            .bindItem { holder, item ->
                val tv_name = holder.getView<TextView>(R.id.tv_name)
                tv_name.text = item.flmc
                // Three fixed category codes get a leading icon. Every other code clears the
                // drawable, so a recycled row does not keep an old icon.
                when (item.flbm) {
                    "A0000" -> tv_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_recommend, 0, 0, 0)
                    "B0000" -> tv_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_hot, 0, 0, 0)
                    "C0000" -> tv_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_discount, 0, 0, 0)
                    else -> tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // A row counts as selected when its flbm equals the selected one; with no
                // selection it compares against "", so only a row whose flbm is "" would match.
                if (item.flbm == (selectedType?.flbm ?: "")) {
                    holder.itemView.setBackgroundResource(R.drawable.radio_text_check_ver)
                    tv_name.setTextColor(Color.parseColor("#0379FF"))
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.radio_text_no_check_ver)
                    tv_name.setTextColor(Color.parseColor("#454647"))
                }
            }
            .setItemClick { holder, item ->
                requireView().findViewById<TextView>(R.id.fl_msg_tv1).text = item.flmc ?: ""
                requireView().findViewById<TextView>(R.id.fl_msg_tv2).text = item.mlms ?: ""
                selectedType = item
                currentCategoryCode = selectedType?.flbm ?: ""
                typeAdapter?.notifyDataSetChanged()
                if (null != selectedType) {
                    // The filter is a substring match, so a dish whose flbm is "A0000,B0000"
                    // appears under both A0000 and B0000. PXFLBM is assigned before sort() runs on
                    // the filtered copy.
                    dishAdapter?.setList(ArrayList(dishList.filter { (it.flbm ?: "").contains(selectedType?.flbm ?: "") })
                        .also { DishesBean.PXFLBM = currentCategoryCode; it.sort() })
                } else { dishAdapter?.setList(dishList) }
                // The category header is hidden whenever the filtered list is empty.
                requireView().findViewById<LinearLayout>(R.id.fl_msg_layout).visibility = if (dishAdapter?.data?.size ?: 0 > 0) View.VISIBLE else View.GONE
            }
            .build()

        view?.findViewById<RecyclerView>(R.id.food_recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@CashFoodFragment.context); adapter = dishAdapter
        }
        // The adapter shows this view while its data is empty.
        dishAdapter?.setEmptyView(emptyView!!)
        view?.findViewById<RecyclerView>(R.id.type_recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@CashFoodFragment.context); adapter = typeAdapter; overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Pull-to-refresh and load-more are both switched off here. onRefresh would only reload if
        // refresh were enabled elsewhere.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setEnableLoadMore(false); setEnableRefresh(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) { }
                override fun onRefresh(refreshLayout: RefreshLayout) { loadData() }
            })
        }
    }

    /**
     * Data is requested when listeners are set up and again on every onResume.
     */
    override fun initListeners() { super.initListeners(); loadData() }

    fun setNestedScrolling(enabled: Boolean) {
        // Uses requireView, so calling it without a view throws.
        requireView().findViewById<RecyclerView>(R.id.food_recyclerview).setNestedScrollingEnabled(enabled)
        requireView().findViewById<RecyclerView>(R.id.type_recyclerview).setNestedScrollingEnabled(enabled)
    }

    /**
     * Each list scrolls back to position 0 only if its first fully visible item is past 0 and its
     * adapter has data. Any exception, such as a missing view or a different layout manager, is
     * swallowed for that list alone.
     */
    fun scrollListsToTop() {
        try { val lm = requireView().findViewById<RecyclerView>(R.id.food_recyclerview).layoutManager as LinearLayoutManager
            if (lm.findFirstCompletelyVisibleItemPosition() > 0) if ((dishAdapter?.data?.size ?: 0) > 0) requireView().findViewById<RecyclerView>(R.id.food_recyclerview).scrollToPosition(0)
        } catch (e: Exception) { }
        try { val lm = requireView().findViewById<RecyclerView>(R.id.type_recyclerview).layoutManager as LinearLayoutManager
            if (lm.findFirstCompletelyVisibleItemPosition() > 0) if ((typeAdapter?.data?.size ?: 0) > 0) requireView().findViewById<RecyclerView>(R.id.type_recyclerview).scrollToPosition(0)
        } catch (e: Exception) { }
    }

    /**
     * Nothing happens if no loaded dish has this spid or the dish has no category code.
     */
    fun locateDish(cpid: String) {
        val dish = dishList.firstOrNull { it.spid == cpid } ?: return
        // Only the first comma-separated code is used: "B0000,C0000" selects B0000.
        val flbms = dish.flbm?.split(",") ?: ArrayList()
        val flbm = if (flbms.isNotEmpty()) flbms[0] else ""
        if (flbm.isEmpty()) return
        // If no loaded category has that code, selectedType keeps its previous value.
        for (ft in typeList) { if (ft.flbm == flbm) { selectedType = ft; break } }
        requireView().findViewById<TextView>(R.id.fl_msg_tv1).text = selectedType?.flmc ?: ""
        requireView().findViewById<TextView>(R.id.fl_msg_tv2).text = selectedType?.mlms ?: ""
        currentCategoryCode = selectedType?.flbm ?: ""
        typeAdapter?.notifyDataSetChanged()
        if (null != selectedType) {
            dishAdapter?.setList(ArrayList(dishList.filter { (it.flbm ?: "").contains(selectedType?.flbm ?: "") })
                .also { DishesBean.PXFLBM = currentCategoryCode; it.sort() })
        } else { dishAdapter?.setList(dishList) }
        requireView().findViewById<LinearLayout>(R.id.fl_msg_layout).visibility = if (dishAdapter?.data?.size ?: 0 > 0) View.VISIBLE else View.GONE
        // Finds the dish's index in the refiltered list and scrolls to it; idx stays 0 when the
        // dish is not in that list.
        val dataList = dishAdapter?.data
        if (dataList != null) { var idx = 0; for (dx in dataList) { if (dx.spid == cpid) { idx = dataList.indexOf(dx); break } }
            requireView().findViewById<RecyclerView>(R.id.food_recyclerview).scrollToPosition(idx) }
    }

    /**
     * Both getters return the live lists, so callers see later reloads and any changes they make
     * reach this fragment.
     */
    fun getDishList(): ArrayList<DishesBean> = dishList
    fun getTypeList(): ArrayList<FoodTypeBean> = typeList

    /**
     * On success, categories are handled before dishes, so the dish filter below uses the
     * refreshed selection.
     */
    fun loadData() {
        viewModel.loadDishesMsg({ bean ->
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // The host activity's refresh is finished only when it is a CashServerActivity;
            // otherwise the cast exception is swallowed.
            try { (requireActivity() as CashServerActivity).finishRefresh() } catch (e: Exception) { }
            if (bean != null && bean.cpflList != null) {
                if (bean.cpflList!!.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.fl_msg_layout).visibility = View.VISIBLE
                    if (null != selectedType) {
                        // Replaces the kept selection with the fresh object of the same flbm from
                        // the response, so the header shows the new flmc and mlms. If no match
                        // exists, the old object stays.
                        for (f in bean.cpflList!!) { if (selectedType?.flbm == f.flbm) { selectedType = f; break } }
                        requireView().findViewById<TextView>(R.id.fl_msg_tv1).text = selectedType?.flmc ?: ""
                        requireView().findViewById<TextView>(R.id.fl_msg_tv2).text = selectedType?.mlms ?: ""
                    } else {
                        requireView().findViewById<TextView>(R.id.fl_msg_tv1).text = bean.cpflList!![0].flmc ?: ""
                        requireView().findViewById<TextView>(R.id.fl_msg_tv2).text = bean.cpflList!![0].mlms ?: ""
                    }
                } else { requireView().findViewById<LinearLayout>(R.id.fl_msg_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.fl_msg_tv1).text = ""
                    requireView().findViewById<TextView>(R.id.fl_msg_tv2).text = ""
                }
                // typeList is cleared and refilled, never replaced, so the instance stays the same
                // one that earlier intents and getters were given.
                typeList.clear()
                typeList.addAll(viewModel.sortFoodTypeList(bean.cpflList!!))
                // An empty category list clears the selection. A non-empty one keeps the existing
                // selection or defaults to the first sorted category.
                if (typeList.isNotEmpty()) { if (null == selectedType) selectedType = typeList[0] } else { selectedType = null }
                requireView().findViewById<TextView>(R.id.fl_msg_tv1).text = selectedType?.flmc ?: ""
                requireView().findViewById<TextView>(R.id.fl_msg_tv2).text = selectedType?.mlms ?: ""
                currentCategoryCode = selectedType?.flbm ?: ""
                typeAdapter?.setList(typeList)
            }
            // The dish block runs whenever spList is non-null, even when cpflList was null and the
            // categories were left unchanged.
            bean?.spList?.let {
                dishList.clear(); dishList.addAll(bean.spList!!)
                // The host's tab titles are built from the full dish list; a cast failure is
                // ignored.
                try { (requireActivity() as CashServerActivity).updateTabTitles(bean.spList!!) } catch (e: Exception) { }
                if (null != selectedType) {
                    dishAdapter?.setList(ArrayList(dishList.filter { item -> (item.flbm ?: "").contains(selectedType?.flbm ?: "") })
                        .also { DishesBean.PXFLBM = currentCategoryCode; it.sort() })
                } else { dishAdapter?.setList(dishList) }
                // Header visibility is decided again here from the filtered dish count, which
                // overrides the VISIBLE set earlier in this callback.
                requireView().findViewById<LinearLayout>(R.id.fl_msg_layout).visibility = if (dishAdapter?.data?.size ?: 0 > 0) View.VISIBLE else View.GONE
            }
        }, { errorCode, errorMsg ->
            try { (requireActivity() as CashServerActivity).finishRefresh() } catch (e: Exception) { }
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            dishList.clear(); dishAdapter?.setList(dishList)
            typeList.clear(); selectedType = null; currentCategoryCode = ""
            typeAdapter?.setList(typeList)
        })
    }

    private fun initEmptyView() {
        // Inflated with no parent, so layout params are built by hand: full width, wrap height,
        // centred.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_food_list_empty_all, null)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER; this.emptyView = emptyView
        // The create button on the empty view opens the creation sheet; ?. skips wiring if the
        // layout has no such button.
        emptyView.findViewById<TextView>(R.id.tv_create_food)?.setOnClickListener { showCreateModeSheet() }
        this.emptyView?.layoutParams = layoutParams
    }

    private fun showCreateModeSheet() {
        // Offers three ways to add a dish; every choice dismisses the sheet after starting its
        // activity.
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.bottomsheet_create_food_mode, null)
        bottomSheetDialog.setContentView(view)
        view.findViewById<RelativeLayout>(R.id.layout_add_nor).setOnClickListener {
            val intent = Intent(requireContext(), FoodCreatActivity::class.java)
            // Both create options open FoodCreatActivity with the category list; only the "type"
            // extra differs, "1" or "2".
            intent.putExtra("key_cplbList", typeList); intent.putExtra("type", "1")
            startActivity(intent); bottomSheetDialog.dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.layout_add_gg).setOnClickListener {
            val intent = Intent(requireContext(), FoodCreatActivity::class.java)
            intent.putExtra("key_cplbList", typeList); intent.putExtra("type", "2")
            startActivity(intent); bottomSheetDialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.layout_copy).setOnClickListener {
            // The copy option passes the shared currentCategoryCode and the full dish list.
            GoodsDemoActivity.start(requireContext(), currentCategoryCode, dishList)
            bottomSheetDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    /**
     * Reloads on every resume, so changes made in the editor or creator screens show on return.
     */
    override fun onResume() { super.onResume(); loadData() }
    fun getDishes(): List<DishesBean> = dishList

    override fun initData() {}
}
