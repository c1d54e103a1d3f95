package com.autonavi.amapauto.adapter.internal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.IBinder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoWidgetStateProvider;
import unnamed.IAutoSimilarWidgetViewService;

/**
 * Launcher-embedded map widget: the launcher binds the widget service and registers its state callback.
 * The widget screen that would draw into the launcher's Surface is built only when the native engine asks for it
 * with the adapter config's widget type, which the config stand-in leaves unset.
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
