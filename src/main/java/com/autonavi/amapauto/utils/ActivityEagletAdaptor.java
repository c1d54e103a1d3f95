/*
 * Rewrites incoming Message.what codes per device channel, using rules read from an XML file. init
 * checks for the file at BACK_DOOR_PATH, and initFromFile takes the channel id from ChannelManager
 * and has XMLParsingMethods build a ChannelInfo of variables and redirect rules from the matching
 * channel element. That result is cached in the static sChannelInfo, and initVariable then
 * registers the variables' starting values with AutoMainThread. After that, getVariable and
 * redirectMsgForChannel read the cache, and a conditional rule picks its target from a variable's
 * value at call time. While channelId is null, both lookups return their inputs unchanged.
 */
package com.autonavi.amapauto.utils;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.framework.AutoMainThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ChannelManager;

public final class ActivityEagletAdaptor {
    /**
     * Checked by initFromBackdoor; the file is parsed only if it exists at this exact path.
     */
    public static final String BACK_DOOR_PATH = "/sdcard/amapauto9/eaglet_adaptor.xml";
    /**
     * Shared state for every static method. Once set, initFromFile and initFromRes return it
     * without parsing again. A null channelId on it switches off redirection and variable lookups.
     */
    public static ChannelInfo sChannelInfo = null;
    public static final boolean DEBUG = true;
    public static final String TAG = "ActivityEagletAdaptor";

    /**
     * Yields the message code to act on in place of the original one.
     */
    public interface IFunction {
        /**
         * 重定向消息
         */
        public int redirect();
    }

    /**
     * Returns the variable's current value, or defVal when the lookup supplies that default.
     */
    public interface IVariable {
        int get(int defVal);
    }

    private static class ElseDirectFunction implements IFunction {
        private int mRedirect;

        public ElseDirectFunction(int newMessage) {
            mRedirect = newMessage;
        }

        @Override
        public int redirect() {
            return mRedirect;
        }
    }

    private static class DirectFunction implements IFunction {
        private int mRedirect;

        public DirectFunction(int newMessage) {
            mRedirect = newMessage;
        }

        @Override
        public int redirect() {
            return mRedirect;
        }
    }

    /**
     * One redirect element, built by calling put once per child element. ChannelInfo hands out fn,
     * and origin is the key it is stored under.
     */
    public static class FunctionInfo {
        public static final String TAG_ORIGIN = "origin";
        public static final String TAG_DIRECT = "direct";
        public static final String TAG_IF = "if";
        public static final String TAG_ELSE_DIRECT = "else_direct";
        public static final String TAG_REDIRECT = "redirect";

        /**
         * The first direct tag sets this only when it is still null, while an if tag always
         * overwrites it. The conditional lambda therefore wins whatever order direct and if appear
         * in.
         */
        public IFunction fn;

        public int origin;

        public IFunction direct;

        public VariableInfo ifCondition;

        public IFunction elseDirect;

        /**
         * Builds the shared name table before put needs to resolve message names.
         */
        public FunctionInfo() {
            initMessageMap();
        }

        /**
         * return keep origin message
         */
        public static int keepOrigin(int msgId) {
            return msgId;
        }

        /**
         * return keep new message
         */
        public static int keepRedirect(int msgId) {
            return msgId;
        }

        /**
         * 输入变量
         */
        public void put(String tag, String value) {
            // Names are resolved through getMsgMap, so an unknown name throws
            // IllegalArgumentException. That ends parsing in parseStreamByDOM's catch, and the
            // rest of the file is left unread.
            if (TAG_ORIGIN.equals(tag)) {
                origin = getMsgMap(value);
            } else if (TAG_DIRECT.equals(tag)) {
                direct = new DirectFunction(getMsgMap(value));
                // default function
                if (fn == null) {
                    fn = direct;
                }
            } else if (TAG_IF.equals(tag)) {
                ifCondition = new VariableInfo(VariableInfo.TAG_VAR_TYPE_INT);
                ifCondition.put(VariableInfo.TAG_VAR_NAME, value);
                // Reads the variable at each redirect call, with -1 as the default. A value of 1
                // picks direct; anything else picks elseDirect, or origin when there is none.
                // Example: the variable is 0, there is no else_direct, and origin is
                // ACTIVITY_PAUSE, so the result is 3 and the message is unchanged.
                fn = () -> {
                    int var = ifCondition.var.get(-1);
                    debugLog("if_condition: " + ifCondition.name + "=" + var);
                    return var == 1 ? direct.redirect()
                            : elseDirect != null ? elseDirect.redirect() : keepOrigin(origin);
                };
            } else if (TAG_ELSE_DIRECT.equals(tag)) {
                elseDirect = new ElseDirectFunction(getMsgMap(value));
            }
        }

        /**
         * Static table shared by all FunctionInfo objects, filled by the first constructor call;
         * getMsgMap and getMsgTag depend on it.
         */
        public static Map<String, Integer> tagMsgMap;

        private void initMessageMap() {
            if (tagMsgMap != null) return;
            tagMsgMap = new HashMap<>();
            tagMsgMap.put("ACTIVITY_CREATE", 0);
            tagMsgMap.put("ACTIVITY_RESUME", 2);
            tagMsgMap.put("ACTIVITY_PAUSE", 3);
            tagMsgMap.put("ACTIVITY_STOP", 4);
            tagMsgMap.put("ACTIVITY_DESTROY", 17);
            tagMsgMap.put("WINDOW_FOCUS_CHANGE", 8);
            tagMsgMap.put("SURFACE_CREATE", 9);
            tagMsgMap.put("SURFACE_CHANGE", 10);
            tagMsgMap.put("SURFACE_DESTROY", 12);
            tagMsgMap.put("NULL", -1);
            debugLog("initMessageMap: size=" + tagMsgMap.size());
        }

        /**
         * Exact, case-sensitive name lookup; a missing name throws instead of returning a default.
         */
        public static int getMsgMap(String name)
        {
            if (tagMsgMap.containsKey(name)) {
                return tagMsgMap.get(name);
            }
            throw new IllegalArgumentException();
        }

        /**
         * Reverse lookup by a linear scan of the entries, used only to build log text. Returns
         * null when no name has the value or the table is not built yet.
         */
        public static String getMsgTag(int val)
        {
            if (tagMsgMap != null){
                for (String key : tagMsgMap.keySet()) {
                    int value = tagMsgMap.get(key);
                    if (value == val) {
                        return key;
                    } else {
                        System.out.println(key + "  " + value);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Only the int type is accepted; any other type string, including a missing type attribute,
     * makes the constructor throw.
     */
    public static class VariableInfo {
        public static final String TAG_NEW_VARIABLE = "variable";
        public static final String TAG_VAR_TYPE = "type";
        public static final String TAG_VAR_NAME = "name";
        public static final String TAG_VAR_VALUE = "value";
        public static final String TAG_VAR_TYPE_INT = "int";

        public String type;
        public String name;
        /**
         * Reads the live value from AutoMainThread under name, whereas value holds the parsed
         * starting value that initVariable pushes.
         */
        public IVariable var;

        // type int : value
        public int value;

        public VariableInfo(String type) {
            if (TAG_VAR_TYPE_INT.equals(type)) {
                this.type = type;
            } else {
                throw new IllegalArgumentException();
            }
        }

        public void put(String tag, String value) {
            if (TAG_VAR_NAME.equals(tag)) {
                this.name = value;
                // Set only together with name, which is why putVariable can rely on both being
                // present.
                this.var = defVal -> AutoMainThread.getChannelVariable(name, defVal);
            } else if (TAG_VAR_VALUE.equals(tag)) {
                // Non-numeric text throws NumberFormatException, which ends parsing like any other
                // error.
                this.value = Integer.valueOf(value);
            }
        }
    }

    /**
     * Parsed configuration for one channel. Variables are keyed by name and rules by origin code;
     * a repeated name or origin replaces the earlier entry.
     */
    public static class ChannelInfo {
        public static final String TAG_CHANNEL = "channel";
        public static final String TAG_ID = "id";

        public String channelId;
        public Map<String, VariableInfo> varMap = new HashMap<>();
        public Map<Integer, FunctionInfo> msgMap = new HashMap<>();

        /**
         * 获取函数
         */
        public IFunction getFunction(int origin) {
            // Returns null when no rule exists for the code, so the caller keeps the original
            // message.
            if (msgMap.containsKey(origin)) {
                return msgMap.get(origin).fn;
            }
            return null;
        }

        public IVariable getVariable(String name) {
            if (varMap.containsKey(name)) {
                return varMap.get(name).var;
            }
            return null;
        }

        public VariableInfo getVariableInfo(String name) {
            if (varMap.containsKey(name)) {
                return varMap.get(name);
            }
            return null;
        }

        public void putFunction(FunctionInfo fn) {
            msgMap.put(fn.origin, fn);
        }

        public void putVariable(VariableInfo info) {
            // Drops entries that never received a name.
            if (info != null && info.name != null && info.var != null) {
                varMap.put(info.name, info);
            }
        }
    }




    /**
     * Loads only from the file path; the raw resource is read only through initFromRes.
     */
    public static void init(Context mainActivityContext) {
        initFromBackdoor();
    }

    /**
     * 解析配置表
     */
    public static ChannelInfo initFromFile(String path) {
        // If the channel id is null, it returns without caching, so a later call can retry. If the
        // file cannot be opened, sChannelInfo stays null. An empty configuration is still cached,
        // with channelId cleared, so later calls return it without reading again.
        if (sChannelInfo != null)
            return sChannelInfo;
        String channelId = ChannelManager.getInstance().getChannelId();
        if (channelId == null)
            return null;
        sChannelInfo = XMLParsingMethods.readXmlFile(path, channelId);
        if (sChannelInfo == null)
            return null;
        debugLog("getChannel: channelid=" + sChannelInfo.channelId);
        if (sChannelInfo.varMap.size() != 0 || sChannelInfo.msgMap.size() != 0) {
            initVariable();
        } else {
            // 配置未生效
            sChannelInfo.channelId = null;
        }
        return sChannelInfo;
    }

    /**
     * 解析配置表
     */
    public static ChannelInfo initFromRes(Context context) {
        if (sChannelInfo != null)
            return sChannelInfo;
        String channelId = ChannelManager.getInstance().getChannelId();
        if (channelId == null)
            return null;
        // Same flow as initFromFile, but the XML comes from the bundled raw resource
        // eaglet_adaptor.
        sChannelInfo = XMLParsingMethods.readXmlRes(context, channelId);
        debugLog("getChannel: channelid=" + sChannelInfo.channelId);
        if (sChannelInfo.varMap.size() != 0 || sChannelInfo.msgMap.size() != 0) {
            initVariable();
        } else {
            // 配置未生效
            sChannelInfo.channelId = null;
        }
        return sChannelInfo;
    }

    /**
     * The return value reports only whether the file existed, not whether parsing produced any
     * rules.
     */
    public static boolean initFromBackdoor() {
        File fileTmp = new File(BACK_DOOR_PATH);
        if (fileTmp.exists()) {
            Logger.d(TAG, "initFromBackdoor");
            initFromFile(BACK_DOOR_PATH);
            return true;
        } else {
            Logger.d(TAG, "initFromBackdoor false");
            return false;
        }
    }

    public static void debugLog(String strLog) {
        if (DEBUG) {
            Logger.d(TAG, strLog);
        }
    }

    /**
     * Copies name and value pairs into parallel arrays, in varMap's iteration order, and registers
     * them in one call. It then reads the first one back for the log. Example: variables a=1 and
     * b=0 give names {a,b} and vals {1,0}, in whatever order the HashMap yields.
     */
    public static void initVariable() {
        if (sChannelInfo == null || sChannelInfo.channelId == null)
            return;
        int size = sChannelInfo.varMap.size();
        debugLog("initVaraible: sChannelInfo.varMap.size=" + size);
        if (size > 0) {
            try {
                String[] names = new String[size];
                int[] vals = new int[size];
                Object[] values = sChannelInfo.varMap.values().toArray();
                for (int i = 0; i < size; ++i) {
                    names[i] = ((VariableInfo) values[i]).name;
                    vals[i] = ((VariableInfo) values[i]).value;
                }
                AutoMainThread.addChannelVariable(names, vals);
                int var = getVariable(names[0], -1);
                debugLog("initVaraible: getVariable " + names[0] + "=" + var);
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
        }
    }

    /**
     * Returns defVal when nothing is configured or the name is unknown. Otherwise it asks
     * AutoMainThread through the variable's IVariable.
     */
    public static int getVariable(String name, int defVal) {
        if (name != null && sChannelInfo != null && sChannelInfo.channelId != null) {
            IVariable var = sChannelInfo.getVariable(name);
            if (var != null) {
                return var.get(defVal);
            }
        }
        return defVal;
    }

    /**
     * 根据channel 重定向message
     */
    public static int redirectMsgForChannel(Message msg) {
        // msg is not modified; the caller must use the returned code. Example: with a rule whose
        // origin is ACTIVITY_RESUME and whose direct is SURFACE_CHANGE, msg.what 2 returns 10.
        if (sChannelInfo == null || sChannelInfo.channelId == null)
            return msg.what;
        IFunction fn = sChannelInfo.getFunction(msg.what);
        if (fn != null) {
            int direct = fn.redirect();
            debugLog("redirect: src=" + FunctionInfo.getMsgTag(msg.what) + ", direct=" + FunctionInfo.getMsgTag(direct));
            return direct;
        }
        return msg.what;
    }

    /**
     * Both readers open a stream, delegate to parseStreamByDOM and close the stream in finally.
     * They return null only when opening the stream throws, because parsing errors are caught
     * inside parseStreamByDOM.
     */
    public static class XMLParsingMethods {
        /**
         * 从XML文件中解析当前 channel对应的配置
         */
        public static ChannelInfo readXmlFile(String filename, String channelId) {
            //使用InputStream来读取文件
            InputStream input = null;
            ChannelInfo info = null;
            try {
                input = new FileInputStream(filename);
                info = parseStreamByDOM(input, channelId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }

        /**
         * 从raw/xx xml文件中解析当前 channel对应的配置
         */
        public static ChannelInfo readXmlRes(Context context, String channelId) {
            //使用InputStream来读取文件
            InputStream input = null;
            ChannelInfo info = null;
            try {
                input = context.getResources().openRawResource(R.raw.eaglet_adaptor);
                info = parseStreamByDOM(input, channelId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }

        /**
         * 开始进行一层层的节点解析
         *
         * @param is        数据流
         * @param channelId 当前rom的 channel
         */
        public static ChannelInfo parseStreamByDOM(InputStream is, String channelId) {
            // Expects a root holding channel elements with an id attribute, searched at any depth.
            // Inside a matching channel, its direct children are variable elements (type, name and
            // value attributes) and redirect elements (origin, direct, if and else_direct children
            // with text). Several channel elements with the same id are merged. Any exception
            // stops parsing and returns what was built so far, and channelId is set only if a
            // channel matched.
            ChannelInfo info = new ChannelInfo();
            //得到Document对象以及相关节点
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // reject DOCTYPE declarations so no external entities are resolved
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // parser does not support this feature
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document dom = builder.parse(is);
                Element root = dom.getDocumentElement();

                debugLog("readXmlByDOM:root=" + root.getTagName());

                NodeList items = root.getElementsByTagName(ChannelInfo.TAG_CHANNEL);
                debugLog("readXmlByDOM:root items=" + items.getLength());
                for (int i = 0; i < items.getLength(); i++) {
                    Element msgs = (Element) items.item(i);
                    String id = msgs.getAttribute(ChannelInfo.TAG_ID);
                    if (channelId.equals(id)) {
                        info.channelId = id;

                        /* 选中节点下的子节点构成的列表 */
                        NodeList list = msgs.getChildNodes();
                        for (int j = 0; j < list.getLength(); j++) {
                            /* 遍历读取每个节点的信息 */
                            Node node = list.item(j);
                            if (VariableInfo.TAG_NEW_VARIABLE.equals(node.getNodeName())) {
                                Element var = (Element) node;
                                String varType = var.getAttribute(VariableInfo.TAG_VAR_TYPE);
                                String varName = var.getAttribute(VariableInfo.TAG_VAR_NAME);
                                String varValue = var.getAttribute(VariableInfo.TAG_VAR_VALUE);
                                VariableInfo vi = new VariableInfo(varType);
                                // A variable with an empty name or value is skipped silently. The
                                // type is checked earlier, so a bad type throws even for such an
                                // entry.
                                if (!varName.isEmpty() && !varValue.isEmpty()) {
                                    vi.put(VariableInfo.TAG_VAR_NAME, varName);
                                    vi.put(VariableInfo.TAG_VAR_VALUE, varValue);
                                    info.putVariable(vi);
                                }
                            } else if (FunctionInfo.TAG_REDIRECT.equals(node.getNodeName())) {
                                FunctionInfo fi = new FunctionInfo();
                                NodeList fnList = node.getChildNodes();
                                for (int fni = 0; fni < fnList.getLength(); ++fni) {
                                    Node msg = fnList.item(fni);
                                    // Skips the whitespace text nodes between child elements.
                                    if (msg.getNodeType() != Node.ELEMENT_NODE)
                                        continue;
                                    Element fnEl = (Element) msg;
                                    // The element's tag name picks the field, and its first
                                    // child's text is the value; put ignores tags it does not
                                    // recognise.
                                    fi.put(fnEl.getNodeName(), fnEl.getFirstChild().getNodeValue());
                                }
                                info.putFunction(fi);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }
    }

}
