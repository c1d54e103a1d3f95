/*
 * Runnable that defers an around search: it holds the Uri, center point and text, and when run
 * passes them unchanged with its controller to AutoIntentController.startAroundSearch.
 */
package com.autonavi.amapauto.controller;

import android.net.Uri;

import com.autonavi.common.model.GeoPoint;

final class StartAroundSearchTask implements Runnable {
    final AutoIntentController controller;
    final Uri uri;
    final GeoPoint point;
    final String text;

    StartAroundSearchTask(AutoIntentController controller, Uri uri, GeoPoint point, String text) {
        this.controller = controller;
        this.uri = uri;
        this.point = point;
        this.text = text;
    }

    @Override
    public final void run() {
        AutoIntentController.startAroundSearch(this.controller, this.uri, this.point, this.text);
    }
}
