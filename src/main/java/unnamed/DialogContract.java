package unnamed;

/**
 * The kinds of smart-parking pages and dialogs. A park event (a push about the car's stay in a
 * lot) is handed to the open park dialogs through onParkDialogEvent; pages that open park dialogs
 * are told when such a dialog was dismissed.
 */
public interface DialogContract {

    /** A dialog that only informs (entering a lot, overstay). */
    interface InfoDialog {
        void onParkDialogEvent();
    }

    /** A dialog that asks the user to pay for the stay. */
    interface PaymentDialog extends InfoDialog {
    }

    /** A page that opens park dialogs. */
    interface ParkingDialogListener {
        /** A park dialog opened by this page was dismissed. */
        default void onDismissed() {
        }
    }

    /** A page of another module that opens park dialogs over itself. */
    interface ParkingDialogListenerB extends ParkingDialogListener {
    }
}
