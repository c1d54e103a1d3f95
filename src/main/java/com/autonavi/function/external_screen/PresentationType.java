package com.autonavi.function.external_screen;

/**
 * Which Presentation the second screen uses (the adapter's key 18087 holds the ordinal): the
 * app's standard one, or a custom one of the head unit.
 */
public enum PresentationType {
    NO_CUSTOM_PRESENTATION,
    CUSTOM_PRESENTATION
}
