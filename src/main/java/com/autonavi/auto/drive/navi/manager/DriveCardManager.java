package com.autonavi.auto.drive.navi.manager;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.EnumMap;
import java.util.Map;

import unnamed.Card;

/**
 * The card manager of the guidance page: creates the card of an id through the factory that the
 * card type registered, and shows it when the collision rules of {@link AbstractDriveCardManager}
 * allow it.
 */
public class DriveCardManager extends AbstractDriveCardManager {
    private static final String TAG = "[drive]DriverCardManager";

    /** Makes the card of one id from the arguments that showCard was given. */
    public interface CardFactory {
        Card create(AutoNodeFragment fragment, Object... extras);
    }

    private final Map<CardId, CardFactory> factories = new EnumMap<>(CardId.class);

    public DriveCardManager(AutoNodeFragment fragment) {
        super(fragment);
    }

    public final void registerCard(CardId cardId, CardFactory factory) {
        factories.put(cardId, factory);
    }

    /** The card shown above the current one (the guide information card). */
    public final Card getTopCard() {
        return getNextCard();
    }

    @Override
    public void showCard(CardId cardId, Object... extras) {
        CardFactory factory = factories.get(cardId);
        if (factory == null) {
            Logger.logDebug(TAG, "showCard: no card type for {?}", cardId);
            return;
        }
        Card card = factory.create(fragment, extras);
        if (card == null) {
            return;
        }
        card.page = fragment;
        if (currentCard != null && currentCard.isShowing()) {
            // Collision type 3: the new card waits in the cache until the current one closes.
            card.pause();
            cacheCard(cardId, card);
            return;
        }
        currentCard = card;
        card.show();
    }

    /**
     * Shows the card of {@code cardId} when the collision rules allow it; false when it was
     * refused (or only cached) or no card type is registered for it.
     */
    public final boolean show(CardId cardId, Object... extras) {
        if (!factories.containsKey(cardId) || !canExecuteToShow(cardId, extras)) {
            return false;
        }
        if (!executeToShow(cardId, extras)) {
            return false;
        }
        showCard(cardId, extras);
        return isCurrentCard(cardId);
    }
}
