package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppSettings;

/**
 * CALL24: the "support the author" dialog. Its reward video is on by default, and the ad networks
 * answer no fill (the stand-in's default): going to the video then answers "not supported" and
 * closes the dialog, as closing it does.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAuthorDialogTest {

    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the reward video on (its default; other tests may have turned it off)
        AppSettings.setCinemaFlag(true);
    }

    private SupportAuthorDialog show(FragmentActivity activity) {
        SupportAuthorDialog dialog = new SupportAuthorDialog(activity, supported -> {
            answers.add(supported);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void withoutAVideoToShowNeitherButtonCountsAsSupport() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        SupportAuthorDialog watch = show(activity);
        watch.findViewById(R.id.itv_goto_video).performClick();
        // the load fails before or after the tap (a started ad SDK asks its config first)
        long end = System.currentTimeMillis() + 10000;
        while (watch.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(watch.isShowing());

        SupportAuthorDialog close = show(activity);
        close.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(close.isShowing());

        assertEquals(Arrays.asList(false, false), answers);
    }
}
