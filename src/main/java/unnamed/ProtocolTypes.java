package unnamed;

/**
 * Values are enum ordinals, so reordering those enums changes these numbers.
 */
public abstract class ProtocolTypes {
    public static final int hamanVedioType = VideoType.HAMAN_VEDIO.ordinal();

    public static final int syncGetType = GetMode.SYNC_GET.ordinal();
}
