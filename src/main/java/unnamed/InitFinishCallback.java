package unnamed;

/** Told when the voice wake-up engine has finished its initialisation. */
public interface InitFinishCallback {
    void onInitFinish();
}
