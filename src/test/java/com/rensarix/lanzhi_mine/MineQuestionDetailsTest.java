package com.rensarix.lanzhi_mine;

import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.bean.XiaoErQuestionInfo;
import com.rensarix.lanzhi_mine.ui.activity.CommonQuestionDetailsActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** A common question's solution page; nothing in the tree opens it, so it is opened by the class the manifest registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineQuestionDetailsTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() {
        app.signIn();
    }

    @Test
    public void aQuestionsSolutionIsShownAsItsPage() throws Exception {
        XiaoErQuestionInfo question = new XiaoErQuestionInfo();
        question.wtid = "Q0101";
        question.wtbt = "如何变更收款账户";
        question.wtmsfwb = "<p>进入<b>我的-收款账户</b>，点击“变更”。</p>";
        CommonQuestionDetailsActivity details = Robolectric.buildActivity(CommonQuestionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonQuestionDetailsActivity.class)
                        .putExtra(CommonQuestionDetailsActivity.Companion.getINFO_KEY(), question)).setup().get();
        assertEquals("查看解决方案", text(details, R.id.toolbar_title));
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        assertEquals(question.wtmsfwb, page.data);
        assertEquals("text/html", page.mimeType);
    }
}
