/*
 * Builds two lookup tables from the constants declared on StandardProtocolKey, using a single
 * background worker that the constructor starts. One table maps each non-empty String constant
 * value to its Field. The other maps a protocol id to the StandardKeyAndAssertRule entries parsed
 * from each field's LookupKeys annotation. The worker runs loadAnnotationData, which reflects over
 * the fields and passes each annotation's strings to parseAssertRules. When the worker finishes,
 * it sets initialized and calls notifyAll while holding the object from getLock, so a thread
 * waiting on that lock wakes once the tables are filled.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.simulate.annotation.utils.BroadcastAnnotationDataParserUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnnotationProcessor {
    /**
     * Single-thread pool used once. It is shut down right after the init task is queued, so that
     * task still runs to completion but no further tasks are accepted.
     */
    public ExecutorService executor;
    /**
     * Keyed by the value of a "protocolId" unit; each value is the ArrayList of
     * StandardKeyAndAssertRule entries for that id. The map is cleared at the start of every load.
     */
    public HashMap protocolRules = new HashMap();
    public InitAnnotationThread initThread = new InitAnnotationThread();
    public boolean initialized = false;
    public Object lock = new Object();
    /**
     * Keyed by the constant's String value, with the reflected Field as the value.
     * loadAnnotationData never clears it, so a second load only overwrites the same keys.
     */
    public HashMap protocolFieldMap = new HashMap();

    public AnnotationProcessor() {
        this.executor = Executors.newFixedThreadPool(1);
        this.executor.execute(this.initThread);
        this.executor.shutdown();
    }

    public HashMap getProtocolFieldMap() {
        return this.protocolFieldMap;
    }

    public class InitAnnotationThread extends Thread {
        public InitAnnotationThread() {
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            super.run();
            long time = System.currentTimeMillis();
            AnnotationProcessor.this.loadAnnotationData();
            // The flag is set and waiters are notified under the same monitor, so a thread that
            // checks the flag and waits under this lock cannot miss the wake-up.
            synchronized (AnnotationProcessor.this.getLock()) {
                AnnotationProcessor.this.setInitialized(true);
                AnnotationProcessor.this.getLock().notifyAll();
            }
            // Measures only the load and notify steps, for the completion log.
            long interval = System.currentTimeMillis() - time;
            Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "InitAnnotationDataThread init annotation data completed,over time is:{?}", Long.valueOf(interval));
        }
    }

    public synchronized boolean isInitialized() {
        return this.initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * For each rule string, looks through the [key, value] pairs from parseAnnotationData. The
     * first pair whose key is "protocolId" registers fieldName together with the whole unit list
     * under that pair's value. For example, units [["a","1"],["protocolId","P"]] store one entry
     * under "P" that carries both units. An empty fieldName or a null array does nothing.
     */
    public void parseAssertRules(String fieldName, String[] assertRules) {
        Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules fieldName = {?}", fieldName);
        if (TextUtils.isEmpty(fieldName) || assertRules == null) {
            return;
        }
        for (String assertRule : assertRules) {
            Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules assertRule = {?}", assertRule);
            ArrayList<String[]> assertRuleUnitArrayList = BroadcastAnnotationDataParserUtils.parseAnnotationData(assertRule);
            if (assertRuleUnitArrayList != null) {
                int i = 0;
                for (String[] assertRuleUnit : assertRuleUnitArrayList) {
                    // Units that do not have exactly two elements are logged and skipped, and they
                    // do not advance i.
                    if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                        Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules assertRuleUnit==null || assertRuleUnit.length != 2");
                    } else if ("protocolId".equals(assertRuleUnit[0])) {
                        StandardKeyAndAssertRule standardKeyAndAssertRule = new StandardKeyAndAssertRule();
                        standardKeyAndAssertRule.setStandardKey(fieldName);
                        standardKeyAndAssertRule.setAssertRuleUnits(assertRuleUnitArrayList);
                        // getRules returns null for an id not seen yet, so the first rule for an
                        // id creates and stores a fresh list.
                        ArrayList<StandardKeyAndAssertRule> rules = getRules(assertRuleUnit[1]);
                        if (rules == null) {
                            rules = new ArrayList<>();
                            this.protocolRules.put(assertRuleUnit[1], rules);
                        }
                        // Duplicates are dropped only as far as StandardKeyAndAssertRule.equals
                        // treats two entries as equal.
                        if (!rules.contains(standardKeyAndAssertRule)) {
                            rules.add(standardKeyAndAssertRule);
                        }
                        // Only the first protocolId unit of a rule is registered; go on with the next rule
                        break;
                    } else {
                        // i counts only well-formed pairs with another key. The "no PROTOCOL_ID"
                        // log therefore fires only when every unit is such a pair: three units
                        // with one malformed one reach i = 2 against size 3, and nothing is
                        // logged.
                        i++;
                        Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules not PROTOCOL_ID assertRuleUnitCount = {?}, assertRuleUnitArrayList.size = {?}", Integer.valueOf(i), Integer.valueOf(assertRuleUnitArrayList.size()));
                        if (i == assertRuleUnitArrayList.size()) {
                            Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules has no PROTOCOL_ID");
                        }
                    }
                }
            } else {
                Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules assertRuleUnitArrayList==null");
            }
        }
    }

    public void loadAnnotationData() {
        // Guarantees a non-null, empty rule map, so each load rebuilds the rules from scratch.
        if (this.protocolRules == null) {
            this.protocolRules = new HashMap();
        }
        HashMap hashMap = this.protocolRules;
        if (hashMap != null) {
            hashMap.clear();
        }
        Field[] declaredFieldsStandardProtocolKeyArray = StandardProtocolKey.class.getDeclaredFields();
        if (declaredFieldsStandardProtocolKeyArray == null) {
            return;
        }
        for (Field field : declaredFieldsStandardProtocolKeyArray) {
            Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "initAnnotationData field = {?}", field.getName());
            // Lets private constants be read as well as public ones.
            field.setAccessible(true);
            String name = field.getName();
            String value = null;
            try {
                // For a static field the argument to get is ignored, so this reads the constant's
                // value.
                Object fieldValue = field.get(StandardProtocolKey.class);
                // A non-String constant leaves value null. It is left out of the field map, but
                // its annotation is still parsed below.
                if (fieldValue instanceof String) {
                    value = (String) fieldValue;
                }
            } catch (IllegalAccessException e) {
                Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "initAnnotationData e = {?}", e.toString());
            }
            if (!TextUtils.isEmpty(value)) {
                getProtocolFieldMap().put(value, field);
            }
            LookupKeys broadcastFieldSimpleInteractions = field.getAnnotation(LookupKeys.class);
            if (broadcastFieldSimpleInteractions != null) {
                // Rules are recorded against the field's name, while the field map uses the
                // field's value.
                parseAssertRules(name, broadcastFieldSimpleInteractions.value());
            } else {
                Logger2.log("[ALSimulate] BroadcastAssertAnnotationProcessor", "initAnnotationData broadcastFieldSimpleInteractions==null");
            }
        }
    }

    public synchronized Object getLock() {
        return this.lock;
    }

    public ArrayList getRules(String protocolId) {
        return (ArrayList) this.protocolRules.get(protocolId);
    }
}
