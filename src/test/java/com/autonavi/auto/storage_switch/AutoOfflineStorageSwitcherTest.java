package com.autonavi.auto.storage_switch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StorageInfo;

/** Switch storage (job 50): a switch to a storage whose folder cannot be written is refused as PathInvalid. */
@RunWith(RobolectricTestRunner.class)
public class AutoOfflineStorageSwitcherTest {

    @Test
    public void switchToMissingStorageIsRefused() throws Exception {
        final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
        AutoOfflineStorageSwitcher.SwitchListener listener = new AutoOfflineStorageSwitcher.SwitchListener() {
            @Override public void onReady() { events.add("ready"); }
            @Override public void onProgress(float progress, AutoOfflineStorageSwitcher.ProgressType type) { }
            @Override public void onFinish(AutoOfflineStorageSwitcher.FinishType type) { events.add(type); }
            @Override public void onError(Throwable e, AutoOfflineStorageSwitcher.ErrorType type) { events.add(type); }
        };
        File current = RuntimeEnvironment.getApplication().getFilesDir();
        File removed = new File(current, "removed-sd-card");

        AutoOfflineStorageSwitcher switcher = new AutoOfflineStorageSwitcher(listener);
        switcher.startInit(
                new StorageInfo.Volume(removed.getPath(), "SD", false),
                new StorageInfo.Volume(current.getPath(), "internal", true));

        assertEquals(AutoOfflineStorageSwitcher.ErrorType.PathInvalid, events.poll(10, TimeUnit.SECONDS));
        // The switcher holds its listener weakly: keep it reachable until the answer came.
        assertEquals(listener, switcher.listenerRef.get());
    }
}
