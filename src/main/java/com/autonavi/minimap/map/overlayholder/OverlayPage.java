package com.autonavi.minimap.map.overlayholder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a map page wants the shared (universal) overlays of the map: a page class carries an
 * {@link OverlayPageProperty} that lists, per overlay, whether it shows, takes clicks and moves
 * the map to a clicked item while the page is in front. MapInteractiveFragment applies it on
 * resume and puts the default back on pause.
 */
public final class OverlayPage {

    private OverlayPage() {
    }

    /** The shared overlays of the map that a page can set. */
    public enum UvOverlay {
        GpsOverlay,
        MapPointOverlay,
        SaveOverlay,
        MapCenterOverlay,
        MapLineOverlay
    }

    /** Whether the user's own setting for the overlay (e.g. "show saved points") has a say. */
    public enum VisiblePolicy {
        /** The user's setting can hide the overlay even when the page shows it. */
        CareConfig,
        /** The page's value alone decides. */
        IgnoreConfig
    }

    /** The setting of one overlay on a page. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    public @interface OvProperty {
        UvOverlay overlay();

        boolean visible() default false;

        boolean clickable() default false;

        boolean moveToFocus() default false;

        VisiblePolicy visiblePolicy() default VisiblePolicy.CareConfig;
    }

    /** The overlay settings of a page class. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface OverlayPageProperty {
        OvProperty[] overlays();
    }
}
