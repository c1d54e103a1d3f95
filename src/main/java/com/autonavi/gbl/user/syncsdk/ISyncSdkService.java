/*
 * Wraps one native sync-service object behind a Java handle: swigCPtr holds the native address and
 * swigCMemOwn says whether this wrapper must free it. Each public operation first checks that the
 * handle is nonzero, throwing NullPointerException otherwise, then passes the handle, the wrapper
 * itself and its own arguments to a static native method. A SyncDataType argument is sent twice,
 * once as its native pointer and once as the Java object, and the callback and network objects in
 * init are sent the same way. delete() frees the native object at most once and zeroes the handle,
 * after which every forwarding method throws, and isRecycled() reports that state.
 */
package com.autonavi.gbl.user.syncsdk;

import com.autonavi.gbl.servicemanager.IService;
import com.autonavi.gbl.user.syncsdk.model.SyncDataType;
import com.autonavi.gbl.user.syncsdk.model.SyncSdkServiceParam;
import com.autonavi.gbl.user.syncsdk.observer.ISyncSdkCallback;
import com.autonavi.gbl.user.syncsdk.observer.ISyncSdkNetwork;

public class ISyncSdkService implements IService {
	/**
	 * When true, delete() must free the native object; it is cleared before the free so a second
	 * path cannot free it again.
	 */
	protected transient boolean swigCMemOwn;
	/**
	 * Native address of the wrapped object; zero means it was never set or has been released by
	 * delete().
	 */
	private transient long swigCPtr;

	/**
	 * Takes an existing native address as is; cMemoryOwn decides whether this wrapper frees it in
	 * delete().
	 */
	protected ISyncSdkService(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Gives 0 for a null wrapper, so callers can pass an absent service to native code as a zero
	 * pointer instead of dereferencing null.
	 */
	public static long getCPtr(ISyncSdkService obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public boolean isRecycled(){
		 // Becomes true once delete() has zeroed the handle, and then every forwarding method
		 // below throws NullPointerException.
		 return swigCPtr == 0;
	}
	
	@Override
    public long getPtr() {
		return this.swigCPtr;
    }	
	

	/**
	 * Synchronized so two threads cannot both see a nonzero owned handle and free it twice. The
	 * handle is zeroed even when this wrapper does not own the memory, so a borrowed object also
	 * stops being usable through this wrapper. A second call finds the handle at 0 and does
	 * nothing.
	 */
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				destroyNativeObj(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
    /**
     * Empty lifecycle hook; the subclass adds its cleanup in onDestroy and calls this one.
     */
    @Override
    public void onCreate(){
    }

    @Override
    public void onDestroy(){
    }    
	/**
	 * Protected so only subclasses can register; the callback and network objects travel as both
	 * their native pointers and their Java objects.
	 */
	protected int init(SyncSdkServiceParam serviceParam, ISyncSdkCallback callback,
                                       ISyncSdkNetwork network) {
        // Same guard in every forwarding method: a zero handle, for example after delete(), throws
        // here so a 0 address never reaches native code.
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		// the service parameter is handed over as an object only, its native pointer is always 0
		return init(swigCPtr, this, 0L, serviceParam, ISyncSdkCallback.getCPtr(callback), callback,
                ISyncSdkNetwork.getCPtr(network), network); 
			
	}
	/**
	 * Forwards straight to native; the handle stays set, so only delete() makes later calls throw.
	 */
	public void unInit() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		unInit(swigCPtr, this); 
			
	}
	/**
	 * Returns the native status as an int without interpreting it.
	 */
	@Override
	public int isInit() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return isInit(swigCPtr, this); 
			
	}
	public String getVersion() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getVersion(swigCPtr, this); 
			
	}
	public void logSwitch(int flag) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		logSwitch(swigCPtr, this, flag); 
			
	}
	/**
	 * The wrapper keeps no state here: nothing checks that a begin is later matched by
	 * endTransactionForChangeData, so pairing is up to the caller.
	 */
	public int beginTransactionForChangeData() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return beginTransactionForChangeData(swigCPtr, this); 
			
	}
	public int endTransactionForChangeData() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return endTransactionForChangeData(swigCPtr, this); 
			
	}
	/**
	 * Typed calls send SyncDataType.getCPtr(type) together with the type object, the pattern used
	 * by every method taking a SyncDataType.
	 */
	public int getDataItemCountByType(SyncDataType type) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getDataItemCountByType(swigCPtr, this, SyncDataType.getCPtr(type), type); 
			
	}
	public String getJsonData(SyncDataType type, String id) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getJsonData(swigCPtr, this, SyncDataType.getCPtr(type), type, id); 
			
	}
	/**
	 * The operate code and both strings go to native code unchanged; the wrapper does no
	 * validation.
	 */
	public int setJsonData(SyncDataType type, String id, String jsonData, int operate) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return setJsonData(swigCPtr, this, SyncDataType.getCPtr(type), type, id, jsonData, operate); 
			
	}
	/**
	 * Same as setJsonData but with a userId and no operate code, each passed straight to native.
	 */
	public int setJsonDataForUser(String userId, SyncDataType type, String id, String jsonData) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return setJsonDataForUser(swigCPtr, this, userId, SyncDataType.getCPtr(type), type, id, jsonData); 
			
	}
	public int clearJsonData(SyncDataType type, String id, int operate) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return clearJsonData(swigCPtr, this, SyncDataType.getCPtr(type), type, id, operate); 
			
	}
	public String getHomeList() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getHomeList(swigCPtr, this); 
			
	}
	public String getCompanyList() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getCompanyList(swigCPtr, this); 
			
	}
	/**
	 * The ArrayList is handed to native code as the same object, not a copy; the int result is
	 * native's return value.
	 */
	public int getSnapShotByType(SyncDataType type, java.util.ArrayList<Integer> ids) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getSnapShotByType(swigCPtr, this, SyncDataType.getCPtr(type), type, ids); 
			
	}
	public String getSnaptshotItemById(SyncDataType type, int id) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getSnaptshotItemById(swigCPtr, this, SyncDataType.getCPtr(type), type, id); 
			
	}
	/**
	 * Same list-passing pattern as getSnapShotByType, here keyed by a label string.
	 */
	public int getPoiIdsByLabel(String label, java.util.ArrayList<Integer> ids) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getPoiIdsByLabel(swigCPtr, this, label, ids); 
			
	}
	public int getPoiIdsByCityCode(String cityCode, java.util.ArrayList<Integer> ids) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getPoiIdsByCityCode(swigCPtr, this, cityCode, ids); 
			
	}
	public int getPoiIdsByClassification(String assort, java.util.ArrayList<Integer> ids) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getPoiIdsByClassification(swigCPtr, this, assort, ids); 
			
	}
	public String getCustomLabels() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getCustomLabels(swigCPtr, this); 
			
	}
	public String getCityCodes() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getCityCodes(swigCPtr, this); 
			
	}
	public String getClassifications() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getClassifications(swigCPtr, this); 
			
	}
	public String getPoisByPoiid(String ids) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getPoisByPoiid(swigCPtr, this, ids); 
			
	}
	/**
	 * Queries native state on each call; no syncing flag is cached in Java.
	 */
	public boolean isSyncing() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return isSyncing(swigCPtr, this); 
			
	}
	/**
	 * Returns the native result code unchanged.
	 */
	public int doSync() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return doSync(swigCPtr, this); 
			
	}
	/**
	 * Overload without a type; it maps to the native confirmMerge, while the typed overload below
	 * uses confirmMerge1.
	 */
	public int confirmMerge(boolean confirmResult) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return confirmMerge(swigCPtr, this, confirmResult); 
			
	}
	/**
	 * The guest-login variants differ only in which native entry point they call: this one or
	 * setGuestLoginWithoutSync.
	 */
	public int setGuestLogin() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return setGuestLogin(swigCPtr, this); 
			
	}
	/**
	 * The uid string is passed through unchecked, as in setUserLoginWithoutSync.
	 */
	public int setUserLogin(String uid) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return setUserLogin(swigCPtr, this, uid); 
			
	}
	/**
	 * The offset is forwarded as is; getNaviSearchHistory also adds a data type.
	 */
	public String getSearchHistory(int offset) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getSearchHistory(swigCPtr, this, offset); 
			
	}
	public String getCityNames() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getCityNames(swigCPtr, this); 
			
	}
	public int getPoiIdsByCityName(String cityName, java.util.ArrayList<Integer> ids) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getPoiIdsByCityName(swigCPtr, this, cityName, ids); 
			
	}
	public int setGuestLoginWithoutSync() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return setGuestLoginWithoutSync(swigCPtr, this); 
			
	}
	public int setUserLoginWithoutSync(String uid) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return setUserLoginWithoutSync(swigCPtr, this, uid); 
			
	}
	public String getNaviSearchHistory(SyncDataType type, int offset) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getNaviSearchHistory(swigCPtr, this, SyncDataType.getCPtr(type), type, offset); 
			
	}
	/**
	 * Debug on and off are separate native calls with no Java-side flag.
	 */
	public void turnOnDebug() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		turnOnDebug(swigCPtr, this); 
			
	}
	public void turnOffDebug() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		turnOffDebug(swigCPtr, this); 
			
	}
	public String getHomeListSorted() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getHomeListSorted(swigCPtr, this); 
			
	}
	public String getCompanyListSorted() {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getCompanyListSorted(swigCPtr, this); 
			
	}
	/**
	 * Combines the typed pointer and object pair with a trail id and index, all forwarded
	 * unchanged.
	 */
	public String getPath(SyncDataType type, String trailId, int traceIndex) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getPath(swigCPtr, this, SyncDataType.getCPtr(type), type, trailId, traceIndex); 
			
	}
	public int getTotalDuration(SyncDataType type) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getTotalDuration(swigCPtr, this, SyncDataType.getCPtr(type), type); 
			
	}
	public int getTotalDistance(SyncDataType type) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getTotalDistance(swigCPtr, this, SyncDataType.getCPtr(type), type); 
			
	}
	/**
	 * The trailIds list is passed through to native code like the id lists above.
	 */
	public int getIncompleteTrail(SyncDataType type, java.util.ArrayList<Integer> trailIds) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getIncompleteTrail(swigCPtr, this, SyncDataType.getCPtr(type), type, trailIds); 
			
	}
	/**
	 * Typed overload that must call confirmMerge1, a distinct native entry point from the untyped
	 * confirmMerge.
	 */
	public int confirmMerge(SyncDataType type, boolean confirmResult) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return confirmMerge1(swigCPtr, this, SyncDataType.getCPtr(type), type, confirmResult); 
			
	}
	public int getTotalDistanceThisWeek(SyncDataType type) {
        if( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
		return getTotalDistanceThisWeek(swigCPtr, this, SyncDataType.getCPtr(type), type); 
			
	}
	 
  
	/**
	 * Frees the native object; only delete() calls it, and only while this wrapper owns the
	 * memory.
	 */
	private static native void destroyNativeObj(long jCptr);
	/**
	 * The long serviceParam slot is filled with 0L by the Java init; the parameter object goes in
	 * the following argument.
	 */
	private static native int init(long jCptr, ISyncSdkService jObj, long serviceParam, SyncSdkServiceParam jserviceParam, long callbackJCptr, ISyncSdkCallback callbackJObj, long networkJCptr, ISyncSdkNetwork networkJObj);
	private static native void unInit(long jCptr, ISyncSdkService jObj);
	private static native int isInit(long jCptr, ISyncSdkService jObj);
	private static native String getVersion(long jCptr, ISyncSdkService jObj);
	private static native void logSwitch(long jCptr, ISyncSdkService jObj, int flag);
	private static native int beginTransactionForChangeData(long jCptr, ISyncSdkService jObj);
	private static native int endTransactionForChangeData(long jCptr, ISyncSdkService jObj);
	private static native int getDataItemCountByType(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype);
	private static native String getJsonData(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, String id);
	private static native int setJsonData(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, String id, String jsonData, int operate);
	private static native int setJsonDataForUser(long jCptr, ISyncSdkService jObj, String userId, long type, SyncDataType jtype, String id, String jsonData);
	private static native int clearJsonData(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, String id, int operate);
	private static native String getHomeList(long jCptr, ISyncSdkService jObj);
	private static native String getCompanyList(long jCptr, ISyncSdkService jObj);
	private static native int getSnapShotByType(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, java.util.ArrayList<Integer> ids);
	private static native String getSnaptshotItemById(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, int id);
	private static native int getPoiIdsByLabel(long jCptr, ISyncSdkService jObj, String label, java.util.ArrayList<Integer> ids);
	private static native int getPoiIdsByCityCode(long jCptr, ISyncSdkService jObj, String cityCode, java.util.ArrayList<Integer> ids);
	private static native int getPoiIdsByClassification(long jCptr, ISyncSdkService jObj, String assort, java.util.ArrayList<Integer> ids);
	private static native String getCustomLabels(long jCptr, ISyncSdkService jObj);
	private static native String getCityCodes(long jCptr, ISyncSdkService jObj);
	private static native String getClassifications(long jCptr, ISyncSdkService jObj);
	private static native String getPoisByPoiid(long jCptr, ISyncSdkService jObj, String ids);
	private static native boolean isSyncing(long jCptr, ISyncSdkService jObj);
	private static native int doSync(long jCptr, ISyncSdkService jObj);
	private static native int confirmMerge(long jCptr, ISyncSdkService jObj, boolean confirmResult);
	private static native int setGuestLogin(long jCptr, ISyncSdkService jObj);
	private static native int setUserLogin(long jCptr, ISyncSdkService jObj, String uid);
	private static native String getSearchHistory(long jCptr, ISyncSdkService jObj, int offset);
	private static native String getCityNames(long jCptr, ISyncSdkService jObj);
	private static native int getPoiIdsByCityName(long jCptr, ISyncSdkService jObj, String cityName, java.util.ArrayList<Integer> ids);
	private static native int setGuestLoginWithoutSync(long jCptr, ISyncSdkService jObj);
	private static native int setUserLoginWithoutSync(long jCptr, ISyncSdkService jObj, String uid);
	private static native String getNaviSearchHistory(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, int offset);
	private static native void turnOnDebug(long jCptr, ISyncSdkService jObj);
	private static native void turnOffDebug(long jCptr, ISyncSdkService jObj);
	private static native String getHomeListSorted(long jCptr, ISyncSdkService jObj);
	private static native String getCompanyListSorted(long jCptr, ISyncSdkService jObj);
	private static native String getPath(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, String trailId, int traceIndex);
	private static native int getTotalDuration(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype);
	private static native int getTotalDistance(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype);
	private static native int getIncompleteTrail(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, java.util.ArrayList<Integer> trailIds);
	private static native int confirmMerge1(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype, boolean confirmResult);
	private static native int getTotalDistanceThisWeek(long jCptr, ISyncSdkService jObj, long type, SyncDataType jtype);
	
}
