package unnamed;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * A card of the navigation page (junction view, traffic event, gas, battery ...). The card
 * manager shows, pauses, resumes and dismisses it; the card does its own work in the hooks
 * onEnter, onExit, onPause, onResume and onRelease.
 */
public abstract class Card {

    /** Told by a card's buttons of what the user chose. */
    public interface Callback {
    }

    /** Told once a route the card asked for has been calculated. */
    public interface RouteCalcListener {
        void onCalcFinished();
    }

    private final AbstractDriveCardManager.CardId cardId;
    private boolean showing;
    private boolean paused;
    protected CardData cardData;
    /** Height of the card's view on screen in pixels, 0 until the card has laid itself out. */
    protected int cardHeight;

    public Card(AbstractDriveCardManager.CardId cardId) {
        this.cardId = cardId;
    }

    public AbstractDriveCardManager.CardId getCardId() {
        return cardId;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Shows the card (nothing when it shows already). */
    public final void show() {
        if (showing) {
            return;
        }
        showing = true;
        paused = false;
        onEnter();
    }

    /** Hides the card for good; type tells why (-1: closed, 10: replaced by another card). */
    public final void dismiss(int type) {
        if (!showing && !paused) {
            return;
        }
        showing = false;
        paused = false;
        onExit(type);
    }

    /** Hides the card while another one shows; resume shows it again. */
    public final void pause() {
        if (!showing) {
            return;
        }
        showing = false;
        paused = true;
        onPause();
    }

    public final void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        showing = true;
        onResume();
    }

    public final void release() {
        onRelease();
    }

    /** The window the card is laid out in changed. */
    public void setCardData(CardData cardData) {
        this.cardData = cardData;
        onCardDataChanged(cardData);
    }

    public int getCardHeight() {
        return cardHeight;
    }

    /** New content for a card that shows already (same arguments as when it was shown). */
    public final void update(Object... extras) {
        onUpdate(extras);
    }

    /** The user accepted what the card offers (e.g. by voice). */
    public void onConfirm() {
    }

    /** The user turned down what the card offers. */
    public void onIgnore() {
    }

    public void onUpdate(Object... extras) {
    }

    public void onEnter() {
    }

    public void onExit(int type) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRelease() {
    }

    public void onSkinChanged() {
    }

    public void onCardDataChanged(CardData cardData) {
    }
}
