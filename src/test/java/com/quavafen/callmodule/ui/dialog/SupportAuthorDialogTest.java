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
    public void withoutAVideoToShowNeitherButtonCountsAsSupport() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        SupportAuthorDialog watch = show(activity);
        watch.findViewById(R.id.itv_goto_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watch.isShowing());

        SupportAuthorDialog close = show(activity);
        close.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(close.isShowing());

        assertEquals(Arrays.asList(false, false), answers);
    }
}
