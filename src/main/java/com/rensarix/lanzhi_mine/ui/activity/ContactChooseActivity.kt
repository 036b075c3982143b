/*
 * Lists the XiaoErChatBean entries passed in the "data" extra, showing each one's avatar and name.
 * Tapping an entry opens ChatMessageActivity with that entry's ywryid, ywryMc and ywryTxUrl as
 * extras.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Intent
import android.widget.ImageView
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.chat.ChatMessageActivity
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.RecyclerListBinding
import com.rensarix.lanzhi_mine.bean.XiaoErChatBean

class ContactChooseActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RecyclerListBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_xiaoer_contact_choose

    override fun initData() {}

    /**
     * Built on first access in initView; the binder falls back to ic_mine_xiaoer_default for the
     * avatar, and each click creates a new chat intent for the tapped item.
     */
    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<XiaoErChatBean>(R.layout.item_xiaoer_contact)
            .setItemBinder { holder, item ->
                ImageLoader.loadAvatar(
                    item.ywryTxUrl,
                    holder.getView<ImageView>(R.id.iconImg),
                    R.drawable.ic_mine_xiaoer_default
                )
                holder.setText(R.id.nameText, item.ywryMc)
            }
            .setItemClick { item ->
                val intent = Intent(this, ChatMessageActivity::class.java)
                // ywryid travels under the key "zdhid", name and avatar under "chatName" and
                // "avatarUrl".
                intent.putExtra("zdhid", item.ywryid)
                intent.putExtra("chatName", item.ywryMc)
                intent.putExtra("avatarUrl", item.ywryTxUrl)
                startActivity(intent)
            }
            .build()
    }

    override fun initView() {
        setTitleText("选择客户经理")
        bindingView.recyclerView.adapter = adapter
        // If "data" is absent or not a list, the as? cast hands null to setNewInstance.
        adapter.setNewInstance(intent.getSerializableExtra("data") as? MutableList<XiaoErChatBean>)
    }
}
