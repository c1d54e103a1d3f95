/*
 * Brings voice records in line with the files on disk: after syncCfgToDb, each held voice other
 * than Resource.irf with no valid .tmp file is saved as status 4 when its file exists, or as 0
 * with newvoice cleared. initTtsVoice then sets the engine file.
 */
package com.autonavi.auto.offline.voice;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

import unnamed.AutoVoiceDbHelper;
import unnamed.VoiceDataHolder;

import java.io.File;
import java.util.List;

public final class TtsFileCheckTask implements Runnable {

  final AutoVoiceManager manager;

  public TtsFileCheckTask(AutoVoiceManager autoVoiceManager) {
    this.manager = autoVoiceManager;
  }

  @Override
  public final void run() {
    List<AutoVoice> voiceList = VoiceDataHolder.voiceList;
    if (voiceList != null) {
      manager.syncCfgToDb();
      for (AutoVoice autoVoice : voiceList) {
        if (autoVoice != null && !autoVoice.getVoicename().equals("Resource.irf")) {
          File voiceFile = new File(AutoVoiceManager
              .getVoiceRootDir()
              +
              autoVoice
              .getVoicename());
          // Voices with a valid .tmp file keep their status.
          if (!AutoOfflineUtilClass.isValidFile(new File(
              AutoVoiceManager
                  .getTempVoicePath(autoVoice.getVoicename())))) {
            if (voiceFile.exists()) {
              autoVoice.setStatus(4);
            } else {
              autoVoice.setStatus(0);
              autoVoice.setNewvoice(0);
            }
            AutoVoiceDbHelper.getInstance().saveVoice(autoVoice);
          }
        }
      }
      AutoVoiceManager.initTtsVoice();
    }
  }
}
