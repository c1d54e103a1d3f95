package com.autonavi.gbl.user.behavior.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a favorite type (values in BehaviorEnum: FavoriteTypePoi, FavoriteTypeHome, FavoriteTypeCompany).
 */
public final class FavoriteType {

    private FavoriteType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoriteType1 {
    }
}
