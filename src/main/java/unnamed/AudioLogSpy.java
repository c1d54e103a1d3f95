/*
 * Turns TTS playback tracking nodes into statistics records sent through StatisticsReporter, and
 * skips the send whenever BuildFlags.isTestMode is set. textPlayEventTracking is the entry point.
 * It stamps each node with the latest playCount and collects the nodes of each session in
 * pendingNodeLists. An abnormal end uploads that list; a happy end drops it, uploading it first
 * only if it holds a 201003005 node. Alongside, startDelayTracking, updateDelayTrackingData and
 * handleDelayTrackingData keep a DelayTrackingData per session in delayTrackingMap; they time its
 * nodes and compare route positions before and after playback to count late turn prompts. Other
 * static helpers report silence counts, block events, play times and engine counters, all sharing
 * the same static fields.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.jni.config.TextPlayTrackingData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract and made only of static members, so it is used as a holder of shared state and helpers,
 * never through instances.
 */
public abstract class AudioLogSpy {
    /**
     * Cleared to 0 by markSilentStart and resetTrackingState.
     */
    public static long playStartTime = 0L;

    /**
     * Maps a silent type to the Integer number of uploads uploadAudioSilent has sent for it, which
     * keeps each type under its upload cap.
     */
    public static final SparseArray silentUploadCounts = new SparseArray();
    /**
     * Counts checkSilentUpload calls made while silentStarted is set; the silence record is
     * uploaded only when this reaches exactly 5.
     */
    public static int silentCount = 0;
    public static boolean silentStarted = false;
    /**
     * Set by checkSilentUpload so that resetTrackingState keeps silentCount, letting silence seen
     * in back-to-back sessions add up.
     */
    public static boolean silentDetected = false;

    /**
     * Delay figures that handleDelayTrackingData copies into a late turn's DelayTrackingData;
     * delayBaseTime minus pauseLatency becomes its delayBaseDuration, e.g. 800 - 200 = 600.
     */
    public static long delayBaseTime = 0L;
    public static long playStartLatency = 0L;
    public static long playEndLatency = 0L;
    public static long delayLatency = 0L;
    public static long pauseLatency = 0L;
    public static long delayBaseStart = 0L;
    public static long delayBaseEnd = 0L;
    public static long delayBaseRemain = 0L;
    public static long delayBaseCount = 0L;
    public static long delayBaseValue = 0L;

    /**
     * Uptime at which a tip sound whose path holds "navi_warning" was reported, or 0 after a
     * session's delay data is closed; startDelayTracking compares its own start time against it.
     */
    public static long naviWarningTime;
    /**
     * Milliseconds of raw audio summed by accumulateRawAudioTime since the last reset;
     * handleDelayTrackingData stores it as the session's rawAudioTime and then sets it back to 0.
     */
    public static long pendingDelayTime;
    /**
     * Session id to the list of TextPlayTrackingData nodes collected for it; a list is created by
     * the 101001001 node and removed on abnormal end, happy end or the next 101001999 node.
     */
    public static Map pendingNodeLists = new HashMap();
    /**
     * Session named by the latest 101001999 node; when the next one arrives, the list still held
     * under this id is removed.
     */
    public static int currentSessionId;
    /**
     * Session id to DelayTrackingData; entries are created by startDelayTracking and removed when
     * delay handling finishes or the session ends abnormally.
     */
    public static Map delayTrackingMap = new HashMap();

    /**
     * Set at the first PCM node (201000011) for a short prompt that followed the navi warning tip,
     * and read through isTurnScene.
     */
    public static boolean turnScene = false;
    /**
     * Set when node 201000016 arrives and cleared again at the next first PCM node.
     */
    public static boolean compoundEnd = false;
    /**
     * Set by uploadPlayLogIfNeeded and uploadPlayLog; compareCompoudSpeed counts how many speed
     * reports in a row see it set.
     */
    public static boolean chunkBlock = false;
    /**
     * Created lazily by getAudioLogData and dropped by finishAudioLogData, so each playback-time
     * record starts from zeroed fields.
     */
    public static AudioLogData audioLogData;

    /**
     * The running index is reported as playShakeIndex by uploadTtsEngineTtsCountTracking.
     */
    public static void incrementPlayShakeIndex() {
        ++playShakeIndex;
    }


    /**
     * Taken from the message of node 201000015 and appended to the message of every other node as
     * ";playCount=N".
     */
    public static int playCount = 0;
    public static int ttsCount = 0;
    /**
     * uploadCounter and ttsStandardCacheSize are the third and fourth fields of the
     * comma-separated message that the block uploads build.
     */
    public static int uploadCounter = 0;
    public static int spareCount = 0;
    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 3;
    public static int levelFour = 4;
    public static int levelFive = 5;
    public static int playShakeIndex = 0;
    /**
     * Speed baseline for compareCompoudSpeed; 0 or less means no baseline yet, and the next
     * reported speed becomes it.
     */
    public static int compoudSpeedOld = 0;
    /**
     * ttsStandardCacheSize is moved up and down by compareCompoudSpeed and can be raised back to
     * ttsRegularCacheSize after repeated blocks.
     */
    public static int ttsStandardCacheSize = 0;
    public static int ttsRegularCacheSize = 0;
    /**
     * Histories that uploadTtsEngineTtsCountTracking joins with '|' and then clears;
     * compareCompoudSpeed appends one cache size and one speed per call.
     */
    public static ArrayList compoudTimeList = new ArrayList();
    public static ArrayList compoudStandardCacheList = new ArrayList();
    public static ArrayList compoudSpeedList = new ArrayList();
    /**
     * These three are read from ConfigManager2 by loadConfigValues at every session start,
     * defaulting to 0.
     */
    public static int ttsShakeVolatilityValue = 0;
    public static int ttsShakeState = 0;
    public static int ttsShakeDelay = 0;
    /**
     * allTurnCount counts turn-scene prompts seen in navigation, and delayTurnCount counts those
     * found late; both go into the late-turn record and the engine counter record.
     */
    public static int allTurnCount = 0;
    public static int delayTurnCount = 0;

    /**
     * continuousBlockCount counts speed reports in a row that saw chunkBlock set;
     * continuousBlockResetCount counts how often that streak reset the standard cache size.
     */
    public static int continuousBlockCount = 0;
    public static int continuousBlockResetCount = 0;

    /**
     * Dispatches one tracking node by its ePlaynode code. Returns false only for a null node, or,
     * in the default branch, for a node whose session has no pending list; every other path
     * returns true.
     */
    public static boolean textPlayEventTracking(TextPlayTrackingData playTrackingData) {
        boolean hasTipNode = false;
        if (playTrackingData == null) {
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking: playTrackingData is null and return false");
            return false;
        }
        // Node 201000015 only carries the play counter: it is neither stamped nor stored, and the
        // method returns at once.
        if (playTrackingData.ePlaynode == 201000015) {
            if (!TextUtils.isEmpty(playTrackingData.strMessage) && playTrackingData.strMessage.contains("playCount")) {
                try {
                    // E.g. "x;playCount=7" gives "playCount=7", then ["playCount","7"], so
                    // playCount becomes 7. A message with "playCount" but no "playCount=" makes
                    // indexOf return -1 and substring throw; text after the number makes parseInt
                    // throw. Both are caught and leave playCount unchanged.
                    int index = playTrackingData.strMessage.indexOf("playCount=");
                    String playMessage = playTrackingData.strMessage.substring(index);
                    String[] parts = playMessage.split("=");
                    if (parts.length == 2) {
                        playCount = Integer.parseInt(parts[1]);
                    }

                    Logger2.info("AudioLogSpy", "textPlayEventTracking:playMessage={?};mPlayIndex={?}", new Object[]{playMessage, Integer.valueOf(playCount)});
                } catch (Exception e) {
                    Logger2.error("AudioLogSpy", "textPlayEventTracking:playMessage.Exception=", e);
                }
            }
            return true;
        }

        // E.g. message "hi" with playCount 3 becomes "hi;playCount=3"; StringBuffer appends a null
        // message as "null". The stamp is added before any parsing below, so it stays on the last
        // part of a '::' split.
        StringBuffer messageBuffer = new StringBuffer();
        messageBuffer.append(playTrackingData.strMessage);
        messageBuffer.append(";playCount=");
        messageBuffer.append(playCount);
        playTrackingData.strMessage = messageBuffer.toString();
        // Abnormal ends go to the TTS play log; other nodes only go to the general log.
        if (playTrackingData.isAbEnd) {
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking playTrackingData:{?}", new Object[]{playTrackingData.toString()});
        } else {
            Logger2.info("AudioLogSpy", "textPlayEventTracking playTrackingData:{?}", new Object[]{playTrackingData.toString()});
        }

        int ePlaynode = playTrackingData.ePlaynode;
        switch (ePlaynode) {
            // Session start: refreshes the shake settings and puts a new list under this session,
            // replacing any earlier list with the same id. The message is split on "::" into text,
            // volume increase, resource load type and role path; parts past the fourth are only
            // logged.
            case 101001001: {
                loadConfigValues();
                AudioConfigData configData = AutoAudioManager.getInstance().getAudioConfigData();
                List list = new ArrayList();
                pendingNodeLists.put(Integer.valueOf(playTrackingData.iSessionId), list);
                if (!TextUtils.isEmpty(playTrackingData.strMessage)) {
                    String[] parts = playTrackingData.strMessage.split("::");
                    list.add(playTrackingData);
                    if (parts != null && parts.length > 0) {
                        for (int i = 0; i < parts.length; ++i) {
                            String content = parts[i];
                            if (i == 0) {
                                configData.textplay = content;
                                // The text part also opens delay tracking, which keeps the text
                                // and tests it against naviWarningTime.
                                startDelayTracking(content, playTrackingData);
                            } else if (i == 1) {
                                configData.ttsVolumeIncrease = DataConvertUtil.parseIntOrDefault(content, 0);
                            } else if (i == 2) {
                                configData.resLoadType = DataConvertUtil.parseIntOrDefault(content, 0);
                            } else if (i == 3) {
                                configData.rolepath = content;
                            }

                            Logger2.info("AudioLogSpy", "textPlayEventTracking: index={?} content={?}", new Object[]{Integer.valueOf(i), content});
                        }
                    }
                }
                break;
            }
            case 101001999: {
                // Drops whatever list the previous current session still has before switching; the
                // removed list is only logged, not uploaded.
                List previousList = (List) pendingNodeLists.remove(Integer.valueOf(currentSessionId));
                Logger2.info("AudioLogSpy", "textPlayEventTracking: before sessionId={?}, data={?}", new Object[]{Integer.valueOf(currentSessionId), previousList});
                currentSessionId = playTrackingData.iSessionId;
                // Records sessionStartTime, which uploadDelayPlayData later reports as an offset
                // from the start of delay tracking.
                updateDelayTrackingData(playTrackingData);
                break;
            }
            // These nodes only ask TtsLogCutManager for a regular cut and are not added to the
            // session list.
            case 201000000:
            case 201000002:
            case 201003005:
                TtsLogCutManager.getInstance().triggerCut(true);
                break;
            case 201000001: {
                String tipSoundPath = playTrackingData.strMessage;
                Logger2.info("AudioLogSpy", "textPlayEventTracking: tipSoundPath={?}", new Object[]{tipSoundPath});
                // Only a tip whose path holds "navi_warning" sets the clock; startDelayTracking
                // treats text starting within 50 ms of it as a turn prompt.
                if (!TextUtils.isEmpty(tipSoundPath) && tipSoundPath.contains("navi_warning")) {
                    naviWarningTime = SystemClock.uptimeMillis();
                    Logger2.info("AudioLogSpy", "textPlayEventTracking: current tip is navi_warning, mNaviWarningTime={?}", new Object[]{Long.valueOf(naviWarningTime)});
                }
                break;
            }
            case 201000013:
                // Stores the message as the session's soundInfo and also passes it to
                // AudioDelayObserver.
                updateDelayTrackingData(playTrackingData);
                AudioDelayObserver.getInstance().onReceiveTbtSoundInfo(playTrackingData.strMessage);
                break;
            case 201000014:
                TtsLogCutManager.getInstance().triggerMitCut(true);
                break;
            case 201000016:
                // Looks for the first ';'-separated part holding "compoundSpeed". E.g.
                // "a=1;compoundSpeed=120;playCount=3" gives 120 to compareCompoudSpeed. A part
                // that splits into anything other than two pieces stops the search without a call.
                if (!TextUtils.isEmpty(playTrackingData.strMessage) && playTrackingData.strMessage.contains("compoundSpeed")) {
                    try {
                        Logger2.info("AudioLogSpy", "textPlayEventTracking:compoundSpeed.playMessage={?}", new Object[]{playTrackingData.strMessage});
                        String[] parts = playTrackingData.strMessage.split(";");
                        if (parts != null) {
                            for (int i = 0; i < parts.length; ++i) {
                                if (parts[i].contains("compoundSpeed")) {
                                    String[] speedParts = parts[i].split("=");
                                    if (speedParts.length == 2) {
                                        compareCompoudSpeed(Integer.parseInt(speedParts[1]));
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.error("AudioLogSpy", "textPlayEventTracking:playMessage.Exception=", e);
                    }
                }
                // Set even when the message has no speed or fails to parse.
                compoundEnd = true;
                VoiceLog.logTtsPlay("AudioLogSpy", "PLAY_TEXT_SPY_AL_NOTIFY_MIT_COMPOUND_END mIsCompoudEnd:{?}", new Object[]{Boolean.valueOf(true)});
                break;
            case 201007000: {
                // Uploaded right away as a one-node record instead of joining the session list,
                // then followed by an MIT cut.
                List singleList = new ArrayList();
                singleList.add(playTrackingData);
                uploadPlayEventTracking(singleList, false);
                TtsLogCutManager.getInstance().triggerMitCut(false);
                break;
            }
            case 201007006:
                // Reports a non-MIT (0) engine event; 201007007 reports the MIT (1) one. In both,
                // the node message is sent as the role path.
                uploadTtsEngineEventTracking(false, playTrackingData.strMessage);
                break;
            case 201007007:
                uploadTtsEngineEventTracking(true, playTrackingData.strMessage);
                break;
            default: {
                // Nodes 201000003 to 201000011 each stamp their own time field in the session's
                // DelayTrackingData.
                if (ePlaynode >= 201000003 && ePlaynode <= 201000011) {
                    updateDelayTrackingData(playTrackingData);
                    DelayTrackingData delayData = (DelayTrackingData) delayTrackingMap.get(playTrackingData.iSessionId);
                    //当前节点201000011
                    if (playTrackingData.ePlaynode == 201000011) {
                        // Both flags are cleared at each first PCM node, so turnScene reflects
                        // only the prompt now playing.
                        turnScene = false;
                        compoundEnd = false;
                        if (delayData != null && delayData.isNaviWarning) {
                            String playText = delayData.playText;
                            // E.g. a 4-character prompt that started within 50 ms of the navi
                            // warning tip marks a turn scene; a 6-character one does not.
                            if (playText != null && playText.length() < 6) {
                                turnScene = true;
                            }
                        }

                        VoiceLog.logTtsPlay("AudioLogSpy", "PLAY_TEXT_SPY_AL_START_FIRST_PCM mIsTurnScene:{?};mPlayText:{?}", new Object[]{Boolean.valueOf(turnScene), delayData != null ? delayData.playText : ""});
                    }
                }

                // Node 201000012 closes the delay measurement; handleDelayTrackingData also
                // removes the session's DelayTrackingData.
                if (playTrackingData.ePlaynode == 201000012) {
                    TtsLogCutManager.getInstance().triggerCut(false);
                    handleDelayTrackingData(playTrackingData);
                }

                // Cleared before the list lookup, so delay state is released even when the session
                // has no list.
                if (playTrackingData.isAbEnd) {
                    delayTrackingMap.remove(Integer.valueOf(playTrackingData.iSessionId));
                    naviWarningTime = 0L;
                    pendingDelayTime = 0L;
                }

                List list = (List) pendingNodeLists.get(playTrackingData.iSessionId);
                // Happens for nodes after a happy end, for sessions dropped by 101001999, or for
                // sessions never started by 101001001.
                if (list == null) {
                    VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking: iSessionId {?} has null datalist", new Object[]{Integer.valueOf(playTrackingData.iSessionId)});
                    return false;
                }

                if (playTrackingData.isAbEnd) {
                    //结束
                    playTrackingData.durtaion = System.currentTimeMillis();
                    list.add(playTrackingData);
                    uploadPlayEventTracking(list, false);
                    pendingNodeLists.remove(Integer.valueOf(playTrackingData.iSessionId));
                    int endNode = playTrackingData.ePlaynode;
                    // Abnormal ends 201007001 to 201007005 take the MIT cut; every other abnormal
                    // end takes the regular cut.
                    if (endNode != 201007001 && endNode != 201007002 && endNode != 201007003 && endNode != 201007004 && endNode != 201007005) {
                        TtsLogCutManager.getInstance().triggerCut(true);
                        break;
                    }
                    TtsLogCutManager.getInstance().triggerMitCut(true);
                    break;
                }

                // A happy end node is not added; the list is uploaded with the removed flag only
                // when it holds a 201003005 node, and is dropped either way.
                if (playTrackingData.isHappyEnd) {
                    Logger2.info("AudioLogSpy", "textPlayEventTracking: current status is isHappyEnd and remove data");
                    for (TextPlayTrackingData node : (List<TextPlayTrackingData>) pendingNodeLists.get(playTrackingData.iSessionId)) {
                        if (201003005 == node.ePlaynode) {
                            hasTipNode = true;
                            break;
                        }
                    }

                    if (hasTipNode) {
                        uploadPlayEventTracking(list, true);
                    }

                    pendingNodeLists.remove(Integer.valueOf(playTrackingData.iSessionId));
                    break;
                }

                // An ordinary node gets its wall-clock arrival time in durtaion and joins the
                // session list in arrival order.
                playTrackingData.durtaion = System.currentTimeMillis();
                list.add(playTrackingData);
                break;
            }
        }

        return true;
    }

    /**
     * Tunes ttsStandardCacheSize from reported synthesis speeds. Nothing is adjusted while shake
     * state, baseline speed or volatility is 0, which is the config default. E.g. baseline 100,
     * volatility 20, cache 50: speed 115 (> 110) drops the cache to 30 with baseline 115, then 95
     * (< 105) raises it to 50 with baseline 95. Speeds within 10 of the baseline change nothing.
     */
    public static void compareCompoudSpeed(int speed) {
        if (ttsShakeState > 0 && compoudSpeedOld > 0 && ttsShakeVolatilityValue > 0) {
            Logger2.info("AudioLogSpy", "compareCompoudSpeed isChunkBlock:{?}", new Object[]{chunkBlock});
            // chunkBlock is not cleared here, so it keeps counting until something else resets it.
            if (chunkBlock) {
                ++continuousBlockCount;
            } else {
                continuousBlockCount = 0;
            }

            Logger2.info("AudioLogSpy", "compareCompoudSpeed mContinuousBlockCount:{?};mTtsStandardCacheSize:{?};mTtsShakeVolatilityValue:{?};mTtsRegularCacheSize:{?};mCompoudSpeedOld:{?};speed:{?};", new Object[]{continuousBlockCount, ttsStandardCacheSize, ttsShakeVolatilityValue, ttsRegularCacheSize, compoudSpeedOld, Integer.valueOf(speed)});
            // After three blocked reports in a row, and only if the cache is more than one
            // volatility step below the regular size, the cache jumps back to the regular size and
            // the streak restarts. Otherwise the speed rules apply.
            if (continuousBlockCount >= 3 && ttsStandardCacheSize + ttsShakeVolatilityValue < ttsRegularCacheSize) {
                ttsStandardCacheSize = ttsRegularCacheSize;
                continuousBlockCount = 0;
                ++continuousBlockResetCount;
            } else if (speed > compoudSpeedOld + 10) {
                ttsStandardCacheSize -= ttsShakeVolatilityValue;
                compoudSpeedOld = speed;
            } else if (speed < compoudSpeedOld - 10) {
                ttsStandardCacheSize += ttsShakeVolatilityValue;
                compoudSpeedOld = speed;
            }

            // Stops repeated speed rises from driving the cache size negative.
            if (ttsStandardCacheSize < 0) {
                ttsStandardCacheSize = 0;
            }
        }

        // The first call, or any call made while no baseline exists, only sets the baseline.
        if (compoudSpeedOld <= 0) {
            compoudSpeedOld = speed;
        }

        Logger2.info("AudioLogSpy", "compareCompoudSpeed end mCompoudSpeedOld:{?};mTtsStandardCacheSize:{?}", new Object[]{compoudSpeedOld, ttsStandardCacheSize});
        // Each call appends one cache size and one speed, so the two lists stay the same length
        // until the engine counter upload clears them.
        compoudStandardCacheList.add(Integer.valueOf(ttsStandardCacheSize));
        compoudSpeedList.add(Integer.valueOf(speed));
    }

    /**
     * Opens delay tracking for a session, replacing any earlier entry under the same id; an empty
     * text or null node opens nothing, and later delay steps then skip this session.
     */
    public static void startDelayTracking(String text, TextPlayTrackingData playTrackingData) {
        if (!TextUtils.isEmpty(text) && playTrackingData != null) {
            long uptime = SystemClock.uptimeMillis();
            DelayTrackingData delayData = new DelayTrackingData();
            delayData.sessionId = playTrackingData.iSessionId;
            delayData.startUptime = uptime;
            delayData.startElapsedRealtime = SystemClock.elapsedRealtime();
            // the text counts as a turn prompt when it starts right after the navi_warning tip
            delayData.isNaviWarning = Math.abs(uptime - naviWarningTime) <= 50L;
            delayData.playText = text;
            // JSON read here is later parsed for curSegIdx, curSegRemainDist, speed, lon and lat
            // and compared with the value read at the end of playback.
            delayData.startTtsInfo = AndroidAdapterConfiger.nativeGetStringValue(5007);
            delayTrackingMap.put(playTrackingData.iSessionId, delayData);
        } else {
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: text is null or textPlayTrackingData is null and return");
        }
    }

    /**
     * finishAudioLogData subtracts this uptime to get realPlayTime.
     */
    public static void markAudioStartTime() {
        getAudioLogData().startTime = SystemClock.uptimeMillis();
    }

    /**
     * Turns a PCM chunk length into milliseconds at 2 bytes per sample: at 16000 Hz the divisor is
     * 32, so 3200 bytes add 100 ms. The divisor uses integer division, so 22050 Hz gives 44, and
     * any rate from 1 to 499 gives 0; float division by 0 then yields Infinity, which the long
     * cast turns into Long.MAX_VALUE. A rate of 0 or below adds nothing.
     */
    public static void accumulateRawAudioTime(int dataLength, int sampleRate) {
        if (sampleRate > 0) {
            float rawTime = (float) dataLength / (sampleRate * 2 / 1000);
            AudioLogData logData = getAudioLogData();
            // The sum is cast back to long on each call, so the fraction of each call's sum is
            // dropped.
            logData.rawAudioTime = (long) (logData.rawAudioTime + rawTime);
            pendingDelayTime = (long) (pendingDelayTime + rawTime);
        }

    }

    /**
     * Records node times for the session that startDelayTracking opened; nodes for a session
     * without an entry are ignored, as are codes with no field here.
     */
    public static void updateDelayTrackingData(TextPlayTrackingData playTrackingData) {
        if (playTrackingData == null) {
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: updateDelayTrackingData textPlayTrackingData is null and return");
        } else {
            DelayTrackingData delayData = (DelayTrackingData) delayTrackingMap.get(playTrackingData.iSessionId);
            if (delayData == null) {
                VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: updateDelayTrackingData delayTrackingData is null and return");
            } else {
                int ePlaynode = playTrackingData.ePlaynode;
                if (ePlaynode != 201000013) {
                    if (ePlaynode != 101001999) {
                        switch (ePlaynode) {
                            case 201000003:
                                delayData.node03Time = SystemClock.uptimeMillis();
                                break;
                            case 201000004:
                                delayData.node04Time = SystemClock.uptimeMillis();
                                break;
                            case 201000005:
                                delayData.node05Time = SystemClock.uptimeMillis();
                                break;
                            case 201000006:
                                delayData.node06Time = SystemClock.uptimeMillis();
                                break;
                            case 201000007:
                                delayData.node07Time = SystemClock.uptimeMillis();
                                break;
                            case 201000008:
                                delayData.node08Time = SystemClock.uptimeMillis();
                                break;
                            case 201000009:
                                delayData.node09Time = SystemClock.uptimeMillis();
                                break;
                            case 201000010:
                                delayData.node10Time = SystemClock.uptimeMillis();
                                break;
                            case 201000011:
                                delayData.firstPcmTime = SystemClock.uptimeMillis();
                                break;
                            default:
                                break;
                        }
                    } else {
                        delayData.sessionStartTime = SystemClock.uptimeMillis();
                    }
                } else {
                    // The sound info is kept raw; handleDelayTrackingData later tries to parse it
                    // as JSON.
                    delayData.soundInfo = playTrackingData.strMessage;
                    Logger2.info("AudioLogSpy", "textPlayEventTracking-delay: soundInfo={?}", new Object[]{delayData.soundInfo});
                }

            }
        }
    }

    /**
     * Closes a session's delay measurement at node 201000012. It decides whether the prompt was a
     * turn scene, checks for lateness and uploads a late turn, then removes the entry and clears
     * both shared clocks. A missing node or entry only clears pendingDelayTime.
     */
    public static void handleDelayTrackingData(TextPlayTrackingData playTrackingData) {
        if (playTrackingData == null) {
            pendingDelayTime = 0L;
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: handleDelayTrackingData playTrackingData is null and return");
        } else {
            DelayTrackingData delayData = (DelayTrackingData) delayTrackingMap.get(playTrackingData.iSessionId);
            if (delayData == null) {
                pendingDelayTime = 0L;
                VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: handleDelayTrackingData delayTrackingData is null and return");
            } else {
                // Takes the raw audio time summed since the last reset, which covers audio from
                // every session since then.
                delayData.rawAudioTime = pendingDelayTime;
                delayData.delayHandleTime = SystemClock.uptimeMillis();
                // 1: turn scene, 2: camera scene, 0: other
                int playScene;
                if (AndroidDriveNavigation.isInNavi()) {
                    // A turn scene needs both active navigation and the navi warning flag set at
                    // start; allTurnCount grows before the position check, so it counts turns
                    // whether or not they turn out late.
                    if (delayData.isNaviWarning) {
                        ++allTurnCount;
                        playScene = 1;
                    } else {
                        String soundInfo = delayData.soundInfo;
                        if (!TextUtils.isEmpty(soundInfo)) {
                            try {
                                // The sound info is only checked for an int ringType and
                                // sceneType; a failure is logged and the scene stays 0.
                                JSONObject soundJson = new JSONObject(soundInfo);
                                soundJson.getInt("ringType");
                                soundJson.getInt("sceneType");
                            } catch (Exception e) {
                                VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: parse soundInfo exception is {?}", new Object[]{e.toString()});
                            }
                        } else {
                            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: soundInfo is invalid");
                        }
                        playScene = 0;
                    }
                } else {
                    playScene = 0;
                }

                if (playScene != 1 && playScene != 2) {
                    Logger2.info("AudioLogSpy", "textPlayEventTracking-delay: current playScene is not turn scene or camera scene");
                } else {
                    // The end position comes from native string value 5008; both JSON values must
                    // be present or nothing is measured.
                    delayData.endTtsInfo = AndroidAdapterConfiger.nativeGetStringValue(5008);
                    if (!TextUtils.isEmpty(delayData.startTtsInfo) && !TextUtils.isEmpty(delayData.endTtsInfo)) {
                        try {
                            JSONObject startJson = new JSONObject(delayData.startTtsInfo);
                            JSONObject endJson = new JSONObject(delayData.endTtsInfo);
                            int startSegIdx = startJson.getInt("curSegIdx");
                            int startRemainDist = startJson.getInt("curSegRemainDist");
                            int endSegIdx = endJson.getInt("curSegIdx");
                            int endRemainDist = endJson.getInt("curSegRemainDist");
                            delayData.speed = startJson.getDouble("speed");
                            delayData.startRemainDist = startJson.getInt("curSegRemainDist");
                            delayData.startSegIdx = startJson.getInt("curSegIdx");
                            delayData.startLon = startJson.getDouble("lon");
                            delayData.startLat = startJson.getDouble("lat");
                            delayData.endRemainDist = endJson.getInt("curSegRemainDist");
                            delayData.endSegIdx = endJson.getInt("curSegIdx");
                            delayData.endLon = endJson.getDouble("lon");
                            delayData.endLat = endJson.getDouble("lat");
                            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: {?}", new Object[]{delayData.toString()});
                            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: {?}", new Object[]{delayData.describe()});
                            // the turn prompt is late when the segment changed or the remaining distance grew
                            if (playScene == 1 && (startSegIdx != endSegIdx || endRemainDist > startRemainDist)) {
                                VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: current playScene is turn scene and delay");
                                ++delayTurnCount;
                                // These copies must be made before uploadDelayPlayData, which
                                // reads the same entry back from delayTrackingMap.
                                delayData.playCount = playCount;
                                delayData.delayTurnCount = delayTurnCount;
                                delayData.allTurnCount = allTurnCount;
                                delayData.delayBaseStart = delayBaseStart;
                                delayData.playStartLatency = playStartLatency;
                                delayData.playEndLatency = playEndLatency;
                                delayData.delayLatency = delayLatency;
                                delayData.pauseLatency = pauseLatency;
                                delayData.delayBaseDuration = delayBaseTime - delayData.pauseLatency;
                                delayData.delayBaseEnd = delayBaseEnd;
                                delayData.delayBaseRemain = delayBaseRemain;
                                delayData.delayBaseCount = delayBaseCount;
                                delayData.delayBaseValue = delayBaseValue;
                                uploadDelayPlayData(playTrackingData);
                            }
                        } catch (Exception e) {
                            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: parse ttsInfo exception is {?}" + e.toString());
                        }
                    } else {
                        VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: current playScene is {?} and ttsInfo is invalid", new Object[]{playScene});
                    }
                }

                // Removal and clock resets come after the upload, since the upload reads both the
                // entry and naviWarningTime.
                delayTrackingMap.remove(Integer.valueOf(playTrackingData.iSessionId));
                naviWarningTime = 0L;
                pendingDelayTime = 0L;
            }
        }
    }

    public static void markSilentStart() {
        // Starts a silence watch; checkSilentUpload only counts while this flag is set.
        silentStarted = true;
        playStartTime = 0L;
    }

    /**
     * E.g. the 5th counted check uploads silent type 5 with the build fingerprint; the 6th and
     * later checks send nothing until the count is reset.
     */
    public static void checkSilentUpload() {
        if (silentStarted) {
            silentDetected = true;
            ++silentCount;
            if (silentCount == 5) {
                uploadAudioSilent(5, Build.FINGERPRINT);
            }
        }

    }

    /**
     * The count survives only if silence was seen since the last start. E.g. three silent sessions
     * in a row reach 3, and one session without silence sets it back to 0.
     */
    public static void resetTrackingState() {
        if (!silentDetected) {
            silentCount = 0;
        }

        silentStarted = false;
        silentDetected = false;
        playStartTime = 0L;
    }

    /** Event types of record. */
    public static final int TYPE_NAVI_STATUS = 1;
    /** Navigation status events (the native status codes they come from). */
    public static final int EVENT_OUT_QUICKMAP = 9;
    public static final int EVENT_NAVI_DESTROYED = 12;
    public static final int EVENT_GUIDE_STATUS = 402;

    /**
     * Hold only the latest record call, overwritten each time.
     */
    public static int lastRecordedEvent = 0;
    public static int lastRecordedType = 0;

    /**
     * Notes an event that frames the play records (such as the navigation ending) in the TTS play
     * log, so the records after it can be told apart.
     */
    public static void record(int event, int type) {
        // Earlier events stay only in the TTS play log.
        lastRecordedEvent = event;
        lastRecordedType = type;
        VoiceLog.logTtsPlay("AudioLogSpy", "record event:{?} type:{?}", new Object[]{event, type});
    }

    public static boolean isTurnScene() {
        return turnScene;
    }

    /**
     * Reports a play block once the elapsed time reaches the threshold or the total reaches twice
     * the threshold. E.g. threshold 500, elapsed 300 and total 1000 uploads, because 1000 ≥ 1000.
     */
    public static void uploadPlayLogIfNeeded(UploadLogData info) {
        if (info == null) {
            return;
        }
        long elapsed = info.elapsed;
        long threshold = info.threshold;
        if (elapsed >= threshold || info.totalElapsed >= threshold * 2L) {
            // E.g. playCount 12, uploadCounter 3 and cache 40 give "12,0,3,40"; the 0 marks this
            // path, and uploadPlayLog writes 1.
            info.message = String.valueOf(playCount);
            info.message = info.message + ",0";
            info.message = info.message + ",";
            info.message = info.message + String.valueOf(uploadCounter);
            info.message = info.message + ",";
            info.message = info.message + String.valueOf(ttsStandardCacheSize);
            uploadPlayLogData(info);
            AudioBlockHelper.setBlockDetected();
            // Marks the block for the next compareCompoudSpeed call and restarts spareCount.
            chunkBlock = true;
            spareCount = 0;
        }
    }

    /**
     * Same report as uploadPlayLogIfNeeded without the threshold test, with 1 as the second field
     * of the message.
     */
    public static void uploadPlayLog(UploadLogData logData) {
        if (logData == null) {
            return;
        }

        logData.message = String.valueOf(playCount);
        logData.message = logData.message + ",1";
        logData.message += ",";
        logData.message += String.valueOf(uploadCounter);
        logData.message += ",";
        logData.message += String.valueOf(ttsStandardCacheSize);
        uploadPlayLogData(logData);
        AudioBlockHelper.setBlockDetected();
        chunkBlock = true;
        spareCount = 0;
    }

    /**
     * Builds record 100000049; the second bracket is the number of fields that follow, 7 here, in
     * the same order as the format. A null contentData is printed as "null".
     */
    public static void uploadTtsPlayTimesLog(AudioLogData info) {
        String logData = String.format(Locale.US, "[100000049][7][%d][%d][%d][%d][%d][%d][%s]", info.rawAudioTime, info.realPlayTime, info.startDelay, info.afterDelay, info.isWriteEmptyStart, info.isWriteEmptyAfter, info.contentData);
        Logger2.info("AudioLogSpy", "uploadTTSPlayTimesLog logID:{?} LogData:{?}", 100000049, logData);
        StatisticsReporter.collectDataEx("AUTO_BASE", 100000049, logData, 10);
    }

    /**
     * Uploads record 100000163 for a late turn. It needs the entry to still be in
     * delayTrackingMap, which handleDelayTrackingData ensures by removing it only afterwards.
     */
    public static void uploadDelayPlayData(TextPlayTrackingData playTrackingData) {
        if (playTrackingData == null) {
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData playTrackingData is null and return");
        } else {
            DelayTrackingData delayData = (DelayTrackingData) delayTrackingMap.get(playTrackingData.iSessionId);
            if (delayData == null) {
                VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData delayTrackingData is null and return");
            } else {
                AudioConfigData configData = AutoAudioManager.getInstance().getAudioConfigData();
                String diffTime = delayData.buildDiffTime();
                String startTtsInfo = delayData.startTtsInfo;
                String endTtsInfo = delayData.endTtsInfo;

                // each value stays unencoded from the first failure on
                try {
                    byte[] bytes = diffTime.getBytes("UTF-8");
                    // Base64.NO_WRAP keeps the encoded text free of line breaks
                    // inside the bracketed record.
                    String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    Logger2.info("AudioLogSpy", "textPlayEventTracking-delay: diffTime before={?} base64content={?}", new Object[]{diffTime, encoded});
                    diffTime = encoded;
                    bytes = startTtsInfo.getBytes("UTF-8");
                    // 2 is the value of Base64.NO_WRAP, the same flag as above.
                    encoded = Base64.encodeToString(bytes, 2);
                    Logger2.info("AudioLogSpy", "textPlayEventTracking-delay: startTTSInfo before={?} after={?}", new Object[]{startTtsInfo, encoded});
                    startTtsInfo = encoded;
                    bytes = endTtsInfo.getBytes("UTF-8");
                    encoded = Base64.encodeToString(bytes, 2);
                    Logger2.info("AudioLogSpy", "textPlayEventTracking-delay: endTTSInfo before={?} after={?}", new Object[]{endTtsInfo, encoded});
                    endTtsInfo = encoded;
                } catch (Exception e) {
                    VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: Base64 exception={?}", new Object[]{e.toString()});
                }

                try {
                    // The 29 fields start with timing offsets. E.g. start 10030 with warning 10000
                    // gives 30, session start 10100 gives 70, and delay handling 12500 with node
                    // 03 at 10200 gives 2300. Next come speed, start and end positions, audio
                    // config flags, SDK level and the three encoded strings.
                    String logData = String.format(Locale.US, "[100000163][29][%d][%s][%d][%d][%d][%d][%d][%f][%d][%d][%d][%d][%f][%f][%f][%f][%d][%d][%d][%d][%d][%d][%d][%d][%d][%f][%s][%s][%s]",
                            Integer.valueOf(delayData.sessionId), delayData.playText, Long.valueOf(naviWarningTime), Long.valueOf(delayData.startElapsedRealtime),
                            Long.valueOf(Math.abs(delayData.startUptime - naviWarningTime)), Long.valueOf(delayData.sessionStartTime - delayData.startUptime),
                            Long.valueOf(delayData.delayHandleTime - delayData.node03Time), Double.valueOf(delayData.speed),
                            Integer.valueOf(delayData.startRemainDist), Integer.valueOf(delayData.startSegIdx), Integer.valueOf(delayData.endRemainDist), Integer.valueOf(delayData.endSegIdx),
                            Double.valueOf(delayData.startLon), Double.valueOf(delayData.startLat), Double.valueOf(delayData.endLon), Double.valueOf(delayData.endLat),
                            Integer.valueOf(configData.ttsDelayAfterPlay), Integer.valueOf(configData.ttsDelayBeforePlay),
                            Integer.valueOf(configData.isNeedWriteEmptyAudioDataAfterTts ? 1 : 0),
                            Integer.valueOf(configData.isNeedWriteEmptyAudioDataBeforeTts ? 1 : 0),
                            Integer.valueOf(configData.isPlayWarningSoundNeedRequestFocus ? 1 : 0),
                            Integer.valueOf(configData.audioTrackBuffersize),
                            Integer.valueOf(configData.isUserHighVersionAudioApi ? 1 : 0),
                            Integer.valueOf(configData.isUseAudioTrack ? 1 : 0),
                            Integer.valueOf(ConfigManager2.getInstance().getBoolean(ConfigManager2.playBySystemTtsKey, false) ? 1 : 0),
                            Double.valueOf(Build.VERSION.SDK_INT), diffTime, startTtsInfo, endTtsInfo);
                    // In test mode the record is only logged, not collected.
                    if (BuildFlags.isTestMode) {
                        Logger2.info("AudioLogSpy", "uploadPlayEventTracking-delay: uploadDelayPlayData test model not need upload ftLogData:{?}", new Object[]{logData});
                    } else {
                        StatisticsReporter.collectDataEx("AUTO_AL", 100000163, logData, 100);
                        VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData logID={?}, LogData={?}", new Object[]{100000163, logData});
                    }
                } catch (Exception e) {
                    VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData exception={?}", new Object[]{e.toString()});
                }

            }
        }
    }

    /**
     * Uploads one session's node list as record 100000162. Returns false for a null or empty list
     * or on any exception while building it, and true otherwise, test mode included. isRemoved
     * becomes 1 for a happy-end upload.
     */
    public static boolean uploadPlayEventTracking(List nodeList, boolean isRemoved) {
        Logger2.info("AudioLogSpy", "textPlayEventTracking: nodeList={?}", new Object[]{nodeList});
        if (nodeList != null && nodeList.size() > 0) {
            AudioConfigData configData = AutoAudioManager.getInstance().getAudioConfigData();
            try {
                JSONArray nodeArray = new JSONArray();
                // Defaults are reported when the list holds no 101001001 node; if several are
                // present, the last one wins, and the same holds for abnormal end nodes.
                int ttsVolumeIncrease = -1;
                String abEndMessage = "";
                int abEndNode = 0;
                String rolePath = "default";
                String playText = "none";
                int resLoadType = -1;

                for (int nodeIndex = 0; nodeIndex < nodeList.size(); ++nodeIndex) {
                    TextPlayTrackingData node = (TextPlayTrackingData) nodeList.get(nodeIndex);
                    if (node.ePlaynode == 101001001 && !TextUtils.isEmpty(node.strMessage)) {
                        String[] parts = node.strMessage.split("::");
                        if (parts != null && parts.length > 0) {
                            for (int partIndex = 0; partIndex < parts.length; ++partIndex) {
                                String part = parts[partIndex];
                                if (partIndex == 0) {
                                    playText = part;
                                } else if (partIndex == 1) {
                                    ttsVolumeIncrease = DataConvertUtil.parseIntOrDefault(part, 0);
                                } else if (partIndex == 2) {
                                    resLoadType = DataConvertUtil.parseIntOrDefault(part, 0);
                                } else if (partIndex == 3) {
                                    rolePath = part;
                                }
                            }

                            Logger2.info("AudioLogSpy", "textPlayEventTracking: uploadPlayEventTracking playText={?} ttsVolumeIncrease={?}, resLoadType={?}, rolePath={?}", new Object[]{playText, ttsVolumeIncrease, resLoadType, rolePath});
                        }
                    }

                    if (node.isAbEnd) {
                        abEndNode = node.ePlaynode;
                        abEndMessage = node.strMessage;
                    }

                    // Each node becomes {index, duration, sessionId, message}; duration holds the
                    // wall-clock time set when the node was stored.
                    JSONObject nodeJson = new JSONObject();
                    nodeJson.put("index", node.ePlaynode);
                    nodeJson.put("duration", node.durtaion);
                    nodeJson.put("sessionId", node.iSessionId);
                    nodeJson.put("message", node.strMessage);
                    nodeArray.put(nodeJson);
                }

                String nodeContent = nodeArray.toString();

                // If encoding fails, the raw JSON text is sent in its place.
                try {
                    byte[] bytes = nodeContent.getBytes("UTF-8");
                    String encoded = Base64.encodeToString(bytes, 2);
                    Logger2.info("AudioLogSpy", "textPlayEventTracking:Base64 before:{?} base64content:{?}", new Object[]{nodeContent, encoded});
                    nodeContent = encoded;
                } catch (Exception e) {
                    VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking:Base64 exception={?}", new Object[]{e.toString()});
                }

                // The second bracket is the count of fields that follow, 35 here. Display width
                // and height are divided by 1E06, and the two zero floats fill their own fields.
                String logData = String.format(Locale.US, "[100000162][35][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%f][%f][%f][%f][%s][%s][%d][%d][%d][%d][%d][%s][%s][%s][%s][%f][%s][%s][%s]",
                        Integer.valueOf(configData.ttsDelayAfterPlay), Integer.valueOf(configData.ttsDelayBeforePlay),
                        Integer.valueOf(configData.isNeedWriteEmptyAudioDataAfterTts ? 1 : 0),
                        Integer.valueOf(configData.isNeedWriteEmptyAudioDataBeforeTts ? 1 : 0),
                        Integer.valueOf(configData.isVolumeZeroNeedPauseBackgroundNoises ? 1 : 0),
                        Integer.valueOf(configData.getStreamType()),
                        Integer.valueOf(configData.isNeedContinueTtsAfterFocusLoss ? 1 : 0),
                        Integer.valueOf(configData.isAudioStreamCustomSync ? 1 : 0),
                        Integer.valueOf(configData.isNeedAudioRequestFocus ? 1 : 0), Integer.valueOf(configData.audioMode),
                        Integer.valueOf(configData.isPlayWarningSoundNeedRequestFocus ? 1 : 0),
                        Integer.valueOf(configData.audioTrackBuffersize),
                        Integer.valueOf(configData.isUserHighVersionAudioApi ? 1 : 0),
                        Integer.valueOf(configData.isUseAudioTrack ? 1 : 0),
                        Integer.valueOf(configData.isPlayWithoutFocusSucced ? 1 : 0),
                        Integer.valueOf(ConfigManager2.getInstance().getBoolean(ConfigManager2.playBySystemTtsKey, false) ? 1 : 0),
                        Double.valueOf((float) DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getDisplayWidth() / 1E06),
                        Double.valueOf((float) DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getDisplayHeight() / 1E06),
                        Float.valueOf(0.0F), Float.valueOf(0.0F),
                        playText, rolePath, Integer.valueOf(ttsVolumeIncrease), Integer.valueOf(resLoadType),
                        Integer.valueOf(configData.isAudioDataSameWithAmap ? 1 : 0),
                        Integer.valueOf(configData.isNeedStopAudioTrack ? 1 : 0), Integer.valueOf(nodeList.size()), nodeContent,
                        Integer.valueOf(isRemoved ? 1 : 0), Integer.valueOf(abEndNode), abEndMessage, Float.valueOf(Build.VERSION.SDK_INT),
                        "arg1", "arg2", "arg3");
                if (BuildFlags.isTestMode) {
                    Logger2.info("AudioLogSpy", "uploadPlayEventTracking test model not need upload ftLogData:{?}", new Object[]{logData});
                } else {
                    StatisticsReporter.collectDataEx("AUTO_AL", 100000162, logData, 100);
                    VoiceLog.logTtsPlay("AudioLogSpy", "upload LOG_ID_SILENT_ALL textPlayEventTracking: logID={?}, LogData={?}", new Object[]{100000162, logData});
                }

                return true;
            } catch (Exception e) {
                VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking: exception={?}", new Object[]{e.toString()});
                return false;
            }
        } else {
            VoiceLog.logTtsPlay("AudioLogSpy", "textPlayEventTracking: uploadPlayEventTracking nodeList is null or length is 0");
            return false;
        }
    }

    /**
     * Sends silence record 100000051 with per-type caps: type 99 goes out once and any other type
     * at most 5 times. E.g. a 6th call for type 5 returns early. The count is stored before the
     * test-mode check, so test runs use up the cap too.
     */
    public static void uploadAudioSilent(int silentType, String message) {
        SparseArray counts = silentUploadCounts;
        //查询是否进行过调用
        Integer count = (Integer) counts.get(silentType);
        Integer newCount;
        if (count != null) {
            if (99 == silentType && count.intValue() > 0) {
                //99 且上传次数 > 0
                return;
            }

            if (count.intValue() >= 5) {
                //上传次数大于等于5
                return;
            }

            newCount = count.intValue() + 1;
        } else {
            newCount = 1;
        }

        // Type 99 reports the stream type and audio API flags instead of the given message.
        String sign = silentType == 99
                ? String.format(Locale.US, "streamType:%d isUserHighVersionAudioApi:%b isUseAudioTrack:%b", Integer.valueOf(AndroidAudioControl.getStreamType()), Boolean.valueOf(AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi), Boolean.valueOf(AutoAudioManager.getInstance().getAudioConfigData().isUseAudioTrack))
                : message;

        String logData = String.format(Locale.US, "[%s][2][%d][%s]", new Object[]{100000051, silentType, sign});
        Logger2.info("AudioLogSpy", "uploadAudioSilent logID:{?} LogData:{?}", new Object[]{100000051, logData});
        counts.put(silentType, newCount);
        if (BuildFlags.isTestMode) {
            Logger2.info("AudioLogSpy", "uploadAudioSilent test model not need upload");
        } else {
            Logger2.info("AudioLogSpy", "uploadAudioSilent GLogSpy.collectDataEx upload");
            StatisticsReporter.collectDataEx("AUTO_BASE", 100000051, logData, 50);
        }

    }

    /**
     * Reports engine counters as record 100000179 with a Base64 JSON of turn, shake, cache and
     * observer figures, then clears the history lists. Always returns true.
     */
    public static boolean uploadTtsEngineTtsCountTracking(int autoStatus, int ttsCountValue) {
        Logger2.info("AudioLogSpy", "uploadTtsEngineTtsCountTracking: auto_status={?};tts_count={?}", new Object[]{autoStatus, ttsCountValue});
        String delayInfo = "";

        String rawInfo;
        try {
            JSONObject object = new JSONObject();
            object.put("delayTurnCount", delayTurnCount);
            object.put("allTurnCount", allTurnCount);
            object.put("playShakeIndex", playShakeIndex);
            // snapshotAndReset takes the observer's figures once per report.
            AudioDelayObserver.AudioDistDelayData distDelayData = AudioDelayObserver.getInstance().snapshotAndReset();
            object.put("distDelayCount", distDelayData.delayCount);
            object.put("distPlayCount", distDelayData.playCount);
            object.put("distDelayReportId", distDelayData.reportId);
            object.put("ttsShakeDelay", ttsShakeDelay);
            object.put("ttsShakeState", ttsShakeState);
            object.put("ttsShakeVolatilityValue", ttsShakeVolatilityValue);
            object.put("ttsRegularCacheSize", ttsRegularCacheSize);
            object.put("continuousBlockResetCount", continuousBlockResetCount);
            StringBuilder stringBuilder = new StringBuilder();
            if (compoudTimeList.size() > 0) {
                // E.g. entries 120 and 95 become "120|95|", with a trailing separator; an empty
                // list gives "".
                for (Long time : (ArrayList<Long>) compoudTimeList) {
                    stringBuilder.append(time.longValue());
                    stringBuilder.append("|");
                }

                compoudTimeList.clear();
            }

            object.put("compoudTimeStr", stringBuilder.toString());

            stringBuilder = new StringBuilder();
            if (compoudSpeedList.size() > 0) {
                for (Integer speed : (ArrayList<Integer>) compoudSpeedList) {
                    stringBuilder.append((long) speed.intValue());
                    stringBuilder.append("|");
                }

                compoudSpeedList.clear();
            }

            object.put("compoudSpeedStr", stringBuilder.toString());

            stringBuilder = new StringBuilder();
            if (compoudStandardCacheList.size() > 0) {
                for (Integer cacheSize : (ArrayList<Integer>) compoudStandardCacheList) {
                    stringBuilder.append((long) cacheSize.intValue());
                    stringBuilder.append("|");
                }

                compoudStandardCacheList.clear();
            }

            object.put("ttsStandardCacheSizeStr", stringBuilder.toString());

            rawInfo = object.toString();
        } catch (Exception e) {
            // If building the JSON fails, the info field is sent empty; lists not yet reached are
            // not cleared.
            rawInfo = null;
            VoiceLog.logTtsPlay("AudioLogSpy", "uploadTtsEngineTtsCountTracking getDelayInfo exception is {?}", new Object[]{e.toString()});
        }

        if (rawInfo != null) {
            try {
                byte[] bytes = rawInfo.getBytes("UTF-8");
                delayInfo = Base64.encodeToString(bytes, 2);
                Logger2.info("AudioLogSpy", "uploadTtsEngineTtsCountTracking: delay before={?},base64content={?}", new Object[]{rawInfo, delayInfo});
            } catch (Exception e) {
                // If encoding fails, the raw JSON is sent in its place.
                delayInfo = rawInfo;
                VoiceLog.logTtsPlay("AudioLogSpy", "uploadTtsEngineTtsCountTracking getDelayInfo exception is {?}", new Object[]{e.toString()});
            }
        }

        try {
            String logData = String.format(Locale.US, "[100000179][4][%d][%d][%s][%s]", Integer.valueOf(autoStatus), Integer.valueOf(ttsCountValue), delayInfo, "");
            if (BuildFlags.isTestMode) {
                Logger2.info("AudioLogSpy", "uploadTtsEngineTtsCountTracking test ftLogData:{?}", new Object[]{logData});
            } else {
                StatisticsReporter.collectDataEx("AUTO_AL", 100000179, logData, 100);
                Logger2.info("AudioLogSpy", "uploadTtsEngineTtsCountTracking: logID={?}, LogData={?}", new Object[]{100000172, logData});
            }
        } catch (Exception e) {
            VoiceLog.logTtsPlay("AudioLogSpy", "uploadTtsEngineTtsCountTracking: exception={?}", new Object[]{e.toString()});
        }
        return true;
    }

    /**
     * Sends record 100000172 for an engine event, 1 for MIT and 0 otherwise, with the given role
     * path. Always returns true, even when formatting throws.
     */
    public static boolean uploadTtsEngineEventTracking(boolean isMit, String rolePath) {
        Logger2.info("AudioLogSpy", "uploadTtsEngineEventTracking: isMit={?};rolePath={?}", new Object[]{Boolean.valueOf(isMit), rolePath});

        try {
            String logData = String.format(Locale.US, "[100000172][5][%d][%s][%s][%s][%s]", Integer.valueOf(isMit ? 1 : 0), rolePath, "arg1", "arg2", "arg3");
            if (BuildFlags.isTestMode) {
                Logger2.info("AudioLogSpy", "uploadTtsEngineEventTracking test ftLogData:{?}", new Object[]{logData});
            } else {
                StatisticsReporter.collectDataEx("AUTO_AL", 100000172, logData, 100);
                VoiceLog.logTtsPlay("AudioLogSpy", "uploadTtsEngineEventTracking: logID={?}, LogData={?}", new Object[]{100000172, logData});
            }
        } catch (Exception e) {
            VoiceLog.logTtsPlay("AudioLogSpy", "uploadTtsEngineEventTracking: exception={?}", new Object[]{e.toString()});
        }
        return true;
    }

    /**
     * Formats block record 100000144 from the log data and its built message; a null argument
     * throws at the first field read, so callers check for null first.
     */
    public static void uploadPlayLogData(UploadLogData info) {
        String logData = String.format(Locale.US, "[100000144][5][%d][%d][%d][%d][%s]", Integer.valueOf(info.sessionType), Long.valueOf(info.threshold), Long.valueOf(info.elapsed), Long.valueOf(info.totalElapsed), info.message);
        Logger2.info("AudioLogSpy", "logID:{?}, LogData:{?}", new Object[]{100000144, logData});
        if (BuildFlags.isTestMode) {
            Logger2.info("AudioLogSpy", "uploadPlayEventTracking test model not need upload ftLogData:{?}", new Object[]{logData});
        } else {
            StatisticsReporter.collectDataEx("AUTO_AL", 100000144, logData, 60);
        }
    }

    /**
     * Lazily creates the shared AudioLogData, so markAudioStartTime and accumulateRawAudioTime may
     * be called in any order.
     */
    public static AudioLogData getAudioLogData() {
        if (audioLogData == null) {
            audioLogData = new AudioLogData();
        }

        return audioLogData;
    }

    /**
     * E.g. start at 5000 and finish at 7300 give a realPlayTime of 2300. Without
     * markAudioStartTime, startTime is 0 and realPlayTime equals the uptime. Clearing the object
     * afterwards makes the next playback start from zero.
     */
    public static void finishAudioLogData() {
        AudioLogData info = getAudioLogData();
        info.realPlayTime = SystemClock.uptimeMillis() - info.startTime;
        AudioConfigData data = AutoAudioManager.getInstance().getAudioConfigData();
        info.afterDelay = data.ttsDelayAfterPlay;
        info.startDelay = data.ttsDelayBeforePlay;
        info.isWriteEmptyAfter = data.isNeedWriteEmptyAudioDataAfterTts ? 1 : 0;
        info.isWriteEmptyStart = data.isNeedWriteEmptyAudioDataBeforeTts ? 1 : 0;
        uploadTtsPlayTimesLog(info);
        audioLogData = null;
    }

    /**
     * Values of 0 leave compareCompoudSpeed tracking speeds without tuning the cache.
     */
    public static void loadConfigValues() {
        ttsShakeVolatilityValue = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeVolatilityValueKey, 0);
        ttsShakeState = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeStateKey, 0);
        ttsShakeDelay = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeDelayBeforePlayKey, 0);
    }

    public static int getCurrentSessionId() {
        return currentSessionId;
    }

    /**
     * Playback timing for one TTS play, filled by markAudioStartTime, accumulateRawAudioTime and
     * finishAudioLogData and uploaded as record 100000049.
     */
    public static class AudioLogData {
        public long rawAudioTime;
        public long realPlayTime;
        public int startDelay;
        public int afterDelay;
        public int isWriteEmptyStart;
        public int isWriteEmptyAfter;
        public String contentData;
        public long startTime;

        @Override
        public String toString() {
            // startTime is left out of the text.
            return "AudioLogData[rawAudioTime=" + rawAudioTime + ", realPlayTime=" + realPlayTime + ", startDelay=" + startDelay + ", afterDelay=" + afterDelay + ", isWriteEmptyStart=" + isWriteEmptyStart + ", isWriteEmptyAfter=" + isWriteEmptyAfter + ", contentData=" + contentData + "]";
        }
    }

    /**
     * Input to the block reports: threshold, elapsed and totalElapsed drive the
     * uploadPlayLogIfNeeded test, and message is overwritten by the uploader before it is sent.
     */
    public static class UploadLogData {
        public int sessionType;
        public long threshold;
        public long elapsed;
        public long totalElapsed;
        public String message;
    }
}
