package unnamed;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * The card of a junction image (2D). It shows the speed over the image: the guidance view hands it the speed
 * text and its background while the card shows.
 */
public class CrossCard extends Card {
    private Object[] content = new Object[0];
    private int speedBackgroundResId;
    private String speedText;

    public CrossCard(Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_CROSS);
        onUpdate(extras);
    }

    @Override
    public void onUpdate(Object... extras) {
        content = extras != null ? extras : new Object[0];
    }

    /** What the card shows (the image data it was shown or last updated with). */
    public Object[] getContent() {
        return content;
    }

    public void updateSpeed(int backgroundResId, String speed) {
        this.speedBackgroundResId = backgroundResId;
        this.speedText = speed;
    }

    public int getSpeedBackgroundResId() {
        return speedBackgroundResId;
    }

    public String getSpeedText() {
        return speedText;
    }
}
