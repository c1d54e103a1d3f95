/*
 * Storage path lookups: all paths as ExternalInfo entries for a Context, plus available external
 * root paths and paths as strings.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import android.content.Context;

import com.autonavi.amapauto.adapter.external.model.ExternalInfo;

import java.util.ArrayList;
import java.util.List;

public interface IOfflineInteraction {
    ArrayList<ExternalInfo> getAllPaths(Context context);

    List<String> getAvailableExternalRootPaths();

    List<String> getAvailableExternalPaths();
}
