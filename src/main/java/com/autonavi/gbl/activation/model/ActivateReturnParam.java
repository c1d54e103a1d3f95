package com.autonavi.gbl.activation.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 激活返回参数: the result code of an activation step and the code it gave out (for example the
 * install code).
 */
@JniDto
public class ActivateReturnParam {
    /* 错误码 */
    public int iErrorCode;
    /* 输出码 */
    public String szOutputCode;

    public ActivateReturnParam() {
        szOutputCode = "";
    }
}
