package unnamed;

/**
 * The page in front of the hotspot data service: which state it answers to the phone's
 * transfer requests (1 means the transfer may start), and its back action (true: handled).
 * Offline pages answer through checkHotSpotTransfer (registered with
 * OfflineModuleService.setCallback); getFragmentType and checkHotSpotTransfer are the same answer,
 * so an implementation overrides one of them.
 */
public interface FragmentCallbackImpl {
    default int getFragmentType() {
        return checkHotSpotTransfer();
    }

    default boolean onBackClick() {
        return false;
    }

    /** Whether a transfer from the phone may start now (1: yes). */
    default int checkHotSpotTransfer() {
        return getFragmentType();
    }
}
