package com.quavafen.callmodule.guide.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.guide.GuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.LocalServer;
import unnamed.AdUtils;

/**
 * CALL18's new-user unlock wall: opened by its route (as the guide's steps open their pages), it counts
 * down 5 s, shows its loading view and writes the unlock flag before it loads the reward video. That flag's
 * key is hidden (""), the same key as the restricted-user flag the ad switch reads, so the switch turns ads
 * off: with no ad to load, the page goes on to the follow-up step and unlocks, showing its success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserUnlockActivityTest {

    @Test
    public void countDownUnlocksWithTheAdSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/guide/NewUserUnlockActivity").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserUnlockActivity.class.getName(), started.getComponent().getClassName());

        NewUserUnlockActivity activity = Robolectric.buildActivity(NewUserUnlockActivity.class, started).setup().get();
        NewUserUnlockViewModel viewModel = new ViewModelProvider(activity).get(NewUserUnlockViewModel.class);
        for (int second = 0; second < 5; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals(View.GONE, activity.findViewById(R.id.count_down_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_view).getVisibility());
        assertTrue(GuideManager.Companion.getSwitches().isPersistedGuideEnabled());
        assertFalse(AdUtils.canShowAd());
        assertEquals(Boolean.TRUE, viewModel.getUnlocked().getValue());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UnlockSuccessDialog));
        assertFalse(activity.isFinishing());
    }

    /** CALL18's guide config from the backend: the guide's first start asks the server for it. */
    @Test
    public void theGuidesFirstStartAsksTheServerForItsConfig() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new GuideManager().getConfigByNetAndStartGuide(activity, true);
            for (int i = 0; i < 200 && server.received().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertFalse(server.received().isEmpty());
        } finally {
            server.stop();
        }
    }
}
