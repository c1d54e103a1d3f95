package com.autonavi.autowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WidgetIntents;
import unnamed.WidgetLifeCycleManager;

/**
 * Home-screen widgets: placing the first 4x3 or 2x3 widget hands its provider to the widget life cycle
 * (which the map's screenshots and guidance updates go to); removing the last one takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetJobTest {

    @After
    public void noWidget() {
        WidgetLifeCycleManager.getInstance().setProvider(null);
        WidgetLifeCycleManager.fourXThreeWidgetAdded = false;
        WidgetLifeCycleManager.twoXThreeWidgetAdded = false;
    }

    /** The launcher's widget host sends the broadcast to the provider the manifest names. */
    private static void widgetHost(Class<?> provider, String action) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, provider)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placingAndRemovingTheWidgetsSwitchesTheirUpdates() {
        // The first instance of each widget is placed.
        widgetHost(AutoWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        assertTrue(WidgetLifeCycleManager.fourXThreeWidgetAdded);
        assertTrue(WidgetLifeCycleManager.getInstance().getProvider() instanceof AutoWidgetProvider);

        widgetHost(AutoWidgetProviderTwoXThree.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        assertTrue(WidgetLifeCycleManager.twoXThreeWidgetAdded);
        assertTrue(WidgetLifeCycleManager.getInstance().getProvider() instanceof AutoWidgetProviderTwoXThree);

        // The last instances are removed: no provider gets the map's updates any more.
        widgetHost(AutoWidgetProviderTwoXThree.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        widgetHost(AutoWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertFalse(WidgetLifeCycleManager.twoXThreeWidgetAdded);
        assertFalse(WidgetLifeCycleManager.fourXThreeWidgetAdded);
        assertNull(WidgetLifeCycleManager.getInstance().getProvider());
    }

    @Test
    public void bothWidgetsKeepTheirOwnTypeOnTheGoHomeButton() {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent fourXThree = WidgetIntents.goHomeIntent(app, 0);
        WidgetIntents.goHomeIntent(app, 1);
        assertEquals(0, shadowOf(fourXThree).getSavedIntent().getIntExtra("type", -1));
    }
}
