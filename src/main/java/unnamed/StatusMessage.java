package unnamed;

import android.content.Intent;

/**
 * Broadcast 12401: the answer to a traffic-condition query of the head unit: its result type
 * (EXTRA_TRAFFIC_CONDITION_RESULT) and the message to show or say
 * (EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE).
 */
public class StatusMessage extends BaseBroadcast {
    public static final int ID = 12401;

    private int type;
    private String message;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT", type);
        intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE", message);
        return intent;
    }
}
