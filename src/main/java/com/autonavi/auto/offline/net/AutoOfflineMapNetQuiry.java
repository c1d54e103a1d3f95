package com.autonavi.auto.offline.net;

import android.text.TextUtils;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdminRegionDbManager;
import unnamed.AutoErrorReporter;
import unnamed.AutoOfflineCityInfo;
import unnamed.MaterialMetadataDbManager;
import unnamed.OfflineInitManager;

public final class AutoOfflineMapNetQuiry {

	public static enum MapDownloadType {
		TYPE_MAP, TYPE_ROUTE, TYPE_MAP_AND_ROUTE
	}

	public static interface RefreshCallback {
		void onSuccess();

		void onError(Throwable e);
	}

	/**
	 * Builds an AdminRegion from one server entry. Missing numeric fields stay unset, and a
	 * non-numeric one throws NumberFormatException.
	 */
	static AdminRegion parseAdminRegion(final JSONObject jsonObject) {
		AdminRegion adminRegion = new AdminRegion();

		String tmp = jsonObject.optString("adcode");
		// An absent adcode stays -1, which the check below leaves unchanged.
		int adcode = -1;
		if (!TextUtils.isEmpty(tmp)) {
			adcode = Integer.parseInt(tmp.trim());
		}
		// Codes divisible by 10000 are cut to their leading digits, e.g. 320000 becomes 32. The
		// six listed codes keep their full value.
		if (adcode % 10000 == 0 && adcode != 110000 && adcode != 120000 && adcode != 310000 && adcode != 500000 && adcode != 810000
				&& adcode != 820000) {
			adminRegion.setAdcode(adcode / 10000);
		} else {
			adminRegion.setAdcode(adcode);
		}
		adminRegion.setName(jsonObject.optString("name"));// 地名
		adminRegion.setPinyin(jsonObject.optString("pinyin"));
		adminRegion.setPinyinAddr(jsonObject.optString("jianpin"));
		tmp = jsonObject.optString("map_size");
		if (!TextUtils.isEmpty(tmp)) {
			adminRegion.setMapPkgSize(Long.parseLong(tmp.trim()));
		}
		tmp = jsonObject.optString("route_size");
		if (!TextUtils.isEmpty(tmp)) {
			adminRegion.setRoutePkgSize(Long.parseLong(tmp.trim()));
		}
		tmp = jsonObject.optString("poi_size");
		if (!TextUtils.isEmpty(tmp)) {
			adminRegion.setPoiPkgSize(Long.parseLong(tmp.trim()));
		}
		tmp = jsonObject.optString("route_name");
		// Stored without the extension, e.g. "abc.zip" becomes "abc". Names not ending in .zip are
		// not stored.
		if (!TextUtils.isEmpty(tmp) && tmp.endsWith(".zip")) {
			adminRegion.setRoute_name(tmp.replace(".zip", ""));
		}
		adminRegion.setAdcode_deprecated(jsonObject.optString("adcode_deprecated"));
		tmp = jsonObject.optString("id");
		if (!TextUtils.isEmpty(tmp)) {
			adminRegion.setCityId(Integer.parseInt(tmp.trim()));
		}
		return adminRegion;
	}

	/**
	 * map_ver and route_ver are fixed to "autov1". All three fields are signed.
	 */
	@URLBuilder.Path(builder = AosURLBuilder.class, url = "ws/mapapi/map/offline/district/?", host = "offline_aos_url", sign = { "map_ver", "route_ver",
			"data_ver" })
	public static class AdminRegionRequestParam implements ParamEntity {
		public String map_ver = null;
		public String route_ver = null;
		public String data_ver = null;

		public AdminRegionRequestParam(String data_ver_str) {
			map_ver = "autov1";
			route_ver = "autov1";
			data_ver = data_ver_str;
		}
	}

	public static interface MetadataCallback {
		void onSuccess(JSONArray jsonArray);

		void onError(Throwable throwable);
	}

	public static void updateMaterialMetadata(final RefreshCallback callback, final List<MaterialMetadata> materialMetadatas) {

		// Keeps only records missing a download URL or MD5, and queries them without refresh,
		// using token 0.
		final List<MaterialMetadata> list = new ArrayList<MaterialMetadata>(materialMetadatas.size());
		for (final MaterialMetadata material : materialMetadatas) {
			if (TextUtils.isEmpty(material.getSubUrl()) || TextUtils.isEmpty(material.getMd5())) {
				list.add(material);
			}
		}
		updateMaterialMetadata(callback, list, false, 0);
	}

	public static void updateMaterialMetadata(final RefreshCallback callback, final List<MaterialMetadata> materialMetadatas, final boolean refresh,
			final int token) {
		// An empty list counts as success, and no request is made.
		if (materialMetadatas == null || materialMetadatas.size() == 0) {
			if (callback != null) {
				callback.onSuccess();
			}
			return;
		}
		// sort
		JSONArray jsonArray;
		try {
			// The grouping below needs records ordered by city id, then by category.
			Collections.sort(materialMetadatas, new Comparator<MaterialMetadata>() {
				@Override
				public int compare(final MaterialMetadata lhs, final MaterialMetadata rhs) {
					if (lhs.getCityId() > rhs.getCityId()) {
						return 1;
					} else if (lhs.getCityId() < rhs.getCityId()) {
						return -1;
					} else if (lhs.getCategory() > rhs.getCategory()) {
						return 1;
					} else if (lhs.getCategory() < rhs.getCategory()) {
						return -1;
					}

					return 0;
				}
			});

			// All records of one city merge into one object with "map" and/or "route" keys. That
			// object is appended when the next city starts, and once more after the loop.
			int tmp_cityId = -123456;
			boolean first = true;
			jsonArray = new JSONArray();
			JSONObject json = null;
			for (final MaterialMetadata data : materialMetadatas) {
				if (tmp_cityId != data.getCityId()) {
					if (!first && json != null) {
						jsonArray.put(json);
					}

					json = new JSONObject();
					first = false;
					// Zero-padded to six digits, e.g. 32 becomes "000032".
					json.put("id", String.format("%06d", data.getCityId()));// city
					tmp_cityId = data.getCityId();
				}

				// Category 0 goes under "map" and every other category under "route". With refresh
				// the local version is sent; otherwise an empty string is sent.
				if (data.getCategory() == 0) {
					if (refresh) {
						json.put("map", String.valueOf(data.getVersionNum()));// map
					} else {
						json.put("map", "");// map
					}
				} else {
					if (refresh) {
						json.put("route", String.valueOf(data.getVersionNum()));// route
					} else {
						json.put("route", "");// route
					}
				}
			}
			if (!first && json != null) {
				jsonArray.put(json);
			}
		} catch (final Exception e) {
			AutoErrorReporter.report(e, "updateMaterialMetadata trans2Json fail", false);
			if (callback != null) {
				callback.onError(e);
			}
			return;
		}

		// If the token is no longer ready, the call ends here without calling the callback.
		if (refresh) {
			OfflineInitManager.getInstance();
			if (!OfflineInitManager.isReady(token)) {
				return;
			}
		}

		if (jsonArray != null && jsonArray.length() > 0) {

			final MetadataCallback metadataCallback = new MetadataCallback() {
				@Override
				public void onSuccess(final JSONArray jsonArray) {
					if (refresh) {
						OfflineInitManager.getInstance();
						if (!OfflineInitManager.isReady(token)) {
							return;
						}
					}
					if (jsonArray == null) {
						if (callback != null) {
							callback.onError(null);
						}
					} else {
						if (jsonArray.length() > 0) {
							try {
								// Each response entry finds its record by id, which is the city id
								// times 10 plus the category.
								final Map<Long, MaterialMetadata> idLong2MetadataMap = new HashMap<Long, MaterialMetadata>(materialMetadatas.size());
								for (final MaterialMetadata materialMetadata : materialMetadatas) {
									idLong2MetadataMap.put(materialMetadata.getId(), materialMetadata);
								}

								for (int i = 0, s = jsonArray.length(); i < s; i++) {
									final JSONObject json = jsonArray.optJSONObject(i);
									changeMaterialMetadata(json, idLong2MetadataMap, 0, refresh);
									changeMaterialMetadata(json, idLong2MetadataMap, 1, refresh);
								}

							} catch (final Exception e) {// parse json fail or other error
								AutoErrorReporter.report(e, "updateMaterialMetadata parse json fail or other error", false);
								if (callback != null) {
									callback.onError(e);
								}
								return;
							} finally {
								// This also runs after the catch, so records are saved even when
								// onError was already reported. A token that is no longer ready
								// skips both the save and onSuccess.
								if (refresh) {
									OfflineInitManager.getInstance();
									if (!OfflineInitManager.isReady(token)) {
										return;
									}
								}

								MaterialMetadataDbManager.getInstance().saveAll(materialMetadatas);
							}
							if (callback != null) {
								callback.onSuccess();
							}
						} else {
							if (callback != null) {
								callback.onSuccess();
							}
						}
					}
				}

				@Override
				public void onError(final Throwable e) {
					if (callback != null) {
						callback.onError(e);
					}
				}
			};

			final long startTime = System.currentTimeMillis();
			final MaterialMetadataRequestParam materialMetadataRequestParam = new MaterialMetadataRequestParam(jsonArray);

			CC.post(new AutoOfflineMapNetQuiry$2(metadataCallback, startTime), materialMetadataRequestParam);
		} else {
			AutoErrorReporter.report(null, "updateMaterialMetadata jsonArray is null or its size is 0", false);
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	/**
	 * Applies the server's entry for one category to the matching local record. Returns false when
	 * the entry or the record is missing. Otherwise returns true, including when a remote version
	 * lower than the local one is ignored.
	 */
	public static boolean changeMaterialMetadata(final JSONObject json, final Map<Long, MaterialMetadata> idLong2DataMap, final int type,
			final boolean refresh) throws Exception {
		int tmp_cityid;
		String typeStr = null;

		tmp_cityid = Integer.parseInt(json.optString("id").trim());
		if (type == 0) {
			typeStr = "map";
		} else if (type == 1) {
			typeStr = "route";
		}
		final JSONObject jsontype = json.optJSONObject(typeStr);
		if (jsontype == null) {
			return false;
		}
		// E.g. city 123456 with type 1 gives record id 1234561.
		MaterialMetadata data = idLong2DataMap.get(Long.valueOf(tmp_cityid * 10 + type));
		if (data == null) {
			return false;
		}

		if (refresh) {
			int src_version = Integer.parseInt(jsontype.optString("version").trim());
			if (src_version < data.getVersionNum()) {
				AutoErrorReporter.report(null, "changeMaterialMetadata remote version lower than locate, remote: " + src_version
						+ " locate: " + data.getVersionNum() + " id: " + data.getId(), false);
				return true;
			}
			// From here on, the record is reset for a new download.
			data.setDownloadedSize(0L); // 置下载大小为0L

			final int oldPersistenceStatus = data.getPersistenceStatus();
			// For status 9 or 8 the files are left alone and the status becomes 9. Otherwise the
			// extracted and temporary files are deleted. The status then becomes 9 only if the
			// downloaded zip is still valid (for a city map, its index file as well), else 0.
			if (oldPersistenceStatus != 9
					&& oldPersistenceStatus != 8) {
				File file = null;
				boolean needCheckFile = false;

				final AdminRegion adminRegion = AdminRegionDbManager.getInstance().findByAdminCode(data.getAdminCode().intValue());
				final String fileName = adminRegion.getPinyin();
				final String areaId = adminRegion.getRoute_name();
				if ((data.getCategory() == 0)) {
					// Admin code 0 uses the fixed name "quanguogaiyaotu" in place of a region
					// pinyin.
					if ((data.getAdminCode().intValue() == 0)) {
						file = new File(AutoOfflineCityInfo.getMapZipPath("quanguogaiyaotu"));
						needCheckFile = AutoOfflineUtilClass.isValidFile(file);
						(new File(AutoOfflineCityInfo.getMapDataPath("quanguogaiyaotu"))).delete();
						(new File(AutoOfflineCityInfo.getMapTmpPath("quanguogaiyaotu"))).delete();
					} else {
						file = new File(AutoOfflineCityInfo.getMapZipPath(fileName));
						needCheckFile = AutoOfflineUtilClass.isValidFile(file)
								&& AutoOfflineUtilClass.isValidFile(new File(AutoOfflineCityInfo.getMapIndexPath(fileName)));
						final File dataFile = new File(AutoOfflineCityInfo.getMapDataPath(fileName));
						dataFile.delete();
						new File(AutoOfflineCityInfo.getMapTmpPath(fileName)).delete();
						final File mapExtraFile = new File(AutoOfflineCityInfo.getMapExtraPath(fileName));
						mapExtraFile.delete();
					}
				} else { // 离线路径规划数据包
					file = new File(AutoOfflineCityInfo.getRouteZipPath(areaId));
					needCheckFile = AutoOfflineUtilClass.isValidFile(file);
					final File routeDataFile = new File(AutoOfflineCityInfo.getRouteDataPath(areaId));
					routeDataFile.delete();
					new File(AutoOfflineCityInfo.getRouteTmpPath(areaId)).delete();
				}

				if (!needCheckFile) {
					data.setPersistenceStatus(0);
				} else {
					data.setPersistenceStatus(9);
				}
			} else {
				data.setPersistenceStatus(9);
			}

			readMetadataFromJson(jsontype, data);
		} else {
			readMetadataFromJson(jsontype, data);
		}

		return true;
	}

	/**
	 * A missing or non-numeric version or size throws, and the caller reports that as a failure.
	 */
	private static void readMetadataFromJson(final JSONObject json, final MaterialMetadata data) throws Exception {
		data.setVersionNum(Integer.parseInt(json.optString("version").trim()));
		data.setMd5(json.optString("md5").trim());
		data.setZipSize(Long.parseLong(json.optString("size").trim()));
		data.setSubUrl(json.optString("durl".trim()));
	}

	/**
	 * Default request behaviour: callbacks run on a background thread, the timeout is 5 * 1000 =
	 * 5000 ms, and there are no retries. Subclasses override prepare and error.
	 */
	static class AutoOfflineNetCallback implements Callback.CallbackThread, Callback.PrepareCallback<byte[], byte[]>,
			Callback.RequestTimeout {

		private AutoOfflineNetCallback() {
		}

		AutoOfflineNetCallback(byte unused) {
			this();
		}

		@Override
		public boolean callbackOnBg() {
			return true;
		}

		@Override
		public byte[] prepare(final byte[] data) {
			return new byte[0];
		}

		@Override
		public void callback(final byte[] o) {
		}

		@Override
		public void error(final Throwable e, final boolean isStopByUser) {
		}

		@Override
		public int getRequestTimeout() {
			return 5 * 1000;
		}

		@Override
		public int getMaxRetryCount() {
			return 0;
		}
	}

	/**
	 * data_ver carries the whole query array as JSON text and is one of the signed parameters.
	 */
	@URLBuilder.Path(builder = AosURLBuilder.class, url = "ws/mapapi/map/offline/query/?", host = "offline_aos_url", sign = { "map_ver", "route_ver",
			"data_ver" })
	public static class MaterialMetadataRequestParam implements ParamEntity {
		private String map_ver = "autov1";
		private String route_ver = "autov1";
		private String data_ver;

		public MaterialMetadataRequestParam(final JSONArray data) {
			data_ver = data.toString();
		}
	}
}
