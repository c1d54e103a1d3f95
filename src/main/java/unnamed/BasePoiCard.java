package unnamed;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;

/**
 * Base of the cards the main map shows for a POI or point (POI card, deep info card, traffic
 * event card, destination card...). The card component shows one card at a time: showPoi shows
 * the card for a POI, hide takes it away, collapse makes it small while the map is touched. The
 * card tells its listener when its state changes and its action listener when the user acts on it.
 */
public abstract class BasePoiCard {
    /** Card states told to the listener. */
    public static final int STATE_SHOWN = 1;
    public static final int STATE_COLLAPSED = 2;
    public static final int STATE_HIDDEN = 3;

    public AutoMapPoi poi;
    public final AutoNodeFragment fragment;
    public final MapViewContract<?> cardContext;
    public final CardListener listener;
    protected OnActionListener actionListener;
    /** Whether the card was opened by a click on the map (not by moving the map). */
    protected boolean clicked;
    private boolean showing;
    private boolean collapsed;

    /** Told by a card when it was shown, collapsed or hidden. */
    public interface CardListener {
        void onCardStateChanged(BasePoiCard card, int state);
    }

    /** Told when the user acts on a card: closes it or uses one of its buttons. */
    public interface OnActionListener {
        void onClose(BasePoiCard card);

        void onAction(BasePoiCard card, int action);
    }

    protected BasePoiCard(AutoMapPoi poi, AutoNodeFragment fragment, MapViewContract<?> cardContext, CardListener listener) {
        this.poi = poi;
        this.fragment = fragment;
        this.cardContext = cardContext;
        this.listener = listener;
    }

    /** Fills the card with the POI and shows it. */
    protected abstract void onShowPoi(AutoMapPoi poi);

    /** Takes the card off the screen. */
    protected abstract void onHideCard();

    /** Makes the card small (the map is touched); by default the card stays as it is. */
    protected void onCollapse() {
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void showPoi(AutoMapPoi poi) {
        Logger.debug("[mainmap].BasePoiCard", "showPoi {?}", getClass().getSimpleName());
        this.poi = poi;
        this.showing = true;
        this.collapsed = false;
        onShowPoi(poi);
        notifyState(STATE_SHOWN);
    }

    public void hide() {
        if (!showing) {
            return;
        }
        this.showing = false;
        this.collapsed = false;
        onHideCard();
        notifyState(STATE_HIDDEN);
    }

    public void collapse() {
        if (!showing || collapsed) {
            return;
        }
        this.collapsed = true;
        onCollapse();
        notifyState(STATE_COLLAPSED);
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** The user closed the card. */
    protected void close() {
        hide();
        if (actionListener != null) {
            actionListener.onClose(this);
        }
    }

    protected void notifyState(int state) {
        if (listener != null) {
            listener.onCardStateChanged(this, state);
        }
    }
}
