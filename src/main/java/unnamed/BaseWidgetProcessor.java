package unnamed;

import com.autonavi.amapauto.jni.ViewInfo;

/**
 * Shows a map widget of the native side: init builds it from the view info, showWidget and
 * hideWidget put it on and off the screen.
 */
public abstract class BaseWidgetProcessor {
    public abstract void init(ViewInfo viewInfo);

    public abstract void showWidget();

    public abstract void hideWidget();
}
