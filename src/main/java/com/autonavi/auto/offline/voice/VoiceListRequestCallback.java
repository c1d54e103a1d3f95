/*
 * Ends a voice-list request: on success it reloads the held lists from the database, then in every
 * case clears isRequesting and tells TtsRequestManager that the request finished.
 */
package com.autonavi.auto.offline.voice;

import unnamed.Logger2;
import unnamed.TtsRequestManager;

/**
 * initOfflineVoiceData 请求语音列表的结果回调
 */
public final class VoiceListRequestCallback implements AutoVoiceManager.RequestCallback {

  final AutoVoiceManager manager;

  public VoiceListRequestCallback(AutoVoiceManager autoVoiceManager) {
    this.manager = autoVoiceManager;
  }

  @Override
  public final void onRequestResult(boolean isSuccess) {
    Logger2.log(
        "dfsu [AutoVoiceManager]  initOfflineVoiceData requestCallback : isSuccess = {?}",
        Boolean.valueOf(isSuccess));
    if (isSuccess) {
        this.manager.refreshVoiceList();
    }
    AutoVoiceManager.isRequesting = false;
    TtsRequestManager.getInstance().onRequestFinished((Object) null);
  }
}
