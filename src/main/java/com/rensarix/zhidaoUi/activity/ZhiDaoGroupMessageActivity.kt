package com.rensarix.zhidaoUi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.commonui.initTitle
import com.rensarix.zhidaoUi.R
import com.rensarix.zhidaoUi.adapter.ZhiDaoMessageAdapter
import com.rensarix.zhidaoUi.databinding.ZhiDaoActivityNotificationBinding
import com.rensarix.zhidao_core.bean.ZhiDaoGroupBean
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the messages of one group passed in the "data" extra. It reloads on a "zhidaohaoRefresh"
 * event and closes on "zhidaohaoDelete".
 */
class ZhiDaoGroupMessageActivity : AppCompatActivity() {

    private lateinit var bindingView: ZhiDaoActivityNotificationBinding

    private val adapter: ZhiDaoMessageAdapter by lazy {
        ZhiDaoMessageAdapter()
    }

    /**
     * This is null if the extra is absent or not a ZhiDaoGroupBean. The title and the query then
     * use an empty group name.
     */
    private val bean: ZhiDaoGroupBean? by lazy {
        intent.getSerializableExtra("data") as? ZhiDaoGroupBean
    }

    companion object Launcher {
        fun start(context: Context, bean: ZhiDaoGroupBean) {
            val intent = Intent(context, ZhiDaoGroupMessageActivity::class.java)
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingView = DataBindingUtil.setContentView(this, R.layout.zhidao_activity_notification)

        initTitle(this, bean?.zdfzmc ?: "")

        bindingView.recyclerView.adapter = adapter
        adapter.setGroup(bean)

        getData()

        bindListeners()

        initImmersionBar()

        // This pairs with unregister in onDestroy. EventBus keeps registered subscribers until
        // they unregister, so skipping it would retain this activity.
        EventBus.getDefault().register(this)
    }

    /**
     * The repository is read on the IO dispatcher, and the adapter is updated back on the main
     * thread. A null result is passed to setNewInstance as it is.
     */
    private fun getData() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                ZhiDaoRepository.getGroupMessages(bean?.zdfzmc ?: "")?.toMutableList()
            }

            adapter.setNewInstance(list)
        }
    }

    private fun bindListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.handleClick(position)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.handleChildClick(lifecycleScope, view, position)
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.white)
            .keyboardEnable(false)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because finish and adapter updates need it. Only the two exact
     * strings act; any other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {
        if (event == "zhidaohaoRefresh") {
            getData()
        } else if (event == "zhidaohaoDelete") {
            finish()
        }
    }

}
