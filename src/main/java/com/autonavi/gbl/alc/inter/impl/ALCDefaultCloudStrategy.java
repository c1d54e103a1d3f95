/*
 * Default IALCCloudStrategy that returns the same constant strategy JSON and network status on
 * every call, ignoring device state.
 */
package com.autonavi.gbl.alc.inter.impl;

import com.autonavi.gbl.alc.inter.IALCCloudStrategy;

/**
 * ALCDefaultCloudStrategy
 * @Description: 默认策略
 */
public class ALCDefaultCloudStrategy implements IALCCloudStrategy{
    /**
     * 云化策略配置json串
     *
     * @return 云化策略配置json
     */
    @Override
    public String cloudStrategy() {
        // Hard-coded JSON: an upload object with P1 and P2 entries, each holding timing, network
        // and size fields, plus a storge key set to P3; the leading spaces and newlines are only
        // layout inside the string.
        return "{                                     \"upload\": {\n" +
                "                                         \"P1\": {\n" +
                "                                             \"timing\": 7,\n" +
                "                                             \"network\": 7,\n" +
                "                                             \"size\": 2048\n" +
                "                                         },\n" +
                "                                        \"P2\": {\n" +
                "                                             \"timing\": 7,\n" +
                "                                             \"network\": 4,\n" +
                "                                             \"size\": 1024\n" +
                "                                         }\n" +
                "                                     },\n" +
                "                                     \"storge\": \"P3\"\n" +
                "                                     }";
    }

    /**
     * 当前网络情况
     *
     * @return 当前网络情况
     */
    @Override
    public int currentNetworkStatus(){
        // Always 1, whatever the actual connection; the value comes from no system query.
        return 1;
    };
}
