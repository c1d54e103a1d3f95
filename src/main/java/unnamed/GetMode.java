/*
 * Pairs each retrieval mode with an integer code: 0 for a synchronous get, 1 for an asynchronous
 * callback.
 */
package unnamed;

public enum GetMode {
    SYNC_GET(0),
    ASYNC_CALLBACK(1);

    public int value;
    private GetMode(int value) {
        this.value = value;
    }
    public static GetMode[] getAll() {
        return new GetMode[]{SYNC_GET, ASYNC_CALLBACK};
    }
}
