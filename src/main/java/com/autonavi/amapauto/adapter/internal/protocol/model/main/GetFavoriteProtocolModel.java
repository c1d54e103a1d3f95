/*
 * Holds one string for a protocol message whose id is fixed at 11002, and copies it into a new
 * Intent under EXTRA_FAVORITE_DATA.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class GetFavoriteProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 11002;
    }

    @Override
    public Intent getIntent()
    {
        // Each call builds a fresh Intent, so a later setFavoriteData does not change an Intent
        // that was already returned.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FAVORITE_DATA", favoriteData);
        return intent;
    }

    private String favoriteData;

    public String getFavoriteData()
    {
        return favoriteData;
    }

    public void setFavoriteData(String favoriteData)
    {
        this.favoriteData = favoriteData;
    }

}
