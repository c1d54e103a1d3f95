package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

/**
 * The congestion ahead while cruising: one row each for slow traffic, congestion and heavy
 * congestion (only the row of the current state shows), and below them the detail of the traffic
 * event ahead (detailContainer, showing trafficDetailCard).
 */
public class CruiseCongestionView extends LinearLayout {
    public TextView slowText;
    public TextView badText;
    public TextView darkText;
    public DetailContainer detailContainer;
    public TrafficDetailCard trafficDetailCard;

    public CruiseCongestionView(Context context) {
        super(context);
        initViews(context);
    }

    public CruiseCongestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        View rows = LayoutInflater.from(context).inflate(R.layout.cruise_congestion_rows, this, false);
        addView(rows);
        slowText = (TextView) rows.findViewById(R.id.cruise_congestion_slow);
        badText = (TextView) rows.findViewById(R.id.cruise_congestion_bad);
        darkText = (TextView) rows.findViewById(R.id.cruise_congestion_dark);
        detailContainer = new DetailContainer(context, this);
        addView(detailContainer);
    }

    /** Hides the three congestion rows. */
    public void resetView() {
        slowText.setVisibility(View.GONE);
        badText.setVisibility(View.GONE);
        darkText.setVisibility(View.GONE);
    }

    /** Hides the traffic event detail. */
    public void hideView() {
        detailContainer.clear();
    }

    /** Shows the card of the congestion view it belongs to. */
    public static class DetailContainer extends FrameLayout {
        private final CruiseCongestionView owner;

        public DetailContainer(Context context, CruiseCongestionView owner) {
            super(context);
            this.owner = owner;
            setVisibility(View.GONE);
        }

        /** Shows the owner's card again, with the event it is bound to now. */
        public void refresh() {
            removeAllViews();
            if (owner.trafficDetailCard == null) {
                setVisibility(View.GONE);
                return;
            }
            addView(owner.trafficDetailCard.createView(getContext()));
            setVisibility(View.VISIBLE);
        }

        public void clear() {
            removeAllViews();
            setVisibility(View.GONE);
        }
    }
}
