/*
 * Caches navigation TTS audio fetched by URL in a navitts folder under the cache directory, naming
 * each file by the MD5 of its URL. getCacheMeidaFilePath returns the cached file's path on a hit.
 * On a miss it starts a download through CC.get and returns null, so a caller finds the file only
 * on a later lookup. DownloadCallback gives the download its save path and deletes the file on an
 * error or a text-typed response. clearCacheFiles empties the folder and removes it.
 */
package com.autonavi.minimap.offline.navitts.controller;

import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.Md5Utility;

import java.io.File;
import java.net.URLConnection;

/**
 * 导航tts数据管理器
 */
public class NaviTtsMgr{
	private final String NAVITTS_CACHE_FOLDER = FileUtil.getCacheDir()+File.separator+"navitts/";
	private static NaviTtsMgr instance;
	
	public static NaviTtsMgr getInstance(){
		if(instance == null){
			synchronized(NaviTtsMgr.class){
				instance = new NaviTtsMgr();
			}
		}
		return instance;
	}
	
	/**
	 * 查询音频缓存，未缓存时开始下载
	 * @param url 音频资源地址
	 * @return 缓存文件路径，未缓存时返回null
	 */
	public String getCacheMeidaFilePath(String url){
		// The MD5 of the URL is the file name, so a given URL always maps to the same cache file.
		File file = new File(NAVITTS_CACHE_FOLDER,Md5Utility.getStringMD5(url));
		if(file != null && file.exists() && file.isFile()){
			return file.getAbsolutePath();
		}else{
			// Returns null at once and the download goes on in the background; calling again
			// before the file is saved asks CC.get to fetch the same URL again.
			CC.get(new DownloadCallback(file), url);
			return null;
		}
	}
	
	public void clearCacheFiles(){
		File folder = new File(NAVITTS_CACHE_FOLDER);
		if(folder != null && folder.exists() && folder.isDirectory()){
			// 目录须为空才能删除，先删除其中的缓存文件
			File[] files = folder.listFiles();
			if (files != null) {
				for (File child : files) {
					child.delete();
				}
			}
            folder.delete();
		}
	}
	
	static class DownloadCallback implements Callback<File>, Callback.ProgressCallback , Callback.ResponseListener {
		private final String cacheFilePath;
		private volatile boolean invalidResponse;
		DownloadCallback(File file) {
			cacheFilePath = file.getAbsolutePath();
		}
		
		@Override
		public void onResponse(URLConnection response) {
			if (response != null) {
				try {
					String contentType = response.getContentType();
					// A content type starting with "text" counts as an invalid response for audio.
					// It goes through error, which sets invalidResponse and deletes the file.
					if (!TextUtils.isEmpty(contentType) && contentType.startsWith("text")) {
                        error(new Exception(), true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public void callback(File result) {
			// If onResponse flagged the response, the file written by the finished download is
			// removed again.
			if (invalidResponse) {
				new File(cacheFilePath).delete();
			}
		}

		@Override
		public void error(Throwable ex, boolean isOnCallback) {
			invalidResponse = true;
			new File(cacheFilePath).delete();
		}

		@Override
		public void onCancelled() {
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onLoading(long count, long current) {
		}

		@Override
		public String getSavePath() {
			return cacheFilePath;
		}

	}
}
