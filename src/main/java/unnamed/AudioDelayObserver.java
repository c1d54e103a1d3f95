/*
 * Measures whether a turn-by-turn voice prompt starts playing later than the distance it
 * announces. onReceiveTbtSoundInfo parses the prompt, extracts its spoken distance and, when guide
 * info is present, arms needCheckDelay. While armed, onCompoundStart and onWriteEmptyDataFinish
 * record remaining distance and speed, and onStartPlaying disarms, takes the final sample and
 * calls reportOnceDelayInfo. That method counts the play, sends a statistics event when the
 * announced distance exceeds what remained, and clears the per-prompt fields; snapshotAndReset
 * hands out the counters and starts a new period.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

import java.util.Locale;
import java.util.Stack;
import java.util.regex.Pattern;

/**
 * 统计播报耽误信息
 */
public class AudioDelayObserver {
    private static final String TAG = "AudioDelayObserver";
    /**
     * A text containing one of these keywords is cut to start at that keyword before any other
     * check.
     */
    public static final String[] afterTunnelKeywords = {"出隧道后"};
    /**
     * Each pattern must match the whole text, already cut at a tunnel keyword; any match makes
     * extractDistance return -3.
     */
    public static final Pattern[] ignorePatterns = new Pattern[]{
            Pattern.compile(".*开始为您续航.*"),
            Pattern.compile(".*进入.*隧道.*全长.*"),
            Pattern.compile(".*有多个违法拍照.*"),
            Pattern.compile(".*出隧道后.*调头.*"),
            Pattern.compile("前方.*内,有多个闯红灯拍照"),
            Pattern.compile(".*向.*行驶,随后.*行驶.*"),
            Pattern.compile("出隧道后.*,进入.*"),
            Pattern.compile(".*全程.*,大约需要.*"),
            Pattern.compile(".*随后.*后到达目的地附近"),
    };

    public final AudioDistDelayData delayData;
    /**
     * While this is null, no distance or speed samples are taken and a received prompt does not
     * arm the check.
     */
    public GuideInfoProtocolData guideInfo;
    // 是否需要记录延迟
    public boolean needCheckDelay;

    private AudioDelayObserver() {
        delayData = new AudioDistDelayData();
        guideInfo = null;
        needCheckDelay = false;
    }

    public static AudioDelayObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    public static abstract class InstanceHolder {
        public static final AudioDelayObserver INSTANCE = new AudioDelayObserver();

        public static AudioDelayObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 从文本中提取内部距离（单位：米）<br>
     * 文本中的数字为中文：一二三四五六七八九十百千万点<br>
     * 比如：“前方一公里”“前方二百米”。<br>
     *
     * @return >= 0 正常, -1 文本为空, -2 不包含单位, -3 匹配忽略的格式, -4 未解析到单位位置, -5 包含单位, 但未解析到数字起点
     */
    public static int extractDistance(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        // 包含"出隧道后"时，只取出隧道后的部分进行判断
        for (String afterTunnelKeyword : afterTunnelKeywords) {
            int index = text.indexOf(afterTunnelKeyword);
            if (index > -1) {
                text = text.substring(index);
                Logger2.info(TAG, "extractDistance, extractDistance from:", text);
                break;
            }
        }


        if (!text.contains("公里") && !text.contains("米")) {
            Logger2.info(TAG, "extractDistance, no included units，ignore:", text);
            return -2;
        }

        for (Pattern pattern : ignorePatterns) {
            if (pattern.matcher(text).matches()) {
                Logger2.info(TAG, "extractDistance, match pattern:{?}，ignore:{?}", pattern, text);
                return -3;
            }
        }
        int differ;
        int index;
        // The '米' character is looked up first, so a text containing both units uses its position.
        // For "前方二百米" the unit is at index 4 with multiplier 1; for "前方一公里" it is at index 3 with
        // multiplier 1000.
        index = text.indexOf('米');
        // 米乘换1, 公里乘换1000
        if (index >= 0) {
            differ = 1;
        } else {
            index = text.indexOf("公里");
            if (index >= 0) {
                differ = 1000;
            } else {
                differ = 0;
            }
        }
        if (differ == 0 || index < 0) {
            Logger2.info(TAG, "extractDistance, parse unit & endIndex error:{?}", text);
            return -4;
        }
        int beginIndex = -1;
        String beforeUnit = "一二三四五六七八九十百千万点";
        // Walks left from the unit over number characters and stops on the first other character,
        // which stays in the substring: "前方二百米" gives begin 1 and "方二百". That kept character lets
        // a leading "两", which is not in the scan set, reach chineseToNumber, and chineseToNumber
        // skips characters it does not know.
        for (int i = index - 1; i >= 0; i--) {
            if (!beforeUnit.contains(String.valueOf(text.charAt(i)))) {
                beginIndex = i;
                break;
            } else if (i == 0) {
                beginIndex = 0;
            }
        }
        // Reached when the unit is the first character, so the loop never runs.
        if (beginIndex < 0) {
            Logger2.info(TAG, "extractDistance, parse beginIndex error:{?}", text);
            return -5;
        }
        // "方二百" gives 200, and "一点五" before 公里 gives 1500. A substring with no digits makes
        // chineseToNumber return -1, so the result is negative and the caller treats it as no
        // distance.
        return (int) (differ * chineseToNumber(text.substring(beginIndex, index)));
    }

    /**
     * 中文一二三四五六七八九十百千万点.转数字
     *
     * 如'一百二十三':123
     */
    public static float chineseToNumber(String chineseNum) {
        String intStr;
        String dotstr = null;

        // split drops trailing empties, so "一点" has no fraction part and "点五" has an empty integer
        // part. More than one "点" returns -1.
        String[] split = chineseNum.split("点");
        if (split.length == 2) {
            intStr = split[0];
            dotstr = split[1];
        } else if (split.length == 1) {
            intStr = split[0];
        } else {
            return -1;
        }
        intStr = intStr.replace("两", "二");

        String cnArr = "一二三四五六七八九";
        String unArr = "十百千万";
        Stack<Float> stack = new Stack<>();

        // A digit is pushed; a unit multiplies the top of the stack, or is pushed alone when the
        // stack is empty. For "一百二十三", 1 becomes 100, 2 becomes 20 and 3 is pushed, summing to
        // 123; "十五" pushes 10, then 5.
        for (int i = 0; i < intStr.length(); i++) {
            int cn = cnArr.indexOf((intStr.charAt(i)));
            int un = unArr.indexOf((intStr.charAt(i)));
            if (cn != -1) {
                stack.push(cn + 1f);
            } else if (un != -1) {
                // The unit's position in unArr gives the power: 十 10, 百 100, 千 1000, 万 10000.
                float distance = (float) Math.pow(10f, un + 1f);
                if (stack.isEmpty()) {
                    stack.push(distance);
                } else {
                    stack.push(stack.pop() * distance);
                }
            }
        }
        if (dotstr != null) {
            // For example, "五" right after the point adds 0.5.
            for (int i = 0; i < dotstr.length(); i++) {
                // 0.1, 0.01, 0.001
                stack.push((cnArr.indexOf(dotstr.charAt(i)) + 1f) / (float) Math.pow(10f, i + 1));
            }
        }
        float result = 0;
        // Empty or digit-free input returns -1.
        if (stack.isEmpty()) {
            Logger2.info(TAG, "zh2number stack.isEmpty:{?}", chineseNum);
            return -1;
        }
        for (Float f : stack) {
            result = result + f;
        }

        return result;
    }

    public AudioDistDelayData snapshotAndReset() {
        // Object.clone copies the fields shallowly, and they are all primitives or Strings, so the
        // snapshot does not change with later updates.
        final AudioDistDelayData snapshot = delayData.clone();
        delayData.reset();
        return snapshot;
    }

    /**
     * 组包开始时记录距离和速度
     */
    public void onCompoundStart() {
        if (needCheckDelay) {
            if (guideInfo != null) {
                // While armed, soundType is 1 unless snapshotAndReset cleared it in between, in
                // which case the sample is skipped.
                if (delayData.soundType == 1) {
                    delayData.distanceWhenCompoundStart = guideInfo.getSegRemainDis();
                    delayData.speedWhenCompoundStart = guideInfo.getCurSpeed();
                }
            }
        } else {
            Logger2.info(TAG, "onCompoundStart, mNeedCheckDelay is false");
        }
    }

    public void setGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        this.guideInfo = guideInfoProtocolData;
    }

    public void onReceiveTbtSoundInfo(String soundTxt) {
        if (TextUtils.isEmpty(soundTxt)) {
            return;
        }
        // 以";playCount="开头的文本不记录
        if (soundTxt.startsWith(";playCount=")) {
            return;
        }
        TbtSoundInfo tbtSoundInfo = TbtSoundInfo.parseJson(soundTxt);
        if (tbtSoundInfo == null) {
            Logger2.info(TAG, "onReceiveTbtSoundInfo, ignore: {?}", soundTxt);
            return;
        }

        // Only sound type 1 is measured; other prompts leave any pending check as it is.
        if (tbtSoundInfo.soundType != 1) {
            return;
        }

        int distance = -1;
        // An exception here leaves distance at -1, so the prompt is ignored.
        try {
            distance = extractDistance(tbtSoundInfo.text);
        } catch (Exception e) {
            Logger2.error(TAG, "extractDistFromText exception:", e);
        }
        if (distance < 0) {
            return;
        }
        // 下面的度量都参照 收到TBT的时候进行度量
        {
            // A new prompt replaces an earlier unplayed one, dropping that prompt's intermediate
            // samples.
            delayData.clearTbtInfo();
            delayData.text = tbtSoundInfo.text;
            delayData.txtInnerDistance = distance;
            delayData.soundType = tbtSoundInfo.soundType;
            Logger2.info(TAG, "onReceiveTbtSoundInfo, text={?}, tbtDistance={?}",
                    tbtSoundInfo.text, distance);
            if (guideInfo != null) {
                delayData.naviType = guideInfo.getType();
                if (delayData.soundType == 1) {
                    delayData.distanceWhenReceivedTbt = guideInfo.getSegRemainDis();
                    delayData.speedWhenReceivedTbt = guideInfo.getCurSpeed();
                }
                Logger2.info(TAG, "onReceiveTbtSoundInfo, guideInfo:{?}", guideInfo);
                // The check is armed only when guide data is present, so without guide info this
                // prompt produces no report.
                needCheckDelay = true;
            }
        }
    }

    /**
     * 第一次开始播放时度量，后续不度量，重新收到TBT再统计
     */
    public void onStartPlaying(String text, int ttsShakeDelay) {
        if (needCheckDelay) {
            // Disarming first means later playback of this prompt is neither sampled nor reported.
            needCheckDelay = false;
            Logger2.info(TAG, "onStartPlaying, text:{?}, ttsShakeDelay:{?}", text, ttsShakeDelay);
            delayData.ttsShakeDelay = ttsShakeDelay;
            if (guideInfo != null) {
                if (delayData.soundType == 1) {
                    delayData.distanceWhenStartPlaying = guideInfo.getSegRemainDis();
                    delayData.speedWhenStartPlaying = guideInfo.getCurSpeed();
                }
                Logger2.info(TAG, "onStartPlaying, guideInfo:{?}", guideInfo);
            }
            reportOnceDelayInfo();
        } else {
            Logger2.info(TAG, "onStartPlaying, mNeedCheckDelay is false, text:{?}", text);
        }
    }

    public void onWriteEmptyDataFinish() {
        if (needCheckDelay) {
            if (guideInfo != null) {
                if (delayData.soundType == 1) {
                    delayData.distanceWhenWriteEmptyFinish = guideInfo.getSegRemainDis();
                    delayData.speedWhenWriteEmptyFinish = guideInfo.getCurSpeed();
                }
            }
        } else {
            Logger2.info(TAG, "onWriteEmptyDataFinish, mNeedCheckDelay is false");
        }
    }

    public final void reportOnceDelayInfo() {
        delayData.playCount++;
        // A delay means the announced distance exceeds what remained at play start: "五百米" with 430
        // m remaining counts as delayed. If no start sample was taken, distanceWhenStartPlaying is
        // -1, so any extracted distance counts.
        final boolean isDelay = delayData.txtInnerDistance > delayData.distanceWhenStartPlaying;
        if (isDelay) {
            delayData.delayCount++;
            // This detail string becomes one bracketed field of the formatted report, next to the
            // text, the three distances and reportId.
            String reportStr = "playCount=" + delayData.playCount + ","
                    + "delayCount=" + delayData.delayCount + ","
                    + "naviType=" + delayData.naviType + ","
                    + "ttsShakeDelay=" + delayData.ttsShakeDelay + ","
                    + "compoundDistance=" + delayData.distanceWhenCompoundStart + ","
                    + "writeEmptyDistance=" + delayData.distanceWhenWriteEmptyFinish + ","
                    + "receivedTbtSpeed=" + delayData.speedWhenReceivedTbt + ","
                    + "compoundStartSpeed=" + delayData.speedWhenCompoundStart + ","
                    + "writeEmptySpeed=" + delayData.speedWhenWriteEmptyFinish + ","
                    + "startPlayingSpeed=" + delayData.speedWhenStartPlaying;
            reportStr = String.format(Locale.US, "[100000194][7][%s][%d][%d][%d][%d][%s][%s]",
                    delayData.text, delayData.txtInnerDistance,
                    delayData.distanceWhenReceivedTbt,
                    delayData.distanceWhenStartPlaying,
                    delayData.reportId,
                    reportStr, "");
            StatisticsReporter.collectDataEx("AUTO_AL", 100000194, reportStr, 100);
            Logger2.info(TAG, "collectDataEx:{?}", reportStr);
        }
        Logger2.info(TAG, "reportOnceDelayInfo, isDelay={?}, {?}", isDelay, delayData);
        // Clearing keeps playCount and delayCount, which accumulate until reset.
        delayData.clearTbtInfo();
    }

    /**
     * In any sample field, -1 means the value was not captured for the current prompt.
     */
    public static class AudioDistDelayData implements Cloneable {
        // 公用
        public String text = "";
        public int naviType = -1;

        // 收到Tbt信息时
        public int soundType = -1;
        public int txtInnerDistance = -1;

        // 组包开始时获取的
        public int distanceWhenCompoundStart = -1;

        // Write空数据结束时获取的
        public int distanceWhenWriteEmptyFinish = -1;

        // 收到Tbt信息时
        public int distanceWhenReceivedTbt = -1;

        // 开始播放时获取的导航信息
        public int distanceWhenStartPlaying = -1;
        public int speedWhenReceivedTbt = -1;
        public int speedWhenCompoundStart = -1;
        public int speedWhenWriteEmptyFinish = -1;
        public int speedWhenStartPlaying = -1;

        // 开始播放时获取
        public int ttsShakeDelay = 0;

        /**
         * Incremented on each reset, so every snapshot period carries its own id.
         */
        public int reportId = 0;
        // 播报次数
        public int playCount = 0;
        public int delayCount = 0;

        @Override
        public AudioDistDelayData clone() {
            try {
                return (AudioDistDelayData) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                Logger2.error(TAG, "AudioDistDelayData clone exception:", e);
            }
            return null;
        }

        public void reset() {
            clearTbtInfo();

            playCount = 0;
            delayCount = 0;
            naviType = -1;
            ttsShakeDelay = 0;

            reportId++;
        }

        public void clearTbtInfo() {
            text = "";

            soundType = -1;
            txtInnerDistance = -1;

            distanceWhenReceivedTbt = -1;
            distanceWhenStartPlaying = -1;
            distanceWhenCompoundStart = -1;
            distanceWhenWriteEmptyFinish = -1;

            speedWhenReceivedTbt = -1;
            speedWhenCompoundStart = -1;
            speedWhenWriteEmptyFinish = -1;
            speedWhenStartPlaying = -1;
        }

        @Override
        public String toString() {
            return "AudioDistDelayData{" +
                    "text='" + text + '\'' +
                    ", naviType=" + naviType +
                    ", soundType=" + soundType +
                    ", txtInnerDistance=" + txtInnerDistance +
                    ", distanceWhenCompoundStart=" + distanceWhenCompoundStart +
                    ", distanceWhenWriteEmptyFinish=" + distanceWhenWriteEmptyFinish +
                    ", distanceWhenReceivedTbt=" + distanceWhenReceivedTbt +
                    ", distanceWhenStartPlaying=" + distanceWhenStartPlaying +
                    ", speedWhenReceivedTbt=" + speedWhenReceivedTbt +
                    ", speedWhenCompoundStart=" + speedWhenCompoundStart +
                    ", speedWhenWriteEmptyFinish=" + speedWhenWriteEmptyFinish +
                    ", speedWhenStartPlaying=" + speedWhenStartPlaying +
                    ", ttsShakeDelay=" + ttsShakeDelay +
                    ", reportId=" + reportId +
                    ", playCount=" + playCount +
                    ", delayCount=" + delayCount +
                    '}';
        }
    }
}
