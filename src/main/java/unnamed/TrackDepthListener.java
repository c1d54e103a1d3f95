package unnamed;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;

/**
 * Told of the details (distance, duration, speeds, points) the engine worked out for a finished
 * track.
 */
public interface TrackDepthListener {

    void onDepthInfo(GpsTrackDepInfo depthInfo);
}
