/*
 * Runs voice-assistant POI lookups against a content provider whose authority is built at class
 * load from a service string plus ".provider.search", and converts cursor rows into Poi or
 * ProtocalSearchResultEncoder objects. Callers use the lazily created singleton and must call init
 * with a Context before the three search methods, which query through that stored context. The
 * home/company methods ignore it and use the context from ConfigManager instead. Every search
 * fills in missing coordinates from the last known location or a configured default, then passes
 * ten positional selection arguments to the provider.
 */
package com.autonavi.iflytek.helper;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;

import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.core.utils.Logger;
import com.autonavi.iflytek.bean.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.ProtocalSearchResultEncoder;
import unnamed.ProtocalSearchRequest;
import unnamed.ModuleServiceAdapter;
import unnamed.AppContextHolder2;

/**
 * 语音助手提供给车机搜索poi列表数据支持类
 */
public class QueryByProvider {
	
    /**
     * Used only as the first placeholder value in debug messages, not as the logger tag, which is
     * "TAG_ADAPTER".
     */
    private static final String TAG = "NaviVoice";
    /**
     * Computed once during class initialisation, so the service registry must already hold
     * "module_service_adapter" when this class is first touched; the four content URIs below all
     * derive from it.
     */
    public static final String AUTOHORITY = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getServiceRegistry())
            .getService("module_service_adapter")).getStringValue(18015) + ".provider.search";
    public static final String PATH = "search_poi";
    public static final String CITY_NAME_PATH = "city_name_poi";
    public static final String HOME_COMPANY_PATH = "home_company_poi";
    public static final String SET_HOME_COMPANY_PATH = "set_home_company_poi";
    private static final String SEARCH_URI_STRING = "content://" + AUTOHORITY + "/" + PATH;

    public static final Uri SEARCH_POI_ONBOARD_URI = Uri.parse(SEARCH_URI_STRING);
    private static final String CITY_NAME_URI_STRING = "content://" + AUTOHORITY + "/" + CITY_NAME_PATH;
    public static final Uri CITY_NAME_ON_BOARD_URI = Uri.parse(CITY_NAME_URI_STRING);
    private static final String HOME_COMPANY_URI_STRING = "content://" + AUTOHORITY + "/" + HOME_COMPANY_PATH;
    public static final Uri HOME_COMPANY_ON_BOARD_URI = Uri.parse(HOME_COMPANY_URI_STRING);
    private static final String SET_HOME_COMPANY_URI_STRING = "content://" + AUTOHORITY + "/" + SET_HOME_COMPANY_PATH;
    public static final Uri SET_HOME_COMPANY_ON_BOARD_URI = Uri.parse(SET_HOME_COMPANY_URI_STRING);
    
    /**
     * Volatile so the double-checked lock in getInstance cannot publish a partly built instance to
     * another thread.
     */
    private static volatile QueryByProvider instance;
    
    public static final String SEARCH_COLUMN_POIID = "poiid";
    public static final String SEARCH_COLUMN_NAME = "name";
    public static final String SEARCH_COLUMN_ADDRESS = "address";
    public static final String SEARCH_COLUMN_LATITUDE = "latitude";
    public static final String SEARCH_COLUMN_LONGITUDE = "longitude";
    public static final String SEARCH_COLUMN_DISTANCE = "distance";
    public static final String SEARCH_COLUMN_TEL = "tel";
    public static final String SEARCH_COLUMN_POI_TYPE = "poitype";
    public static final String SEARCH_COLUMN_NAVILONGITUDE = "navilongitude";
    public static final String SEARCH_COLUMN_NAVILATITUDE = "navilatitude";
    public static final String SEARCH_COLUMN_CATEGORY = "category";
    public static final String SEARCH_COLUMN_CITY_SUGGESTION_NAME = "city_suggestion_name";
    public static final String SEARCH_COLUMN_CITY_SUGGESTION_NUM = "city_suggestion_num";
    public static final String SEARCH_COLUMN_POI_DEEPINFO = "poideepinfo";

    /**
     * Guards only singleton creation; the query methods do not use it.
     */
    private static Object synchronizedLock = new Object();

    /**
     * The null check is repeated inside the lock so two threads racing past the first check still
     * create only one instance.
     */
    public static QueryByProvider getInstance() {
        if (instance == null) {
            synchronized (synchronizedLock) {
                if (instance == null) {
                    instance = new QueryByProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 语音助手查询的 poi 字段
     */
    public static final String[] POI_PROJECTION = { SEARCH_COLUMN_POIID,
            SEARCH_COLUMN_NAME, SEARCH_COLUMN_ADDRESS ,
            SEARCH_COLUMN_LATITUDE ,
            SEARCH_COLUMN_LONGITUDE , SEARCH_COLUMN_DISTANCE ,SEARCH_COLUMN_TEL,
            SEARCH_COLUMN_POI_TYPE,SEARCH_COLUMN_NAVILONGITUDE ,
            SEARCH_COLUMN_NAVILATITUDE ,SEARCH_COLUMN_CATEGORY,SEARCH_COLUMN_CITY_SUGGESTION_NAME
            ,SEARCH_COLUMN_CITY_SUGGESTION_NUM ,SEARCH_COLUMN_POI_DEEPINFO
           };
    
    /**
     * Holds the raw keyword from the latest getSearchPoi or getCityName call, taken before empty
     * strings become null.
     */
    private String mKeyword = null;
    /**
     * Stays null until init runs; getProtocalSearchPoi, getSearchPoi and getCityName dereference
     * it and throw a NullPointerException before that.
     */
    private Context mContext;
    /**
     * Built on first use by getDistanceComparator and reused afterwards.
     */
    private Comparator<Poi> mDistanceComparator;
    
    /**
     * @param context ContentProvider 上下文
     */
    public void init(Context context) {
        // Replaces any earlier context, so the most recent init call decides which ContentResolver
        // the searches use.
        mContext = context;
    }
    
    /**
     * Synchronized, so concurrent calls on the singleton run one at a time. Returns null for a
     * null request, a null cursor, or an exception thrown before the list exists. An exception
     * part way through the rows returns the partial list. There is no row cap here, unlike
     * getSearchPoi.
     */
    public synchronized List<ProtocalSearchResultEncoder> getProtocalSearchPoi(ProtocalSearchRequest protocalSearch){
        if (protocalSearch == null) {
            return null;
        }

        String keyword = protocalSearch.keyword;
        String myLoclat = protocalSearch.latitude;
        String myLoclon = protocalSearch.longitude;
        String dev = protocalSearch.dev;
        String searchType = protocalSearch.searchType;
        String city = protocalSearch.city;
        String maxCount = protocalSearch.maxCount;
        String range = protocalSearch.range;
        String centerLat = protocalSearch.centerLat;
        String centerLon = protocalSearch.centerLon;
        String sortOrder = protocalSearch.sortOrder;

        // Either fallback coordinate is used only when the request gives none. For example,
        // latitude "null" and no last location yields the configured default latitude as a string.
        Location lastLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        String lat = lastLocation == null ? String.valueOf(ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude) :
                            String.valueOf(lastLocation.getLatitude());
        String lon = lastLocation == null ? String.valueOf(ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude) :
                            String.valueOf(lastLocation.getLongitude());
        
        // The comparison ignores case, so "NULL" and "Null" also trigger the fallback; an empty
        // string does not.
        myLoclat = ( myLoclat == null 
                   || "null".equalsIgnoreCase(myLoclat ) ) ? lat : myLoclat;
        myLoclon = ( myLoclon == null 
                   || "null".equalsIgnoreCase(myLoclon) ) ? lon : myLoclon;
        
        // A single "0" on either axis replaces both center coordinates with the caller's position,
        // e.g. centerLat "0", centerLon "116.3" becomes both mine. "0.0" does not match.
        if ("0".equalsIgnoreCase(centerLat) 
                    || "0".equalsIgnoreCase(centerLon)) {
            centerLat = myLoclat;
            centerLon = myLoclon;
        }
        
        Logger.logDebug("TAG_ADAPTER", "getProtocalSearchPoi : " + keyword
                        + " ; " + myLoclat + " ; " + myLoclon + " ; " + dev
                        + " ; " + searchType + " ; " + city + " ; " + maxCount
                        + " ; " + range + " ; " + centerLat + " ; " + centerLon);
        
        // The provider gets these values only by position, so this order decides what each slot
        // means; null entries are passed through as they are.
        String[] args = { keyword, myLoclat, myLoclon, dev, searchType, city,
                maxCount, range, centerLat, centerLon };
        List<ProtocalSearchResultEncoder> protoList = null;
        Cursor cursor = null;
        
        try {
            // The selection string is null, so all filtering rests on the positional args and on
            // sortOrder, which is passed straight through.
            cursor = mContext.getContentResolver().query(
            		SEARCH_POI_ONBOARD_URI, POI_PROJECTION, null, args, sortOrder);
            if (cursor != null) {
                Logger.logDebug("TAG_ADAPTER", " getProtocalSearchPoi count:{?} ", cursor.getCount());
                // Created only once a cursor exists, so an empty cursor gives an empty list, not
                // null.
                protoList = new ArrayList<ProtocalSearchResultEncoder>();
                while (cursor.moveToNext()) {
                    ProtocalSearchResultEncoder protocalSearchResultEncoder = new ProtocalSearchResultEncoder();
                    String poiid = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_POIID));
                    String name = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAME));
                    String address = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_ADDRESS));
                    double latitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LATITUDE));
                    double longitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LONGITUDE));
                    int distance = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_DISTANCE));
                    String tel = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_TEL));
                    double naviLatitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAVILATITUDE));
                    double naviLongitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAVILONGITUDE));
                    String cityName = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_CITY_SUGGESTION_NAME));
                    int cityNum = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_CITY_SUGGESTION_NUM));
                    String poiDeepInfo = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_POI_DEEPINFO));

                    String category = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_CATEGORY));
                    int poitype = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_POI_TYPE));
                    
                    // The poitype integer goes into home and the category string into company,
                    // reusing those provider columns for these flags.
                    protocalSearchResultEncoder.home = poitype;//是否为 home
                    protocalSearchResultEncoder.company = category;//是否为 company
                    protocalSearchResultEncoder.id = poiid;
                    protocalSearchResultEncoder.name = name;
                    protocalSearchResultEncoder.address = address;
                    // x receives latitude and y receives longitude.
                    protocalSearchResultEncoder.x = latitude;
                    protocalSearchResultEncoder.y = longitude;
                    protocalSearchResultEncoder.nlon = naviLongitude;
                    protocalSearchResultEncoder.nlat = naviLatitude;
                    protocalSearchResultEncoder.distance = distance;
                    protocalSearchResultEncoder.phone = tel;
                    
                    protocalSearchResultEncoder.brandName = cityName;
                    protocalSearchResultEncoder.brandResult = cityNum;
                    protocalSearchResultEncoder.extraInfo = poiDeepInfo;
                    
                    protoList.add(protocalSearchResultEncoder);
                }
            }
        } catch (Exception e) {
            // The exception is only printed; the finally block still closes the cursor and the
            // method returns whatever list was built.
            e.printStackTrace();
        } finally {
            // 记得关闭cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return protoList;
    }
    
    /**
     * 搜索poi列表，最多返回20条
     *
     * @return poi列表，searchType 为 "1" 时按距离排序
     */
    public ArrayList<Poi> getSearchPoi(ProtocalSearchRequest protocalSearch) {
    	// protocalSearch is dereferenced here with no null check, so a null request throws before
    	// any query.
    	Logger.logDebug("TAG_ADAPTER","{?} getSearchPoi parameters {?}",TAG,protocalSearch.keyword);
        ArrayList<Poi> poiList = new ArrayList<Poi>();

        String keyword = protocalSearch.keyword;
        String myLoclat = protocalSearch.latitude;
        String myLoclon = protocalSearch.longitude;
        String dev = protocalSearch.dev;
        String searchType = protocalSearch.searchType;
        String city = protocalSearch.city;
        String maxCount = protocalSearch.maxCount;
        String range = protocalSearch.range;
        String centerLat = protocalSearch.centerLat;
        String centerLon = protocalSearch.centerLon;
        String sortOrder = protocalSearch.sortOrder;

        Location lastLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        String lat = lastLocation == null ? String.valueOf(ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude) :
                            String.valueOf(lastLocation.getLatitude());
        String lon = lastLocation == null ? String.valueOf(ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude) :
                            String.valueOf(lastLocation.getLongitude());
        
        // Unlike the other two search methods, empty keyword, city and range become null so the
        // provider sees them as absent.
        keyword = "".equals(keyword) ? null : keyword;
        city = "".equals(city) ? null : city;
        range = "".equals(range) ? null : range;
        myLoclat = ( myLoclat == null 
                   || "null".equalsIgnoreCase(myLoclat ) ) ? lat : myLoclat;
        myLoclon = ( myLoclon == null 
                   || "null".equalsIgnoreCase(myLoclon) ) ? lon : myLoclon;
        
        if ("0".equalsIgnoreCase(centerLat) 
                    || "0".equalsIgnoreCase(centerLon)) {
            // Only this method also forces dev to "1" when the center is replaced by the caller's
            // position.
            dev = "1";
            centerLat = myLoclat;
            centerLon = myLoclon;
        }
        
        String[] args = { keyword, myLoclat, myLoclon, dev, searchType, city,
                maxCount, range, centerLat, centerLon };
        
        // Stores the unmodified keyword, so an empty request keyword is kept as "" here even
        // though args carries null.
        mKeyword = protocalSearch.keyword;
        Logger.logDebug("TAG_ADAPTER","keyword="+keyword+",myLoclat="+myLoclat+",myLoclon="+myLoclon
        		+",dev="+dev+",searchType="+searchType+",city="+city+",maxCount="+maxCount+",range="+range+",centerLat="+
        		centerLat+",centerLon="+centerLon+",sortOrder="+sortOrder);
        
        Cursor cursor = null;
        try {
            // Any exception, including one from a missing column index, is swallowed, and the rows
            // collected so far are still returned.
            cursor = mContext.getContentResolver().query(
            		SEARCH_POI_ONBOARD_URI, POI_PROJECTION, null, args, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                	Poi poi = new Poi();
                    
                    String poiid = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_POIID));
                    // poitype is read as a String here, while the other methods read the same
                    // column as an int.
                    String poitype = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_POI_TYPE));
                    String name = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAME));
                    String address = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_ADDRESS));
                    double latitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LATITUDE));
                    double longitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LONGITUDE));
                    int distance = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_DISTANCE));
                    String tel = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_TEL));
                    // Navigation coordinates stay strings and are copied into the Poi as they are,
                    // without the double conversion used for latitude and longitude.
                    String naviLongitude = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAVILONGITUDE ));
                    String naviLatitude = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAVILATITUDE ));
                    int cityNum = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_CITY_SUGGESTION_NUM));
                    
                    poi.setName(name);
                    poi.setAddress(address);
                    poi.setLatitude(String.valueOf(latitude));
                    poi.setLongitude(String.valueOf(longitude));
                    // String.valueOf turns a null category into the text "null", not a null field.
                    poi.setCategory(String.valueOf(cursor
                            .getString(cursor
                            			.getColumnIndex(SEARCH_COLUMN_CATEGORY))));
                    poi.setDistance(distance);
                    poi.setTel(tel);
                    poi.setPoiid(poiid);
                    poi.setPoitype(poitype);
                    poi.setNaviLon(naviLongitude);
                    poi.setNaviLat(naviLatitude);
                    // The cap counts only added rows. When 20 POIs are already in the list, the
                    // next row stops the loop, so at most 20 are returned.
                    if(poiList.size() < 20){
	                    // Rows with a nonzero city-suggestion count are skipped but still logged.
	                    // For example, rows with counts 0, 3, 0 give two POIs.
	                    if (cityNum == 0) {
                            poiList.add(poi);
	                    }
	                    Logger.logDebug("TAG_ADAPTER",
	                    		"{?} poiid={?} name={?} addr={?} distance={?} lat={?} lon={?} poitype={?} naviLon={?} naviLat={?}",
	                    		TAG,poiid,name, address, distance, latitude, longitude, poitype, naviLongitude, naviLatitude);
                    } else {
                    	break;
                    }
                }
            }

        } catch (Exception e) {

        } finally {
            // 记得关闭cursor
            if (cursor != null)
                cursor.close();
        }
        // Sorting runs only for searchType "1", compared case-insensitively; other types keep the
        // provider's order.
        if (poiList.size() > 0) {
            if ("1".equalsIgnoreCase(searchType)) {
                Collections.sort(poiList, getDistanceComparator());
            }
        }
        
        return poiList;
    }

    /**
     * Queries the city-name URI with the same argument fallbacks as getProtocalSearchPoi. It does
     * not blank empty strings or force dev. Returns null when the provider gives no cursor,
     * otherwise up to 20 entries.
     */
    public ArrayList<Poi> getCityName(ProtocalSearchRequest protocalSearch) {
        Logger.logDebug("TAG_ADAPTER","{?} getSearchPoi parameters {?}",TAG,protocalSearch.keyword);
        ArrayList<Poi> cityList = new ArrayList<Poi>();

        String keyword = protocalSearch.keyword;
        String myLoclat = protocalSearch.latitude;
        String myLoclon = protocalSearch.longitude;
        String dev = protocalSearch.dev;
        String searchType = protocalSearch.searchType;
        String city = protocalSearch.city;
        String maxCount = protocalSearch.maxCount;
        String range = protocalSearch.range;
        String centerLat = protocalSearch.centerLat;
        String centerLon = protocalSearch.centerLon;
        String sortOrder = protocalSearch.sortOrder;

        Location lastLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        String lat = lastLocation == null ? String.valueOf(ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude) :
                            String.valueOf(lastLocation.getLatitude());
        String lon = lastLocation == null ? String.valueOf(ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude) :
                            String.valueOf(lastLocation.getLongitude());
        
        myLoclat = ( myLoclat == null
                   || "null".equalsIgnoreCase(myLoclat ) ) ? lat : myLoclat;
        myLoclon = ( myLoclon == null 
                   || "null".equalsIgnoreCase(myLoclon) ) ? lon : myLoclon;
        
        if ("0".equalsIgnoreCase(centerLat)
                    || "0".equalsIgnoreCase(centerLon)) {
            centerLat = myLoclat;
            centerLon = myLoclon;
        }

        String[] args = { keyword, myLoclat, myLoclon, dev, searchType, city,
                maxCount, range, centerLat, centerLon };
        
        mKeyword = protocalSearch.keyword;
        Logger.logDebug("TAG_ADAPTER","keyword="+keyword+",myLoclat="+myLoclat+",myLoclon="+myLoclon
                +",dev="+dev+",searchType="+searchType+",city="+city+",maxCount="+maxCount+",range="+range+",centerLat="+
                centerLat+",centerLon="+centerLon+",sortOrder="+sortOrder);
        
        Cursor cursor = null;
        try {
            // Reuses the full POI projection, though only poiid, name, address, coordinates,
            // distance and tel are read below.
            cursor = mContext.getContentResolver().query(
            		CITY_NAME_ON_BOARD_URI, POI_PROJECTION, null, args, sortOrder);
            // The early return still passes through the finally block, which does nothing because
            // the cursor is null.
            if (cursor == null) {
                return null;
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                	Poi poi = new Poi();
                    
                    String poiid = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_POIID));
                    String name = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAME));
                    String address = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_ADDRESS));
                    double latitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LATITUDE));
                    double longitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LONGITUDE));
                    int distance = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_DISTANCE));
                    String tel = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_TEL));
                    
                    poi.setName(name);
                    poi.setAddress(address);
                    poi.setLatitude(String.valueOf(latitude));
                    poi.setLongitude(String.valueOf(longitude));
                    poi.setDistance(distance);
                    poi.setTel(tel);
                    // Every row counts toward the 20-entry limit here; no city-suggestion filter
                    // applies.
                    if(cityList.size() < 20){
                        cityList.add(poi);
                        Logger.logDebug("TAG_ADAPTER",
                                "{?} poiid={?} name={?} addr={?} distance={?} lat={?} lon={?}",
                                TAG,poiid,name, address, distance, latitude, longitude);
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // 记得关闭cursor
            if (cursor != null)
                cursor.close();
        }

        return cityList;
    }
    
    /**
     * 距离排序比较器
     *
     * @return 比较器
     */
    private Comparator<Poi> getDistanceComparator() {
        // Lazy creation without locking; getSearchPoi is not synchronized, so two first calls may
        // each build one, and either is equally usable.
        if (mDistanceComparator == null) {
            mDistanceComparator = new Comparator<Poi>() {
                @Override
                public int compare(Poi object1, Poi object2) {
                    // Orders by ascending integer distance. For example, 300 and 1200 give -900,
                    // so the 300 m POI comes first.
                    return object1.getDistance() - object2.getDistance();
                }
            };
        }
        return mDistanceComparator;
    }
    
    /**
     * 判断是否设置了家
     *
     * @return 如果家有了那么返回true
     */
    public boolean hasHome() {
    	// Defaults to false when there is no cursor, no matching row, or an exception.
    	boolean hasHome = false;
    	// Uses the context from ConfigManager, so this works even if init was never called.
    	Context context = ConfigManager.getInstance().getProjectInteractionImpl().getContext();
        // No selection args are sent; the provider returns its stored home/company rows, with "1"
        // passed as the sort order.
        Cursor cursor = context.getContentResolver().query(
  			  HOME_COMPANY_ON_BOARD_URI, POI_PROJECTION, null, null, "1");
          try {
        	  if (cursor != null) {
        		  while (cursor.moveToNext()) {
        			  // Index 7 is SEARCH_COLUMN_POI_TYPE's position in POI_PROJECTION, so
        			  // reordering that array breaks this lookup and the ones in hasWork and
        			  // getHomeWorkFav.
        			  int poiType = cursor.getInt(7);
        			  // A type of 1 marks the home entry; the scan stops at the first one.
        			  if (1 == poiType){
        				  hasHome = true;
        				  break;
        			  }
        		  }
        	  }
          } catch (Exception e) {
          } finally {
        	  if (cursor != null)
        		  cursor.close();
          }
    	  return hasHome;
      }
    
    /**
     * 判断是否设置了公司
     *
     * @return 如果公司有了那么返回true
     */
    public boolean hasWork() {
    	// Same scan as hasHome, but it matches type 2, the company entry.
    	boolean hasHome = false;
    	Context context = ConfigManager.getInstance().getProjectInteractionImpl().getContext();
        Cursor cursor = context.getContentResolver().query(
  			  HOME_COMPANY_ON_BOARD_URI, POI_PROJECTION, null, null, "1");
          try {
        	  if (cursor != null) {
        		  while (cursor.moveToNext()) {
        			  int poiType = cursor.getInt(7);
        			  if (2 == poiType){
        				  hasHome = true;
        				  break;
        			  }
        		  }
        	  }
          } catch (Exception e) {
          } finally {
        	  if (cursor != null)
        		  cursor.close();
          }
    	  return hasHome;
    }
    
    /**
     * Returns the first row whose type column equals type, for example 1 for home or 2 for company
     * as in the two checks above. Returns null when nothing matches or the query fails.
     */
    public Poi getHomeWorkFav(int type){
    	Poi poi = null;
    	Context context = ConfigManager.getInstance().getProjectInteractionImpl().getContext();
        Cursor cursor = context.getContentResolver().query(
  			  HOME_COMPANY_ON_BOARD_URI, POI_PROJECTION, null, null, "1");
          try {
        	  if (cursor != null) {
        		  while (cursor.moveToNext()) {
        			  int poiType = cursor.getInt(7);
        			  // Only the fields set below are filled; poi stays non-null even if an
        			  // exception stops it part way.
        			  if (type == poiType){
        				  poi = new Poi();
                    String poiId = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_POIID));
                    String mName = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_NAME));
                    String mAddress = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_ADDRESS));
                    double mLatitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LATITUDE));
                    double mLongitude = cursor.getDouble(cursor
                            .getColumnIndex(SEARCH_COLUMN_LONGITUDE));
                    int mDistance = cursor.getInt(cursor
                            .getColumnIndex(SEARCH_COLUMN_DISTANCE));
                    String tel = cursor.getString(cursor
                            .getColumnIndex(SEARCH_COLUMN_TEL));
                    
                    poi.setName(mName);
                    poi.setAddress(mAddress);
                    poi.setLatitude(String.valueOf(mLatitude));
                    poi.setLongitude(String.valueOf(mLongitude));
                    poi.setDistance(mDistance);
                    poi.setTel(tel);
                    break;
        			  }
        		  }
        	  }
          } catch (Exception e) {
          } finally {
        	  if (cursor != null)
        		  cursor.close();
          }
    	// A Poi created before an exception in the field reads is still returned, with only some
    	// fields set.
    	return poi;
    }
    
    /**
     * Sends the POI's name, address and coordinates with two integer flags to the set-home/company
     * URI. The write travels through a query call, so nothing is returned and failures are not
     * reported.
     */
    public void setHomeOrCompany(Poi poi,int isHome,int isWork){
    	// A null POI is ignored, and no provider call is made.
    	if(poi == null) return;
    	Context context = ConfigManager.getInstance().getProjectInteractionImpl().getContext();
    	String mLat = poi.getLatitude();
        String mLon = poi.getLongitude();
        String mName = poi.getName();
        String mAddress = poi.getAddress();
        
        // Positional args: latitude, longitude, name and address as stored strings, then isHome
        // and isWork as decimal text.
        String[] args = { mLat, mLon, mName, mAddress,String.valueOf(isHome),String.valueOf(isWork)};
        // The cursor holds no data this method needs; it is closed at once so the provider's
        // resources are released.
        Cursor cursor = context.getContentResolver().query(
        		SET_HOME_COMPANY_ON_BOARD_URI, POI_PROJECTION, null, args, "1");
        if(cursor != null){
        	cursor.close();
        }
    }
}
