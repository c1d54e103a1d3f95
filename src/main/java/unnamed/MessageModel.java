package unnamed;

import android.view.View;

/**
 * A message card of the main map (for instance the low-fuel or low-battery reminder): title,
 * subtitle, icon glyph, button text, level and priority, how long it stays (seconds), whether it
 * stays until closed (sticky) and whether the driver may dismiss it, and the listeners of its
 * button, of closing and of being shown. Built with a Builder.
 */
public class MessageModel {

    /** Told when the card was closed. */
    public interface CloseListener {
        void onClose();
    }

    /** Gives the card's message for the head unit's service card (JSON), or null for none. */
    public interface ComponentProvider {
        String getComponentMessage();
    }

    /** Told when the card's view is shown. */
    public interface ViewShowListener {
        void onViewShow();
    }

    /** Told when the card's presenter shows it. */
    public interface PresenterShowListener {
        void onPresenterShow();
    }

    public String title;
    public String subtitle;
    public String icon;
    public String button;
    public int level;
    public int priority;
    public int duration;
    public boolean sticky;
    public boolean dismissable;
    public View.OnClickListener onClick;
    public CloseListener onClose;
    public ComponentProvider componentProvider;
    public ViewShowListener onViewShow;
    public PresenterShowListener onPresenterShow;

    /**
     * The message for the head unit's service card, or null when the card has none.
     */
    public String getComponentMessage() {
        return componentProvider != null ? componentProvider.getComponentMessage() : null;
    }

    @Override
    public String toString() {
        return "MessageModel{title=" + title + ", subtitle=" + subtitle + ", level=" + level + ", priority="
                + priority + ", duration=" + duration + ", sticky=" + sticky + ", dismissable=" + dismissable + "}";
    }

    public static class Builder {
        private final MessageModel model = new MessageModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            model.subtitle = subtitle;
            return this;
        }

        public Builder setIcon(String icon) {
            model.icon = icon;
            return this;
        }

        public Builder setButton(String button) {
            model.button = button;
            return this;
        }

        public Builder setLevel(int level) {
            model.level = level;
            return this;
        }

        public Builder setPriority(int priority) {
            model.priority = priority;
            return this;
        }

        public Builder setDuration(int seconds) {
            model.duration = seconds;
            return this;
        }

        public Builder setSticky() {
            model.sticky = true;
            return this;
        }

        public Builder setDismissable() {
            model.dismissable = true;
            return this;
        }

        public Builder setOnClick(View.OnClickListener listener) {
            model.onClick = listener;
            return this;
        }

        public Builder setOnClose(CloseListener listener) {
            model.onClose = listener;
            return this;
        }

        public Builder setComponentProvider(ComponentProvider provider) {
            model.componentProvider = provider;
            return this;
        }

        public Builder setOnViewShow(ViewShowListener listener) {
            model.onViewShow = listener;
            return this;
        }

        public Builder setOnPresenterShow(PresenterShowListener listener) {
            model.onPresenterShow = listener;
            return this;
        }

        public MessageModel build() {
            return model;
        }
    }
}
