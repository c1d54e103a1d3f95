/*
 * Decides whether an issue explanation popup is offered and records the user's responses as flags,
 * counters and timestamps in IssueClusionRecorder. initialize registers popupCallback with the
 * native layer, loads the stored values and synchronously loads the ServiceConfig that supplies
 * the popup text. On each native request the callback gives up once either feedback flag is set.
 * Otherwise it tries the answer popup first, tries the questionnaire only if the answer popup is
 * not due, and stamps the time of the one offered. User events update the same keys and go to
 * IssueReporter, and an optional properties file can override the day gap.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amapauto.jni.issueclusion.IssueClusionNative;
import com.autonavi.amapauto.jni.issueclusion.IssueClusionPopupInfo;
import com.autonavi.amapauto.jni.issueclusion.IssuePopupInfoDetail;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

public class IssueClusionManager {

    /**
     * Minimum number of whole days between two offers of the same popup; see the day arithmetic in
     * checkAnswerPopup.
     */
    private static final int DONT_REPEAT_POPUP_DAYS = 3;
    private static final String KEY_IS_FEEDBACK_INVALID = "isFeedbackInvalid";
    private static final String KEY_IS_FEEDBACK_VALID = "isFeedbackValid";
    private static final String KEY_IS_VIEWED_ANSWER = "isViewedAnswer";
    private static final String KEY_CLOSED_ANSWER_TIMES = "closedAnswerTimes";
    private static final String KEY_CLOSED_QUESTIONNAIRE_TIMES = "closedQuestionnaireTimes";
    private static final String KEY_VIEWED_ANSWER_DATE = "viewedAnswerDate";
    private static final String KEY_VIEWED_QUESTIONNAIRE_DATE = "viewedQuestionnaireDate";
    private static final String TAG = "IssueClusionManager";

    /**
     * Debug overrides read by loadDebugOptions. The field is null when the file is absent or fails
     * to load, and in that case getDebugIntOption always returns its default.
     */
    public Properties properties;

    /**
     * Set only by the load callback in initialize, and only with non-null data. Until then
     * popupCallback answers every request with null.
     */
    public ServiceConfig issueData;
    /**
     * String form of loadSec from the last successful load, passed as the session argument of
     * every IssueReporter call in this class.
     */
    public String sessionId = "";
    /**
     * Callback handed to the native layer. Both methods read and write the shared preferences, and
     * each path that changes state ends with store().
     */
    public IssueClusionNative.IIssueClusionPopupInfoInterface popupCallback = new IssueClusionNative.IIssueClusionPopupInfoInterface() {
        @Override
        public IssueClusionPopupInfo onReqIssueClusionPopupInfo() {
            // Without loaded config data, no popup info is returned at all.
            if (issueData==null) {
                return null;
            }
            Logger2.log(TAG,"onReqIssueClusionPopupInfo");
            IssueClusionPopupInfo issueClusionPopupInfo = new IssueClusionPopupInfo();
            IssuePopupInfoDetail issuePopupInfoDetail = new IssuePopupInfoDetail();

            issueClusionPopupInfo.isShowRedDot = true;
            issueClusionPopupInfo.isShowFeedbackBtn = true;

            // While either feedback flag is set, neither popup is offered and the request gets
            // null.
            boolean isFeedbackValid = preferences.getBoolean(KEY_IS_FEEDBACK_VALID, false);
            boolean isFeedbackInvalid = preferences.getBoolean(KEY_IS_FEEDBACK_INVALID, false);
            if (isFeedbackValid || isFeedbackInvalid) {
                Logger2.log(TAG,"onReqIssueClusionPopupInfo isFeedbackValid={?},isFeedbackInvalid={?}",isFeedbackValid,isFeedbackInvalid);
                return null;
            }

            // The red dot is hidden once event 0 has marked the answer as viewed.
            boolean isViewedAnswer = preferences.getBoolean(KEY_IS_VIEWED_ANSWER, false);
            if (isViewedAnswer) {
                issueClusionPopupInfo.isShowRedDot = false;
            }

            // The questionnaire is checked only when the answer popup is not due, so at most one
            // of the two timestamps changes per request.
            boolean needAnswerPopup = checkAnswerPopup();
            boolean checkNeedQuestionnairePopup = false;
            if (!needAnswerPopup) {
                checkNeedQuestionnairePopup = checkQuestionnairePopup();
            }
            issueClusionPopupInfo.isNeedPopup = needAnswerPopup || checkNeedQuestionnairePopup;
            issueClusionPopupInfo.isViewedAnswer = preferences.getBoolean(KEY_IS_VIEWED_ANSWER, false);

            // The detail text comes from the config's host, path and version fields, in that
            // order, as title, reason and solution.
            issuePopupInfoDetail.popupType = 1;
            issuePopupInfoDetail.title = issueData.host;
            issuePopupInfoDetail.reason = issueData.path;
            issuePopupInfoDetail.solution = issueData.version;

            Logger2.log(TAG,"onReqIssueClusionPopupInfo,solution={?}",issueData.version);

            // the solution text separates its lines with a literal "\n"
            String[] list = issueData.version.split("\\\\n");
            // Example: a version holding "a", a backslash, "n" and then "b" yields the entries "a"
            // and "b"; text without that pair yields a single entry.
            issueClusionPopupInfo.listSolution = new ArrayList<>();
            for (String s : list) {
                issueClusionPopupInfo.listSolution.add(s);
            }

            Logger2.log(TAG,"onReqIssueClusionPopupInfo,issueClusionPopupInfo.listSolution={?}",issueClusionPopupInfo.listSolution);

            // The stamp is written when the popup is offered, before any user event arrives, and
            // it starts the DONT_REPEAT_POPUP_DAYS wait.
            if (needAnswerPopup) {
                long viewedAnswerDate = System.currentTimeMillis();
                preferences.setLong(KEY_VIEWED_ANSWER_DATE, viewedAnswerDate);
            }
            if (checkNeedQuestionnairePopup) {
                long viewedQuestionnaireDate = System.currentTimeMillis();
                preferences.setLong(KEY_VIEWED_QUESTIONNAIRE_DATE, viewedQuestionnaireDate);
            }

            Logger2.log(TAG,"onReqIssueClusionPopupInfo needAnswerPopup={?},checkNeedQuestionnairePopup={?}",needAnswerPopup,checkNeedQuestionnairePopup);

            issueClusionPopupInfo.issuePopupInfoDetail = issuePopupInfoDetail;
            // Persists the timestamps set above; returning without this would lose them.
            preferences.store();
            return issueClusionPopupInfo;
        }

        @Override
        public void onIssueClusionUserEventNotify(int event) {
            Logger2.log(TAG,"onIssueClusionUserEventNotify, event={?}",event);
            // Event codes map onto preference changes. 0 marks the answer viewed, 1 and 2 count
            // answer closes, 3 and 6 set the valid-feedback flag, 4 and 5 count questionnaire
            // closes, and 7 sets the invalid-feedback flag. Any other code changes nothing but is
            // still stored and reported.
            switch (event) {
                case 0: {
                    preferences.setBoolean(KEY_IS_VIEWED_ANSWER, true);
                    break;
                }
                case 1:
                case 2: {
                    // Once this counter reaches 2, checkAnswerPopup refuses any further answer
                    // popup.
                    int closedAnswerTimes = preferences.getInt(KEY_CLOSED_ANSWER_TIMES, 0);
                    preferences.setInt(KEY_CLOSED_ANSWER_TIMES, closedAnswerTimes + 1);
                    break;
                }
                case 3:
                case 6: {
                    preferences.setBoolean(KEY_IS_FEEDBACK_VALID, true);
                    break;
                }
                case 4:
                case 5: {
                    // Same rule as the answer counter: at 2, checkQuestionnairePopup stops
                    // offering the questionnaire.
                    int closedQuestionnaireTimes = preferences.getInt(KEY_CLOSED_QUESTIONNAIRE_TIMES, 0);
                    preferences.setInt(KEY_CLOSED_QUESTIONNAIRE_TIMES, closedQuestionnaireTimes + 1);
                    break;
                }
                case 7: {
                    preferences.setBoolean(KEY_IS_FEEDBACK_INVALID, true);
                    break;
                }
            }
            preferences.store();
            // Each event, including an unknown code, is reported with its code and the current
            // sessionId.
            IssueReporter.reportIssue(-1, event, -1, -1, sessionId,"","","");
        }
    };

    public final DeviceAdapterLoader dataLoader = new DeviceAdapterLoader();

    /**
     * The shared recorder instance; its load() is called only from initialize.
     */
    public IssueClusionRecorder preferences;

    public IssueClusionManager() {
        this.preferences = IssueClusionRecorder.getInstance();

        // Debug options are read once, when the instance is built, so later edits to the file are
        // not seen by this instance.
        loadDebugOptions();
    }

    public static IssueClusionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The answer popup is due when the answer is unviewed, has been closed at most once, and was
     * either never stamped or stamped at least DONT_REPEAT_POPUP_DAYS whole days ago.
     */
    public final boolean checkAnswerPopup() {
        boolean isViewedAnswer = this.preferences.getBoolean(KEY_IS_VIEWED_ANSWER, false);
        if (isViewedAnswer) {
            Logger2.log(TAG,"checkNeedAnswerPopup isViewedAnswer={?}",isViewedAnswer);
            return false;
        }

        int closedAnswerTimes = this.preferences.getInt(KEY_CLOSED_ANSWER_TIMES, 0);
        if (closedAnswerTimes > 1) {
            Logger2.log(TAG,"checkNeedAnswerPopup closedAnswerTimes > 1,closedAnswerTimes={?}",closedAnswerTimes);
            // The suppressed state is reported on every check that reaches this limit, so repeated
            // requests report it repeatedly.
            IssueReporter.reportIssue(-1, -1, 1, -1,sessionId,"","","");
            return false;
        }

        // With no stored stamp, the popup is due at once.
        if (!this.preferences.hasKey(KEY_VIEWED_ANSWER_DATE)) {
            Logger2.log(TAG,"checkNeedAnswerPopup not hasKey KEY_VIEWED_ANSWER_DATE");
            return true;
        }

        long viewedAnswerDate = this.preferences.getLong(KEY_VIEWED_ANSWER_DATE, 0);
        long currentTime = System.currentTimeMillis();
        // Integer division truncates: a stamp 2.9 days old gives 2, so no popup, while one 3.0
        // days old gives 3, so popup. A clock earlier than the stamp gives a negative count, which
        // also blocks the popup.
        long days = (currentTime - viewedAnswerDate) / (86400 * 1000);
        // A positive debug value replaces the computed day count; for example, 5 makes the gap
        // check pass. A value of 0, a missing value or an unparsable value keeps the real count.
        int backDoorViewedAnswerDate = getDebugIntOption(KEY_VIEWED_ANSWER_DATE, -1);
        if (backDoorViewedAnswerDate > 0) {
            Logger2.log(TAG,"checkNeedAnswerPopup backDoorViewedAnswerDate={?}",backDoorViewedAnswerDate);
            days = backDoorViewedAnswerDate;
        }

        // The formatter is built per call and is used only for the log line.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
        Logger2.log(TAG,"checkNeedAnswerPopup, preview time:{?}, current time:{?}, days:{?}", sf.format(viewedAnswerDate), sf.format(currentTime), days);

        if (days < DONT_REPEAT_POPUP_DAYS) {
            Logger2.log(TAG,"checkNeedAnswerPopup days < DONT_REPEAT_POPUP_DAYS,days={?}",days);
            return false;
        }

        return true;
    }

    /**
     * Mirrors checkAnswerPopup for the questionnaire, except that it requires the answer to have
     * been viewed first and uses its own counter and stamp.
     */
    public final boolean checkQuestionnairePopup() {
        boolean isViewedAnswer = this.preferences.getBoolean(KEY_IS_VIEWED_ANSWER, false);
        if (!isViewedAnswer) {
            Logger2.log(TAG,"checkNeedQuestionnairePopup isViewedAnswer={?}",isViewedAnswer);
            return false;
        }

        int closedQuestionnaireTimes = this.preferences.getInt(KEY_CLOSED_QUESTIONNAIRE_TIMES, 0);
        if (closedQuestionnaireTimes > 1) {
            Logger2.log(TAG,"checkNeedQuestionnairePopup closedQuestionnaireTimes > 1,closedQuestionnaireTimes={?}",closedQuestionnaireTimes);
            IssueReporter.reportIssue(-1, -1, 1, -1,sessionId,"","","");
            return false;
        }

        if (!this.preferences.hasKey(KEY_VIEWED_QUESTIONNAIRE_DATE)) {
            Logger2.log(TAG,"checkNeedQuestionnairePopup not hasKey KEY_VIEWED_QUESTIONNAIRE_DATE");
            return true;
        }

        long viewedQuestionnaireDate = this.preferences.getLong(KEY_VIEWED_QUESTIONNAIRE_DATE, 0);
        long currentTime = System.currentTimeMillis();
        // Uses the same truncating day count and debug override as checkAnswerPopup.
        long days = (currentTime - viewedQuestionnaireDate) / (86400 * 1000);
        int backDoorViewedQuestionnaireDate = getDebugIntOption(KEY_VIEWED_QUESTIONNAIRE_DATE, -1);
        if (backDoorViewedQuestionnaireDate > 0) {
            Logger2.log(TAG,"checkNeedQuestionnairePopup backDoorViewedQuestionnaireDate={?}", backDoorViewedQuestionnaireDate);
            days = backDoorViewedQuestionnaireDate;
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
        Logger2.log(TAG,"checkNeedQuestionnairePopup, preview time:{?}, current time:{?}, days:{?}", sf.format(viewedQuestionnaireDate), sf.format(currentTime), days);

        if (days < DONT_REPEAT_POPUP_DAYS) {
            Logger2.log(TAG,"checkNeedQuestionnairePopup days < DONT_REPEAT_POPUP_DAYS,days={?}",days);
            return false;
        }

        return true;
    }

    /**
     * A missing key reaches parseInt as null, which throws NumberFormatException, so both absent
     * and non-numeric values fall back to defaultValue.
     */
    public int getDebugIntOption(String key, int defaultValue) {
        if (this.properties != null) {
            try {
                return Integer.parseInt(this.properties.getProperty(key));
            } catch (NumberFormatException e) {
                Logger2.log(TAG,"getDebugIntOption exception,key:{?}", key);
            }
        }
        return defaultValue;
    }

    /**
     * The callback is registered before loading, so a native request arriving during the load gets
     * null from the issueData check. The method returns whatever syncLoad returns.
     */
    public boolean initialize(Context context) {
        IssueClusionNative.setIIssueClusionPopupInfoInterface(popupCallback);

        this.preferences.load();

        return this.dataLoader.syncLoad(context, false, new DeviceAdapterLoader.LoadCallback() {
            @Override
            public void onLoaded(boolean isAdapted, boolean byCloud, ServiceConfig data, long loadSec) {
                if (data==null) {
                    return;
                }
                Logger2.log(TAG,"onLoaded,isAdapted={?}, data.title={?}",isAdapted, data.host);
                issueData = data;
                // loadSec, turned into a string, becomes the session id for later reports.
                sessionId = String.valueOf(loadSec);
            }
        });
    }

    public final void loadDebugOptions() {
        // The file name is appended directly to getAppRootPath, so that path needs a trailing
        // separator for the two to join.
        File readDebugFile = new File(PathUtils.getAppRootPath() + "AutoDeviceAdapter/IssueDebugOption.txt");
        Logger2.log(IssueClusionManager.TAG,"readDebugFile:{?}, exists:{?}", readDebugFile.getAbsolutePath(), readDebugFile.exists());
        if (readDebugFile.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(readDebugFile);
                Properties properties = new Properties();
                // The file uses the standard Properties key=value format with the preference key
                // names, for example viewedAnswerDate=5.
                properties.load(fileInputStream);
                this.properties = properties;
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logException(IssueClusionManager.TAG,"exception",e);
                // Any read or parse failure discards all overrides rather than keeping a partial
                // set.
                this.properties = null;
            }finally {
                IoUtils.closeQuietly(fileInputStream);
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, on the first
     * getInstance call, and JVM class initialization runs that construction once.
     */
    public abstract static class SingletonHolder {
        public static final IssueClusionManager INSTANCE = new IssueClusionManager();

        public static IssueClusionManager getInstance() {
            return INSTANCE;
        }
    }
}
