package com.autonavi.amapauto.protocol.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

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
}
