package com.autonavi.auto.drive.navi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AdapterResponseServiceImpl;
import com.autonavi.service.api.IModuleUserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ElectricVehicleService;
import unnamed.ModuleServiceAdapter;
import unnamed.PowerInfo;
import unnamed.ServiceRegistry;

/** Low battery on route (job 34): on an electric car the guidance's battery manager warns when the car reports a low charge. */
@RunWith(RobolectricTestRunner.class)
public class LowBatteryJobTest {

    private final List<Object> warnings = new ArrayList<>();
    private final BatteryManager.LowBatteryListener listener = new BatteryManager.LowBatteryListener() {
        @Override public void onLevelChanged(int level) { }
        @Override public void onLowBatteryWarning(BatteryManager.LowBattery battery) { warnings.add(battery); }
        @Override public void onRecovered() { warnings.add("recovered"); }
    };
    private IModuleUserService user;
    private ElectricVehicleService car;
    private BatteryManager manager;

    private static File config() {
        return new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
    }

    private static void restartAdapter() {
        Application app = RuntimeEnvironment.getApplication();
        AdapterResponseServiceImpl adapter = (AdapterResponseServiceImpl) ((ServiceRegistry) app).getService("module_service_adapter");
        adapter.shundown();
        adapter.startup(app, "C04010001001");
    }

    private static PowerInfo charge(double charge, boolean charging) {
        return new PowerInfo(charge, 0, 0, charging, 0, 1, 120, 1500, null, null, null, null, 0, 0, 100, 0);
    }

    /** The head unit's adapter config says the car is electric (power type 1); the car reports a full battery. */
    @Before
    public void electricCarOnRoute() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        config().getParentFile().mkdirs();
        Files.write(config().toPath(), "{\"powerType\":1}".getBytes("UTF-8"));
        restartAdapter();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, ((ModuleServiceAdapter) ((ServiceRegistry) app).getService("module_service_adapter")).getIntValue(16106));
        user = (IModuleUserService) ((ServiceRegistry) app).getService("module_service_user");
        car = user.getElectricVehicleService();
        car.onReceivePowerInfo(charge(80, false));
        // the guidance starts: the navigation presenter creates its battery manager
        manager = new BatteryManager(listener);
    }

    @After
    public void removeConfig() {
        user.unregisterEvent(manager.electricVehicleListener);
        config().delete();
        restartAdapter();
    }

    @Test
    public void lowChargeRaisesTheWarning() {
        car.onReceivePowerInfo(charge(3, false));
        assertEquals(1, warnings.size());
        BatteryManager.LowBattery warning = (BatteryManager.LowBattery) warnings.get(0);
        assertEquals(BatteryManager.LowBattery.DEPLETE, warning);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navi_battery_severely_low), warning.message());
    }

    /** A car that is charging gets no warning, however low its charge. */
    @Test
    public void chargingCarIsNotWarned() {
        car.onReceivePowerInfo(charge(3, true));
        assertTrue(warnings.isEmpty());
    }
}
