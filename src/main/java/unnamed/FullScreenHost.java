package unnamed;

/**
 * An activity that can show its pages full screen (without the system's status and navigation
 * bars). The settings page switches it on the activity that holds the page stack.
 */
public interface FullScreenHost {
    void setFullScreen(boolean fullScreen);
}
