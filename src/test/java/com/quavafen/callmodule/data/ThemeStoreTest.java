/*
 * Tests ThemeDao and TabDao against the ObjectBox store on Robolectric's application. Each test
 * calls ObjectBox.init and then empties the box it uses, because rows left by one test stay in the
 * store for the next. The first test checks the current theme, a per-contact lookup and a category
 * page, in that order, since each step reads rows the earlier steps wrote. The second test checks
 * that unliking keeps the current theme, and the third checks that the tab cache accepts only its
 * first write.
 */
package com.quavafen.callmodule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.TabDao;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.TopTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import io.objectbox.Box;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** CALL6: the local store keeps the current theme, the per-contact themes, the pages of a category and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    /**
     * Sets only the id and the video URL; every flag (current, contact, like) keeps its default,
     * so callers set the ones a case needs.
     */
    private static ThemeData theme(String id, String videoUrl) {
        ThemeData data = new ThemeData();
        data.setId(id);
        data.setVideoUrl(videoUrl);
        return data;
    }

    @Test
    public void currentContactAndPageThemesAreStoredAndFound() {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        // the store outlives one test (the app keeps it): start without themes
        Box<ThemeData> themes = ObjectBox.INSTANCE.getStore().boxFor(ThemeData.class);
        themes.getAll().forEach(themes::remove);
        ThemeDao dao = ThemeDao.INSTANCE;

        ThemeData current = theme("c1", "http://v/current.mp4");
        current.setCurrentTheme(true);
        // put returns the stored row's id and also writes that id back into the object, which is
        // what makes the two values equal.
        long id = dao.put(current);
        assertEquals(id, current.getEntityId());
        // The lookup finds the row flagged as current, not the last row put.
        assertEquals("c1", dao.getCurrentSettingTheme().getId());

        ThemeData contact = theme("p1", "http://v/contact.mp4");
        contact.setPhoneNumber("10086");
        contact.setTheme(true);
        dao.put(contact);
        assertEquals("p1", ThemeDao.getSingleContactTheme("10086").getId());
        // Lookup is by phone number, so an unknown number and an empty one both find nothing.
        assertNull(ThemeDao.getSingleContactTheme("10010"));
        assertNull(ThemeDao.getSingleContactTheme(""));

        // A page of a category: the theme with the current theme's video is stored as the current one.
        List<ThemeData> page = Arrays.asList(theme("a", "http://v/a.mp4"), theme("b", "http://v/current.mp4"));
        dao.putClassTheme(page, "cat", 2L);
        // The page was stored as "cat" and is read back as "CAT" with both rows, so this lookup
        // does not depend on case.
        List<ThemeData> stored = dao.getClassThemeByPage("CAT", 2L);
        assertEquals(2, stored.size());
        // Theme b shares c1's video URL, so the current row keeps the id c1 but now carries the
        // page's category.
        assertEquals("c1", dao.getCurrentSettingTheme().getId());
        assertEquals("cat", dao.getCurrentSettingTheme().getClassifyId());
        // Pages are kept apart: page 1 of the same category holds nothing.
        assertEquals(0, dao.getClassThemeByPage("cat", 1L).size());

        // Removing page 2 reports its 2 rows, and the current theme goes with them because it was
        // saved as one of that page's rows; the contact theme is not on the page and stays.
        assertEquals(2L, dao.removeClassThemeByPage("cat", 2L));
        assertNull(dao.getCurrentSettingTheme());
        assertNotNull(ThemeDao.getSingleContactTheme("10086"));
    }

    @Test
    public void unlikingTheCurrentThemeKeepsItAsTheCurrentOne() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        Box<ThemeData> themes = ObjectBox.INSTANCE.getStore().boxFor(ThemeData.class);
        themes.getAll().forEach(themes::remove);
        ThemeData current = theme("c2", "http://v/current2.mp4");
        current.setCurrentTheme(true);
        current.setLike(true);
        ThemeDao.INSTANCE.put(current);

        // addLike is a suspend function, so runBlocking supplies the continuation from Java;
        // called on a liked theme, it clears the like.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> ThemeDao.INSTANCE.addLike(current, next));

        assertEquals("c2", ThemeDao.INSTANCE.getCurrentSettingTheme().getId());
        assertFalse(ThemeDao.INSTANCE.getCurrentSettingTheme().isLike());
        // a theme is equal to a theme with its id, and to nothing else
        assertNotEquals(current, "c2");
        assertEquals(current, theme("c2", "http://v/other.mp4"));
    }

    @Test
    public void tabCacheIsWrittenOnlyWhenEmpty() {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        // Clears the tabs first, because the cache check below depends on the box starting empty.
        ObjectBox.INSTANCE.getStore().boxFor(TopTab.class).removeAll();
        TopTab first = new TopTab();
        first.setCategoryId("first");
        TabDao.INSTANCE.putAll(Collections.singletonList(first));
        TopTab second = new TopTab();
        second.setCategoryId("second");
        // The box already holds one tab, so this second list of two is dropped and does not
        // replace the first list.
        TabDao.INSTANCE.putAll(Arrays.asList(second, new TopTab()));

        List<TopTab> tabs = TabDao.INSTANCE.getTabList();
        assertEquals(1, tabs.size());
        assertEquals("first", tabs.get(0).getCategoryId());
    }
}
