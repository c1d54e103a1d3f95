package unnamed;

/**
 * Base of the AutoLite head-unit channels: the default channel with the inset setter of
 * {@link BaseAdapterDelegate}; each subclass overrides the keys its device answers differently
 * and returns itself (or a model-specific channel) from createRealChannelImpl.
 */
public class AutoLiteChannel extends DefaultBaseCommand {
    /** Log tag of the concrete channel class. */
    protected String tag = getClass().getSimpleName();
}
