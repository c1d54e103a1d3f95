package unnamed;

/**
 * 音频焦点监听器
 */
public interface AudioFocusListener {
    /**
     * 获取名字
     *
     * @return 名字
     */
    public String getName();

    /**
     * Called with the focus change value exactly as the caller reports it.
     */
    public void onAudioFocusChange(int change);
}
