package unnamed;

/**
 * The listener argument is ignored and never stored, so null is accepted.
 */
public abstract class EventHub
{
	// Registration is a no-op.
	public synchronized static void register(RtpDataListener listener)
	{
	}
}
