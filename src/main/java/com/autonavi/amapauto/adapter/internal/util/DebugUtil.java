/*
 * Reads optional debug switches from files under the external storage folder amapautoadapter: a
 * fake fuel level, a channel name, a location mode and a config file. It also checks for a named
 * asset. Each reader catches its own errors and returns a fixed fallback (-1, null, 0 or false)
 * when the file is absent or unreadable. Only the config-file and channel readers first check that
 * external storage is mounted.
 */
package com.autonavi.amapauto.adapter.internal.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.autonavi.core.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.FileUtil2;

/**
 * @brief 调试工具类<br/>
 * 
 */
public class DebugUtil {
	
	/**
	 * SDCard上调试配置文件的相对路径<br/>
	 */
	public static final String DEBUG_CONFIG_PATH = "amapautoadapter/auto_adapter_config";
	
	/**
	 * 所有调试工具类文件所在的文件夹路径（现在只用于测试环境）<br/>
	 */
	private final static String DEBUG_FILE_FOLDER_PATH = "amapautoadapter";
	
	//----------------------------------------------------------//
	/**
	 * b版判断是否有油量文件
	 */
	public static boolean hasOilTestFile() {
		// True only when oil.txt exists; its content is not read here.
		File file = new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_FOLDER_PATH.concat("/").concat("oil.txt"));
		boolean isExist = file.exists();
		if (isExist) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取 oil.txt 假的oil数据
	 */
	public static int getOilFuleLevelForChangan() {
		File file = new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_FOLDER_PATH.concat("/").concat("oil.txt"));
		if (file.exists()) {
			FileInputStream fis = null;
			int oilNums = -1;
			try {
				fis = new FileInputStream(file.getAbsoluteFile());
				byte[] b = new byte[1024];
				// Only the first character is parsed: a file starting with "7" gives 7. A
				// non-digit first character makes parseInt throw, and the catch leaves -1.
				if (fis.read(b) != -1) {
					String content = new String(b);
					content = content.substring(0, 1);
					oilNums = Integer.parseInt(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return oilNums;
		}
		return -1;
	}
	
	//----------------------------------------------------------//
	
	/**
	 * 获取配置文件<br/>
	 * 只从SDCard读取，SDCard未挂载时返回null<br/>
	 */
	public static byte[] getConfigFileData() {
		// An unmounted card returns null before any path is built; reading the bytes is left to
		// FileUtil2.readBytes.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard根目录
			String sdPath = sdCardDir.getAbsolutePath();
			return FileUtil2.readBytes(new File(sdCardDir, DEBUG_CONFIG_PATH));
		}
		return null;
	}
	
	public static boolean isSDConfigFileExist() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Checks existence only; the file is not opened.
			File file = new File(Environment.getExternalStorageDirectory(), DEBUG_CONFIG_PATH);
			return file.exists();
		}
		return false;
	}
	
	public static boolean isSDConfigDebugChannelExist() {
		// True only when getDebugChannel yields a non-empty string, so a channel.txt that reads as
		// empty counts as absent.
		return !TextUtils.isEmpty(getDebugChannel());
	}
	
	/**
	 * True only if the named asset opens. A null context or an IOException from open gives false,
	 * and an opened stream is closed at once.
	 */
	public static boolean isConfigFileExist(Context context, String fileName) {
		InputStream is = null;
		try {
			if(context != null) {
				AssetManager am = context.getAssets();
				is = am.open(fileName);
			}
		} catch (IOException e) {
			return false;
		}
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
			}
			return true;
		}
		return false;
	}
	
	//----------------------------------------------------------//
	
	public static String getDebugChannel() {
		String channel = null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard根目录
			String sdPath = sdCardDir.getAbsolutePath();
			
			File file = new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_FOLDER_PATH.concat("/").concat("channel.txt"));
			boolean isExist = file.exists();
			if (isExist) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(sdPath + "/" + DEBUG_FILE_FOLDER_PATH + "/" + "channel.txt");
					byte[] b = new byte[1024];

					/*
                     * 如果文件长度大于1024，判断1024个字节读取的结果，超过1024个字节超过的部分舍去
                     */
					int length = fis.read(b);
					// A short or empty read is only logged. Only the bytes actually read are used,
					// so a channel shorter than 12 bytes is kept as is and an empty file gives "".
					if (length <= 0) {
						Logger.logDebug("DebugUtil", "getDebugChannel - the number of bytes read into the buffer is {?} !!!!!", length);
					}
					String debugChannel = new String(b, 0, Math.max(length, 0));
					// Any content starting with DEBUG becomes exactly DEBUG. Otherwise at most the
					// first 12 characters are kept, so "ABCDEFGHIJKLMNOP" becomes "ABCDEFGHIJKL".
					if (debugChannel.startsWith("DEBUG")) {
						channel = "DEBUG";
					} else {
						channel = debugChannel.substring(0, Math.min(12, debugChannel.length()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		// Stays null when storage is unmounted, channel.txt is missing, or reading throws.
		return channel;
	}
	
	//----------------------------------------------------------//
	
	/**
	 * 获取是否有根配置定位模式的文件<br/>
	 * 
	 * @return boolean<br />
	 *         true表示本地有根配置文件<br />
	 */
	public static boolean hasConfigLocationMode() {
		File file = new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_FOLDER_PATH.concat("/").concat("locationMode.txt"));
		boolean isExist = file.exists();
		if (isExist) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取配置定位模式文件中的设置的模式<br/>
	 * 
	 * @return int<br/>
	 *         根据配置文件设置的模式<br/>
	 *         0:表示 SDK自定义的定位信息<br/>
	 *         <br/>
	 *         1:表示 项目中传进来的定位信息<br/>
	 */
	public static int getConfigLocationMode() {
		File file = new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_FOLDER_PATH.concat("/").concat("locationMode.txt"));
		if (file.exists()) {
			InputStreamReader isr = null;
			BufferedReader br = null;
			int locationMode = 0;
			try {
				isr = new InputStreamReader(new FileInputStream(file.getAbsoluteFile()));
				br = new BufferedReader(isr);
				
				// Only the first line is used. An empty or missing line keeps 0, and a non-number
				// makes parseInt throw, which also leaves 0.
				String moed = br.readLine();
				if (!TextUtils.isEmpty(moed)) {
					locationMode = Integer.parseInt(moed);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (isr != null) {
						isr.close();
					}
					if (br != null) {
						br.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return locationMode;
		}
		return 0;//只有在没有根配置文件的时候，使用的是sdk自己定制的模式
	}
}
