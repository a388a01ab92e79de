/*
 * Checks that preloading a video URL through the local caching proxy puts at least its first part
 * into the proxy's cache. A loopback HTTP server serves a fixed body, the preload starts, and the
 * test polls the sizes of the proxy's partial and complete cache files until they reach the wanted
 * share or a deadline passes.
 */
package com.quavafen.callmodule.videocache;

import static org.junit.Assert.assertTrue;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quavafen.callmodule.util.VideoCacheHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** CALL23: a theme video is preloaded through the local proxy cache: its start lands in the cache. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

    @Test
    public void preloadCachesTheStartOfTheVideo() throws Exception {
        // Only the length matters here: the body is 200,000 zero bytes.
        byte[] video = new byte[200_000];
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer origin = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        origin.createContext("/theme.mp4", exchange -> {
            // The header gives the full body size, so the proxy knows the total length.
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(video);
            }
        });
        origin.start();
        try {
            String url = "http://" + loopback.getHostAddress() + ":" + origin.getAddress().getPort() + "/theme.mp4";
            // the app's start opened the proxy; the preloads go through the one the holder keeps
            VideoCacheHelper.preloadUrl(url);

            HttpProxyCacheServer proxy = ProxyServerHolder.INSTANCE.getProxy(RuntimeEnvironment.getApplication());
            File partial = proxy.getTempCacheFile(url);
            File complete = proxy.getCacheFile(url);
            // Twelve percent of the body: 200,000 * 12 / 100 = 24,000 bytes. The long literal
            // keeps the product in long arithmetic.
            long wanted = video.length * 12L / 100;
            long deadline = System.currentTimeMillis() + 10_000;
            // The download runs on other threads, so the loop sleeps and checks again. Both files
            // are summed because the bytes may be in either one.
            while (partial.length() + complete.length() < wanted && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertTrue(partial.length() + complete.length() >= wanted);
        } finally {
            // stop(0) closes the server at once, and it runs even when the assertion fails.
            origin.stop(0);
        }
    }
}
