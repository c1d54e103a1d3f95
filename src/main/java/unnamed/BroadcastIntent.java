package unnamed;

import android.content.Intent;

/**
 * A broadcast to the head unit that carries nothing but its type (setId), or, when action is set,
 * a plain intent with that action instead of the standard broadcast.
 */
public class BroadcastIntent extends BaseBroadcast {
    public String action;
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Intent getIntent() {
        if (action != null) {
            return new Intent(action);
        }
        return super.getIntent();
    }
}
