/*
 * Builds an intent of type 12101 that carries a fragment type mapped from the event type given at
 * construction.
 */
package unnamed;

import android.content.Intent;

public class TouchFragmentAction extends TaskBase implements IntentProvider {
    public int touchFragmentType;
    public int eventType;

    public TouchFragmentAction(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12101);
        // 301, 302, 303 and 304 map to 0, 1, 2 and 4; any other event leaves the field as it was,
        // which is 0 on a fresh object.
        switch(this.eventType) {
            case 301:
                this.touchFragmentType = 0;
                break;
            case 302:
                this.touchFragmentType = 1;
                break;
            case 303:
                this.touchFragmentType = 2;
                break;
            case 304:
                this.touchFragmentType = 4;
        }

        intent.putExtra("EXTRA_EVENT_TOUCH_FRAGMENT", this.touchFragmentType);
        return intent;
    }
}
