package unnamed;

/**
 * The page in front of the hotspot data service: which state it answers to the phone's
 * transfer requests (1 means the transfer may start).
 */
public interface FragmentCallbackImpl {
    int getFragmentType();
}
