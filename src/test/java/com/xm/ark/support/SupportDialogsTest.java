/*
 * Drives three support-module screens under Robolectric; each test first runs
 * AdSdkBootstrap.preInit with default SceneAdParams and then builds its activity through the full
 * create-start-resume setup. The red-packet and winning dialogs get their configuration as a JSON
 * string in the launching Intent. The red-packet dialog is closed by a click, the winning dialog
 * by an EventBus event, and the sign page is checked across an activity recreation.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** ARK4: the new-user red-packet dialog, opened with its config as the support service opens it. */
@RunWith(RobolectricTestRunner.class)
public class SupportDialogsTest {

    @Test
    public void newUserRedPacketShowsItsConfigAndClosesOnOpen() {
        AdSdkBootstrap.preInit(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjtxNewUserDialog.class);
        // The extra's key comes from StringDecoder.decode and has to match the key the dialog
        // reads its config from; the JSON supplies the title and exchange texts asserted below.
        intent.putExtra(StringDecoder.decode(""), "{\"redpackTitle\":\"New user red packet\",\"exchange\":\"0.3 to withdraw\",\"reward\":30}");
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent).setup().get();

        assertEquals("New user red packet", ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        assertEquals("0.3 to withdraw", ((TextView) dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).getText().toString());
        // isFinishing turns true as soon as finish() is called, so the assertion needs no further
        // lifecycle steps after the click.
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void winningDialogWithoutACloseAdClosesWhenAskedToShowIt() {
        AdSdkBootstrap.preInit(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class);
        // The config carries only a reward, so the show-ad event below meets a dialog with no
        // close-ad settings.
        intent.putExtra(GeneralWinningDialog.CONFIG_STRING, "{\"reward\":30}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();

        SignInShowAdBean show = new SignInShowAdBean();
        show.setIsShow(1);
        // The event is built from code 1 and a bean with isShow set to 1; the dialog has to react
        // to this show request by finishing, which is checked right after the post.
        EventBus.getDefault().post(new SignInShowAdEvent(1, show));
        assertTrue(dialog.isFinishing());
    }

    /** The sign page holds one sign list, also after a rotation recreates it. */
    @Test
    public void signPageHoldsOneListAfterRecreation() {
        AdSdkBootstrap.preInit(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        ActivityController<SceneSdkSignFuliActivity> page = Robolectric.buildActivity(SceneSdkSignFuliActivity.class).setup();
        // recreate() destroys and rebuilds the activity as a configuration change does, so a
        // fragment restored from saved state plus one added again on creation would make the count
        // below 2.
        page.recreate();

        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
    }
}
