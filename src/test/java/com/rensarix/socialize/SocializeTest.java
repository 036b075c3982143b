package com.rensarix.socialize;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.rensarix.mediapicker.ui.MediaPickActivity;
import com.rensarix.socialize.bean.MessageSimpleBean;
import com.rensarix.socialize.ui.activity.SocializeBossDetailActivity;
import com.rensarix.socialize.ui.activity.SocializeHomeActivity;
import com.rensarix.socialize.ui.activity.SocializeImagePreviewActivity;
import com.rensarix.socialize.ui.activity.SocializeMessageDetailActivity;
import com.rensarix.socialize.ui.activity.SocializePublishActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Accounts;

/** The boss circle: the stores' messages, publishing one, replying and zan on one, a store's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class SocializeTest {
    private static SignedInMerchant app;
    private static Accounts.Account neighbour;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        neighbour = app.server.accounts().add("13800138077", "Passw0rd!");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    /** Signed in as the store the login leaves in the session. */
    @Before
    public void signIn() {
        app.signInAtStore();
        Accounts.Account me = app.merchant;
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "3";
        state.ztid = me.store.ztid;
        state.sjid = me.store.sjid;
        state.dpid = me.store.dpid;
        UserCache.getInstance().setPayCodeStateInfo(state);
    }

    @After
    public void leaveNoPayCodeState() {
        UserCache.getInstance().setPayCodeStateInfo(null);
    }

    /** Opens the circle as the store tab does, once its newest message (the first row) shows. */
    private static SocializeHomeActivity openCircle(String newest) throws InterruptedException {
        RouterUtils.navigate("/socialize/SocializeHomeActivity");
        SocializeHomeActivity home = next(SocializeHomeActivity.class);
        waitUntil(() -> rows(homeList(home)) > 0 && newest.equals(text(homeList(home).getChildAt(0), R.id.tvMsgContent)));
        assertEquals(newest, text(homeList(home).getChildAt(0), R.id.tvMsgContent));
        return home;
    }

    private static RecyclerView homeList(Activity home) {
        return (RecyclerView) ((android.view.ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.recyclerView);
    }

    /** The list's rows (its adapter's data, the footer aside), once laid out. */
    private static int rows(RecyclerView list) {
        return list.getChildCount() == 0 ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    @Test
    public void theCircleShowsTheStoresMessagesAndAStoresPage() throws Exception {
        app.server.socialize().publish(neighbour, "新店开业，欢迎光临");
        SocializeHomeActivity home = openCircle("新店开业，欢迎光临");
        homeList(home).getChildAt(0).findViewById(R.id.tvDpName).performClick();
        SocializeBossDetailActivity page = next(SocializeBossDetailActivity.class);
        RecyclerView theirs = page.findViewById(R.id.msgList);
        waitUntil(() -> rows(theirs) > 0);
        assertEquals("新店开业，欢迎光临", text(theirs.getChildAt(0), R.id.tvMsgContent));
        assertEquals(neighbour.store.mdmc, ((TextView) page.findViewById(R.id.dpNameView)).getText().toString());
    }

    @Test
    public void aPublishedMessageJoinsTheCircle() throws Exception {
        new LanzhiStoreViewModel().checkSocialState(null);
        waitUntil(UserSession::isExtraFlagTwo);
        app.server.socialize().publish(neighbour, "早市九点开门");
        SocializeHomeActivity home = openCircle("早市九点开门");
        home.findViewById(R.id.sendMsgView).performLongClick();
        SocializePublishActivity publish = next(SocializePublishActivity.class);
        ((TextView) publish.findViewById(R.id.contentInput)).setText("今日特价");
        publish.findViewById(R.id.submitButton).performClick();
        waitUntil(publish::isFinishing);
        openCircle("今日特价");
    }

    @Test
    public void aPhotoPickedFromTheAlbumIsHandedToTheNewMessage() throws Exception {
        new LanzhiStoreViewModel().checkSocialState(null);
        waitUntil(UserSession::isExtraFlagTwo);
        app.server.socialize().publish(neighbour, "今晚早打烊");
        SocializeHomeActivity home = openCircle("今晚早打烊");
        home.findViewById(R.id.sendMsgView).performClick();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("SelectImageDialog") != null);
        home.getSupportFragmentManager().findFragmentByTag("SelectImageDialog").requireView().findViewById(R.id.tvWithPhoto).performClick();
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaPickActivity.class.getName(), album.getComponent().getClassName());

        MediaEntity picked = new MediaEntity();
        picked.setPath(new java.io.File(home.getCacheDir(), "shop.png").getPath());
        ArrayList<MediaEntity> result = new ArrayList<>();
        result.add(picked);
        shadowOf(home).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MediaPicker.EXTRA_RESULT, result));
        SocializePublishActivity publish = next(SocializePublishActivity.class);
        RecyclerView images = publish.findViewById(R.id.imageList);
        assertEquals(picked.getPath(), ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData().get(0));
        assertEquals(2, images.getAdapter().getItemCount()); // the photo and the add tile
    }

    @Test
    public void aMessageGetsAReplyAndAZan() throws Exception {
        String id = app.server.socialize().publish(neighbour, "周末有活动");
        SocializeHomeActivity home = openCircle("周末有活动");
        homeList(home).getChildAt(0).findViewById(R.id.tvFunReply).performClick();
        SocializeMessageDetailActivity detail = next(SocializeMessageDetailActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("msgId"));
        waitUntil(() -> "周末有活动".contentEquals(((TextView) detail.findViewById(R.id.tvContent)).getText()));
        // the first reply page comes on its own: a late one would replace the reply added below
        waitUntil(() -> ReflectionHelpers.<Boolean>getField(detail, "replyLoaded"));
        ((TextView) detail.findViewById(R.id.etReply)).setText("一定到场");
        detail.findViewById(R.id.tvSend).performClick();
        RecyclerView replies = detail.findViewById(R.id.rvReply);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 1);
        SignedInMerchant.layOut(replies); // laid out here, not on a later frame
        assertEquals("一定到场", text(replies.getChildAt(0), R.id.tvReplyContent));
        detail.findViewById(R.id.llZan).performClick();
        waitUntil(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvZanCount)).getText()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvZanCount)).getText().toString());
    }

    @Test
    public void theMineTabListsOnlyTheStoresOwnMessages() throws Exception {
        app.server.socialize().publish(app.merchant, "本店新品上架");
        app.server.socialize().publish(neighbour, "隔壁的消息");
        SocializeHomeActivity home = openCircle("隔壁的消息");
        android.view.View mine = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.rensarix.socialize.ui.message.MessageListFragment) mine = f.requireView();
        }
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) > 0);
        assertEquals("本店新品上架", text(list.getChildAt(0), R.id.tvMsgContent));
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assertNotEquals("隔壁的消息", ((MessageSimpleBean) row).getXxnrWa());
        }
    }

    /** Opens a message's detail from its reply button in the circle, once the message shows. */
    private static SocializeMessageDetailActivity openDetail(String text) throws InterruptedException {
        SocializeHomeActivity home = openCircle(text);
        homeList(home).getChildAt(0).findViewById(R.id.tvFunReply).performClick();
        SocializeMessageDetailActivity detail = next(SocializeMessageDetailActivity.class);
        waitUntil(() -> text.contentEquals(((TextView) detail.findViewById(R.id.tvContent)).getText()));
        return detail;
    }

    @Test
    public void anotherStoresReplyIsReportedForTheReasonsPicked() throws Exception {
        String id = app.server.socialize().publish(neighbour, "转让二手冰柜");
        app.server.socialize().reply(neighbour, id, "价格私聊");
        SocializeMessageDetailActivity detail = openDetail("转让二手冰柜");
        RecyclerView replies = detail.findViewById(R.id.rvReply);
        waitUntil(() -> rows(replies) == 1);
        BaseQuickAdapter<?, ?> replyAdapter = (BaseQuickAdapter<?, ?>) replies.getAdapter();
        replyAdapter.getOnItemClickListener().onItemClick(replyAdapter, replies.getChildAt(0), 0);
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ReplyHandleDialog") != null);
        detail.getSupportFragmentManager().findFragmentByTag("ReplyHandleDialog").requireView().findViewById(R.id.tvReport).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ReportSelectDialog") != null);
        android.view.View report = detail.getSupportFragmentManager().findFragmentByTag("ReportSelectDialog").requireView();
        assertEquals("@" + neighbour.store.mdmc + ":价格私聊", text(report, R.id.tvReply));
        RecyclerView reasons = report.findViewById(R.id.rvReportReason);
        BaseQuickAdapter<?, ?> reasonAdapter = (BaseQuickAdapter<?, ?>) reasons.getAdapter();
        reasonAdapter.getOnItemClickListener().onItemClick(reasonAdapter, reasons, 1); // 有害信息
        ShadowToast.reset();
        report.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交成功\n我们将尽快处理你的举报", ShadowToast.getTextOfLatestToast());
    }

    /** Another store's reply can be answered or reported: its menu offers both. */
    @Test
    public void anotherStoresReplyOffersAnswerAndReport() throws Exception {
        String id = app.server.socialize().publish(neighbour, "出售旧桌椅");
        app.server.socialize().reply(neighbour, id, "还有几张");
        SocializeMessageDetailActivity detail = openDetail("出售旧桌椅");
        RecyclerView replies = detail.findViewById(R.id.rvReply);
        waitUntil(() -> rows(replies) == 1);
        BaseQuickAdapter<?, ?> replyAdapter = (BaseQuickAdapter<?, ?>) replies.getAdapter();
        replyAdapter.getOnItemClickListener().onItemClick(replyAdapter, replies.getChildAt(0), 0);
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ReplyHandleDialog") != null);
        View menu = detail.getSupportFragmentManager().findFragmentByTag("ReplyHandleDialog").requireView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tvReply).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tvReport).getVisibility());
    }

    @Test
    public void aMessagesImageOpensThePreviewAtThatImage() throws Exception {
        app.server.socialize().publish(neighbour, "新菜品上市", "/nonexistent/dish1.png,/nonexistent/dish2.png");
        SocializeMessageDetailActivity detail = openDetail("新菜品上市");
        RecyclerView images = detail.findViewById(R.id.rvImage);
        waitUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> imageAdapter = (BaseQuickAdapter<?, ?>) images.getAdapter();
        imageAdapter.getOnItemClickListener().onItemClick(imageAdapter, images, 1);
        SocializeImagePreviewActivity preview = next(SocializeImagePreviewActivity.class);
        assertEquals("2/2", text(preview.findViewById(android.R.id.content), R.id.imageIndexView));
        preview.findViewById(R.id.backButton).performClick();
        waitUntil(preview::isFinishing);
    }
}
