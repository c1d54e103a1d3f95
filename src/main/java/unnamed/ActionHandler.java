package unnamed;

/**
 * An action that answers a client both ways: as a broadcast Intent (createIntent) and as a
 * protocol model for the AIDL connection (getProtocolModel).
 */
public interface ActionHandler extends IntentProvider, ProtocolModelProvider {
}
