package unnamed;

/**
 * The pages of the start-up flow that the offline data module calls back: the offline module
 * keeps them (addCallbacks / removeCallbacks) and hands them out by kind (getCallback).
 */
public interface OfflineDataCallbacks {

    /** A page that acts on a control of the offline data check (continue, retry, exit...). */
    interface ControlListener extends OfflineDataCallbacks {
        void onOfflineDataControl(int control);
    }

    /** The warning (consent) page: selects one of its options. */
    interface WarnPageEvent extends OfflineDataCallbacks {
        void selectWarnOption(int operate);
    }

    /** Receives an option chosen for the warning page from outside the app. */
    interface WarnPageCallback extends OfflineDataCallbacks {
        void onWarnPageOption(int option);
    }

    /** Receives the control chosen when the offline data path did not answer in time. */
    interface DataPathTimeoutCallback extends OfflineDataCallbacks {
        void onDataPathTimeoutControl(int control);
    }
}
