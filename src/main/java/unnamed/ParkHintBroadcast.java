package unnamed;

import android.content.Intent;

/**
 * Broadcast 10052 (parking): a parking reminder (entering a car park, fee to pay, paid, payment
 * failed) as the hint JSON built by the device interaction, in EXTRA_PARK_HINT.
 */
public class ParkHintBroadcast extends BaseBroadcast {
    public static final int ID = 10052;

    private String info;

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    /**
     * A parking duration in minutes as text: "45分钟", "2小时", "2小时5分钟".
     */
    public static String formatDuration(int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_PARK_HINT", info);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
