package unnamed;

/** A city's map data on the USB disk that can be copied on its own (a city, not a heading). */
public class MapSync extends SyncItem {
}
