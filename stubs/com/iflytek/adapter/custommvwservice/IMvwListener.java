// Stand-in for the voice vendor's wake-word (MVW) listener: told when the service is ready and when a wake word was heard.
package com.iflytek.adapter.custommvwservice;

public interface IMvwListener {
    void onMvwInited(boolean success, int errorCode);

    void onMvwWakeup(int scene, int wordId, int score, String word);
}
