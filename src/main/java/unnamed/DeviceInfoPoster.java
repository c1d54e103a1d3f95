package unnamed;

import android.view.View;

/**
 * Runs the task of the collected hardware info on the main thread (posted to a view), unless the
 * view has left its window by then.
 */
public class DeviceInfoPoster implements Runnable {
    private final View view;
    private final Runnable task;

    public DeviceInfoPoster(View view, Runnable task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void run() {
        if (view.getWindowToken() == null) {
            return;
        }
        task.run();
    }
}
