package com.quaravel.lanzhi

import com.rensarix.features.SignedInMerchant
import com.rensarix.features.answered
import com.rensarix.common_network.NetClient
import com.quaravel.libs.common.bean.BaseReq
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.databinding.FaceCouponEditBinding
import com.quaravel.lanzhi.databinding.MsgLayoutBinding
import com.quaravel.lanzhi.databinding.SearchBaseBinding
import com.quaravel.lanzhi.databinding.SettingsBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjBean
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.viewmodel.SendDiscountToCustomerViewModel
import com.quaravel.lanzhi.mvp.view.activity.AssistAgricultureResultActivity
import com.quaravel.lanzhi.mvp.view.activity.AssistAgricultureActivity
import com.quaravel.lanzhi.mvp.view.activity.AssistAgricultureIntroActivity
import com.quaravel.lanzhi.databinding.DeviceListBinding
import com.quaravel.lanzhi.databinding.RefreshListBinding
import com.quaravel.lanzhi.mvp.view.activity.AssistAgricultureSubmitActivity
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponEditActivity
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponGuideActivity
import com.quaravel.lanzhi.databinding.ImageViewsBaseBinding
import com.quaravel.lanzhi.mvp.view.activity.RedEnvelopeCodeActivity
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceOrderConfig
import com.quaravel.lanzhi.databinding.CollectBaseBinding
import com.quaravel.lanzhi.mvp.view.activity.EditMemberCardActivity
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardViewModel
import com.quaravel.lanzhi.mvp.viewmodel.AssistAgricultureViewModel
import com.quaravel.lanzhi.databinding.CardSettingBinding
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponAutoEditActivity
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponActivity
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponResultActivity
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponPreviewActivity
import com.quaravel.lanzhi.mvp.dialog.FaceEditChooseDialog
import com.quaravel.lanzhi.mvp.view.activity.CreateMemberCardActivity
import com.quaravel.lanzhi.databinding.CreateCardBinding
import com.quaravel.lanzhi.mvp.view.activity.FaceTeachActivity
import com.quaravel.lanzhi.databinding.MagicTabBaseBinding
import com.quaravel.lanzhi.databinding.CouponPackBaseBinding
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponRetrieveActivity
import com.quaravel.lanzhi.mvp.data.bean.FaceRetrieveBean
import com.quaravel.lanzhi.databinding.CouponListBaseBinding
import com.quaravel.lanzhi.mvp.viewmodel.FaceCouponResultViewModel
import com.quaravel.lanzhi.databinding.FaceCouponBinding
import com.quaravel.lanzhi.mvp.dialog.FaceCouponChooseDialog
import com.quaravel.lanzhi.mvp.viewmodel.FaceCouponViewModel
import com.quaravel.lanzhi.databinding.CouponInputBinding
import com.quaravel.lanzhi.databinding.BaseRadioPageBinding
import com.quaravel.lanzhi.mvp.view.activity.MemberCardPublishSuccessActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSuccessActivity
import com.quaravel.lanzhi.mvp.view.activity.DiscountImagePreviewActivity
import com.quaravel.lanzhi.databinding.ImagePreviewLayoutBinding
import com.quaravel.lanzhi.databinding.CostRankBindingBase
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.quaravel.lanzhi.mvp.view.activity.MyMemberListActivity
import com.rensarix.lanzhi_liuliang.ui.activity.CustomerDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.SendDiscountToCustomerActivity
import com.quaravel.lanzhi.mvp.view.activity.SendStoreMessageActivity
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.support.ConfigLoader
import com.quaravel.libs.common.utils.CommonUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.backend.Accounts
import standin.backend.StubServer
import java.time.Duration

/** Marketing screens opened through the lanzhi binding mapper, acting on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class MarketingScreensTest {

    companion object {
        private lateinit var server: StubServer
        private lateinit var merchant: Accounts.Account
        private var phone = 13800138100L

        @BeforeClass @JvmStatic
        fun startServer() {
            CommonUtils.setFLAVOR("proHyx")
            server = StubServer().start()
            System.setProperty("lanzhi.server.baseUrl", server.baseUrl())
            System.setProperty("lanzhi.server.publicKey", server.publicKey())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Each test signs in a merchant of its own, so it starts from a store with no coupons. */
    @Before
    fun signedInAgainstThisServer() {
        ConfigLoader.loadConfig()
        ApiFactory.refresh()
        SignedInMerchant.repoint(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)
        merchant = server.accounts().add((phone++).toString(), "Passw0rd!")
        SignedInMerchant.signInAs(server, merchant)
        UserSession.setStoreInfo(SignedInMerchant.storeInfo(merchant))
    }

    private fun <T> until(value: () -> T?): T {
        var got: T? = null
        SignedInMerchant.waitUntil { value().also { got = it } != null }
        return got ?: throw AssertionError("the screen never got there")
    }

    private fun <B> binding(owner: Any): B = ReflectionHelpers.getField(owner, "bindingView")

    private inline fun <reified A : Activity> next(from: Activity): A =
        Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun couponsListed(center: FaceCouponCenterActivity) =
        (binding<com.quaravel.lanzhi.databinding.CouponListBinding>(center).couponList.adapter as BaseQuickAdapter<*, *>).data

    /** Fills the editor with a cash coupon: 5 off from 20, 10 of them. */
    private fun newCoupon(center: FaceCouponCenterActivity, face: String = "5"): FaceCouponEditActivity {
        // The center's first load names the coupon source (kfpQydm) that 新建 hands the editor.
        until { ReflectionHelpers.getField<String>(center, "kfpQydm").takeIf { it.isNotEmpty() } }
        center.findViewById<TextView>(R.id.btn_right).performClick()
        val editor = until { shadowOf(center).nextStartedActivity }
            .let { Robolectric.buildActivity(FaceCouponEditActivity::class.java, it).setup().get() }
        val form = binding<FaceCouponEditBinding>(editor)
        form.amountEditor.setText(face)
        form.fullEditor.setText("20")
        form.numEditor.setText("10")
        return editor
    }

    @Test
    fun aCouponMadeInTheEditorIsListedInTheCenter() {
        val center = Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get()
        val editor = newCoupon(center)
        val form = binding<FaceCouponEditBinding>(editor)
        assertTrue(form.confirmBtn.isEnabled)
        form.confirmBtn.performClick()
        until { editor.isFinishing.takeIf { it } }
        val listed = until { couponsListed(center).takeIf { it.isNotEmpty() } }
        val coupon = listed.single() as com.rensarix.business_common.bean.FaceCouponBean
        assertEquals("5", coupon.qme)
        assertEquals("20", coupon.yqzdje)
        assertEquals("10", coupon.num)
    }

    @Test
    fun theFaceCouponGuideClosesOnItsBackButton() {
        val guide = Robolectric.buildActivity(FaceCouponGuideActivity::class.java).setup().get() // nothing in the tree opens it
        binding<ImageViewsBaseBinding>(guide).backImg.performClick()
        assertTrue(until { guide.isFinishing.takeIf { it } })
    }

    @Test
    fun aRewardFundCouponOutsideTheFundsRangeIsRefused() {
        val center = Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get()
        val editor = newCoupon(center, face = "60")
        val request = ReflectionHelpers.getField<Lazy<FaceCouponRequestBean>>(editor, "requestBean\$delegate").value
        until { request.zdje.takeIf { it.isNotEmpty() } }
        ShadowToast.reset()
        ReflectionHelpers.callInstanceMethod<Any>(
            Class.forName("com.quaravel.lanzhi.mvp.view.activity.SourceChooseCallback")
                .getDeclaredConstructor(FaceCouponEditActivity::class.java).apply { isAccessible = true }
                .newInstance(editor), "invoke", ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 1))
        binding<FaceCouponEditBinding>(editor).confirmBtn.performClick()
        until { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("超出券面额范围") } }
        assertTrue(!editor.isFinishing)
    }

    @Test
    fun aCouponFromTheRewardFundIsPreviewedAsOneADay() {
        val editor = newCoupon(Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get())
        val form = binding<FaceCouponEditBinding>(editor)
        form.sourceLayout.performClick()
        val sources = until { editor.supportFragmentManager.fragments.filterIsInstance<FaceEditChooseDialog>().firstOrNull()?.view }
        assertEquals("奖励金", sources.findViewById<TextView>(R.id.textView2).text.toString())
        sources.findViewById<View>(R.id.textView2).performClick()
        until { editor.supportFragmentManager.fragments.filterIsInstance<FaceEditChooseDialog>().isEmpty().takeIf { it } }
        form.rightText.performClick()
        val preview = Robolectric.buildActivity(FaceCouponPreviewActivity::class.java, until { shadowOf(editor).nextStartedActivity }).setup().get()
        val rules = (binding<CouponPackBaseBinding>(preview).ruleList.adapter as BaseQuickAdapter<*, *>).data
        assertEquals(listOf("单笔订单只可使用一张优惠券，每天只可用一张", "该优惠券仅限扫码支付使用", "仅限本店可用"), rules)
    }

    @Test
    fun withFivePacksIssuedANewCouponSwitchedToAPackCannotBeConfirmed() {
        repeat(5) {
            answered {
                NetClient.request<String>("/msvr-lz/0210221117000001", BaseReq.getBaseReqMap().apply {
                    put("qbs", "2"); put("num", "10"); put("yxq", "7"); put("mjList", """[{"zdje":"20","me":"5"}]""")
                }, String::class.java)
            }
        }
        val editor = newCoupon(Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get())
        val form = binding<FaceCouponEditBinding>(editor)
        form.typeLayout.performClick()
        val types = until { editor.supportFragmentManager.fragments.filterIsInstance<FaceEditChooseDialog>().firstOrNull()?.view }
        assertEquals("券礼包", types.findViewById<TextView>(R.id.textView2).text.toString())
        types.findViewById<View>(R.id.textView2).performClick()
        val row = until { form.configRecycler.findViewHolderForAdapterPosition(0) }.itemView
        row.findViewById<EditText>(R.id.fullText).setText("20")
        row.findViewById<EditText>(R.id.discountText).setText("5")
        assertEquals(View.VISIBLE, form.couponDisableLayout.visibility)
        assertTrue(!form.confirmBtn.isEnabled)
    }

    @Test
    fun theHomesGuideTeachesFourStepsFromTheCustomerList() {
        val home = Robolectric.buildActivity(FaceCouponActivity::class.java).setup().get()
        binding<FaceCouponBinding>(home).guideText.performClick()
        val teach = Robolectric.buildActivity(FaceTeachActivity::class.java, until { shadowOf(home).nextStartedActivity }).setup()
        val tabs = binding<MagicTabBaseBinding>(teach.get())
        assertEquals(3, tabs.viewPager.adapter!!.count)
        tabs.radioSecond.isChecked = true
        assertEquals(4, tabs.viewPager.adapter!!.count)
        teach.destroy()
    }

    @Test
    fun switchingMemberDiscountsOnOffersTheChosenCoupon() {
        val center = Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get()
        val editor = newCoupon(center)
        binding<FaceCouponEditBinding>(editor).confirmBtn.performClick()
        until { editor.isFinishing.takeIf { it } }

        val screen = Robolectric.buildActivity(SendDiscountToCustomerActivity::class.java).setup().get()
        val settings = binding<SettingsBaseBinding>(screen)
        val model = ReflectionHelpers.getField<SendDiscountToCustomerViewModel>(screen, "viewModel")
        until { model.storeEquity.value }
        settings.switchButton.isChecked = true
        val dialog = until { screen.couponDialog.dialog?.takeIf { it.isShowing } }
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        until { list.adapter?.itemCount?.takeIf { it > 0 } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.changeCoupon).performClick()
        val offered = until { model.storeEquity.value?.takeIf { it.showCoupon() } }
        assertEquals("5", offered.qme)
        assertTrue(settings.switchButton.isChecked)
    }

    @Test
    fun aRecommendedCustomerIsPrintedOnceThenReportedAsARepeat() {
        val bean = AgricTjBean("", "助农贷款", "低息快速到账", "ZN01")
        fun submit(phone: String): Intent {
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            AssistAgricultureSubmitActivity.start(from, bean)
            val screen = next<AssistAgricultureSubmitActivity>(from)
            val form = binding<SearchBaseBinding>(screen)
            form.searchEdit.setText("1234")
            until { form.searchCancelText.takeIf { it.visibility == View.VISIBLE } }
            form.searchEdit.setText(phone)
            until { form.searchCancelText.takeIf { it.visibility == View.INVISIBLE } }
            form.searchTipText.performClick()
            until { form.searchContentLayout.takeIf { it.visibility == View.GONE } }
            assertEquals(View.VISIBLE, form.searchLayout.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            return until { shadowOf(screen).nextStartedActivity }
        }
        val first = submit("13912345678")
        assertEquals(AssistAgricultureResultActivity::class.java.name, first.component!!.className)
        assertEquals("1", first.getStringExtra("key_code"))
        assertEquals("2", submit("13912345678").getStringExtra("key_code"))
    }

    @Test
    fun theBanksProjectsOpenTheirStepsAndThenTheRecommendForm() {
        var printed: Boolean? = null // a customer recommended for the social security card (10 yuan to the store)
        AssistAgricultureViewModel().submitAssistAgricPrint("ZN02", "13912345678", true) { ok, _ -> printed = ok }
        until { printed }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AssistAgricultureActivity.start(from)
        val home = next<AssistAgricultureActivity>(from)
        val projects = until { (binding<DeviceListBinding>(home).recyclerView.adapter as BaseQuickAdapter<*, *>).takeIf { it.data.size == 2 } }
        assertEquals(listOf("助农贷款", "社保卡"), projects.data.map { (it as AgricTjBean).zbt })
        assertEquals("10.00", binding<DeviceListBinding>(home).titleText.text.toString())
        projects.getOnItemClickListener()!!.onItemClick(projects, View(home), 1)
        val intro = next<AssistAgricultureIntroActivity>(home)
        val steps = until { (binding<RefreshListBinding>(intro).recyclerView.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1.一卡多用"), steps)
        binding<RefreshListBinding>(intro).titleText.performClick()
        val form = until { shadowOf(intro).nextStartedActivity }
        assertEquals(AssistAgricultureSubmitActivity::class.java.name, form.component!!.className)
        assertEquals("ZN02", (form.getSerializableExtra("key_data") as AgricTjBean).znxmxh)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun aPublishedCardLeadsToTheMessageForItsHolders() {
        val screen = Robolectric.buildActivity(MemberCardPublishSuccessActivity::class.java,
            Intent().putExtra("kzCode", "3")).setup().get()
        binding<MsgLayoutBinding>(screen).toMsgLayout.performClick()
        val sent = until { shadowOf(screen).nextStartedActivity }
        assertEquals(SendStoreMessageActivity::class.java.name, sent.component!!.className)
        assertEquals(SendStoreMessageActivity.TYPE_EXCLUSIVE, sent.getStringExtra("type"))
        assertEquals("3", sent.getStringExtra("kzCode"))
    }

    @Test
    fun theStoresMembersAreListedNewestFirstAndOpenAsCustomers() {
        server.memberCards().join(merchant.store.dpid, "U1", "张三")
        server.memberCards().join(merchant.store.dpid, "U2", "李四")
        val screen = Robolectric.buildActivity(MyMemberListActivity::class.java).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_menmber)
        val members = until { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.size == 2 } }
        assertEquals(listOf("李四", "张三"), members.map { (it as com.quaravel.lib_bean.bean.lanzhi.MyMemberInfo).yhmc })
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = until { shadowOf(screen).nextStartedActivity }
        assertEquals(CustomerDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("U2", opened.getStringExtra("ckUid"))
    }

    @Test
    fun aFaceCouponDrainageThatStartedOffersTheMessageToMembers() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DrainageSuccessActivity.start(from, StoreDrainageBean.TEMPLATE_FACE_COUPON)
        val screen = next<DrainageSuccessActivity>(from)
        val done = binding<CostRankBindingBase>(screen)
        assertEquals(View.VISIBLE, done.toMsgLayout.visibility)
        done.toMsgLayout.performClick()
        val sent = until { shadowOf(screen).nextStartedActivity }
        assertEquals(SendStoreMessageActivity::class.java.name, sent.component!!.className)
        assertEquals(SendStoreMessageActivity.TYPE_MEMBER, sent.getStringExtra("type"))
        assertTrue(screen.isFinishing)
    }

    /** A cash coupon (5 off from 20) made in the center, chosen on the automatic-coupon screen for payments from 30. */
    private fun autoCouponFrom30() {
        val center = Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get()
        val editor = newCoupon(center)
        binding<FaceCouponEditBinding>(editor).confirmBtn.performClick()
        until { editor.isFinishing.takeIf { it } }

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        FaceCouponAutoEditActivity.start(from, null)
        val screen = next<FaceCouponAutoEditActivity>(from)
        val form = binding<CouponInputBinding>(screen)
        form.emptyText.performClick()
        val chooser = until { screen.supportFragmentManager.fragments.filterIsInstance<FaceCouponChooseDialog>().firstOrNull() }
        val coupons = until {
            (binding<BaseRadioPageBinding>(chooser).recyclerView.adapter as BaseQuickAdapter<*, *>).takeIf { it.data.isNotEmpty() }
        }
        coupons.getOnItemClickListener()!!.onItemClick(coupons, View(screen), 0)
        form.limitEditor.setText("30")
        until { form.confirmBtn.takeIf { it.isEnabled } }.performClick()
        until { screen.isFinishing.takeIf { it } }
    }

    @Test
    fun theCouponSheetOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        FaceCouponAutoEditActivity.start(from, null)
        val shown = Robolectric.buildActivity(FaceCouponAutoEditActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        binding<CouponInputBinding>(shown.get()).emptyText.performClick()
        until { shown.get().supportFragmentManager.fragments.filterIsInstance<FaceCouponChooseDialog>().firstOrNull() }
        shown.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<FaceCouponChooseDialog>(), shown.get().supportFragmentManager.fragments.filterIsInstance<FaceCouponChooseDialog>())
    }

    @Test
    fun theCouponChosenForPaymentsFromAnAmountIsWhatTheFaceCouponHomeShows() {
        autoCouponFrom30()
        val home = Robolectric.buildActivity(FaceCouponActivity::class.java).setup().get()
        val auto = until { ReflectionHelpers.getField<FaceCouponViewModel>(home, "viewModel").couponResult.value }
        assertEquals("30", auto.zfje)
        assertEquals("5", auto.qme)
    }

    @Test
    fun theAutoCouponsAmountAloneIsChangedFromTheFaceCouponHome() {
        autoCouponFrom30()
        val home = Robolectric.buildActivity(FaceCouponActivity::class.java).setup().get()
        val model = ReflectionHelpers.getField<FaceCouponViewModel>(home, "viewModel")
        until { model.couponResult.value }
        binding<FaceCouponBinding>(home).autoLayout.performClick()
        val opened = until { shadowOf(home).nextStartedActivity }
        val screen = Robolectric.buildActivity(FaceCouponAutoEditActivity::class.java, opened).setup().get()
        val form = binding<CouponInputBinding>(screen)
        form.limitEditor.setText("50")
        until { form.confirmBtn.takeIf { it.isEnabled } }.performClick()
        until { screen.isFinishing.takeIf { it } }
        val again = Robolectric.buildActivity(FaceCouponActivity::class.java).setup().get()
        assertEquals("50", until { ReflectionHelpers.getField<FaceCouponViewModel>(again, "viewModel").couponResult.value }.zfje)
    }

    @Test
    fun aPaymentReachingTheAutoCouponsAmountCountsAsACouponHandedOutToday() {
        autoCouponFrom30()
        merchant.store.addTrade("40.00", "W")
        merchant.store.addTrade("12.00", "W")
        val home = Robolectric.buildActivity(FaceCouponActivity::class.java).setup().get()
        val model = ReflectionHelpers.getField<FaceCouponViewModel>(home, "viewModel")
        assertEquals("1", until { model.analysisResult.value }.touchText())
        binding<FaceCouponBinding>(home).resultLayout.performClick()
        val result = next<FaceCouponResultActivity>(home)
        val today = until { ReflectionHelpers.getField<FaceCouponResultViewModel>(result, "viewModel").touchResults.value }.last()
        assertEquals("1" to "5", today.qffrs to today.qffje)
    }

    @Test
    fun couponsHandedOutButNotUsedAreTakenBackFromTheCenter() {
        autoCouponFrom30()
        merchant.store.addTrade("30.00", "W")
        val center = Robolectric.buildActivity(FaceCouponCenterActivity::class.java).setup().get()
        binding<com.quaravel.lanzhi.databinding.CouponListBinding>(center).retrieveText.performClick()
        val screen = next<FaceCouponRetrieveActivity>(center)
        val form = binding<CouponListBaseBinding>(screen)
        val list = form.couponList
        val held = until { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }.single() as FaceRetrieveBean
        assertEquals("1" to false, held.qzs to held.isRetrieving())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        form.retrieveText.performClick()
        until { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.smart_dialog_positive) }.performClick()
        assertTrue(until { ((list.adapter as BaseQuickAdapter<*, *>).data.single() as FaceRetrieveBean).takeIf { it.isRetrieving() } } != null)
        assertTrue(!form.retrieveText.isEnabled)
    }

    @Test
    fun aCardNameTappedNamesTheNewCardAndTappedAgainIsCleared() {
        com.rensarix.features.SignedInMerchant.routeInThisApplication()
        com.quaravel.libs.common.utils.RouterUtils.navigate("/zhidao/CreateMemberCardActivity") // as the web page's bridge opens it
        val opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        val form = binding<CreateCardBinding>(Robolectric.buildActivity(CreateMemberCardActivity::class.java, opened).setup().get())
        val names = form.rvNameList
        until { names.adapter?.itemCount?.takeIf { it > 1 } } // the stored names, then 编辑 for one of its own
        fun tapSecond() {
            names.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            names.layout(0, 0, 1000, 2000)
            names.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        tapSecond()
        assertEquals("银卡", form.cardName.text.toString())
        tapSecond()
        assertEquals("", form.cardName.text.toString())
    }

    @Test
    fun aCardsRechargeEditedOnItsScreenIsWhatTheListShowsNext() {
        val cards = StoreMemberCardViewModel()
        cards.loadPublishableCard()
        val type = until { cards.publishableCard.value }.dataList.first { it.kzsx == "8" }
        var issued: Boolean? = null
        cards.publishCard("金卡", "金卡", "500", "8.5", type) { issued = it }
        assertTrue(until { issued })
        cards.loadCardData()
        val list = until { cards.cardInfo.value }.dataList!!

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditMemberCardActivity.start(from, list.single(), list, "5000")
        val screen = next<EditMemberCardActivity>(from)
        shadowOf(Looper.getMainLooper()).idle()
        val form = binding<CardSettingBinding>(screen)
        form.cardName2.setText("800")
        form.publishBtn.performClick()
        until { screen.isFinishing.takeIf { it } }
        cards.cardInfo.value = null
        cards.loadCardData()
        assertEquals("800", until { cards.cardInfo.value }.dataList!!.single().getDiscountCzje())
    }

    @Test
    fun aRedEnvelopeCodeClosedOnTheServerLeavesTheList() {
        server.redEnvelopes().activate(merchant.store.dpid, "HB001")
        server.redEnvelopes().activate(merchant.store.dpid, "HB002")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RedEnvelopeCodeActivity.launch(from, listOf(StoreDeviceOrderConfig("", "HB001", emptyList()), StoreDeviceOrderConfig("", "HB002", emptyList())))
        val screen = next<RedEnvelopeCodeActivity>(from)
        val list = binding<CollectBaseBinding>(screen).recyclerView
        until { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        SignedInMerchant.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_close).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        val left = until { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.size == 1 } }
        assertEquals("HB002", (left.single() as StoreDeviceOrderConfig).ewmid)
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPictureChosenOnTheGoodsPreviewIsUploadedAndHandedBack() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiscountImagePreviewActivity.start(from, "", 1001) // as the drainage set screen opens it before a picture is set
        val preview = next<DiscountImagePreviewActivity>(from)
        binding<ImagePreviewLayoutBinding>(preview).editLogo.performClick()
        shadowOf(Looper.getMainLooper()).idle() // RxViews clicks come on the next turn
        val pick = shadowOf(preview).nextStartedActivityForResult
        val file = java.io.File(preview.filesDir, "goods.png").apply { outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            com.rensarix.mediapicker.metadata.MediaPicker.EXTRA_RESULT,
            arrayListOf(com.rensarix.mediapicker.entity.MediaEntity().apply { path = file.path })))
        SignedInMerchant.waitUntil { preview.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        val tpid = shadowOf(preview).resultIntent.getStringExtra("tpid")!!
        assertTrue(shadowOf(preview).resultIntent.getStringExtra("tpurl")!!.endsWith("files/$tpid/goods.png"))
    }
}
