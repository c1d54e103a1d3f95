/*
 * Keeps one controller per user id and runs favourite-point operations for that id against the
 * SavePointManager store, turning each POI into a row key through SaveUtils.getPoiKeyWithUid with
 * the uid. Reads either call SavePointManager helpers or build greenDAO queries on its dao
 * filtered by uid. Writes that change the store also queue SyncAction records with species 0,
 * using action type 1 for saves, 2 for updates and 3 for deletes; saveSyncAction and deletePoints
 * skip the queue when the uid is the string "public". Home and company are ordinary points whose
 * commonName equals the localized home or company string resource.
 */
package com.autonavi.minimap.favorites;

import android.text.TextUtils;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.impl.DebugLog;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.map.db.SavePointDao;
import com.autonavi.minimap.R;
import com.autonavi.minimap.favorites.util.SaveUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.SavePointEntity;
import unnamed.SavePointManager;
import unnamed.SyncAction;
import unnamed.SyncActionManager;

/**
 *收藏夹点控制器，提供收藏夹下点的基本操作
 */
public class SavePointController {

    private final String TAG = "jdoe.SavePointCo";
    /**
     * User id this controller is bound to; it is passed into every generated key and written to
     * the uid field of entities this controller rekeys.
     */
    private String                           uid;
    /**
     * Cache of controllers by uid; getInstance locks on it so callers asking for the same uid
     * share one instance, and nothing in this class removes entries.
     */
    private static Hashtable<String, SavePointController> tables                         =
            new Hashtable<String, SavePointController>();

    private static final String KEY_CLEAN_MY_LOCATIAON = "clean_my_location_key";


    /**
     * Private so that instances come only from getInstance and its per-uid cache.
     */
    private SavePointController(String uid) {
        this.uid = uid;

    }

    /**
     * 根据uid 获取当前收藏夹
     */
    public static SavePointController getInstance(String uid) {
        // The uid must not be null, because Hashtable rejects null keys.
        SavePointController tag;
        // The lookup and the put happen under one lock, so two threads asking for a new uid cannot
        // each create and store their own controller.
        synchronized (tables) {
            tag = tables.get(uid);
            if (tag == null) {
                tag = new SavePointController(uid);
                tables.put(uid, tag);
            }
        }

        return tag;
    }

    /**
     * 这个方法只用作本地, 不同步服务端
     */
    private void savePointForce(SavePointEntity key) {
        // Recomputes the key from the entity's POI and this uid, overwriting whatever key and uid
        // the caller set, then stores it without queueing a sync action; savePoint adds the action
        // afterwards.
        if (key == null) {
            return;
        }

        // The key depends on the uid, so the same POI saved under two users gives two separate
        // rows.
        String realKey = generatePoiKey(key.getPoi());
        key.uid = uid;
        key.key = realKey;

        CC.getApplication();
        SavePointManager.getInstance().savePoint(key);
    }
    /**
     * Returns the POI of whichever row the store yields first for this uid, or null when the uid
     * is empty or no row matches; the query sets no ordering, so which point comes first is left
     * to the database.
     */
    public POI getFirstPoiIfExitst() {
        CC.getApplication();
        SavePointManager db = SavePointManager.getInstance();
        String uid = this.uid;
        SavePointEntity point = null;
        if (!TextUtils.isEmpty(uid)) {
            List<SavePointEntity> pointList = db.dao.queryBuilder()
                    .where(SavePointDao.Properties.Uid.eq(uid))
                    .limit(1)
                    .list();
            if (pointList != null && pointList.size() > 0) {
                point = pointList.get(0);
            }
        }
        return point!=null ? point.getPoi():null;
    }
    /**
     * 保存点
     * 1.添加在首部 --通过传入的对象靠设置updatetime(方面排序)
     * 2.计算key
     *
     * */
    public void savePoint(SavePointEntity key) {
        if (key == null) {
            return;
        }
        // Stamping the current time puts this point first in queries sorted by update time
        // descending, such as getLimitPointsIgnoreHomeAndCompany.
        key.updateTime = System.currentTimeMillis();
        savePointForce(key);
        // Built from the same POI and uid as in savePointForce, so it equals the key just stored.
        String keyTemp = generatePoiKey(key.getPoi());
        saveSyncAction(keyTemp, 1);// 保存本地同步对象
    }

    public List<SavePointEntity> loadAll() {
        CC.getApplication();
        return SavePointManager.getInstance().loadAll(uid);
    }

    /**
     * Writes one log line per stored point with its index, key, poi id and the common, custom and
     * plain names, for debugging.
     */
    public void printAll() {
        Log.i(TAG, "printAll() ");
        String uid = SavePointController.this.uid;
        CC.getApplication();
        List<SavePointEntity> pointList = SavePointManager.getInstance().loadAll(uid);
        if (pointList!=null) {
            Log.i(TAG, "printAll()  size = " + pointList.size());
            for (int i=0; i < pointList.size(); i++) {
                SavePointEntity pt = pointList.get(i);
                FavoritePOI poi = pt.getPoi().as(FavoritePOI.class);
                Log.i(TAG, "["+i+"]"+ ",  key = "+pt.key+", poiid = "+pt.getPoiId()+", "+" commonname = "+poi.getCommonName()+", customname =  "+poi.getCustomName()+", name = "+poi.getName());
            }
        }
    }

    /**
     * 加载所有的点，并把SavePointEntity 转为POI对象
     */
    public List<POI> loadAllPoi() {
        // Always returns a list, empty when nothing is stored; each POI is marked saved through
        // its FavoritePOI view before being turned back into a POI.
        List<POI> pois = new ArrayList<POI>();
        List<SavePointEntity> keys = loadAll();
        if (keys != null) {
            for (SavePointEntity key : keys) {
                FavoritePOI poi = key.getPoi().as(FavoritePOI.class);
                poi.setSaved(true);
                pois.add(poi.as(POI.class));
            }
        }
        return pois;
    }

    public SavePointEntity getByCommonName(String commonName) {
        CC.getApplication();
        return SavePointManager.getInstance().getByCommonName(uid, commonName);
    }

    /**
     * 得到普通点（如工作、家庭以外的）
     */
    public List<SavePointEntity> getNormalPoints(){
        // Drops every entity that has a POI and a non-empty commonName, such as home or company;
        // null entries and entries without a POI stay. Example: [home, cafe, company] gives
        // [cafe]. The store's own list is returned, and a null or empty one comes back unchanged.
        List<SavePointEntity> savePointEntities = loadAll();
        if (savePointEntities == null || savePointEntities.isEmpty()) {
            return savePointEntities;
        }
        // Matches are collected first and removed after the loop, since removing from the list
        // while iterating it would throw ConcurrentModificationException.
        List removeItems = new ArrayList();
        for (SavePointEntity savePointEntity : savePointEntities) {
            if(savePointEntity != null && savePointEntity.getPoi() != null && !TextUtils.isEmpty(savePointEntity.commonName)){
                removeItems.add(savePointEntity);
            }
        }
        if (!removeItems.isEmpty()) {
            savePointEntities.removeAll(removeItems);
        }
        return savePointEntities;
    }
    /**
     * 根据limit，获取收藏夹的一部分点，忽略家和公司
     * @return 获取到的收藏夹点列表，没有则返回null
     */
    public List<POI> getLimitPointsIgnoreHomeAndCompany(int limit){

        // Returns null, not an empty list, for a limit of zero or less and also when nothing
        // matches.
        if(limit<=0) return null;

        CC.getApplication();
        SavePointManager db = SavePointManager.getInstance();

        String uid = SavePointController.this.uid;
        // The localized strings are used so the filter matches the commonName values written by
        // setHome and setCompany.
        String home = CC.getApplication().getString(R.string.home);
        String company = CC.getApplication().getString(R.string.company);

        List<SavePointEntity> pointList = null;
        if (limit<=0) {
            pointList = null;
        } else {
            QueryBuilder<SavePointEntity> queryBuilder = db.dao.queryBuilder();
            if(home==null||company==null) return null;
            // Keeps rows of this uid whose commonName is null or is neither home nor company; the
            // isNull branch is needed because an SQL comparison with NULL is never true, so notEq
            // alone would drop unnamed points.
            queryBuilder.where(SavePointDao.Properties.Uid.eq(uid),
                    queryBuilder.or(SavePointDao.Properties.CommonName.isNull(),
                            queryBuilder.and(SavePointDao.Properties.CommonName.notEq(home),SavePointDao.Properties.CommonName.notEq(company))));
            // Newest first and at most limit rows; with limit 3 and five ordinary points, the
            // three most recently updated are returned.
            pointList = queryBuilder
                    .orderDesc(SavePointDao.Properties.UpdateTime)
                    .limit(limit)
                    .build()

                    .list();
        }


        if (pointList!=null&&pointList.size()>0) {
            List<POI> pois=new ArrayList<POI>();
            for (SavePointEntity key : pointList) {

                // Rows without a POI are skipped, so the result can be shorter than limit.
                if (key!=null&&key.getPoi()!=null) {
                    pois.add(key.getPoi());
                }

            }
            return pois;
        }
        return null;

    }


    /**
     * 删除多个点
     */
    public void deletePoints(List<SavePointEntity> pointList) {
        // Each entry with a POI is rekeyed to this uid before deletion so the store deletes the
        // row this controller would generate; entries without a POI reach the store unchanged and
        // get no sync action.
        if (pointList != null && pointList.size() > 0) {
            List<SyncAction> actions = new ArrayList<SyncAction>();
            for (SavePointEntity key : pointList) {
                if (key != null) {
                    if (key.getPoi() != null) {
                        key.uid = uid;
                        String realKey = generatePoiKey(key.getPoi());
                        key.key = realKey;
                        SyncAction action = new SyncAction();
                        action.key = realKey;
                        action.uid = uid;
                        action.actionType = 3;
                        action.species = 0;
                        actions.add(action);
                    }
                }
            }
            CC.getApplication();
            SavePointManager.getInstance().deletePoints(pointList);
            if (!"public".equals(uid)) {
                CC.getApplication();
                SyncActionManager.getInstance().addActions(actions);
            }
        }
    }

    /**
     * 点的数量
     */
    public int count() {
        // Returns 0 for an empty uid without querying; the long count from the database is cast to
        // int.
        int count = 0;
        CC.getApplication();
        SavePointManager db = SavePointManager.getInstance();
        String uid = SavePointController.this.uid;
        count = (int) (TextUtils.isEmpty(uid) ? 0 : db.dao
                        .queryBuilder()
                        .where(SavePointDao.Properties.Uid
                                .eq(uid))
                        .buildCount().count());
        return count;
    }

    /**
     * 点是否存在
     */
    public synchronized boolean isContain(POI key) {
        // Existence by key: the key is built from the POI and this uid and checked through
        // SavePointManager.containsKey; a null POI gives false.
        boolean flag = false;
        if (key != null) {
            String tempKey = generatePoiKey(key);
            CC.getApplication();
            flag = SavePointManager.getInstance().containsKey(tempKey);
        }
        return flag;
    }

    /**
     * 根据poiid判断点是否存在
     */
    public synchronized boolean isContainEx(POI key) {
        // Matches on uid and poi id instead of the generated key, so a stored point is found by
        // its id even when the key built from the given POI differs; an empty id gives false.
        boolean flag = false;
        if (key != null) {
            CC.getApplication();
            SavePointManager db = SavePointManager.getInstance();
            String uid = SavePointController.this.uid;
            String poiid = key.getId();
            if (!TextUtils.isEmpty(poiid)) {
                QueryBuilder<SavePointEntity> queryBuilder = db.dao
                        .queryBuilder();
                queryBuilder.where(SavePointDao.Properties.Uid.eq(uid));
                queryBuilder.where(SavePointDao.Properties.PoiId.eq(poiid));
                List<SavePointEntity> pointList = queryBuilder.limit(1)
                        .list();
                if (pointList != null && pointList.size() > 0) {
                    flag = true;
                }
            }
        }

        return flag;
    }

    public String getCommonName(POI key) {
        // Three results: null for a null POI, an empty string when no row has the generated key,
        // and otherwise the stored commonName, which may itself be null.
        String commonName = null;
        if (key != null) {
            String tempKey = generatePoiKey(key);
            CC.getApplication();
            SavePointManager db = SavePointManager.getInstance();
            commonName = "";
            if (db.containsKey(tempKey)) {
                SavePointEntity point = db.dao.load(tempKey);
                commonName = point.commonName;
            }
        }
        return commonName;
    }

    public String getPoiJson(POI key) {
        // Same three-way result as getCommonName, but for the stored POI JSON.
        String poiJson = null;
        if (key != null) {
            String tempKey = generatePoiKey(key);
            CC.getApplication();
            SavePointManager db = SavePointManager.getInstance();
            poiJson = "";
            if (db.containsKey(tempKey)) {

                SavePointEntity point = db.dao.load(tempKey);
                poiJson = point.poiJson;
            }
        }
        return poiJson;
    }

    /**
     * 保存一点，默认时间根据系统时间
     *
     * @param poi poi点
     */
    public SavePointEntity savePoi(POI poi) {
        // Builds a new entity carrying only POI, uid, key and the current time, so the save is
        // stored as a fresh, newest point; the stored entity is returned to the caller.
        SavePointEntity key = new SavePointEntity();
        String tempKey = generatePoiKey(poi);
        Log.i(TAG, "savePoi() key=" + tempKey);
        key.setPoi(poi);
        key.uid = uid;
        key.key = tempKey;
        key.updateTime = System.currentTimeMillis();
        CC.getApplication();
        SavePointManager.getInstance().savePoint(key);
        saveSyncAction(tempKey, 1);// 保存本地同步对象
        return key;
    }
    public void deletePoi(POI poi) {
        if (poi == null) {
            return;
        }
        // Without a poi id the row is found by the generated key; with one, deletePoiByPoiid first
        // asks the store for the key saved under that id.
        if (TextUtils.isEmpty(poi.getId())) {
            String tempKey = generatePoiKey(poi);
            CC.getApplication();
            SavePointManager.getInstance().deleteByKey(tempKey);
            saveSyncAction(tempKey, 3);// 保存本地同步对象
        }
        else {
            deletePoiByPoiid(poi);
        }
    }

    private void deletePoiByPoiid(POI poi){
        CC.getApplication();
        // The stored key can differ from the one generated from this POI, so the id lookup comes
        // first and the generated key is the fallback; the sync action records whichever key was
        // deleted.
        String tempKey = SavePointManager.getInstance().getKeyByPoiId(poi.getId());
        if (TextUtils.isEmpty(tempKey)) {
            tempKey = generatePoiKey(poi);
        }
        CC.getApplication();
        SavePointManager.getInstance().deleteByKey(tempKey);
        saveSyncAction(tempKey, 3);// 保存本地同步对象
    }

    public void updatePoi(POI poi) {
        // An existing row keeps its own fields such as updateTime, so updating a point does not
        // move it in the newest-first order.
        String tempKey = generatePoiKey(poi);
        CC.getApplication();
        SavePointEntity key = SavePointManager.getInstance().getByKey(tempKey);
        // Only a missing row gets a new entity with the current time, which places it first; the
        // warning notes this change of order.
        if (key == null) {
            key = new SavePointEntity();
            key.uid = uid;
            key.key = tempKey;
            key.updateTime = System.currentTimeMillis();
            DebugLog.warn("Update an unExist save point and will change the order of save points..");
        }
        key.setPoi(poi);
        CC.getApplication();
        SavePointManager.getInstance().savePoint(key);
        saveSyncAction(tempKey, 2);// 保存本地同步对象
    }

    /**
     * 更新多个点
     */
    public void update(List<SavePointEntity> pointList) {
        // Uses each entity's existing key and uid as given, with nothing recomputed, and queues
        // one type 2 action per entity with no "public" check.
        if (pointList != null && pointList.size() > 0) {
            List<SyncAction> actions = new ArrayList<SyncAction>();
            for (SavePointEntity key : pointList) {
                SyncAction action = new SyncAction();
                action.actionType = 2;
                action.species = 0;
                action.key = key.key;
                action.uid = uid;
                actions.add(action);
            }
            CC.getApplication();
            SavePointManager.getInstance().savePoints(pointList);
            CC.getApplication();
            SyncActionManager.getInstance().addActions(actions);
        }
    }

    /**
     * 保存多个点
     */
    public void savePoints(List<SavePointEntity> pointList) {
        // Same as update but queues type 1 actions; keys must already be set on the entities.
        if (pointList != null && pointList.size() > 0) {
            List<SyncAction> actions = new ArrayList<SyncAction>();
            for (SavePointEntity key : pointList) {
                SyncAction action = new SyncAction();
                action.actionType = 1;
                action.species = 0;
                action.key = key.key;
                action.uid = uid;
                actions.add(action);
            }
            CC.getApplication();
            SavePointManager.getInstance().savePoints(pointList);
            CC.getApplication();
            SyncActionManager.getInstance().addActions(actions);
        }
    }

    /**
     * Rekeys entries that have a POI and queues their type 2 actions before saving; entries
     * without a POI are saved as they are and get no action.
     */
    public void updateForce(List<SavePointEntity> pointList) {
        if (pointList != null && pointList.size() > 0) {
            List<SyncAction> actions = new ArrayList<SyncAction>();
            for (SavePointEntity key : pointList) {
                if (key != null) {
                    if (key.getPoi() != null) {
                        key.uid = uid;
                        String realKey = generatePoiKey(key.getPoi());
                        key.key = realKey;
                        SyncAction action = new SyncAction();
                        action.key = realKey;
                        action.uid = uid;
                        action.actionType = 2;
                        action.species = 0;
                        actions.add(action);
                    }
                }
            }
            CC.getApplication();
            SyncActionManager.getInstance().addActions(actions);
            CC.getApplication();
            SavePointManager.getInstance().savePoints(pointList);
        }
    }

    /**
     * Looks up the row under the key generated from this POI and uid; null when none exists.
     */
    public SavePointEntity getSavePoint(POI poi) {
        String tempKey = generatePoiKey(poi);
        CC.getApplication();
        return SavePointManager.getInstance().getByKey(tempKey);
    }

    /**
     * 获取SavePoint对象，如果有id直接根据id获取，没有再根据key。
     */
    public SavePointEntity getSavePointEx(POI poi) {
        // With a poi id, the store's key for that id is preferred, falling back to the generated
        // key when none is found; without an id only the generated key is used; a null POI gives
        // null.
        SavePointEntity point = null;
        if (poi != null) {
            if (TextUtils.isEmpty(poi.getId())) {
                point = getSavePoint(poi);
            }
            else {
                CC.getApplication();
                String key = SavePointManager.getInstance().getKeyByPoiId(poi.getId());
                if (!TextUtils.isEmpty(key)) {
                    CC.getApplication();
                    point = SavePointManager.getInstance().getByKey(key);
                }
                else {
                    point = getSavePoint(poi);
                }
            }
        }
        return point;
    }
    
    /**
     * Every key lookup and write in this class goes through here, so a change to how keys are
     * built leaves rows stored under older keys unreachable by key.
     */
    private String generatePoiKey(POI poi){
        return SaveUtils.getPoiKeyWithUid(poi, uid);
    }
    

    /**
     * 保存此点到一个本地同步对象,用于后续服务器同步
     */
    private void saveSyncAction(String actionKey,int actionType){
        // Species 0 marks point actions; the route controller uses 1.
        if (!"public".equals(uid)) {
            SyncAction action = new SyncAction();
            action.key = actionKey;
            action.uid = uid;
            action.actionType = actionType;
            action.species = 0;
            CC.getApplication();
            SyncActionManager.getInstance().addAction(action);
        }
    }

    /**
     * 把一个组合中的数据id替换成用户id，同时清空重复数据，以此达到数据合并的目的
     * @param newUid 组合uid
     * @return 重复点分组列表
     */
    public List<PointGroup> mergeData(String newUid) {
        // Moves every point stored under newUid to this uid: each valid entity is rekeyed and
        // saved with a type 1 action, and all rows under newUid are deleted at the end.
        CC.getApplication();
        List<SavePointEntity> entities = SavePointManager.getInstance().loadAll(newUid);
        CC.getApplication();
        // Points already owned by this uid, used to detect commonName clashes such as two homes.
        List<SavePointEntity> authEntities = SavePointManager.getInstance().queryByUid(uid);
        List<PointGroup> duplicatePoints=new ArrayList<PointGroup>();
        List<SavePointEntity> keys = new ArrayList<SavePointEntity>();
        if (entities == null || entities.size() <= 0) {
            return duplicatePoints;
        }
        Map<SavePointEntity, String> strMap = new HashMap<SavePointEntity, String>();
        List<SyncAction> actions = new ArrayList<SyncAction>();
        for (SavePointEntity key : entities) {
            // Entities with no key or no POI are neither moved nor recorded in strMap.
            if (key == null || key.key == null || key.getPoi()==null) {
                continue;
            }
            // The original key is kept so the old row can still be deleted after the entity object
            // is rekeyed.
            strMap.put(key, key.key);
            String realKey = generatePoiKey(key.getPoi());
            key.uid = uid;
            key.key = realKey;

            // When an incoming named point clashes with an existing one, the newer wins: existing
            // home at time 200 against incoming home at time 100 skips the incoming one; otherwise
            // the existing row is deleted before the incoming one is saved.
            if (authEntities != null
                    && authEntities.size() > 0) {
                if (!TextUtils.isEmpty(key.commonName)) {
                    SavePointEntity duplicate = checkDuplicateCommon(
                            authEntities, key);
                    if (duplicate != null) {
                        if(duplicate.getUpdateTime()>key.getUpdateTime()){
                            // A skipped entity is already in strMap, so its row under newUid is
                            // still deleted below.
                            continue;
                        }
                        deletePoi(duplicate.getPoi());
                    }
                }
            }

            SyncAction action = new SyncAction();
            action.key = realKey;
            action.uid = uid;
            action.actionType = 1;
            action.species = 0;
            actions.add(action);
            keys.add(key);
        }
        CC.getApplication();
        SavePointManager.getInstance().savePoints(keys);
        CC.getApplication();
        SyncActionManager.getInstance().addActions(actions);
        // Restores the original key and uid on each moved entity so the delete below removes the
        // newUid rows, not the rows just saved under this uid.
        for (SavePointEntity key : entities) {
            if (key == null || !strMap.containsKey(key)) {
                continue;
            }
            key.key = strMap.get(key);
            key.uid = newUid;
        }
        CC.getApplication();
        SavePointManager.getInstance().deletePoints(entities);
        // Each grouped entity is rekeyed to this uid before the groups are returned.
        if(duplicatePoints.size() > 0){
            for (PointGroup group : duplicatePoints) {
                List<SavePointEntity> datas=group.points;
                if (datas != null&&datas.size()>0) {
                    for (SavePointEntity data : datas) {
                        if (data == null||data.getPoi()==null) {
                            continue;
                        }
                        String realKey = generatePoiKey(data.getPoi());
                        data.uid = uid;
                        data.key = realKey;
                    }
                }
            }
        }
        return duplicatePoints;
    }
    /**
     * Returns the group with the given name, creating and appending one with an empty point list
     * when none exists; an empty name gives null.
     */
    private PointGroup getBestPointGroup(List<PointGroup> groups,String grouName){
        if(TextUtils.isEmpty(grouName)){
            return null;
        }
        for (PointGroup group : groups) {
            if(group != null&&grouName.equals(group.grouName)){
                return group;
            }
        }
        PointGroup group=new PointGroup();
        group.grouName=grouName;
        group.points=new ArrayList<SavePointEntity>();
        groups.add(group);
        return group;
    }
    /**
     * Compares the incoming POI's commonName, read through its FavoritePOI view, with each stored
     * entity's commonName field and returns the first match, or null.
     */
    private SavePointEntity checkDuplicateCommon(List<SavePointEntity> authEntities,SavePointEntity entity){
        if (authEntities!=null&&authEntities.size()>0) {
            if (entity.getPoi()!=null) {
                FavoritePOI tempPoi = (FavoritePOI) entity.getPoi().as(FavoritePOI.class);
                if (!TextUtils.isEmpty(tempPoi.getCommonName())) {
                    for (SavePointEntity save : authEntities) {
                        if (save!=null&&save.getPoi()!=null) {
                            if (tempPoi.getCommonName().equals(save.commonName)) {
                                return save;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Home is the point whose commonName equals the localized home string; null when there is
     * none.
     */
    public POI getHome() {
        CC.getApplication();
        SavePointEntity p = SavePointManager.getInstance().getByCommonName(
                uid, CC.getApplication().getString(R.string.home));
        return p != null ? p.getPoi() : null;
    }

    /**
     * Only adds a home when none exists; an existing home is left as it is.
     */
    public void setHome(POI p) {
        if (p == null) {
            return;
        }
        String home = CC.getApplication().getString(R.string.home);
        CC.getApplication();
        SavePointEntity h = SavePointManager
                .getInstance()
                .getByCommonName(uid, home);
        if (h == null) {
            FavoritePOI poi = p.as(FavoritePOI.class);
            poi.setCommonName(home);
            savePoi(poi);
        }
    }

    /**
     * Reduces home and company each to a single stored point.
     */
    public void checkHomeOrCompany() {
        checkCommon(CC.getApplication().getString(R.string.home));
        checkCommon(CC.getApplication().getString(R.string.company));
    }

    /**
     * When more than one row of this uid has the commonName, keeps the one with the latest
     * updateTime; on a tie the first one in the list wins, because the comparison is strict.
     */
    private void checkCommon(String commonName) {
        CC.getApplication();
        SavePointManager db = SavePointManager.getInstance();
        String uid = SavePointController.this.uid;
        QueryBuilder<SavePointEntity> builder = db.dao
                .queryBuilder();

        List<SavePointEntity> baseInfoList = builder.where(
                SavePointDao.Properties.Uid.eq(uid),SavePointDao.Properties.CommonName.eq(commonName)).list();

        if(baseInfoList==null||baseInfoList.size()<=0){
            baseInfoList=null;
        }
        if(baseInfoList!=null&&baseInfoList.size()>1){
            SavePointEntity savePointEntity=null;
            for (SavePointEntity result : baseInfoList) {
                if(savePointEntity!=null){
                    if(savePointEntity.getUpdateTime()<result.getUpdateTime()){
                        savePointEntity=result;
                    }
                }
                else {
                    savePointEntity=result;
                }
            }
            // All rows are deleted and the newest is saved again through savePoint, which gives it
            // the current time and queues a delete action per row plus a save. Example: rows at
            // 100 and 300 are both deleted, and the 300 row returns with a new time.
            deletePoints(baseInfoList);
            savePoint(savePointEntity);
        }
    }

    public POI getCompany() {
        CC.getApplication();
        SavePointEntity p = SavePointManager.getInstance().getByCommonName(
                uid, CC.getApplication().getString(R.string.company));
        return p != null ? p.getPoi() : null;
    }

    /**
     * Only adds a company when none exists; an existing company is left as it is.
     */
    public void setCompany(POI p) {
        if (p == null) {
            return;
        }
        String company = CC.getApplication().getString(R.string.company);
        CC.getApplication();
        SavePointEntity h = SavePointManager.getInstance().getByCommonName(
                uid, company);
        if (h == null) {
            FavoritePOI poi = p.as(FavoritePOI.class);
            poi.setCommonName(company);
            savePoi(poi);
        }
    }

}
