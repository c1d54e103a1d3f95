// Stand-in for the voice vendor's TTS service client listener: the callbacks of one speech.
package com.iflytek.adapter.ttsservice;

public interface ITtsClientListener {
    void onTtsInited(boolean success, int errorCode);

    void onPlayBegin();

    void onProgressReturn(int playSeq, int playPercent);

    void onPlayCompleted();

    void onPlayInterrupted();
}
