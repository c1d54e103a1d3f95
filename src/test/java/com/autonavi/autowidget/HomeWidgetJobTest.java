package com.autonavi.autowidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WidgetLifeCycleManager;

/**
 * Home-screen widgets (job 80): placing the first 4x3 or 2x3 widget hands its provider to the widget life cycle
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

    @Test
    public void placingAndRemovingTheWidgetsSwitchesTheirUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher's widget host sends the first-instance broadcast to each provider.
        AutoWidgetProvider fourXThree = new AutoWidgetProvider();
        fourXThree.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertTrue(WidgetLifeCycleManager.fourXThreeWidgetAdded);
        assertSame(fourXThree, WidgetLifeCycleManager.getInstance().getProvider());

        AutoWidgetProviderTwoXThree twoXThree = new AutoWidgetProviderTwoXThree();
        twoXThree.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertTrue(WidgetLifeCycleManager.twoXThreeWidgetAdded);
        assertSame(twoXThree, WidgetLifeCycleManager.getInstance().getProvider());

        // The last instances are removed: no provider gets the map's updates any more.
        twoXThree.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        new AutoWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertFalse(WidgetLifeCycleManager.twoXThreeWidgetAdded);
        assertFalse(WidgetLifeCycleManager.fourXThreeWidgetAdded);
        assertNull(WidgetLifeCycleManager.getInstance().getProvider());
    }
}
