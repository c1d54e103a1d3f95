package unnamed;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * Decides what happens when a card is to show while another one shows: 1 the new card shows and
 * the old one is cached, 2 the new card replaces the old one, 3 the new card waits in the cache.
 * The card with the higher id value wins; the same card replaces itself.
 */
public final class CardCollisionResolver {
    public static final int TYPE_SHOW_NEW_CACHE_OLD = 1;
    public static final int TYPE_REPLACE = 2;
    public static final int TYPE_CACHE_NEW = 3;

    private CardCollisionResolver() {
    }

    public static int getCollisionType(AbstractDriveCardManager.CardId current, AbstractDriveCardManager.CardId newCard) {
        if (current == null || newCard == null || current == newCard) {
            return TYPE_REPLACE;
        }
        if (newCard.getValue() > current.getValue()) {
            return TYPE_SHOW_NEW_CACHE_OLD;
        }
        return TYPE_CACHE_NEW;
    }
}
