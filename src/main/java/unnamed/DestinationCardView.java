package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;

/**
 * The card of a route destination at the centre of the main map: its name and address at the
 * bottom of the page. A click on the card closes it.
 */
public class DestinationCardView extends BasePoiCard implements View.OnClickListener {
    private TextView cardView;

    public DestinationCardView(AutoMapPoi poi, AutoNodeFragment fragment, MapViewContract<?> cardContext, CardListener listener) {
        super(poi, fragment, cardContext, listener);
    }

    @Override
    public void updatePoi(AutoMapPoi poi) {
        super.updatePoi(poi);
        View content = mapPage.getContentView();
        if (!(content instanceof ViewGroup)) {
            return;
        }
        if (cardView == null) {
            cardView = new TextView(content.getContext());
            cardView.setGravity(Gravity.CENTER_VERTICAL);
            cardView.setOnClickListener(this);
        }
        if (cardView.getParent() == null) {
            ((ViewGroup) content).addView(cardView);
        }
        String text = poi != null ? poi.getName() : "";
        if (poi != null && !TextUtils.isEmpty(poi.getAddr())) {
            text = text + "\n" + poi.getAddr();
        }
        cardView.setText(text);
        cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        super.close();
    }

    public TextView getCardView() {
        return cardView;
    }

    @Override
    public void onClick(View view) {
        close();
    }
}
