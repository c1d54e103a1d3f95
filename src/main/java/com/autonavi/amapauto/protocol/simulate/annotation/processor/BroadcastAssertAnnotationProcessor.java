/*
 * Builds, on a background worker, a lookup from broadcast protocol ID to the standard protocol
 * fields whose annotation rules name that ID. It also parses rule strings on demand for one given
 * ID. The constructor starts a one-thread pool that runs initAnnotationData once. That method
 * reflects over StandardProtocolKey's declared fields, parses each field's
 * BroadcastFieldSimpleInteractions strings into name/value units, and files a
 * StandardKeyAndAssertRule under the value of the protocolId unit. When the scan ends, the worker
 * sets the done flag and notifies on the shared lock object, so map readers should wait for that
 * signal first.
 */
package com.autonavi.amapauto.protocol.simulate.annotation.processor;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.simulate.annotation.BroadcastFieldSimpleInteractions;
import com.autonavi.amapauto.protocol.simulate.annotation.constant.BroadcastAssertAnnotationFiledConstant;
import com.autonavi.amapauto.protocol.simulate.annotation.model.StandardKeyAndAssertRule;
import com.autonavi.amapauto.protocol.simulate.annotation.utils.BroadcastAnnotationDataParserUtils;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * function:  广播协议注解处理类，负责解析广播协议中注解断言规则<br/>
 */
public class BroadcastAssertAnnotationProcessor {

    private static final String TAG = "[ALSimulate] " + BroadcastAssertAnnotationProcessor.class.getSimpleName();

    /**
     * 广播协议注解断言规则注解数据集合 KEY:广播ID
     */
    private HashMap<String, ArrayList<StandardKeyAndAssertRule>> broadcastAssertRuleHashMap;

    /**
     * 初始化广播协议注解断言规则注解数据
     */
    private InitAnnotationDataThread initAnnotationDataThread;

    /**
     * 注解数据是否初始化完成
     */
    private boolean initAnnotationDataOver;

    /**
     * 初始化广播协议注解断言规则注解数据锁
     */
    private Object initAnnotationDataOverLock;

    private static final int THREAD_NUM = 1;

    private ExecutorService mFixedThreadPool;


    public BroadcastAssertAnnotationProcessor() {

        broadcastAssertRuleHashMap = new HashMap<>();

        initAnnotationDataThread = new InitAnnotationDataThread();

        initAnnotationDataOver = false;
        initAnnotationDataOverLock = new Object();
        mFixedThreadPool = Executors.newFixedThreadPool(THREAD_NUM);
        // The Thread object serves only as a Runnable, and the pool's own thread runs it. Calling
        // shutdown() right after lets that queued task finish but refuses further work, so the
        // scan runs once per processor.
        mFixedThreadPool.execute(initAnnotationDataThread);
        mFixedThreadPool.shutdown();
    }

    /**
     * This synchronizes on the processor itself, while the worker sets the flag holding
     * initAnnotationDataOverLock.
     */
    public synchronized boolean isInitAnnotationDataOver() {
        return initAnnotationDataOver;
    }

    public void setInitAnnotationDataOver(boolean initAnnotationDataOver) {
        this.initAnnotationDataOver = initAnnotationDataOver;
    }

    /**
     * Returns the same object for the processor's lifetime. A thread waiting for the init signal
     * must wait on this object, because notifyAll is issued on it.
     */
    public synchronized Object getInitAnnotationDataOverLock() {

        return initAnnotationDataOverLock;
    }

    /**
     * 初始化广播协议注解断言规则注解数据
     */
    public void initAnnotationData() {

        // Recreates the map if it is missing and then empties it, so a repeated call rebuilds the
        // lookup instead of appending to old entries.
        if (broadcastAssertRuleHashMap == null) {
            broadcastAssertRuleHashMap = new HashMap<>();
        }

        if (broadcastAssertRuleHashMap != null) {
            broadcastAssertRuleHashMap.clear();
        }


        Class cls;

        cls = StandardProtocolKey.class;

        // Only fields declared directly on StandardProtocolKey are scanned. Each field's own name
        // becomes the standard key stored with its rules.
        Field[] fields = cls.getDeclaredFields();

        String fieldName;

        BroadcastFieldSimpleInteractions broadcastFieldSimpleInteractions;

        String[] broadcastFieldSimpleInteractionArray;


        if (fields != null) {
            for (Field field : fields) {
                Logger.d(TAG, "initAnnotationData field = {?}", field.getName());
                field.setAccessible(true);

                fieldName = field.getName();

                broadcastFieldSimpleInteractions = field.getAnnotation(BroadcastFieldSimpleInteractions.class);

                if (broadcastFieldSimpleInteractions != null) {

                    broadcastFieldSimpleInteractionArray = broadcastFieldSimpleInteractions.value();

                    parseToBroadcastAssertRules(fieldName, broadcastFieldSimpleInteractionArray);

                } else {
                    Logger.d(TAG, "initAnnotationData broadcastFieldSimpleInteractions==null");
                }
            }

        }
    }


    /**
     * 解析广播协议注解断言规则
     *
     * @param fieldName       字段名称
     * @param assertRuleArray 断言规则数组
     */
    public void parseToBroadcastAssertRules(String fieldName, String[] assertRuleArray) {

        Logger.d(TAG, "parseToBroadcastAssertRules fieldName = {?}", fieldName);

        ArrayList<String[]> assertRuleUnitArrayList;

        // A blank field name or a null rule array adds nothing to the map.
        if (!TextUtils.isEmpty(fieldName) && assertRuleArray != null) {

            for (String assertRule : assertRuleArray) {
                Logger.d(TAG, "parseToBroadcastAssertRules assertRule = {?}", assertRule);

                // 解析注解断言规则
                assertRuleUnitArrayList = BroadcastAnnotationDataParserUtils.parseAnnotationData(assertRule);

                if (assertRuleUnitArrayList != null) {
                    int assertRuleUnitCount = 0;
                    for (String[] assertRuleUnit : assertRuleUnitArrayList) {
                        // Units that are not exactly a name/value pair are logged and ignored, and
                        // they do not count toward the no-ID check below.
                        if (assertRuleUnit != null && assertRuleUnit.length == 2) {

                            // Each rule string is filed under at most one ID, because the break
                            // stops at the first pair named protocolId. For example, units
                            // [[protocolId, 12], [intValues, ...]] add this field with the whole
                            // unit list, protocolId pair included, to the list for key 12. One
                            // field can still appear under several IDs through separate rule
                            // strings.
                            if (BroadcastAssertAnnotationFiledConstant.PROTOCOL_ID.equals(assertRuleUnit[0])) {
                                StandardKeyAndAssertRule standardKeyAndAssertRule = new StandardKeyAndAssertRule();
                                standardKeyAndAssertRule.setStandardKey(fieldName);
                                standardKeyAndAssertRule.setAssertRuleUnits(assertRuleUnitArrayList);
                                ArrayList<StandardKeyAndAssertRule> standardKeyAndAssertRuleArrayList = broadcastAssertRuleHashMap.get(assertRuleUnit[1]);
                                if (standardKeyAndAssertRuleArrayList == null) {
                                    standardKeyAndAssertRuleArrayList = new ArrayList<>();
                                    broadcastAssertRuleHashMap.put(assertRuleUnit[1], standardKeyAndAssertRuleArrayList);
                                }
                                // contains() goes through equals (key and units), so the same field
                                // with the same rules is stored only once per ID.
                                if (!standardKeyAndAssertRuleArrayList.contains(standardKeyAndAssertRule)) {
                                    standardKeyAndAssertRuleArrayList.add(standardKeyAndAssertRule);
                                }
                                break;
                            }
                            assertRuleUnitCount++;
                            Logger.d(TAG, "parseToBroadcastAssertRules not PROTOCOL_ID assertRuleUnitCount = {?}, assertRuleUnitArrayList.size = {?}", assertRuleUnitCount, assertRuleUnitArrayList.size());

                            // The count grows only for well-formed pairs. So this message appears
                            // only when every unit is a pair and none is protocolId, and such a
                            // rule is stored nowhere.
                            if (assertRuleUnitCount == assertRuleUnitArrayList.size()) {
                                Logger.d(TAG, "parseToBroadcastAssertRules has no PROTOCOL_ID");

                            }

                        } else {
                            Logger.d(TAG, "parseToBroadcastAssertRules assertRuleUnit==null || assertRuleUnit.length != 2");
                        }
                    }


                } else {
                    Logger.d(TAG, "parseToBroadcastAssertRules assertRuleUnitArrayList==null");
                }
            }

        }
    }

    /**
     * 获取广播字段和断言规则集合
     *
     * @param protocolId 协议ID
     *
     * @return 字段和断言规则集合
     */
    public ArrayList<StandardKeyAndAssertRule> getStandardKeyAndAssertRuleArrayList(String protocolId) {

        // Returns null for an ID with no rules. Before the init signal, the map may still be
        // incomplete.
        return broadcastAssertRuleHashMap.get(protocolId);
    }

    /**
     * Parses the given rule strings without touching the map and returns the unit list of the
     * first rule whose protocolId value equals protocolId. Each rule is checked only at its first
     * protocolId unit; a different ID abandons that rule and the next one is tried. Null comes
     * back when nothing matches or the array is null.
     */
    public ArrayList<String[]> parseToAssertRuleUnits(String protocolId, String[] assertRuleArray) {


        ArrayList<String[]> assertRuleUnitArrayList;


        if (assertRuleArray != null) {

            for (String assertRule : assertRuleArray) {
                Logger.d(TAG, "parseToAssertRuleUnits assertRule = {?}", assertRule);

                // 解析注解断言规则
                assertRuleUnitArrayList = BroadcastAnnotationDataParserUtils.parseAnnotationData(assertRule);

                for (String[] assertRuleUnit : assertRuleUnitArrayList) {
                    if (assertRuleUnit != null && assertRuleUnit.length == 2) {

                        if (BroadcastAssertAnnotationFiledConstant.PROTOCOL_ID.equals(assertRuleUnit[0])) {
                            if (assertRuleUnit[1].equals(protocolId)) {
                                return assertRuleUnitArrayList;
                            }

                            break;


                        }

                    } else {
                        Logger.d(TAG, "parseToAssertRuleUnits assertRuleUnit==null || assertRuleUnit.length != 2");
                    }
                }
            }

        } else {
            Logger.d(TAG, "parseToAssertRuleUnits assertRules==null");
        }

        return null;
    }


    /**
     * 初始化注解数据线程
     */
    class InitAnnotationDataThread extends Thread {
        @Override
        public void run() {
            super.run();


            long startTime = System.currentTimeMillis();
            initAnnotationData();
            // The flag is set and waiters are woken under the same lock object. A thread that
            // checks the flag and waits inside a block on that object therefore cannot miss the
            // notification.
            synchronized (getInitAnnotationDataOverLock()) {
                setInitAnnotationDataOver(true);

                getInitAnnotationDataOverLock().notifyAll();
            }
            Logger.d(TAG, "InitAnnotationDataThread init annotation data completed,over time is:{?}", (System.currentTimeMillis() - startTime));
        }
    }
}
