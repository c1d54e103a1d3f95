package com.autonavi.auto.offline.voice;

import unnamed.AutoSetVoiceIdListener;

/**
 * Listener for setCurrentVoice.
 */
public final class AutoVoiceManager$9 implements AutoSetVoiceIdListener {

  final AutoVoiceManager manager;

  public AutoVoiceManager$9(AutoVoiceManager autoVoiceManager) {
    this.manager = autoVoiceManager;
  }

  /**
   * The result is ignored.
   */
  @Override
  public final void complete(boolean isSuccess) {
  }
}
