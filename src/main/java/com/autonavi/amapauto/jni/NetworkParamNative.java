/*
 * Exchanges network request parameters between Java and native code. getAndNetworkParam turns an
 * integer code into a ReportField and fetches that field's value from NetworkParam, DeviceInfo2,
 * Build, system properties, the audio service, JNIContext or ChannelManager. It logs the key and
 * the value. getCppNetworkParam goes the other way, asking native code for a field's value by the
 * field's code. The other native methods are only declared here, and getFormatDeviceId is the one
 * with a Java wrapper.
 */
package com.autonavi.amapauto.jni;

import android.media.AudioManager;
import android.os.Build;

import unnamed.ChannelManager;
import unnamed.DeviceInfo2;
import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.NetworkParam;
import unnamed.PathUtils;
import unnamed.ReportField;
import unnamed.SystemPropertiesReader;
import unnamed.TmcDispatchConfig;

public class NetworkParamNative {
    public static native String nativeGetCppNetworkParam(int key);

    public static native String nativeFormatDeviceId(String deviceId);

    public static native String nativeEncryptAes128Cbc(String data);

    public static native String nativeDecryptAes128Cbc(String data);

    public static native boolean nativePostStatisticsMessage(String data, String data1, String data2);

    /**
     * value starts as "", so a code that fromCode does not recognise, or a field with no case,
     * returns an empty string. A case whose source returns null leaves value null, and null is
     * then logged and returned. Each case makes exactly one lookup and breaks.
     */
    private static String getAndNetworkParam(int key) {
        Logger2.info("NetworkParamNative", "getAndNetworkParam key={?}", key);
        String value = "";
        ReportField field = ReportField.fromCode(key);
        if (field != null) {
            switch (field) {
                case DIBV:
                    value = NetworkParam.getDibv();
                    break;
                case DIU:
                    value = NetworkParam.getDiu();
                    break;
                // DIU2 is built by TmcDispatchConfig.buildSignature rather than read from
                // NetworkParam.
                case DIU2:
                    value = TmcDispatchConfig.buildSignature();
                    break;
                // DIU3 and ISN both read getIsn, and DIU4 reads getDiu2, so the field name does
                // not always match its source method.
                case DIU3:
                    value = NetworkParam.getIsn();
                    break;
                case DIU4:
                    value = NetworkParam.getDiu2();
                    break;
                case CIFA:
                    value = NetworkParam.getCifa();
                    break;
                case TID:
                    value = NetworkParam.getTaobaoId();
                    break;
                case STEPID:
                    // nextStepId is called on every lookup of this field, and its number is turned
                    // into text by concatenation.
                    value = NetworkParam.nextStepId() + "";
                    break;
                case CLIENT_NETWORK_CLASS:
                    value = NetworkParam.getNetworkClass();
                    break;
                case BID:
                    value = NetworkParam.readBid();
                    break;
                case USER_MAC:
                    value = NetworkParam.getUserMac();
                    break;
                case ISN:
                    value = NetworkParam.getIsn();
                    break;
                case BUILD_MODEL:
                    value = DeviceInfo2.getModel();
                    break;
                case BUILD_DEVICE:
                    value = DeviceInfo2.getDevice();
                    break;
                case MANUFACTURE:
                    value = DeviceInfo2.getManufacturer();
                    break;
                // MNC is taken from getCifaVersion.
                case MNC:
                    value = NetworkParam.getCifaVersion();
                    break;
                case SDK_VERSION:
                    value = DeviceInfo2.sdkVersionString();
                    break;
                case VERSION_CODE:
                    value = NetworkParam.getAppVersionCode();
                    break;
                case VERSION_NAME:
                    value = JNIContext.getInstance().getAppVersionName();
                    break;
                case BUILD_ID:
                    value = DeviceInfo2.getBuildId();
                    break;
                case BASE_BAND:
                    value = DeviceInfo2.getBasebandVersion();
                    break;
                case CPU_PROCESSOR:
                    value = DeviceInfo2.getCpuProcessor();
                    break;
                case CPU_HARDWRARE:
                    value = DeviceInfo2.getCpuHardware();
                    break;
                case CPU_CORES:
                    value = DeviceInfo2.getCpuCoreCountText();
                    break;
                case CPU_FREQ:
                    value = DeviceInfo2.getCpuFreqRange();
                    break;
                case MEMEORY_SIZE:
                    value = DeviceInfo2.totalMemoryText();
                    break;
                case SDCARD_SIZE:
                    value = DeviceInfo2.totalStorageGb();
                    break;
                // RESOLUTION builds a DeviceInfo2 instance from the application context and
                // returns its cell key.
                case RESOLUTION:
                    value = DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getCellKey();
                    break;
                case DENSITY:
                    value = DeviceInfo2.getDensityText();
                    break;
                case XDPI:
                    value = DeviceInfo2.getXdpiText();
                    break;
                case YDPI:
                    value = DeviceInfo2.getYdpiText();
                    break;
                // The sensor and microphone fields return the strings from DeviceInfo2 unchanged.
                case TYPE_ORIENTATION:
                    value = DeviceInfo2.hasOrientationSensor();
                    break;
                case TYPE_MAGNETIC_FIELD:
                    value = DeviceInfo2.hasMagnetometer();
                    break;
                case TYPE_ACCELEROMETER:
                    value = DeviceInfo2.hasAccelerometer();
                    break;
                case TYPE_GYROSCOPE:
                    value = DeviceInfo2.hasGyroscope();
                    break;
                case TYPE_PRESSURE:
                    value = DeviceInfo2.hasPressureSensor();
                    break;
                case MICROPHONE:
                    value = DeviceInfo2.ContainsMicrophone();
                    break;
                case NAME:
                    value = DeviceInfo2.getProduct();
                    break;
                case BOARD:
                    value = DeviceInfo2.getBoard();
                    break;
                case BRAND:
                    value = Build.BRAND;
                    break;
                case PLATFORM:
                    // PLATFORM, CURRENT_RADIO and BUILD_FINGERPRINT read the named Android system
                    // properties through SystemPropertiesReader.
                    String platform = SystemPropertiesReader.getSystemProperty("ro.board.platform");
                    value = platform;
                    break;
                case HARDWARE:
                    value = Build.HARDWARE;
                    break;
                case PHONE_MODEL:
                    value = Build.MODEL;
                    break;
                case CPU_INFO:
                    // The supported ABIs are joined with commas inside brackets, with no comma
                    // after the last one. For example, arm64-v8a, armeabi-v7a and armeabi give
                    // "[arm64-v8a,armeabi-v7a,armeabi]", and an empty ABI list gives "[]".
                    String cpuInfo = "[";
                    for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                        if (i == Build.SUPPORTED_ABIS.length - 1) {
                            cpuInfo += Build.SUPPORTED_ABIS[i];
                        } else {
                            cpuInfo += (Build.SUPPORTED_ABIS[i] + ",");
                        }
                    }
                    cpuInfo += "]";
                    value = cpuInfo;
                    break;
                case CURRENT_RADIO:
                    String currentRadio = SystemPropertiesReader.getSystemProperty("gsm.version.baseband");
                    value = currentRadio;
                    break;
                case OS_VERSION:
                    value = Build.VERSION.RELEASE;
                    break;
                case KERNEL_VERSION:
                    value = DeviceInfo2.getKernelVersion();
                    break;
                case MUSIC_VOLOUME:
                    // "audio" is Context.AUDIO_SERVICE.
                    // The value is "current/max", for example "7/15". If the manager is null, the
                    // value stays "".
                    AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext().getSystemService("audio");
                    if (audioManager != null) {
                        value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    }
                    break;
                case BUILD_FINGERPRINT:
                    String buildFingerprint = SystemPropertiesReader.getSystemProperty("ro.build.fingerprint");
                    value = buildFingerprint;
                    break;
                case PACKAGE_NAME:
                    value = JNIContext.getInstance().getPackageName2();
                    break;
                case TARGET_SDK_VERSION:
                    // When PathUtils.isForceLegacy() is true, the value is the literal "30"
                    // whatever the manifest declares. Otherwise it is the app's
                    // ApplicationInfo.targetSdkVersion as text.
                    if (PathUtils.isForceLegacy()) {
                        value = "30";
                        break;
                    } else {
                        value = JNIContext.getInstance().getContext().getApplicationInfo().targetSdkVersion + "";
                        break;
                    }
                case CHANNEL_LABEL:
                    // The integer stored under channel key 30034, turned into text.
                    value = ChannelManager.getInstance().getIntValue(30034) + "";
                    break;
            }
        }
        // The log shows the final value, including "" for codes that did not match.
        Logger2.info("NetworkParamNative", "getAndNetworkParam value={?}", value);
        return value;
    }

    /**
     * The value comes from native code keyed by the field's numeric code. getKey is read only for
     * the log line.
     */
    public static String getCppNetworkParam(ReportField reportField) {
        int key = reportField.getCode();
        String name = reportField.getKey();
        String value = nativeGetCppNetworkParam(reportField.getCode());
        Logger2.info("NetworkParamNative", "getCppNetworkParam name={?},key={?},value={?}", name, key, value);
        return value;
    }

    /**
     * Passes the string straight to native code with no Java-side checks.
     */
    public static String getFormatDeviceId(String value) {
        return nativeFormatDeviceId(value);
    }
}
