/*
 * Checks ThemeShowViewModel's paging when no server answers. Page 1 of category "0" is put into
 * the store first. The initial load must come from there, and the next load, finding no stored
 * page, must mark the end of the list.
 */
package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.LocalServer;

/** CALL8's paging rules: a page the server can't give comes from the store; an empty page ends the list. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShowViewModelTest {

    private static ThemeData theme(String id) {
        ThemeData data = new ThemeData();
        data.setId(id);
        data.setVideoUrl("http://v/" + id + ".mp4");
        return data;
    }

    @Test
    public void withTheServerGoneThePagesComeFromTheStoreUntilOneIsEmpty() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        ObjectBox.init(RuntimeEnvironment.getApplication());
        // The server is started and stopped at once, so nothing answers the model's requests.
        LocalServer.start(0).stop();
        // Page 1 of category "0" holds two themes.
        ThemeDao.INSTANCE.putClassTheme(Arrays.asList(theme("s1"), theme("s2")), "0", 1L);

        ThemeShowViewModel viewModel = new ThemeShowViewModel();
        // Position 5 is past the end of a two-item list. The assertion below expects the last
        // index, 1.
        viewModel.setThemePosition(5);
        // The model only publishes pages, so this observer appends them to the model's list the
        // way a screen would. observeForever needs no lifecycle owner.
        viewModel.getDataFlow().observeForever(page -> viewModel.getThemeList().addAll(page));
        viewModel.loadInitialData();
        // Polls until the first page has been appended.
        ThemeDetailActTest.await(() -> !viewModel.getThemeList().isEmpty());

        assertEquals(2, viewModel.getThemeList().size());
        assertEquals("s1", viewModel.getThemeList().get(0).getId());
        // the page to show first is the start position, within the list
        assertEquals(1, viewModel.getScrollPosition());
        assertFalse(viewModel.isNoMoreData());
        // the loading indicator hides once the page is there
        assertEquals(Boolean.FALSE, viewModel.getLoadingState().getValue());

        // Page 2 is not stored, so this load comes back empty.
        viewModel.loadMore();
        ThemeDetailActTest.await(viewModel::isNoMoreData);
        // The empty page adds nothing to the list.
        assertEquals(2, viewModel.getThemeList().size());
    }
}
