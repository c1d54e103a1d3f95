package unnamed;

import java.util.ArrayList;

/**
 * Checks the extras of a broadcast protocol request against the assertion rules that the
 * StandardProtocolKey fields declare for its protocol id: a required key must be present and
 * spelled exactly, and a present int or double value must be one of the listed values or lie
 * within the bounds. Failures go to errorModels and are shown by notifyDone.
 */
public class Assertor extends AssertBase {

    public AnnotationProcessor annotationProcessor = new AnnotationProcessor();

    private String simulateContent;
    private String simulateProtocolId;
    private String simulateVersion;

    public Assertor(boolean simulate) {
        super(simulate);
        baseTag = "BroadcastAssert";
        updateLogTag();
    }

    /** The second flag of the simulator's assertion is accepted for its callers and not used. */
    public Assertor(boolean simulate, boolean unused) {
        this(simulate);
    }

    /** Starts a new check: the failures of an earlier one are dropped. */
    public void begin() {
        errorModels.clear();
    }

    /** Checks "key:value,..." request text of the protocol. */
    public void append(String content, String protocolId, String version) {
        verify(content, protocolId, version);
    }

    /** Shows the failures found since begin. */
    public void end() {
        notifyDone();
    }

    public void setSimulateInfo(String content, String protocolId, String version) {
        this.simulateContent = content;
        this.simulateProtocolId = protocolId;
        this.simulateVersion = version;
    }

    /** Checks the request set with setSimulateInfo and shows its failures. */
    public void doAssert() {
        errorModels.clear();
        verify(simulateContent, simulateProtocolId, simulateVersion);
        notifyDone();
    }

    /**
     * Waits until the rules are loaded, then checks the request text against the rules of the
     * protocol id. True when the check ran, whatever it found.
     */
    @Override
    public boolean verify(String content, String protocolId, String version) {
        try {
            synchronized (annotationProcessor.getLock()) {
                while (!annotationProcessor.isInitialized()) {
                    try {
                        annotationProcessor.getLock().wait(20000);
                    } catch (InterruptedException e) {
                        // wait again until the rules are loaded
                    }
                }
            }
            ArrayList<String[]> extras = SimulateIntentUtil.parseSimulateIntentData(content, version);
            ArrayList rules;
            synchronized (annotationProcessor.getLock()) {
                rules = annotationProcessor.getRules(protocolId);
            }
            if (rules == null) {
                Logger2.log(logTag, "verify no rules for protocolId:{?}", protocolId);
                return true;
            }
            for (Object item : rules) {
                StandardKeyAndAssertRule rule = (StandardKeyAndAssertRule) item;
                checkRule(rule.getStandardKey(), rule.getAssertRuleUnits(), extras, protocolId);
            }
            return true;
        } catch (Exception e) {
            Logger2.logError(logTag, e.getMessage(), e);
        }
        return false;
    }

    private void checkRule(String key, ArrayList<String[]> units, ArrayList<String[]> extras, String protocolId) {
        if (key == null || key.length() == 0) {
            return;
        }
        boolean mustFill = "true".equals(unit(units, "isMustFill"));
        String value = value(extras, key, false);
        if (value == null) {
            boolean wrongCase = value(extras, key, true) != null;
            if (mustFill) {
                addError(wrongCase ? 1 : 2, key, protocolId, wrongCase
                        ? " 字段 " + key + " 为必填，但是外部对该字段大小写传入错误！"
                        : " 字段 " + key + " 为必填，但是外部没有传！");
            } else if (wrongCase) {
                addError(0, key, protocolId, " 字段 " + key + " 大小写传入错误！");
            }
            return;
        }
        String type = unit(units, "baseType");
        if ("int".equals(type) || "double".equals(type)) {
            double number;
            try {
                number = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                addError(3, key, protocolId, " 字段 " + key + " 的值 " + value + " 不是数字！");
                return;
            }
            String values = unit(units, "int".equals(type) ? "intValues" : "doubleValues");
            boolean listed = false;
            if (values != null && values.length() > 0) {
                for (String v : values.split("\\|")) {
                    try {
                        if (Double.parseDouble(v.trim()) == number) {
                            listed = true;
                        }
                    } catch (NumberFormatException e) {
                        // a malformed listed value matches nothing
                    }
                }
                if (!listed) {
                    addError(5, key, protocolId, " 字段 " + key + " 的取值范围异常，即正常的取值范围应该为：" + values
                            + "，而这里外部传入的值为: " + value);
                    return;
                }
            }
            String min = unit(units, "int".equals(type) ? "minValue" : "minDoubleValue");
            String max = unit(units, "int".equals(type) ? "maxValue" : "maxDoubleValue");
            if (!listed && ((min != null && number < Double.parseDouble(min)) || (max != null && number > Double.parseDouble(max)))) {
                addError(6, key, protocolId, " 字段 " + key + " 超出了最大值、最小值的限制，正常最小值应该为：" + min
                        + " ，最大值应该为：" + max + " ，而这里外部传入的值为: " + value);
            }
        }
    }

    private void addError(int code, String key, String protocolId, String tip) {
        ErrorAssertModel error = new ErrorAssertModel();
        error.setErrorCode(code);
        error.setFieldName(key);
        error.setProtocolId(protocolId);
        error.setErrorTip("广播 " + protocolId + tip);
        errorModels.add(error);
    }

    /** The value of a rule unit, or null. */
    private static String unit(ArrayList<String[]> units, String name) {
        if (units != null) {
            for (String[] unit : units) {
                if (unit != null && unit.length == 2 && name.equals(unit[0])) {
                    return unit[1];
                }
            }
        }
        return null;
    }

    /** The value of an extra, found exactly or ignoring case, or null. */
    private static String value(ArrayList<String[]> extras, String key, boolean ignoreCase) {
        for (String[] pair : extras) {
            if (pair != null && pair.length == 2 && (ignoreCase ? key.equalsIgnoreCase(pair[0]) : key.equals(pair[0]))) {
                return pair[1];
            }
        }
        return null;
    }
}
