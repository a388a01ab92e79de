/*
 * Shows the ring guide dialog twice in one activity under the same tag. The first time, the ring
 * volume is 0 and confirm is clicked; the second time, the volume is 5 and cancel is clicked. Each
 * round checks the silent hint, the callback reached and that the dialog is gone. Every show and
 * click is followed by idling the main looper, so fragment transactions and click handlers finish
 * before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The ring guide before a theme's tune becomes the ringtone (CALL10): "ok" hands on the video
 * second the tune starts at and closes, "cancel" says so and closes; the silent-ringer hint shows
 * only when the ring volume is 0.
 */
@RunWith(RobolectricTestRunner.class)
public class RingGudieDialogTest {

    @Test
    public void okHandsOnTheStartCancelTellsAndTheSilentHintFollowsTheRingVolume() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // starts records each start value the ok callback receives; cancels is an array, so the
        // cancel lambda can increment it.
        List<Long> starts = new ArrayList<>();
        int[] cancels = {0};
        AudioManager audio = activity.getSystemService(AudioManager.class);

        // Volume 0 on the ring stream is the case where the silent hint must be visible.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        // 3000L is the start value the confirm click must hand back unchanged.
        RingGudieDialog ok = new RingGudieDialog(RingGudieDialogKt.RING_VERSION_A,
                RingGudieDialogKt.getPreviewRingValue(activity, true), 3000L,
                (dialog, start) -> starts.add(start), () -> Unit.INSTANCE);
        ok.show(fragments, "RING_GUIDE");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ok.requireView().findViewById(R.id.tv_ring_silent).getVisibility());
        ok.requireView().findViewById(R.id.tv_ring_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(3000L), starts);
        // The dialog removed itself, which leaves the tag free for the second dialog.
        assertNull(fragments.findFragmentByTag("RING_GUIDE"));

        // A nonzero ring volume, so the hint must be gone.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Start 0 and an ok callback that only returns true: this round goes through the cancel
        // path alone.
        RingGudieDialog cancel = new RingGudieDialog(RingGudieDialogKt.RING_VERSION_A,
                RingGudieDialogKt.getPreviewRingValue(activity, true), 0,
                (dialog, start) -> true, () -> {
                    cancels[0]++;
                    return Unit.INSTANCE;
                });
        cancel.show(fragments, "RING_GUIDE");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cancel.requireView().findViewById(R.id.tv_ring_silent).getVisibility());
        cancel.requireView().findViewById(R.id.tv_ring_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel callback ran exactly once.
        assertEquals(1, cancels[0]);
        assertNull(fragments.findFragmentByTag("RING_GUIDE"));
    }
}
