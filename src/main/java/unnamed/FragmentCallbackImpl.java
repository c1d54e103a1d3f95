package unnamed;

/**
 * The page in front of the hotspot data service: which state it answers to the phone's
 * transfer requests (1 means the transfer may start), and its back action (true: handled).
 */
public interface FragmentCallbackImpl {
    int getFragmentType();

    boolean onBackClick();
}
