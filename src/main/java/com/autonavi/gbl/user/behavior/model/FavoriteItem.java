package com.autonavi.gbl.user.behavior.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 收藏夹详细项: a favorite with all its details.
 */
@JniDto
public class FavoriteItem extends FavoriteBaseItem {

    public FavoriteItem() {
    }
}
