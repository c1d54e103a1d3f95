package com.autonavi.gbl.alc.inter.impl;

import com.autonavi.gbl.alc.inter.IALCNetwork;

/**
 * 默认网络实现: ALCInitParam uses it when no other network is set.
 */
public class ALCDefaultNetwork implements IALCNetwork {
}
