package com.autonavi.auto.drive.navi.manager;

import com.autonavi.auto.drive.navi.view.DriveTrafficEventDetailView;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import unnamed.AvoidJamCard;
import unnamed.BatteryCard;
import unnamed.BatteryUnreachCard;
import unnamed.Card;
import unnamed.CrossCard;
import unnamed.GasCard;
import unnamed.SearchPoiCard;
import unnamed.ThreeDimensionCard;
import unnamed.TrafficEventCard;
import unnamed.ViaPointCard;
import unnamed.WeatherCard;

/**
 * What the guidance view does with its cards: show, update and close a card by id, and pass the
 * user's answer to the card that shows. The cards themselves live in {@link #cardHolder}.
 */
public class DriveCardController {
    private static final String TAG = "[drive]DriveCardController";

    public final DriveCardManager cardHolder;

    public DriveCardController(AutoNodeFragment fragment) {
        this.cardHolder = new DriveCardManager(fragment);
        registerCards();
        // the guidance information shows above the cards (no card view of its own)
        cardHolder.setNextCard(new Card(AbstractDriveCardManager.CardId.CARD_GUIDE_INFO) { });
    }

    /** The card types of the guidance page, made from the arguments of showCard. */
    private void registerCards() {
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM, (f, extras) -> new AvoidJamCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_BATTERY, (f, extras) -> new BatteryCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_BATTERY_UNREACH, (f, extras) -> new BatteryUnreachCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_GAS, (f, extras) -> new GasCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_VIA_USER,
                (f, extras) -> new ViaPointCard(AbstractDriveCardManager.CardId.CARD_VIA_USER, extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_VIA_SILENT,
                (f, extras) -> new ViaPointCard(AbstractDriveCardManager.CardId.CARD_VIA_SILENT, extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_SEARCH,
                (f, extras) -> new SearchPoiCard(() -> closeCard(AbstractDriveCardManager.CardId.CARD_SEARCH), extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_TRAFFIC_EVENT, (f, extras) -> new TrafficEventCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_WEATHER, (f, extras) -> new WeatherCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_CROSS, (f, extras) -> new CrossCard(extras));
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION, (f, extras) -> new ThreeDimensionCard(extras));
        // the event's detail: its id and who hears the card close; the detail is asked for as it opens
        cardHolder.registerCard(AbstractDriveCardManager.CardId.CARD_TRAFFIC_DETAIL, (f, extras) -> {
            DriveTrafficEventDetailView card = new DriveTrafficEventDetailView(f);
            card.eventId = (Integer) extras[0];
            card.closeListener = (DriveTrafficEventDetailView.CloseListener) extras[1];
            card.showState(DriveTrafficEventDetailView.STATE_PROGRESS);
            card.requestDetail();
            return card;
        });
    }

    /** Shows the card of {@code cardId}; false when it is not shown now. */
    public final boolean showCard(AbstractDriveCardManager.CardId cardId, Object... extras) {
        boolean shown = cardHolder.show(cardId, extras);
        Logger.logDebug(TAG, "showCard {?}: {?}", cardId, shown);
        return shown;
    }

    /** Gives new content to the card of {@code cardId} if it shows or waits in the cache. */
    public final boolean updateCard(AbstractDriveCardManager.CardId cardId, Object... extras) {
        Card card = cardHolder.getCurrentCard();
        if (card == null || card.getCardId() != cardId) {
            Object cached = cardHolder.cachedCards.get(cardId);
            card = cached instanceof Card ? (Card) cached : null;
        }
        if (card != null) {
            card.update(extras);
            return true;
        }
        return false;
    }

    public final boolean isShowing(AbstractDriveCardManager.CardId cardId) {
        return cardHolder.isCurrentCard(cardId);
    }

    /** Closes the card of {@code cardId}, shown or cached; false when there was none. */
    public final boolean closeCard(AbstractDriveCardManager.CardId cardId) {
        if (cardHolder.isCurrentCard(cardId)) {
            return cardHolder.dismissCurCard(-1);
        }
        return cardHolder.dismissCacheCard(cardId);
    }

    public final void confirmCurrentCard() {
        Card card = cardHolder.getCurrentCard();
        if (AbstractDriveCardManager.isCardShowing(card)) {
            card.onConfirm();
        }
    }

    public final void ignoreCurrentCard() {
        Card card = cardHolder.getCurrentCard();
        if (AbstractDriveCardManager.isCardShowing(card)) {
            card.onIgnore();
        }
    }

    /** Closes every card (leaving the page). */
    public final void clear() {
        cardHolder.clearCards();
        cardHolder.releaseCards();
    }
}
