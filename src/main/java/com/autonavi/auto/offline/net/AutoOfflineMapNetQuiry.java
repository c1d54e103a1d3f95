/*
 * Queries an offline map service and updates local records for map and route packages and for
 * administrative regions. updateMaterialMetadata sorts MaterialMetadata records, groups them by
 * city into a JSON array and posts it. MetadataNetCallback parses the reply in the background,
 * stores the base URLs and passes the "data" array back, where changeMaterialMetadata applies each
 * city's "map" and "route" sections before everything is saved. AdminRegionNetCallback parses a
 * district list on the OfflineInitManager queue, merges it with the caller's region list by
 * pinyin, writes and deletes database rows, and records the data version. At several points,
 * refresh work stops when OfflineInitManager.isReady(token) returns false, and each network
 * callback hands its caller at most one outcome.
 */
package com.autonavi.auto.offline.net;

import android.text.TextUtils;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrl;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdminRegionDbManager;
import unnamed.AutoAsyncExecutor;
import unnamed.AutoErrorReporter;
import unnamed.AutoOfflineCityInfo;
import unnamed.BaseUrlDbManager;
import unnamed.Logger2;
import unnamed.MaterialMetadataDbManager;
import unnamed.OfflineInitManager;
import unnamed.PrefsUtil;

public final class AutoOfflineMapNetQuiry {

	public static enum MapDownloadType {
		TYPE_MAP, TYPE_ROUTE, TYPE_MAP_AND_ROUTE
	}

	public static interface RefreshCallback {
		void onSuccess();

		void onError(Throwable e);
	}

	/**
	 * Reads one region from JSON; empty numeric fields keep the record's defaults, and non-numeric
	 * ones throw NumberFormatException to the caller.
	 */
	static AdminRegion parseAdminRegion(final JSONObject jsonObject) {
		AdminRegion adminRegion = new AdminRegion();

		String tmp = jsonObject.optString("adcode");
		// A missing adcode stays -1; since -1 % 10000 is -1, it is stored unchanged.
		int adcode = -1;
		if (!TextUtils.isEmpty(tmp)) {
			adcode = Integer.parseInt(tmp.trim());
		}
		// Codes that are multiples of 10000 are shortened, except the six listed ones: 440000
		// becomes 44, while 110000 stays 110000.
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
		// Only names ending in ".zip" are stored, with ".zip" removed, so "abc.zip" is stored as
		// "abc"; other names are skipped.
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
	 * The request carries fixed map and route versions of "autov1" plus the caller's data version,
	 * and all three are listed as signed fields.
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

	/**
	 * Keeps only records that lack a sub-URL or an MD5, then runs the non-refresh path with token
	 * 0. Records that already have both are not queried.
	 */
	public static void updateMaterialMetadata(final RefreshCallback callback, final List<MaterialMetadata> materialMetadatas) {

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
		// A null or empty list counts as success at once, with no request.
		if (materialMetadatas == null || materialMetadatas.size() == 0) {
			if (callback != null) {
				callback.onSuccess();
			}
			return;
		}
		// sort
		JSONArray jsonArray;
		try {
			// Sorting by city id, then category, puts each city's records next to each other,
			// which the grouping loop below needs.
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

			// The sentinel only has to differ from the first real city id so that the first record
			// opens a group.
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
					// The id is zero-padded to six digits, e.g. 44 becomes "000044".
					json.put("id", String.format("%06d", data.getCityId()));// city
					tmp_cityId = data.getCityId();
				}

				// Category 0 fills "map" and any other category fills "route". Refresh sends the
				// local version, otherwise an empty string. For example, city 110000 with map
				// version 3 and route version 5 gives {"id":"110000","map":"3","route":"5"}.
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
			// Flushes the last city's object, which the loop never reaches.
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

		// If the token is no longer ready, the method returns without sending and without calling
		// the callback.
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
								// Records are indexed by their own id, and changeMaterialMetadata
								// looks them up by cityId * 10 + type, so only records whose id
								// follows that form get updated.
								final Map<Long, MaterialMetadata> idLong2MetadataMap = new HashMap<Long, MaterialMetadata>(materialMetadatas.size());
								for (final MaterialMetadata materialMetadata : materialMetadatas) {
									idLong2MetadataMap.put(materialMetadata.getId(), materialMetadata);
								}

								for (int i = 0, s = jsonArray.length(); i < s; i++) {
									final JSONObject json = jsonArray.optJSONObject(i);
									// Each city is checked for both sections, map (0) and route
									// (1). A missing section or record is skipped.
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
								// The finally block runs on both paths, so records changed before
								// a parse error are still saved unless the token has stopped being
								// ready.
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

			// startTime only feeds the elapsed-time log in the callback's prepare().
			CC.post(new MetadataNetCallback(metadataCallback, startTime), materialMetadataRequestParam);
		} else {
			AutoErrorReporter.report(null, "updateMaterialMetadata jsonArray is null or its size is 0", false);
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	/**
	 * Updates the record keyed by cityId * 10 + type from the matching section, e.g. id "110000"
	 * with type 1 looks up 1100001. Returns false when the section or the record is missing.
	 * Returns true otherwise, including when a refresh finds an older remote version and leaves
	 * the record untouched. A non-numeric id or version throws.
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
			// On refresh the downloaded size is reset, and unless the status is 8 or 9, the local
			// unpacked and temporary files for the package are deleted.
			data.setDownloadedSize(0L); // 置下载大小为0L

			final int oldPersistenceStatus = data.getPersistenceStatus();
			// The new status depends only on whether the zip is still valid (for a city map, the
			// index file must be valid as well): 9 if so, 0 if not. Records already at 8 or 9 go
			// to 9 without touching any files.
			if (oldPersistenceStatus != 9
					&& oldPersistenceStatus != 8) {
				File file = null;
				boolean needCheckFile = false;

				final AdminRegion adminRegion = AdminRegionDbManager.getInstance().findByAdminCode(data.getAdminCode().intValue());
				final String fileName = adminRegion.getPinyin();
				final String areaId = adminRegion.getRoute_name();
				if ((data.getCategory() == 0)) {
					// Admin code 0 uses the fixed file name "quanguogaiyaotu" instead of the
					// region's pinyin, and its extra file is not deleted.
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
					// Route packages are located by the region's route name, not its pinyin.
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
	 * Version and size must parse as numbers or the call throws. md5 is trimmed, and durl is
	 * copied as it comes.
	 */
	private static void readMetadataFromJson(final JSONObject json, final MaterialMetadata data) throws Exception {
		data.setVersionNum(Integer.parseInt(json.optString("version").trim()));
		data.setMd5(json.optString("md5").trim());
		data.setZipSize(Long.parseLong(json.optString("size").trim()));
		data.setSubUrl(json.optString("durl".trim()));
	}

	/**
	 * Base callback for these requests: results are delivered in the background, the timeout is
	 * 5000 ms and there are no retries. The default prepare, callback and error do nothing useful,
	 * so subclasses override prepare and error.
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
	 * Sends the serialized city array as the signed data_ver field, alongside the fixed "autov1"
	 * map and route versions.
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

	static final class MetadataNetCallback extends AutoOfflineMapNetQuiry.AutoOfflineNetCallback {
		final AutoOfflineMapNetQuiry.MetadataCallback callback;
		final long startTime;
		/**
		 * compareAndSet lets only the first result through, so if prepare and error both fire, the
		 * caller still gets a single success or error.
		 */
		AtomicBoolean done = new AtomicBoolean(false);

		MetadataNetCallback(AutoOfflineMapNetQuiry.MetadataCallback metadataCallback, long startTime) {
			super((byte) 0);
			this.callback = metadataCallback;
			this.startTime = startTime;
		}

		private void dealResult(boolean isSuccess, JSONArray jsonArray, Throwable throwable) {
			if (this.done.compareAndSet(false, true) && this.callback != null) {
				if (isSuccess) {
					this.callback.onSuccess(jsonArray);
				} else {
					this.callback.onError(throwable);
				}
			}
		}

		@Override
		public final byte[] prepare(byte[] data) {
			// Parsing happens here in the background, and the raw bytes are returned unchanged.
			Logger2.log("AutoOfflineInit PostMaterialMetadatas time = {?}", Long.valueOf(System.currentTimeMillis() - this.startTime));
			if (Logger2.isDebug()) {
				try {
					Object[] args = new Object[1];
					args[0] = data == null ? "null" : new String(data, "UTF-8");
					Logger2.log("offline init metada back1: {?}", args);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			try {
				// Null data makes the String constructor throw, which the catch below turns into
				// an error result.
				JSONObject json = new JSONObject(new String(data, "UTF-8"));
				// Anything other than result "true" is a failure with a null throwable.
				if (json.optString("result", "").equals("true")) {
					String mapBaseUrl = json.optString("map_base_url", "");
					String routeBaseUrl = json.optString("route_base_url", "");
					// Base URLs are stored only when both are present; when no row exists, a new
					// row with id 1 is created. The data array is delivered either way.
					if (!TextUtils.isEmpty(mapBaseUrl) && !TextUtils.isEmpty(routeBaseUrl)) {
						BaseUrlDbManager instance = BaseUrlDbManager.getInstance();
						BaseUrl baseUrl = instance.getBaseUrl();
						if (baseUrl == null) {
							baseUrl = new BaseUrl(1L);
						}
						baseUrl.setMapBaseUrl(mapBaseUrl);
						baseUrl.setRouteBaseUrl(routeBaseUrl);
						BaseUrlDbManager manager = BaseUrlDbManager.getInstance();
						// The write runs under the manager's lock, and a failed insert is only
						// reported, so it does not change the result.
						if (baseUrl != null && manager.dao != null) {
							manager.lock.lock();
							try {
								manager.dao.insertOrReplace(baseUrl);
							} catch (Exception e) {
								AutoErrorReporter.report(e, "BaseUrl add fail", true);
							} finally {
								manager.lock.unlock();
							}
						}
					}
					// A missing "data" array arrives as null, which MetadataCallback.onSuccess
					// reports as an error.
					dealResult(true, json.optJSONArray("data"), null);
				} else {
					dealResult(false, null, null);
				}
			} catch (Exception e) {
				AutoErrorReporter.report(e, "PostMaterialMetadatas prepare parse fail", false);
				dealResult(false, null, e);
			}
			return data;
		}

		@Override
		public final void error(final Throwable throwable, boolean isStopByUser) {
			// The failure is delivered on AutoAsyncExecutor rather than on the thread that called
			// error().
			AutoAsyncExecutor.execute(new Runnable() {
				@Override
				public final void run() {
					MetadataNetCallback.this.dealResult(false, null, throwable);
				}
			});
		}

		@Override
		public final boolean callbackOnBg() {
			return true;
		}
	}

	public static final class AdminRegionNetCallback extends AutoOfflineMapNetQuiry.AutoOfflineNetCallback {
		final AutoOfflineMapNetQuiry.RefreshCallback callback;
		final long startTime;
		AtomicBoolean done = new AtomicBoolean(false);
		/**
		 * The caller's list is replaced in place with the merged regions, so the caller sees the
		 * result through its own reference.
		 */
		final List regions;
		final int token;

		public AdminRegionNetCallback(AutoOfflineMapNetQuiry.RefreshCallback refreshCallback, long startTime, List regions, int token) {
			super((byte) 0);
			this.callback = refreshCallback;
			this.startTime = startTime;
			this.regions = regions;
			this.token = token;
		}

		private void dealResult(boolean isSuccess, Throwable throwable) {
			if (this.done.compareAndSet(false, true) && this.callback != null) {
				if (isSuccess) {
					this.callback.onSuccess();
				} else {
					this.callback.onError(throwable);
				}
			}
		}

		@Override
		public final byte[] prepare(final byte[] data) {
			// Parsing and database work are queued on OfflineInitManager with the token, and
			// prepare returns as soon as they are queued.
			OfflineInitManager.getInstance().runOnQueue(new Runnable() {
				@Override
				public final void run() {
					Logger2.log("AutoOfflineInit adminRegionNetRequest CC.get = {?}", Long.valueOf(System.currentTimeMillis() - AdminRegionNetCallback.this.startTime));
					if (Logger2.isDebug()) {
						try {
							Object[] args = new Object[1];
							args[0] = data == null ? "null" : new String(data, "UTF-8");
							Logger2.log("offline init admin back1: {?}", args);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					try {
						JSONObject json = new JSONObject(new String(data, "UTF-8"));
						String dataVersionStr = json.optString("data_version");
						// A reply with no data_version counts as success and changes nothing.
						if (TextUtils.isEmpty(dataVersionStr)) {
							AdminRegionNetCallback.this.dealResult(true, null);
							return;
						}
						int dataVersion = Integer.parseInt(dataVersionStr.trim());
						List<AdminRegion> parsedRegions = new ArrayList<>();
						JSONArray dataArray = json.optJSONArray("data");
						// Top-level entries and their nested "city" entries are flattened into one
						// list, each parent before its cities.
						if (dataArray != null) {
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject regionJson = dataArray.optJSONObject(i);
								if (regionJson != null) {
									AdminRegion region = AutoOfflineMapNetQuiry.parseAdminRegion(regionJson);
									parsedRegions.add(region);
									JSONArray cityArray = regionJson.optJSONArray("city");
									if (cityArray != null) {
										for (int i2 = 0; i2 < cityArray.length(); i2++) {
											JSONObject cityJson = cityArray.optJSONObject(i2);
											if (cityJson != null) {
												AdminRegion cityRegion = AutoOfflineMapNetQuiry.parseAdminRegion(cityJson);
												parsedRegions.add(cityRegion);
											}
										}
									}
								}
							}
						}
						// A usable reply needs at least one region and a positive version;
						// anything else is reported as a failure.
						if (parsedRegions.size() > 0 && dataVersion > 0) {
							List mergedRegions = new ArrayList();
							// Old regions are keyed by pinyin. A new region with the same pinyin
							// takes the old id, so insertOrReplace updates that row, and old
							// regions left unmatched are deleted afterwards. For example, old
							// {beijing id 5, tianjin id 6} and new {beijing} give beijing id 5 and
							// delete tianjin.
							Map oldRegionMap = new HashMap(AdminRegionNetCallback.this.regions.size());
							for (AdminRegion adminRegion : (List<AdminRegion>) AdminRegionNetCallback.this.regions) {
								oldRegionMap.put(adminRegion.getPinyin(), adminRegion);
							}
							for (AdminRegion adminRegion2 : parsedRegions) {
								AdminRegion adminRegion3 = (AdminRegion) oldRegionMap.get(adminRegion2.getPinyin());
								if (adminRegion3 != null) {
									adminRegion2.setId(adminRegion3.getId());
									oldRegionMap.remove(adminRegion2.getPinyin());
								}
								mergedRegions.add(adminRegion2);
							}
							// The caller's list is overwritten before the token check, so it
							// changes even when the database writes are then abandoned.
							AdminRegionNetCallback.this.regions.clear();
							AdminRegionNetCallback.this.regions.addAll(mergedRegions);
							OfflineInitManager.getInstance();
							if (!OfflineInitManager.isReady(AdminRegionNetCallback.this.token)) {
								AdminRegionNetCallback.this.dealResult(false, null);
								return;
							}
							AdminRegionDbManager instance = AdminRegionDbManager.getInstance();
							if (mergedRegions.size() > 0 && instance.dao != null) {
								instance.lock.lock();
								try {
									// Inserts run under the manager's lock, and a failure is only
									// reported; the version is still stored and success is
									// reported.
									instance.dao.insertOrReplaceInTx(mergedRegions);
								} catch (Exception e) {
									AutoErrorReporter.report(e, "AdminRegion addAdminRegions fail", true);
								} finally {
									instance.lock.unlock();
								}
							}
							AdminRegionDbManager instance2 = AdminRegionDbManager.getInstance();
							List removedRegions = new ArrayList(oldRegionMap.values());
							if (removedRegions.size() > 0 && instance2.dao != null) {
								instance2.lock.lock();
								try {
									instance2.dao.deleteInTx(removedRegions);
								} catch (Exception e) {
									AutoErrorReporter.report(e, "AdminRegion delete fail", true);
								} finally {
									instance2.lock.unlock();
								}
							}
							// The version is recorded only after the insert and delete steps have
							// run.
							PrefsUtil.putInt(CC.getApplication().getApplicationContext(), "ADMINREGION_DATA_VERSION", dataVersion);
							AdminRegionNetCallback.this.dealResult(true, null);
							return;
						}
						AutoErrorReporter.report(null, "refreshAdminRegion() net back size is 0", false);
						AdminRegionNetCallback.this.dealResult(false, null);
					} catch (Exception e) {
						AutoErrorReporter.report(e, "refreshAdminRegion prepare() get parse json fail", false);
						AdminRegionNetCallback.this.dealResult(false, e);
					}
				}
			}, this.token);
			return data;
		}

		@Override
		public final void error(final Throwable throwable, boolean isStopByUser) {
			// Logs the elapsed time, then delivers the failure on AutoAsyncExecutor.
			Logger2.log("AutoOfflineInit adminRegionNetRequest CC.get = {?}", Long.valueOf(System.currentTimeMillis() - this.startTime));
			AutoAsyncExecutor.execute(new Runnable() {
				@Override
				public final void run() {
					AdminRegionNetCallback.this.dealResult(false, throwable);
				}
			});
		}

		@Override
		public final boolean callbackOnBg() {
			return true;
		}
	}
}
