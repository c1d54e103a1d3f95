/*
 * Content provider that answers read-only queries from other apps for three fixed paths under one
 * authority: the device DIU, a base-info row, and the current AR state. Each query first ensures
 * the app's background startup work has finished, starting it if needed and polling for up to five
 * seconds, then routes the URI through the static matcher to a builder that returns a one-row
 * MatrixCursor. Insert, update, delete and getType do nothing and return 0 or null.
 */
package com.autonavi.amapauto.socol;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;

import com.autonavi.amapauto.ar.camera.CameraManager;

import unnamed.AutoBackgroundWorker;
import unnamed.JNIContext;
import unnamed.Logger;
import unnamed.NetworkParam;

public class SocolParamsProvider
  extends ContentProvider
{
  /**
   * The root code is -1 (UriMatcher.NO_MATCH); codes 1 to 3 map to UUID, BASEINFO and AR_STATE and
   * are the values query branches on.
   */
  public static UriMatcher uriMatcher;
  
  static
  {
    uriMatcher = new UriMatcher(-1);
    uriMatcher.addURI("com.autonavi.amapautolite.provider.socol", "UUID", 1);
    uriMatcher.addURI("com.autonavi.amapautolite.provider.socol", "BASEINFO", 2);
    uriMatcher.addURI("com.autonavi.amapautolite.provider.socol", "AR_STATE", 3);
  }
  
  public final int getArState2()
  {
    int arState;
    try
    {
      arState = CameraManager.getInstance().getArState();
    }
    catch (Exception e)
    {
      Logger.warn("SocolParamsProvider", "getArState:", e);
      // Falls back to 0 when the camera manager throws, so the cursor always holds a value.
      arState = 0;
    }
    Logger.info("SocolParamsProvider", "getArState = {?}", arState);
    return arState;
  }
  
  public final Cursor buildArStateCursor()
  {
    String[] columns = { "ar_state" };
    // One column, with an initial capacity of one row.
    MatrixCursor cursor = new MatrixCursor(columns, 1);
    cursor.addRow(new Object[] { Integer.valueOf(getArState2()) });
    return cursor;
  }
  
  public final Cursor buildBaseInfoCursor()
  {
    MatrixCursor cursor = new MatrixCursor(new String[] { "ADIU", "DEVICEIDTYPE", "ISSHAREROAD", "VERSIONNAME" }, 1);
    String[] row = new String[4];
    String adiu = NetworkParam.getAdiu();
    row[0] = adiu;
    String deviceIdType = SocolNative.nativeGetTbtInitDeviceIdType();
    row[1] = deviceIdType;
    // The native boolean is sent as text, "1" for true and "0" for false.
    String isShareRoad = String.valueOf(SocolNative.nativeGetSocolState() ? 1 : 0);
    row[2] = isShareRoad;
    String versionName = JNIContext.getInstance().getAppVersionName();
    row[3] = versionName;
    cursor.addRow(row);
    Logger.info("SocolParamsProvider", "query BaseInfo = {?}, {?}, {?}, {?}", adiu, deviceIdType, isShareRoad, versionName);
    return cursor;
  }
  
  public final Cursor buildUuidCursor()
  {
    // The row array is kept apart from the column list.
    String[] values = { "" };
    MatrixCursor cursor = new MatrixCursor(new String[] { "" }, 1);
    values[0] = NetworkParam.getDiu();
    cursor.addRow(values);
    Logger.info("SocolParamsProvider", "query diu = {?}", values[0]);
    return cursor;
  }
  
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }
  
  @Override
  public String getType(Uri uri)
  {
    return null;
  }
  
  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    return null;
  }
  
  @Override
  public boolean onCreate()
  {
    return false;
  }
  
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    Logger.info("SocolParamsProvider", "query uri = {?}", uri.toString());
    // Starts the background work if it has not finished; query then blocks its calling thread
    // until it finishes or times out.
    if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
      AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
    }
    long startTime = SystemClock.elapsedRealtime();
    // Wait up to five seconds for the background work to finish
    while (!AutoBackgroundWorker.getInstance().isWorkFinished())
    {
      try
      {
        Thread.sleep(100L);
      }
      catch (InterruptedException e) {}
      // After 5000 ms of elapsed real time, counted from before the loop, the caller gets null
      // instead of a cursor; at 100 ms per sleep that is about 50 polls.
      if (SystemClock.elapsedRealtime() - startTime >= 5000L)
      {
        Logger.info("SocolParamsProvider", "init time out");
        return null;
      }
    }
    try
    {
      // A URI matching none of the three paths gives -1 and falls through to the null return;
      // exceptions from a builder are logged and also give null.
      int match = uriMatcher.match(uri);
      if (match == 1) {
        return buildUuidCursor();
      }
      if (match == 2) {
        return buildBaseInfoCursor();
      }
      if (match == 3) {
        return buildArStateCursor();
      }
    }
    catch (Exception e)
    {
      Logger.warn("SocolParamsProvider", "query", e);
    }
    return null;
  }
  
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
