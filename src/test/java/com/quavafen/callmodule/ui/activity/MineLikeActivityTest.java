/*
 * Puts two liked themes into the ObjectBox store, opens MineLikeActivity and checks its grid. A
 * tap on a cell starts ThemeDetailAct, and the delete icon takes a like back in the store before
 * the grid is refreshed on the main thread. Each theme put into the store is kept in stored so
 * that tearDown can remove it. idleUntil and likedCount cover the two things to wait for: what the
 * grid shows and what the store holds.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** CALL13: the liked themes come from the store as a grid; delete takes a like back, a tap opens the theme's page. */
@RunWith(RobolectricTestRunner.class)
public class MineLikeActivityTest {

    /**
     * Everything this test put into the store; tearDown removes it even after a failed assertion.
     */
    private final List<ThemeData> stored = new ArrayList<>();

    @After
    public void tearDown() {
        // the store outlives the test: take back what it stored
        for (ThemeData data : stored) {
            ThemeDao.INSTANCE.remove(data);
        }
    }

    /**
     * Idles the main looper between 20 ms sleeps for at most ten seconds until the adapter holds
     * count items and row 0 is bound, then asserts the count; waiting for row 0 too keeps the
     * later findViewHolderForAdapterPosition(0) from returning null.
     */
    private static void idleUntil(RecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter().getItemCount() != count || list.findViewHolderForAdapterPosition(0) == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void likedThemesListedDeleteTakesALikeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ObjectBox.init(app);
        for (String id : new String[]{"like-1", "like-2"}) {
            ThemeData theme = new ThemeData();
            theme.setId(id);
            theme.setVideoUrl("http://v/" + id + ".mp4");
            // Both themes are liked, so the grid is expected to show 2 cells.
            theme.setLike(true);
            ThemeDao.INSTANCE.put(theme);
            stored.add(theme);
        }

        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_like);
        idleUntil(grid, 2);

        // The click on cell 0 is recorded as the next started activity, whose component must be
        // ThemeDetailAct.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(ThemeDetailAct.class.getName(), detail.getComponent().getClassName());

        // a second tap before the list changes takes back the same like, not the next one
        View delete = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete);
        delete.performClick();
        delete.performClick();
        // Waits on the store alone, without idling the main looper, so the grid cannot have
        // refreshed yet; one like left out of two means the double tap removed exactly one.
        long end = System.currentTimeMillis() + 10000;
        while (likedCount() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The extra 200 ms leaves time for any second removal caused by the double tap to reach
        // the store before it is counted again.
        Thread.sleep(200);
        // the store has the change; the list changes on the main thread only
        assertEquals(2, grid.getAdapter().getItemCount());
        // Idling now delivers the change, and the grid drops to 1 cell.
        idleUntil(grid, 1);
        assertEquals(1, likedCount());
    }

    /**
     * Counts liked themes across every entry in the store, not only the two added here, so
     * leftover liked themes from elsewhere would change the result.
     */
    private static int likedCount() {
        int liked = 0;
        for (ThemeData data : ThemeDao.INSTANCE.getThemeDataBox().getAll()) {
            liked += data.isLike() ? 1 : 0;
        }
        return liked;
    }
}
