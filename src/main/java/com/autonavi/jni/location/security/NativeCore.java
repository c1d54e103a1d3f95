/*
 * Declares the Java entry points of the native library apssdk, which the static initializer loads
 * when the class is first initialized. Every method is static native, so its body lives in that
 * library and is bound by name and signature. Renaming a method, changing its parameter types or
 * moving the package breaks the binding unless the library changes too.
 */
package com.autonavi.jni.location.security;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

public class NativeCore {
    static {
        // Runs once before any native method can be called. If the library is absent, the first
        // use throws UnsatisfiedLinkError and later uses throw NoClassDefFoundError.
        System.loadLibrary("apssdk");
    }

    public static native String saos(String ipstr, String macstr, String bssidstr);

    public static native double getCohesionResult(List<AmapGnssMeasurement> measurementList, long hmm, int gn);

    public static native byte[] xxt(byte[] dymArray, int si);

    public static native String xxtAos(String str, String ipstr, int si);

    public static native void inset_iod_2_hmm(long hmm, int sv, int iod);

    public static native int setupRTKnav(String edymd5);

    public static native long encMac(String mac);

    public static native String ce(double d, int len);

    public static native String gcl(int mode, int year, int day);

    /**
     * 发送卫星状态
     */
    public static native int sendGnssStatus(List<AmapSatellite> mSatellites, long timestamp);

    public static native int init3DMA(String filepath);

    public static native void destroy3DMA();

    public static native int cd(int nsid);

    public static native int getPcd(int sid);

    public static native int initState();

    public static native void initPcd(String[] sp3Data);

    public static native int initIod(String time, double[] svinfo);

    /**
     * Java arrays are passed by reference, so the native side can fill bivn in place; the Java
     * side does no size or null check.
     */
    public static native void getIod(List<AmapSatellite> vs, long nst, int[] bivn, boolean rm);

    public static native void getIodByRgm(List<AmapGnssMeasurement> Rgm, AmapGnssClock clk, long hmm, double lat, double lon, double alt, int[] bivn, boolean rm);

    /**
     * out0 and out1 are plain arrays the native code may write into, so callers must allocate them
     * before the call.
     */
    public static native int get3DMA1(GnssObservation gn, long nst, List<AmapSatellite> vs, long lck, AmapLocation lbs, long computinginft, int out0[], double out1[]);

    // RTK
    public static native int rtkNativeInit();

    public static native void rtkNativeUnInit();

    public static native int rtknchip(GnssObservation gn, long lck, double vs[], double ve[], int outsi[], double outset[], RtkSolM solm, LinkInfo lif);

    public static native int get3DMA(GnssObservation sim, long nst, int rdm[], double out[]);

    /**
     * This overload and the next share a name, so JNI tells them apart by signature; each needs
     * its own native binding.
     */
    public static native void sendChipGps(long nst, double a, double b, float acc, List<String> vs);

    public static native int sendChipGps(long hmm, long gpstime, double alat, double alon, double alt, float speed, float bear, float acc);

    public static native String gwl(String cbidstr, int year, int month, String it, int day);
}
