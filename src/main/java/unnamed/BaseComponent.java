package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the optional components of the app (a car maker's business features, a skin...): the
 * component manager creates it, binds it with its identifier and start parameters, passes it
 * messages and unbinds it.
 */
public abstract class BaseComponent implements Component {
    private Context autoContext;
    private String identifier;
    private ComponentParams params;
    private boolean bound;

    /**
     * The application context (the app's service registry) the component works in.
     */
    public Context getAutoContext() {
        return autoContext;
    }

    public void setAutoContext(Context context) {
        this.autoContext = context;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ComponentParams getParams() {
        return params;
    }

    public boolean isBound() {
        return bound;
    }

    public void onBind(String identifier, ComponentParams params) {
        this.identifier = identifier;
        this.params = params;
        this.bound = true;
    }

    /**
     * A message for the component from the app (for instance an intent's extras).
     */
    public void onDispatch(Bundle data) {
    }

    public void onUnbind() {
        this.bound = false;
    }
}
