/*
 * Decides whether to offer a device-adaptation survey popup, builds its questions from the current
 * adaptation values, and records how the user answered. init builds the list of adapted items,
 * loads the survey text config and the stored appearance counts, then registers mSurveyImpl with
 * DeviceAdapterNative. The native side then calls onReqDevAdapterPopupInfo, which gates on request
 * count and a three-day interval and builds questions. It then calls onReqDevAdapterSurvey, which
 * hands back those same questions, and finally the result callbacks, which report answers and
 * update counts. All state is kept in the single instance and persisted through the
 * AdapterHistoryRecorder passed to init.
 */
package com.autonavi.amapauto.business.deviceadapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterAnswer;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterPopupInfo;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterQuestion;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterSurvey;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterSurveyResult;
import com.autonavi.amapauto.jni.deviceadapter.DeviceAdapterNative;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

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

import unnamed.AppRuntime;

public class AdapterSurveyManager
{

    /**
     * String.split takes a regular expression, so the pipe must be escaped; an unescaped "|"
     * matches the empty string and would split between every character.
     */
    public static final String CONFIG_SPLIT = "\\|";

    /**
     * Separates item records inside the stored "surveyedContent" string, e.g.
     * "0|5|1|2#1000|3|abc|100" holds two records.
     */
    public static final String GROUP_SPLIT = "#";

    /**
     * A survey result with this resultType is handled as the user leaving the survey without
     * submitting.
     */
    public static final int SURVER_RESULT_TYPE_BACK = 0;

    /**
     * 用户已回答(非"不确定")的问题的出现次数, 设置后该问题不再出现.
     */
    public static final int QUESTION_SURVEYED_APPEAR_TIMES = 100;
    /**
     * 问卷调查题出现次数达到此次数后将不再出现
     */
    public static final int QUESTION_MAX_APPEAR_TIMES = 2;

    /**
     * 用户没有选择任何答案.
     */
    public static final int ANSWER_NO_ANY_CHOICE = -1;

    /**
     * 用户选择"不确定"的问卷调查结果.
     */
    public static final int ANSWER_NOT_SURE = 2;

    /**
     * 从上次发出问卷调查间隔超过此天数后才可以再次弹出问卷调查
     */
    public static final int DONT_REPEAT_POPUP_DAYS = 3;
    /**
     * 当前存在的mas模块类型集合, 其中1000表示DeviceAdapterManager的适配配置.
     */
    public final int[] MODULE_TYPE_SET = {0, 1, 2, 3, 4, 5, 6, 7, 1000};
    public static final String TAG = "AdapterSurveyManager";
    /**
     * Items of the current adaptation, one per (moduleType, keyType) with a non-empty value,
     * filled by initCrnAdapterList. Questions are built from these items, and answers and question
     * ids are matched back to them.
     */
    public List<AdapterItem> mListCrnAdapter;
    /**
     * Per-item appearance counts, loaded from the recorder in init and written back with saveTo
     * after each change.
     */
    public AdapterSurveyInfo mAdapterSurveyInfo;

    /**
     * Assigned in init only after the survey config is found enabled; the callbacks below read it,
     * so they depend on init having reached that point.
     */
    public AdapterHistoryRecorder mHistoryRecorder;

    /**
     * The native side drives these callbacks: popup info first, then the survey content, then
     * popup-operation and survey results. State set in one callback is read by later ones.
     */
    public DeviceAdapterNative.IDeviceAdapterSurveyInterface mSurveyImpl = new DeviceAdapterNative.IDeviceAdapterSurveyInterface()
    {

        // Limits the popup check to one per instance lifetime; a second request unregisters this
        // interface and declines.
        boolean isRequested = false;

        // Questions chosen by onReqDevAdapterPopupInfo, kept so onReqDevAdapterSurvey returns
        // exactly the set announced in the popup.
        List<DevAdapterQuestion> mListQuestion;

        @Override
        public DevAdapterPopupInfo onReqDevAdapterPopupInfo()
        {
            Logger.d(TAG, "onReqDevAdapterPopupInfo");
            if (isRequested)
            {
                //lifecycle只请求一次
                DeviceAdapterNative.setDeviceAdapterSurveyInterface(null);

                DevAdapterPopupInfo devAdapterPopupInfo = new DevAdapterPopupInfo();
                devAdapterPopupInfo.isNeedPopup = false;
                Logger.d(TAG, "Life cycle request only once");
                return devAdapterPopupInfo;
            }
            isRequested = true;
            // The stored count is incremented before checkNeedPopup reads it. On the very first
            // request the stored 0 becomes 1, and checkNeedPopup then refuses because the count is
            // not above 1.
            int requestTime = mHistoryRecorder.getInt("surveyRequestTimes", 0);
            mHistoryRecorder.setValue("surveyRequestTimes", requestTime + 1);
            DevAdapterPopupInfo devAdapterPopupInfo = new DevAdapterPopupInfo();
            if (checkNeedPopup())
            {
                //需要弹出
                mListQuestion = getQuestionList();
                // Questions are built only once the time and count gates pass; an empty list still
                // suppresses the popup.
                Logger.d(TAG, "onReqDevAdapterPopupInfo, question size={?}", mListQuestion.size());
                if (mListQuestion.isEmpty())
                {
                    //没有问题的时候就不弹出
                    devAdapterPopupInfo.isNeedPopup = false;
                }
                else
                {
                    devAdapterPopupInfo.isNeedPopup = true;
                    devAdapterPopupInfo.title = mSurveyTextConfig.surveyTitle;
                    devAdapterPopupInfo.content = mSurveyTextConfig.getPopupContent(mListQuestion.size());
                    Logger.d(TAG, "onReqDevAdapterPopupInfo, title={?}, content={?}", devAdapterPopupInfo.title, devAdapterPopupInfo.content);
                    for (DevAdapterQuestion question : mListQuestion)
                    {
                        Logger.d(TAG, "onReqDevAdapterPopupInfo, question, id={?}, moduleType={?}, keyType={?}, title={?}, options={?}",
                                question.id, convertModuleType(question.id), convertKeyType(question.id), question.title, question.listOptions);
                    }
                    // Showing the popup starts a new three-day window and counts one appearance
                    // for each question shown. The counts are serialized into the recorder at
                    // once.
                    long time = System.currentTimeMillis();
                    mHistoryRecorder.setValue("surveyedDate", time);
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
                    Logger.d(TAG, "onNotifyDevAdapterPopupOperationResult, save time:{?}, date:{?}", time, format.format(time));
                    mAdapterSurveyInfo.increaseAppearTimes(getAdapterItem(mListQuestion));
                    mAdapterSurveyInfo.saveTo(mHistoryRecorder);
                }
            }
            else
            {
                //还不需要弹出
                devAdapterPopupInfo.isNeedPopup = false;
            }
            Logger.d(TAG, "onReqDevAdapterPopupInfo, isNeedPopup={?}", devAdapterPopupInfo.isNeedPopup);

            // Persists the recorder's values through a Runnable passed to TaskManager, whether or
            // not a popup was chosen, so the incremented request count is kept.
            TaskManager.run(new Runnable()
            {
                @Override
                public void run()
                {
                    mHistoryRecorder.store();
                }
            });
            return devAdapterPopupInfo;
        }

        @Override
        public DevAdapterSurvey onReqDevAdapterSurvey()
        {
            DevAdapterSurvey devAdapterSurvey = new DevAdapterSurvey();

            devAdapterSurvey.title = mSurveyTextConfig.surveyTitle;
            Logger.d(TAG, "onReqDevAdapterSurvey, title={?}", devAdapterSurvey.title);
            // mListQuestion is null when no popup was decided in this instance, and then
            // listQuestion is left unset.
            if (mListQuestion != null)
            {
                devAdapterSurvey.listQuestion = mListQuestion;
                for (DevAdapterQuestion question : devAdapterSurvey.listQuestion)
                {
                    Logger.d(TAG, "onReqDevAdapterSurvey id:{?}, module:{?}, keyType:{?}, title:{?}, options:{?}",
                            question.id, convertModuleType(question.id), convertKeyType(question.id),
                            question.title, question.listOptions);
                }
            }
            return devAdapterSurvey;
        }

        @Override
        public void onNotifyDevAdapterSurveyResult(DevAdapterSurveyResult devAdapterSurveyResult)
        {
            if (devAdapterSurveyResult == null)
            {
                Logger.d(TAG, "onNotifyDevAdapterSurveyResult null");
                return;
            }
            Logger.d(TAG, "notifyDevAdapterSurveyResult, resultType:{?},contact:{?}", devAdapterSurveyResult.resultType, devAdapterSurveyResult.contact);
            // Leaving the survey is reported as survey operation 3, and no appearance count
            // changes.
            if (devAdapterSurveyResult.resultType == SURVER_RESULT_TYPE_BACK)
            {
                //电子问卷调查用户不想填写.
                AdapteResultCollectionUtils.collectSurveyOperation(3);
            }
            else
            {
                //用户提交了答案,记录用户答案上报,并且将其设置为次数达到上限,下次不再弹出.
                List<DevAdapterAnswer> listAnswers = devAdapterSurveyResult.listAnswers;
                if (listAnswers == null)
                {
                    //不应该走到这里来
                    Logger.d(TAG, "notifyDevAdapterSurveyResult, listAnswers null");
                }
                else
                {
                    // Answers with no choice (-1) are not reported. Each reported answer's id is
                    // split back into module and key type, e.g. id 131075 gives module 2 and key
                    // type 3.
                    for (DevAdapterAnswer answer : listAnswers)
                    {
                        //没有选择就不上传
                        if (answer.optionsIndex != ANSWER_NO_ANY_CHOICE)
                        {
                            int module = convertModuleType(answer.id);
                            int keyType = convertKeyType(answer.id);
                            Logger.d(TAG, "onNotifyDevAdapterSurveyResult id:{?}, module:{?}, keyType{?}, choice:{?}", answer.id, module, keyType, answer.optionsIndex);
                            AdapteResultCollectionUtils.collectSurveyResult(module,
                                    keyType, answer.optionsIndex, devAdapterSurveyResult.contact, "");
                        }
                    }
                    // Counts are updated for all answers, but only definite answers (not -1 and
                    // not "not sure") change anything; see updateAppearTimesByAnswer.
                    mAdapterSurveyInfo.updateAppearTimesByAnswer(devAdapterSurveyResult.listAnswers);
                    mAdapterSurveyInfo.saveTo(mHistoryRecorder);
                }
            }
            TaskManager.run(new Runnable()
            {
                @Override
                public void run()
                {
                    mHistoryRecorder.store();
                }
            });
        }

        @Override
        public void onNotifyDevAdapterPopupOperationResult(int operation)
        {
            Logger.d(TAG, "onNotifyDevAdapterPopupOperationResult, result={?}", operation);
            AdapteResultCollectionUtils.collectSurveyOperation(operation);
            // Every operation value is reported, but the recorder is stored only for non-zero
            // operations.
            if (operation != 0)
            {
                TaskManager.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mHistoryRecorder.store();
                    }
                });
            }
        }
    };

    public SurveyTextConfig mSurveyTextConfig;

    /**
     * 检查是否需要弹窗
     *
     * @return ture :需要弹窗, false 不需要
     */
    private boolean checkNeedPopup()
    {
        // A config containing "enable=false", or with an enable value other than "true"/"1",
        // disables the popup entirely.
        if (!mSurveyTextConfig.isEnable)
        {
            return false;
        }
        //首次请求不弹窗
        int requestTimes = mHistoryRecorder.getInt("surveyRequestTimes", 0);
        Logger.d(TAG, "checkNeedPopup, surveyRequestTimes:{?}", requestTimes);

        // Example: after the first request the count is 1, so no popup appears. After the second
        // it is 2, and the day check decides. A fileVersion change in init resets the count to 0,
        // so the next request again yields no popup.
        if (requestTimes <= 1)
        {
            return false;
        }

        // With no stored date the default 0 makes the day difference huge, so the first eligible
        // request passes the interval check.
        long preTime = mHistoryRecorder.getLong("surveyedDate", 0);
        long time = System.currentTimeMillis();
        // Integer division truncates whole days. A gap of 3.5 days (302,400,000 ms / 86,400,000)
        // gives 3 and allows the popup; a gap of 2.9 days gives 2 and does not.
        long days = (time - preTime) / (1000 * 60 * 60 * 24);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
        Logger.d(TAG, "checkNeedPopup, preview time:{?}, current time:{?}, days:{?}", format.format(preTime), format.format(time), days);
        //超过3天后再弹窗
        return days >= DONT_REPEAT_POPUP_DAYS;
    }

    public static class InstanceHolder
    {
        /**
         * The JVM initializes this holder class on its first use, so the single instance is
         * created lazily by getInstance and only once.
         */
        public static final AdapterSurveyManager INSTANCE = new AdapterSurveyManager();
    }

    public static AdapterSurveyManager getInstance()
    {
        return AdapterSurveyManager.InstanceHolder.INSTANCE;
    }

    /**
     * Maps each question id back to the items with the same module type and low-8-bit key type.
     * The result feeds increaseAppearTimes, so each shown question adds one appearance to its
     * matching item.
     */
    public List<AdapterItem> getAdapterItem(List<DevAdapterQuestion> questionList)
    {
        List<AdapterItem> adapterItemList = new ArrayList<AdapterItem>();
        for (DevAdapterQuestion question : questionList)
        {
            for (AdapterItem item : mListCrnAdapter)
            {
                // Comparison goes through the id split, so an item's keyType is matched only as
                // the id encodes it.
                if (convertModuleType(question.id) == item.moduleType && convertKeyType(question.id) == item.keyType)
                {
                    adapterItemList.add(item);
                }
            }
        }
        return adapterItemList;
    }

    /**
     * Builds one question per adapted item that has configured text and has appeared fewer than
     * QUESTION_MAX_APPEAR_TIMES times. Items answered definitely hold 100 and are therefore
     * skipped.
     */
    private List<DevAdapterQuestion> getQuestionList()
    {
        List<DevAdapterQuestion> listQuestion = new ArrayList<DevAdapterQuestion>();
        for (AdapterItem item : mListCrnAdapter)
        {
            // Items without matching question text are skipped, so the config only needs entries
            // for the items worth asking about.
            SurveyTextConfig.QuestionText questionText = mSurveyTextConfig.getQuestionText(item);
            //不需要所有相关项都配置好，不然配置难度大
            if (questionText == null)
            {
                Logger.d(TAG, "not fount QuestionTextInfo,moduleType:{?}, keyType{?}", item.moduleType, item.keyType);
                continue;
            }
            int appearTimes = mAdapterSurveyInfo.getAppearTimes(item);
            // Example: an item shown twice with "not sure" answers has count 2 and is dropped; one
            // shown once has count 1 and is asked again.
            if (appearTimes >= QUESTION_MAX_APPEAR_TIMES)
            {
                Logger.d(TAG, "moduleType:{?}, keyType{?}, appear time is {?}", item.moduleType, item.keyType, appearTimes);
                //该问题出现次数达到上限,不再加入.
            }
            else
            {
                //要加入的问题
                DevAdapterQuestion question = new DevAdapterQuestion();
                question.listOptions = questionText.listOptions;
                question.title = questionText.title;
                // The id packs module and key type so answers can be traced back to an item
                // without extra state.
                question.id = convertQuestionId(questionText.moduleType, questionText.keyType);
                listQuestion.add(question);
            }
        }
        return listQuestion;
    }

    /**
     * Collects the current adaptation values for each module type in MODULE_TYPE_SET, keyed by
     * their array index keys. Module 1000 reads string values from the adapter config, and the
     * other modules read integer function indexes converted to text.
     */
    private void initCrnAdapterList()
    {
        mListCrnAdapter = new ArrayList<AdapterItem>();
        for (int moduleType : MODULE_TYPE_SET)
        {
            // Only module 1000 uses the string config array; all other listed modules use their
            // function groups.
            if (moduleType == 1000)
            {
                SparseArray<String> configArray = DeviceAdapterManager.getInstance().getAdapterConfig().getConfigArray();
                for (int index = 0; index < configArray.size(); index++)
                {
                    String keyVal = configArray.valueAt(index);
                    if (!TextUtils.isEmpty(keyVal))
                    {
                        mListCrnAdapter.add(new AdapterItem(moduleType, configArray.keyAt(index), keyVal));
                    }
                }
            }
            else
            {
                SparseIntArray intArray = DeviceAdapterManager.getInstance().getModuleFuncGroup(moduleType).getFuncIndexArray();
                for (int index = 0; index < intArray.size(); index++)
                {
                    String keyVal = String.valueOf(intArray.valueAt(index));
                    if (!TextUtils.isEmpty(keyVal))
                    {
                        mListCrnAdapter.add(new AdapterItem(moduleType, intArray.keyAt(index), keyVal));
                    }
                }
            }
        }
    }

    /**
     * Steps run in a fixed order. The item list and text config must exist before history is
     * loaded, and the interface is registered last because its callbacks read every field set
     * here. An early return leaves the interface unregistered, so no survey is offered.
     */
    public void init(AdapterHistoryRecorder recorder)
    {
        Logger.d(TAG, "init start");
        initCrnAdapterList();
        if (mListCrnAdapter.isEmpty())
        {
            Logger.d(TAG, "init end，mListCrnAdapter is empty");
            return;
        }

        // The config is created only when there are items to ask about.
        mSurveyTextConfig = new SurveyTextConfig();

        mSurveyTextConfig.init();
        if (!mSurveyTextConfig.isEnable)
        {
            Logger.d(TAG, "init end，mSurveyConfig.isEnable is false");
            return;
        }

        mHistoryRecorder = recorder;
        long fileVersion = mHistoryRecorder.getLong("fileVersion", 0);
        long surveyedVersion = mHistoryRecorder.getLong("surveyedDataVersion", 0);
        // Example: fileVersion 5 with stored surveyedDataVersion 4 resets the request count to 0
        // and stores 5. A fileVersion of 0 never triggers a reset.
        if (fileVersion != 0 && fileVersion != surveyedVersion)
        {
            //映射文件版本变化时重置请求次数，fileVersion为0时不重置
            mHistoryRecorder.setValue("surveyRequestTimes", 0);
            mHistoryRecorder.setValue("surveyedDataVersion", fileVersion);
            Logger.d(TAG, "init, crnDataVersion={?}", fileVersion);
        }
        // Loading comes before the reset by current items, so stored counts can be compared with
        // the present values.
        mAdapterSurveyInfo = new AdapterSurveyInfo();
        //获取全部的历史调查记录
        mAdapterSurveyInfo.loadFrom(mHistoryRecorder);
        //根据最新的adapter适配得到的值，重新设置调查记录中的次数
        mAdapterSurveyInfo.resetSurveyInfoByCrnAdapter(mListCrnAdapter);

        // Registration happens only when the item list is non-empty and the config is enabled.
        DeviceAdapterNative.setDeviceAdapterSurveyInterface(mSurveyImpl);
        Logger.d(TAG, "init end");
    }


    /**
     * Holds one status per (moduleType, keyType) with its last known adapted value and the number
     * of times it was shown. Entries are created on first appearance and serialized as
     * "module|key|value|times" records joined by "#".
     */
    public static class AdapterSurveyInfo
    {
        public List<SurveyItemStatus> mListSurveyItemStatuses;

        public AdapterSurveyInfo()
        {
            mListSurveyItemStatuses = new ArrayList<SurveyItemStatus>();
        }

        /**
         * Items never shown have no status and count as 0 appearances.
         */
        public int getAppearTimes(AdapterItem adapterItem)
        {
            SurveyItemStatus itemStatus = getSurveyAdapterItem(adapterItem);
            if (itemStatus != null)
            {
                return itemStatus.appearTimes;
            }
            return 0;
        }

        /**
         * Linear search by module and key type; returns the first match, or null if none matches.
         */
        public SurveyItemStatus getSurveyAdapterItem(int moduleType, int keyType)
        {
            for (SurveyItemStatus adapterItemWithTimes : mListSurveyItemStatuses)
            {
                if (moduleType == adapterItemWithTimes.adapterItem.moduleType
                        && keyType == adapterItemWithTimes.adapterItem.keyType)
                {
                    return adapterItemWithTimes;
                }
            }
            return null;
        }

        public SurveyItemStatus getSurveyAdapterItem(AdapterItem adapterItem)
        {
            return getSurveyAdapterItem(adapterItem.moduleType, adapterItem.keyType);
        }

        /**
         * 增加该列表中item的相应的出现次数
         *
         * @param adapterItems item的列表
         */
        public void increaseAppearTimes(List<AdapterItem> adapterItems)
        {
            // Existing statuses are incremented, and new ones start at 1 with the shown item
            // stored as their adapted value.
            for (AdapterItem adapterItem : adapterItems)
            {
                SurveyItemStatus itemStatus = getSurveyAdapterItem(adapterItem.moduleType, adapterItem.keyType);
                if (itemStatus != null)
                {
                    itemStatus.appearTimes++;
                }
                else
                {
                    itemStatus = new SurveyItemStatus();
                    itemStatus.adapterItem = adapterItem;
                    itemStatus.appearTimes = 1;
                    mListSurveyItemStatuses.add(itemStatus);
                }
            }
        }

        public void updateAppearTimesByAnswer(List<DevAdapterAnswer> answers)
        {
            for (DevAdapterAnswer answer : answers)
            {
                // "Not sure" and empty answers leave the count alone, so those questions can
                // reappear until the maximum is reached. Definite answers set the count to 100,
                // which exceeds QUESTION_MAX_APPEAR_TIMES.
                if (answer.optionsIndex != ANSWER_NO_ANY_CHOICE && answer.optionsIndex != ANSWER_NOT_SURE)
                {
                    //不为"不确定"设置AppearTime为100，下次不出现
                    SurveyItemStatus itemStatus = getSurveyAdapterItem(convertModuleType(answer.id), convertKeyType(answer.id));
                    if (itemStatus != null)
                    {
                        itemStatus.appearTimes = QUESTION_SURVEYED_APPEAR_TIMES;
                    }
                }
            }
        }

        /**
         * When an item's adapted value differs from the stored one, the stored value is replaced
         * and its count is reset to 0, so the question becomes eligible again. Statuses for items
         * no longer present are kept unchanged.
         */
        public void resetSurveyInfoByCrnAdapter(List<AdapterItem> crnAdapterItems)
        {
            for (AdapterItem crnAdapterItem : crnAdapterItems)
            {
                SurveyItemStatus itemStatus = getSurveyAdapterItem(crnAdapterItem);
                if (itemStatus != null)
                {
                    // crnAdapterItem.keyValue comes from initCrnAdapterList and is never null
                    // there, so equals is called on the current value.
                    if (!crnAdapterItem.keyValue.equals(itemStatus.adapterItem.keyValue))
                    {
                        Logger.d(TAG, "resetAppearTimesByAdapter, moduleType={?},keyType={?}, newValue={?}, oldValue={?}", crnAdapterItem.moduleType, crnAdapterItem.keyType, crnAdapterItem.keyValue, itemStatus.adapterItem.keyValue);
                        //值已改变，重置times
                        itemStatus.appearTimes = 0;
                        //重置已适配的值
                        itemStatus.adapterItem = crnAdapterItem;
                    }
                }
            }
        }

        public void loadFrom(AdapterHistoryRecorder mHistoryRecorder)
        {
            String surveyContent = mHistoryRecorder.getString("surveyedContent", "");
            Logger.d(TAG, "initAdapterItemList, surveyContent={?}", surveyContent);
            // An empty stored string splits into one empty record, which create rejects, leaving
            // the list empty.
            String[] itemStrArray = surveyContent.split(GROUP_SPLIT);
            for (String itemStr : itemStrArray)
            {
                // Malformed records, those without exactly four fields, are dropped silently.
                SurveyItemStatus itemStatus = SurveyItemStatus.create(itemStr);
                if (itemStatus != null)
                {
                    mListSurveyItemStatuses.add(itemStatus);
                }
            }
        }

        public void saveTo(AdapterHistoryRecorder mHistoryRecorder)
        {
            // With nothing to save, the previously stored content is left as it was.
            if (mListSurveyItemStatuses.isEmpty())
            {
                return;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < mListSurveyItemStatuses.size(); index++)
            {
                SurveyItemStatus surveyAdapterItem = mListSurveyItemStatuses.get(index);
                stringBuilder.append(surveyAdapterItem.toConfigStr());
                // The separator goes only between records, so no trailing "#" is written.
                if (index < mListSurveyItemStatuses.size() - 1)
                {
                    stringBuilder.append(GROUP_SPLIT);
                }
            }
            String configStr = stringBuilder.toString();
            Logger.d(TAG, "saveTo content={?}", configStr);
            mHistoryRecorder.setValue("surveyedContent", configStr);
        }

        public static class SurveyItemStatus
        {
            public AdapterItem adapterItem;
            /**
             * 该item的出现次数，其中如果为{@code QUESTION_SURVEYED_APPEAR_TIMES}或达到{@code QUESTION_MAX_APPEAR_TIMES}，则不再弹窗
             */
            public int appearTimes;

            public static SurveyItemStatus create(String configStr)
            {
                // The -1 limit keeps trailing empty fields. "0|5||1" therefore yields four fields
                // with an empty value, and "0|5|1" yields three and is rejected.
                String[] elements = configStr.split(CONFIG_SPLIT, -1);
                if (elements.length != 4)
                {
                    return null;
                }

                SurveyItemStatus itemStatus = new SurveyItemStatus();
                // Unparsable numbers fall back to -1 for types and 0 for the count, as passed to
                // AdapterUtils.valueOfInt.
                int moduleType = AdapterUtils.valueOfInt(elements[0], -1);
                int keyType = AdapterUtils.valueOfInt(elements[1], -1);
                String keyValue = elements[2];
                itemStatus.adapterItem = new AdapterItem(moduleType, keyType, keyValue);
                itemStatus.appearTimes = AdapterUtils.valueOfInt(elements[3], 0);
                return itemStatus;
            }

            /**
             * Produces the record format that create parses, e.g. module 1000, key 3, value "abc",
             * count 2 gives "1000|3|abc|2".
             */
            public String toConfigStr()
            {
                return String.format(Locale.getDefault(), "%d|%d|%s|%d", adapterItem.moduleType, adapterItem.keyType
                        , adapterItem.keyValue, appearTimes);
            }
        }
    }

    /**
     * Text and switches for the survey, read from a file of "key=value" lines: enable, title,
     * content, and question entries.
     */
    public static class SurveyTextConfig
    {

        public String surveyTitle;
        public String popupContent;
        /**
         * Starts true, so a config that cannot be read or lacks an enable line leaves the survey
         * enabled.
         */
        public boolean isEnable = true;

        public static final String SURVEY_FILE_NAME = "DeviceAdapterSurvey.dat";
        public List<QuestionText> listQuestionText = new ArrayList<QuestionText>();

        /**
         * Token in the popup content that getPopupContent replaces with the question count.
         */
        public static final String NUMBER_PLACEHOLDER = "xxx";

        /**
         * Reads the external file when it exists and otherwise the bundled asset. Each stage
         * (read, native decrypt, uncompress, parse) runs only if the previous one produced a
         * buffer. Any exception is logged and ends loading with whatever was parsed so far.
         */
        private void init()
        {
            Logger.d(TAG, "AdapterSurveyConfig init start");
            Context context = AppRuntime.t().e().getApplicationContext();
            InputStream filePath = null;
            BufferedReader reader = null;
            try
            {
                //加载内置文件与外置文件的优先级策略：
                //1、如果外置文件存在，采用外置文件
                //2、如果外置文件不存在，采用内置文件
                String updatePath = AppRuntime.t().m() + File.separator + SURVEY_FILE_NAME;
                File file = new File(updatePath);
                Logger.d(TAG, "AdapterSurveyConfig, updatePath:{?}, isFile:{?}", updatePath, file.isFile());
                if (file.isFile())
                {
                    //如果外置文件存在，采用外置文件
                    filePath = new FileInputStream(file);
                }
                else
                {
                    //如果外置文件不存在采用内置文件
                    AssetManager am = context.getResources().getAssets();
                    filePath = am.open(SURVEY_FILE_NAME);
                }
                // The bytes pass through AndroidAdapterConfiger.nativeConfigDecrypt, then
                // AdapterUtils.uncompress, and the result is decoded as UTF-8 text.
                byte[] buffer = AdapterUtils.readByteArray(filePath);
                Logger.d(TAG, "AdapterSurveyConfig nativeConfigDecrypt");
                if (buffer != null)
                {
                    buffer = AndroidAdapterConfiger.nativeConfigDecrypt(buffer, buffer.length, null);
                }
                else
                {
                    Logger.d(TAG, "AdapterSurveyConfig buffer == null");
                }

                if (buffer != null)
                {
                    Logger.d(TAG, "AdapterSurveyConfig uncompress");
                    buffer = AdapterUtils.uncompress(buffer);
                }

                if (buffer != null)
                {
                    Logger.d(TAG, "AdapterSurveyConfig parse");
                    String bufferStr = null;
                    // Both branches decode as UTF-8; StandardCharsets is used only on API levels
                    // where it exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        bufferStr = new String(buffer, StandardCharsets.UTF_8);
                    }
                    else
                    {
                        bufferStr = new String(buffer, "utf-8");
                    }
                    reader = new BufferedReader(new StringReader(bufferStr));
                    String line = null;
                    // Parsing stops as soon as an enable line turns isEnable off, so lines after
                    // "enable=false" are ignored.
                    while ((line = reader.readLine()) != null && isEnable)
                    {
                        parseSurveyTextItem(line);
                    }
                }
                else
                {
                    Logger.d(TAG, "AdapterSurveyConfig buffer == null");
                }
            }
            catch (Exception e)
            {
                Logger.e(TAG, "AdapterSurveyConfig:", e);
            }
            finally
            {
                IOUtils.closeQuietly(reader);
                IOUtils.closeQuietly(filePath);
            }
            Logger.d(TAG, "AdapterSurveyConfig init end");
        }

        /**
         * Empty lines and lines starting with "#" are skipped. Other lines must hold exactly one
         * "=", and unknown keys are logged and ignored.
         */
        private void parseSurveyTextItem(String line)
        {
            if (TextUtils.isEmpty(line))
            {
                return;
            }
            if (line.startsWith("#"))
            {
                //comment line
                return;
            }

            // A value containing "=" fails this check; "title=A=B" splits into three parts and is
            // rejected.
            String[] lines = line.split("=", -1);
            if (lines.length != 2)
            {
                Logger.d(TAG, "addQuestionTextItem,invalid line:{?}", line);
                return;
            }
            Logger.d(TAG, "parseSurveyTextItem,line:{?}", line);
            switch (lines[0])
            {
                case "enable":
                    enable(lines[1]);
                    break;
                case "title":
                    surveyTitle = lines[1];
                    break;
                case "content":
                    popupContent = lines[1];
                    break;
                case "question":
                    addQuestionTextItem(lines[1]);
                    break;
                default:
                    Logger.d(TAG, "addQuestionTextItem, not support:{?}", line);
            }
        }

        private void enable(String line)
        {
            // Only "true" in any letter case, or "1", enables the survey; any other value disables
            // it.
            isEnable = "true".equalsIgnoreCase(line) || "1".equals(line);
        }

        private void addQuestionTextItem(String line)
        {
            String[] lines = line.split(CONFIG_SPLIT, -1);
            // Fewer than seven fields are rejected, and fields beyond the seventh are ignored, so
            // every question has exactly three options.
            if (lines.length < 7)
            {
                Logger.d(TAG, "addQuestionTextItem, invalid question:{?}", line);
                return;
            }
            //questionText= moduleType | keyType | keyValue | title | option1 | option 2 | option 3
            QuestionText questionText = new QuestionText();
            // Unparsable types become -1 and so match no adapted item.
            questionText.moduleType = AdapterUtils.valueOfInt(lines[0], -1);
            questionText.keyType = AdapterUtils.valueOfInt(lines[1], -1);
            questionText.keyValue = lines[2];
            questionText.title = lines[3];
            questionText.listOptions.add(lines[4]);
            questionText.listOptions.add(lines[5]);
            questionText.listOptions.add(lines[6]);
            listQuestionText.add(questionText);
        }

        /**
         * Example: content "xxx questions" with count 3 becomes "3 questions"; every occurrence of
         * the token is replaced.
         */
        public String getPopupContent(int count)
        {
            return popupContent.replace(NUMBER_PLACEHOLDER, String.valueOf(count));
        }

        public static class QuestionText
        {
            public int moduleType;
            public int keyType;
            public String keyValue;
            public String title;
            public List<String> listOptions = new ArrayList<String>();
        }

        /**
         * Among entries with the item's module and key type, one whose keyValue equals the item's
         * value takes precedence, and the last such entry wins. An entry with empty keyValue is
         * used only if it is the first match and no value-specific entry follows.
         */
        private QuestionText getQuestionText(AdapterItem adapterItem)
        {
            QuestionText targetText = null;
            for (QuestionText text : listQuestionText)
            {
                if (text.moduleType == adapterItem.moduleType && text.keyType == adapterItem.keyType)
                {
                    if (TextUtils.isEmpty(text.keyValue))
                    {
                        //未配置keyValue的问题只在尚未找到匹配时采用
                        if (targetText == null)
                        {
                            targetText = text;
                        }
                    }
                    else if (text.keyValue.equals(adapterItem.keyValue))
                    {
                        targetText = text;
                    }

                }
            }
            return targetText;
        }
    }


    /**
     * Private, so the only instance is the one created by InstanceHolder.
     */
    private AdapterSurveyManager()
    {

    }

    /**
     * One adapted setting: module type, key within that module, and its value as text. The value
     * is compared when deciding whether stored counts still apply.
     */
    public static class AdapterItem
    {
        public int moduleType;
        public int keyType;
        public String keyValue = "";

        public AdapterItem(int moduleType, int keyType, String keyValue)
        {
            this.moduleType = moduleType;
            this.keyType = keyType;
            this.keyValue = keyValue;
        }
    }

    /**
     * 问题ID由moduleType和keyType拼接：高16位为moduleType，低8位为keyType。
     */
    public static int convertModuleType(int id)
    {
        // Example: id 131075 shifted right by 16 gives module 2.
        return id >> 16;
    }

    public static int convertKeyType(int id)
    {
        // Keeps the low 8 bits; 131075 & 0xFF gives key type 3.
        return id & 0xFF;
    }

    public static int convertQuestionId(int moduleType, int keyType)
    {
        // Example: module 2 and key type 3 give (2 << 16) | 3 = 131075. Only the low 8 bits of
        // keyType are kept.
        return (moduleType << 16) | (keyType & 0xFF);
    }

}
