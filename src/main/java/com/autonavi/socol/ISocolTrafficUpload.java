package com.autonavi.socol;

/**
 * Takes over a picture upload request once reporting is allowed.
 */
public interface ISocolTrafficUpload {

    void onPictureUpload();
}
