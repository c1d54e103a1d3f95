package com.amap.location.support.location;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the locators of the kinds that were registered (by type, e.g. "9" for the maker's own
 * positioning service); a kind that nobody registered gives null.
 */
public final class LocatorFactory {

    /** Makes one kind of locator. */
    public interface Creator {
        AbstractLocator create();
    }

    private static final LocatorFactory INSTANCE = new LocatorFactory();

    private final Map<String, Creator> creators = new ConcurrentHashMap<String, Creator>();

    private LocatorFactory() {
    }

    public static LocatorFactory getInstance() {
        return INSTANCE;
    }

    public void register(String type, Creator creator) {
        if (type != null && creator != null) {
            creators.put(type, creator);
        }
    }

    /** A new locator of the type, or null when no such kind is registered. */
    public AbstractLocator create(String type) {
        Creator creator = type != null ? creators.get(type) : null;
        return creator != null ? creator.create() : null;
    }
}
