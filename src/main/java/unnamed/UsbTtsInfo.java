package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation voice packages found on a USB drive.
 */
public class UsbTtsInfo {
    public List<TtsSync> ttsList = new ArrayList<TtsSync>();
}
