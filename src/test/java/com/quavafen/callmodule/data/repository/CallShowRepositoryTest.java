/*
 * Checks CallShowRepository.downThemeVideo against a local HTTP server that is started fresh
 * before each test and stopped after it. Each flow is collected in full with runBlocking, and the
 * one file it emits is compared byte for byte with the stub file the server serves. Asking for a
 * name the server does not have must emit nothing and leave no file behind.
 */
package com.quavafen.callmodule.data.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.LocalServer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Setting a call show downloads the theme's video first (CALL9): the video the server holds ends up
 * complete at the theme's path; a video the server does not have gives no file.
 */
@RunWith(RobolectricTestRunner.class)
public class CallShowRepositoryTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() then gives the address that was actually
        // bound.
        server = LocalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<File> collect(Flow<File> flow) throws InterruptedException {
        // Blocks until the flow completes and returns every file it emitted, in order; the raw
        // Continuation cast passes the Java lambda's continuation on to Kotlin's toList.
        return (List<File>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList<File>(), (Continuation) continuation));
    }

    @Test
    public void themeVideoIsDownloadedToItsPathAndAMissingOneGivesNothing() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "theme");
        File video = new File(dir, "video.mp4");
        CallShowRepository repository = new CallShowRepository();

        List<File> got = collect(repository.downThemeVideo(server.url() + LocalServer.MEDIA + "video.mp4", video.getPath()));

        // Exactly one emission, and it is the target path that was asked for.
        assertEquals(Collections.singletonList(video), got);
        File served = new File("stubs/backend-data/media/video.mp4");
        // The working directory may be the project root or the module folder one level below it,
        // so the path relative to the parent is tried second.
        if (!served.isFile()) {
            served = new File("../stubs/backend-data/media/video.mp4");
        }
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(video.toPath()));

        File missing = new File(dir, "missing.mp4");
        // For the missing video the flow completes without emitting, and the file must not be
        // created.
        assertTrue(collect(repository.downThemeVideo(server.url() + LocalServer.MEDIA + "missing.mp4", missing.getPath())).isEmpty());
        assertFalse(missing.exists());
    }
}
