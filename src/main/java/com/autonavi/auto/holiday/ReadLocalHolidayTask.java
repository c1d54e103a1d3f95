/*
 * Loads cached holiday data from disk and tells the manager's callback whether it succeeded. It
 * reads the whole first file listed in holidayDir, passes the bytes to HolidayResult.parse, and
 * then reports true. An empty or missing directory reports false, and so does any exception from
 * reading or parsing. As a Runnable, it does its file I/O on whichever thread runs it.
 */
package com.autonavi.auto.holiday;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

import unnamed.HolidayResult;
import unnamed.Logger2;

public final class ReadLocalHolidayTask implements Runnable {

    final HoldayAndVacationManager manager;

    public ReadLocalHolidayTask(HoldayAndVacationManager manager) {
        super();
        this.manager = manager;
    }


    @Override
    public final void run() {
        try {
            String dir = HoldayAndVacationManager.holidayDir;
            File[] files = new File(dir).listFiles();
            if (files == null || files.length == 0) {
                if (manager.callback != null) {
                    manager.callback.callback(false);
                }
            } else {

                InputStream inputStream = new FileInputStream(files[0]);
                byte[] buffer;
                try {
                    buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    String aa = EncodingUtils.getString(buffer, "utf-8");
                    Logger2.log("chz.d", "Holday result ={?}", new Object[]{aa});
                } finally {
                    inputStream.close();
                }

                new HolidayResult();
                HolidayResult.parse(buffer);
                if(manager.callback != null) {
                    // true is reported once parse returns without throwing, whatever boolean value
                    // parse returns.
                    manager.callback.callback(true);
                }
            }
        }catch (Exception e){
            if(manager.callback != null) {
                manager.callback.callback(false);
            }
        }

    }
}
