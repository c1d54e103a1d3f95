package com.autonavi.gbl.user.behavior.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 收藏夹简要项: one entry of the favorite list.
 */
@JniDto
public class SimpleFavoriteItem {

    public SimpleFavoriteItem() {
    }
}
