/*
 * Shows a pull-to-refresh list of store drainage entries from the server as paused records.
 * Loading runs through getData, which is started by initListeners, by the refresh gesture and by
 * event code 5022. getData fetches the list, drops unsupported types, sets every remaining item's
 * zt to STATE_PAUSE, sorts the list, then gives it to the adapter and switches between content and
 * empty views. Tapping an item opens one of two screens, depending on the item's state.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecordListLayoutBinding
import com.quaravel.lanzhi.mvp.adapter.StoreDrainageAdapter
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ListUtils
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//获取暂停分流列表
class DrainageOffListActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RecordListLayoutBinding>() {

    /**
     * Created lazily on first use in initView, then shared by the click handler and getData.
     */
    private val adapter by lazy { StoreDrainageAdapter() }

    companion object {
        //启动界面
        fun start(context: Context) {
            context.startActivity(Intent(context, DrainageOffListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drainage_off_line
    }

    override fun initView() {
        setTitleText("暂停记录")
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        bindingView.recylerView.layoutManager = LinearLayoutManager(this)
        bindingView.recylerView.adapter = adapter
        // Items in the using or paused state open DrainageDetailActivity, and every other item
        // opens DrainageSimpleSetActivity.
        adapter.setOnItemClickListener { _, _, position ->
            val bean: StoreDrainageBean = adapter.getItem(position)
            if (bean.isStateUsing() || bean.isStatePause()) {
                DrainageDetailActivity.start(this, bean)
            } else {
                DrainageSimpleSetActivity.start(this, bean)
            }
        }
    }

    override fun initData() {
        // Each pull reruns getData, which ends the refresh spinner with finishRefresh.
        bindingView.smartRefreshLayout.setOnRefreshListener { getData() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Only this event code reloads the list, and every other EventMessage is ignored.
        if (event.code == 5022) {
            getData()
        }
    }

    override fun initListeners() {
        super.initListeners()
        //加载数据
        getData()
    }

    private fun getData() {
        // The request runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val req: MutableMap<String, String> = BaseReq.getBaseReqMap()
            req["cxlx"] = "2"
            //获取数据
            val resp: CommonResp<StoreDrainageInfo>? = NetClient.request(
                "/msvr-lz/0205230515000006", req, StoreDrainageInfoTypeToken().type, false, null
            )
            // A null response or result leaves data null, so the filter, state and sort steps
            // below are skipped through safe calls.
            val data = resp?.result
            //处理一下数据
            data?.dataList?.removeIf { !it.isSupportType() }

            data?.dataList?.forEach {
                // The server's state value is overwritten, so the adapter and click handler see
                // each item as STATE_PAUSE.
                it.zt = StoreDrainageBean.STATE_PAUSE
            }

            //进行一次排序
            if ((data?.dataList?.size ?: 0) > 1) {
                data?.dataList?.sortWith(ZssxComparator())

            }
            // Any exception during the UI update is printed and swallowed, which leaves the
            // previous list on screen.
            try {
                bindingView.smartRefreshLayout.finishRefresh()
                adapter.setNewInstance(data?.dataList)
                //更新数据内容
                if (ListUtils.isEmpty(data?.dataList)) {//空界面
                    bindingView.flContent.visibility = View.GONE
                    bindingView.emptyText.visibility = View.VISIBLE
                } else {
                    bindingView.flContent.visibility = View.VISIBLE
                    bindingView.emptyText.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The arguments are swapped, so the order is descending by getZssxByXg; with values 1 and 3,
     * the item with 3 comes first.
     */
    class ZssxComparator : Comparator<StoreDrainageBean> {
        override fun compare(o1: StoreDrainageBean, o2: StoreDrainageBean): Int =
            compareValues(o2.getZssxByXg(), o1.getZssxByXg())
    }

    /**
     * Captures CommonResp<StoreDrainageInfo> as a runtime type so NetClient can parse the
     * response.
     */
    class StoreDrainageInfoTypeToken : TypeToken<CommonResp<StoreDrainageInfo>>()
}
