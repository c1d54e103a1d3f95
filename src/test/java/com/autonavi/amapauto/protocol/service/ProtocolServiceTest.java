package com.autonavi.amapauto.protocol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspRevealingResCharingStaInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.IProtocolService;
import unnamed.ProtocolCallback2;

/** Ext channels & handshake: after the version check a bound model client gets only the models it declared. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolServiceTest {

    private static ProtocolCallback2 client(final LinkedBlockingQueue<ProtocolBaseModel> got) {
        return new ProtocolCallback2.ProtocolCallbackStub() {
            @Override public void onModelReceived(ProtocolModel model) { got.add(model.getProtocolModel()); }
            @Override public void onDataReceived(ProtocolModel model) { got.add(model.getProtocolModel()); }
            @Override public void onTextReceived(String text) { }
            @Override public void onErrorReceived(ProtocolErrorModel error) { got.add(error); }
            @Override public void onTextNotice(String text) { }
        };
    }

    private static void versionCheck(IProtocolService.ProtocolAidlStub binder, String pkg, String model) throws Exception {
        ProtocolVersionModel check = new ProtocolVersionModel("1.0.0", Collections.singletonMap(model, 1));
        check.setPackageName(pkg);
        binder.sendRequestSync(new ProtocolModel(check));
    }

    @Test
    public void statusGoesOnlyToTheClientThatDeclaredIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none): protocol handling reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        IProtocolService.ProtocolAidlStub binder = (IProtocolService.ProtocolAidlStub) Robolectric
                .buildService(ProtocolService.class).create().get().onBind(new Intent("com.autonavi.amapauto.protocolService"));
        LinkedBlockingQueue<ProtocolBaseModel> status = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<ProtocolBaseModel> other = new LinkedBlockingQueue<>();
        // The navigation side is ready (412).
        AndroidProtocolExe.sendAutoStatus(412);
        binder.registerListener("com.example.status", client(status));
        binder.registerListener("com.example.other", client(other));
        versionCheck(binder, "com.example.status", "ProtocolAutoStatusModel");
        versionCheck(binder, "com.example.other", "GuideInfoProtocolModel");
        shadowOf(Looper.getMainLooper()).idle();

        AndroidProtocolExe.dispatchAutoStatus(2);

        ProtocolAutoStatusModel got = null;
        for (ProtocolBaseModel m; got == null && (m = status.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (m instanceof ProtocolAutoStatusModel && ((ProtocolAutoStatusModel) m).getAutoStatus() == 9) {
                got = (ProtocolAutoStatusModel) m;
            }
        }
        assertNotNull(got);
        for (ProtocolBaseModel m; (m = other.poll(1, TimeUnit.SECONDS)) != null; ) {
            assertFalse(m instanceof ProtocolAutoStatusModel);
        }
    }

    @Test
    public void revealedChargingStationReachesAClientInAnotherProcessWithItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        IProtocolService.ProtocolAidlStub binder = (IProtocolService.ProtocolAidlStub) Robolectric
                .buildService(ProtocolService.class).create().get().onBind(new Intent("com.autonavi.amapauto.protocolService"));
        LinkedBlockingQueue<ProtocolBaseModel> got = new LinkedBlockingQueue<>();
        AndroidProtocolExe.sendAutoStatus(412);
        // The client runs in its own process: what reaches it is parceled.
        binder.registerListener("com.example.charging",
                new ProtocolCallback2.ProtocolCallbackStub.ProtocolCallbackProxy(client(got).asBinder()));
        versionCheck(binder, "com.example.charging", "RspRevealingResCharingStaInfoModel");
        shadowOf(Looper.getMainLooper()).idle();

        // The HMI reveals a charging station (80193).
        JsonParam station = new JsonParam();
        station.jsonHeader = new JsonHeader();
        station.jsonHeader.protocolId = 80193;
        station.jsonHeader.messageType = "dispatch";
        station.jsonData = "{\"protocolId\":80193,\"messageType\":\"dispatch\",\"data\":"
                + "{\"poiname\":\"East Gate Chargers\",\"biz_ext\":{\"tag\":\"4 fast piles free\"}}}";
        AndroidProtocolExe.sendJsonAsync(station);

        RspRevealingResCharingStaInfoModel revealed = null;
        for (ProtocolBaseModel m; revealed == null && (m = got.poll(10, TimeUnit.SECONDS)) != null; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (m instanceof RspRevealingResCharingStaInfoModel) {
                revealed = (RspRevealingResCharingStaInfoModel) m;
            }
        }
        assertNotNull(revealed);
        assertEquals("East Gate Chargers", revealed.getPoiname());
        assertNotNull(revealed.getBiz_ext());
        assertEquals("4 fast piles free", revealed.getBiz_ext().tag);
    }
}
