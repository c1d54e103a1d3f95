/*
 * Lets a caller assign the numeric id of a protocol message.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model;

public interface INotifyProtocol {
    void setId(int id);
}
