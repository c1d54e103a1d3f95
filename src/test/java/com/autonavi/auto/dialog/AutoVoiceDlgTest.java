package com.autonavi.auto.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.minimap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentContainerManager;

/** Voice broadcaster (job 42): the broadcaster dialog lists the voices; picking one hands it to the caller and closes. */
@RunWith(RobolectricTestRunner.class)
public class AutoVoiceDlgTest {

    /** The map activity the test built; destroyed after it, so its pages do not outlive the test. */
    private ActivityController<MainMapActivity> map;

    @org.junit.After
    public void clearPageStack() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void pickedVoiceGoesToListenerAndDialogCloses() {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // the car has a GPS fix: the map's car position starts from it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        final List<Object> picked = new ArrayList<>();

        AutoVoiceDlg.show((index, name) -> { picked.add(index); picked.add(name); }, AutoVoiceDlg.voiceNames);
        shadowOf(Looper.getMainLooper()).idle();

        AutoVoiceDlg dialog = (AutoVoiceDlg) FragmentContainerManager.getInstance().getCurrentFragment();
        GridView grid = (GridView) dialog.getView().findViewById(R.id.auto_voice_gridView);
        assertEquals(6, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(2, null, grid);
        assertEquals(AutoVoiceDlg.voiceNames[2], ((TextView) item.findViewById(R.id.auto_item_name)).getText().toString());

        assertTrue(item.performClick());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, picked.get(0));
        assertEquals(AutoVoiceDlg.voiceNames[2], picked.get(1));
        assertNotSame(dialog, FragmentContainerManager.getInstance().getCurrentFragment());
    }
}
