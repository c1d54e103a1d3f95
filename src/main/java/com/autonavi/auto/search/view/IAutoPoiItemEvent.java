package com.autonavi.auto.search.view;

import com.autonavi.common.model.POI;

/**
 * A button of a POI item in a search result list was tapped; the page decides what the button
 * does with the item's POI.
 */
public interface IAutoPoiItemEvent {

    /** The buttons of a POI item. */
    enum ButtonId {
        /** The item's action button (go there). */
        BUTTON1
    }

    void onItemButtonClick(ButtonId id, POI poi);
}
