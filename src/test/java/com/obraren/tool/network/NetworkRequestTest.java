/*
 * Sends real requests through RequestParams and CallbackRequest to a LocalServer and checks what
 * comes back. Callbacks arrive through the main looper, so await keeps idling that looper while
 * the request runs, and polls until the Answer is marked done. The tests cover four cases: a POST
 * whose JSON list is parsed into the caller's type, an answer whose interface comes from its
 * parent, a null callback, and a GET that fails.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;
import com.tencent.mmkv.MMKV;
import com.xm.push.bean.PushConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.LocalServer;
import unnamed.CallbackRequest;

/** TOOL1: JSON requests through RequestParams → NetworkManager → Volley, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // what the app's start-up does first: the key-value store and the utility library
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Records either outcome. Each callback stores its data or code before setting done, so once
     * await sees done the value is already there.
     */
    private static class Answer<T> implements IResponse<T> {
        volatile boolean done;
        volatile T data;
        volatile String code;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String code, String msg) {
            this.code = code;
            done = true;
        }
    }

    /**
     * Waits up to 10000 ms, idling the main looper every 20 ms so posted callbacks can run. It
     * fails with "no answer" if neither callback came.
     */
    private static void await(Answer<?> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", answer.done);
    }

    @Test
    public void postsToAPathUnderTheBaseUrlAndParsesTheListData() throws Exception {
        CallbackRequest request = RequestParams.createRequest(LocalServer.PUSH_LIST);
        request.putParam("pageSize", 20);
        Answer<List<PushConfig>> answer = new Answer<>();
        // the app's callers answer with an object that implements IResponse<their type> itself
        request.request(new IResponse<List<PushConfig>>() {
            @Override
            public void onSuccess(List<PushConfig> data) {
                answer.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                answer.onFailure(code, msg);
            }
        });
        await(answer);

        assertNotNull("failed with " + answer.code, answer.data);
        assertEquals(2, answer.data.size());
        assertEquals("notify_image_88", answer.data.get(1).getStyle());
        LocalServer.Received received = server.received(LocalServer.PUSH_LIST).get(0);
        assertEquals("POST", received.method);
        // The body is passed as the assertion message. The check expects the putParam value
        // serialised into the JSON body as a number, e.g. "pageSize":20.
        assertTrue(received.body, received.body.contains("\"pageSize\":20"));
    }

    @Test
    public void anAnswerThatTakesItsInterfaceFromItsParentGetsTheDataUntyped() throws Exception {
        // the subclass declares no interface of its own: the data is parsed as plain JSON
        Answer<Object> answer = new Answer<Object>() { };
        RequestParams.createRequest(LocalServer.PUSH_LIST).request(answer);
        await(answer);

        assertEquals(2, ((List<?>) answer.data).size());
    }

    @Test
    public void anAnswerNoOneWaitsForIsDropped() throws Exception {
        // No callback at all. The test only expects this request to reach the server and its reply
        // to go through the main looper without throwing.
        RequestParams.createRequest(LocalServer.PUSH_LIST).request(null);
        Answer<Object> answer = new Answer<Object>() { };
        RequestParams.createRequest(LocalServer.PUSH_LIST).request(answer);
        await(answer);
        // Waits up to 10 s for the server to hold both requests. It then sleeps 300 ms more so the
        // unanswered reply can be posted before the looper is idled.
        long end = System.currentTimeMillis() + 10000;
        while (server.received(LocalServer.PUSH_LIST).size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        // the answer with no caller reaches the main thread too, and passes without a crash
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.received(LocalServer.PUSH_LIST).size());
    }

    @Test
    public void aServerFailureReachesOnFailure() throws Exception {
        Answer<Object> answer = new Answer<>();
        ((CallbackRequest) RequestParams.newGetRequest(RequestParams.buildUrl("api/unknown"))).execute(answer);
        await(answer);

        // A server failure arrives in onFailure with code "-1" and leaves data null.
        assertEquals("-1", answer.code);
        assertEquals("GET", server.received("api/unknown").get(0).method);
    }
}
