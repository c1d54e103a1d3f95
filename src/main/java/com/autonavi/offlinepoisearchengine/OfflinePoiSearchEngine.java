/*
 * Wraps a native offline POI search library behind synchronized static methods that share the
 * engine and a few static fields. preSearch and searchEngine run the native keyword search with
 * city code -1 and sort types 1 and 0, then reorder the results unless the engine reports type 0.
 * A fixed store keyword instead returns entries read from an asset list. getPoiDetailByPID falls
 * back to keyword search when an id lookup finds nothing. setConText must run before the store
 * list or the type names can load, since both read assets through the stored context.
 */
package com.autonavi.offlinepoisearchengine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线POI搜索引擎
 */
public class OfflinePoiSearchEngine
{

	public synchronized static native boolean dealPOIEngineinit(String strFilePath);

	
	public native static String dealPOIEngineGetEngineVersion();
	
		public synchronized static native boolean dealPOIEngineIsDataFileExist(int adCode , String sFilePath);
		
		public synchronized static native int dealPOIEngineGetCityVersion(int adCode , String sFilePath);

		protected synchronized static native OfflinePoiResult dealPOIEngineSearch( String inkey , int cityCode , float longitude , float latitude , int sortType  , int searchRange , String sFilePath);
		
		protected synchronized static native PoiBase[] dealPOIEngineGetByPID( String pid , int cityCode , String sFilePath);

		protected synchronized static native PoiBase[] dealPOIEngineSearchByXY( String inkey , float[] longitude , float[] latitude , int adCodelen , String sFilePath);
	
		public static native boolean dealPOIEngineSearchCancel( );
		
		public synchronized static native void dealPOIEngineFree( );
		
		
		private static List<PoiBase> adcodeList = new ArrayList<PoiBase>();
		private static Context mCtx = null;
		/**预搜索的接口*/
		public synchronized static List<PoiBase> preSearch( String sKey, float longitude , float latitude , int adCodelen , String sFilePath )
		{
			// The length check uses the untrimmed key, while the comparison trims, upper-cases and
			// ignores case, so padded or mixed-case forms of the keyword also take the asset-list
			// path.
			if(sKey != null && sKey.length()>=5 && "长安4S店".equalsIgnoreCase(sKey.trim().toUpperCase()))
			{
				return CAPoiList(mCtx,longitude,latitude);
			}
			
			Log.v("search", "search.key="+sKey);
			
			List<PoiBase> allPoiObjList = null;
			
			int nSearchSort;
			
			OfflinePoiResult tmpResult = dealPOIEngineSearch( sKey , -1 , longitude  ,latitude , 1 , adCodelen , sFilePath );	
			// A missing result or list gives null, not an empty list, so callers must check for
			// null.
			if (tmpResult == null || tmpResult.getResultList() == null) return null;
			
			nSearchSort = tmpResult.getType();
			// An empty or null key forces a non-zero sort type, so its results always go through
			// LanLonDistSort.
			if (TextUtils.isEmpty(sKey))
			{
				nSearchSort = 2;
			}
			allPoiObjList = tmpResult.getResultList();
			
			// 根据距离排序 或者 层级排序
			switch ( nSearchSort )
			{
			case 0:
				break;
			default:
				Collections.sort(allPoiObjList, new LanLonDistSort());
				break;
			}
			
			return allPoiObjList;
		}
		
		/**
		 * 搜索的接口
		 */
		public synchronized static List<PoiBase> searchEngine( String sKey, float longitude , float latitude , int adCodelen , String sFilePath )
		{
			if(sKey != null && sKey.length()>=5 && "长安4S店".equalsIgnoreCase(sKey.trim().toUpperCase()))
			{
				return CAPoiList(mCtx,longitude,latitude);
			}
			
			Log.v("search", "search.key="+sKey);
			
			List<PoiBase> allPoiObjList = null;
			
			int nSearchSort;
			
			// Identical to preSearch except that sort type 0 is passed to the native search.
			OfflinePoiResult tmpResult = dealPOIEngineSearch( sKey , -1 , longitude  ,latitude , 0 , adCodelen , sFilePath );	
			if (tmpResult == null || tmpResult.getResultList() == null) return null;
			
			nSearchSort = tmpResult.getType();
			if (TextUtils.isEmpty(sKey))
			{
				nSearchSort = 2;
			}
			allPoiObjList = tmpResult.getResultList();
			
			// 根据距离排序 或者 层级排序
			switch ( nSearchSort )
			{
			case 0:
				break;
			default:
				Collections.sort(allPoiObjList, new LanLonDistSort());
				break;
			}
			
			return allPoiObjList;
		}
		
		public synchronized static PoiBase[] getPoiDetailByPID( String pid , String sFilePath){
			
			return dealPOIEngineGetByPID( pid , -1 , sFilePath);
		}
		
		public synchronized static PoiBase[] getPoiDetailByPID( String pid , String sKey ,
				float longitude, float latitude,int adCodelen,String sFilePath ){

			// An id lookup that yields null or an empty array falls back to a keyword search; an
			// empty or null keyword result then gives null.
			PoiBase[] tmpObjs = getPoiDetailByPID(pid, sFilePath);
			if (tmpObjs == null || tmpObjs.length == 0) {
				
				List<PoiBase> list = searchEngine(sKey, longitude, latitude,
						adCodelen, sFilePath);
				
				if (list == null || list.size() == 0) {
					return null;
				} else {
					return list.toArray(new PoiBase[list.size()]);
				}
			} else {
				return tmpObjs;
			}
		}
		
		
		public synchronized static PoiBase[] searchByXY( String pPintString, float[]longitude , float[] latitude , int adCodelen , String sFilePath ){
			
			// A null key returns null without calling native code; the coordinate arrays are
			// passed through as given.
			if (pPintString == null) return null;
			
			return dealPOIEngineSearchByXY( pPintString , longitude , latitude , adCodelen , sFilePath );
		}

		/**模拟添加 4S店的poi数据，只取50公里以内的并按距离排序*/
		private static List<PoiBase> CAPoiList(Context context, double lon,double lat)
		{
			
			List<PoiBase> list = new ArrayList<PoiBase>();
			
			// The list is loaded once and kept. If loading yields no entries (for example, no
			// context was set and opening the asset throws), each call tries again.
			if (adcodeList.size() <= 0)
				adcodeList = LoadCAList(context);
			
			Log.v("jdoe", "adcodeList.size="+adcodeList.size());
			
			for (PoiBase barType : adcodeList) {
				
				// dist is written onto the cached objects themselves, so each call overwrites the
				// distances held in lists returned earlier.
				barType.dist = getDistance(lon, lat, barType.dLon, barType.dLat);
				
				// Only entries strictly under 50 * 1000 = 50,000 metres are kept.
				if(barType.dist < 50 * 1000)
					list.add(barType);
				
			}
			
			Collections.sort(list, new LanLonDistSort());
			return list;
		}
		
		
		public static void setConText( Context context )
		{
			mCtx = context;
			LoadTypeList(context);
		}
		
		private static List<PoiBase> LoadCAList(Context context)
		{
			List<PoiBase> list = new ArrayList<PoiBase>();
			InputStream inputStream = null;
			try
			{
				inputStream = context.getAssets().open("searchcache/CA4SList.txt"); 
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
				String line;
				while((line = reader.readLine()) != null)
				{
					// Fields are split on the literal _|_, with the pipe escaped for the regex.
					// Lines with fewer than 9 fields are skipped. Field 1 becomes the name, fields
					// 6 and 8 the coordinates, and field 9 the address when present.
					String[] tmpString = line.split("_\\|_");
					if (tmpString.length >= 9)
					{
						String addr = "";
						if (tmpString.length > 9)
							addr = tmpString[9];
						list.add(
								new POIObj(
										tmpString[1], 
										addr, 
										Double.valueOf(tmpString[6]), 
										Double.valueOf(tmpString[8])
										)
								);	
					}
				}
			}catch(Exception e)
			{
				// A malformed number ends reading at that line, but entries parsed before it are
				// still returned.
				e.printStackTrace();
			}
			finally
			{
				if (inputStream != null)
				{
					try { inputStream.close(); } catch (Exception e) { }
				}
			}
			
			return list;
		}
		
		/** 按半正矢公式计算两点间的球面距离，单位为米（12756274为地球直径） */
		public static double getDistance(double longt1, double lat1, double longt2, double lat2) {
		  // Example: two points on the equator one degree of longitude apart give sinLat 0 and
		  // sinLon = sin(0.5°) ≈ 0.0087265, so asin(0.0087265) × 12756274 ≈ 111,319 metres.
		  double radLat1 = Math.PI * lat1 / 180.0;
		  double radLat2 = Math.PI * lat2 / 180.0;
		  double sinLat = Math.sin((radLat1 - radLat2) / 2.0);
		  double sinLon = Math.sin((longt1 - longt2) * Math.PI / 180.0 / 2.0);
		  return Math.asin(Math.sqrt(Math.cos(radLat1) * Math.cos(radLat2) * sinLon * sinLon + sinLat * sinLat)) * 1.2756274E07;
		}
		
		
		private static  HashMap<Integer,String> typeList = new HashMap<Integer,String>();
		/**
		 * @function 加载typelist
		 * 
		 */
		private static Map<Integer,String> LoadTypeList(Context context)
		{
			if (typeList == null)
			{
				typeList = new HashMap<Integer,String>();
			}
			
			// Clearing first makes each call replace the map rather than merge into it.
			typeList.clear();
			
			InputStream inputStream = null;
			try
			{
				inputStream = context.getAssets().open("searchcache/typelist.txt"); 
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
				String line = reader.readLine();
				// Only the first line is trimmed. An empty file makes readLine return null and
				// trim throw; the catch absorbs this and the map stays empty.
				line = line.trim();
				while(line != null)
				{
					String[] tmpString = line.split("_\\|_");
					if (tmpString.length >= 2)
					{
						// A non-numeric type ends loading at that line; earlier entries stay in
						// the map, and a duplicate type keeps the last name read.
						int type = Integer.valueOf(tmpString[0]);
						String name = tmpString[1];
						typeList.put(type, name);
					}
					line = reader.readLine();
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (inputStream != null)
				{
					try { inputStream.close(); } catch (Exception e) { }
				}
			}
			
			return typeList;
		}
		
		public static String getTypeName( int type )
		{
			if (typeList == null && mCtx != null)
			{
				LoadTypeList(mCtx);
			}
			// Returns null for a type that is not in the map.
			return typeList.get(type);
		}
}
