package com.autonavi.amapauto.protocol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.AidlCallbacks;
import unnamed.ClientCallback;
import unnamed.StringEquals;

/** Ext channels & handshake (job 64): a client bound to the JSON service gets the version handshake answered. */
@RunWith(RobolectricTestRunner.class)
public class JsonProtocolServiceTest {

    @After
    public void engineNotReady() {
        AndroidProtocolExe.sendAutoStatus(413, 0);
    }

    @Test
    public void versionHandshakeIsAnsweredWithTheAppsVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks channel = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get().onBind(new Intent());
        final LinkedBlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
        channel.registerReceive("com.example.client", new ClientCallback.Stub() {
            @Override public void sendAsync(String json) {
                try {
                    replies.add(new JSONObject(json));
                } catch (Exception ignored) {
                }
            }
            @Override public String sendSyncRequest(String json) { return null; }
        });

        // The navigation side is ready (412).
        AndroidProtocolExe.sendAutoStatus(412);
        channel.receiveClientRequest("com.example.client", "{\"protocolId\":99999,\"versionName\":\"2.1.0\",\"requestCode\":\"v1\","
                + "\"needResponse\":true,\"requestAuthor\":\"com.example.client\",\"messageType\":\"request\",\"data\":{}}");

        JSONObject reply = null;
        for (int i = 0; i < 50 && reply == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reply = replies.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(reply);
        assertEquals("response", reply.getString("messageType"));
        assertEquals("v1", reply.getString("responseCode"));
        assertEquals(99999, reply.getInt("protocolId"));
        assertEquals("4.0.0.20200410", reply.getJSONObject("data").getString("versionName"));
        // The client's version, from the request's envelope, is kept for the client.
        assertEquals("2.1.0", StringEquals.getClientVersions().get("com.example.client"));
    }
}
