package unnamed;

/**
 * A channel's split-screen control: puts the app into the system's split-screen mode, or takes it
 * back to the split-screen home. Each returns whether the system took the request.
 */
public interface SplitScreenInfo {

    boolean doSplitScreen();

    boolean goSplitScreenHome();
}
