package com.autonavi.amapauto.protocol.constant;

/**
 * Plain int flags, not boolean: 1 sets jam avoidance, 0 leaves it unset.
 */
public class ProtocolAvoidJamSelectType { // 避让拥堵选择指令（不设置/设置） 避滞指令（設定しない/設定する）
    public static final int SELECT_AVOID = 1;   // 设置时使用 設定する場合使う
    public static final int SELECT_IGNORE = 0;   // 不设置时使用 設定しない場合使う
}
