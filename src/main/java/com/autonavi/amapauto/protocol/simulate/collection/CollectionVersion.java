/*
 * Holds the collection version tags; CURRENT_VERSION selects the one appended as the last
 * bracketed field of each collected record.
 */
package com.autonavi.amapauto.protocol.simulate.collection;

/**
 * Desc: 数据采集的版本摘要,数据采集时要添加{版本号}后缀
 * Don't modify the summary
 */
public class CollectionVersion {
    public static final String VERSION_202004220530 = "202004220530";
    public static final String VERSION_202004281140 = "202004281140";
    // 当前版本号
    public static final String CURRENT_VERSION = VERSION_202004281140;
}
