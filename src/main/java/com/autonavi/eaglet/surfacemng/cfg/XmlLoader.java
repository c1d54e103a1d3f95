/*
 * Builds a tree of XmlItem objects from an XML stream using DOM: each element's tag name is looked
 * up in declareInfoMap and the registered class is instantiated by reflection. parseElement
 * applies attributes, drops the item if isIgnored says so, and walks the child elements;
 * parseChild treats elements with a single non-element child as leaves and all others as nested
 * elements. A leaf whose tag yields no object becomes a BaseItemBuilder read straight from the
 * element. Callers register builders with addBuilder before initFromStream or initFromFile, and
 * any parse failure returns null. getBackDoorFullPath finds override files in the app data path or
 * on external storage.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfacemng.Adapter;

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

import unnamed.XmlLoaderHelper;

/**
 * xml Loader using specific Class.
 */
@Keep
public final class XmlLoader {
    private final static String TAG = "SurfaceViewManagerXml";
    private final static boolean DEBUG = false;

    public final static String SDCARD_PATH = "/sdcard";
    public final static String NAVI_PATH = "/amapauto9/";

    public interface XmlItem {
        void addChild(XmlItem item);

        void setAttribute(String name, String val);

        boolean isIgnored();
    }

    private static void debugLog(String info) {
        if (DEBUG) {
            Config.debugLog(TAG, info);
        }
    }

    // first from the data path, then from sdcard.
    @SuppressWarnings("WeakerAccess")
    public static String getBackDoorFullPath(String fileName) {
        // dataPath and fileName are joined without a separator, so the data path must already end
        // with one.
        try {
            String dataPath = Adapter.JNIContext().getDataPath();
            File dataFile = new File(dataPath + fileName);
            if (dataFile.exists()) {
                return dataFile.getAbsolutePath();
            }
        } catch (Exception e) {
            debugLog(e.toString());
        }

        try {
            // Example: "eaglet_adaptor.xml" becomes "/sdcard/amapauto9/eaglet_adaptor.xml".
            String deviceFilePath = SDCARD_PATH + NAVI_PATH + fileName;
            File deviceFile = new File(deviceFilePath);
            if (deviceFile.exists()) {
                return deviceFile.getAbsolutePath();
            }
        } catch (Exception e) {
            debugLog(e.toString());
        }

        // Null when neither file exists or both checks throw; callers treat null as meaning there
        // is no backdoor file.
        return null;
    }


    @SuppressWarnings("WeakerAccess")
    public static class BaseItemBuilder implements XmlItem {
        public String tagName;
        public String textValue;

        /**
         * getAttribute returns "" for an absent attribute, in which case the tag name is used; the
         * element must have a first child, which parseChild ensures for leaves.
         */
        public BaseItemBuilder(Element element) {
            if (element.getAttribute("name").length() == 0) {
                this.tagName = element.getTagName();
            } else {
                this.tagName = element.getAttribute("name");
            }
            this.textValue = element.getFirstChild().getNodeValue().trim();
            debugLog("BaseItemBuilder name " + this.tagName + ", value=" + this.textValue);
        }

        @Override
        public void addChild(final XmlItem item) {
            XmlLoaderHelper.merge(this, item);
        }

        @Override
        public void setAttribute(final String name, final String value) {
            debugLog("BaseItemBuilder setTag " + name + "=" + value);
            // Each attribute overwrites both fields, so after applyAttributes the last attribute's
            // name and value remain.
            this.tagName = name;
            this.textValue = value;
        }

        @Override
        public boolean isIgnored() {
            return XmlLoaderHelper.needsUpdate(this);
        }
    }

    /**
     * Returns null when the tag has no registered class or when instantiation throws, for example
     * for a class without a public no-argument constructor; callers treat null as having no
     * builder.
     */
    private XmlItem getObject(final String name) {
        Object object = null;
        try {
            Class objClass = declareInfoMap.get(name);

            if (objClass != null) {
                object = objClass.newInstance();
            }

            if (objClass == null) {
                debugLog("Item not declared: " + name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (XmlItem) object;
    }

    /**
     * Registering the same name again replaces the earlier class.
     */
    public final Map<String, Class> declareInfoMap = new HashMap<>();

    public <T extends XmlItem> void addBuilder(final String name, final Class<T> ClassT) {
        declareInfoMap.put(name, ClassT);
    }

    public XmlItem initFromFile(final String fileName) {
        return XmlParser.parseFile(fileName, this);
    }

    public XmlItem initFromStream(final InputStream fileInputStream) {
        return XmlParser.parseStream(fileInputStream, this);
    }

    public abstract static class XmlParser {

        /**
         * Each attribute becomes a separate setAttribute call, made before any child is parsed.
         */
        public static void applyAttributes(final org.w3c.dom.Element element, final XmlItem xmlItem) {
            for (int i = 0; i < element.getAttributes().getLength(); i++) {
                Node node = element.getAttributes().item(i);
                debugLog("readXmlByDOM: attr nodeName=" + node.getNodeName() + ", nodeValue=" + node.getNodeValue());
                xmlItem.setAttribute(node.getNodeName(), node.getNodeValue());
            }
        }

        /**
         * A factory that rejects a feature throws ParserConfigurationException, which is logged,
         * and parsing still goes ahead.
         */
        private static void setFeatureIfSupported(final DocumentBuilderFactory factory, final String feature, final boolean value) {
            try {
                factory.setFeature(feature, value);
            } catch (ParserConfigurationException e) {
                debugLog(e.toString());
            }
        }

        public static XmlItem parseDocument(final InputStream xml, final XmlLoader xmlLoader) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
                setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
                setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DocumentBuilder parser = factory.newDocumentBuilder();
                // Any exception from parsing or from building the tree is printed and turned into
                // a null result.
                Document root = parser.parse(xml);
                return parseElement(root.getDocumentElement(), xmlLoader);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static XmlItem parseFile(final String xmlFilePath, final XmlLoader xmlLoader) {
            return openAndParse(xmlFilePath, xmlLoader);
        }

        public static XmlItem parseStream(final InputStream fileInputStream, final XmlLoader xmlLoader) {
            return parseDocument(fileInputStream, xmlLoader);
        }

        public static void parseChild(final XmlLoader xmlLoader, final XmlItem xmlItem, final Element element) {
            // Exactly one non-element child node means a leaf: <int name="a">5</int> has a single
            // text child.
            // An element whose children are indented also contains whitespace text nodes, so it is
            // parsed as a full element.
            if (element.getChildNodes().getLength() == 1 && !(element.getFirstChild() instanceof Element)) {
                parseLeaf(xmlLoader, xmlItem, element);
            } else {
                XmlItem childItem = parseElement(element, xmlLoader);
                if (childItem != null) {
                    xmlItem.addChild(childItem);
                }
            }
        }

        /**
         * The tag's registered object, if any, receives the name attribute and the trimmed text
         * through setAttribute; otherwise a BaseItemBuilder reads them from the element. Either
         * way the leaf is added to the parent, because leaves are not checked with isIgnored.
         * Example: <int name="a"> 5 </int> gives setAttribute("a", "5").
         */
        public static void parseLeaf(final XmlLoader xmlLoader, final XmlItem xmlItem, final Element element) {
            XmlItem childItem = xmlLoader.getObject(element.getTagName());
            if (childItem == null) {
                childItem = new BaseItemBuilder(element);
            } else {
                childItem.setAttribute(element.getAttribute("name"), element.getFirstChild().getNodeValue().trim());
            }
            xmlItem.addChild(childItem);
        }

        public static XmlItem parseElement(final Element element, final XmlLoader xmlLoader) {
            debugLog("readXmlByDOM: parseElement=" + element.getTagName());

            // An undeclared tag returns null, which drops the element and all its descendants; at
            // the root this makes the whole parse yield null.
            XmlItem xmlItem = xmlLoader.getObject(element.getTagName());
            if (xmlItem == null) {
                return null;
            }
            applyAttributes(element, xmlItem);

            // isIgnored is checked after the attributes are set, and an ignored item drops its
            // whole subtree.
            if (xmlItem.isIgnored()) {
                debugLog("readXmlByDOM: ignoredItem=" + element.getTagName());
                return null;
            }
            NodeList current = element.getChildNodes();
            // Only element children are visited; text, comments and whitespace between them are
            // skipped.
            for (int i = 0; i < current.getLength(); i++) {
                Node node = current.item(i);
                if (node instanceof Element) {
                    parseChild(xmlLoader, xmlItem, (Element) node);
                }
            }

            return xmlItem;
        }

        public static XmlItem openAndParse(String path, final XmlLoader xmlLoader) {
            try {
                // try-with-resources closes the stream after parsing; a file that cannot be opened
                // is logged and returns null.
                try (InputStream fileInputStream = new FileInputStream(path)) {
                    return parseDocument(fileInputStream, xmlLoader);
                }
            } catch (Exception e) {
                debugLog(e.toString());
                return null;
            }
        }
    }
}
