/*
 * Bridges native code to an optional plugin class loaded by name through reflection, and declares
 * native callbacks for the plugin side. init must run first: it reads the enabled flag from
 * ChannelManager and, when enabled, resolves the class and its getInstance method and has the
 * instance bind its service. Every forwarding method returns early unless init stored true,
 * fetches the instance again through the cached getInstance method, looks up the target method by
 * name and signature, and logs instead of throwing on any reflection failure. notifyArStateChange
 * starts an external service directly without checking the flag.
 */
package com.autonavi.amapauto.socol;

import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Method;

import unnamed.ChannelManager;
import unnamed.JNIContext;
import unnamed.Logger;
import unnamed.NetworkParam;

public class SocolNative
{
  private static final String TAG = "SocolNative";
  /**
   * Cached by init and reused by every forwarding call; it stays null when the flag was false or
   * the class lookup failed.
   */
  private static Method mGetInstanceMethod;
  /**
   * Written only by init; false until init runs, so calls made earlier are ignored.
   */
  private static boolean mIsSocolEnabled;
  private static Class<?> mSocolPlugin;
  /**
   * Overwritten with a fresh getInstance result before each plugin call, so it holds the last
   * instance obtained.
   */
  private static Object mSocolPluginInstant;
  
  public static native boolean nativeGetSocolState();
  
  public static native String nativeGetTbtInitDeviceIdType();
  
  public static native void nativeNotifyRunningState(int state);
  
  public static native void nativeOnCloseSocolService();
  
  public static native void nativeOnPictureUpload();
  
  public static native void nativeOnPictureUploadFinish();
  
  public static native void nativeOnRequestUnbindSocol();
  
  public static void dataTransmission(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, int firstValue, int secondValue, int thirdValue)
  {
    Logger.info("SocolNative", "[dataTransmission]");
    if (!mIsSocolEnabled)
    {
      Logger.info("SocolNative", "[dataTransmission] socol can not use");
      return;
    }
    try
    {
      // If the flag is true but init failed to resolve the plugin, mGetInstanceMethod is null and
      // this throws; the catch below logs it.
      mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
      // The types must match the plugin signature exactly, three byte arrays then three ints, or
      // getMethod throws NoSuchMethodException.
      Class<?>[] parameterTypes = new Class<?>[6];
      parameterTypes[0] = byte[].class;
      parameterTypes[1] = byte[].class;
      parameterTypes[2] = byte[].class;
      parameterTypes[3] = int.class;
      parameterTypes[4] = int.class;
      parameterTypes[5] = int.class;
      Method method = mSocolPlugin.getMethod("dataTransmission", parameterTypes);
      // The int arguments are boxed to Integer for invoke, which unboxes them for the int
      // parameters.
      method.invoke(mSocolPluginInstant, firstBytes, secondBytes, thirdBytes, firstValue, secondValue, thirdValue);
    }
    catch (Exception e)
    {
      Logger.info("SocolNative", "[dataTransmission]", e);
    }
  }
  
  public static void init()
  {
    Logger.info("SocolNative", "[init]start");
    mIsSocolEnabled = ChannelManager.getInstance().getSocolEnabled();
    Logger.info("SocolNative", " [init]isSocolEnabled:{?}", mIsSocolEnabled);
    if (!mIsSocolEnabled)
    {
      Logger.info("SocolNative", "[init]socol can not use");
      return;
    }
    try
    {
      mSocolPlugin = Class.forName("com.autonavi.amapauto.business.SocolPlugin");
      mGetInstanceMethod = mSocolPlugin.getMethod("getInstance");
      mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
      // Binding happens only here; restart and uninit later call restartSocol and onDestroy on the
      // instance returned by getInstance.
      mSocolPlugin.getMethod("bindService").invoke(mSocolPluginInstant);
    }
    catch (Exception e)
    {
      Logger.info("SocolNative", "[init]", e);
    }
  }
  
  public static void notifyArStateChange()
  {
    Intent intent = new Intent();
    // An explicit component sends the intent only to that service in that package.
    intent.setComponent(new ComponentName("com.socol", "com.socol.SocolService"));
    intent.setAction("com.intent.action.SOCOL");
    String diu = NetworkParam.getDiu();
    // A null or empty DIU falls back to a fixed literal, so the extra is never empty.
    if ((diu == null) || (diu.equals(""))) {
      diu = "AUTOAR==";
    }
    intent.putExtra("Value", diu);
    // Not wrapped in a try, so an exception from startService reaches the caller.
    JNIContext.getInstance().getContext().startService(intent);
    Logger.info("SocolNative", "notifyArStateChange uuid={?}", diu);
  }
  
  public static void onUpdateSocolText(String text)
  {
    Logger.info("SocolNative", "[onSocolUpdateText]text:{?}", text);
    if (!mIsSocolEnabled)
    {
      Logger.info("SocolNative", "[onSocolUpdateText] socol can not use");
      return;
    }
    try
    {
      mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
      Method method = mSocolPlugin.getMethod("onUpdateSocolTextInfo", String.class);
      method.invoke(mSocolPluginInstant, text);
    }
    catch (Exception e)
    {
      Logger.info("SocolNative", "[onSocolUpdateText]", e);
    }
  }
  
  public static void restart()
  {
    if (!mIsSocolEnabled)
    {
      Logger.info("SocolNative", "[restart] socol can not use");
      return;
    }
    try
    {
      mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
      mSocolPlugin.getMethod("restartSocol").invoke(mSocolPluginInstant);
    }
    catch (Exception e)
    {
      Logger.info("SocolNative", "[restart]", e);
    }
  }
  
  public static void setUploadPictureRequestResult(int code, int count)
  {
    Logger.info("SocolNative", "[setSocolUploadPicResult]code:{?};count:{?}", code, count);
    if (!mIsSocolEnabled)
    {
      Logger.info("SocolNative", "[setSocolUploadPicResult] socol can not use");
      return;
    }
    try
    {
      mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
      Class<?>[] parameterTypes = new Class<?>[2];
      parameterTypes[0] = int.class;
      parameterTypes[1] = int.class;
      // Signature is two int parameters, code then count, in that order.
      Method method = mSocolPlugin.getMethod("setUploadPictureRequestResult", parameterTypes);
      method.invoke(mSocolPluginInstant, code, count);
    }
    catch (Exception e)
    {
      Logger.info("SocolNative", "[setSocolUploadPicResult]", e);
    }
  }
  
  public static void uninit()
  {
    Logger.info("SocolNative", "[uninit]");
    if (!mIsSocolEnabled)
    {
      Logger.info("SocolNative", "[uninit] socol can not use");
      return;
    }
    try
    {
      mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
      mSocolPlugin.getMethod("onDestroy").invoke(mSocolPluginInstant);
    }
    catch (Exception e)
    {
      Logger.info("SocolNative", "[uninit]", e);
    }
  }
}
