/*
 * Shows a message list with a horizontal strip of message groups above it. Both are read from
 * ZhiDaoRepository on the IO dispatcher and reloaded on pull-to-refresh or on two EventBus
 * strings. refreshData loads the flat list and also calls refreshGroup, which groups the stored
 * messages by zdfzmc into ZhiDaoGroupBean items and shows or hides the strip, pushing the list
 * down 90dp while groups exist. Dragging a group onto deleteView deletes its messages, and tapping
 * a group marks its messages read, reports their ids and opens ZhiDaoGroupMessageActivity. A
 * tapped message whose zdsx is "D" or "H" is remembered, and the next onResume animates it out of
 * the list into its group's icon.
 */
package com.rensarix.zhidaoUi.fragment

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.zhidaoUi.R
import com.rensarix.zhidaoUi.activity.ZhiDaoGroupMessageActivity
import com.rensarix.zhidaoUi.adapter.ZhiDaoMessageAdapter
import com.rensarix.zhidaoUi.databinding.FragmentZhidaoMessageBinding
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoGroupBean
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.noober.background.drawable.DrawableCreator
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZhiDaoMessageFragment : Fragment() {

    /**
     * Created in onCreateView and read by every later callback, so no view code may run before
     * onCreateView.
     */
    private lateinit var bindingView: FragmentZhidaoMessageBinding
    private lateinit var adapter: ZhiDaoMessageAdapter
    private lateinit var groupAdapter: GroupAdapter
    /**
     * Holds the xxid of a tapped message that onResume should animate into its group. An empty
     * string means nothing is pending, and onResume clears it after use.
     */
    private var pendingMessageId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration is tied to the view lifecycle and matched by the unregister in
        // onDestroyView. The isRegistered guard matters because EventBus throws if the same
        // subscriber registers twice, which a recreated view could otherwise cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflates with no parent and without attaching, so the fragment manager adds the root
        // view itself.
        bindingView = FragmentZhidaoMessageBinding.inflate(inflater, null, false)
        return bindingView.root
    }

    override fun onDestroyView() {
        // Stops onMessage calls once the binding's views are gone, because onMessage goes on to
        // touch them through refreshData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupAdapter = GroupAdapter()
        bindingView.groupList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = groupAdapter
        }
        // Dragging a group onto the delete area removes that group
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            private var iconView: View? = null
            private var nameView: View? = null
            // Adapter position of the dragged group while it sits over deleteView, or -1
            // otherwise. onChildDraw writes it and onSelectedChanged reads it on drop.
            private var position = -1
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Allows dragging in all four directions and passes 0 as the swipe flags, so items
                // can only be dragged and never swiped.
                return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    0
                )
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            // Accepts every move without changing the adapter data, so dragging never reorders the
            // groups. Only the drop point matters here.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Both animation end actions below write their height into this same params object
                // and then reassign it, so the list keeps its new size after the animation.
                val lp = bindingView.groupList.layoutParams
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // On drag start, deleteView slides to translationY 0. The list grows to
                    // MATCH_PARENT so the dragged item is not clipped at the strip's normal height
                    // while it moves toward deleteView.
                    ViewCompat.animate(bindingView.deleteView)
                        .translationY(0f)
                        .setDuration(200)
                        .withEndAction {
                            lp.height = RecyclerView.LayoutParams.MATCH_PARENT
                            bindingView.groupList.layoutParams = lp
                        }
                        .start()
                    // The dragged item's icon and name views are kept in fields so the drop branch
                    // can scale the icon back and show the name again, even though the holder is
                    // no longer passed in then.
                    iconView = viewHolder?.itemView?.findViewById(com.rensarix.zhidaoUi.R.id.iconView)
                    nameView = viewHolder?.itemView?.findViewById(com.rensarix.zhidaoUi.R.id.nameText)
                    iconView?.run {
                        ViewCompat.animate(this)
                            .scaleX(1.5f)
                            .scaleY(1.5f)
                            .setDuration(200)
                            .start()
                    }
                    nameView?.visibility = View.INVISIBLE
                } else {
                    // Any state other than dragging, including the drop, slides deleteView 70dp
                    // down and shrinks the list back to WRAP_CONTENT once that animation ends.
                    ViewCompat.animate(bindingView.deleteView)
                        .translationY(dpToPx(70f).toFloat())
                        .setDuration(200)
                        .withEndAction {
                            lp.height = RecyclerView.LayoutParams.WRAP_CONTENT
                            bindingView.groupList.layoutParams = lp
                        }
                        .start()
                    iconView?.let {
                        ViewCompat.animate(it)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(200)
                            .withEndAction {
                                // The fields are cleared only after the scale-back ends, so the
                                // name stays hidden until the icon is back to normal size.
                                iconView = null
                                nameView?.visibility = View.VISIBLE
                                nameView = null
                            }
                            .start()
                    }
                    // A drop with position >= 0 means the item was last drawn over deleteView. The
                    // group's stored messages are deleted by zdfzmc, the listener is told to
                    // refresh, and the row is removed from the strip.
                    if (position >= 0) {
                        val item = groupAdapter.getItem(position)
                        ZhiDaoRepository.deleteGroupMessages(item.zdfzmc)
                        ZhiDaoHaoProxy.getListener()?.onRefresh()
                        groupAdapter.removeAt(position)
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                        // After the last group is removed, the strip and its background are hidden
                        // and the list's top margin goes back to 0. This matches the empty branch
                        // of refreshGroup.
                        if (groupAdapter.itemCount <= 0) {
                            bindingView.groupList.visibility = View.GONE
                            bindingView.groupBackground.visibility = View.GONE
                            val lp = bindingView.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                            lp.topMargin = 0
                            bindingView.recyclerView.layoutParams = lp
                        }
                    }
                }

                bindingView.groupList.layoutParams = lp
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                // Mark the dragged group for deletion once it reaches the delete area
                val pos = dY + dpToPx(32f)
                // dY is the dragged item's vertical offset from its resting place, plus 32dp. Once
                // that passes deleteView's y the group is armed for deletion and deleteView
                // switches to its selected text, icon and background. Any frame below that line
                // disarms it again.
                if (pos > bindingView.deleteView.y) {
                    position = viewHolder.adapterPosition
                    bindingView.deleteView.text = "松手即可删除"
                    bindingView.deleteView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.mipmap.zhidao_icon_delete_selecte,
                        0,
                        0
                    )
                    bindingView.deleteView.setBackgroundResource(R.mipmap.zhidao_bg_delete_selecte)
                } else {
                    position = -1
                    bindingView.deleteView.text = "拖动到此处删除"
                    bindingView.deleteView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.mipmap.zhidao_icon_delete_normal,
                        0,
                        0
                    )
                    bindingView.deleteView.setBackgroundResource(R.mipmap.zhidao_bg_delete_normal)
                }
            }
        }).attachToRecyclerView(bindingView.groupList)

        adapter = ZhiDaoMessageAdapter()
        bindingView.recyclerView.adapter = adapter
        val emptyView = LayoutInflater.from(context).inflate(R.layout.zhidao_home_empty_view, null)
        adapter.setEmptyView(emptyView)

        bindListeners()
        refreshData()
    }

    private fun bindListeners() {
        // A pull-to-refresh reloads both the list and the groups. refreshData ends the refresh
        // indicator when the list load completes.
        bindingView.refreshLayout.setOnRefreshListener(OnRefreshListener {
            refreshData()
        })
        // Tapping a group marks each unread message in it read and saves it, and collects their
        // xxid values into one comma-separated string, for example "a,b" for two unread messages.
        // Already-read messages are skipped.
        groupAdapter.setOnItemClickListener { _, _, position ->
            val groupItem = groupAdapter.getItem(position)
            var ids = ""
            groupItem.messages.forEach {
                if (!it.hasRead) {
                    it.hasRead = true
                    ZhiDaoRepository.saveMessage(it)
                    if (ids.isNotEmpty()) {
                        ids += ","
                    }
                    ids += it.xxid
                }
            }
            // The badge is zeroed locally and the row redrawn right away, without waiting for
            // refreshGroup to recount from storage.
            groupItem.unReadCount = 0
            groupAdapter.notifyItemChanged(position)
            ZhiDaoHaoProxy.getListener()?.onRefresh()
            ZhiDaoGroupMessageActivity.start(requireContext(), groupItem)
            // The request is sent only when at least one message was newly marked read. It runs in
            // lifecycleScope, so it is cancelled if the fragment is destroyed first.
            if (ids.isNotEmpty()) {
                // Report the newly read message ids to the server
                lifecycleScope.launch {
                    // Copies the listener's headers into a new mutable map, or starts from an
                    // empty map when there is no listener or no headers. The ids then go out as
                    // the xxid header.
                    val headers = ZhiDaoHaoProxy.getListener()?.getHeaders()?.toMutableMap()
                        ?: mutableMapOf()
                    headers["xxid"] = ids
                    NetClient.request<Any>(
                        "/lzjsvr-app-street/member/readMessage",
                        headers,
                        object: TypeToken<CommonResp<Any>?>(){}.type,
                        false,
                        { false })
                }
            }
        }
        // Besides the adapter's own click handling, a message with zdsx "D" or "H" is remembered
        // so that onResume, after returning from whatever the click opened, can animate it into
        // its group.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.handleClick(position)
            val item = adapter.getItem(position)
            if (item.zdsx == "D" || item.zdsx == "H") {
                pendingMessageId = item.xxid
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.handleChildClick(lifecycleScope, view, position)
        }
    }

    /**
     * The group reload and the list reload run as two independent coroutines, so either may finish
     * first.
     */
    private fun refreshData() {
        refreshGroup()
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                // A null result from the repository becomes an empty list, which makes the adapter
                // show the empty view set in onViewCreated.
                ZhiDaoRepository.getMessages()?.toMutableList() ?: mutableListOf()
            }
            adapter.setNewInstance(data)
            // Passes 200 to finishRefresh, so the indicator closes that long after the data is
            // set.
            bindingView.refreshLayout.finishRefresh(200)
        }
    }

    private fun refreshGroup() {
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                val data = mutableListOf<ZhiDaoGroupBean>()
                val messages = ZhiDaoRepository.getGroupedMessages()
                if (!messages.isNullOrEmpty()) {
                    // The map keeps keys in first-insertion order, so groups come out in the order
                    // their first message appears before sorting. Messages with a null zdfzmc form
                    // one group whose name becomes "".
                    val messagesByGroup = mutableMapOf<String?, MutableList<ZhiDaoMessageBean>>()
                    messages.forEach {
                        messagesByGroup.getOrPut(it.zdfzmc) {
                            mutableListOf()
                        }.add(it)
                    }
                    for ((key, value) in messagesByGroup) {
                        val item = ZhiDaoGroupBean(key ?: "")
                        value.forEach {
                            if (!it.hasRead) {
                                item.unReadCount++
                            }
                            // Keeps the newest xxsj by comparing parsed times, and stores the
                            // original string, or "" when xxsj is null.
                            if (ZhiDaoRepository.parseTime(
                                    it.xxsj
                                ) > ZhiDaoRepository.parseTime(item.lastTime)
                            ) {
                                item.lastTime = it.xxsj ?: ""
                            }
                            // The group icon is the first non-empty zdfztx found among its
                            // messages. Later messages never replace it.
                            if (item.zdfztx.isEmpty() && !it.zdfztx.isNullOrEmpty()) {
                                item.zdfztx = it.zdfztx ?: ""
                            }
                        }
                        item.messages = value.toMutableList()
                        data.add(item)
                    }
                    // Newest group first
                    if (data.size > 1) {
                        // The sort compares the lastTime strings themselves in descending order,
                        // not their parsed times.
                        data.sortWith { o1, o2 -> compareValues(o2.lastTime, o1.lastTime) }
                    }
                }
                data
            }
            groupAdapter.setNewInstance(data)
            // The 90dp top margin makes room for the group strip over the message list, and the
            // empty branch removes it.
            if (data.isNotEmpty()) {
                bindingView.groupList.visibility = View.VISIBLE
                bindingView.groupBackground.visibility = View.VISIBLE
                val lp = bindingView.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = dpToPx(90f)
                bindingView.recyclerView.layoutParams = lp
            } else {
                bindingView.groupList.visibility = View.GONE
                bindingView.groupBackground.visibility = View.GONE
                val lp = bindingView.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = 0
                bindingView.recyclerView.layoutParams = lp
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Matches the pending id against the loaded list. On a match the message's zdsx is set to
        // "Y" and saved, and targetPos keeps the index of the last matching item.
        if (pendingMessageId.isNotEmpty()) {
            var targetPos = -1
            adapter.data.forEachIndexed { index, item ->
                if (item.xxid == pendingMessageId) {
                    targetPos = index
                    item.zdsx = "Y"
                    ZhiDaoRepository.saveMessage(item)
                }
            }
            if (targetPos >= 0) {
                val item = adapter.getItem(targetPos)
                val url = item.zdfztx
                val name = item.zdfzmc
                // If the strip is still hidden, refreshGroup may show it and push the list down
                // 90dp. That shift is added to the fake icon's start position, so it lines up with
                // where the row will sit.
                val offset = if (bindingView.groupList.visibility == View.VISIBLE) {
                    0
                } else {
                    dpToPx(90f)
                }
                refreshGroup()
                // Shrink the message and let its icon fly into its group
                bindingView.recyclerView.findViewHolderForLayoutPosition(targetPos)?.itemView?.run {
                    // Pivot at 20dp, 20dp makes the row shrink toward its top-left corner, where
                    // the fake icon is placed.
                    pivotY = dpToPx(20f).toFloat()
                    pivotX = dpToPx(20f).toFloat()

                    val arr = IntArray(2)
                    getLocationInWindow(arr)
                    bindingView.fakeMessage.visibility = View.VISIBLE
                    // Converts the row's window position into translations for fakeMessage by
                    // adding 10dp horizontally and subtracting 30dp and the status bar height
                    // vertically. The vertical result also includes the offset computed above.
                    bindingView.fakeMessage.translationX = arr[0] + dpToPx(10f).toFloat()
                    bindingView.fakeMessage.translationY =
                        arr[1].toFloat() + offset - dpToPx(30f) - ImmersionBar.getStatusBarHeight(activity as Activity).toFloat()
                    // Loads the group's icon URL into the fake view and falls back to the local
                    // icon chosen by group name when loading fails.
                    Glide.with(requireContext())
                        .load(url)
                        .error(iconFor(name))
                        .into(bindingView.fakeMessage)
                    ViewCompat.animate(this)
                        .scaleY(0.01f)
                        .scaleX(0.01f)
                        .setDuration(1000)
                        .withEndAction {
                            this.clearAnimation()
                            ViewCompat.animate(bindingView.fakeMessage)
                                .scaleX(1.2f)
                                .scaleY(1.2f)
                                .setDuration(100)
                                .withEndAction {
                                    ViewCompat.animate(bindingView.fakeMessage)
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(100)
                                        .withEndAction {
                                            // The row is removed from the list only after the
                                            // shrink and the two fake-icon pulses have ended, so
                                            // the row stays in place during the animation.
                                            adapter.removeAt(targetPos)
                                            var groupPos = -1
                                            groupAdapter.data.forEachIndexed { index, groupBean ->
                                                if (groupBean.zdfzmc == name) {
                                                    groupPos = index
                                                }
                                            }
                                            // If no group has this name yet, the icon flies to the
                                            // slot just after the last group.
                                            if (groupPos < 0) {
                                                groupPos = groupAdapter.itemCount
                                            }
                                            // Each group slot is taken as 80dp wide with a 20dp
                                            // lead. For example, groupPos 2 gives 2 × 80 + 20 =
                                            // 180dp on x, while y stays 20dp.
                                            val x = groupPos * dpToPx(80f).toFloat() + dpToPx(20f)
                                            val y = dpToPx(20f).toFloat()
                                            ViewCompat.animate(bindingView.fakeMessage)
                                                .translationX(x)
                                                .translationY(y)
                                                .setDuration(500)
                                                .withEndAction {
                                                    val icon =
                                                        bindingView.groupList.findViewHolderForAdapterPosition(groupPos)
                                                            ?.itemView?.findViewById<ImageView>(
                                                                com.rensarix.zhidaoUi.R.id.iconView
                                                            )
                                                    // The target group's icon pulses only if its holder
                                                    // is laid out. The fake view is hidden either way.
                                                    if (icon != null) {
                                                        ViewCompat.animate(icon)
                                                            .scaleX(1.2f)
                                                            .scaleY(1.2f)
                                                            .setDuration(100)
                                                            .withEndAction {
                                                                ViewCompat.animate(icon)
                                                                    .scaleX(1f)
                                                                    .scaleY(1f)
                                                                    .setDuration(100)
                                                                    .start()
                                                            }
                                                            .start()
                                                    }
                                                    bindingView.fakeMessage.visibility = View.GONE
                                                    // These belong to the shrunk row's item view. Its
                                                    // scale goes back to 1 so a recycled holder is not
                                                    // reused at 0.01 scale.
                                                    scaleX = 1f
                                                    scaleY = 1f
                                                }
                                                .start()
                                        }
                                        .start()
                                }
                                .start()
                            // Runs when the shrink ends, right after the pulse animation starts,
                            // so the group counts can reload while the fake icon is still moving.
                            refreshGroup()
                        }
                        .start()
                }
            }
            pendingMessageId = ""
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Applies dark status-bar text each time the fragment becomes visible to the user. Calls
        // with false change nothing.
        if (isVisibleToUser) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init()
        }
    }

    private fun dpToPx(dp: Float): Int {
        // Converts dp to pixels for the current display and truncates toward zero. For example,
        // 90dp at density 2.75 gives 247.5, which becomes 247. This needs an attached context,
        // because requireContext throws otherwise.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, requireContext().resources.displayMetrics).toInt()
    }

    /**
     * Picks a local icon from the group name. A null or unknown name falls back to the default
     * icon.
     */
    private fun iconFor(name: String?): Int {
        return when(name) {
            "公告" -> R.mipmap.zhidao_icon_asistant
            "聊天" -> R.mipmap.zhidao_icon_contact
            "营销" -> R.mipmap.zhidao_icon_welfare
            "通知" -> R.mipmap.zhidao_icon_system
            "社交" -> R.mipmap.zhidao_icon_social
            else -> R.mipmap.zhidao_icon_default
        }
    }

    /**
     * Delivered on the main thread, so refreshData can touch views right away. Any other posted
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: String) {
        if (msg == "zhidaohaoRefresh" || msg == "zhidaohaoDelete") {
            refreshData()
        }
    }

    /**
     * Inner so that its bindings can use the fragment's dpToPx and iconFor.
     */
    inner class GroupAdapter : BaseQuickAdapter<ZhiDaoGroupBean, BaseViewHolder>(R.layout.zhidao_group_item) {
        override fun convert(holder: BaseViewHolder, item: ZhiDaoGroupBean) {
            holder.setText(R.id.nameText, item.zdfzmc)
            // The badge is hidden at zero or below. From 100 up it reads "99+", so for example 100
            // shows "99+" and 42 shows "42".
            holder.setGone(R.id.readTip, item.unReadCount <= 0)
            holder.setText(R.id.readTip, if (item.unReadCount < 100) item.unReadCount.toString() else "99+")
            // Groups without news for 30 days get a grey badge
            val color = if (System.currentTimeMillis() - ZhiDaoRepository.parseTime(item.lastTime) > 30L * 24 * 60 * 60 * 1000) "#AFB3BC" else "#FF4D4F"
            holder.getView<TextView>(R.id.readTip).background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setCornersRadius(dpToPx(9f).toFloat())
                .setStrokeColor(Color.parseColor("#FFFFFF"))
                .setStrokeWidth(dpToPx(1f).toFloat())
                .build()
            // With no zdfztx the icon comes from the group name. Otherwise the URL is loaded, and
            // a failed load shows the default icon rather than the name-based one.
            if (item.zdfztx.isNullOrEmpty()) {
                holder.setImageResource(R.id.iconView, iconFor(item.zdfzmc))
            } else {
                Glide.with(context)
                    .load(item.zdfztx)
                    .error(R.mipmap.zhidao_icon_default)
                    .into(holder.getView<ImageView>(R.id.iconView))
            }
        }
    }
}
