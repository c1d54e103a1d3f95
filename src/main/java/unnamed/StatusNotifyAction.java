package unnamed;

/**
 * Passes native status 314 on to the connected car side as an auto status.
 */
public class StatusNotifyAction extends AutoStatusAction {
    public static final int STATUS = 314;

    public StatusNotifyAction() {
        super(STATUS);
    }
}
