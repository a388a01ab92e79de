/*
 * Checks ProviderRouter's product provider and RequestParams' choice of base address against
 * server addresses written into ToolSettings. The key-value store is initialised first because
 * ToolSettings is written in setUp. setUp stores a live server on port 8080 and a test server on
 * 9090. tearDown writes back every setting the tests touch, including test mode and the debug
 * address, so later tests do not see them.
 */
package com.obraren.tool.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obraren.tool.network.RequestParams;
import com.obraren.tool.utils.DebugModeUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DebugUrlStore;

/** TOOL2: the service router and the providers of the server addresses it hands out. */
@RunWith(RobolectricTestRunner.class)
public class ProviderRouterTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ToolSettings.set(ToolSettings.SERVER_URL, "http://localhost:8080/");
        ToolSettings.set(ToolSettings.TEST_SERVER_URL, "http://localhost:9090/");
    }

    @After
    public void tearDown() {
        DebugModeUtils.setTestMode(false);
        DebugUrlStore.setDebugUrl("");
        ToolSettings.set(ToolSettings.NET_MODE, "");
        ToolSettings.set(ToolSettings.SERVER_URL, "");
        ToolSettings.set(ToolSettings.TEST_SERVER_URL, "");
    }

    @Test
    public void providersGiveTheConfiguredServerAndHiddenRoutesFindNothing() {
        ProviderRouter router = ProviderRouter.getInstance();
        assertEquals("http://localhost:8080/", router.getProductProvider().getOnlineBaseUrl());
        assertEquals("localhost:9090", router.getProductProvider().getTestHost());
        assertEquals("http://localhost:8080/api/x", RequestParams.prependBaseUrl("api/x"));

        // the routes' paths are hidden (""): nothing is routed, the router's own fallbacks stand in
        assertNotNull(router.getContextInitializer());
        assertNotNull(router.getListenerProvider());
        assertNull(router.getProvider("/no/such/route"));
    }

    @Test
    public void testModePicksTheDebugUrlThenTheServerOfTheNetMode() {
        DebugModeUtils.setTestMode(true);
        assertEquals("http://localhost:8080/", RequestParams.getBaseUrl(true));
        ToolSettings.set(ToolSettings.NET_MODE, "0");
        assertEquals("http://localhost:9090/", RequestParams.getBaseUrl(true));
        DebugUrlStore.setDebugUrl("http://localhost:7070/");
        assertEquals("http://localhost:7070/", RequestParams.getBaseUrl(true));
        assertEquals("http://localhost:8080/", RequestParams.getBaseUrl(false));
    }
}
