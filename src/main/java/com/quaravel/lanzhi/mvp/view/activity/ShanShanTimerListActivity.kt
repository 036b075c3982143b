/*
 * Shows the user's timed reminders and a list of reminder templates, both loaded through
 * ShanShanTimerViewModel. initData starts both loads, and LiveData observers refresh the adapters
 * and switch the loading, error and empty states. Tapping a reminder opens
 * ShanShanTimerEditActivity in edit mode with its fields. Tapping a template's add button opens
 * the same screen with the template text, unless 20 reminders already exist. An EventBus message
 * with code 4006 reloads the reminder list.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.TaskListBinding
import com.quaravel.lanzhi.mvp.adapter.LoadingStatusAdapter
import com.quaravel.lanzhi.mvp.adapter.ShanShanTimerTaskListAdapter
import com.quaravel.lanzhi.mvp.adapter.ShanShanTimerTypeListAdapter
import com.quaravel.lanzhi.mvp.viewmodel.ShanShanTimerViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.loading.Gloading
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class ShanShanTimerListActivity : BaseDataBindingCoroutineScopeActivity<ShanShanTimerViewModel, TaskListBinding>() {

    /**
     * Wraps only the content_task frame, so loading, failure and empty states cover the reminder
     * list and not the template list. Retry reruns loadRemindList.
     */
    private val mTaskHolder: Gloading.Holder by lazy {
        Gloading.from(LoadingStatusAdapter())
            .wrap(findViewById<FrameLayout>(R.id.content_task))
            .withRetry { viewModel.loadRemindList() }
    }

    /**
     * Binds the view model's taskList once. Later changes reach the screen only through
     * notifyDataSetChanged in the pageIndex observer.
     */
    private val taskAdapter by lazy {
        ShanShanTimerTaskListAdapter().apply { setNewData(viewModel.taskList) }
    }

    /**
     * Inflated with a null parent because the header view is handed to typeAdapter rather than
     * attached here.
     */
    private val myTypeHeaderView: View by lazy {
        LayoutInflater.from(getActivity()).inflate(R.layout.item_header_shanshan_timer_type, null, false)
    }

    private val typeAdapter by lazy {
        ShanShanTimerTypeListAdapter().apply {
            addHeaderView(myTypeHeaderView)
            setNewData(viewModel.typeList)
        }
    }

    override fun initView() {
        getActivity().findViewById<View>(R.id.toolbar).setBackgroundColor(Color.WHITE)
        setTitleText("定时提醒")
        // Nested scrolling is turned off on both lists, so their scrolling is left to whatever
        // layout holds them.
        findViewById<RecyclerView>(R.id.rv_task).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_type).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_task).adapter = taskAdapter
        findViewById<RecyclerView>(R.id.rv_type).adapter = typeAdapter
    }

    override fun initListeners() {
        RxViews.bindClick(findViewById<ImageView>(R.id.tv_add), this) {
            startActivity<ShanShanTimerEditActivity>()
        }
        // Passes each reminder field under its own extra key, plus isEdit set to true, so the edit
        // screen can fill itself in.
        taskAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ShanShanTimerEditActivity>("isEdit" to true,
                "txid" to taskAdapter.data[position].txid,
                "txnr" to taskAdapter.data[position].txnr,
                "txsj" to taskAdapter.data[position].txsj,
                "xhlx" to taskAdapter.data[position].xhlx,
                "mztx" to taskAdapter.data[position].mztx,
                "mytx" to taskAdapter.data[position].mytx)
        }
        typeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_add -> {
                    // The same 20-reminder limit as the pageIndex observer. Here it blocks
                    // creation from a template even while the toolbar add button is hidden.
                    if (taskAdapter.data.size >= 20) {
                        Toast.makeText(this, "最多创建20条，您可以删除已有提醒后再创建", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        startActivity<ShanShanTimerEditActivity>("txnr" to typeAdapter.data[position].bt)
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_shanshan_timer_list

    override fun initData() {
        viewModel.loadRemindList()
        viewModel.loadRemindTemplate()
    }

    /**
     * The observers only redraw or toggle views. All data comes from the view model's lists and
     * LiveData.
     */
    override fun initObservers() = viewModel.run {
        // For example, with 20 reminders loaded the add button is GONE, and after one is deleted
        // and the list reloads, 19 makes it VISIBLE again.
        pageIndex.observe(this@ShanShanTimerListActivity) {
            taskAdapter.notifyDataSetChanged()
            if (taskAdapter.data.size >= 20) {
                findViewById<ImageView>(R.id.tv_add).visibility = View.GONE
            }
            else {
                findViewById<ImageView>(R.id.tv_add).visibility = View.VISIBLE
            }
        }
        // The first emission here creates mTaskHolder, which wraps content_task at that moment.
        loadingLive.observe(this@ShanShanTimerListActivity) { if (it) mTaskHolder.showLoading() else mTaskHolder.showLoadSuccess() }
        errorLive.observe(this@ShanShanTimerListActivity) { if (it) mTaskHolder.showLoadFailed() }
        emptyLive.observe(this@ShanShanTimerListActivity) { if (it) mTaskHolder.showEmpty() }
        // Any template update shows rv_type again, which undoes an earlier hide by typeEmptyLive.
        typeIndexLive.observe(this@ShanShanTimerListActivity) {
            findViewById<RecyclerView>(R.id.rv_type).visibility = View.VISIBLE
            typeAdapter.notifyDataSetChanged()
        }
        typeEmptyLive.observe(this@ShanShanTimerListActivity) { if (it) findViewById<RecyclerView>(R.id.rv_type).visibility = View.GONE }
    }

    /**
     * Runs on the main thread because it starts a view-model load whose results drive view
     * updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        if (event.code == 4006) {
            viewModel.loadRemindList()
        }
    }
}
