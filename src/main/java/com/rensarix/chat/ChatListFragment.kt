package com.rensarix.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.chat.player.TimeFormatter
import com.rensarix.commonui.toIntOrZero
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatListFragment : Fragment() {

    private val chatListAdapter by lazy { ChatListAdapter() }
    private lateinit var smartRefreshLayout: SmartRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onCreateView runs again when the fragment returns from the back stack, and EventBus
        // throws if the same subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        val view = inflater.inflate(R.layout.fragment_chat_list,null)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        smartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout)
        recyclerView.adapter = chatListAdapter
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener(this::onRefresh))
        return view
    }

    private fun onRefresh(it: RefreshLayout) {
        refreshData()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView, so events stop reaching refreshData once
        // the view is gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.chat_empty_view,null)
        chatListAdapter.setEmptyView(emptyView)
        bindItemClick()
        refreshData()
    }

    private fun bindItemClick() {
        chatListAdapter.setOnItemClickListener(this::onItemClick)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val chatItem = chatListAdapter.getItem(position)
        // Clears the badge locally and rebinds only this row, so it hides before the chat screen
        // opens.
        chatItem.unReadCount = 0
        chatListAdapter.notifyItemChanged(position)

        val intent = Intent(context,ChatMessageActivity::class.java).apply {
            putExtra("zdhid",chatItem.zdhId)
            putExtra("chatName",chatItem.mc)
            putExtra("avatarUrl", chatItem.txUrl)
        }
        startActivity(intent)
    }

    private fun refreshData() {
        lifecycleScope.launch {
            // A null result becomes an empty list, so the adapter shows its empty view. The
            // mutable copy lets sortWith sort in place.
            val chats = ZhiDaoRepository.getZhiDaoHaoList()?.toMutableList() ?: mutableListOf()

            chats.sortWith (::compareByPriority)
            chatListAdapter.setNewInstance(chats)
            smartRefreshLayout.finishRefresh(200)
        }
    }

    // Descending order: pinned flag first, then message time, then name
    private fun compareByPriority(a: ZhiDaoHaoInfo, b: ZhiDaoHaoInfo): Int {
        return if (b.zd.toIntOrZero() == a.zd.toIntOrZero()) {
            if (b.xxsj == a.xxsj) {
                b.mc?.compareTo(a.mc ?: "") ?: -1
            } else {
                b.xxsj?.compareTo(a.xxsj ?: "") ?: -1
            }
        } else {
            b.zd.toIntOrZero().compareTo(a.zd.toIntOrZero())
        }
    }


    /**
     * Runs on the main thread because it updates the adapter. "top_clear" and "chat_clear" come
     * from ChatSetActivity and ClearChatAction. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {

        when(event){
            "zhidaohaoRefresh","chat_clear","top_clear" ->{
                refreshData()
            }

        }

    }


    inner class ChatListAdapter : BaseQuickAdapter<ZhiDaoHaoInfo,BaseViewHolder>(R.layout.zhidao_list_item) {
        override fun convert(holder: BaseViewHolder, item: ZhiDaoHaoInfo) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: BaseViewHolder, item: ZhiDaoHaoInfo) {
            holder.setText(R.id.tv_desc, item.xxbt)
                .setText(R.id.tv_title, item.mc)
                .setText(R.id.tv_time, TimeFormatter.formatTime(item.xxsj?.toLong()?:0L))

            // A missing header or any appid other than "05" uses the default avatar placeholder.
            val appId = ZhiDaoHaoProxy.getListener()?.getHeaders()?.get("appid")
            Glide.with(context)
                .load(item.txUrl)
                .dontAnimate()
                .centerCrop()
                .error(if(appId == "05")  R.mipmap.chat_default_merchant else R.mipmap.chat_default_avatar)
                .into(holder.getView<ImageView>(R.id.iv_img))

            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            // Both branches set the drawable because holders are recycled and would keep an icon
            // from an earlier row.
            if (item.type == "2"){
                tvDesc.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.lanzhi_street_send_failure_icon,0,0,0)
            }else{
                tvDesc.setCompoundDrawablesWithIntrinsicBounds( 0,0,0,0)
            }
            val personNotReadHint = holder.getView<View>(R.id.personNotReadHint)
            // Visibility is set both ways for the same recycling reason.
            if (item.unReadCount!! > 0) {
                personNotReadHint.visibility = View.VISIBLE
            } else {
                personNotReadHint.visibility = View.GONE
            }
        }
    }
}
