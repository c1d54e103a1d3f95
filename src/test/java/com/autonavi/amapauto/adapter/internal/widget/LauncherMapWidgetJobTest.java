package com.autonavi.amapauto.adapter.internal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.view.Surface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AidlWidgetExternalScreen;
import unnamed.AutoWidgetStateProvider;
import unnamed.IAutoSimilarWidgetViewService;

/**
 * Launcher-embedded map widget (job 81): the launcher binds the widget service, registers its state callback and
 * hands over its Surface; the service gives the Surface to the map's widget screen, which draws into it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherMapWidgetJobTest {

    private final List<Integer> states = new ArrayList<>();

    private IAutoSimilarWidgetViewService bindAsLauncher() {
        AutoSimilarWidgetService service = Robolectric.buildService(AutoSimilarWidgetService.class).create().get();
        IAutoSimilarWidgetViewService widget = (IAutoSimilarWidgetViewService) service.onBind(new Intent());
        widget.registerCallback(new AutoWidgetStateProvider.Stub() {
            @Override public void setState(int state) { states.add(state); }
            @Override public void refresh() { }
            @Override public void reset() { }
            @Override public IBinder asBinder() { return this; }
        });
        return widget;
    }

    @After
    public void noSurface() {
        AutoSimilarWidgetService.widgetExtScreen = null;
        AutoSimilarWidgetService.surface = null;
        AutoSimilarWidgetService.surfaceAction = null;
        AutoSimilarWidgetService.stateProvider = null;
    }

    @Test
    public void launcherSurfaceGoesToTheMapWidgetScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The map's widget screen (what the multi-screen manager builds for an AIDL widget of type 3) is up.
        AidlWidgetExternalScreen screen = new AidlWidgetExternalScreen(app);
        AutoSimilarWidgetService.setWidgetExtScreen(screen);
        IAutoSimilarWidgetViewService widget = bindAsLauncher();

        Surface surface = new Surface(new SurfaceTexture(0));
        widget.updateSurface(surface, 2);

        assertSame(surface, screen.getSurface());
        assertEquals(2, screen.screenMode);
    }

    /** A launcher that hands over no Surface is refused and told so (state 1). */
    @Test
    public void missingSurfaceIsRefused() throws Exception {
        IAutoSimilarWidgetViewService widget = bindAsLauncher();
        try {
            widget.updateSurface(null, 2);
            fail();
        } catch (SecurityException expected) {
        }
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
        assertNull(AutoSimilarWidgetService.getSurface());
    }
}
