/*
 * Wraps a native behavior service object, held by its address in swigCPtr, and exposes user data
 * operations on it: configuration values, favorites, search history, behavior records keyed by
 * data type, trail ids and totals, sync control and saved cars. Nearly every method first throws
 * NullPointerException when the address is 0. It then passes its arguments, together with that
 * address and the wrapper itself, to a matching static native method and returns the result
 * unchanged. A layer of convenience methods creates an empty result object, list or one-slot
 * array, calls the protected out-parameter form, and turns any nonzero return code into null. The
 * address stays usable until delete zeroes it; after that every forwarding method throws,
 * isRecycled reports true and getPtr returns 0.
 */
package com.autonavi.gbl.user.behavior;

import com.autonavi.gbl.servicemanager.IService;
import com.autonavi.gbl.user.behavior.model.BehaviorDataType;
import com.autonavi.gbl.user.behavior.model.BehaviorDurationType;
import com.autonavi.gbl.user.behavior.model.BehaviorFileType;
import com.autonavi.gbl.user.behavior.model.BehaviorServiceParam;
import com.autonavi.gbl.user.behavior.model.ConfigKey;
import com.autonavi.gbl.user.behavior.model.ConfigValue;
import com.autonavi.gbl.user.behavior.model.FavoriteBaseItem;
import com.autonavi.gbl.user.behavior.model.FavoriteItem;
import com.autonavi.gbl.user.behavior.model.FavoriteType;
import com.autonavi.gbl.user.behavior.model.SearchHistoryItem;
import com.autonavi.gbl.user.behavior.model.SimpleFavoriteItem;
import com.autonavi.gbl.user.behavior.model.SyncMode;
import com.autonavi.gbl.user.behavior.observer.IBehaviorServiceObserver;
import com.autonavi.gbl.user.model.UserLoginInfo;

import java.util.ArrayList;

/**
 * Implements IService so it can be handled through that interface. The ownership flag decides
 * whether delete frees the native object or only drops its address.
 */
public class IBehaviorService implements IService {
    /**
     * Address of the native object. It is 0 after delete, or when the wrapper was built from a 0
     * address. Every forwarding method checks it before calling native code, and transient keeps
     * Java serialization from writing it.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper is responsible for destroying the native object. delete clears it
     * before destroying, so the object is freed at most once through this wrapper.
     */
    protected transient boolean swigCMemOwn;

    /**
     * IService lifecycle hook with no body. Creating the wrapper does not touch native state;
     * native setup is done by init.
     */
    @Override
    public void onCreate() {

    }

    /**
     * Also empty, so it releases nothing. Native memory is freed only by delete, and only when
     * swigCMemOwn is true.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Stores the address and ownership flag as given, without checking them. A cPtr of 0 gives a
     * wrapper whose forwarding methods all throw NullPointerException.
     */
    protected IBehaviorService(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns the address to hand to native code and maps a null wrapper to 0 rather than
     * throwing. A deleted wrapper also yields 0, because delete zeroes swigCPtr.
     */
    public static long getCPtr(IBehaviorService obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * 对象是否去除实例,包括两种情况1.堆内存已经清空,2.堆内存没有清空,但是标识已经调用了delete函数
     *
     * @return true:已回收, false:未回收
     */
    @Override
    public boolean isRecycled() {
        // Both cases in the doc above come down to swigCPtr being 0, since delete zeroes it
        // whether or not it destroyed the native object.
        return swigCPtr == 0;
    }

    /**
     * 获取对象地址,如果对象已经delete,值为零
     *
     * @return 如果对象有效，返回对应地址, 如果对象已经delete,值为零
     */
    @Override
    public long getPtr() {
        return swigCPtr;
    }

    /**
     * Frees the native object at the given address. Only delete calls it, and only when this
     * wrapper owns the memory.
     */
    private static native void destroyNativeObj(long objAddr);
    /**
     * Synchronized, so two threads calling delete cannot both see a nonzero owned address and
     * destroy it twice. The flag is cleared before destroyNativeObj runs, and swigCPtr is zeroed
     * in both the owning and the non-owning case, so a second call does nothing.
     */
    @Override
    synchronized public void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * 获取自定义配置内容
     * @param item 用户配置项
     * @return 无错误则返回配置内容，错误则返回null
     */
    public ConfigValue getConfig(@ConfigKey.ConfigKey1 int item) {
        // Creates an empty ConfigValue and lets the protected overload fill it. Any nonzero code
        // becomes null, so callers lose the per-item error value that the protected form
        // documents.
        ConfigValue value = new ConfigValue();
        int ret = getConfig(item, value);
        if (ret != 0) return null;
        return value;
    }

    /**
     * 获取个人中心收藏夹详细项
     * @param favoriteBaseItem 获取的详细项的基本要素
     * @return 收藏夹详细项，如果错误，返回null
     */
    public FavoriteItem getFavorite(FavoriteBaseItem favoriteBaseItem) {
        // favoriteBaseItem is passed through untouched. The new FavoriteItem is the out slot and
        // is returned only when the native call returns 0.
        FavoriteItem favoriteItem = new FavoriteItem();
        int ret = getFavorite(favoriteBaseItem, favoriteItem);
        if (ret != 0) return null;
        return favoriteItem;
    }
    /**
     *
     * 获取个人中心收藏夹
     * @param type 获取的条目范围（不填默认获取所有）
     * @param bForce true:强制数据与服务器同步
     * @return 收藏夹列表，如果错误，返回null
     */
    public SimpleFavoriteItem[] getSimpleFavoriteList(@FavoriteType.FavoriteType1 int type, boolean bForce) {
        // Starts with an empty list for the native call to fill. On code 0 the contents are copied
        // into an array of matching size, so an empty favorites list gives a zero-length array,
        // not null.
        ArrayList<SimpleFavoriteItem> list = new ArrayList<>();
        int ret = getSimpleFavoriteList(type, list,  bForce);
        if (ret != 0) return null;
        // Any exception during the copy also yields null, for example ArrayStoreException if the
        // list holds an element that is not a SimpleFavoriteItem. So null covers both the
        // error-code path and the copy path.
        try {
            return list.toArray(new SimpleFavoriteItem[list.size()]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     *
     * @param id 列表项id
     * @return 列表项详细内容，如果错误，返回null
     */
    public SimpleFavoriteItem getSimpleFavoriteById(int id) {
        // id is forwarded unchanged. The new SimpleFavoriteItem is returned only when the lookup
        // returns 0; otherwise the result is null.
        SimpleFavoriteItem simpleFavoriteItem = new SimpleFavoriteItem();
        int ret = getSimpleFavoriteById(id, simpleFavoriteItem);
        if (ret != 0) return null;
        return simpleFavoriteItem;
    }

    /**
     * Uses a one-element String array as the out parameter. If the native call returns 0 without
     * storing into slot 0, the result is still null, because a new String[1] starts with a null
     * element. So null does not always mean a nonzero code.
     */
    public String getItemId(int adcode, int itemType, String tel) {
        String[] itemIds = new String[1];
        int ret = getItemId(adcode, itemType, tel, itemIds);
        if (ret != 0) return null;
        return itemIds[0];
    }

    /**
     * Follows the same pattern as getSimpleFavoriteList. A nonzero code or a failed copy gives
     * null, and an empty history gives a zero-length array.
     */
    public SearchHistoryItem[] getSearchHistory() {
        ArrayList<SearchHistoryItem> list = new ArrayList<>();
        int ret = getSearchHistory(list);
        if (ret != 0) {
            return null;
        }
        
        try {
            return list.toArray(new SearchHistoryItem[list.size()]);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Returns boxed Integer ids, because the native call fills an ArrayList<Integer>. A nonzero
     * code or a failed copy gives null.
     */
    public Integer[] getSimpleFavoriteIds() {
        ArrayList<Integer> list = new ArrayList<>();
        int ret = getSimpleFavoriteIds(list);
        if (ret != 0) {
            return null;
        }

        try {
            return list.toArray(new Integer[list.size()]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * dataType is passed straight through. The null and empty-array rules match
     * getSimpleFavoriteIds.
     */
    public Integer[] getBehaviorDataIds(@BehaviorDataType.BehaviorDataType1 int dataType) {
        ArrayList<Integer> list = new ArrayList<>();
        int ret = getBehaviorDataIds(dataType, list);
        if (ret != 0) {
            return null;
        }

        try {
            return list.toArray(new Integer[list.size()]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Mirrors getBehaviorDataIds and differs only in the native function that fills the list.
     */
    public Integer[] getIncompleteTrailIds(@BehaviorDataType.BehaviorDataType1 int dataType) {
        ArrayList<Integer> list = new ArrayList<>();
        int ret = getIncompleteTrailIds(dataType, list);
        if (ret != 0) {
            return null;
        }

        try {
            return list.toArray(new Integer[list.size()]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 行为服务初始化
     *
     * @param initParam 初始化参数结构体
     * @return 初始化结果
     */
    public int init(BehaviorServiceParam initParam ) {
        // Checks the address before any native call. Passes 0 in the initParam pointer slot
        // together with the Java BehaviorServiceParam, and returns the native result code
        // unchanged.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return init(swigCPtr, this, 0, initParam);
    }
    /**
     * Has no return value, so failures in native teardown are not reported here. It does not zero
     * swigCPtr, so calls made after it do not throw on the Java side.
     */
    public void unInit() {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        unInit(swigCPtr, this );
    }
    /**
     * Declared by IService. Returns the native int as is, without mapping it to a boolean.
     */
    @Override
    public int isInit() {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return isInit(swigCPtr, this );
    }
    /**
     * A separate native entry from getSDKVersion further down. Both return the native String
     * unchanged.
     */
    public String getVersion() {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getVersion(swigCPtr, this );
    }
    /**
     * swith is forwarded without any range check.
     */
    public void logSwitch(int swith) {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        logSwitch(swigCPtr, this, swith );
    }
    /**
     * Protected, so registration goes through subclasses. Passes both the observer's native
     * address from IBehaviorServiceObserver.getCPtr and the Java observer, and returns the native
     * code.
     */
    protected int addObserver(IBehaviorServiceObserver observer) {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return addObserver(swigCPtr, this, IBehaviorServiceObserver.getCPtr(observer), observer);
    }
    /**
     * Mirrors addObserver with the same address-and-object pair, but no result code is returned.
     */
    protected void removeObserver(IBehaviorServiceObserver observer) {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        removeObserver(swigCPtr, this, IBehaviorServiceObserver.getCPtr(observer), observer);
    }

    /**
     * 设置登录信息
     *
     * @param userLoginInfo 登录信息
     * @return 错误码 0:操作已提交 其他失败
     */
    public int setLoginInfo(UserLoginInfo userLoginInfo) {
        // Like the other setters, it passes 0 in the pointer slot next to the Java UserLoginInfo.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return setLoginInfo(swigCPtr, this, 0, userLoginInfo);
    }
    /**
     * 设定默认数据
     *
     * @param item 配置项
     * @param value 数据内容
     * @return 错误码 0:成功 其他失败
     */
    public int setDefaultConfig(@ConfigKey.ConfigKey1 int item, ConfigValue value) {
        // item and value go to native code unchanged. Unlike setConfig, there is no sync mode
        // argument.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return setDefaultConfig(swigCPtr, this, item, 0, value);
    }
    /**
     * 设置自定义配置内容
     *
     * @param item 用户配置项
     * @param value  配置内容
     * @param syncMode  同步模式 (增量同步或者全量同步)
     * @return 错误码 0:成功 其他失败
     */
    public int setConfig(@ConfigKey.ConfigKey1 int item, ConfigValue value, @SyncMode.SyncMode1 int syncMode) {
        // syncMode fills the native parameter named priority, as the native declaration shows.
        // value is paired with a 0 pointer argument.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return setConfig(swigCPtr, this, item, 0, value, syncMode);
    }
    /**
     * 获取自定义配置内容
     *
     * @param item 用户配置项
     * @param[out] value 配置内容
     * @return 如果无错误则返回 0 , 其他错误, 错误值含义不同配置项各自定义
     */
    protected int getConfig(@ConfigKey.ConfigKey1 int item, ConfigValue value) {
        // value is the caller-supplied out object that the native call fills. The public
        // getConfig(int) creates it and maps any nonzero code to null.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getConfig(swigCPtr, this, item, 0, value);
    }
    /**
     *
     * 添加收藏夹
     *
     * @param favoriteItem 收藏项
     * @param syncMode 同步模式
     * @return  0:增加成功   其它:失败
     *
     */
    public int addFavorite(FavoriteItem favoriteItem, @SyncMode.SyncMode1 int syncMode ) {
        // favoriteItem is passed with a 0 pointer argument, and the return code is not interpreted
        // here.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return addFavorite(swigCPtr, this, 0, favoriteItem, syncMode);
    }
    /**
     *
     * 清空收藏夹
     *
     * @param syncMode 同步模式
     * @return  0:删除成功  其它:失败
     *
     */
    public int clearFavorite(@SyncMode.SyncMode1 int syncMode ) {
        // Forwards only syncMode, with no item or type argument.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return clearFavorite(swigCPtr, this, syncMode);
    }
    /**
     *
     * 删除收藏夹
     *
     * @param favoriteItem 收藏项
     * @param syncMode 同步模式
     * @return  0:删除成功  其它:失败
     *
     */
    public int delFavorite(FavoriteItem favoriteItem,  @SyncMode.SyncMode1 int syncMode ) {
        // Takes a full FavoriteItem, matching the native signature whose pointer slot is named
        // PtrFavoriteBase.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return delFavorite(swigCPtr, this, 0, favoriteItem, syncMode);
    }
    /**
     *
     * 修改收藏夹
     *
     * @param favoriteItem 收藏项
     * @param syncMode 同步模式
     * @return  0:修改成功 其它:失败
     *
     */
    public int updateFavorite(FavoriteItem favoriteItem,   @SyncMode.SyncMode1 int syncMode ) {
        // Uses the same argument shape as addFavorite and delFavorite: a 0 pointer argument, the
        // item, then syncMode.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return updateFavorite(swigCPtr, this, 0, favoriteItem, syncMode);
    }
    /**
     *
     * 收藏夹置顶和取消置顶
     *
     * @param favoriteBaseItem 收藏项
     * @param isTop true：置顶
     * @param syncMode 同步模式
     * @return  0:成功   其它:失败
    */
    public int topFavorite(FavoriteItem favoriteBaseItem,  boolean isTop, @SyncMode.SyncMode1 int syncMode ) {
        // favoriteBaseItem is typed FavoriteItem here and in the native declaration. isTop set to
        // true pins the item and false unpins it, and syncMode comes last.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return topFavorite(swigCPtr, this, 0, favoriteBaseItem, isTop, syncMode);
    }
    /**
     *
     * 获取个人中心收藏夹详细项
     *
     * @param favoriteBaseItem 获取的详细项的基本要素，如adcode+itemType确定一条唯一性收藏夹
     * @param[out] favoriteItem 获取的详细项结果
     * @return  返回0表示成功,其他错误
     *
     */
    protected int getFavorite(FavoriteBaseItem favoriteBaseItem, FavoriteItem favoriteItem ) {
        // Passes two 0 pointer arguments, one before the key favoriteBaseItem and one before the
        // out favoriteItem.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getFavorite(swigCPtr, this, 0, favoriteBaseItem, 0, favoriteItem);
    }
    /**
     *
     * 获取个人中心收藏夹
     * @param type 获取的条目范围（不填默认获取全部）
     * @param[out] itemList 收藏内容
     * @param bForce true:强制数据与服务器同步
     * @return 返回0表示成功,其他错误
     *
     */
    protected int getSimpleFavoriteList(@FavoriteType.FavoriteType1 int type, ArrayList< SimpleFavoriteItem > itemList, boolean bForce ) {
        // itemList must be a mutable list because the native call fills it. The public overload
        // supplies a new empty ArrayList.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getSimpleFavoriteList(swigCPtr, this, type, itemList, bForce);
    }

    /**
     * Out-list form behind the public getSimpleFavoriteIds(), which converts the list to
     * Integer[].
     */
    protected int getSimpleFavoriteIds(ArrayList< Integer > idsList) {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getSimpleFavoriteIds(swigCPtr, this, idsList);
    }

    /**
     *
     * 获取个人中心收藏夹某个列表项详细内容
     * @param[out] favoriteItem 收藏夹列表项详细内容
     * @param id 指定获取的列表项id
     * @return 返回0表示成功 其他错误
     *
     */
    protected int getSimpleFavoriteById(int id, SimpleFavoriteItem favoriteItem) {
        // The argument order differs from the native call: id comes first, then a 0 pointer
        // argument and the out item.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getSimpleFavoriteById(swigCPtr, this, id, 0, favoriteItem);
    }
    /**
     *
     * 是否已经被收藏
     *
     * @param favoriteBaseItem 收藏项的基本要素，如adcode+itemtype确定一条唯一性收藏
     * @return 是否已收藏
     *
     */
    public int isFavorited(FavoriteBaseItem favoriteBaseItem) {
        // Returns the native int directly. The wrapper does not reduce it to a boolean, so callers
        // must know the native encoding.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return isFavorited(swigCPtr, this, 0, favoriteBaseItem);
    }
    /**
     *
     * 通过adcode,itemtype来获取相应的id
     *
     * @param adcode 行政编码
     * @param itemtype 收藏夹类型
     * @param[out] itemId 收藏夹id
     * @return 返回0表示成功,其他错误
     *
     */
    protected int getItemId(int adcode, int itemType, String tel, String[] itemId) {
        // Besides adcode and itemType, tel is forwarded to the native lookup. itemId is the
        // one-slot out array that the public overload allocates.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getItemId(swigCPtr, this, adcode, itemType, tel, itemId);
    }
    /**
     *
     *搜索历史添加
     * @param item 需要添加的项
     * @param syncMode 同步模式（增量或其他，默认增量模式）
     * @return 返回0表示成功,其他错误
     *
     */
    public int addSearchHistory(SearchHistoryItem item, @SyncMode.SyncMode1 int syncMode ) {
        // item is passed with a 0 pointer argument. syncMode is required here even though the doc
        // calls incremental mode the default, because Java has no default arguments.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return addSearchHistory(swigCPtr, this, 0, item, syncMode);
    }
    /**
     *
     *搜索历史获取
     * @param[out] list 返回的历史搜索列表
     * @return 返回0表示成功,其他错误
     *
     */
    protected int getSearchHistory(ArrayList<SearchHistoryItem> list ) {
        // list is the out collection. The public getSearchHistory() allocates it and converts it
        // to an array.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getSearchHistory(swigCPtr, this, list);
    }
    /**
     *
     *搜索历史清空
     * @param syncMode 同步模式（增量或其他，默认增量模式）
     * @return 返回0表示成功,其他错误
     *
     */
    public int clearSearchHistory(@SyncMode.SyncMode1 int syncMode ) {
        // Forwards only syncMode, with no filter on which entries are cleared.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return clearSearchHistory(swigCPtr, this, syncMode);
    }
    /**
     *
     *搜索历史删除
     * @param item 需要删除的项
     * @param syncMode 同步模式（增量或其他，默认增量模式）
     * @return 返回0表示成功,其他错误
     *
     */
    public int delSearchHistory(SearchHistoryItem item, @SyncMode.SyncMode1 int syncMode ) {
        // Same shape as addSearchHistory: a 0 pointer argument, the item, then syncMode.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return delSearchHistory(swigCPtr, this, 0, item, syncMode);
    }

    /**
     *
     * 设置SDK日志级别 默认为D
     *
     * @param level 日志级别 (V D I W E)
     * @return 设置日志级别是否成功
     *
     */
    public int setSDKLogLevel(int level ) {
        // level is forwarded as an int, with no check against the V D I W E range in the doc.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return setSDKLogLevel(swigCPtr, this, level);
    }
    /**
     * 获取SDK版本号
     */
    public String getSDKVersion() {
        // Returns the native String unchanged, with no error code.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getSDKVersion(swigCPtr, this );
    }
    /**
     *
     *搜索开始同步所有服务与后台的数据同步
     * @return 返回0表示成功,其他错误
     *
     */
    public int startSync() {
        // Returns only the native result code. isSyncing reports the sync state separately.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return startSync(swigCPtr, this );
    }
    /*
     * 数据是否在同步过程中
     */
    public int isSyncing() {
        // Returns an int rather than a boolean, passed straight from native code.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return isSyncing(swigCPtr, this );
    }
    /**
     *
     *存储行为数据
     * @param dataType 数据类型
     * @param preKey  需要设置的前置键名
     * @param data 数据
     * @param syncMode 同步模式（增量或其他，默认增量模式）
     * @return 错误码 0:成功 其他失败
     *
     */
    public int setBehaviorData(@BehaviorDataType.BehaviorDataType1 int dataType, String preKey, String data, @SyncMode.SyncMode1 int syncMode) {
        // preKey and data are passed as Java Strings with no null or empty check. data goes into
        // the native parameter named addData.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return setBehaviorData(swigCPtr, this, dataType, preKey, data, syncMode);
    }

    /**
     * 获取行为数据
     * @param dataType 数据类型
     * @param preKey 判重键
     */
    public String getBehaviorData(@BehaviorDataType.BehaviorDataType1 int dataType, String preKey) {
        // Returns the native String directly, with no error code and no null mapping added by the
        // wrapper.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getBehaviorData(swigCPtr, this, dataType, preKey);
    }
    /**
     * 清空行为数据
     * @param dataType 数据类型
     * @param syncMode 同步模式（增量或其他，默认增量模式）
     */
    public int clearBehaviorData(@BehaviorDataType.BehaviorDataType1 int dataType, @SyncMode.SyncMode1 int syncMode) {
        // Scoped by dataType, unlike clearFavorite and clearSearchHistory, which take only
        // syncMode.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return clearBehaviorData(swigCPtr, this, dataType, syncMode);
    }
    /**
     * 删除行为数据
     * @param dataType 数据类型
     * @param preKey 判重键
     * @param syncMode 同步模式（增量或其他，默认增量模式）
     */
    public int delBehaviorData(@BehaviorDataType.BehaviorDataType1 int dataType, String preKey, @SyncMode.SyncMode1 int syncMode) {
        // Takes the same dataType and preKey pair as getBehaviorData, plus a syncMode.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return delBehaviorData(swigCPtr, this, dataType, preKey, syncMode);
    }

    /**
     * Fills idsList for dataType. The public overload turns it into Integer[] or null.
     */
    protected int getBehaviorDataIds(@BehaviorDataType.BehaviorDataType1 int dataType, ArrayList< Integer > idsList) {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getBehaviorDataIds(swigCPtr, this, dataType, idsList);
    }

    /**
     * 从数据库获取行为数据
     * @param dataType 数据类型
     * @param id 索引ID号
     * @return data
     */
    public String getBehaviorDataById(@BehaviorDataType.BehaviorDataType1 int dataType, int id ) {
        // Looks up by dataType plus a numeric id instead of preKey. The String comes back from
        // native code without any conversion.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getBehaviorDataById(swigCPtr, this, dataType, id);
    }
    /**
     *
     * 确认是否要合并数据
     * @param isConfirm
     * @return 错误码 0:成功 其他失败
     *
     */
    public int confirmMerge(boolean isConfirm ) {
        // Has no dataType and is routed to the native confirmMerge with only isConfirm.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return confirmMerge(swigCPtr, this, isConfirm);
    }
    /**
     *
     * 确认是否要合并行车轨迹数据
     * @param dataType 数据类型
     * @param isConfirm
     * @return 错误码 0:成功 其他失败
     *
     */
    public int confirmMerge(@BehaviorDataType.BehaviorDataType1 int dataType, boolean isConfirm ) {
        // Java overload of confirmMerge that calls the separately named native confirmMerge1, so
        // the two native entry points stay distinct.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return confirmMerge1(swigCPtr, this, dataType, isConfirm);
    }

    /**
     * Fills idsList for dataType. The public overload of the same name converts it to Integer[] or
     * null.
     */
    protected int getIncompleteTrailIds(@BehaviorDataType.BehaviorDataType1 int dataType, ArrayList< Integer > idsList) {
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getIncompleteTrailIds(swigCPtr, this, dataType, idsList);
    }

    /**
     *
     * 获取指定类型文件的文件路径
     * @param dataType 数据类型
     * @param fileName  文件名
     * @param fileType  文件类型
     * @return 文件路径
     *
     */
    public String getFilePath(@BehaviorDataType.BehaviorDataType1 int dataType, String fileName, @BehaviorFileType.BehaviorFileType1 int fileType) {
        // fileName goes to the native slot named tripId and fileType to the slot named ret, as
        // positional arguments.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getFilePath(swigCPtr, this, dataType, fileName, fileType);
    }

    /**
     * 获取总时长
     *
     * @param[in] dataType 数据类型 {@link BehaviorDataType}
     *
     * @return 返回当月所有有效行程时长(分钟), 负值表示错误
     */
    public int getTotalDuration(@BehaviorDataType.BehaviorDataType1 int dataType) {
        // The result is not checked. A negative value from native code reaches the caller
        // unchanged, so callers must test the sign.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }

        return getTotalDuration(swigCPtr, this, dataType);
    }
    /**
     * 获取总里程
     *
     * @param[in] dataType 数据类型 {@link BehaviorDataType}
     * @param[in] durationType 时间跨度 {@link BehaviorDurationType}
     *
     * @return 返回当月或者历史所有有效行程里程(kl), 负值表示错误
     *
     */
    public int getTotalDistance(@BehaviorDataType.BehaviorDataType1 int dataType, @BehaviorDurationType.BehaviorDurationType1 int durationType){
        // durationType goes into the native parameter named ret. As with getTotalDuration,
        // negative results pass through unchanged.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getTotalDistance(swigCPtr, this, dataType, durationType);
    }

    /**
     * 增加车辆
     * @param carNo 车牌号
     * @param carName 车主称呼(即车辆别名)
     * @param carEngine 发动机号,后六位
     * @return 返回码，参考addcar接口
     */
    public int addCar(String carNo, String carName, int carEngine) {
        // carEngine is an int, so leading zeros in the six engine digits are lost. For example,
        // the digits 012345 arrive as 12345.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return addCar(swigCPtr, this, carNo, carName, carEngine);
    }
    /**
     * 修改车辆信息
     * @param oldCarNo 旧车牌号
     * @param oldCarName 旧车主称呼
     * @param newCarNo 新车牌号
     * @param newCarName 新车主称呼
     * @param carEngine 发动机号,后六位
     * @return 返回码，参考updateCar接口
     */
    public int updateCar(String oldCarNo, String oldCarName, String newCarNo, String newCarName, int carEngine) {
        // The old and new plate and name are all forwarded, and carEngine is a single engine value
        // shared by both.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return updateCar(swigCPtr, this, oldCarNo, oldCarName, newCarNo, newCarName, carEngine);
    }
    /**
     * 删除车辆信息(deleteOption为1时，都不输入车牌号当做清空，输入车牌号删除指定车牌号对应的车牌号记录，车牌号为空不允许删除。
     * 为2时，输入车牌号删除指定车牌号记录或都不输入删除车牌号记录，车牌号为空删除全部车牌号记录)
     * 删除精确车牌号或者车牌号为""时，carNo、carName、engine均有效；删除模糊车牌号时，carName、engine有效
     *
     * @param carNo 车牌号，删除模糊车牌号时可输入车牌前缀号：30A/30AD/""，
     * @param carName 车主称呼
     * @param engine 发动机号,后六位
     * @param deleteOption 1：删除车牌号记录；2：删除车牌号
     * @return 返回码，参考deleteCar接口
     */
    public int deleteCar(String carNo, String carName, int engine, int deleteOption) {
        // Forwards all four values unchanged. deleteOption is not checked against 1 or 2 here, so
        // other values reach native code.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return deleteCar(swigCPtr, this, carNo, carName, engine, deleteOption);
    }
    /**
     * 获取车牌列表
     *
     * @param engine 发动机号,后六位
     * @return 车牌列表
     */
    public String getCarList(int engine) {
        // Returns a single String rather than a list type, so its layout is set by the native
        // side.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getCarList(swigCPtr, this, engine);
    }
    /**
     * 获取车牌信息
     * @param carNo 车牌号，默认为""
     * @return 车牌信息
     */
    public String getCar(String carNo) {
        // Java has no default arguments, so callers must pass the doc's default carNo explicitly.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getCar(swigCPtr, this, carNo);
    }
    /**
     * 设置常用车牌
     *
     * @param carNo 车牌号，默认为""
     * @param carNickName 车牌别名，默认为""
     * @param carEngine 发动机号,后六位
     * @return 返回码，参考setOftenUsedCar接口
     */
    public int setOftenUsedCar(String carNo,String carNickName, int carEngine) {
        // Every argument is required in Java; the defaults named in the doc must be passed
        // explicitly.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return setOftenUsedCar(swigCPtr, this, carNo, carNickName, carEngine);
    }
    /**
     * 获取常用车牌接口
     *
     * @param engine 发动机号,后六位
     * @return 常用车牌
     */
    public String getOftenUsedCar(int engine) {
        // Like getCarList, returns a native String without conversion.
        if ( swigCPtr == 0 ) {
            throw new NullPointerException();
        }
        return getOftenUsedCar(swigCPtr, this, engine);
    }
    /**
     * Native entry points: each takes the object's address followed by the wrapper itself. Where a
     * long parameter is followed by an object, the wrappers above pass 0 in that long slot next to
     * the Java object. The exceptions are addObserver and removeObserver, which pass the
     * observer's own address.
     */
    private static native int init(long cPtr, IBehaviorService obj, long initParamPtr, BehaviorServiceParam initParam );
    private static native void  unInit(long cPtr, IBehaviorService obj );
    private static native int  isInit(long cPtr, IBehaviorService obj );
    private static native String getVersion(long cPtr, IBehaviorService obj );
    private static native void logSwitch(long cPtr, IBehaviorService obj, int swith );
    private static native int addObserver(long cPtr, IBehaviorService obj, long observerCptr, IBehaviorServiceObserver observer);
    private static native void removeObserver(long cPtr, IBehaviorService obj, long observerCptr, IBehaviorServiceObserver observer);
    private static native int setLoginInfo(long cPtr, IBehaviorService obj, long UserLoginInfoPtr, UserLoginInfo info);
    private static native int setDefaultConfig(long cPtr, IBehaviorService obj, int item,long ConfigValuePtr, ConfigValue value);
    private static native int setConfig(long cPtr, IBehaviorService obj, int item, long ConfigValuePtr, ConfigValue value, int priority);
    private static native int getConfig(long cPtr, IBehaviorService obj, int item,  long ConfigValuePtr, ConfigValue value);
    private static native int addFavorite(long cPtr, IBehaviorService obj, long favoriteItemPtr, FavoriteItem favoriteItem, int syncMode);
    private static native int clearFavorite(long cPtr, IBehaviorService obj, int syncMode);
    private static native int delFavorite(long cPtr, IBehaviorService obj, long PtrFavoriteBase, FavoriteItem favoriteItem, int syncMode);
    private static native int updateFavorite(long cPtr, IBehaviorService obj, long favoriteItemPtr,FavoriteItem favoriteItem, int syncMode);
    private static native int topFavorite(long cPtr, IBehaviorService obj, long favoriteBasePtr,FavoriteItem favoriteBaseItem, boolean isTop, int syncMode);
    private static native int getFavorite(long cPtr, IBehaviorService obj, long PtrFavoriteBase, FavoriteBaseItem favoriteBaseItem, long PtrFavoriteBase1, FavoriteItem favoriteItem );
    private static native int getSimpleFavoriteList(long cPtr, IBehaviorService obj, int type, ArrayList< SimpleFavoriteItem > itemList, boolean bForce);
    private static native int getSimpleFavoriteIds(long cPtr, IBehaviorService obj, ArrayList< Integer > idsList);
    private static native int getSimpleFavoriteById(long cPtr, IBehaviorService obj, int id, long PtrFavoriteBase1, SimpleFavoriteItem favoriteItem);
    private static native int isFavorited(long cPtr, IBehaviorService obj, long favoriteItemPtr, FavoriteBaseItem favoriteBaseItem);
    private static native int getItemId(long cPtr, IBehaviorService obj, int adcode, int itemtype, String tel, String[] itemId );
    private static native int addSearchHistory(long cPtr, IBehaviorService obj, long addSearchHistoryPtr, SearchHistoryItem item, int syncMode);
    private static native int  getSearchHistory(long cPtr, IBehaviorService obj, ArrayList<SearchHistoryItem> list );
    private static native int clearSearchHistory(long cPtr, IBehaviorService obj, int syncMode);
    private static native int delSearchHistory(long cPtr, IBehaviorService obj, long delSearchHistoryPtr, SearchHistoryItem item, int syncMode);
    private static native int  setSDKLogLevel(long cPtr, IBehaviorService obj, int level );
    private static native String getSDKVersion(long cPtr, IBehaviorService obj );
    private static native int startSync(long cPtr, IBehaviorService obj );
    private static native int isSyncing(long cPtr, IBehaviorService obj );
    private static native int setBehaviorData(long cPtr, IBehaviorService obj, int type, String preKey, String addData, int syncMode);
    private static native String getBehaviorData(long cPtr, IBehaviorService obj, int type, String preKey);
    private static native int clearBehaviorData(long cPtr, IBehaviorService obj, int type, int syncMode);
    private static native int delBehaviorData(long cPtr, IBehaviorService obj, int type, String preKey, int syncMode);
    private static native int getBehaviorDataIds(long cPtr, IBehaviorService obj, int type, ArrayList< Integer > idsList);
    private static native String getBehaviorDataById(long cPtr, IBehaviorService obj, int type, int id);
    private static native int getTotalDuration(long cPtr, IBehaviorService obj, int type);
    private static native int getTotalDistance(long cPtr, IBehaviorService obj, int type, int ret);
    private static native int confirmMerge(long cPtr, IBehaviorService obj, boolean isConfirm);
    private static native int confirmMerge1(long cPtr, IBehaviorService obj, int type, boolean isConfirm);
    private static native int getIncompleteTrailIds(long cPtr, IBehaviorService obj, int type, ArrayList< Integer > idsList);
    private static native String getFilePath(long cPtr, IBehaviorService obj, int type, String tripId, int ret);


    /**
     * The car natives take only plain Strings and ints, so no pointer placeholder argument is
     * involved.
     */
    private static native int  addCar(long cPtr, IBehaviorService obj, String carNo, String carName, int carEngine);
    private static native int  updateCar(long cPtr, IBehaviorService obj, String oldCarNo, String oldCarName, String newCarNo, String newCarName, int carEngine);
    private static native int  deleteCar(long cPtr, IBehaviorService obj,  String carNo, String carName, int carEngine, int delOption);
    private static native String  getCarList(long cPtr, IBehaviorService obj, int carEngine);
    private static native String  getCar(long cPtr, IBehaviorService obj, String carNo);
    private static native int  setOftenUsedCar(long cPtr, IBehaviorService obj, String carNo, String carNickName, int carEngine);
    private static native String  getOftenUsedCar(long cPtr, IBehaviorService obj, int carEngine);
}
