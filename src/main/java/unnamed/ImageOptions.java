package unnamed;

/**
 * How ImageLoader shows an image in a view; the default options show it as loaded.
 */
public class ImageOptions {

    public ImageOptions() {
    }
}
