package com.autonavi.minimap.offline.base.model;

import java.io.Serializable;

/**
 * Base of the offline data models that Gson reads and writes.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
