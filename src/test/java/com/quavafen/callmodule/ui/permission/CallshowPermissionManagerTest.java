package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.utils.MmkvStore;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdUtils;

/**
 * CALL17: the call-show permission flow on a phone that is neither Huawei nor Xiaomi (the OPPO/vivo/other
 * flow). The permissions it asks for are hidden names here, so the platform answers them as not granted.
 */
@RunWith(RobolectricTestRunner.class)
public class CallshowPermissionManagerTest {

    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private FragmentActivity refuseForGoodAndRequest() {
        // the user refused the permission and asked never to be asked again (names are hidden: "")
        MmkvStore.putBoolean(SimplePermissionManager.Companion.getStorageKey(""), true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallshowPermissionManager.INSTANCE.checkAndRequestPermission(activity, "", granted -> {
            results.add(granted);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void refusedForGoodWithTheGuideSwitchedOffAnswersNotGranted() {
        MmkvStore.putBoolean(AdUtils.KEY_FEATURE_ENABLED, false);

        refuseForGoodAndRequest();

        assertEquals(1, results.size());
        assertEquals(false, results.get(0));
    }

    @Test
    public void refusedForGoodLeadsToTheSpecialPermissionGuide() {
        MmkvStore.putBoolean(AdUtils.KEY_FEATURE_ENABLED, true);

        FragmentActivity activity = refuseForGoodAndRequest();

        assertTrue(results.isEmpty());
        boolean guideShown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            guideShown |= fragment instanceof OVSpecialPermissionDialog;
        }
        assertTrue(guideShown);
    }
}
