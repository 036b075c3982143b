/*
 * Shows one category of a store's customers, chosen by customerType, as a refreshable, pageable
 * list of cards with header tips and a bottom button. The fragment passes customerType into
 * CustomerMsgViewModel, binds the view model to the layout, and hands its customerList to
 * CustomAdapter. Each hasMore emission then stops the refresh or load-more spinner and redraws the
 * list. The first data load runs once, started either by initListener after markResumed or by the
 * first loadIfPending call, with pendingLoad keeping it from starting twice. Tapping a card opens
 * the customer detail screen, and tapping an unlit star asks the view model to set the tag, then
 * updates that row.
 */
package com.rensarix.lanzhi_liuliang.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.bean.CustomBean
import com.rensarix.lanzhi_liuliang.databinding.DetailBaseBinding
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerMsgViewModel
import com.rensarix.lanzhi_liuliang.ui.invitesuccess.CustomInviteSuccessDialog
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The generic arguments fix viewModel as CustomerMsgViewModel and bindingView as
 * DetailBaseBinding, and both are used throughout the fragment.
 */
class CustomersMsgFragment :
    BaseFragment<CustomerMsgViewModel, DetailBaseBinding>() {


    // "1" new customers, "2" returning customers, "3" members, anything else favourites
    var customerType = "1"

    /**
     * Set to 2 once the first load has been started, so getTotalData and refreshDataList(true) run
     * only once through either initListener or loadIfPending.
     */
    var pendingLoad = 1

    /**
     * Starts at 1 and becomes 2 only in markResumed; initListener reads it to decide whether it
     * may start the first load itself.
     */
    private var resumeState = 1;


    override fun getLayoutId(): Int {
        // 返回当前Fragment对应的id
        return R.layout.fragment_customers_layout
    }

    /**
     * Created on first access and kept for the fragment's lifetime, so the listeners in initView
     * and the observer in initData act on the same adapter that initObservers attached.
     */
    private val adapter by lazy { CustomAdapter() }

    private val inviteSuccessDialog by lazy { CustomInviteSuccessDialog() }


    override fun initObservers() {
        // currentType must be set before anything reads it, because the tip-action click in
        // initView branches on it.
        viewModel.currentType = customerType
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        // A staggered grid with a single span lays the cards out as one vertical column.
        bindingView.recyclerView.layoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
        bindingView.recyclerView.adapter = adapter
        // The adapter shows the view model's customerList; later pages reach the screen through
        // the redraw in the hasMore observer.
        adapter.setNewData(viewModel.customerList)

        // Type "4" posts true to loading and hides the bottom button below; every other type posts
        // false and shows the button.
        if (customerType == "4") viewModel.loading.postValue(true) else viewModel.loading.postValue(
            false
        )
        bindingView.bottomButton.text = (viewModel.getInviteText())
        bindingView.bottomButton.visibility = if (customerType == "4") View.GONE else View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        // Loads here only if markResumed ran before this and no load has started yet; otherwise
        // the first loadIfPending call starts it.
        if (pendingLoad == 1) {
            if (resumeState != 1) {
                pendingLoad = 2
                viewModel.getTotalData()
                viewModel.refreshDataList(true)

            }
        }
    }

    /**
     * Starts the first load if none has started; later calls do nothing, whatever the index.
     */
    fun loadIfPending(index: String) {
        if (pendingLoad == 1) {
            pendingLoad = 2
            viewModel.getTotalData()
            viewModel.refreshDataList(true)
        }
    }

    /**
     * Only flips resumeState and starts no load, so if initListener has already run, loading waits
     * for loadIfPending.
     */
    fun markResumed() {
        resumeState = 2;
    }


    override fun initView() {
        bindingView.smartRefreshLayout.setEnableRefresh(true);
        // One listener serves both gestures: pull-down asks for the list from the start with true,
        // and reaching the end asks for the next page with false. The spinners are stopped in
        // initData when hasMore emits.
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.refreshDataList(false);
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshDataList(true);
            }

        })

        RxViews.bindClick(bindingView.tvTipAction, this){
            // Branches on the view model's type constants; a currentType that matches none of the
            // three ignores the tap.
            when(viewModel.currentType){
                viewModel.newType -> {
                    RouterUtils.navigateToLink(activity, "hyx://BigQuanPage");
                }
                viewModel.returnType -> {
                    // Passes null when todayTotal holds no value yet.
                    CustomOldSettingActivity.start(requireActivity(),viewModel.todayTotal.value?.lgkbz)
                }
                viewModel.memberType -> {
                    RouterUtils.navigate("/zhidao/StoreMineMemberActivity")
                }
            }
        }

        RxViews.bindClick(bindingView.bottomButton, this) {
            RouterUtils.navigate("/zhidao/StoreMessageListActivity")
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // A missing gkuid or gkpjid becomes an empty string and a missing xb becomes "1", so
            // the detail screen always receives non-null arguments.
            CustomerDetailActivity.start(requireActivity(),bean.gkuid?:"",bean.gkpjid?:"",bean.xb?:"1","LWG")

        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.getItem(position)
            // Only custom_iv_star is registered as a child click view, so this runs on star taps.
            // A star is only ever set, never cleared: when xb is already "1" the tap is ignored,
            // while a null or any other xb goes on to the request.
            if (!bean.xb.equals("1", false)) {
                LoadingDialog.showDelay(requireActivity())
                viewModel.setCustomerTag(
                    bean.gkuid ?: "",
                    bean.gkpjid ?: "",
                    "1"
                ) {
                    // The event is posted whether or not the request succeeded, before the result
                    // is checked.
                    EventBus.getDefault().post(
                        EventMessage(
                            7203, null
                        )
                    )
                    LoadingDialog.close()
                    if (it) {
                        // Changing the bean in place and redrawing only this position lights the
                        // star without reloading the list.
                        bean.xb = "1"
                        adapter.notifyItemChanged(position)
                    } else {
                        ToastUtils.showToast("收藏失败，请重试！")
                    }
                }
            }
        }
        RxViews.bindClick(bindingView.ivLeftIcon, this) {
            showTipDialog("1")
        }
        RxViews.bindClick(bindingView.ivArrow, this) {
            showTipDialog("2")
        }
        RxViews.bindClick(bindingView.ivHeaderIcon, this) {
            showTipDialog("3")
        }
    }

    override fun initData() {
        // Each emission stops both the refresh and the load-more animation, since either gesture
        // may have caused it, and enables load-more only while more pages remain.
        viewModel.hasMore.observe(this) {
            bindingView.smartRefreshLayout.finishLoadMore()
            bindingView.smartRefreshLayout.finishRefresh()
            bindingView.smartRefreshLayout.setEnableLoadMore(it)
            adapter.notifyDataSetChanged()
            // The footer appears only at the end of a non-empty list; for example, hasMore false
            // with 5 items shows it, while with 0 items it stays hidden.
            bindingView.footerView.visibility =
                if (!it && viewModel.customerList.isNotEmpty()) View.VISIBLE else View.GONE

            // Inflated on the first emission only; the hasEmptyView check keeps later emissions
            // from replacing it. The text is 暂无 followed by the type's name, so type "2" reads
            // 暂无回头客.
            if (!adapter.hasEmptyView()) {
                val view =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.empty_liuliang_store_customer, null)
                view.findViewById<TextView>(R.id.emptyText).text =
                    "暂无" + when (customerType) {
                        "1" -> "新客"
                        "2" -> "回头客"
                        "3" -> "会员"
                        else -> "收藏"
                    }
                adapter.setEmptyView(view)
            }
        }
    }


    /**
     * Types "1" and "2" each pick their own message; any other value, such as the "3" passed for
     * ivHeaderIcon, gets the third.
     */
    private fun showTipDialog(type: String) {
        SmartDialog.with(requireActivity())
            .setMessage(if (type == "1") "本店累计的新客户人数" else if (type == "2") "今日大圈圈累计触达的人数" else "今日首次到店消费的客户人数")
            .setMessageTextColor(Color.parseColor("#0F1E34"))
            .setShowNegaText(false)
            .setPositive(R.string.common_i_known)
            .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(bean: EventMessage<*>) {
        // Codes 7101 and 8001 reload only the totals and leave the list as it is; other codes are
        // ignored.
        when (bean.code) {
            7101, 8001 -> {
                viewModel.getTotalData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class CustomAdapter :
        BaseQuickAdapter<CustomBean, BaseViewHolder>(
            R.layout.item_liuliang_custom_msg
        ) {

        init {
            // Registering the star view sends its taps to the listener set with
            // setOnItemChildClickListener in initView.
            addChildClickViewIds(R.id.custom_iv_star)
        }

        override fun convert(holder: BaseViewHolder, item: CustomBean) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: BaseViewHolder, item: CustomBean) {
            // Rows are recycled, so both branches set the star image explicitly; xb "1" lights it,
            // and anything else, including null, shows the plain star.
            if (item.xb.equals("1", false)) holder.setImageResource(
                R.id.custom_iv_star,
                R.mipmap.keliu_customer_start_light
            ) else holder.setImageResource(
                R.id.custom_iv_star,
                R.mipmap.keliu_customer_star_normal
            )

            holder.setText(R.id.custom_tv_name, item.getName())
            // Types "1" and "3" use a fixed label, and type "2" chooses by lkbs. Any other type
            // tests lkbs, htkbs and then hybs in that order; for example, lkbs "0", htkbs "1" and
            // hybs "1" gives the back label.
            holder.setImageResource(
                R.id.labelImg, when (customerType) {
                    "1" -> R.mipmap.ic_liuliang_label_new
                    "2" -> if (item.lkbs == "1") R.mipmap.ic_liuliang_label_old else R.mipmap.ic_liuliang_label_back
                    "3" -> R.mipmap.ic_liuliang_label_vip
                    else -> if (item.lkbs == "1") R.mipmap.ic_liuliang_label_old
                    else if (item.htkbs == "1") R.mipmap.ic_liuliang_label_back
                    else if (item.hybs == "1") R.mipmap.ic_liuliang_label_vip
                    else R.mipmap.ic_liuliang_label_new
                }
            )
            // The resource chosen here follows the same pattern as the label, but the fallback
            // chain also checks xkbs right after lkbs.
            ImageLoader.loadAvatar(
                item.tx, holder.getView<ImageView>(R.id.custom_img_head),
                when (customerType) {
                    "1" -> R.mipmap.icon_liuliang_customer_new
                    "2" -> if (item.lkbs == "1") R.mipmap.icon_liuliang_customer_old else R.mipmap.icon_liuliang_customer_back
                    "3" -> R.mipmap.icon_liuliang_customer_head_vip
                    else -> if (item.lkbs == "1") R.mipmap.icon_liuliang_customer_old
                    else if (item.xkbs == "1") R.mipmap.icon_liuliang_customer_new
                    else if (item.htkbs == "1") R.mipmap.icon_liuliang_customer_back
                    else if (item.hybs == "1") R.mipmap.icon_liuliang_customer_head_vip
                    else R.mipmap.icon_liuliang_customer_new
                }
            )
            holder.setGone(R.id.custom_tv_type1, item.fsbs != "1")
            // Types "1" and "2" always hide custom_tv_type3; other types show it only when hykbs
            // is "1".
            if (customerType == "1" || customerType == "2") {
                holder.setGone(
                    R.id.custom_tv_type3,
                    true
                )
            } else holder.setGone(
                R.id.custom_tv_type3,
                item.hykbs != "1"
            )
            // When khly is "2", the row shows a single sentence built from dqqfgsj and yhje in
            // place of the consumption block. Both branches set both views, so a recycled row
            // shows the right one.
            if (item.khly.equals("2", false)) {
                holder.getView<RelativeLayout>(R.id.custom_main_rl).visibility = View.GONE
                holder.getView<View>(R.id.custom_tv_main).visibility = View.VISIBLE
                holder.setText(
                    R.id.custom_tv_main,
                    DateUtils2.formatRelativeDateTime(item.dqqfgsj) + "大圈圈触达的新客，获得优惠" + item.yhje + "元"
                )
            } else {
                holder.getView<RelativeLayout>(R.id.custom_main_rl).visibility = View.VISIBLE
                holder.getView<View>(R.id.custom_tv_main).visibility = View.GONE
                var consumeText: String
                holder.setText(R.id.custom_tv_time, DateUtils2.formatRelativeDateTime(item.zjddxfsj))
                // Both views are made visible first because the fallback branch below may have
                // hidden them on a recycled row.
                holder.getView<View>(R.id.tv_nor2).visibility =  View.VISIBLE
                holder.getView<View>(R.id.custom_tv_num).visibility =  View.VISIBLE
                // htzq selects the period text. For example, "W" with xfcs "3" gives 本周消费3次, while
                // any other htzq with a null or "0" xfcs hides the count views and leaves the text
                // empty.
                when (item.htzq) {
                    "D" -> {
                        consumeText = "今天消费" + item.xfcs + "次"
                    }
                    "M" -> {
                        consumeText = "本月消费" + item.xfcs + "次"
                    }
                    "W" -> {
                        consumeText = "本周消费" + item.xfcs + "次"
                    }
                    else -> {
                        if (item.xfcs == null || item.xfcs == "0") {
                            consumeText = ""
                            holder.getView<View>(R.id.tv_nor2).visibility =  View.GONE
                            holder.getView<View>(R.id.custom_tv_num).visibility =  View.GONE
                        } else {
                            consumeText = "累计消费" + item.xfcs + "次"
                        }
                    }
                }
                // The discount line is visible only when yhje converts to a number above 0.0; its
                // text is set either way.
                holder.setVisible(
                    R.id.custom_tv_discount,
                    item.yhje.toDoubleOrZero() > 0.0
                )
                holder.setText(R.id.custom_tv_discount, "用券抵扣" + item.yhje + "元")
                holder.setText(R.id.custom_tv_num, consumeText)
                // Only the first matching prediction is shown, so an item that passes both
                // showPositiveOpen and showPositiveBack shows the member-card probability from
                // kkgl. If none match, the whole block is hidden.
                if (item.showPositiveOpen()) {
                    holder.getView<LinearLayout>(R.id.layout_custom_type).visibility = View.VISIBLE
                    holder.setText(R.id.custom_tv_msg, "办会员卡可能性" + item.kkgl + "%")
                    holder.setImageResource(R.id.custom_iv_type, R.mipmap.icon_liuliang_custom_vip_positive)
                } else if (item.showPositiveBack()) {
                    holder.getView<LinearLayout>(R.id.layout_custom_type).visibility = View.VISIBLE
                    holder.setText(R.id.custom_tv_msg, "他经常用券消费，发券到店可能性" + item.htgl + "%")
                    holder.setImageResource(R.id.custom_iv_type, R.mipmap.icon_liuliang_custom_back_positive)
                } else if (item.showPositiveCharge()) {
                    holder.getView<LinearLayout>(R.id.layout_custom_type).visibility = View.VISIBLE
                    holder.setText(R.id.custom_tv_msg, "他有使用会员卡的习惯,储值可能性" + item.czgl + "%")
                    holder.setImageResource(R.id.custom_iv_type, R.mipmap.icon_liuliang_custom_vip_positive)
                } else holder.getView<LinearLayout>(R.id.layout_custom_type).visibility = View.GONE

            }
        }
    }


}
