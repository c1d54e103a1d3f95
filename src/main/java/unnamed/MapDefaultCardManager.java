package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.AutoHomeCanpanyCard;
import com.autonavi.auto.AutoRouteManager;
import com.autonavi.auto.CarMsgManager;
import com.autonavi.auto.view.AutoCardGasolineShortage;
import com.autonavi.auto.view.AutoCardLimitNumber;
import com.autonavi.auto.view.AutoCardTraffic;
import com.autonavi.auto.view.AutoDestinationMenuView;
import com.autonavi.auto.view.AutoWifiGuide;
import com.autonavi.auto.view.PoiMenu;
import com.autonavi.auto.view.Send2Car;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.TrafficOverlayItem;
import com.autonavi.navi.nightmode.NightModeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the main map page, shown one at a time in the page's card container. Each card has
 * a type and a priority: a card replaces the one shown only when its priority value is less than
 * or equal to the shown card's (the page's showCard does the showing). Types: 1 POI menu (made by
 * the page on first use), 2 destination, 4 last known position, 6 message sent to the car, 7 Wi-Fi guide, 8 home or
 * company, 9 fuel low, 10 traffic event, 11 driving restriction.
 */
public class MapDefaultCardManager {

    /** Told when a card is shown, and when a shown card goes (with the type that went). */
    public interface CardReleaselistener {
        void onCardShowed();

        void onCardReleased(int type);
    }

    /** One card: its type, priority (smaller wins), view, and whether a map click closes it. */
    public class CardItem {
        public int cardType;
        public int priority;
        public boolean dismissOnMapClick;
        public View cardView;
    }

    public final Context context;
    /** Holds the card shown. */
    public final ViewGroup container;
    public final List<CardItem> cards = new ArrayList<CardItem>();
    public CardItem cardShowed;
    public boolean nightMode;
    public CardReleaselistener releaseListener;
    public PoiMenu poiMenu;

    AutoDestinationMenuView destinationMenuView;
    Send2Car send2CarCard;
    AutoCardTraffic trafficCard;

    public MapDefaultCardManager(View root, Context context) {
        this.context = context;
        this.container = (ViewGroup) root.findViewById(R.id.map_default_card_container);

        destinationMenuView = new AutoDestinationMenuView(context);
        addCard(2, 1, false, destinationMenuView);

        addCard(4, 3, true, createCachedLocationCard(context));

        send2CarCard = new Send2Car(context);
        send2CarCard.closeButton.setOnClickListener(closeClick(6));
        send2CarCard.firstCardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarMessage message = send2CarCard.helper;
                if (message != null && message.lon != null && message.lat != null) {
                    POI poi = POIFactory.createPOI(message.name, new GeoPoint(message.lon.doubleValue(), message.lat.doubleValue()));
                    poi.setAddr(message.address);
                    CarMsgPusher.getInstance(MapDefaultCardManager.this.context).markRead(message);
                    dismissCard(6);
                    routeTo(poi);
                }
            }
        });
        addCard(6, 1, false, send2CarCard);

        final AutoWifiGuide wifiGuide = new AutoWifiGuide(context);
        wifiGuide.listener = new AutoWifiGuide.Listener() {
            @Override
            public void onExpired() {
                dismissCard(7);
            }
        };
        wifiGuide.closeButton.setOnClickListener(closeClick(7));
        addCard(7, 3, true, wifiGuide);

        final AutoHomeCanpanyCard homeCompanyCard = new AutoHomeCanpanyCard(context);
        homeCompanyCard.closeButton.setOnClickListener(closeClick(8));
        homeCompanyCard.firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                POI target = homeCompanyCard.getTarget();
                dismissCard(8);
                routeTo(target);
            }
        });
        addCard(8, 3, true, homeCompanyCard);

        AutoCardGasolineShortage gasCard = new AutoCardGasolineShortage(context);
        gasCard.closeButton.setOnClickListener(closeClick(9));
        addCard(9, 2, false, gasCard);

        trafficCard = new AutoCardTraffic(context);
        trafficCard.closeButton.setOnClickListener(closeClick(10));
        addCard(10, 2, false, trafficCard);

        AutoCardLimitNumber limitCard = new AutoCardLimitNumber(context);
        limitCard.closeButton.setOnClickListener(closeClick(11));
        addCard(11, 3, true, limitCard);
    }

    /**
     * Card 4: the car is shown at its last known position until GPS finds it. Its close button
     * tells CardDismissDispatcher (code 100), which closes it and ends the location task's card.
     */
    private View createCachedLocationCard(Context context) {
        RelativeLayout card = new RelativeLayout(context);
        LayoutInflater.from(context).inflate(R.layout.public_card_layout, card, true);
        ((TextView) card.findViewById(R.id.tv_card_contant)).setText(R.string.map_default_cached_location_tip);
        card.findViewById(R.id.tv_card_second_contant).setVisibility(View.GONE);
        card.findViewById(R.id.card_item_first).setVisibility(View.GONE);
        card.findViewById(R.id.line_item_second).setVisibility(View.GONE);
        card.findViewById(R.id.card_item_second).setVisibility(View.GONE);
        card.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardDismissDispatcher.getInstance().dismiss(CardDismissDispatcher.DISMISS_LOCATION_CARD);
            }
        });
        return card;
    }

    private void addCard(int type, int priority, boolean dismissOnMapClick, View view) {
        CardItem item = new CardItem();
        item.cardType = type;
        item.priority = priority;
        item.dismissOnMapClick = dismissOnMapClick;
        item.cardView = view;
        cards.add(item);
    }

    private View.OnClickListener closeClick(final int type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCard(type);
            }
        };
    }

    /** Plans a route from the car to the POI; the page hears the result as a route listener. */
    void routeTo(POI poi) {
        if (poi != null && AutoRouteManager.peekInstance() != null) {
            AutoRouteManager.peekInstance().routeFromMyLocation(poi);
        }
    }

    /** The card registered for the type, or null. */
    public CardItem findCard(int type) {
        for (CardItem item : cards) {
            if (item.cardType == type) {
                return item;
            }
        }
        return null;
    }

    public boolean isCardShowing() {
        return cardShowed != null;
    }

    public AutoDestinationMenuView getDestinationMenuView() {
        return destinationMenuView;
    }

    /**
     * Fills a card: 6 takes the unread message sent to the car (args unused), 10 the traffic item
     * under "traffic_topic" and the car position under "my_location".
     */
    public void setCardData(int type, NodeFragmentBundle args) {
        switch (type) {
            case 6:
                CarMessage message = CarMsgManager.getInstance(CC.getApplication()).getUnreadMessage();
                send2CarCard.helper = message;
                if (message != null) {
                    send2CarCard.secondContentText.setText(message.name);
                }
                break;
            case 10:
                if (args != null) {
                    TrafficOverlayItem item = (TrafficOverlayItem) args.getObject("traffic_topic");
                    trafficCard.overlayItem = item;
                    trafficCard.location = (GeoPoint) args.getObject("my_location");
                    if (item != null) {
                        trafficCard.topic = item.getTopic();
                        trafficCard.showTopic(item.getTopic());
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Takes down the card shown (whatever its type); the release listener hears its type. */
    public void dismissCard() {
        if (cardShowed == null) {
            return;
        }
        int type = cardShowed.cardType;
        container.removeAllViews();
        cardShowed = null;
        if (releaseListener != null) {
            releaseListener.onCardReleased(type);
        }
    }

    /** Takes down the card only when the shown card is of the type. */
    public void dismissCard(int type) {
        if (cardShowed != null && cardShowed.cardType == type) {
            dismissCard();
        }
    }

    /** Day or night look for the card shown (kept for the cards shown later). */
    public void setNightMode(boolean night) {
        nightMode = night;
        if (cardShowed != null && cardShowed.cardView != null) {
            NightModeManager.applyNightMode(cardShowed.cardView, night);
        }
    }
}
