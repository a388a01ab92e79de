package com.quavafen.callmodule.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.callmodule.custom.vm.CustomViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CALL19: listing the phone's videos for a custom call show. The permission it checks is a
 * hidden name that is never granted, so the list comes back empty instead of failing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewModelTest {

    @Test
    public void withoutThePermissionTheVideoListIsEmpty() {
        CustomViewModel viewModel = new CustomViewModel();
        viewModel.getVideoList(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.getVideos().getValue());
        assertTrue(viewModel.getVideos().getValue().isEmpty());
    }
}
