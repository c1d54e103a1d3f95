package unnamed;

/**
 * A local change of the favourites waiting to be sent to the server (row of table SYNC_ACTION).
 * actionType: 1 add, 2 update, 3 delete; species: 0 point, 1 route.
 */
public class SyncAction {

    public Long id;
    public String key;
    public String uid;
    public int actionType;
    public int species;
    public long time;

    public SyncAction() {
    }
}
