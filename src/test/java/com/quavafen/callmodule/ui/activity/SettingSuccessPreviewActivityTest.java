/*
 * Starts the preview page with a theme and a source in its intent, idles the main looper, and
 * checks three things in order. First, the video container has no child. Second, the back key
 * leaves the page open. Third, the confirm button finishes the page with RESULT_OK. Back is tested
 * before confirm because, on a page that is already finishing, the back check would prove nothing.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * CALL14: the preview of the theme just set, as the theme pages open it. The theme and the source go
 * under one hidden key (""), so the source, put last, replaces the theme: the page plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSuccessPreviewActivityTest {

    @Test
    public void playsNothingIgnoresBackAndAnswersOkWhenConfirmed() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        ThemeData theme = new ThemeData();
        theme.setId("7");
        theme.setTitle("Seven");
        theme.setVideoUrl("http://localhost/none.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSuccessPreviewActivity.class)
                .putExtra(SettingSuccessPreviewActivity.PARAMS_CURRENT_THEME_DATA, theme)
                .putExtra(SettingSuccessPreviewActivity.PARAMS_FROM_SOURCE, "list");
        ActivityController<SettingSuccessPreviewActivity> controller =
                Robolectric.buildActivity(SettingSuccessPreviewActivity.class, intent).setup();
        SettingSuccessPreviewActivity activity = controller.get();
        // Idling runs any work the page posted at start, so an empty container is not just a view
        // that has not been filled yet.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.findViewById(R.id.video_container);
        assertEquals(0, container.getChildCount());

        // onBackPressed is called directly, and the page stays open, so leaving has to go through
        // confirm.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        // The shadow records the result code set before finish; it must be RESULT_OK after
        // confirm.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
