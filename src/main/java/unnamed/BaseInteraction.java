package unnamed;

/**
 * Base of the device interaction classes: the default channel answers every key; subclasses
 * override the keys their head unit answers differently. {@link ChannelFactory} falls back to it
 * in run mode 3.
 */
public class BaseInteraction extends DefaultBaseCommand {
    /** Log tag of the concrete interaction class. */
    protected String tag = getClass().getSimpleName();
}
