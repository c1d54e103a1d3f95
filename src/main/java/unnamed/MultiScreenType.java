/*
 * Lists the multi-screen display modes. Each mode has an integer code equal to its position in the
 * declaration, from 0 to 6.
 */
package unnamed;

public enum MultiScreenType {
	/**
	 * 普通，未使用多屏
	 */
	NO_MUTIL_SCREEN(0),

	/**
	 * 系统多屏，buffer方式
	 */
	SYSTEM_BUFFER(1),

	/**
	 * 系统多屏，Presentation方式
	 */
	SYSTEM_PRESENTATION(2),

	/**
	 * 视频流多屏
	 */
	VIDEO_STREAM(3),

	AIDL_INTERNAL_WIDGET(4),

	AIDL_EXTERNAL_WIDGET(5),

	AUXILIARY_NAVIGATION_ACTIVITY(6),

	;

	public int code;

	private MultiScreenType(int code) {
		this.code = code;
	}

    /**
     * Builds a fresh array on each call, in declaration order, so a caller can change it without
     * affecting other callers.
     */
    public static MultiScreenType[] getAllTypes(){
        return new MultiScreenType[]{
                NO_MUTIL_SCREEN,
                SYSTEM_BUFFER,
                SYSTEM_PRESENTATION,
                VIDEO_STREAM,
                AIDL_INTERNAL_WIDGET,
                AIDL_EXTERNAL_WIDGET,
                AUXILIARY_NAVIGATION_ACTIVITY
        };
    }

}
