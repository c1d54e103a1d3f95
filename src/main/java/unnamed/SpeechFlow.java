package unnamed;

/**
 * The idle flow of the voice page: once started, the page closes itself when nothing happens for
 * a while; each interaction starts the wait again.
 */
public interface SpeechFlow {

    void start();

    /** Something happened on the page: the wait starts again. */
    void refresh();

    /** The wait stops until the next refresh or start. */
    void pause();

    void stop();

    /** The flow ends for good; the page is no longer referenced. */
    void release();
}
