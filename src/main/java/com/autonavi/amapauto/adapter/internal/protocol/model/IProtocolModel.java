/*
 * Outgoing protocol message: a fixed numeric id plus an Intent carrying its payload.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model;

import android.content.Intent;

public interface IProtocolModel {

    int getId();

    Intent getIntent();
}
