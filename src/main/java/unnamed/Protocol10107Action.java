package unnamed;

/**
 * The external screen's zoom level lock (broadcast 10107) as the protocol simulator replays it:
 * the replayed JSON becomes the broadcast (toIntent), which BroadcastDataHandle turns into
 * DynamicLevelLockAction.
 */
public class Protocol10107Action extends DynamicLevelLockAction {
}
