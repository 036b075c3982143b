/*
 * Checks the third-party sign-in helpers. A granted Alipay answer set on AuthTask must be parsed
 * and posted as an AuthResult on EventBus. A refused sign-in must post an EventMessage with code
 * 301. WeChat sign-in without the client must show a toast. Each test registers on the default bus
 * before it runs and unregisters after. Both subscribers put what they hear into one blocking
 * queue, so a test can wait up to five seconds for posts made on other threads.
 */
package com.quaravel.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.quaravel.lib_bean.bean.AuthResult;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class AlipayLoginTest {
    /**
     * Unbounded queue; poll returns null after its timeout, which would make the following cast
     * and asserts fail with an exception.
     */
    private final BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Subscribe public void onAuth(AuthResult result) { heard.add(result); }
    @Subscribe public void onMessage(EventMessage<?> message) { heard.add(message); }

    @BeforeClass public static void flavor() { CommonUtils.setFLAVOR("proHyx"); } // as LzApplication sets it

    @Before public void listen() { EventBus.getDefault().register(this); }
    @After public void stop() { EventBus.getDefault().unregister(this); }

    @Test
    public void grantedSignInPostsTheAuthCode() throws Exception {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"A7\"&user_id=\"2088\"");
        // Supplies a granted answer: resultStatus 9000 plus a result string whose quoted auth_code
        // and user_id values must come back as A7 and 2088.
        AuthTask.setResult(answer);

        HYXThirdLoginUtil.loginAlipay(activity, "signed-order");

        AuthResult result = (AuthResult) heard.poll(5, TimeUnit.SECONDS);
        assertEquals("A7", result.getAuthCode());
        assertEquals("2088", result.getUserId());
    }

    @Test
    public void weChatSignInWithoutWeChatSaysSo() {
        HYXThirdLoginUtil.init(activity); // as HyxShare.init does at start
        HYXThirdLoginUtil.loginWx();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        // destroy is paired with the init call at the start of this test.
        HYXThirdLoginUtil.destroy();
    }

    @Test
    public void refusedSignInPostsTheFailureMessage() throws Exception {
        // No granted answer is supplied here, and the test expects an EventMessage with code 301
        // rather than an AuthResult.
        HYXThirdLoginUtil.loginAlipay(activity, "signed-order");

        EventMessage<?> message = (EventMessage<?>) heard.poll(5, TimeUnit.SECONDS);
        assertEquals(301, message.code);
    }
}
