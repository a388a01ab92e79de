/*
 * Tests UserService's login, coin and binding calls under Robolectric, with a LocalServer started
 * per test and AdSdkBootstrap.preInit run first. Each test builds its own UserService and calls
 * init before using it. It then waits through await, which drains the main looper and sleeps 25
 * ms, for up to 200 rounds, until a chosen array slot is set. Callback results go through object
 * arrays because lambdas can only capture effectively final locals.
 */
package com.xm.ark.coin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/** AD10: the SDK's silent login and the user's coins go through the account service the SDK registers. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // preInit alone is expected to register UserService with ModuleService; the login test
        // checks this first.
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginAsksTheServerAndARefusalLeavesTheUserSignedOut() throws Exception {
        assertTrue(ModuleService.getService(IUserService.class) instanceof UserService);
        // a service of its own: the registered one keeps the state of earlier tests' start-ups
        UserService user = new UserService();
        user.init(app);

        // a second login while the first waits for its answer gets the same answer
        VolleyError[] errors = new VolleyError[2];
        // Both logins are issued before any wait, so the second starts while the first is pending.
        // assertSame then requires both error callbacks to receive one shared VolleyError object,
        // not two equal ones.
        user.loginByAdHead(r -> { }, e -> errors[0] = e);
        user.loginByAdHead(r -> { }, e -> errors[1] = e);
        // Waits on slot 0 only; slot 1 is expected to have been filled by the same answer by then.
        await(errors, 1);

        assertNotNull(errors[0]);
        assertSame(errors[0], errors[1]);
        // After the refused login, getWxUserInfo stays null and hasBindWxInfo stays false.
        assertNull(user.getWxUserInfo());
        assertFalse(user.hasBindWxInfo());
        // At least one recorded request shows the refusal came from the local server rather than
        // from a check inside the client.
        assertTrue(server.received().size() > 0);
    }

    @Test
    public void coinsAndBindingsWaitForASignedInUser() throws Exception {
        UserService user = new UserService();
        user.init(app);
        Object[] answers = new Object[2];
        user.addCoin(1, 10, "test", new IUserService.IAddCoinCallback() {
            @Override
            public void onSuccess(UserInfoBean result) {
                answers[0] = result;
            }

            @Override
            public void onFail(String errorMsg) {
                // Stores the literal "failed". The assertSame below holds because string literals
                // are interned, so both sides are the same object.
                answers[0] = "failed";
            }
        });
        // without a login the binding is refused at once, without asking the server
        user.bindUuidFormAid("aid", r -> answers[1] = r, e -> answers[1] = e);
        // Waits on the coin answer only; the binding slot is already set by then.
        await(answers, 0);

        assertSame("failed", answers[0]);
        assertTrue(answers[1] instanceof VolleyError);
        // With no signed-in user, saving the info does not make hasBindAliInfo true.
        user.saveAliInfoToAccount("ali-user");
        assertFalse(user.hasBindAliInfo());
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 s, checking only box[index]. A timeout just returns and
     * leaves the assertions to fail.
     */
    private static void await(Object[] box, int index) throws InterruptedException {
        for (int i = 0; i < 200 && box[index] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
