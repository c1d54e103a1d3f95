/*
 * Keeps one controller per uid for saved routes, storing SaveRouteEntity rows through
 * SaveRouteManager under keys built by SaveUtils.getRouteKeyWithUid from the entity and the uid.
 * Route changes queue SyncAction records with species 1, type 1 for saves, 2 for updates and 3 for
 * deletes; saveSyncAction and deleteRoutes skip the queue when the uid is "public".
 */
package com.autonavi.minimap.favorites;

import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.map.db.SaveRouteDao;
import com.autonavi.minimap.favorites.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import unnamed.SaveRouteEntity;
import unnamed.SaveRouteManager;
import unnamed.SyncAction;
import unnamed.SyncActionManager;

/**
 * 类描述: 收藏夹路线管理
 */
public class SaveRouteController {

	private String                           uid;
	/**
	 * Cache of controllers by uid, filled under its own lock in getInstance; the uid must not be
	 * null because Hashtable rejects null keys.
	 */
	private static Hashtable<String, SaveRouteController> tables                     = new Hashtable<String, SaveRouteController>();

	private SaveRouteController(String uid) {
		this.uid = uid;
	}

	/**
	 * 根据uid 获取当前管理类对象
	 */
	public static SaveRouteController getInstance(String _uid) {

		SaveRouteController tag;
		synchronized (tables) {
			tag = tables.get(_uid);
			if (tag == null) {
				tag = new SaveRouteController(_uid);
				tables.put(_uid, tag);
			}
		}
		return tag;
	}

	/**
	 * 如果已存在对象已经存在，此方法供用户同步路线的持久化
	 */
	public void updateForce(SaveRouteEntity saveRouteEntity) {
		// A route that already has a key is written as is with insertOrReplace, keeping its key,
		// uid and saveTime and queuing no action; a route without one goes through saveRoute.
		if(!TextUtils.isEmpty(saveRouteEntity.key)){
			CC.getApplication();
			SaveRouteManager.getInstance().dao.insertOrReplace(saveRouteEntity);
		}else{
			saveRoute(saveRouteEntity);
		}
	}
	
	/**
	 * 添加一条路线
	 */
	public void saveRoute(SaveRouteEntity saveRouteEntity) {
		// The key is always recomputed and saveTime set to now, so saving again moves the route's
		// save time forward.
		String actionKey=saveRouteEntity.key = generateRouteKey(saveRouteEntity);
		saveRouteEntity.uid = uid;
		saveRouteEntity.saveTime = System.currentTimeMillis();
		CC.getApplication();
		SaveRouteManager.getInstance().saveRoute(saveRouteEntity);
		saveSyncAction(actionKey, 1);
	}

	/**
	 * 修改路线
	 *
	 * @param saveRouteEntity
	 *            路线记录
	 */
	public void updateRoute(SaveRouteEntity saveRouteEntity) {
		if (saveRouteEntity != null) {
			// Unlike saveRoute, saveTime is kept.
			saveRouteEntity.key = generateRouteKey(saveRouteEntity);
			saveRouteEntity.uid = uid;
			CC.getApplication();
			SaveRouteManager.getInstance().saveRoute(saveRouteEntity);
			saveSyncAction(saveRouteEntity.key, 2);
		}
	}

	/**
	 * 删除路线
	 */
	public void delelteRoute(SaveRouteEntity saveRouteEntity) {
		if (saveRouteEntity != null) {
			// The stored key is preferred, falling back to the generated one when it is empty.
			String actionKey = saveRouteEntity.key;
			if (TextUtils.isEmpty(actionKey)) {
				actionKey = generateRouteKey(saveRouteEntity);
			}
			CC.getApplication();
			SaveRouteManager route = SaveRouteManager.getInstance();
			route.dao.deleteByKey(actionKey);
			// The delete goes straight to the dao, so listeners are notified here.
			route.notifyDataChanged();
			saveSyncAction(actionKey, 3);
		}
	}

	/**
	 * 得到全部路线
	 */
	public List<SaveRouteEntity> loadAll() {
		CC.getApplication();
		List<SaveRouteEntity> routeList = SaveRouteManager.getInstance().loadAll(uid);
		// 去掉没有路线数据的记录
		if (routeList != null && routeList.size() > 0) {
			// Iterating over an array copy lets routes be removed from routeList without
			// ConcurrentModificationException; routes with null route data are dropped only from
			// the returned list and stay in the store.
			SaveRouteEntity[] routes = new SaveRouteEntity[routeList.size()];
			routeList.toArray(routes);
			for (SaveRouteEntity route : routes) {
				if (route.getRouteData() == null) {
					routeList.remove(route);
				}
			}
		}
		return routeList;
	}
	
	/**
	 * 删除多个路线
	 */
	public void deleteRoutes(List<SaveRouteEntity> routes) {
		if (routes != null && routes.size() > 0) {
			List<SyncAction> actions=new ArrayList<SyncAction>();
			for (SaveRouteEntity route : routes) {
				if (route != null) {
					route.uid=uid;
					String actionKey = route.key;
					// Routes without a key are rekeyed so the store and the sync action use the
					// same key.
					if (TextUtils.isEmpty(actionKey)) {
						actionKey = generateRouteKey(route);
					}
					route.key=actionKey;
					SyncAction action=new SyncAction();
					action.key=actionKey;
					action.uid=uid;
					action.actionType=3;
					action.species=1;
					actions.add(action);
				}
			}
			CC.getApplication();
			SaveRouteManager.getInstance().deleteRoutes(routes);
			if (!"public".equals(uid)) {
				CC.getApplication();
				SyncActionManager.getInstance().addActions(actions);
			}
		}
	}

	public int count() {
		int count = 0;
		CC.getApplication();
		SaveRouteManager db = SaveRouteManager.getInstance();
		String uid = this.uid;
		count = (int) (TextUtils.isEmpty(uid) ? 0 : db.dao
				.queryBuilder()
				.where(SaveRouteDao.Properties.Uid
						.eq(uid))
				.buildCount().count());
		return count;
	}

	/**
	 * 路线是否存在
	 */
	public boolean isContain(SaveRouteEntity saveRouteEntity) {

		boolean ret = false;
		if (saveRouteEntity!= null) {
			// Checks the generated key, not the entity's stored key.
			String actionKey = generateRouteKey(saveRouteEntity);
			CC.getApplication();
			SaveRouteManager route = SaveRouteManager.getInstance();
			if (!TextUtils.isEmpty(actionKey)
					&& route.dao.load(actionKey) != null)

				ret = true;
		}

		return ret;
	}

	/**
	 * 删除全部路线
	 */
	public void deleteAll() {
		CC.getApplication();
		SaveRouteManager SaveRouteKey = SaveRouteManager
				.getInstance();
		String uid = this.uid;

		// Bulk delete of this uid's routes that queues no sync actions; cached entity objects in
		// the dao are not detached.
		SaveRouteKey.dao.queryBuilder()
				.where(SaveRouteDao.Properties.Uid.eq(uid))
				.buildDelete().executeDeleteWithoutDetachingEntities();
		SaveRouteKey.notifyDataChanged();
	}
	
	private String generateRouteKey(SaveRouteEntity entity){
		return SaveUtils.getRouteKeyWithUid(entity, uid);
	}
	

	/**
	 * 保存此线路到一个本地同步对象,用于后续服务器同步
	 */
	private void saveSyncAction(String actionKey,int actionType){
		if (!"public".equals(uid)) {
			SyncAction action=new SyncAction();
			action.key=actionKey;
			action.uid=uid;
			action.actionType=actionType;
			action.species=1;
			CC.getApplication();
			SyncActionManager.getInstance().addAction(action);
		}
	}
	
	/**
	 * 把一个组合中的数据id替换成用户id，同时清空重复数据，以此达到数据合并的目的
	 * @param newUid 组合uid
	 */
	public void mergeData(String newUid) {
		CC.getApplication();
		// Moves every route under newUid to this uid with type 1 actions, without checking for
		// duplicates.
		List<SaveRouteEntity> entities = SaveRouteManager.getInstance().loadAll(newUid);
		// TODO 判断entities中是否有重复的保存项目
		if (entities == null || entities.size() <= 0) {
			return;
		}
		Map<SaveRouteEntity, String> strMap = new HashMap<SaveRouteEntity, String>();
		List<SyncAction> actions=new ArrayList<SyncAction>();
		for (SaveRouteEntity key : entities) {
			if (key == null) {
				continue;
			}
			// The original key is kept so the old row can be deleted after rekeying.
			strMap.put(key, key.key);
			String realKey = generateRouteKey(key);
			key.uid = uid;
			key.key = realKey;
			SyncAction action=new SyncAction();
			action.key=realKey;
			action.uid=uid;
			action.actionType=1;
			action.species=1;
			actions.add(action);
		}
		CC.getApplication();
		SaveRouteManager.getInstance().saveRoutes(entities);
		CC.getApplication();
		SyncActionManager.getInstance().addActions(actions);
		// Restores the old key and uid so the delete below removes the newUid rows.
		for (SaveRouteEntity key : entities) {
			if (key == null) {
				continue;
			}
			key.key = strMap.get(key);
			key.uid=newUid;
		}
		CC.getApplication();
		SaveRouteManager.getInstance().deleteRoutes(entities);
	}


	/**
	 * Looks up by the key generated from the entity, not by its stored key.
	 */
	public SaveRouteEntity getSaveRoute(SaveRouteEntity savePoint) {
		String key = generateRouteKey(savePoint);
		return getSaveRouteByKey(key);
	}
	public SaveRouteEntity getSaveRouteByKey(String key){
		CC.getApplication();
		return  SaveRouteManager.getInstance().dao.load(key);
	}

}
