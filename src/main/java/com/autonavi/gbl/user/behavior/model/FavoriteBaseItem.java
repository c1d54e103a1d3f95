package com.autonavi.gbl.user.behavior.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 收藏夹条目的基本要素: what identifies a favorite for getFavorite and isFavorited.
 */
@JniDto
public class FavoriteBaseItem {

    public FavoriteBaseItem() {
    }
}
