package com.autonavi.gbl.user.syncsdk.observer.intfc;

/**
 * Caller side of the sync SDK's network; SyncSdkService forwards the engine's requests to it and
 * hands back the answer text.
 */
public interface ISyncSdkNetwork {

    String requestUploadFile(String uuid, String folderPath, String fileName, String newFileName, String postUrl, String addHeader);

    String requestDownloadFile(String uuid, String folderPath, String fileName, String getUrl, String addHeader);

    String requestByNetwork(String uuid, String postUrl, String method, String addHeader);
}
