package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.StoragePaths;

/**
 * CALL9's last step, as the download hands over the video. The folder names are hidden (""), so the
 * current-theme folder is the app's storage root, which holds the download too: clearing it first
 * takes the download with it and setting answers failure; a download with no file fails as well,
 * and in both cases the current theme stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCallShowManagerTest {

    @Test
    public void withHiddenFolderNamesTheDownloadIsClearedAndSettingFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ObjectBox.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        String currentBefore = currentId();

        ThemeData theme = new ThemeData();
        theme.setId("set1");
        theme.setTitle("set1");
        theme.setVideoUrl("http://v/set1.mp4");
        SettingCallShowManager.INSTANCE.setCurrentTheme(theme);
        File video = new File(StoragePaths.INSTANCE.getBrandFilePath(theme.getId()));
        Files.write(video.toPath(), new byte[] {1, 2, 3});

        SettingCallShowManager.INSTANCE.applyDownloadedVideo(activity, video, ok -> {
            answers.add(ok);
            return Unit.INSTANCE;
        });
        SettingCallShowManager.INSTANCE.applyDownloadedVideo(activity, null, ok -> {
            answers.add(ok);
            return Unit.INSTANCE;
        });

        assertEquals(Arrays.asList(false, false), answers);
        assertFalse(video.exists());
        assertEquals(currentBefore, currentId());
    }

    private static String currentId() {
        ThemeData current = ThemeDao.getCurrentSettingTheme();
        return current == null ? null : current.getId();
    }
}
