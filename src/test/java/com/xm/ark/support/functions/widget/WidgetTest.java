/*
 * Checks the home-screen widget and its guide dialog under Robolectric. The widget test creates a
 * NewAppWidget through the shadow AppWidgetManager and confirms that its first view lacks tv_air.
 * It then installs a view generator through WidgetApi and calls onUpdate directly, so that the
 * generator's RemoteViews replace that view. The dialog test shows WidgetGuideDialog, recreates
 * its activity and looks up the restored fragment, using its class's simple name as the tag.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.support.R;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** ARK9: the home-screen widgets, with the default view and with the view the host supplies. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private Application app;
    private AppWidgetManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
        manager = AppWidgetManager.getInstance(app);
    }

    @Test
    public void widgetShowsTheDefaultViewThenTheHostsView() {
        // The widget starts with the given layout; tv_air is expected to be absent here and
        // present once the host's layout is applied, which is how the test tells the two views
        // apart.
        int id = shadowOf(manager).createWidget(NewAppWidget.class, R.layout.new_app_widget);
        View shown = shadowOf(manager).getViewFor(id);
        assertNotNull(shown);
        assertNull(shown.findViewById(R.id.tv_air));

        // Records the order of generator calls: the first entry has to be the view request and the
        // last the update hook.
        List<String> calls = new ArrayList<>();
        WidgetApi.setWidgetViewGenerator(new IWidgetViewGenerator() {
            @Override
            public RemoteViews generateWidgetView(Context context) {
                calls.add("view");
                return new RemoteViews(context.getPackageName(), R.layout.layout_cus_widget_2);
            }

            @Override
            public void onEnable(Context context, int type) {
            }

            @Override
            public void onDisable(Context context, int type) {
            }

            @Override
            public void onReceive(Context context, Intent intent, int type) {
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type) {
                // The type argument is appended, so the later assertion expects the widget to pass
                // type 1.
                calls.add("update" + type);
            }
        });
        // onUpdate is called directly instead of through a broadcast, so the generator runs
        // synchronously before the assertions.
        new NewAppWidget().onUpdate(app, manager, new int[]{id});

        assertEquals("view", calls.get(0));
        assertEquals("update1", calls.get(calls.size() - 1));
        assertNotNull(shadowOf(manager).getViewFor(id).findViewById(R.id.tv_air));
    }

    @Test
    public void guideDialogSurvivesItsScreenBeingRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The builder sets only a title, and the third argument is passed as null.
        WidgetGuideDialog.show(screen.get().getSupportFragmentManager(), new WidgetGuideDialog.Builder().setTitle("Add the widget"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation destroys the fragment instance; the one found afterwards is rebuilt from
        // saved state, and its view must still be inflated with tv_title.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup relies on the dialog using its class's simple name as the fragment tag when
        // shown.
        WidgetGuideDialog restored = (WidgetGuideDialog) screen.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertNotNull(restored.getView().findViewById(R.id.tv_title));
    }
}
