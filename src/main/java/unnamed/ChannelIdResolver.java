package unnamed;

/**
 * Maps the channel id the app was built with to the channel id it reports (ChannelManager asks it
 * once, on the first initChannelId).
 */
public interface ChannelIdResolver {

    /**
     * The channel id to use for the given configured one; null or empty leaves the id unset.
     */
    String resolve(String channelId);
}
