package unnamed;

import android.content.Intent;

/**
 * Broadcast 10067 (to the service card): the low-fuel message as the component JSON
 * {"MESSAGE_COMPONENT_TYPE":3, "MESSAGE_COMPONENT_RESULT": title}, in EXTRA_MESSAGE_COMPONENT.
 */
public class GasOilMessageBroadcast extends BaseBroadcast {
    public static final int ID = 10067;

    private String componentMessage;

    /**
     * Starts the message with empty extras.
     */
    public void init() {
        setExtras(new android.os.Bundle());
        componentMessage = null;
    }

    public void setComponentMessage(String componentMessage) {
        this.componentMessage = componentMessage;
    }

    public String getComponentMessage() {
        return componentMessage;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_MESSAGE_COMPONENT", componentMessage);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
