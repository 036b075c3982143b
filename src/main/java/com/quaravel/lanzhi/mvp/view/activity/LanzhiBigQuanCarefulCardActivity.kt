/*
 * Shows a swipeable stack of store cards handed over through launch extras and lets the user join
 * or remove stores. launch packs the store list, paging state and already removed stores into the
 * Intent; initView copies them into the view model and into storeList, a rotated copy whose
 * element 0 is treated as the current card. Swiping rotates storeList front to back and may ask
 * the view model for another page; the loadState observer then rebuilds storeList from
 * viewModel.stores with the same card on top. Join and kick buttons call view model checks and
 * post EventBus messages, and removing the last store goes through a tip dialog that ends in
 * modifying or closing with a chosen reason.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SwipeListBinding
import com.quaravel.lanzhi.mvp.adapter.BigQuanReasonAdapter
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanReasonBean
import com.quaravel.lanzhi.mvp.dialog.StoreLastDialog
import com.quaravel.lanzhi.mvp.viewmodel.CarefulStoreViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.view.SwipeCardLayoutManager
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.mediapicker.metadata.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class LanzhiBigQuanCarefulCardActivity : BaseDataBindingCoroutineScopeActivity<CarefulStoreViewModel, SwipeListBinding>() {

    companion object {
        /**
         * Both lists are cast to Serializable for putExtra, so the List implementations passed in
         * must be Serializable at runtime or the cast throws ClassCastException.
         */
        fun launch(
            context: Context,
            tffw: String,
            isLoading: Boolean,
            cxsj: String,
            page: Int,
            totalPages: Int,
            hasMore: Boolean,
            currentPosition: Int,
            list: List<BigQuanCarefulStoreBean>,
            localAdd: Int,
            moveList: List<BigQuanCarefulStoreBean>
        ) {
            val intent = Intent(context, LanzhiBigQuanCarefulCardActivity::class.java)
            intent.putExtra("tffw", tffw)
            intent.putExtra("to_open", isLoading)
            intent.putExtra("cxsj", cxsj)
            // The page is stored under "start" and read back in initView with a default of 1.
            intent.putExtra("start", page)
            intent.putExtra("zys", totalPages)
            intent.putExtra("recommend", hasMore)
            intent.putExtra("position", currentPosition)
            intent.putExtra("list", list as Serializable)
            intent.putExtra("localAdd", localAdd)
            intent.putExtra("moveList", moveList as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Count of stores already added before this screen opened; added to joinedShopIds.size when
     * checking the join limit.
     */
    private val localAddLazy by lazy { intent.getIntExtra("localAdd", 0) }
    private var tipDialog: StoreLastDialog? = null
    private val storeCardAdapter by lazy { StoreCardAdapter() }
    /**
     * Working copy of viewModel.stores in display order; swipes and kicks all act on index 0 as
     * the card on top.
     */
    private val storeList: ArrayList<BigQuanCarefulStoreBean> = arrayListOf()
    /**
     * Ids joined on this screen, counted toward the tjzdsl limit in onJoinClick.
     */
    private val joinedShopIds = ArrayList<String>()
    /**
     * Stores removed so far, seeded from the moveList extra; the whole list is sent to
     * viewModel.kick, not just the latest store.
     */
    private val movedStores = ArrayList<BigQuanCarefulStoreBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_big_quan_careful_store_card
    }

    /**
     * Sets a dark status bar font with keyboardEnable through ImmersionBar; any exception is
     * printed and swallowed so the screen still opens.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            val immersionBar = ImmersionBar.with(this)
            this.immersionBar = immersionBar
            immersionBar.keyboardEnable(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        bindingView.backImage.apply {
            val p = layoutParams as ViewGroup.MarginLayoutParams
            // Pushes the back button down by the status bar height so it is not drawn under the
            // status bar.
            p.topMargin = StatusBarUtils.getStatusBarHeight(this@LanzhiBigQuanCarefulCardActivity)
            layoutParams = p
        }
        viewModel.keyword = intent.getStringExtra("tffw") ?: ""
        viewModel.loading = intent.getBooleanExtra("to_open", false)
        viewModel.cursor = intent.getStringExtra("cxsj") ?: ""
        viewModel.page = intent.getIntExtra("start", 1)
        viewModel.totalPages = intent.getIntExtra("zys", 0)
        // True while more pages remain, e.g. page 1 of totalPages 3 gives true, page 3 of 3 gives
        // false.
        viewModel.loadState.value = viewModel.totalPages > viewModel.page
        // hasMore also picks which button each card shows: join when true, kick when false.
        viewModel.hasMore = intent.getBooleanExtra("recommend", true)
        // If the extra is missing or not a MutableList, the view model starts with an empty list.
        viewModel.stores =
            intent.getSerializableExtra("list") as? MutableList<BigQuanCarefulStoreBean> ?: ArrayList()

        storeList.addAll(viewModel.stores)
        (intent.getSerializableExtra("moveList") as? MutableList<BigQuanCarefulStoreBean>)?.let {
            movedStores.addAll(it)
        }

        val position = intent.getIntExtra("position", 0)
        // An out-of-range position leaves the list in its passed order.
        if (position >= 0 && position < storeList.size) {
            // Prefetches the next page when the opened card is within the last two, e.g. size 10
            // and position 8 gives 8 > 7.
            if (position > storeList.size - 3
                && viewModel.loadState.value == true
                && viewModel.hasMore
            ) viewModel.getStores(false)

            // Rotates so the tapped store is on top: position 2 of [A,B,C,D] gives [C,D,A,B].
            for (i in 0 until position) { //将前几个移到后面
                val store = storeList.removeAt(0)
                storeList.add(store)
            }
        }
        bindingView.recyclerView.layoutManager = SwipeCardLayoutManager(this)
        bindingView.recyclerView.adapter = storeCardAdapter
        // Later edits change only storeList and then call notifyDataSetChanged, so the adapter has
        // to keep reading this same list.
        storeCardAdapter.setNewInstance(storeList)
        // Drag flags are 0 and onMove returns false, so cards can only be swiped, in any of four
        // directions.
        val itemTouchHelper = ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // The swiped card goes to the back instead of being dropped, so the stack loops.
                val store = storeList.removeAt(0)
                storeList.add(store)
                storeCardAdapter.notifyDataSetChanged()
                // The threshold uses the card's index in viewModel.stores, not in the rotated
                // storeList; with 10 stores, swiping the store at index 8 gives 8 > 7 and loads
                // more.
                val shopIndex = viewModel.stores.indexOf(store)
                if (shopIndex > viewModel.stores.size - 3
                    && viewModel.loadState.value == true
                    && viewModel.hasMore
                ) viewModel.getStores(false)
            }

        })
        itemTouchHelper.attachToRecyclerView(bindingView.recyclerView)
    }

    override fun initListeners() {
        bindingView.backImage.setOnClickListener { onBackClick(it) }
    }

    override fun initObservers() {
        // Every loadState change rebuilds the stack, including the value set in initView.
        viewModel.loadState.observe(this) { onSortChanged(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The argument is ignored; the method keeps the current top card by finding its index in the
     * refreshed list, e.g. top C in [A,B,C,D,E] gives index 2 and [C,D,E,A,B]. If the top card is
     * no longer there, indexOf gives -1, the loop does not run and the list starts at its first
     * store.
     */
    private fun onSortChanged(it: Boolean?) {
        val store = storeList[0]
        val index = viewModel.stores.indexOf(store)
        storeList.clear()
        storeList.addAll(viewModel.stores)
        for (i in 0 until index) { //将前几个移到后面
            storeList.add(storeList.removeAt(0))
        }
        storeCardAdapter.notifyDataSetChanged()
    }

    /**
     * Inner class so bindings can read viewModel and the activity's lists.
     */
    inner class StoreCardAdapter : BaseQuickAdapter<BigQuanCarefulStoreBean, BaseViewHolder>(R.layout.item_big_quan_careful_card) {

        override fun convert(holder: BaseViewHolder, item: BigQuanCarefulStoreBean) {
            bindStoreCard(holder, item)
        }

        private fun bindStoreCard(holder: BaseViewHolder, item: BigQuanCarefulStoreBean) {
            ImageLoader.loadImage(context, item.mtzurl, holder.getView<ImageView>(R.id.topImage),
                R.mipmap.bg_store_top_default)
            ImageLoader.loadImage(context, item.dptx, holder.getView<ImageView>(R.id.storeIcon),
                R.mipmap.ic_default_icon_store)
            holder.setText(R.id.nameText, item.dpmc)
            holder.setText(R.id.labelText, "${item.flmc}    ${item.dzjc}")
            holder.setText(R.id.descText, item.dpjj)
            // The description is hidden when null or empty.
            holder.setGone(R.id.descText, item.dpjj.isNullOrEmpty())

            holder.setGone(R.id.honorLayout, !item.showHonor())

            holder.setText(R.id.addressText, item.xxdz)
            holder.setText(R.id.distanceText, "距你${AmountFormatter.formatDistance(item.jl)}")

            val add = holder.getView<HyxCommonButton>(R.id.joinBtn)
            val cancel = holder.getView<HyxCommonButton>(R.id.kickBtn)
            // A joined item keeps a disabled "已加入" button when rebound, because the text and
            // enabled state come from item.isAdded.
            if (viewModel.hasMore) {
                add.text = if (item.isAdded) "已加入" else "加入"
                add.isEnabled = !item.isAdded
                add.visibility = View.VISIBLE
                cancel.visibility = View.GONE
            } else {
                add.visibility = View.GONE
                cancel.visibility = View.VISIBLE
            }
            // Click handlers are rebound on every bind so each button acts on the item it
            // currently shows.
            RxViews.bindClick(add, this@LanzhiBigQuanCarefulCardActivity) { onJoinClick(this@LanzhiBigQuanCarefulCardActivity, item, add) }
            RxViews.bindClick(cancel, this@LanzhiBigQuanCarefulCardActivity) { onKickClick(this@LanzhiBigQuanCarefulCardActivity, item) }
        }

        /**
         * Shows a loading dialog, checks the store by dpid and branches on the returned jrjg code;
         * a null result or an unlisted code only closes the loading dialog.
         */
        private fun onJoinClick(activity: LanzhiBigQuanCarefulCardActivity, item: BigQuanCarefulStoreBean, joinBtn: HyxCommonButton) {
            LoadingDialog.show(activity)
            viewModel.joinCheck(item.dpid.orEmpty()) { checked ->
                LoadingDialog.close()
                // When the check asks for a jump, a web page opens and no join code is handled.
                if (checked?.shouldJump() == true) {
                    RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                        .withString("url", LjcUrlHelper.buildUrl(""))
                        .navigation()
                    return@joinCheck
                }
                when (checked?.jrjg) {
                    "1" -> {
                        // The limit applies only when tjzdsl is non-empty, e.g. tjzdsl "3", one
                        // joined here and localAdd 2 gives 3 >= 3, so the limit dialog shows.
                        if (!checked.tjzdsl.isNullOrEmpty()
                            && (joinedShopIds.size + localAddLazy) >= checked.tjzdsl.toIntOrZero()
                        ) {
                            SmartDialog.with(activity)
                                .setMessage("您的选择已达上限，最多可选${checked.tjzdsl}家店")
                                .setShowNegaText(false)
                                .setMessageTextColor(Color.parseColor("#000000"))
                                .setPositive(R.string.common_i_known)
                                .show()
                        } else {
                            // Records the join locally, marks the bean, disables the button and
                            // posts event 8008 carrying the item.
                            joinedShopIds.add(item.dpid.orEmpty())
                            item.isAdded = true
                            joinBtn.isEnabled = false
                            EventBus.getDefault().post(EventMessage(8008, item))
                        }
                    }
                    "4" -> ToastUtils.showToast(checked.tswa ?: "添加失败")
                    "5" -> ToastUtils.showToast(checked.tswa ?: "当前暂未权限，无法指定店铺")
                    "6" -> ToastUtils.showToast(checked.tswa ?: "暂不支持选择同行业店铺")
                    "2", "3" -> {
                        // Codes "2" and "3" show an upgrade dialog only when CommonUtils.isCmcc()
                        // is true; otherwise a toast.
                        if (CommonUtils.isCmcc()) {
                            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_big_quan_careful_update, null)
                            val dialog = SmartDialog.with(activity).setCustomView(view)
                            val updateText = view.findViewById<TextView>(R.id.updateText)
                            // Code "3" uses the honor icon and "2" the plain one; a non-empty tswa
                            // from the server replaces the default text in both.
                            if ("3" == checked.jrjg) {
                                updateText.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.drawable.icon_big_quan_careful_update_honor,
                                    0,
                                    0
                                )
                                updateText.text = if (checked.tswa.isNullOrEmpty()) "升级至钻石会员 ，可享受指定店铺尊享特权" else checked.tswa
                            } else {
                                updateText.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.drawable.icon_big_quan_careful_update,
                                    0,
                                    0
                                )
                                updateText.text = if (checked.tswa.isNullOrEmpty()) "您当前的移动等级未达到资质，请升级后可享受指定店铺特权" else checked.tswa
                            }
                            view.findViewById<ImageView>(R.id.closeImage).setOnClickListener { dialog.dismiss() }
                            view.findViewById<TextView>(R.id.toUpdate).setOnClickListener {
                                dialog.dismiss()
                                // Adds source=DQQ with & when sjlj already has a query, else with
                                // ?, e.g. "a?x=1" gives "a?x=1&source=DQQ" and "a" gives
                                // "a?source=DQQ".
                                val url =
                                    (if (checked.sjlj.orEmpty().contains("?")) "${checked.sjlj.orEmpty()}&source=DQQ" else
                                        "${checked.sjlj.orEmpty()}?source=DQQ")
                                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity").withString("url", url).withBoolean("key_intent_data", false)
                                    .navigation()
                            }
                            dialog.show()
                        } else {
                            ToastUtils.showToast("当前暂无权限，无法指定店铺")
                        }
                    }
                }
            }
        }

        /**
         * Asks for confirmation first; the message differs when this is the last store in
         * viewModel.stores.
         */
        private fun onKickClick(activity: LanzhiBigQuanCarefulCardActivity, item: BigQuanCarefulStoreBean) {
            val dialog = SmartDialog.with(activity)
                .setMessage(if (viewModel.stores.size > 1) "是否将${item.dpmc}移出加入，移出后将不在该店进行推广" else "是否将${item.dpmc}移出加入，移出后将没有指定店铺为您进行推广")
                .setNegative(R.string.right_edit_look_more) { it.dismiss() }
                .setPositive(R.string.big_quan_kickout) {
                    it.dismiss()
                    // Removes directly unless this is the last store while loading is false and
                    // cursor is "D"; that case goes through the last-store dialog instead.
                    if (viewModel.loading || viewModel.cursor != "D" || viewModel.stores.size > 1) {
                        // The item is unmarked, queued in movedStores and announced with event
                        // 8009 before it leaves the list.
                        item.isAdded = false
                        movedStores.add(item)
                        EventBus.getDefault().post(EventMessage(8009, item))
                        // Removes every entry with the same dpid, so duplicates by id are dropped
                        // too.
                        val iterator = viewModel.stores.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().dpid == item.dpid) iterator.remove()
                        }
                        // An empty list closes the screen; otherwise the top card is dropped from
                        // the local stack and redrawn.
                        if (viewModel.stores.isEmpty()) {
                            finish()
                        } else {
                            storeList.removeAt(0)
                            storeCardAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // The tip dialog is created once and reused on later kicks.
                        if (tipDialog == null) tipDialog = StoreLastDialog()
                        tipDialog?.showWithConfirm(supportFragmentManager) { tffw ->
                            if ("X" == tffw) {
                                viewModel.getReason { cancels ->
                                    showCloseDialog(cancels, item)
                                }
                            } else {
                                LoadingDialog.show(activity)
                                movedStores.add(item)
                                // The item is queued before kick and taken out again on failure,
                                // so a retry does not queue it twice.
                                viewModel.kick(movedStores) { byId ->
                                    if (byId) viewModel.modifyBigQuan(tffw) {
                                        // Event 8001 with no payload is posted before the screen
                                        // closes.
                                        EventBus.getDefault().post(EventMessage(8001, null))
                                        LoadingDialog.close()
                                        finish()
                                    } else {
                                        LoadingDialog.close()
                                        movedStores.remove(item)
                                    }
                                }
                            }
                        }
                    }
                }
            dialog.show()
        }
    }

    /**
     * Builds a non-cancelable dialog listing reasons; picking a row enables the confirm text, and
     * the close icon drops the flow without any kick.
     */
    private fun showCloseDialog(
        list: List<BigQuanReasonBean>,
        shop: BigQuanCarefulStoreBean
    ) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_big_quan_close, null)
        val dialog = SmartDialog.with(this)
            .setCustomView(view)
            .setCancelable(false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val bottomText = view.findViewById<TextView>(R.id.confirm)
        val closeImage = view.findViewById<ImageView>(R.id.closeImage)
        val reasonAdapter = BigQuanReasonAdapter()
        recyclerView.adapter = reasonAdapter
        reasonAdapter.setOnItemClickListener { adapter, itemView, position ->
            onReasonItemClick(reasonAdapter, bottomText, adapter, itemView, position)
        }
        closeImage.setOnClickListener { dismissDialog(dialog, it) }
        RxViews.bindClick(bottomText, this@LanzhiBigQuanCarefulCardActivity) { onReasonConfirm(dialog, this@LanzhiBigQuanCarefulCardActivity, reasonAdapter, shop) }
        reasonAdapter.setNewInstance(list.toMutableList())
        dialog.show()
    }

    /**
     * Marks the tapped row as selected and redraws every row so only that one shows it.
     */
    private fun onReasonItemClick(reasonAdapter: BigQuanReasonAdapter, bottomText: TextView, adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
        reasonAdapter.setSelectedIndex(position)
        reasonAdapter.notifyDataSetChanged()
        bottomText.isEnabled = true
    }

    private fun dismissDialog(dialog: SmartDialog, e: View) {
        dialog.dismiss()
    }

    /**
     * Logs the chosen reason code, kicks all queued stores plus this shop, then closes with the
     * reason's bm and ms, posts 8001 and finishes.
     */
    private fun onReasonConfirm(dialog: SmartDialog, activity: LanzhiBigQuanCarefulCardActivity, reasonAdapter: BigQuanReasonAdapter, shop: BigQuanCarefulStoreBean) {
        dialog.dismiss()
        LoadingDialog.show(activity)
        AnalysisLogger.logAndRecord(
            "010",
            "0002",
            "r=" + (reasonAdapter.getItem(reasonAdapter.getSelectedIndex()) as BigQuanReasonBean?)?.bm
        )
        val data = reasonAdapter.getItem(reasonAdapter.getSelectedIndex()) as BigQuanReasonBean
        movedStores.add(shop)
        viewModel.kick(movedStores) {
            viewModel.closeBigQuan(
                data.bm,
                data.ms
            ) {
                EventBus.getDefault().post(EventMessage(8001, null))
                LoadingDialog.close()
                finish()
            }
        }
    }

}
