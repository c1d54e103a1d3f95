package unnamed;

/**
 * Deleting files in the background: the callback hears of the start, the progress (0 to 100), the
 * end (whether every file went) and each error; the handle stops the work.
 */
public final class DeleteFiles {
    private DeleteFiles() {
    }

    /** Told how a deletion goes. */
    public interface Callback {
        void onStart();

        void onProgress(float progress);

        void onFinish(boolean success);

        void onError(Throwable e);
    }

    /** Stops a running deletion. */
    public interface Handle {
        void cancel();
    }
}
