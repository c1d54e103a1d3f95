package unnamed;

import java.util.List;

/**
 * 语音唤醒Listener
 */
public interface WakeUpListener {

    /**
     * 初始化接口
     */
    void initWakeUp();

    /**
     * 停止语音唤醒
     */
    void stopWakeUp();

    /**
     * 释放接口
     */
    void release();

    /**
     * 当前识别结果
     *
     * @param voiceResultList 识别结果
     * @param isLast          是否是最后结果
     */
    void onVoiceResult(List<String> voiceResultList, boolean isLast);

    /**
     * 出现错误时
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    void onWakeUpError(int errorCode, int subErrorCode, String errorMessage);

    /**
     * @param screenWidth  宽
     * @param screenHeight 高
     */
    void onResolutionChanged(int screenWidth, int screenHeight);
}
