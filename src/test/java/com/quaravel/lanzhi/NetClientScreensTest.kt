package com.quaravel.lanzhi

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.databinding.ActivityShanShanFakeBinding
import com.quaravel.lanzhi.databinding.BottomPaymentBaseBinding
import com.quaravel.lanzhi.databinding.DrainageHomeBindingBase
import com.quaravel.lanzhi.databinding.MessageListBaseBinding
import com.quaravel.lanzhi.databinding.NoDataRedPacketBinding
import com.quaravel.lanzhi.databinding.PaySuccessBinding
import com.quaravel.lanzhi.mvp.dialog.TrafficPayDialog
import com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.RechargeRecordActivity
import com.quaravel.lanzhi.mvp.view.activity.RedEnvelopeCodeActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanFakeActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanSkmListActivity
import com.quaravel.lanzhi.mvp.view.fragment.DeviceInfoFragment
import com.quaravel.lanzhi.mvp.view.fragment.MerketingFragment
import com.quaravel.lanzhi.mvp.view.fragment.TrafficFragment
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.common_network.CommonNetConfig
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.answered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Screens that call the backend through common_network's NetClient (device center's traffic tab, speakers, codes), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class NetClientScreensTest {
    private lateinit var app: SignedInMerchant

    companion object {
        @BeforeClass @JvmStatic
        fun flavor() = CommonUtils.setFLAVOR("proHyx") // as LzApplication sets it, before the application starts
    }

    @Before
    fun signIn() {
        app = SignedInMerchant("13800138301").start()
        app.signIn()
    }

    private fun bound(id: String) = ReflectionHelpers.setField(app.server.lanzhi().ship(id, "K-1"), "storeId", app.merchant.store.dpid)

    private fun <B> binding(of: Any): B = ReflectionHelpers.getField(of, "bindingView")

    private fun row(list: RecyclerView, at: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** The device center opened by its route, as the mine tab opens it, and its device tab. */
    private fun center(): Pair<DeviceCenterActivity, DrainageHomeBindingBase> {
        RouterUtils.navigate("/zhidao/DeviceCenterActivity")
        val center = Robolectric.buildActivity(DeviceCenterActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        return center to binding(center.supportFragmentManager.fragments.filterIsInstance<DeviceInfoFragment>().single())
    }

    /** The traffic tab, opened from the device tab's traffic tile, with its first speaker and plan picked and paid: the bonus sheet. */
    private fun pickAndPay(center: DeviceCenterActivity, devices: DrainageHomeBindingBase): Pair<BottomPaymentBaseBinding, Dialog> {
        devices.i.performClick()
        val traffic = binding<BottomPaymentBaseBinding>(center.supportFragmentManager.fragments.filterIsInstance<TrafficFragment>().single())
        SignedInMerchant.waitUntil { (traffic.czRecyclerView.adapter?.itemCount ?: 0) > 0 }
        row(traffic.recyclerView, 0).performClick()
        row(traffic.czRecyclerView, 0).performClick()
        traffic.toPay.performClick()
        SignedInMerchant.waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        return traffic to ShadowDialog.getLatestDialog()
    }

    @Test
    fun aSpeakersTrafficIsBoughtWithTheMerchantsBonus() {
        bound("SS20260051")
        app.server.bonus().award(app.merchant, "开店奖励", "20")
        val (center, devices) = center()
        val (traffic, sheet) = pickAndPay(center, devices)
        assertEquals("9.90", traffic.bTvNum.text.toString())
        sheet.findViewById<View>(R.id.sure_btn).performClick()
        val done = binding<PaySuccessBinding>(center)
        SignedInMerchant.waitUntil { done.msgText.text.isNotEmpty() }
        assertEquals("已为您充值1个月时长的流量", done.msgText.text.toString())
        done.closeText.performClick() // the traffic tab loads again: the speaker has the month's days
        SignedInMerchant.waitUntil { row(traffic.recyclerView, 0).findViewById<TextView>(R.id.tv_day).text.toString() == "30天" }
        assertEquals("30天", row(traffic.recyclerView, 0).findViewById<TextView>(R.id.tv_day).text.toString())
    }

    @Test
    fun closingTheBonusSheetAsksAgainAndConfirmingReopensIt() {
        bound("SS20260052")
        app.server.bonus().award(app.merchant, "开店奖励", "10")
        val (center, devices) = center()
        pickAndPay(center, devices).second.findViewById<View>(R.id.close_tv).performClick()
        val ask = ShadowDialog.getLatestDialog() as TrafficPayDialog
        ask.findViewById<View>(R.id.sure).performClick()
        SignedInMerchant.waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val again = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertFalse(ask.isShowing)
        assertEquals("奖励金交易（可用¥10.00）", again.findViewById<TextView>(R.id.tv_msg)!!.text.toString())
    }

    @Test
    fun theRechargesAreListedWithTheirSpeakers() {
        bound("SS20260053")
        app.server.bonus().award(app.merchant, "开店奖励", "60")
        val paid = answered {
            NetClient.request<CommonResp<Any>>("/msvr-lz/0212230926000002", BaseReq.getBaseReqMap().apply {
                put("czgg", "M6"); put("czsblb", "[{\"sbid\":\"SS20260053\"}]")
            }, object : TypeToken<CommonResp<Any>>() {}.type)
        }
        assertEquals("0", paid.state)
        val (center, devices) = center()
        devices.i.performClick()
        center.addBtn!!.performClick() // the traffic tab's "充值记录"
        val records = Robolectric.buildActivity(RechargeRecordActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val order = row(list, 0)
        assertEquals("6个月流量使用时长 ¥49.90", order.findViewById<TextView>(R.id.dd_name).text.toString() + " " + order.findViewById<TextView>(R.id.dd_mon).text)
        val speaker = row(order.findViewById(R.id.device_item_rc), 0)
        assertEquals("闪闪0053 1台", speaker.findViewById<TextView>(R.id.name).text.toString() + " " + speaker.findViewById<TextView>(R.id.num).text)
    }

    /** A secure call: its fields go encrypted and the client's interceptor decrypts the answer's result, which the call reads. */
    @Test
    fun aSecureCallReadsTheAnswerItsInterceptorDecrypted() {
        ReflectionHelpers.setStaticField(CommonNetConfig::class.java, "appSecret", app.server.publicKey())
        CommonNetConfig.aesKey = "0123456789abcdef"
        val kept = answered {
            NetClient.request<CommonResp<Map<String, Any>>?>("/msvr-lz/3001230614000001", BaseReq.getBaseReqMap().apply {
                put("sbid", "PR58009") }, object : TypeToken<CommonResp<Map<String, Any>>>() {}.type, true)
        }
        assertEquals("PR58009", kept?.result?.get("sbid"))
    }

    @Test
    fun theStoresActivatedRedEnvelopeCodesAreCountedAndOpened() {
        app.server.redEnvelopes().activate(app.merchant.store.dpid, "HB0001")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get() // no opener in the tree
        val fragment = MerketingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val red = binding<NoDataRedPacketBinding>(fragment)
        SignedInMerchant.waitUntil { red.numberText.text.isNotEmpty() }
        assertEquals("激活张数: 1", red.numberText.text.toString())
        red.redLayout.performClick()
        SignedInMerchant.waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(RedEnvelopeCodeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherMakersSpeakerShowsItsNameAndState() {
        bound("SS20260061")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShanShanFakeActivity.start(from, "SS20260061") // as the device list opens a speaker that is not a ShanShan one
        val fake = binding<ActivityShanShanFakeBinding>(Robolectric.buildActivity(ShanShanFakeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get())
        SignedInMerchant.waitUntil { fake.deviceNameText.text.toString() == "闪闪0061" }
        assertEquals("闪闪0061" to View.VISIBLE, fake.deviceNameText.text.toString() to fake.onlineLayout.visibility)
    }

    @Test
    fun theStoresPaymentCodesAreListed() {
        val (center, devices) = center()
        devices.h.performClick() // the device tab's payment-code tile
        val codes = binding<MessageListBaseBinding>(Robolectric.buildActivity(ShanShanSkmListActivity::class.java, shadowOf(center).nextStartedActivity).setup().get())
        SignedInMerchant.waitUntil { codes.topMessageText.text.isNotEmpty() }
        assertEquals("最多可添加10张", codes.topMessageText.text.toString())
        assertEquals("编号：QR" + app.merchant.store.dpid, row(codes.messageList, 0).findViewById<TextView>(R.id.tipText).text.toString())
    }
}
