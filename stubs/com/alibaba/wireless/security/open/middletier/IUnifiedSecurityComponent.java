// Stand-in for the security SDK's signing component interface (the SDK hands out implementations; none exist here).
package com.alibaba.wireless.security.open.middletier;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IUnifiedSecurityComponent {

    void init(HashMap<String, Object> input) throws SecException;

    HashMap<String, String> getSecurityFactors(HashMap<String, Object> input) throws SecException;
}
