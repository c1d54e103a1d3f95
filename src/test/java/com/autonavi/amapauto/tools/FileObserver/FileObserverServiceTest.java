package com.autonavi.amapauto.tools.FileObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.autonavi.amapauto.adapter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

/** Debug overlays: the file-observer float shows the latest change under the watched path. */
@RunWith(RobolectricTestRunner.class)
public class FileObserverServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createdFileIsShownInTheFloatingWindow() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FileObserverService.class);
        start.putExtra("EXTRA_OBSERVER_PATH", tmp.getRoot().getPath());
        start.putExtra("EXTRA_IS_SHOW_FLOW_VIEW", true);
        Robolectric.buildService(FileObserverService.class, start).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, windows.size());

        assertTrue(new File(tmp.getRoot(), "trace.log").createNewFile());
        TextView log = windows.get(0).findViewById(R.id.log);
        for (int i = 0; i < 100 && log.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(log.getText().toString(), log.getText().toString().contains("path: trace.log"));
    }
}
