/*
 * Fetched image bytes are decoded, optionally processed and shown on an ImageView. The bitmap is
 * cached in memory by URL and written to disk as a PNG named by the MD5 hex of the URL.
 * LoadNetPicCallback does the work: it shows the bitmap only if the view's tag still equals the
 * URL, stores it in its loader's memory cache and writes the file on a worker thread. On a decode
 * failure or an error it shows an error drawable. Both a decoded result and an error set the
 * LoadFlag's loaded field.
 */
package com.autonavi.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.autonavi.common.model.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.BitmapProcessor;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.ModuleRegistry;
import unnamed.OfflineModuleService;

public final class AutoImageLoader {

	/**
	 * Soft references let bitmaps be reclaimed under memory pressure, so a cached entry can come
	 * back empty.
	 */
	private Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
	final public static String imageDir = FileUtil.getDataRootPath() + File.separator + "data" + File.separator + "image";
	String subDir = null;
	
	/**
	 * Returns 32 lowercase hex characters, or null if MD5 or UTF-8 is unavailable.
	 */
	private static String md5Hex(String text) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(text.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException ne) {
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		byte[] dgt = md5.digest();
		StringBuffer md5Str = new StringBuffer();
		for (int i = 0; i < dgt.length; i++) {
			// Pads single-digit bytes so each byte takes two characters: 0x0A becomes "0a".
			if (Integer.toHexString(0xFF & dgt[i]).length() == 1) {
				md5Str.append("0").append(Integer.toHexString(0xFF & dgt[i]));
			} else {
				md5Str.append(Integer.toHexString(0xFF & dgt[i]));
			}
		}
		return md5Str.toString();
	}

	public static Bitmap decodeBitmap(byte[] data) {
		Bitmap ret = null;
		if (data != null) {
			ret = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return ret;
	}

	/**
	 * True only when the directory was created here; an empty path or an existing directory gives
	 * false. If mkdirs fails, the parent is made first, recursively, and mkdirs is retried.
	 */
	static boolean ensureDirectory(String dirString) {
		if (!TextUtils.isEmpty(dirString)) {
			File dir = new File(dirString);
			if (!dir.exists()) {
				if (dir.mkdirs()
						|| (ensureDirectory(dir.getParent()) && dir.mkdirs())) {
					return true;
				}
			}
		}
		return false;
	}

	static class LoadNetPicCallback implements
			Callback<byte[]> {
		/**
		 * Held weakly so a pending load does not keep the view alive.
		 */
		private WeakReference<ImageView> viewRef;
		private int errorResId;
		private String url;
		private BitmapProcessor processor;
		private LoadFlag flagRef;
		private WeakReference<AutoImageLoader> loaderRef;

		@Override
		public void callback(final byte[] pic) {
			ImageView iv = null;
			if (viewRef != null) {
				iv = viewRef.get();
			}

			// If the loader is gone or was never set, nothing is shown or cached, and flagRef stays unchanged.
			final AutoImageLoader loader = loaderRef != null ? loaderRef.get() : null;
			if(loader == null) {
				return;
			}
			
			Bitmap picBitmap = AutoImageLoader.decodeBitmap(pic);
			// Null or undecodable bytes go to the error path, which can show the error drawable.
			if (picBitmap == null) {
				this.error(new Throwable("getPicFromBytes got null"), true);
				return;
			} else {
				if (processor != null) { // 处理图片
					picBitmap = processor.process(picBitmap);
				}

				// The tag check skips views that have been rebound to another URL since the
				// request.
				if (iv != null && TextUtils.equals((String)iv.getTag(), url)) {
					iv.setImageBitmap(picBitmap);
				}

				final Bitmap b = picBitmap;
				loader.memoryCache.put(url, new SoftReference<Bitmap>(picBitmap));
				// 将图片以 PNG 格式写入磁盘缓存
				MainThreadExecutor.runOnWorkerThread(new Runnable() {
					public void run() {
						String md5 = md5Hex(url);
						if (!TextUtils.isEmpty(md5)) {
							StringBuilder stringBuilder = new StringBuilder();
							String path = ((OfflineModuleService) ((ModuleRegistry) AppContextHolder2.instance)
									.getService("module_service_offline")).getStoragePath();

							// The file path is the storage path, then imageDir, then subDir if it
							// is set, then the MD5 name.
							path += File.separator + AutoImageLoader.imageDir;
							if (!TextUtils.isEmpty(loader.subDir)) {
								path += File.separator + loader.subDir;
							}
							File f = new File(path);
							if (!f.exists() || !f.isDirectory()) {
								// The result is ignored; if the directory still does not exist,
								// opening the stream throws FileNotFoundException, which is logged
								// below.
								AutoImageLoader.ensureDirectory(path);
							}
							stringBuilder.append(path);
							stringBuilder.append(File.separator);
							stringBuilder.append(md5);
							FileOutputStream out = null;
							try {
								out = new FileOutputStream(
										stringBuilder.toString());
								// PNG is lossless, so the quality value has no effect.
								b.compress(Bitmap.CompressFormat.PNG, 100, out);
							} catch(FileNotFoundException e) {
								Logger.error("AutoImageLoader", e.getMessage());
							} finally {
								if(out != null) {
									try {
										out.close();
									} catch (IOException e) {
										Logger.error("AutoImageLoader", e.getMessage());
									}
								}
							}
						}
					}
				});

				if (flagRef != null && !flagRef.loaded) {
					flagRef.loaded = true;
				}
			}
		}

		@Override
		public void error(Throwable ex, boolean isCallbackError) {
			ImageView iv = null;
			if (viewRef != null) {
				iv = viewRef.get();
			}

			// An errorResId of 0 or less means no error image is set.
			if (iv != null && errorResId > 0) {
				if (TextUtils.equals((String)iv.getTag(), url)) {
					iv.setImageResource(errorResId);
				}
			}
			if (flagRef != null && !flagRef.loaded) {
				flagRef.loaded = true;
			}
		}
	}
	
	public static abstract class LoadFlag {
		boolean loaded;
	}
}
