/*
 * Shows OldUserCallShowRecommendDialog in a bare activity with two themes and a reload callback
 * that counts its calls, then checks that the picker lists the themes, that reload calls back
 * once, that updateAdapter replaces the list rather than appending to it, and that close dismisses
 * the dialog. Idling the main looper after show, update and close lets each fragment transaction
 * and adapter change finish before the assertions.
 */
package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** CALL24: the returning-user dialog shows its recommended themes; reload asks its host, close dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class OldUserCallShowRecommendDialogTest {

    @Test
    public void showsThemesReloadAsksTheHostCloseDismisses() {
        Application app = RuntimeEnvironment.getApplication();
        // The test initialises MMKV and Utils itself because the class has no setUp.
        MMKV.initialize(app);
        Utils.init(app);
        ThemeData a = new ThemeData();
        a.setId("r1");
        ThemeData b = new ThemeData();
        b.setId("r2");
        int[] reloads = {0};
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OldUserCallShowRecommendDialog dialog = new OldUserCallShowRecommendDialog(Arrays.asList(a, b), host, () -> reloads[0]++);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView picker = dialog.requireView().findViewById(R.id.item_picker);
        assertTrue(picker.getAdapter().getItemCount() >= 2);

        View reload = dialog.requireView().findViewById(R.id.tv_dialog_old_user_call_show_recommend_reload);
        reload.performClick();
        // performClick runs the listener synchronously, so the count is already 1 without idling.
        assertEquals(1, reloads[0]);
        // the reloaded list replaces the shown one: a single theme is not repeated
        dialog.updateAdapter(Collections.singletonList(a));
        shadowOf(Looper.getMainLooper()).idle();
        // One theme after the update gives 1 item, which shows replacement: appending to the two
        // shown would give 3 or more.
        assertEquals(1, picker.getAdapter().getItemCount());

        dialog.requireView().findViewById(R.id.iv_dialog_old_user_call_show_recommend_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog() is null once the DialogFragment has been dismissed and its dialog torn down.
        assertNull(dialog.getDialog());
    }
}
