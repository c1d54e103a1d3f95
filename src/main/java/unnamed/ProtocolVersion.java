package unnamed;

/** Version of the network-location request protocol that a request or reply uses. */
public enum ProtocolVersion {
    UNKNOWN,
    V56,
    V57
}
