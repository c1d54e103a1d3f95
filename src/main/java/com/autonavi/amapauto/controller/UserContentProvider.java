/*
 * Exposes the stored push login uid and session id to other components as a one-row cursor. query
 * waits briefly for the application object and matches the URI against the single ProcessUserInfo
 * path. A matching request goes to queryUserInfo, which reads the sp_push shared preferences and
 * fills the requested columns. Insert, update, delete and getType change nothing and return null
 * or zero.
 */
package com.autonavi.amapauto.controller;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.autonavi.core.utils.Logger;
import com.autonavi.mqtt.service.PushService;

import unnamed.AppContextHolder;

/**
 * 用户相关信息ContentProvider
 */
public class UserContentProvider extends ContentProvider {
    private static final String logTag = "UserContentProvider ";
    /**
     * Match code that uriMatcher returns for the ProcessUserInfo path; any other URI yields
     * NO_MATCH.
     */
    private static final int PROCESS_USERINFO = 0;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.autonavi.amapauto.provider.user", "ProcessUserInfo", PROCESS_USERINFO);
    }

    /**
     * Plain holder for the two values read from preferences; queryUserInfo sets its fields
     * directly rather than through the setters.
     */
    public static final class UserInfo {
        String uid;
        String sessionId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }


    @Override
    public boolean onCreate() {
        Logger.log(logTag, " onCreate ");
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;

        // If the application object is not yet set, the query waits 100 ms once and returns a null
        // cursor when it is still missing.
        if (null == AppContextHolder.application){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (null == AppContextHolder.application){
                Logger.log(logTag, "MapApplication has not been created");
                return  null;
            }
        }

        int match = uriMatcher.match(uri);
        Logger.log(logTag, "query ");
        // An unmatched URI falls through to default and returns the null cursor.
        switch (match){
            case PROCESS_USERINFO:
                cursor = queryUserInfo(uri, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                break;
        }
        return cursor;
    }

    private Cursor queryUserInfo(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){

        Logger.log(logTag, "queryUserInfo ");

        UserInfo userInfo = new UserInfo();
        SharedPreferences sharedPreferences = AppContextHolder.application.getSharedPreferences("sp_push", Context.MODE_PRIVATE);
        // Missing keys read as empty strings, so neither uid nor sessionid is ever null in the
        // row.
        userInfo.uid = sharedPreferences.getString("login_uid","");
        userInfo.sessionId = sharedPreferences.getString("session_id","");

        // The session id is masked in the log: an empty id logs as empty, any other as asterisks.
        Logger.log(PushService.logTag, "UserContentProvider.queryUserInfo uid = {?},sessionid = {?}", userInfo.uid,
                userInfo.sessionId.isEmpty() ? "" : "***");

        // A null projection defaults to both columns, in the order uid, sessionid.
        if (null == projection) {
            projection = new String[]{"uid", "sessionid"};
        }

        //MatrixCursor is an implementation of Cursor that exposes data that has been added to it
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] values = new Object[projection.length];

        // Each requested column is filled by name and unknown names get null; for example,
        // projection {"sessionid", "x"} yields the row {sessionId, null}.
        for (int i = 0; i < projection.length; i++) {
            String projectString = projection[i];
            if ("uid".equals(projectString)) {
                values[i] = userInfo.uid;
            } else if ("sessionid".equals(projectString)) {
                values[i] = userInfo.sessionId;
            } else {
                values[i] = null;
            }
        }
        // The cursor always holds exactly one row, even when both values are empty.
        cursor.addRow(values);

        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
