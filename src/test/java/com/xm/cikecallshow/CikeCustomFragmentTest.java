package com.xm.cikecallshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.cikecallshow.activity.CikeCustomVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** APP9: the self-made video page: the album tip, the permission answer and the video list page. */
@RunWith(RobolectricTestRunner.class)
public class CikeCustomFragmentTest {

    @Test
    public void theAlbumTipThenTheEmptyTipThenTheListPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CikeCustomFragment fragment = new CikeCustomFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView tip = fragment.requireView().findViewById(R.id.tv_tip);
        assertEquals("自制视频需要访问手机相册", tip.getText().toString());

        // the album permission is granted: the tip goes, the phone's videos are read
        shadowOf(activity.getApplication()).grantPermissions(
                callshow.common.util.PermissionManger.storagePermissions().toArray(new String[0]));
        fragment.requireView().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the video query asks for a permission whose name is hidden (""), so no video is found
        assertEquals("当前相册内无可用视频", tip.getText().toString());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.tip_view).getVisibility());

        fragment.requireView().findViewById(R.id.tv_make).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CikeCustomVideoListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(CikeCustomVideoListActivity.class, next).setup().get()
                .findViewById(R.id.rv_videos).isShown());
    }
}
