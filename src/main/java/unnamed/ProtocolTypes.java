package unnamed;

/**
 * Values are enum ordinals, so reordering those enums changes these numbers.
 */
public abstract class ProtocolTypes {
    public static final int hamanVedioType = VideoType.HAMAN_VEDIO.ordinal();

    public static final int syncGetType = GetMode.SYNC_GET.ordinal();

    /**
     * The kind of video-stream screen this head unit uses (a VideoType ordinal); the common video
     * stream unless configured otherwise.
     */
    public static int videoType = VideoType.COMMON_VEDIO.ordinal();
}
