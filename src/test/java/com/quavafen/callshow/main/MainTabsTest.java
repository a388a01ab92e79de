/*
 * Tests two parts of the main screen's tabs. TabsResponse passes a tab list to one callback or a
 * message to the other, and keeps the last good list for answers without data. MainTabView builds
 * one custom tab per bean and keeps a ViewPager2 in step with the selection.
 */
package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.chideandroid.server.ctsbreeze.R;
import com.quavafen.callshow.bean.MainTabBean;
import com.quavafen.callshow.view.MainTabView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import callshow.common.error.ErrorFragment;
import kotlin.Unit;

/** APP4's rules: the tab list answer is cached and stands in for an empty one; the tab bar shows the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Every bean here has type 2, with the given index, title and URL.
     */
    private static MainTabBean tab(int index, String title, String url) {
        MainTabBean bean = new MainTabBean();
        bean.setIndex(index);
        bean.setType(2);
        bean.setTitle(title);
        bean.setUrl(url);
        return bean;
    }

    @Before
    public void setUp() {
        // MMKV must be initialised before anything reads or writes it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAnswerIsCachedAndTheCacheStandsInForAnAnswerWithoutData() {
        // AtomicReference serves as a holder that the callback lambdas can write into.
        AtomicReference<List<? extends MainTabBean>> shown = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        TabsResponse response = new TabsResponse(list -> {
            shown.set(list);
            return Unit.INSTANCE;
        }, msg -> {
            failed.set(msg);
            return Unit.INSTANCE;
        });

        // With nothing cached yet, a null answer goes to the failure callback with an empty
        // message, and the success callback is not called.
        response.onSuccess(null);
        assertNull(shown.get());
        assertEquals("", failed.get());

        // A list with data is shown, and it becomes the cached answer.
        response.onSuccess(Arrays.asList(tab(0, "Themes", "/cike/CikeCallshowFragment")));
        // Clears the holder so the next check sees only what the null answer brings.
        shown.set(null);
        response.onSuccess(null);
        // This time the null answer is served from the cache.
        assertEquals("Themes", shown.get().get(0).getTitle());
    }

    @Test
    public void theTabBarShowsOneTabPerBeanAndSelectsByUrl() {
        // A bare activity hosts a pager and a tab bar built by hand.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ViewPager2 pager = new ViewPager2(activity);
        MainTabView tabs = new MainTabView(activity);
        root.addView(pager);
        root.addView(tabs);
        activity.setContentView(root);
        MainPagerAdapter adapter = new MainPagerAdapter(activity);
        pager.setAdapter(adapter);
        // Two placeholder pages, one for each of the two tabs below.
        List<Fragment> pages = new ArrayList<>(Arrays.asList(new ErrorFragment(), new ErrorFragment()));
        adapter.setFragments(pages);

        // The last argument, 0, is the tab selected at the start.
        tabs.setupWithPager(pager, Arrays.asList(tab(0, "Themes", "/cike/CikeCallshowFragment"),
                tab(1, "Mine", "/cike/CikeMineFragment")), 0);
        // Idling lets posted tab and layout work run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_name);
        assertEquals("Themes", first.getText().toString());
        // The selected tab's title takes the colour given in the string resource.
        assertEquals(Color.parseColor(activity.getString(R.string.main_tab_selected_text_color)), first.getCurrentTextColor());

        // The argument is the second tab's title, not its URL. That tab must become selected, and
        // the pager must move to page 1.
        tabs.selectTabByUrl("Mine");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getTabAt(1).isSelected());
        assertEquals(1, pager.getCurrentItem());
    }
}
