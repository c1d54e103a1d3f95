package unnamed;

/**
 * The notifier of changes of the app's screen (the map surface) size, for instance when full
 * screen was switched; the data is a NodeFragmentBundle with map_old_width, map_old_height,
 * map_new_width and map_new_height.
 */
public final class AppScreenNotifier {

    public interface Listener {
        void onNotify(AppScreenNotifier notifier, Object data);
    }
}
