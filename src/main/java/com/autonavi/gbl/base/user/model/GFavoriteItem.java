package com.autonavi.gbl.base.user.model;

/**
 * One item of the favourites layer on the map: the favourite point it shows.
 */
public class GFavoriteItem {
    public GFavoritePoint mPoint;

    public GFavoriteItem() {
    }

    public GFavoriteItem(GFavoritePoint point) {
        this.mPoint = point;
    }

    public GFavoritePoint getmPoint() {
        return mPoint;
    }

    public void setmPoint(GFavoritePoint point) {
        this.mPoint = point;
    }
}
