/*
 * Declares platform queries and hooks: display density, hardware MAC, phone addresses, USB update
 * paths, permission requests and results, night-mode changes and system UI light mode.
 */
package unnamed;

import java.util.List;

public interface SystemInfoProvider {
    int getIPLDpi();

    String getMacFromHardware();

    DysmorphismInfo getSystemDysmorphismInfo();

    List getTravelSharePhoneAddress();

    List getUsbUpdataPath();

    boolean isLogOutputToLogcat();

    void notifyNightModeChange(boolean isNightMode);

    void requestPermissions(String[] permissions);

    void requestPermissionsResult(String[] permissions, int[] grantResults);

    boolean setSystemUiLightMode(int i, boolean z);
}
