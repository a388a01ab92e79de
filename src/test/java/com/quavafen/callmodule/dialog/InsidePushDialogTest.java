package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The in-app push banner (CALL22): opened by its route with a style, it shows that style, and a tap
 * on it closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class InsidePushDialogTest {

    @Test
    public void routeOpensTheBannerInItsStyleAndATapClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);

        // The route's navigation starts the banner, with the style as an extra.
        ARouter.getInstance().build("/callshow/InsidePushDialog").withInt("style", 1).navigation(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(InsidePushDialog.class.getName(), started.getComponent().getClassName());

        InsidePushDialog banner = Robolectric.buildActivity(InsidePushDialog.class, started).setup().get();
        assertEquals(1, banner.style);
        assertFalse(banner.isFinishing());

        banner.getBinding().getRoot().performClick();
        assertTrue(banner.isFinishing());
    }
}
