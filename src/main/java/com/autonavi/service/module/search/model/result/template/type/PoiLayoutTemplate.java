package com.autonavi.service.module.search.model.result.template.type;

import java.io.Serializable;

/**
 * One piece of a POI's detail layout that the search server sends (a text, an image...): its value
 * and whether its view is shown.
 */
public abstract class PoiLayoutTemplate implements Serializable {

    public abstract String getValue();

    /**
     * The visibility of the piece's view: View.VISIBLE (0) or View.GONE (8).
     */
    public abstract int isShown();
}
