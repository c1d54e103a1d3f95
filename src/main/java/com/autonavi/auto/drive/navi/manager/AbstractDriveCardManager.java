/*
 * Coordinates which guidance card is on screen, using one current card, a cache of paused cards
 * keyed by CardId, and a nextCard that is reshown when certain cards close. executeToShow asks
 * CardCollisionResolver how a new card relates to the showing one, then dismisses the current
 * card, pauses and caches it, or hands the new card to the subclass's showCard. dismissCurCard
 * closes the current card and, for closeType -1, resumes the cached card with the highest CardId
 * value. isAllowToShow applies the same collision rules without side effects.
 */
package com.autonavi.auto.drive.navi.manager;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BaseCardManager;
import unnamed.Card;
import unnamed.CardCollisionResolver;
import unnamed.CardData;

/**
 * 卡片管理器
 */
public abstract class AbstractDriveCardManager extends BaseCardManager {
    /**
     * 卡片 ID
     */
    public enum CardId {
	/**
	 * Each numeric value orders cards when a cached card is resumed (the highest resumes first,
	 * e.g. CARD_THREE_DIMENSION 340 before CARD_CROSS 301) and is what isCurrentCard compares.
	 */
	CARD_CROSS(301),
	CARD_THREE_DIMENSION(340),
    CARD_PARKING(305),
    CARD_REST_INFO(310),
    CARD_AVOID_JAM(315),
    CARD_LIMIT_FORBIDDEN_OR_DAMAGE(316),
    CARD_GAS(325),
    CARD_BATTERY(330),
    CARD_BATTERY_UNREACH(331), 
    CARD_SEARCH(201),
    CARD_VIA_USER(205),
    CARD_VIA_SILENT(320),
    CARD_TRAFFIC_DETAIL(210),
    CARD_TRAFFIC_EVENT(335), 
    CARD_DESTION(300),
    CARD_GUIDE_NEXT_THUM_INFO(101),
    CARD_GUIDE_INFO(100),
    CARD_WEATHER(333);
    
    private int value;
    CardId(int value){
        this.value=value;
    }
    public final int getValue() {
        return this.value;
    }
}

    /**
     * 缓存卡片资源对象
     */
    protected Map<CardId, Object> cachedCards = new LinkedHashMap<CardId, Object>();

    /**
     * 初始化时传入 初始化时需要判断 fragment 不能为空
     */
    protected AutoNodeFragment fragment;

    /**
     *  当前卡片
     */
    protected Card currentCard;

    /**
     * 预存卡片 实时更新
     */
    protected Card nextCard;

    /**
     * 初始化
     * @param fragment
     */
    public AbstractDriveCardManager(AutoNodeFragment fragment) {
        super();
        // Fails fast here, so the manager never exists without a host fragment.
        if(null == fragment) {
            throw new NullPointerException("fragment is null in DriveCardManager's Constructor");
        }
        this.fragment = fragment;
    }

    /**
     * 隐藏当前卡片
     * @param closeType dismiss Card type
     * @return if true dismiss current card success
     */
    public final boolean dismissCurCard(int closeType) {
        // Only a card that is actually showing is dismissed; otherwise the result is false and
        // neither nextCard nor the cache is touched.
        if (null != currentCard && currentCard.isShowing()) {
            Logger.logDebug("[drive]DriverCardManager",
                    "dismissCurCard: \u9690\u85cf\u5f53\u524d\u5361\u7247{?}", currentCard.getCardId());
            currentCard.dismiss(closeType);
            //隐藏路口放大图或交通事件卡片时，恢复显示引导信息卡片
            if(currentCard.getCardId() == CardId.CARD_TRAFFIC_EVENT
                    || currentCard.getCardId() == CardId.CARD_CROSS
                    || currentCard.getCardId() == CardId.CARD_GUIDE_NEXT_THUM_INFO) {
                if(nextCard != null) {
                    nextCard.show();
                }
                Logger.logDebug("[drive]DriverCardManager", "\u9690\u85cf\u8def\u53e3\u653e\u5927\u56fe\u6216\u4ea4\u901a\u4e8b\u4ef6\u5361\u7247\u65f6\uff0c\u6062\u590d\u663e\u793a\u5f15\u5bfc\u4fe1\u606f\u5361\u7247");
            }
            // Cleared before handleCacheResume so that method can install a cached card as the new
            // current one.
            currentCard = null;

            // handleCacheResume returns true on every path, so a successful dismissal always
            // reports true.
            return handleCacheResume(closeType);

        } else {
            return false;
        }
    }

    /**
     * 隐藏缓存卡片
     * @param cardId 卡片id
     * @return if true dismiss card success
     */
    public final boolean dismissCacheCard(CardId cardId) {
        if(cardId == null || cachedCards == null || cachedCards.size() <= 0) {
            return false;
        }
        
        if(null != cachedCards.get(cardId)) {
            Logger.logDebug("[drive]DriverCardManager",
                    "dismissCacheCard: \u5f53\u524d\u7f13\u5b58\u5361\u7247id{?}", cardId.getValue());
            // The entry is removed even if it is not a Card; only Card values get dismissed, with
            // closeType -1.
            Object obj = cachedCards.remove(cardId);
            if(obj != null && obj instanceof Card){
                Card card = (Card)obj;
                card.dismiss(-1);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断卡片是否正在显示。
     * @param card 卡片
     * 
     */
    public static boolean isCardShowing(Card card) {
        return card != null && card.isShowing();
    }

    /**
     * 判断指定卡片是否是当前卡片。
     * @param cardId 指定卡片对象。
     */
    public final boolean isCurrentCard(AbstractDriveCardManager.CardId cardId) {
        // IDs are matched by numeric value, and a current card that is not showing never counts.
        return cardId != null && currentCard != null && currentCard.isShowing()
            && currentCard.getCardId() != null
            && cardId.getValue() == currentCard.getCardId().getValue();
    }

    
    /**
     * 判断指定的卡片是否存在。
     * @param cardId 卡片id。
     */
    public final boolean isCardExist(AbstractDriveCardManager.CardId cardId) {
        if (cardId == null) {
            return false;
        }

        // A current card that is hidden and not cached is reported as absent.
        if (isCurrentCard(cardId)) {
            return true;
        }
        else {
            return cachedCards.size() > 0 && cachedCards.get(cardId) != null;
        }
    }
    
    

    /**
     * 销毁当前卡片和缓存卡片
     */
    @Override
    public final void clearCards(){
        // The cards' own dismiss is called here rather than dismissCurCard, so no cached card is
        // resumed during the clear.
        super.clearCards();

        for(Object obj:cachedCards.values()){
            if(obj instanceof Card){
                ((Card)obj).dismiss(-1);
            }
        }
        if(currentCard != null){
            currentCard.dismiss(-1);
        }
        // The cache is emptied only after the loop has finished iterating over its values.
        cachedCards.clear();
    }

    /**
     * 缓存卡片
     * @param id  卡片id
     * @param obj 卡片资源对象
     */
    protected final void cacheCard(AbstractDriveCardManager.CardId id, Object obj) {
        if(obj != null) {
            // Putting an existing id replaces its object but keeps the LinkedHashMap's original
            // insertion position; null objects are ignored.
            cachedCards.put(id, obj);
            Logger.logDebug("[drive]DriverCardManager",
                    "putCardRefToCachePool: \u7f13\u5b58\u5361\u7247{?}", id);
        }
    }

    
    /**
     * 处理卡片缓存，恢复显示 id 最大的缓存卡片
     * @param closeType 隐藏卡片类型
     * @return
     */
    private boolean handleCacheResume(int closeType) {
        // Only closeType -1 resumes a cached card; any other type returns true and leaves the
        // cache as it is.
        if(closeType == -1) {   
            if(cachedCards.size() <= 0) {
                Logger.logDebug("[drive]DriverCardManager",
                        "handleCacheResume: \u5361\u7247\u7f13\u5b58\u6570\u4e3a0");
                return true;
            }
            CardId tmpCardId = null;
            Object tmpObj = null;
            Card tmpCard = null;
            
            // Picks the entry whose key value is not exceeded by any key in the cache. Example:
            // with CARD_CROSS (301) and CARD_GAS (325) cached, 301 loses to 325 and CARD_GAS is
            // chosen.
            for (Map.Entry<CardId, Object> entry:cachedCards.entrySet())
            {
                tmpCardId = entry.getKey();
                tmpObj = entry.getValue();
                if(tmpCardId != null && tmpObj != null) {
                    boolean flag = false;
                    // Negative values would never be chosen; every CardId value here is positive.
                    if(tmpCardId != null && tmpCardId.getValue() >=0) {
                        flag = true;
                        for(Map.Entry<CardId, Object> it:cachedCards.entrySet()) {
                            CardId tmp = it.getKey();
                            if(tmp != null && tmpCardId.getValue() < tmp.getValue()) {
                                flag = false;
                                break;
                            }
                        }
                    }
                    if(flag) {
                        // If the highest-valued entry holds something other than a Card, the loop
                        // continues, but no lower entry can pass the check, so nothing is resumed.
                        if(tmpObj instanceof Card) {
                            tmpCard = (Card)tmpObj;
                            break;
                        } else {
                            continue; 
                        }
                    }
                }
                
            }
            if(tmpCard != null) {
                // The resumed card leaves the cache and becomes current, then resume is called on
                // it.
                cachedCards.remove(tmpCardId);
                currentCard = tmpCard;
                currentCard.resume();
     
                
                Logger.logDebug("[drive]DriverCardManager",
                        "handleCacheResume: \u6062\u590d\u663e\u793a\u5361\u7247{?}\uff0c\u73b0\u6709\u7f13\u5b58\u5361\u7247\u4e2a\u6570\u4e3a{?}", tmpCard.getCardId(), cachedCards.size());
            }
            return true;
        } 
        return true;
    }
    
    
    
    /**
     * 是否允许显示新卡片
     * @param newCardId 新卡片 ID
     * @return 是否允许显示
     */
    public final boolean isAllowToShow(CardId newCardId) {
        // No current card, or one that is not showing, always allows the new card.
        if (null != currentCard) {
            if(isCardShowing(currentCard)) {
                // 1: 新的展示，老的缓存；2: 新的替换老的；3: 新的不展示，先缓存
                int collisionType = CardCollisionResolver.getCollisionType(currentCard.getCardId(), newCardId);
                Logger.logDebug("[drive]DriverCardManager", "isAllowToShow\uff1a\u5f53\u524d\u5361\u7247\u4e3a{?}\uff0c\u65b0\u5361\u7247\u4e3a{?}\uff0ccollisionType = {?}",
                        currentCard.getCardId(), newCardId, collisionType);
                if(collisionType == 2) {
                    Logger.logDebug("[drive]DriverCardManager", "isAllowToShow\uff1a\u65b0\u7684\u66ff\u6362\u8001\u7684");
                } else if(collisionType == 1) {
                    Logger.logDebug("[drive]DriverCardManager", "isAllowToShow\uff1a\u65b0\u7684\u5c55\u793a\u8001\u7684\u7f13\u5b58");
                } else if(collisionType == 3) {
                    Logger.logDebug("[drive]DriverCardManager", "isAllowToShow\uff1a\u65b0\u7684\u4e0d\u5c55\u793a\u5148\u7f13\u5b58");
                }
                // Types 1 and 2 allow the new card; type 3, zero and negative types refuse it.
                if(collisionType > 0 && collisionType != 3) {
                    Logger.logDebug("[drive]DriverCardManager", "isAllowToShow\uff1a\u5141\u8bb8\u663e\u793a\u65b0\u5361\u7247");
                    return true;
                } else {
                    Logger.logDebug("[drive]DriverCardManager", "isAllowToShow\uff1a\u4e0d\u5141\u8bb8\u663e\u793a\u65b0\u5361\u7247");
                    return false;
                }
            } else {
                Logger.logDebug("[drive]DriverCardManager", "\u5f53\u524d\u5361\u7247\u6ca1\u6709\u663e\u793a");
                return true; 
            } 
        } else {
            Logger.logDebug("[drive]DriverCardManager", "no \u5f53\u524d\u5361\u7247!");
            return true; 
        }
    }

    /**
     * 是否允许显示子类卡片
     * @param newCardId 新卡片 ID
     * @return 是否允许显示
     */
    public boolean canExecuteToShow(CardId newCardId, Object... extras) {
        // Subclass hook with a permissive default; nothing in this class calls it.
        return true;
    }
    
    /**
     * 显示新卡片
     * @param cardId 将要显示的卡片
     * @return 是否显示成功
     */
    public final boolean executeToShow(CardId cardId, Object... extras) {
        if (null != currentCard) {
            if(isCardShowing(currentCard)) {
                // 1: 新的展示，老的缓存；2: 新的替换老的；3: 新的不展示，先缓存
                int collisionType = CardCollisionResolver.getCollisionType(currentCard.getCardId(), cardId);
                Logger.logDebug("[drive]DriverCardManager", "executeToShow\uff1a\u5f53\u524d\u5361\u7247\u4e3a{?}\uff0c\u65b0\u5361\u7247\u4e3a{?}\uff0ccollisionType = {?}",
                        currentCard.getCardId(), cardId, collisionType);
                if(collisionType == 2) {
                    // closeType 10 is not -1, so replacing the current card does not resume
                    // anything from the cache.
                    dismissCurCard(10);
                    Logger.logDebug("[drive]DriverCardManager", "executeToShow\uff1a\u65b0\u7684\u66ff\u6362\u8001\u7684");
                } else if(collisionType == 1) {
                    // When the activity is gone or finishing, the current card is neither paused
                    // nor cached, yet the result is still true.
                    boolean b = (fragment != null
                            && fragment.getActivity() != null && !fragment
                            .getActivity().isFinishing());
                    if(b) {
                        Card card = currentCard;
                        if (null != card) {
                            card.pause();
                            // The paused card is cached under its own id and also stays referenced
                            // as currentCard.
                            cacheCard(card.getCardId(), card);
                            Logger.logDebug("[drive]DriverCardManager",
                                    "pauseCard: card {?} is paused", card.getCardId());
                        }
                    }
                    Logger.logDebug("[drive]DriverCardManager", "executeToShow\uff1a\u65b0\u7684\u5c55\u793a\u8001\u7684\u7f13\u5b58");
                } else if(collisionType == 3) {
                    // Type 3 is the only case where showCard is called here, and the method then
                    // reports false.
                    showCard(cardId, extras);
                    Logger.logDebug("[drive]DriverCardManager", "executeToShow\uff1a\u65b0\u7684\u4e0d\u5c55\u793a\u5148\u7f13\u5b58");
                }
                if(collisionType > 0 && collisionType != 3) {
                    Logger.logDebug("[drive]DriverCardManager", "executeToShow\uff1a\u5141\u8bb8\u663e\u793a\u65b0\u5361\u7247");
                    return true;
                } else {
                    Logger.logDebug("[drive]DriverCardManager", "executeToShow\uff1a\u4e0d\u5141\u8bb8\u663e\u793a\u65b0\u5361\u7247");
                    return false;
                }
            } else {
                Logger.logDebug("[drive]DriverCardManager", "\u5f53\u524d\u5361\u7247\u6ca1\u6709\u663e\u793a");
            } 
        } else {
            Logger.logDebug("[drive]DriverCardManager", "no \u5f53\u524d\u5361\u7247!");
        }
        
        // Reached when no card is current or the current one is not showing.
        return true;
    }

    /**
     * 具体卡片的显示
     * @param cardId
     */
    public abstract void showCard(CardId cardId, Object... extras);

    public final Card getNextCard() {
        return nextCard;
    }

    public final void setNextCard(Card nextCard) {
        this.nextCard = nextCard;
    }

    public final Card getCurrentCard() {
        return currentCard;
    }
    
    /**
     * Only nextCard and currentCard are released; cached cards are not.
     */
    public final void releaseCards() {
        if(nextCard != null) {
            nextCard.release();
        }
        if(currentCard != null){
            currentCard.release();
        }
    }
    
    /**
     * Data is dropped when there is no current card.
     */
    public final void updateCard(CardData cardData){
        if(currentCard != null){
            currentCard.setCardData(cardData);
        }
    }
}
