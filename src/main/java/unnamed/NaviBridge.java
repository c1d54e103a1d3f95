/*
 * Overrides two hooks of BaseInteraction: for keys 40004 and 40005 it reports the external card
 * root when a route data directory exists there, and on state 3 it broadcasts an enter action
 * after the base handling.
 */
package unnamed;

import android.content.Intent;

import java.io.File;

public class NaviBridge extends BaseInteraction {
    @Override
    public String getStringValue(int key) {
        if (key == 40004 || key == 40005) {
            File file = new File("/storage/extsd/amapauto/data/route");
            boolean isValidPath = AdapterStorageUtil.isValidPath("/storage/extsd");
            boolean exists = file.exists();
            if (isValidPath && exists) {
                // The loop tests the directory's own name, which is "route", not the entries'
                // names, so it returns on the first pass whenever the listing holds at least one
                // entry. A null listing or an empty directory falls through to the base class.
                File[] routeFiles = file.listFiles();
                if (routeFiles != null) {
                    for (int index = 0; index < routeFiles.length; index++) {
                        if (!".".equals(file.getName()) && !"..".equals(file.getName())) {
                            return "/storage/extsd";
                        }
                    }
                }
            }
        }
        return super.getStringValue(key);
    }

    @Override
    public void notifyAmapAutoState(int state) {
        super.notifyAmapAutoState(state);
        if (state == 3) {
            JNIContext.getInstance().getApplication().sendBroadcast(new Intent("com.autolink.navi.enter"));
        }
    }
}
