/*
 * Checks the common settings page against MMKV-backed flags and real files. The call-show switch
 * mirrors FlagStore's first flag, and the cache item shows a plain number once the folder size is
 * counted. Switching call show off takes effect only after the confirm button. The second test
 * calls StorageUtils.deleteRecursively directly on a folder holding a file and an empty subfolder.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.SettingItemView;
import com.quavafen.callmodule.util.FlagStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.StoragePaths;
import unnamed.StorageUtils;

/** CALL15: the settings page shows the call-show switch and the cache size; turning call show off asks first. */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonActivityTest {

    @Test
    public void switchOffAfterConfirmAndCacheSizeShown() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The switch starts on only because this flag is set before the page is built.
        FlagStore.setFirstFlag(true);
        // A file in the app folder gives the cache something to count; that it still exists later
        // shows that opening the page only measures the folder.
        File saved = new File(StoragePaths.INSTANCE.getAppDir(), "saved.mp4");
        assertTrue(saved.createNewFile());
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();

        SettingItemView callShow = activity.findViewById(R.id.item_call_show);
        assertTrue(callShow.isOn());
        SettingItemView cache = activity.findViewById(R.id.item_clean_cache);
        // Child 1 of the item is the text that shows the size; it is polled because the size is
        // filled in later.
        TextView size = (TextView) cache.getChildAt(1);
        long end = System.currentTimeMillis() + 10000;
        while (size.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the units are hidden (""): the size is its number alone
        assertTrue(size.getText().toString(), size.getText().toString().matches("[0-9.]+"));
        // opening the page only counts the app's folder: cleaning it waits for the user's confirmation
        assertTrue(saved.exists());

        // cancelling the question keeps call show on, and the switch says so
        callShow.performClick();
        // The click turns the switch off at once while the question is asked; the flag itself
        // stays set until the answer comes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(callShow.isOn());
        // Cancel puts the switch back on and leaves the flag set.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(FlagStore.isFirstFlagSet());
        assertTrue(callShow.isOn());

        callShow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(callShow.isOn());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(FlagStore.isFirstFlagSet());
        // Only confirm clears the flag; the Switch at child 2 then stays unchecked.
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertFalse(FlagStore.isFirstFlagSet());
        assertFalse(((Switch) callShow.getChildAt(2)).isChecked());
    }

    @Test
    public void cleaningAFolderWithAnEmptyFolderInItSucceeds() throws Exception {
        // A folder under the app's cache dir that holds an empty subfolder and a file.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clean-me");
        assertTrue(new File(folder, "empty").mkdirs());
        assertTrue(new File(folder, "saved.mp4").createNewFile());

        // The call must return true even though one of the entries is an empty folder.
        assertTrue(StorageUtils.deleteRecursively(folder.getPath()));
        assertFalse(new File(folder, "saved.mp4").exists());
        // a folder with nothing in it is cleaned already
        assertTrue(StorageUtils.deleteRecursively(new File(folder, "empty").getPath()));
    }
}
