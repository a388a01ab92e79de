/*
 * Checks MainBackPressed's press rule on a bare activity with ads off. The first press only shows
 * a toast, and a second press right after returns true. After three seconds of looper time, a
 * press shows a toast again.
 */
package com.quavafen.callshow.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppSettings;

/** APP6: the main screen's back press: a toast first, an exit on a second press within two seconds. */
@RunWith(RobolectricTestRunner.class)
public class MainBackPressedTest {

    @Test
    public void aSecondPressWithinTwoSecondsExitsAndALaterOneToastsAgain() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainBackPressed backPressed = new MainBackPressed();
        // The handler observes the activity's lifecycle.
        activity.getLifecycle().addObserver(backPressed);
        backPressed.recordShowTime();
        // under review no ad is shown: the press toasts
        AppSettings.setCinemaFlag(true);

        // The first press returns false and queues a toast.
        assertFalse(backPressed.tryShowAd(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        // The second press comes with no looper time in between, so it falls inside the window and
        // returns true.
        assertTrue(backPressed.tryShowAd(activity));

        // Clears the last toast so the next check sees only a new one.
        ShadowToast.reset();
        // Three seconds on the looper clock take the next press past the two-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(backPressed.tryShowAd(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
    }
}
