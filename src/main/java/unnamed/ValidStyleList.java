package unnamed;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;

/**
 * The route styles (EXTRA_M of the standard broadcasts) that a route request may ask for, in
 * ascending order; any other value means the default style.
 */
public final class ValidStyleList {
    public static final int[] validStyles = StandardProtocolKey.STYLE_TYPE_ARRAY;

    private ValidStyleList() {
    }
}
