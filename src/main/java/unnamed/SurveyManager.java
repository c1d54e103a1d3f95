/*
 * Runs a device-adapter feedback survey. It collects the adapted features, matches them to
 * question templates read from an encrypted, gzipped config file, and answers native callbacks
 * that ask whether to show a popup and which questions to list. init must run first: it builds the
 * item list, loads the config and the appearance history, and registers the callback only when
 * items exist and the config is enabled. The callback then reads and writes shared counters, dates
 * and per-item appearance records through the history recorder, and persists them on a worker
 * thread. Each question id packs a module type and a feature key, so answers can be mapped back to
 * items.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterAnswer;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterPopupInfo;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterQuestion;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterSurvey;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterSurveyResult;
import com.autonavi.amapauto.jni.deviceadapter.DeviceAdapterNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 对接问卷管理
 */
public class SurveyManager {
    private static final String LOGGER_TAG = "AdapterSurveyManager";
    private static final String KEY_FILE_VERSION = "fileVersion";
    private static final String KEY_SURVEYED_DATA_VERSION = "surveyedDataVersion";
    private static final String KEY_SURVEY_REQUEST_TIMES = "surveyRequestTimes";
    private static final String KEY_SURVEYED_DATE = "surveyedDate";
    private static final String KEY_SURVEYED_CONTENT = "surveyedContent";
    /**
     * Module type whose items come from the adapter's key configuration strings rather than from a
     * function table.
     */
    private static final int ADAPTER_TYPE_CRN = 1000;
    private static final int DA_SUCCESS = 0;
    /**
     * Result type reported as CODE_AUTO_CLOSE; for results of this type the answer list is not
     * processed.
     */
    private static final int DA_TYPE_AUTO_CLOSE = 0;
    private static final int CODE_AUTO_CLOSE = 3;

    /**
     * 已对接的功能项
     */
    private List<SurveyItem> items;
    /**
     * History store for counters, dates and records; it stays null when init returns early, and
     * the callback that reads it is registered only after it is assigned.
     */
    private AdapterHistoryRecorder preferences;
    private SurveyConfig config;
    /**
     * Per-item appearance counts, loaded from the history store and saved back to it.
     */
    private AppearTimeTracker tracker;

    private SurveyManager() {
    }


    public static SurveyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 需要收集的model模块
     */
    private final int[] moduleTypes = { 0, 1, 2, 3, 4, 5, 6, 7, 1000 };

    private static int getKeyType(int id) {
        // The low 8 bits of a question id hold the feature key.
        return id & 0xff;
    }

    private static int getModuleType(int id) {
        // Shifting right by 16 recovers the module type, e.g. 65536005 >> 16 = 1000.
        return id >> 16;
    }

    /**
     * 问题id: 高位为模块类型, 低8位为功能类型
     */
    private static int buildQuestionId(int moduleType, int keyType) {
        // The module type goes above bit 16 and only the low byte of the key is kept:
        // buildQuestionId(1000, 5) = 65536000 | 5 = 65536005, while a key of 300 would be stored
        // as 44.
        return moduleType << 16 | keyType & 0xff;
    }

    /**
     * 初始化
     *
     * @param sp SurveyPreference
     */
    public void init(final AdapterHistoryRecorder sp) {
        Logger.d(LOGGER_TAG, "init start");
        // Items are loaded before anything else, so a build with no adapted features stops before
        // reading config or history.
        loadItems();

        if (items.isEmpty()) {
            Logger.d(LOGGER_TAG, "init end，mListCrnAdapter is empty");
            return;
        }

        config = new SurveyConfig();
        // The config starts enabled with no questions. If the file cannot be read, the survey
        // stays enabled but has no templates, and buildQuestions then yields nothing.
        SurveyConfig.load(config);

        if (!SurveyConfig.isEnabled(config)) {
            Logger.d(LOGGER_TAG, "init end，mSurveyConfig.isEnable is false");
            return;
        }

        preferences = sp;
        long crnDataVersion = preferences.getLong(KEY_FILE_VERSION, 0L);
        long surveyedDataVersion = preferences.getLong(KEY_SURVEYED_DATA_VERSION, 0L);
        // A stored file version of 0 counts as unknown and changes nothing. When the version
        // differs from the last surveyed one, the request counter restarts at 0 and the new
        // version is saved, so the reset happens once per version.
        if (crnDataVersion != 0L && crnDataVersion != surveyedDataVersion) {
            // 数据版本变化时 重置requestTimes
            preferences.setInt(KEY_SURVEY_REQUEST_TIMES, 0);
            preferences.setLong(KEY_SURVEYED_DATA_VERSION, crnDataVersion);
            Logger.d(LOGGER_TAG, "init, crnDataVersion={?}", crnDataVersion);
        }

        tracker = new AppearTimeTracker();
        tracker.loadRecords(preferences);
        // History must be loaded before it is compared against the current items, so features
        // whose values changed can have their counts reset.
        tracker.resetByAdapter(items);

        // 注册callback
        DeviceAdapterNative.setDeviceAdapterSurveyInterface(callback);
        Logger.d(LOGGER_TAG, "init end");
    }

    /**
     * 从对接配置读取需要的数据
     */
    private void loadItems() {
        items = new ArrayList<>();
        for (int moduleType : moduleTypes) {
            // For the key-config module, every non-empty value becomes an item keyed by its
            // sparse-array key.
            if (moduleType == ADAPTER_TYPE_CRN) {
                SparseArray<String> keysConfigs =
                        DeviceAdapterManager.getInstance().getAdapterConfig().getKeyConfigs();
                for (int i = 0; i < keysConfigs.size(); i++) {
                    String value = keysConfigs.valueAt(i);
                    if (!TextUtils.isEmpty(value)) {
                        items.add(new SurveyItem(moduleType, keysConfigs.keyAt(i), value));
                    }
                }
            } else {
                // Modules without a function table are skipped.
                AdapterFuncTable adapterFuncTable =
                        DeviceAdapterManager.getInstance().getFuncGroup(moduleType);
                if (adapterFuncTable == null) {
                    continue;
                }

                SparseIntArray funcIndexes = adapterFuncTable.getFuncIndexes();
                SparseArray<ScreenEventCallbacks> funcGroup = adapterFuncTable.getFuncs();
                // Indexes and callbacks are read at the same position i, so both sparse arrays are
                // expected to list their entries in the same order.
                for (int i = 0; i < funcIndexes.size(); i++) {
                    // 只收集已注册的功能
                    if (funcGroup.valueAt(i) == null || !funcGroup.valueAt(i).isHandled()) {
                        continue;
                    }

                    // The item value is the function index as text; resetByAdapter compares it
                    // with the stored value to detect a change.
                    String keyString = String.valueOf(funcIndexes.valueAt(i));
                    if (!TextUtils.isEmpty(keyString)) {
                        items.add(new SurveyItem(moduleType, funcIndexes.keyAt(i),
                                keyString));
                    }
                }
            }
        }
    }

    private boolean shouldShowPopup() {
        if (!SurveyConfig.isEnabled(config)) {
            return false;
        }

        // The stored request count must be at least 2. After init resets it to 0, at least two
        // more increments are needed before this check passes.
        int surveyRequestTimes = preferences.getInt(KEY_SURVEY_REQUEST_TIMES, 0);
        Logger.d(LOGGER_TAG, "checkNeedPopup, surveyRequestTimes:{?}", surveyRequestTimes);
        if (surveyRequestTimes <= 1) {
            return false;
        }

        // With no saved date the default of 0 makes the gap span the whole epoch, so the day check
        // passes.
        long previewTime = preferences.getLong(KEY_SURVEYED_DATE, 0L);
        long currentTime = System.currentTimeMillis();
        // 间隔天数
        long daysDiff = (currentTime - previewTime) / (1000 * 60 * 60 * 24);
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
        Logger.d(LOGGER_TAG, "checkNeedPopup, preview time:{?}, current time:{?}, days:{?}",
                simpleDateFormat.format(previewTime), simpleDateFormat.format(currentTime),
                daysDiff);
        if (daysDiff < 3) { // 隔3天弹出一次
            return false;
        }

        return true;
    }

    /**
     * 匹配组件现有的问题数据
     *
     * @param questions 问题
     * @return 问题
     */
    List<SurveyItem> matchItems(final List<DevAdapterQuestion> questions) {
        // Adds every item whose module type and low-byte key equal those packed in a question id;
        // an item matching several questions is added once per match.
        List<SurveyItem> result = new ArrayList<>();
        for (DevAdapterQuestion question : questions) {
            for (SurveyItem item : items) {
                if (getModuleType(question.id) == item.moduleType &&
                        getKeyType(question.id) == item.keyType) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    private List<DevAdapterQuestion> buildQuestions() {
        List<DevAdapterQuestion> result = new ArrayList<>();
        // Items are visited in load order: module order first, then ascending sparse-array key
        // within each module.
        for (SurveyItem item : items) {
            SurveyConfig.QuestionTextInfo surveyTextInfo = SurveyConfig.findQuestionText(config, item);
            // Items with no matching template are not asked.
            if (surveyTextInfo == null) {
                Logger.d(LOGGER_TAG, "not fount QuestionTextInfo,moduleType:{?}, keyType{?}",
                        item.moduleType, item.keyType);
                continue;
            }

            int appearTimes = tracker.getAppearTimes(item);
            // Items already shown twice, and items marked answered with a count of 100, are
            // skipped.
            if (appearTimes >= 2) {
                Logger.d(LOGGER_TAG, "moduleType:{?}, keyType{?}, appear time is {?}",
                        item.moduleType, item.keyType, appearTimes);
                continue;
            }

            DevAdapterQuestion devAdapterQuestion = new DevAdapterQuestion();
            devAdapterQuestion.listOptions = surveyTextInfo.options;
            devAdapterQuestion.title = surveyTextInfo.title;
            devAdapterQuestion.id =
                    buildQuestionId(surveyTextInfo.moduleType, surveyTextInfo.keyType);

            result.add(devAdapterQuestion);
        }
        return result;
    }

    /**
     * Native survey callback. It keeps the questions chosen for the popup so that the later survey
     * request returns the same list.
     */
    DeviceAdapterNative.DeviceAdapterSurveyInterface callback = new DeviceAdapterNative.DeviceAdapterSurveyInterface() {
        /**
         * 初始化问卷
         */
        private List<DevAdapterQuestion> questions;
        // Set to true by the first popup request this callback receives.
        private boolean popupShown = false;

        @Override
        public DevAdapterPopupInfo onReqDevAdapterPopupInfo() {
            Logger.d(LOGGER_TAG, "onReqDevAdapterPopupInfo");
            // A repeat request unregisters this callback and declines, so only one popup decision
            // is made per registration.
            if (popupShown) {
                DeviceAdapterNative.setDeviceAdapterSurveyInterface(null);
                DevAdapterPopupInfo result = new DevAdapterPopupInfo();
                result.isNeedPopup = false;
                Logger.d(LOGGER_TAG, "Life cycle request only once");
                return result;
            }
            popupShown = true;
            int surveyRequestTimes = preferences.getInt(KEY_SURVEY_REQUEST_TIMES, 0);
            // Every first popup request is counted, whether or not a popup follows.
            preferences.setInt(KEY_SURVEY_REQUEST_TIMES, surveyRequestTimes + 1);

            DevAdapterPopupInfo result = new DevAdapterPopupInfo();
            // needsPopup checks the enabled flag, the request count and the days since the last
            // shown popup.
            if (needsPopup(SurveyManager.this)) {
                this.questions = getQuestions(SurveyManager.this);
                Logger.d(LOGGER_TAG, "onReqDevAdapterPopupInfo, question size={?}", questions.size());
                // The popup is declined when every item either lacks a template or has reached its
                // appearance limit.
                if (questions.isEmpty()) {
                    result.isNeedPopup = false;
                } else {
                    // 包含问题项, 显示问卷
                    result.isNeedPopup = true;
                    // 标题
                    result.title = SurveyConfig.getTitle(config);
                    // 内容
                    result.content = config.formatContent(questions.size());
                    Logger.d(LOGGER_TAG,
                            "onReqDevAdapterPopupInfo, title={?}, content={?}",
                            result.title, result.content);

                    // 输出
                    for (DevAdapterQuestion question : questions) {
                        Logger.d(LOGGER_TAG,
                                "onReqDevAdapterPopupInfo, question, id={?}, moduleType={?}, keyType={?}, title={?}, options={?}",
                                question.id, getModuleType(question.id),
                                getKeyType(question.id), question.title,
                                question.listOptions);
                    }

                    long currentTime = System.currentTimeMillis();
                    // Saving the show time starts the three-day gap that shouldShowPopup checks.
                    preferences.setLong(KEY_SURVEYED_DATE, currentTime);
                    SimpleDateFormat dateFormat =
                            new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
                    Logger.d(LOGGER_TAG,
                            "onNotifyDevAdapterPopupOperationResult, " +
                                    "save time:{?}, date:{?}", currentTime,
                            dateFormat.format(currentTime));

                    // 记录
                    tracker.recordAppearances(matchItems(questions));
                    tracker.saveRecords(preferences);
                }
            } else {
                result.isNeedPopup = false;
            }

            Logger.d(LOGGER_TAG,
                    "onReqDevAdapterPopupInfo, isNeedPopup={?}",
                    result.isNeedPopup);
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs store on a worker thread after the setters above have updated the
                    // counter, date and records.
                    preferences.store();
                }
            });

            return result;
        }

        @Override
        public DevAdapterSurvey onReqDevAdapterSurvey() {
            DevAdapterSurvey devAdapterSurvey = new DevAdapterSurvey();
            // 标题
            devAdapterSurvey.title = SurveyConfig.getTitle(config);
            Logger.d(LOGGER_TAG, "onReqDevAdapterSurvey, title={?}",
                    devAdapterSurvey.title);

            // questions is set only when needsPopup passed; otherwise listQuestion is left as
            // DevAdapterSurvey creates it.
            if (questions != null) {
                devAdapterSurvey.listQuestion = questions;
            }

            if (questions != null) {
                for (DevAdapterQuestion question : questions) {
                    Logger.d(LOGGER_TAG,
                            "onReqDevAdapterSurvey id:{?}, module:{?}, keyType:{?}, " +
                                    "title:{?}, options:{?}",
                            question.id, getModuleType(question.id),
                            getKeyType(question.id), question.title,
                            question.listOptions);
                }
            }
            return devAdapterSurvey;
        }

        @Override
        public void onNotifyDevAdapterPopupOperationResult(int resultCode) {
            Logger.d(LOGGER_TAG,
                    "onNotifyDevAdapterPopupOperationResult, result={?}", resultCode);

            // Every operation result is reported, but only a non-success code also triggers a
            // store.
            AdaptResultCollector.sendStatus(resultCode);
            if (resultCode != DA_SUCCESS) {
                ThreadUtils2.execute(new Runnable() {
                    @Override
                    public void run() {
                        preferences.store();
                    }
                });
            }
        }

        @Override
        public void onNotifyDevAdapterSurveyResult(DevAdapterSurveyResult result) {
            if (result == null) {
                Logger.d(LOGGER_TAG, "onNotifyDevAdapterSurveyResult null");
                return;
            }

            // Auto-closed surveys report CODE_AUTO_CLOSE and leave the appearance records
            // unchanged.
            if (result.resultType == DA_TYPE_AUTO_CLOSE) {
                AdaptResultCollector.sendStatus(CODE_AUTO_CLOSE);
            } else {
                if (result.listAnswers == null) {
                    Logger.d(LOGGER_TAG,
                            "notifyDevAdapterSurveyResult, listAnswers null");
                } else {
                    for (DevAdapterAnswer answer : result.listAnswers) {
                        // Answers with an options index of -1 are neither reported nor marked
                        // answered.
                        if (answer.optionsIndex == -1) {
                            continue;
                        }

                        int module = getModuleType(answer.id);
                        int keyType = getKeyType(answer.id);
                        Logger.d(LOGGER_TAG,
                                "onNotifyDevAdapterSurveyResult id:{?}, module:{?}, keyType{?}, choice:{?}",
                                answer.id, module, keyType, answer.optionsIndex);

                        // Every detail carries the contact from the whole result, and the last
                        // argument is always an empty string.
                        AdaptResultCollector.sendDetail(module, keyType, answer.optionsIndex,
                                result.contact, "");
                    }

                    // 记录已回答, 不再询问
                    tracker.markAnsweredRecords(result.listAnswers);
                    // Written into the recorder here so that the store task below persists the
                    // answered marks.
                    tracker.saveRecords(preferences);
                }
            }

            // Store runs for every non-null result, auto-close included.
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    preferences.store();
                }
            });
        }
    };

    /**
     * Static entry points the callback uses, taking the manager explicitly.
     */
    static boolean needsPopup(SurveyManager surveyManager) {
        return surveyManager.shouldShowPopup();
    }

    static List<DevAdapterQuestion> getQuestions(SurveyManager surveyManager) {
        return surveyManager.buildQuestions();
    }

    private static class InstanceHolder {
        /**
         * The holder creates the single instance when getInstance is first called; JVM class
         * initialization ensures only one is ever created, even across threads.
         */
        private static final SurveyManager INSTANCE = new SurveyManager();

        private static SurveyManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * One adapted feature: its module type, its key, and a value whose change between runs resets
     * the feature's appearance count.
     */
    private static class SurveyItem {
        int moduleType;
        int keyType;
        String value;

        SurveyItem(int moduleType, int keyType, String keyLongName) {
            this.moduleType = moduleType;
            this.keyType = keyType;
            this.value = keyLongName;
        }
    }

    /**
     * Survey settings and question templates parsed from the config file. Lines are applied in
     * order, so a later key overwrites an earlier one.
     */
    private static class SurveyConfig {
        private boolean enabled;

        private String title;

        /**
         * 正文, 其中的 xxx 将被替换为问题数量
         */
        private String content;
        private List<QuestionTextInfo> questions;

        /**
         * These defaults remain when the file has no enable line or fails to load.
         */
        SurveyConfig() {
            enabled = true;
            questions = new ArrayList<>();
        }

        public static String getTitle(SurveyConfig config) {
            return config.title;
        }

        static void load(SurveyConfig config) {
            config.loadFromFile();
        }

        static boolean isEnabled(SurveyConfig config) {
            return config.enabled;
        }

        private String formatContent(int count) {
            // Replaces every occurrence of xxx with the count.
            return content.replace("xxx", String.valueOf(count));
        }

        private void loadFromFile() {
            Logger.d(LOGGER_TAG, "AdapterSurveyConfig init start");

            Context context = JNIContext.getInstance().getContext();
            BufferedReader reader = null;
            InputStream stream = null;

            try {
                String dir = JNIContext.getInstance().getCustomTag();
                // An update file in the custom-tag directory takes precedence over the bundled
                // asset of the same name.
                String updatePath = dir + File.separator + "DeviceAdapterSurvey.dat";
                File fileUpdate = new File(updatePath);
                Logger.d(LOGGER_TAG,
                        "AdapterSurveyConfig, updatePath:{?}, isFile:{?}",
                        updatePath, fileUpdate.isFile());
                if (fileUpdate.isFile()) {
                    stream = new FileInputStream(fileUpdate);
                } else {
                    stream = (context.getResources().getAssets()
                            .open("DeviceAdapterSurvey.dat"));
                }

                byte[] buffer = AdapterUtils.readStreamToBytes(stream);
                Logger.d(LOGGER_TAG, "AdapterSurveyConfig nativeConfigDecrypt");

                if (buffer != null) {
                    // Decryption comes before gunzip; a null from either stage ends loading with
                    // nothing parsed.
                    buffer = AndroidAdapterConfiger.nativeConfigDecrypt(buffer,
                            buffer.length, null);
                } else {
                    Logger.d(LOGGER_TAG, "AdapterSurveyConfig buffer == null");
                }

                if (buffer != null) {
                    Logger.d(LOGGER_TAG, "AdapterSurveyConfig uncompress");
                    buffer = AdapterUtils.decompressGzip(buffer);
                }

                if (buffer != null) {
                    Logger.d(LOGGER_TAG, "AdapterSurveyConfig parse");
                    String line = new String(buffer, StandardCharsets.UTF_8);
                    reader = new BufferedReader(new StringReader(line));

                    // Parsing stops at the first line that sets enabled to false, so later lines
                    // are ignored.
                    while ((line = reader.readLine()) != null) {
                        parseLine(line);

                        if (!enabled) {
                            break;
                        }
                    }
                } else {
                    Logger.d(LOGGER_TAG, "AdapterSurveyConfig buffer == null");
                }
            } catch (Exception e) {
                Logger.e(LOGGER_TAG, "AdapterSurveyConfig:", e);
            } finally {
                // Both are closed whatever the outcome; reader is still null if the failure came
                // before parsing began.
                IoUtils2.closeQuietly(reader);
                IoUtils2.closeQuietly(stream);
            }

            Logger.d(LOGGER_TAG, "AdapterSurveyConfig init end");
        }

        private void parseLine(String line) {
            if (TextUtils.isEmpty(line)) {
                return;
            }

            // Blank lines and lines starting with # are skipped as comments.
            if (line.startsWith("#")) {
                return;
            }

            // Limit -1 keeps empty trailing parts, so "title=" gives an empty title. A value
            // containing another = splits into three parts and the line is rejected.
            String[] keyValue = line.split("=", -1);
            if (keyValue.length != 2) {
                Logger.d(LOGGER_TAG,
                        "addQuestionTextItem,invalid line:{?}", line);
                return;
            }

            Logger.d(LOGGER_TAG,
                    "parseSurveyTextItem,line:{?}", line);

            switch (keyValue[0]) {
                case "enable":
                    // Only "true" in any letter case, or "1", enables the survey; any other value
                    // disables it and stops loading.
                    enabled = "true".equalsIgnoreCase(keyValue[1]) || "1".equals(keyValue[1]);
                    break;
                case "title":
                    title = keyValue[1];
                    break;
                case "content":
                    content = keyValue[1];
                    break;
                case "question":
                    // Question format is moduleType|keyType|text|title|option1|option2|option3;
                    // fields past the seventh are ignored and non-numeric types become -1.
                    String[] questionsSplit = keyValue[1].split("\\|", -1);
                    if (questionsSplit.length < 7) {
                        Logger.d(LOGGER_TAG,
                                "addQuestionTextItem, invalid question:{?}", line);
                        break;
                    }

                    QuestionTextInfo item = new QuestionTextInfo();
                    item.moduleType = AdapterUtils.parseIntOrDefault(questionsSplit[0], -1);
                    item.keyType = AdapterUtils.parseIntOrDefault(questionsSplit[1], -1);
                    item.text = questionsSplit[2];
                    item.title = questionsSplit[3];
                    item.options.add(questionsSplit[4]);
                    item.options.add(questionsSplit[5]);
                    item.options.add(questionsSplit[6]);
                    questions.add(item);
                    break;
                default:
                    Logger.d(LOGGER_TAG,
                            "addQuestionTextItem, not support:{?}", line);
                    break;
            }
        }

        private static QuestionTextInfo findQuestionText(SurveyConfig config,
                                                         SurveyItem item) {
            return config.findQuestionMatching(item);
        }

        /**
         * 寻找匹配的问题条目, 优先匹配精确值, 其次匹配默认
         *
         * @param item 问题
         * @return 寻找到的问卷模板
         */
        private QuestionTextInfo findQuestionMatching(SurveyItem item) {
            // Among templates with the same module and key, an exact text match replaces any
            // earlier pick, while an empty-text default is kept only if nothing was found yet. For
            // example, a default followed by an exact match yields the exact one, and of two exact
            // matches the later one wins.
            QuestionTextInfo result = null;
            for (QuestionTextInfo q : questions) {
                if (item.moduleType != q.moduleType) {
                    continue;
                }

                if (item.keyType != q.keyType) {
                    continue;
                }

                if (TextUtils.isEmpty(q.text)) {
                    if (result == null) {
                        result = q;
                    }
                } else if (q.text.equals(item.value)) {
                    result = q;
                }
            }
            return result;
        }

        /**
         * 问卷模板信息
         */
        private static class QuestionTextInfo {
            int moduleType;
            int keyType;
            /**
             * 为空时作为默认匹配
             */
            String text;
            String title;
            List<String> options;

            QuestionTextInfo() {
                options = new ArrayList<>();
            }
        }
    }

    private static class AppearTimeTracker {
        /**
         * Looked up by module type and key; findRecord returns the first record that has both.
         */
        List<AppearRecord> records;

        AppearTimeTracker() {
            records = new ArrayList<>();
        }

        /**
         * Items never shown have no record and count as 0.
         */
        int getAppearTimes(SurveyItem key) {
            AppearRecord record = findRecordFor(key);
            if (record != null) {
                return record.appearTimes;
            }

            return 0;
        }

        private AppearRecord findRecord(int moduleType, int keyType) {
            for (AppearRecord record : records) {
                if (moduleType == record.item.moduleType &&
                        keyType == record.item.keyType) {
                    return record;
                }
            }
            return null;
        }

        private AppearRecord findRecordFor(SurveyItem item) {
            return findRecord(item.moduleType, item.keyType);
        }

        void recordAppearances(List<SurveyItem> appearedItems) {
            for (SurveyItem item : appearedItems) {
                AppearRecord record = findRecord(item.moduleType, item.keyType);
                if (record != null) {
                    // An existing record counts up; the first appearance creates a record that
                    // holds this item with a count of 1.
                    ++record.appearTimes;
                } else {
                    AppearRecord newItem = new AppearRecord();
                    newItem.item = item;
                    newItem.appearTimes = 1;
                    records.add(newItem);
                }
            }
        }

        void loadRecords(AdapterHistoryRecorder sp) {
            String surveyContent =
                    sp.getString(KEY_SURVEYED_CONTENT, "");
            Logger.d(LOGGER_TAG, "initAdapterItemList, surveyContent={?}",
                    surveyContent);
            // An empty stored string splits into one empty part, which parse rejects, so history
            // then starts empty.
            String[] contentSplit = surveyContent.split("#");
            for (String content : contentSplit) {
                AppearRecord recorder = AppearRecord.parse(content);
                if (recorder != null) {
                    records.add(recorder);
                }
            }
        }

        /**
         * 对比新组件, 如果组件数据变化, 则置0
         *
         * @param newItems 新项目
         */
        void resetByAdapter(List<SurveyItem> newItems) {
            for (SurveyItem newItem : newItems) {
                AppearRecord record = findRecordFor(newItem);
                // Only keys already on record are compared. A different value resets the count to
                // 0 and adopts the new item, while records for items no longer present are kept.
                if (record != null && !newItem.value.equals(record.item.value)) {
                    Logger.d(LOGGER_TAG,
                            "resetAppearTimesByAdapter, moduleType={?},keyType={?}, " +
                                    "newValue={?}, oldValue={?}", newItem.moduleType,
                            newItem.keyType, newItem.value, record.item.value);
                    record.appearTimes = 0;
                    record.item = newItem;
                }
            }
        }

        void saveRecords(AdapterHistoryRecorder sp) {
            // With no records nothing is written, and the stored content is left as it was.
            if (records.isEmpty()) {
                return;
            }

            final StringBuilder strAdapterParams = new StringBuilder();
            for (int i = 0; i < records.size(); i++) {
                // Records are joined with #, e.g. (1000,5,"12",1) and (2,3,"7",2) become
                // "1000|5|12|1#2|3|7|2".
                strAdapterParams.append(records.get(i).serialize());
                if (i < records.size() - 1) {
                    strAdapterParams.append("#");
                }
            }

            String saveContent = strAdapterParams.toString();
            Logger.d(LOGGER_TAG, "saveTo content={?}", saveContent);
            sp.setString(KEY_SURVEYED_CONTENT, saveContent);
        }

        void markAnsweredRecords(List<DevAdapterAnswer> answers) {
            for (DevAdapterAnswer answer : answers) {
                // Index -1 and index 2 leave the count unchanged. Any other index sets it to 100,
                // well past the limit of 2 in buildQuestions, so the item is not asked again.
                if (answer.optionsIndex != -1 && answer.optionsIndex != 2) {
                    int moduleType = getModuleType(answer.id);
                    int keyType = getKeyType(answer.id);
                    AppearRecord record = findRecord(moduleType, keyType);
                    if (record != null) {
                        record.appearTimes = 100;
                    }
                }
            }
        }

        private static class AppearRecord {
            SurveyItem item;
            int appearTimes;

            static AppearRecord parse(String text) {
                // moduleType|keyType|value|appearTimes
                String[] fields = text.split("\\|", -1);
                // Exactly four fields are required, so a value containing | or # does not survive
                // a save and load.
                if (fields.length != 4) {
                    return null;
                }

                AppearRecord record = new AppearRecord();
                // An unparsable module or key becomes -1, and an unparsable count becomes 0.
                record.item = new SurveyItem(AdapterUtils.parseIntOrDefault(fields[0], -1),
                        AdapterUtils.parseIntOrDefault(fields[1], -1), fields[2]);
                record.appearTimes = AdapterUtils.parseIntOrDefault(fields[3], 0);

                return record;
            }

            /**
             * Writes the pipe-separated form that parse reads back.
             */
            String serialize() {
                return String.format(Locale.getDefault(), "%d|%d|%s|%d",
                        item.moduleType, item.keyType, item.value, appearTimes);
            }
        }
    }
}
