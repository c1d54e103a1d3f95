/*
 * Answers two keyed queries on top of BaseInteraction and defers every other key to it. Boolean
 * key 10001 starts an activity in another app and reports whether that worked, and string key
 * 40003 returns the CPU serial read by getSerialNumber.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DeviceSettings extends BaseInteraction {

    @Override
    public boolean cleanup() {
        return super.cleanup();
    }

    /** Reads the "Serial" entry from /proc/cpuinfo, or null when it is missing or unreadable. */
    public final String getSerialNumber() {
        String serial = null;
        File file = new File("/proc/cpuinfo");
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    } else if (readLine.contains("Serial")) {
                        String[] split = readLine.split(":");
                        if (split != null && split.length > 0) {
                            // split[1] is the text between the first colon and any second colon,
                            // untrimmed, so "Serial : 123" yields " 123". A matching line without
                            // a colon ends in the IndexOutOfBoundsException handler, and null is
                            // returned.
                            serial = split[1];
                            break;
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return serial;
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Only key 10001 is handled here, and the intent names a fixed package and activity in
        // another app.
        if (key != 10001) {
            return super.getBooleanValue(key);
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.hazens.hazenswifi", "com.hazens.hazenswifi.WifiActivity"));
            intent.setFlags(276824064);
            this.context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getStringValue(int i) {
        // Only 40003 is answered here, with the serial, which may be null.
        if (i != 40003) {
            return super.getStringValue(i);
        }
        return getSerialNumber();
    }
}
