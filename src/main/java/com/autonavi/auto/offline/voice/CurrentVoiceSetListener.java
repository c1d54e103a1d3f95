/*
 * Stores an AutoVoiceManager, but complete does nothing, so every result passed to it is ignored.
 */
package com.autonavi.auto.offline.voice;

import unnamed.AutoSetVoiceIdListener;

public final class CurrentVoiceSetListener implements AutoSetVoiceIdListener {

  final AutoVoiceManager manager;

  public CurrentVoiceSetListener(AutoVoiceManager autoVoiceManager) {
    this.manager = autoVoiceManager;
  }

  @Override
  public final void complete(boolean isSuccess) {
  }
}
