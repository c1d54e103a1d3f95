/*
 * Limits native crash diagnostics to a budget of runs, stored as text in count.txt under the
 * detect subfolder of the config directory. Callers set configDir and rootDir, then call start().
 * start() passes the paths to native code and enables detection when force debug is on, or when
 * the counter file parses and still has runs left. Each onCrash asks native code for a dump and
 * increments runCount. It then either saves the new count or, once the budget is spent, deletes
 * the file and disables detection. readFile and writeFile are the file helpers both paths use.
 */
package com.autonavi.amapauto.framework;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TurboDiagnose {

	private static native void nativeDebug();

	private static native void nativeDump();

	private static native boolean nativeInit();

	private static native boolean nativeIsForceDebug();

	private static native void nativeSetConfigPath(String configDir);

	private static native void nativeSetLogPath(String logDir);

	public static TurboDiagnose getInstance() {
        return DiagnoseHolder.getInstance();
    }

	public TurboDiagnose() {
		configDir = null;
		rootDir = null;
		initialized = false;
		enabled = false;
		forceDebug = false;
		runCount = 0;
		maxCount = 0;
	}

	public final boolean hasRemaining() {
		// Needs both counts non-negative and runCount below maxCount: "0/3" passes, "3/3" fails,
		// "-1/5" fails.
		return this.runCount >= 0 && this.maxCount >= 0 && this.runCount < this.maxCount;
	}

	public void onCrash() {
		// Does nothing until start() has set enabled.
		if (!enabled) {
			return;
		}
		try {
			nativeDump();
		} catch (UnsatisfiedLinkError e) {
		}
		// The count rises even when the dump threw UnsatisfiedLinkError. From "1/3" it becomes 2
		// with 1 remaining and "2/3" is saved; the next crash reaches 3, which deletes the file
		// and disables detection.
		++runCount;
		if (hasRemaining()) {
			Log.w("turbo", "crash, remain " + Integer.toString(maxCount - runCount));
			saveCount();
		} else {
			Log.w("turbo", "crash, disable");
			disableDetection();
		}
	}

	/**
	 * With count.txt gone, the next start() finds no file and loadCount fails, so detection stays
	 * off until a new count file is written. The delete result is ignored and the method always
	 * returns true.
	 */
	public final boolean disableDetection() {
		enabled = false;
		File f = new File(configDir + "count.txt");
		if (f.exists()) {
			f.delete();
		}
		return true;
	}

	public String getLogContent() {
		return readFile(getLogFilePath(), true);
	}

    public final String getLogFilePath() {
		// rootDir is concatenated without a separator, so it must end with "/".
		return rootDir + "detect/runtime_detector_log.txt";
	}

    public final String getDetectDir() {
		return rootDir + "detect/";
	}

	public void start() {
		if (initialized) {
			return;
		}
		// Set before any check, so a run where the count check fails is not retried by calling
		// start() again.
		initialized = true;
		nativeSetConfigPath(configDir);
		nativeSetLogPath(getDetectDir());
		// Either force-debug source skips the budget check entirely; onCrash still counts and can
		// still disable.
		if (!forceDebug && !nativeIsForceDebug()) {
            // A missing or malformed count file leaves detection off but keeps the file.
            if (!loadCount()) {
                return;
            }

            if (!hasRemaining()) {
				Log.w("turbo", "checkCount fail");
				disableDetection();
				return;
			}
		}
		enabled = true;
		nativeInit();
	}

	public boolean isEnabled() {
		return enabled;
	}

	// count.txt holds "runCount/maxCount"
	public final boolean loadCount() {
		// Lines are joined without newlines, so "2/5\n" reads as "2/5". Exactly one slash is
		// required, and text such as "2 /5" fails to parse. If only maxCount fails to parse,
		// runCount has already been overwritten.
		String content = readFile(configDir + "count.txt", false);
		if (content == null) {
			return false;
		}
		String[] arr = content.split("/");
		if (arr.length == 2) {
			try {
				runCount = Integer.parseInt(arr[0]);
				maxCount = Integer.parseInt(arr[1]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Log.w("turbo", "content=" + content + ",count=" + runCount + " / " + maxCount);
				return false;
			}
			Log.i("turbo", "count=" + runCount + " / " + maxCount);
			return true;
		}
        return false;
	}

	/**
	 * Returns null when the file is missing or reading throws; an empty file gives "". With
	 * keepLine, "\n" follows every line, including the last.
	 */
	public final String readFile(String filepath, boolean keepLine) {
		File f = new File(filepath);
		if (!f.exists()) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		boolean success = false;
		FileInputStream in = null;
		BufferedReader br = null;
		InputStreamReader isr = null;
		try {
			in = new FileInputStream(f);
			isr = new InputStreamReader(in, "UTF-8");
			br = new BufferedReader(isr);
			String readLine;
			while ((readLine = br.readLine()) != null) {
				result.append(readLine);
				if (keepLine) {
					result.append("\n");
				}
			}
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
		if (success) {
			return result.toString();
		}
        return null;
	}

	public void setConfigDir(String configDir) {
		this.configDir = configDir;
		// A non-empty directory gets "/detect/" appended, so "/data/x" becomes "/data/x/detect/"
		// and the counter lives at "/data/x/detect/count.txt". An empty string stays empty, making
		// "count.txt" a relative path. A null argument throws on length().
		if (configDir.length() != 0) {
			this.configDir = this.configDir + "/detect/";
		}
	}

	public void setRootDir(String rootDir) {
		this.rootDir = rootDir;
	}

	public final boolean saveCount() {
		// Writes text such as "2/5", replacing the previous contents.
		return writeFile(configDir, configDir + "count.txt", runCount + "/" + maxCount);
	}

	/**
	 * Creates the whole directory chain if needed. FileOutputStream truncates an existing file,
	 * and getBytes uses the platform default charset.
	 */
	public final boolean writeFile(String filedir, String filepath, String content) {
		File dir = new File(filedir);
		if (!dir.exists() && !dir.mkdirs()) {
			return false;
		}
		File file = new File(filepath);
		FileOutputStream out = null;

		try {
			if (!file.exists()) {
				if (!file.createNewFile()) {
					return false;
				}
			}
			out = new FileOutputStream(file);
			out.write(content.getBytes());
			return true;
		} catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            return false;
		} catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
		} finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe2) {
                    ioe2.printStackTrace();
                }
            }
		}
	}

	/**
	 * All paths are built by plain concatenation from these two fields.
	 */
	public String configDir;
	public String rootDir;
	public boolean initialized;
	public boolean enabled;
	public boolean forceDebug;
	public int runCount;
	public int maxCount;

	public static abstract class DiagnoseHolder {

		public static final TurboDiagnose INSTANCE = new TurboDiagnose();

		public static TurboDiagnose getInstance() {
            return INSTANCE;
        }

	}
}
