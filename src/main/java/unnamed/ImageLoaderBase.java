package unnamed;

/**
 * Base type of the image loaders (com.autonavi.common.impl.ImageLoader): it marks a service that
 * puts images into views and declares no members of its own.
 */
public interface ImageLoaderBase {
}
