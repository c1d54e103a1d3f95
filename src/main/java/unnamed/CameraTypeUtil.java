package unnamed;

import java.util.HashMap;

/**
 * Camera types that the widgets show, each with its icon: typeMap/typeIconMap for the cruise
 * cameras of the 4x3 widget, naviIcons and cruiseIcons for the 2x3 widget's guide and cruise
 * camera. Type 4 (speed camera) is shown as its speed limit where one is known.
 */
public abstract class CameraTypeUtil {
    public static final HashMap<Integer, Integer> typeMap = new HashMap<>();
    public static final HashMap<Integer, Integer> typeIconMap = typeMap;
    public static final HashMap<Integer, Integer> naviIcons = new HashMap<>();
    public static final HashMap<Integer, Integer> cruiseIcons = new HashMap<>();

    static {
        typeMap.put(0, ResourceIds5.cameraIconType0);
        typeMap.put(1, ResourceIds5.cameraIconType1);
        typeMap.put(2, ResourceIds5.cameraIconType2);
        typeMap.put(3, ResourceIds5.cameraIconType1);
        typeMap.put(4, ResourceIds5.cameraIconType4);
        typeMap.put(5, ResourceIds5.cameraIconType5);
        typeMap.put(6, ResourceIds5.cameraIconType6);
        naviIcons.putAll(typeMap);
        naviIcons.put(0, ResourceIds5.speedCameraDefault);
        cruiseIcons.putAll(typeMap);
    }

    public static boolean isSupported(int type) {
        return typeMap.containsKey(type);
    }
}
