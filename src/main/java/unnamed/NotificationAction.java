/*
 * Holds one notification action: icon, title, PendingIntent, extras, remote inputs and flags.
 * Builder gathers the values, with defaults from its short constructor. build() checks the
 * contextual rule, turns its input lists into arrays and calls the long constructor. The action
 * itself offers getters, and getIcon can rebuild a resource icon from its id.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class NotificationAction {
    public PendingIntent actionIntent;
    public boolean allowGeneratedReplies = true;
    public IconCompat icon;
    public int iconResId;
    public final Bundle extras;

    public boolean showsUserInterface;
    public final int semanticAction;
    public final RemoteInputs[] remoteInputs;
    public final RemoteInputs[] dataOnlyRemoteInputs;
    public final boolean contextual;
    public CharSequence title;

    public NotificationAction(IconCompat iconCompat, CharSequence titleText, PendingIntent pendingIntent, Bundle bundle, RemoteInputs[] inputs, RemoteInputs[] dataOnlyInputs, boolean allowReplies, int semanticActionId, boolean showsUi, boolean isContextual) {
        this.icon = iconCompat;
        // Resource-type icons (IconCompat type 2) also keep their id, so getIcon can recreate the
        // icon if the icon field is later cleared.
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        this.title = NotificationBuilder.truncateText(titleText);
        this.actionIntent = pendingIntent;
        // A null bundle becomes a new empty Bundle, so getExtras never returns null.
        this.extras = bundle == null ? new Bundle() : bundle;
        this.remoteInputs = inputs;
        this.dataOnlyRemoteInputs = dataOnlyInputs;
        this.showsUserInterface = showsUi;
        this.semanticAction = semanticActionId;
        this.allowGeneratedReplies = allowReplies;
        this.contextual = isContextual;
    }//复杂的构造函数

    public PendingIntent getActionIntent() {
        return this.actionIntent;
    }

    public boolean getShowsUserInterface() {
        return this.showsUserInterface;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public IconCompat getIcon() {
        if (this.icon == null && this.iconResId != 0) {
            // Built from the stored id with a null context and an empty package name, then cached
            // in icon so later calls return the same object.
            this.icon = IconCompat.createWithResource(null, "", this.iconResId);
        }
        return this.icon;
    }

    public RemoteInputs[] getRemoteInputs() {
        return this.remoteInputs;
    }

    public int getSemanticAction() {
        return this.semanticAction;
    }

    public boolean getAllowGeneratedReplies() {
        return this.allowGeneratedReplies;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public boolean isContextual() {
        return this.contextual;
    }

    public static final class Builder {
        public final PendingIntent actionIntent;
        public boolean allowGeneratedReplies = true;
        public final Bundle extras;
        public final IconCompat icon;
        public ArrayList remoteInputs;
        public int semanticAction;
        public boolean showsUserInterface = true;
        public boolean contextual;
        public final CharSequence title;

        public Builder(IconCompat iconCompat, CharSequence titleText, PendingIntent pendingIntent) {
            // Defaults are a new empty Bundle, no remote inputs, generated replies allowed,
            // semantic action 0, shows a user interface, and not contextual.
            this(iconCompat, titleText, pendingIntent, new Bundle(), null, true, 0, true, false);
        }

        public Builder(IconCompat iconCompat, CharSequence titleText, PendingIntent pendingIntent, Bundle bundle, RemoteInputs[] inputs, boolean allowReplies, int semanticActionId, boolean showsUi,
                        boolean isContextual) {
            this.icon = iconCompat;
            this.title = NotificationBuilder.truncateText(titleText);
            this.actionIntent = pendingIntent;
            // Kept as given, even null; only the NotificationAction constructor replaces a null
            // bundle.
            this.extras = bundle;
            // The array is copied into a new list, so later changes to the caller's array do not
            // reach the builder.
            this.remoteInputs = inputs == null ? null : new ArrayList(Arrays.asList(inputs));
            this.allowGeneratedReplies = allowReplies;
            this.semanticAction = semanticActionId;
            this.showsUserInterface = showsUi;
            this.contextual = isContextual;
        }

        public NotificationAction build() {
            // Runs first so that a contextual action without an intent fails before anything is
            // built.
            validateActionIntent();
            ArrayList dataOnlyInputList = new ArrayList();
            ArrayList inputList = new ArrayList();
            ArrayList builderInputs = this.remoteInputs;
            if (builderInputs != null) {
                Iterator it = builderInputs.iterator();
                while (it.hasNext()) {
                    ExceptionHelper.fail(it.next());
                    throw null;
                }
            }
            // Empty lists become null rather than zero-length arrays.
            RemoteInputs[] dataOnlyInputs = dataOnlyInputList.isEmpty() ? null : (RemoteInputs[]) dataOnlyInputList.toArray(new RemoteInputs[dataOnlyInputList.size()]);
            return new NotificationAction(this.icon, this.title, this.actionIntent, this.extras, inputList.isEmpty() ? null : (RemoteInputs[]) inputList.toArray(new RemoteInputs[inputList.size()]), dataOnlyInputs, this.allowGeneratedReplies, this.semanticAction, this.showsUserInterface, this.contextual);
        }

        public final void validateActionIntent() {
            // Only contextual actions require an intent; any other action may carry a null
            // PendingIntent.
            if (this.contextual) {
                if (this.actionIntent == null) {
                    throw new NullPointerException("Contextual Actions must contain a valid PendingIntent");
                }
            }
        }
    }
}
