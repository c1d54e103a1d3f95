package com.amap.location.sdk.fusion;

/**
 * Services the host app gives the location SDK: the encryption of the data it uploads.
 */
public interface ILocationExternalProvider {
    String aosEncrypt(String text);

    byte[] aosEncrypt(byte[] data);
}
