// Stand-in for the navigation engine's track service (the native side of com.autonavi.gbl.user.gpstrack.IGpsTrackService, bound to its native methods by the Robolectric host through robolectric.properties): it reports itself set up (1) once the service manager has handed it out and keeps the position source (the IGpsInfoGetter of init) and the observers; while a track is recorded it asks the position source for a point at the asked interval and appends each point it gets as a line to the track file (the asked folder and file name); closing a track, or asking for the depth info of a track file, reads the file's points back and computes the distance (great-circle between consecutive points), the time (first to last point's tick), the average speed and the fastest point, and answers the observers (onCloseGpsTrack / onGpsTrackDepInfo; a file without points gets the engine's error, -1). Closing a track that is not recorded is refused (-1).
package com.autonavi.gbl.user.gpstrack;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;
import com.autonavi.gbl.user.gpstrack.observer.GpstrackObserverJNI;
import com.autonavi.gbl.user.gpstrack.observer.IGpsInfoGetter;
import com.autonavi.gbl.user.gpstrack.observer.IGpsTrackObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(IGpsTrackService.class)
public class GpsTrackEngine {
    private static final Handler ENGINE = new Handler(Looper.getMainLooper());
    private static final Map<IGpsTrackService, IGpsInfoGetter> GETTERS = new ConcurrentHashMap<>();
    private static final Map<IGpsTrackService, List<IGpsTrackObserver>> OBSERVERS = new ConcurrentHashMap<>();
    /** The sampling of each track being recorded, by its file. */
    private static final Map<String, Runnable> RECORDING = new ConcurrentHashMap<>();

    @Implementation
    protected static int init(long ptr, IGpsTrackService self, long getterPtr, IGpsInfoGetter getter) {
        GETTERS.put(self, getter);
        return 0;
    }

    @Implementation
    protected static int isInit(long ptr, IGpsTrackService self) {
        return 1;
    }

    @Implementation
    protected static int addObserver(long ptr, IGpsTrackService self, long observerPtr, IGpsTrackObserver observer) {
        observers(self).add(observer);
        return 0;
    }

    @Implementation
    protected static void removeObserver(long ptr, IGpsTrackService self, long observerPtr, IGpsTrackObserver observer) {
        observers(self).remove(observer);
    }

    @Implementation
    protected static int startGpsTrack(long ptr, final IGpsTrackService self, final String folder, final String fileName, final long interval) {
        final IGpsInfoGetter getter = GETTERS.get(self);
        if (getter == null) {
            return -1;
        }
        final File file = new File(folder, fileName);
        file.getParentFile().mkdirs();
        Runnable sample = new Runnable() {
            @Override
            public void run() {
                GpsTrackPoint point = GpstrackObserverJNI.SwigDirector_IGpsInfoGetter_getGpsTrackPoint(getter);
                if (point != null) {
                    try (FileWriter out = new FileWriter(file, true)) {
                        out.write(point.f64Longitude + "," + point.f64Latitude + "," + point.f64Altitude + "," + point.f32Speed
                                + "," + point.f32Course + "," + point.f32Accuracy + "," + point.n64TickTime + "\n");
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                ENGINE.postDelayed(this, interval);
            }
        };
        RECORDING.put(file.getPath(), sample);
        ENGINE.postDelayed(sample, interval);
        ENGINE.post(new Runnable() {
            @Override
            public void run() {
                for (IGpsTrackObserver observer : observers(self)) {
                    GpstrackObserverJNI.SwigDirector_IGpsTrackObserver_onStartGpsTrack(observer, 0, folder, fileName);
                }
            }
        });
        return 0;
    }

    @Implementation
    protected static int closeGpsTrack(long ptr, IGpsTrackService self, String folder, String fileName) {
        Runnable sample = RECORDING.remove(new File(folder, fileName).getPath());
        if (sample == null) {
            return -1;
        }
        ENGINE.removeCallbacks(sample);
        answer(self, folder, fileName, true);
        return 0;
    }

    @Implementation
    protected static int obtainGpsTrackDepInfo(long ptr, IGpsTrackService self, String folder, String fileName) {
        answer(self, folder, fileName, false);
        return 0;
    }

    private static List<IGpsTrackObserver> observers(IGpsTrackService self) {
        List<IGpsTrackObserver> list = OBSERVERS.get(self);
        if (list == null) {
            OBSERVERS.putIfAbsent(self, new CopyOnWriteArrayList<IGpsTrackObserver>());
            list = OBSERVERS.get(self);
        }
        return list;
    }

    /** Tells the observers the depth info of the track file (the close of the track, or the asked depth info). */
    private static void answer(final IGpsTrackService self, final String folder, final String fileName, final boolean closed) {
        ENGINE.post(new Runnable() {
            @Override
            public void run() {
                GpsTrackDepInfo info = depthInfo(new File(folder, fileName));
                int result = info != null ? 0 : -1;
                for (IGpsTrackObserver observer : observers(self)) {
                    if (closed) {
                        GpstrackObserverJNI.SwigDirector_IGpsTrackObserver_onCloseGpsTrack(observer, result, folder, fileName, info);
                    } else {
                        GpstrackObserverJNI.SwigDirector_IGpsTrackObserver_onGpsTrackDepInfo(observer, result, folder, fileName, info);
                    }
                }
            }
        });
    }

    /** The points of the track file and what they add up to; null when the file has none. */
    private static GpsTrackDepInfo depthInfo(File file) {
        List<GpsTrackPoint> points = new ArrayList<>();
        try {
            for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
                String[] v = line.split(",");
                GpsTrackPoint point = new GpsTrackPoint();
                point.f64Longitude = Double.parseDouble(v[0]);
                point.f64Latitude = Double.parseDouble(v[1]);
                point.f64Altitude = Double.parseDouble(v[2]);
                point.f32Speed = Float.parseFloat(v[3]);
                point.f32Course = Float.parseFloat(v[4]);
                point.f32Accuracy = Float.parseFloat(v[5]);
                point.n64TickTime = Long.parseLong(v[6]);
                points.add(point);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (points.isEmpty()) {
            return null;
        }
        GpsTrackDepInfo info = new GpsTrackDepInfo();
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            GpsTrackPoint a = points.get(i - 1);
            GpsTrackPoint b = points.get(i);
            distance += RouteEngine.distance(a.f64Longitude, a.f64Latitude, b.f64Longitude, b.f64Latitude);
            if (b.f32Speed > points.get(info.fastestIndex).f32Speed) {
                info.fastestIndex = i;
            }
        }
        info.distance = Math.round(distance);
        info.duration = (points.get(points.size() - 1).n64TickTime - points.get(0).n64TickTime) / 1000;
        info.averageSpeed = info.duration > 0 ? (float) (distance / info.duration * 3.6) : 0f;
        info.trackPoints = points.toArray(new GpsTrackPoint[0]);
        info.filePath = file.getPath();
        info.fileName = file.getName();
        return info;
    }
}
