/*
 * Checks the sign-in and payment services resolved through ModuleService, with a LocalServer
 * started with port 0 in setUp and stopped in tearDown, after AdSdkBootstrap.preInit. Results
 * arrive through callbacks, so each test keeps them in a one-element array. The asynchronous cases
 * wait with await, which idles the main looper until the slot is filled. Every case expects the
 * failure path: result code -1 for WeChat sign-in, onLoginFailure for Alipay sign-in and code 2
 * from payFail.
 */
package com.xm.ark.support.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.commonsdk.wxapi.WXEntryActivity;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalServer;

/** ARK7 WeChat and Alipay sign-in, ARK8 in-app purchase: sign-in answers not signed in, pay answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndPayTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 s), running pending main-looper tasks each
     * round; on timeout it returns silently and leaves the caller's assertion to fail.
     */
    private static void await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void weChatSignInWithoutWeChatAnswersNotSignedIn() {
        WxLoginResult[] result = new WxLoginResult[1];
        // There is no wait here: the callback has to run before callWxLoginAuthorize returns,
        // because result[0] is checked at once.
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(app, 1, r -> result[0] = r);

        assertNotNull(result[0]);
        assertEquals(-1, result[0].getResultCode());
    }

    @Test
    public void aWeChatCodeWhoseTokenCannotBeHadAnswersNotSignedIn() throws Exception {
        WxLoginResult[] result = new WxLoginResult[1];
        IWeChatService weChat = ModuleService.getService(IWeChatService.class);
        // The callback is set on the service object, and the finally block resets it to null so it
        // does not outlive this test.
        weChat.setWebWxLoginCallback(r -> result[0] = r);
        try {
            SendAuth.Resp resp = new SendAuth.Resp();
            // errCode 0 with a code is a successful authorization response, so the -1 asserted
            // below has to come from the token step that follows it, not from the response itself.
            resp.errCode = 0;
            resp.code = "code";
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            await(result);

            assertNotNull(result[0]);
            assertEquals(-1, result[0].getResultCode());
        } finally {
            weChat.setWebWxLoginCallback(null);
        }
    }

    @Test
    public void alipaySignInFailsWhenTheSignCannotBeHad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] failure = new Object[1];
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult loginResult) {
                failure[0] = Boolean.FALSE;
            }

            @Override
            public void onLoginFailure(String msg) {
                // A null message is stored as an empty string, so the slot still becomes non-null
                // (ending await) and passes the instanceof String check; a success stores
                // Boolean.FALSE, which fails it.
                failure[0] = msg == null ? "" : msg;
            }
        });
        await(failure);

        assertTrue(failure[0] instanceof String);
    }

    @Test
    public void weChatPayAnswersUnpaid() {
        Object[] payResult = new Object[1];
        ModuleService.getService(IWeChatService.class).pay(app, "{}", new IWXPayCallBack() {
            @Override
            public void paySuccess() {
                payResult[0] = Boolean.TRUE;
            }

            @Override
            public void payFail(int code, String msg) {
                // The code is boxed to Integer and compared with the boxed 2 below; a success
                // stores Boolean.TRUE and fails that comparison.
                payResult[0] = code;
            }
        });

        assertEquals("WeChat is not installed: unpaid", 2, payResult[0]);
        // This also checks that the in-app purchase service resolves to this module's
        // InnerBuyService.
        assertTrue(ModuleService.getService(IInnerBuyService.class) instanceof InnerBuyService);
    }
}
