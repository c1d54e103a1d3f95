package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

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
    /** The guidance page the card shows on (the card manager sets it), and the card's view there. */
    public AutoNodeFragment page;
    private View view;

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
        showView();
    }

    /** Hides the card for good; type tells why (-1: closed, 10: replaced by another card). */
    public final void dismiss(int type) {
        if (!showing && !paused) {
            return;
        }
        showing = false;
        paused = false;
        hideView();
        onExit(type);
    }

    /** Hides the card while another one shows; resume shows it again. */
    public final void pause() {
        if (!showing) {
            return;
        }
        showing = false;
        paused = true;
        hideView();
        onPause();
    }

    public final void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        showing = true;
        onResume();
        showView();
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
        if (view != null) {
            ((TextView) view.findViewById(R.id.navi_card_text)).setText(getText());
        }
    }

    /** What the card tells the driver; a card with no text of its own ("") shows no card view. */
    public CharSequence getText() {
        return "";
    }

    /** The label of the card's offer (confirm button). */
    public CharSequence getConfirmText() {
        return "";
    }

    /** Puts the card's view (its text, its offer and a cancel button) on the page's card area. */
    private void showView() {
        ViewGroup area = page != null && page.getView() != null
                ? (ViewGroup) page.getView().findViewById(R.id.navi_card_container) : null;
        if (area == null || getText().length() == 0) {
            return;
        }
        view = LayoutInflater.from(area.getContext()).inflate(R.layout.navi_card, area, false);
        ((TextView) view.findViewById(R.id.navi_card_text)).setText(getText());
        ((TextView) view.findViewById(R.id.navi_card_confirm)).setText(getConfirmText());
        view.findViewById(R.id.navi_card_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        view.findViewById(R.id.navi_card_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIgnore();
            }
        });
        area.addView(view);
    }

    private void hideView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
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
