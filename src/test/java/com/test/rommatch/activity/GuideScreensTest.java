/*
 * Robolectric tests that build each per-ROM guide activity from an intent, let the main looper's
 * virtual clock run past its timed steps, then click the view that should close it and check that
 * the activity is finishing. Before each test, setUp takes the application and runs
 * RomTestSupport.initialize with mode 0, so the permission module is loaded before any guide
 * opens. Guides that the code starts through static helpers are caught with the application
 * shadow's getNextStartedActivity and then built from that caught intent. The last two tests drive
 * ToastNotifier: one checks that a repeating toast stops once released, the other calls the
 * auto-permission toast from a worker thread and again with the static toast field set to null by
 * reflection.
 */
package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomTestSupport;
import com.test.rommatch.util.ToastNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** ROM5: each per-ROM guide screen, started as the app starts it, and the guide toasts. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    /**
     * The Robolectric application, set before each test; activities started from it are recorded
     * on its shadow, which is where the tests read them back.
     */
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The helper returns only once the permission list is filled or its wait runs out, so the
        // guides open against a loaded module.
        RomTestSupport.initialize(context, 0);
    }

    /**
     * Runs the activity through Robolectric's setup lifecycle and returns it, so its views are
     * inflated and any timers posted while it was created are already queued on the main looper.
     */
    private <T extends Activity> T start(Class<T> type) {
        // the guides are started from the app's context with FLAG_ACTIVITY_NEW_TASK, as openGuide does
        Intent intent = new Intent(context, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward by the given time and runs every runnable and
     * animation frame due in that span; delayed button states and looping animations are only
     * reached through this.
     */
    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void genericGuideFromTheSettingsFlow() {
        // The static helper only records an intent on the application shadow; the activity is then
        // built from that exact intent, so its extras, including the tip text, reach onCreate.
        PermissionGuideActivity.startGuideFromSettings(context, "Turn on the switch");
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), intent.getComponent().getClassName());
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup().get();

        assertEquals("Turn on the switch", ((TextView) activity.findViewById(R.id.tips_tv1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group).getVisibility());
        // Three virtual seconds let the guide's delayed steps run before the click on the tip
        // text, which is expected to finish the screen.
        idleFor(3000);
        activity.findViewById(R.id.tips_tv1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openGuideStopsOnItsHiddenContent() {
        // every type's content is a hidden text: the guide returns before it starts a screen
        PermissionGuideActivity.openGuide(3, context);
        // getNextStartedActivity returns null when nothing was started, so null shows openGuide
        // returned before starting a screen for type 3.
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void huaweiGuideWalksItsSwitches() {
        PermissionHwGuideActivity activity = start(PermissionHwGuideActivity.class);
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        // Ten virtual seconds let the switch walkthrough run; the test then calls onClick directly
        // with the tip view instead of going through performClick.
        idleFor(10000);
        activity.onClick(activity.findViewById(R.id.tips_tv1));
        assertTrue(activity.isFinishing());
    }

    /** The end listeners on the third step of an Oppo guide's looping animation. */
    private static int thirdStepListeners(Activity guide) throws Exception {
        // getDeclaredField looks only at the runtime class, so each Oppo guide must declare its
        // own animators field; a field found only on a superclass would throw NoSuchFieldException
        // and fail the test.
        Field field = guide.getClass().getDeclaredField("animators");
        field.setAccessible(true);
        // Index 2 is the third step; getListeners returns null when no listener is attached, which
        // counts as zero.
        List<?> listeners = ((List<ObjectAnimator>) field.get(guide)).get(2).getListeners();
        return listeners == null ? 0 : listeners.size();
    }

    @Test
    public void oppoAutoStartGuides() throws Exception {
        PermissionOppoAutoStartGuideActivity oppo = start(PermissionOppoAutoStartGuideActivity.class);
        // Twenty virtual seconds run the loop through several rounds; if a round added a listener
        // without the previous one going, the count on the third step would climb past one.
        idleFor(20000);
        // the animation loops: each round's listener goes when its step ends
        assertTrue(thirdStepListeners(oppo) <= 1);
        oppo.onClick(oppo.findViewById(R.id.tips_tv1));
        assertTrue(oppo.isFinishing());

        PermissionOppoA10AutoStartGuideActivity a10 = start(PermissionOppoA10AutoStartGuideActivity.class);
        // Only checks that the second tip line got some text, not its wording.
        assertTrue(((TextView) a10.findViewById(R.id.tips_tv2)).getText().length() > 0);
        idleFor(20000);
        assertTrue(thirdStepListeners(a10) <= 1);
        // This guide is closed with finish directly; its click path is not exercised here.
        a10.finish();

        PermissionOppoA10MoreAutoStartGuideActivity more = start(PermissionOppoA10MoreAutoStartGuideActivity.class);
        // The third tip line must contain the app label from the package manager, the same label
        // the Huawei test compares against.
        assertTrue(((TextView) more.findViewById(R.id.tips_tv3)).getText().toString().contains(
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
        idleFor(1000);
        more.onClick(more.findViewById(R.id.tips_tv1));
        assertTrue(more.isFinishing());
    }

    @Test
    public void vivoGuideCountsDownToItsButton() {
        PermissionVivoGuideActivity activity = start(PermissionVivoGuideActivity.class);
        TextView countDown = activity.findViewById(R.id.tv_count_down);
        // The count-down view starts disabled and must be enabled after twelve virtual seconds;
        // clicking it then finishes the guide.
        assertFalse(countDown.isEnabled());
        idleFor(12000);
        assertTrue(countDown.isEnabled());
        countDown.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void harmonyOsGuides() {
        HosGuideActivity.start(context, 1);
        // The intent recorded by HosGuideActivity.start carries the argument 1; building from it
        // hands those extras to onCreate.
        HosGuideActivity hos = Robolectric.buildActivity(HosGuideActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        idleFor(1500);
        hos.findViewById(R.id.root).performClick();
        assertTrue(hos.isFinishing());

        HosAutoStartGuideActivity.start(context, 1);
        HosAutoStartGuideActivity autoStart = Robolectric.buildActivity(HosAutoStartGuideActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        // The auto-start variant must show its lottie_anime view right after setup, before any
        // idling.
        assertEquals(View.VISIBLE, autoStart.findViewById(R.id.lottie_anime).getVisibility());
        idleFor(1500);
        autoStart.findViewById(R.id.btn_set).performClick();
        assertTrue(autoStart.isFinishing());
    }

    @Test
    public void guideToastShowsTheTextUntilReleased() {
        // The manager gets the application context before ToastNotifier is used, and the
        // notifier's flags are reset so the repeat starts from its initial state.
        RomPermissionManager.initContext(context);
        ToastNotifier.resetFlags();
        ToastNotifier.startRepeating("Allow auto start", false);
        // After 1.7 virtual seconds a toast must have been shown, with the text passed to
        // startRepeating in the content view of its custom layout.
        idleFor(1700);
        assertNotNull(ShadowToast.getLatestToast());
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.content);
        assertEquals("Allow auto start", content.getText().toString());
        ToastNotifier.release();
        // The count is taken after release; a further minute of virtual time must add no toast,
        // showing release stops the pending repeats.
        int shown = ShadowToast.shownToastCount();
        idleFor(60000);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void autoPermissionToastFromABackgroundThreadShows() throws Exception {
        RomPermissionManager.initContext(context);
        // A one-slot array lets the lambda hand a throwable back to this thread, since captured
        // locals must be effectively final.
        Throwable[] thrown = new Throwable[1];
        Thread caller = new Thread(() -> {
            try {
                ToastNotifier.showAutoPermissionToast();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        caller.start();
        // join waits for the call to return; the toast work it posted runs when the main looper is
        // idled for 100 ms.
        caller.join();
        idleFor(100);
        assertNull(thrown[0]);
        assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.root));

        // loaded before the manager had a context, the class made no guide toast to cancel
        Field guide = ToastNotifier.class.getDeclaredField("toast");
        guide.setAccessible(true);
        // The class's own toast is kept and put back in finally, so later tests still see it.
        Object made = guide.get(null);
        guide.set(null, null);
        try {
            int shown = ShadowToast.shownToastCount();
            ToastNotifier.showAutoPermissionToast();
            idleFor(100);
            // With the field null, the call must still show a new toast, raising the shown count
            // by exactly one.
            assertEquals(shown + 1, ShadowToast.shownToastCount());
        } finally {
            guide.set(null, made);
        }
    }
}
