/*
 * Lists the video variants, each with an integer code; allTypes returns them in code order, 0 to
 * 2.
 */
package unnamed;

public enum VideoType {
    COMMON_VEDIO(0),
    SGM_NGI_2P_VEDIO(1),
    HAMAN_VEDIO(2);

    public int code;

    private VideoType(int code) {
        this.code = code;
    }

    public static VideoType[] allTypes() {
        return new VideoType[]{COMMON_VEDIO, SGM_NGI_2P_VEDIO, HAMAN_VEDIO};
    }
}
