/*
 * Drives ThemeListViewModel against a local server started for each test. The first test loads
 * page 1, checks the request body and the stored copy, then loads more and gets an empty page. The
 * second test fetches a category, stops the server, and checks that a new model falls back to the
 * stored page. awaitChange is the shared wait: it pumps the main looper until the LiveData holds a
 * different object.
 */
package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.LocalServer;

/** CALL7: the theme grid's pages come from the server through ThemeDataRepository and are kept in the store. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListViewModelTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The key-value store, the utility library and the local object store must all be
        // initialised before the view model uses them.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        ObjectBox.init(RuntimeEnvironment.getApplication());
        // Port 0 picks a free port.
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        // Runs after every test, so each test starts with a fresh server.
        server.stop();
    }

    /**
     * The check compares references, so any new list object counts as a change, even one with the
     * same contents. The loop polls for up to 10 seconds. Idling the main looper delivers posted
     * values, and the 20 ms sleep gives worker threads time to answer.
     */
    static List<ThemeData> awaitChange(LiveData<List<ThemeData>> data, List<ThemeData> before) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (data.getValue() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no page", data.getValue() != before);
        return data.getValue();
    }

    @Test
    public void pagesLoadInTurnAndAreKeptByCategoryAndPage() throws Exception {
        ThemeListViewModel model = new ThemeListViewModel();
        LiveData<List<ThemeData>> data = model.getThemeListLiveData();

        model.loadThemeList(1);
        // Passing null as the old value waits for the first value of any kind.
        List<ThemeData> first = awaitChange(data, null);
        assertEquals(16, first.size());
        assertEquals("1001", first.get(0).getId());
        assertEquals(1, model.getCurrentPage());
        // This is the first request the server recorded. Its JSON body must carry page 1 and
        // category 1.
        String body = server.received().get(0).body;
        assertTrue(body, body.contains("\"pageNum\":1") && body.contains("\"categoryId\":1"));
        // The store keys the page by category as a string and page as a long.
        assertEquals(16, ThemeDao.INSTANCE.getClassThemeByPage("1", 1L).size());

        // the category has one page: the next one is empty and the page count stays
        model.loadMore();
        // The empty list is a new object, so waiting against first still sees the change.
        assertEquals(0, awaitChange(data, first).size());
        assertEquals(1, model.getCurrentPage());
    }

    @Test
    public void whenTheServerFailsTheStoredPageIsShown() throws Exception {
        ThemeListViewModel model = new ThemeListViewModel();
        // The server has 8 themes for category 2.
        model.loadThemeList(2);
        List<ThemeData> fetched = awaitChange(model.getThemeListLiveData(), null);
        assertEquals(8, fetched.size());
        // From here on, every request fails.
        server.stop();

        // A new model has no list in memory, so the page it shows can only come from the store.
        ThemeListViewModel offline = new ThemeListViewModel();
        offline.refreshThemeList(2, 1);
        List<ThemeData> stored = awaitChange(offline.getThemeListLiveData(), null);
        assertNotNull(stored);
        assertEquals(8, stored.size());
        assertEquals(fetched.get(0).getId(), stored.get(0).getId());
    }
}
