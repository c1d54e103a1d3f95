/*
 * Keeps the offline TTS voice packs in step across four places: the held list
 * VoiceDataHolder.voiceList, the voice database reached through AutoVoiceDbHelper, the pack files
 * under getVoiceRootDir, and the server's voice list. A server request is parsed and merged into
 * the database in AutoVoiceCallBack.prepare. checkVoiceDb then reconciles each record with the
 * files on disk, and the request callback rebuilds the held list, the downloaded list and the
 * categories from the database. Downloads and pauses save each status change and broadcast it to
 * the registered listeners. The current voice is the file name stored under CURRENT_USE_TTS_NAME,
 * and setCurrentVoice moves that name and the use flags once the TTS engine accepts the file.
 */
package com.autonavi.auto.offline.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.offline.voice.common.AutoTTSCommonType;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dbgen.AutoVoiceDao;
import com.autonavi.auto.offline.voice.dto.AutoVoiceCategoryDto;
import com.autonavi.auto.offline.voice.dto.AutoVoiceDto;
import com.autonavi.auto.offline.voice.dto.AutoVoiceJsonDto;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.Md5Utility;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.common.utils.ZipUtils;
import com.autonavi.map.manger.offline.IOfflineCallback;
import com.autonavi.minimap.offline.amaptts.model.TtsInfo;
import com.autonavi.minimap.offline.amaptts.model.TtsInfoSet;
import com.autonavi.minimap.offline.base.model.Obj4BaseSharedPreferences;
import com.autonavi.plugin.util.IOUtil;
import com.iflytek.tts.TtsService.Tts;
import com.iflytek.tts.TtsService.TtsManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AutoAsyncExecutor;
import unnamed.AutoErrorReporter;
import unnamed.AutoSetVoiceIdListener;
import unnamed.AutoVoiceDbHelper;
import unnamed.AutoVoiceDownLoadListener;
import unnamed.GsonUtil;
import unnamed.Logger2;
import unnamed.NaviState;
import unnamed.PrefsUtil;
import unnamed.TtsSync;
import unnamed.UsbTtsInfo;
import unnamed.VoiceDataHolder;
import unnamed.VoiceSetListener;

/**
 * Used as a process-wide singleton: getInstance builds it on first use, and release drops it so
 * the next call builds a fresh one.
 */
public final class AutoVoiceManager {
  /**
   * Held by setCurrentVoice's background task while it gives a file to TtsManager and speaks the
   * tip, so two settings queued on the executor run one after the other.
   */
  static final Object ttsSetLock = new Object();
  /**
   * Set to null by release; the next getInstance builds a new instance, whose constructor resets
   * AutoVoice_isRequestSuccess to false.
   */
  public static AutoVoiceManager instance;
  /**
   * Set true by requestVoiceList, and back to false by cancelRequest, by release (when an instance
   * exists) and by VoiceListRequestCallback.
   */
  public static boolean isRequesting = false;
  /**
   * Held by initTtsVoice's background task around reading the current name and setting the engine
   * file.
   */
  private static final Object syncLock = new Object();
  /**
   * Stamps the lines AutoVoiceCallBack.prepare appends to the voice log file.
   */
  static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   /**
    * Opened as "AutoVoice_SP"; it holds AutoVoice_isRequestSuccess and AutoVoice_redPoint, and
    * every write through the shared editor is committed at once.
    */
   public SharedPreferences prefs;
   public SharedPreferences.Editor prefsEditor;
  /**
   * Taken by mergeServerList for the whole merge, and released in its finally block.
   */
  private Lock lock;
  /**
   * The latest server request; requestVoiceList overwrites it, so cancelRequest cancels only the
   * most recent one.
   */
  private Callback.Cancelable requestTask;
  /**
   * True from the start of setCurrentVoice until the engine reports back (or a file check fails);
   * while it is true, later calls return without telling their listener.
   */
  private boolean isTtsSetting = false;
  /**
   * Running downloads by voice subname, put by downloadVoice and cancelled by pauseDownload and
   * cancelDownload.
   */
  public HashMap<String, Callback.Cancelable> downloadTasks = new HashMap<>();
  /**
   * The set last parsed from the cfg file by syncCfgToDb.
   */
  private TtsInfoSet ttsInfoSet = null;
  /**
   * Refilled in place by getDownloadedVoices with the status-4 voices in service-number order, so
   * whoever holds this list sees the new content.
   */
  public List<AutoVoice> downloadedVoices = new ArrayList<>();
  /**
   * Index 0 labels the non-recommended group and index 1 the recommended one, as used by
   * buildCategories.
   */
  public String[] categoryNames = new String[] {
      "其他语音", "推荐语音"
  };
  /**
   * Refilled in place by buildCategories, with the recommended group first.
   */
  public List<AutoVoiceCategoryDto> categories = new ArrayList<>();
  /**
   * Targets of every state broadcast; the instance initializer adds downloadStates first.
   */
  ArrayList<AutoVoiceDownLoadListener> listeners = new ArrayList<>();
  /** Every held voice (VoiceDataHolder.voiceList), as the voice page lists it. */
  public final List<AutoVoiceDto> allVoices = new AbstractList<AutoVoiceDto>() {
    @Override
    public AutoVoiceDto get(int index) {
      // A new AutoVoiceDto is wrapped on each get, so the view reads whichever list
      // VoiceDataHolder.voiceList holds at that moment, including after refreshVoiceList or
      // updateVoices replace it.
      return new AutoVoiceDto(VoiceDataHolder.voiceList.get(index));
    }

    @Override
    public int size() {
      return VoiceDataHolder.voiceList.size();
    }
  };
  /** The voices of the server's last list (merged into the voice database as it came). */
  public List<AutoVoice> serverVoices = new ArrayList<>();
  /** The voice page's download listener, and each started download's own by subname: told of the download states. */
  private volatile AutoVoiceDownLoader.DownLoadListener downloadListener;
  /**
   * Keyed by subname; a second startDownload for the same subname replaces the earlier listener.
   */
  private final Map<String, AutoVoiceDownLoader.DownLoadListener> startListeners = new ConcurrentHashMap<>();
  /**
   * Forwards each update first to the listener startDownload stored under the voice's subname,
   * then to the page listener; either can be null when none is set.
   */
  private final AutoVoiceDownLoadListener downloadStates = new AutoVoiceDownLoadListener() {
    @Override
    public void dataDownLoadUpdate(AutoTTSCommonType.EDataDownLoadStateType type, AutoVoice voice) {
      AutoVoiceDownLoader.tell(startListeners.get(voice.getSubname()), type, voice);
      AutoVoiceDownLoader.tell(downloadListener, type, voice);
      // A started download's listener is told until the download ends.
      if (type != AutoTTSCommonType.EDataDownLoadStateType.TYPE_WAITTING
          && type != AutoTTSCommonType.EDataDownLoadStateType.TYPE_LOADING) {
        startListeners.remove(voice.getSubname());
      }
    }
  };

  {
    // release clears this list together with the instance, and each new instance registers
    // downloadStates again.
    listeners.add(downloadStates);
  }

  public AutoVoiceManager() {
    // Mode 0 is Context.MODE_PRIVATE.
    this.prefs = CC.getApplication().getApplicationContext().getSharedPreferences("AutoVoice_SP",
        0);
    this.prefsEditor = this.prefs.edit();
    // Cleared on every construction; only updateTtsVoiceStatus sets it true, after a merged
    // request has been checked against the disk.
    this.prefsEditor.putBoolean("AutoVoice_isRequestSuccess", false).commit();
    this.lock = new ReentrantLock();
  }

  public static AutoVoiceManager getInstance() {
    if (instance == null) {
      instance = new AutoVoiceManager();
    }
    return instance;
  }

  /**
   * Duplicates are allowed, so a listener added twice receives each broadcast twice;
   * removeUpdateListener takes out one occurrence.
   */
  public final void addUpdateListener(AutoVoiceDownLoadListener autoVoiceDownLoadListener) {
    Logger2.log("dfsu [AutoVoiceManager] ", "addUpdateAutoVoiceListener : listener = {?}",
        new Object[]{autoVoiceDownLoadListener});
    if (this.listeners == null) {
      this.listeners = new ArrayList<>();
    }
    this.listeners.add(autoVoiceDownLoadListener);
  }

  public final void removeUpdateListener(AutoVoiceDownLoadListener autoVoiceDownLoadListener) {
    Logger2.log("dfsu [AutoVoiceManager] ", "removeUpdateAutoVoiceListener : listener = {?}",
        new Object[]{autoVoiceDownLoadListener});
    if (this.listeners != null && this.listeners.size() > 0) {
      this.listeners.remove(autoVoiceDownLoadListener);
    }
  }

  /**
   * 刷新本地语音列表
   */
  public final void refreshVoiceList() {
    // The held list is replaced first, because both derived lists are built from it.
    VoiceDataHolder.voiceList = AutoVoiceDbHelper.getInstance().getAllVoices();
    getDownloadedVoices(VoiceDataHolder.voiceList);
    buildCategories(VoiceDataHolder.voiceList);
  }

  public final void updateVoice(AutoVoice voice) {
    // Matches by subname and copies every field into the held object instead of replacing it; the
    // category lists hold the same object, so they show the new fields without a rebuild.
    boolean isNeedAdd2List = true;
    Iterator<AutoVoice> it = VoiceDataHolder.voiceList.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      AutoVoice existing = it.next();
      if (existing.getSubname().equals(voice.getSubname())) {
        isNeedAdd2List = false;
        existing.setVoiceid(voice.getVoiceid());
        existing.setRecommend_flag(voice.getRecommend_flag());
        existing.setDesc(voice.getDesc());
        existing.setSubname(voice.getSubname());
        existing.setTry_url(voice.getTry_url());
        existing.setName(voice.getName());
        existing.setMd5(voice.getMd5());
        existing.setAutoname(voice.getAutoname());
        existing.setImage(voice.getImage());
        existing.setSubimage(voice.getSubimage());
        existing.setName2(voice.getName2());
        existing.setUrl(voice.getUrl());
        existing.setSize(voice.getSize());
        existing.setVersion(voice.getVersion());
        existing.setVoicename(voice.getVoicename());
        existing.setTotalsize(voice.getTotalsize());
        existing.setLoadsize(voice.getLoadsize());
        existing.setCurrentversion(voice.getCurrentversion());
        existing.setServicenumber(voice.getServicenumber());
        existing.setStatus(voice.getStatus());
        existing.setUsestatus(voice.getUsestatus());
        existing.setDate(voice.getDate());
        existing.setNewvoice(voice.getNewvoice());
        break;
      }
    }

    // Category membership changes only when a voice is added, so the categories are rebuilt only
    // then; the downloaded list is rebuilt in both cases because the status may have changed.
    if (isNeedAdd2List) {
      VoiceDataHolder.voiceList.add(voice);
      buildCategories(VoiceDataHolder.voiceList);
    }

    getDownloadedVoices(VoiceDataHolder.voiceList);
  }

  /**
   * 更新已下载列表内容,
   *
   * @param voices 全部并且已从数据库本地化后的语音列表
   * @return 已下载语音列表
   */
  public final List<AutoVoice> getDownloadedVoices(List<AutoVoice> voices) {
    if (downloadedVoices == null) {
      downloadedVoices = new ArrayList<>();
    }
    // Null entries are skipped. Example: statuses [4, 0, 4] whose two status-4 voices have service
    // numbers 3 and 1 yield those two voices in the order 1, 3.
    downloadedVoices.clear();
    for (AutoVoice autoVoice : voices) {
      if (autoVoice != null && 4 == autoVoice.getStatus()) {
        downloadedVoices.add(autoVoice);
      }
    }
    sortByServiceNumber(downloadedVoices);
    return downloadedVoices;
  }

  /**
   * 根据所有固定语音列表分类,加入和下载语音状态无关,仅和是否推荐有关
   *
   * @param voices 固定语音列表
   * @return 已分类语音列表
   */
  private List<AutoVoiceCategoryDto> buildCategories(List<AutoVoice> voices) {
    if (categories == null) {
      categories = new ArrayList<>();
    }
    categories.clear();
    /**
     * 其他语音
     */
    AutoVoiceCategoryDto categoryOthers = new AutoVoiceCategoryDto();
    categoryOthers.setCategoryName(categoryNames[0]);
    /**
     * 推荐语音
     */
    AutoVoiceCategoryDto categoryRecommend = new AutoVoiceCategoryDto();
    categoryRecommend.setCategoryName(categoryNames[1]);
    List<AutoVoice> otherVoiceList = new ArrayList<AutoVoice>();
    List<AutoVoice> recommendVoiceList = new ArrayList<AutoVoice>();
    for (AutoVoice autoVoice : voices) {
      if (autoVoice != null) {
        // Any flag other than "0", such as "1", puts the voice in the recommended group. The flag
        // must not be null here; checkVoiceDb fills null flags with "0".
        if (autoVoice.getRecommend_flag().equals("0")) {
          otherVoiceList.add(autoVoice);
        } else {
          recommendVoiceList.add(autoVoice);
        }
      }
    }
    sortByServiceNumber(otherVoiceList);
    sortByServiceNumber(recommendVoiceList);
    categoryOthers.setCategoryAutoVoiceList(otherVoiceList);
    categoryRecommend.setCategoryAutoVoiceList(recommendVoiceList);
    // The recommended group goes first, which is the order getCategoryVoices documents.
    categories.add(categoryRecommend);
    categories.add(categoryOthers);
    return categories;
  }

  /**
   * 按服务序号升序排序
   *
   * @param voices 语音列表
   */
  private void sortByServiceNumber(List<AutoVoice> voices) {
    // Ascending Integer order; the service numbers must be non-null, which checkVoiceDb ensures
    // with a default of 0. mergeServerList numbers server voices 1, 2, 3 in list order, so the
    // sorted lists follow the server's order. Collections.sort is stable, so voices with equal
    // numbers keep their relative order.
    Collections.sort(voices, new Comparator() {
      @Override
      public final int compare(Object o1, Object o2) {
        AutoVoice autoVoice = (AutoVoice) o1;
        AutoVoice autoVoice2 = (AutoVoice) o2;
        return autoVoice.getServicenumber().compareTo(autoVoice2.getServicenumber());
      }
    });
  }

  public final void downloadVoice(final AutoVoice voice) {
    Context applicationContext = CC.getApplication().getApplicationContext();
    boolean isConnected = NetworkUtil.isNetworkConnected(applicationContext);
    // When offline, only the toast is shown; the status stays as it was and no listener is told.
    if (!isConnected) {
      ToastHelper.showToast("网络不通，请检查网络后重试");
    } else {
      if (!VoiceDataHolder.downloadingList.contains(voice)) {
        VoiceDataHolder.downloadingList.add(voice);
      }
      // Status 2 is saved and TYPE_WAITTING is broadcast before the download is created, so
      // listeners see the waiting state before any state from the downloader.
      voice.setStatus(2);
      // The newvoice mark 1, which mergeServerList gives to voices new from the server, is cleared
      // once the user starts that voice's download.
      if (voice.getNewvoice().intValue() == 1) {
        voice.setNewvoice(0);
      }

      AutoVoiceDbHelper.getInstance().saveVoice(voice);
      if (listeners != null && listeners.size() > 0) {
        for (AutoVoiceDownLoadListener autoVoiceDownLoadListener : listeners) {
          autoVoiceDownLoadListener.onDownloadStateChanged(
              AutoTTSCommonType.EDataDownLoadStateType.TYPE_WAITTING, voice);
        }
      }

      AutoVoiceDownLoader loader = AutoVoiceDownLoader.getInstance();
      // Each reported state saves the shared voice object and then rebroadcasts it. On
      // TYPE_SUCCESS the downloaded list is rebuilt first, so listeners already see it updated.
      DownloadStateCallback stateCallback = new DownloadStateCallback() {
        @Override
        public final void onStateChanged(AutoTTSCommonType.EDataDownLoadStateType state) {
          if (AutoTTSCommonType.EDataDownLoadStateType.TYPE_SUCCESS == state) {
            AutoVoiceManager.getInstance().getDownloadedVoices(VoiceDataHolder.voiceList);
          }
          AutoVoiceDbHelper.getInstance().saveVoice(voice);
          if (AutoVoiceManager.this.listeners != null
              && AutoVoiceManager.this.listeners.size() > 0) {
            for(AutoVoiceDownLoadListener autoVoiceDownLoadListener : listeners) {
              autoVoiceDownLoadListener.onDownloadStateChanged(state, voice);
            }
          }
        }
      };
      if (voice != null) {
        AutoVoiceManager.getInstance();
        String rootPath = getVoiceRootDir();
        String ttsUrl = voice.getUrl();
        Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader startDownload : canDoNext = {?} ,\nrootPath = {?}, \nttsUrl = {?} ",
            Boolean.valueOf(loader.canDoNext), rootPath, ttsUrl);
        // 同一时间只发起一个下载请求
        if (loader.canDoNext) {
          // canDoNext is false only while CC.get runs. When it is already false on entry, nothing
          // is started here and the voice stays at status 2.
          loader.canDoNext = false;
          Callback.Cancelable cancelable =
              CC.get(loader.new VoiceDownloader(voice, rootPath, stateCallback), ttsUrl);
          // Kept by subname so that pauseDownload and cancelDownload can cancel it; a new download
          // of the same subname replaces the entry.
          AutoVoiceManager.getInstance().downloadTasks.put(voice.getSubname(), cancelable);
          loader.canDoNext = true;
        }
      }
    }
  }

  public final void pauseAllDownloads(List<AutoVoice> list) {
    Logger2.log("dfsu [AutoVoiceManager] ", "doPauseAllDownLoadAutoVoice : autoVoiceList = {?}",
        new Object[]{list});
    // Only voices at status 1 or 2 are paused; pauseDownload checks the same condition again.
    for (AutoVoice autoVoice : list) {
      if (autoVoice != null && (autoVoice.getStatus().intValue() == 1
          || autoVoice.getStatus().intValue() == 2)) {
        pauseDownload(autoVoice);
      }
    }
  }

  public final void pauseDownload(AutoVoice voice) {
    int status = voice.getStatus();
    Logger2.log("dfsu [AutoVoiceManager] ", "doPauseDownLoadAutoVoice : status = {?}",
        new Object[]{Integer.valueOf(status)});
    // Other statuses are left alone with no broadcast; a voice with no stored task is still marked
    // 3 and announced as TYPE_CANCLE.
    if (status == 1 || status == 2) {
      Callback.Cancelable cancelable = this.downloadTasks.get(voice.getSubname());
      if (cancelable != null) {
        cancelable.cancel();
      }
      voice.setStatus(3);
      AutoVoiceDbHelper.getInstance().saveVoice(voice);
      if (this.listeners != null && this.listeners.size() > 0) {
        for (AutoVoiceDownLoadListener autoVoiceDownLoadListener : this.listeners) {
          autoVoiceDownLoadListener.onDownloadStateChanged(
              AutoTTSCommonType.EDataDownLoadStateType.TYPE_CANCLE, voice);
        }
      }
    }
  }

  public static boolean isAnyDownloading() {
    boolean b = false;
    Iterator<AutoVoice> it = VoiceDataHolder.voiceList.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      AutoVoice autoVoice = it.next();
      // Only status 1 counts; voices at 2, the status downloadVoice sets, do not make this true.
      if (autoVoice != null && 1 == autoVoice.getStatus()) {
        b = true;
        break;
      }
    }
    return b;
  }

  public static void deleteTempFile(AutoVoice voice) {
    String message = "dfsu [AutoVoiceManager] delTTSFileTemp :";
    if (voice == null) {
      message = message + " autoVoice = null";
      Logger2.log(message, new Object[0]);
      return;
    }
    // Builds the same root + voicename + ".tmp" path that getTempVoicePath returns, and deletes
    // that file asynchronously.
    deleteVoiceFile(voice.getVoicename() + ".tmp");
  }

  public static void deleteVoiceFile(String fileName) {
    AutoOfflineUtilClass.deleteFileAsync(new File(getVoiceRootDir() + fileName), true);
  }

  /**
   * The held voice with this subname, or null when the list has none.
   */
  public final AutoVoiceDto findVoiceBySubname(String subname) {
    for (AutoVoice autoVoice : VoiceDataHolder.voiceList) {
      if (autoVoice != null && autoVoice.getSubname() != null
          && autoVoice.getSubname().equals(subname)) {
        return new AutoVoiceDto(autoVoice);
      }
    }
    return null;
  }

  /**
   * The user's voices (the downloaded ones), as the voice page lists them. The held list is read
   * from the voice database when none is held yet.
   */
  public final List<AutoVoiceDto> getUserVoices() {
    if (VoiceDataHolder.voiceList.isEmpty()) {
      refreshVoiceList();
    }
    // Returns a DTO list built from downloadedVoices, which refreshVoiceList fills when the held
    // list was empty.
    return AutoVoiceDto.listOf(downloadedVoices);
  }

  /**
   * The voices by category (recommended, others). The held list is read from the voice database
   * when none is held yet.
   */
  public final List<AutoVoiceCategoryDto> getCategoryVoices() {
    if (VoiceDataHolder.voiceList.isEmpty()) {
      refreshVoiceList();
    }
    return categories;
  }

  /**
   * The held voices become the list: the downloaded ones and the categories are built from it.
   */
  public final void updateVoices(List<AutoVoice> voices) {
    // The caller's list itself becomes the held list, with no copy, so later changes the caller
    // makes to it show in allVoices.
    VoiceDataHolder.voiceList = voices;
    getDownloadedVoices(voices);
    buildCategories(voices);
  }

  /**
   * The voice page's download listener, told of every voice's download.
   */
  public final void setDownloadListener(AutoVoiceDownLoader.DownLoadListener listener) {
    downloadListener = listener;
  }

  /**
   * Starts the voice's download (downloadVoice); the listener is told of its states until it
   * ends.
   */
  public final void startDownload(AutoVoiceDto dto, AutoVoiceDownLoader.DownLoadListener listener) {
    if (dto == null || dto.getAutoVoice() == null) {
      return;
    }
    // Stored before the download starts, so the listener receives the first state the download
    // reports.
    startListeners.put(dto.getAutoVoice().getSubname(), listener);
    downloadVoice(dto.getAutoVoice());
  }

  /**
   * Pauses the voice's download (pauseDownload); the callback is told whether it is paused now.
   */
  public final void pauseDownload(AutoVoiceDto dto, AutoVoiceDownLoader.CancelCallback callback) {
    pauseDownload(dto.getAutoVoice());
    // Success means the voice reads status 3 after the call. Example: a voice already at 3 reports
    // SUCCESS, and a voice at 0 or 4 is left alone and reports FAILURE.
    tellCancelled(callback, dto.getAutoVoice().getStatus() == 3 ? EReturnStatus.SUCCESS : EReturnStatus.FAILURE);
  }

  /**
   * Stops the downloads of the voices that are downloading or waiting (pauseAllDownloads).
   */
  public final void cancelDownloads(List<AutoVoiceDto> dtos, AutoVoiceDownLoader.CancelCallback callback) {
    List<AutoVoice> voices = new ArrayList<AutoVoice>();
    for (AutoVoiceDto dto : dtos) {
      // Null DTOs are skipped, and SUCCESS is reported whatever pauseAllDownloads did.
      if (dto != null) {
        voices.add(dto.getAutoVoice());
      }
    }
    pauseAllDownloads(voices);
    tellCancelled(callback, EReturnStatus.SUCCESS);
  }

  /**
   * Stops the voice's download and drops its partial file. The voice stays downloaded (4) when a
   * complete file is on disk, else it returns to 0; listeners get TYPE_CANCLE.
   */
  public final void cancelDownload(AutoVoiceDto dto, AutoVoiceDownLoader.CancelCallback callback) {
    AutoVoice voice = dto == null ? null : dto.getAutoVoice();
    Logger2.log("dfsu [AutoVoiceManager] ", "doCancleDownLoadAutoVoice : autoVoice = {?}", voice);
    if (voice == null) {
      ToastHelper.showToast("取消失败");
      tellCancelled(callback, EReturnStatus.FAILURE);
      return;
    }
    Callback.Cancelable cancelable = downloadTasks.get(voice.getSubname());
    if (cancelable != null) {
      cancelable.cancel();
    }
    // Tested after the cancel. A valid full file keeps status 4, while the partial .tmp file is
    // deleted in either case at the end.
    if (isVoiceFileExist(getVoicePath(voice.getVoicename()))) {
      voice.setStatus(4);
    } else {
      voice.setStatus(0);
    }
    voice.setLoadsize(0L);
    AutoVoiceDbHelper.getInstance().saveVoice(voice);
    if (listeners != null && listeners.size() > 0) {
      for (AutoVoiceDownLoadListener listener : listeners) {
        listener.onDownloadStateChanged(AutoTTSCommonType.EDataDownLoadStateType.TYPE_CANCLE, voice);
      }
    }
    // The .tmp file is deleted after the broadcast and asynchronously.
    deleteTempFile(voice);
    tellCancelled(callback, EReturnStatus.SUCCESS);
  }

  /**
   * Switches the TTS engine to the voice (setCurrentVoice, with its spoken tip). Once it is in use,
   * no other held voice is marked in use, as in the voice database.
   */
  public final void setVoice(final AutoVoice autoVoice, final VoiceSetListener listener) {
    // The spoken tip is on. setCurrentVoice returns without calling back when the voice is null or
    // a setting is already running, and then this listener hears nothing.
    setCurrentVoice(autoVoice, true, new AutoSetVoiceIdListener() {
      @Override
      public void complete(boolean isSuccess) {
        if (isSuccess) {
          for (AutoVoice held : VoiceDataHolder.voiceList) {
            // Only the in-memory copies are cleared here; voices matched by identity or by subname
            // keep their flag.
            if (held != null && held != autoVoice && !held.getSubname().equals(autoVoice.getSubname())) {
              held.setUsestatus(0);
            }
          }
        }
        listener.onVoiceSet(isSuccess);
      }
    });
  }

  /** The callback is told on the main thread, once the stop is done. */
  private static void tellCancelled(final AutoVoiceDownLoader.CancelCallback callback, final EReturnStatus status) {
    // Posted to the main looper, so the callback runs later on the main thread, after the calling
    // method has returned.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.onCancel(status);
      }
    });
  }

  /**
   * Compares the two versions as floats scaled by 100 and returns -1, 0 or 1. Example: "2.1"
   * against "2.0" gives 210 against 200, so 1; "1.0" against "1.00" gives 0. If version does not
   * parse, both sides stay 0 and the result is 0; if only currentVersion fails, it counts as 0, so
   * "1.5" against "abc" gives 1.
   */
  public static int compareVersion(String version, String currentVersion) {
    int result = 0;
    int versionInt1 = 0;
    int versionInt2;
    try {
      versionInt1 = (int) (Float.valueOf(version) * 100.0F);
      versionInt2 = (int) (Float.valueOf(currentVersion) * 100.0F);
    } catch (Exception ignored) {
      versionInt2 = 0;
    }
    if(versionInt1 < versionInt2) {
      result = -1;
    } else if(versionInt1 != versionInt2) {
      result = 1;
    }
    return result;
  }

  public final void syncCfgToDb() {
    // The database file is ensured before AutoVoiceDbHelper reads it below.
    boolean dbExists = ensureVoiceDb();
    String ttsCfgPaht = getVoiceRootDir() + "F8xxDialectVoiceList.cfg";
    try {
      Logger2.log("dfsu [AutoVoiceManager] ", " doSyncCfg2DB : dbExists = {?} ,ttsCfgPaht = {?}",
          new Object[]{Boolean.valueOf(dbExists), ttsCfgPaht});
      if (TextUtils.isEmpty(ttsCfgPaht) || !AutoOfflineUtilClass
          .isValidFile(new File(ttsCfgPaht))) {
        return;
      }
      // The cfg content is JSON, parsed into a TtsInfoSet.
      String content = new Obj4BaseSharedPreferences(ttsCfgPaht).load();
      if (!TextUtils.isEmpty(content)) {
        ttsInfoSet = GsonUtil.fromJson(content,
            TtsInfoSet.class);
      }

      if (this.ttsInfoSet == null) {
        Logger2.log("dfsu [AutoVoiceManager] ", " doSyncCfg2DB : mTtsInfoSet is null", new Object[0]);
        return;
      }
      List<TtsInfo> ttsInfoList = this.ttsInfoSet.voiceList;
      List<AutoVoice> autoVoiceList = AutoVoiceDbHelper.getInstance().getAllVoices();
      String cfgCurrentTts = this.ttsInfoSet.currentVoice;
      // The cfg's current voice and each entry's pinYin (see below) are renamed from
      // "linzhilingyuyin" to "linzhilingyuyinauto" before they are compared with the database
      // subnames.
      if (cfgCurrentTts != null && "linzhilingyuyin".equals(cfgCurrentTts)) {
        cfgCurrentTts = "linzhilingyuyinauto";
      }
      String currentVoiceName = PrefsUtil
          .getString(CC.getApplication().getApplicationContext(), "CURRENT_USE_TTS_NAME", "");
      Logger2.log("dfsu [AutoVoiceManager] ",
          " doSyncCfg2DB : cfgCurrentTts = {?} ,currentVoiceName = {?} ,ttsInfoList.size = {?}",
          new Object[]{cfgCurrentTts, currentVoiceName, Integer.valueOf(ttsInfoList.size())});
      // A non-empty stored current name wins; the cfg's current voice is used only when
      // preferences hold no name.
      if (!"".equals(currentVoiceName)) {
        cfgCurrentTts = null;
      }

      if (ttsInfoList == null) return;

      for (TtsInfo ttsInfo : ttsInfoList) {
        if (ttsInfo == null || ttsInfo.pinYin == null) continue;

        if ("linzhilingyuyin".equals(ttsInfo.pinYin)) {
          ttsInfo.pinYin = ("linzhilingyuyinauto");
        }
        Logger2.log("dfsu [AutoVoiceManager] ",
            " doSyncCfg2DB : ttsInfo.subName = {?} ,ttsInfo.versionVoice = {?}",
            new Object[]{ttsInfo.subName, ttsInfo.versionVoice});
        // Every database voice is scanned for each cfg entry. A voice whose subname equals the
        // entry's pinYin takes the entry's versionVoice as its current version when the entry
        // gives one.
        for (AutoVoice autoVoice : autoVoiceList) {
          if (autoVoice != null) {
            if (ttsInfo.pinYin.equals(autoVoice.getSubname())) {
              Logger2.log("dfsu [AutoVoiceManager] ", " doSyncCfg2DB : autoVoice.getSubname = {?}",
                  new Object[]{autoVoice.getSubname()});
              if (ttsInfo.versionVoice != null) {
                autoVoice.setCurrentversion(ttsInfo.versionVoice);
              }
            }
            // This check does not depend on the cfg entry, so it repeats for each entry; the
            // matched voice gets use status 1, and its file name becomes the stored current name.
            if (cfgCurrentTts != null && cfgCurrentTts.equals(autoVoice.getSubname())) {
              autoVoice.setUsestatus(1);
              PrefsUtil.putString(CC.getApplication().getApplicationContext(), "CURRENT_USE_TTS_NAME",
                  autoVoice.getVoicename());
            }
          }
        }
      }
      // All database voices are saved, changed or not.
      AutoVoiceDbHelper.getInstance().saveVoices(autoVoiceList);
    } catch (Throwable e) {
      Logger2.log("dfsu [AutoVoiceManager] ", "doSyncCfg2DB is Throwable !!!", e, new Object[]{""});
    }

    // The returns inside the try leave the cfg file in place for the next call. After a full pass,
    // or one that throws, the file is renamed with a millisecond suffix and deleted
    // asynchronously.
    File oldTempFile = new File(ttsCfgPaht);
    File newTempFile = new File(ttsCfgPaht + System.currentTimeMillis());
    if (oldTempFile.exists() && oldTempFile.renameTo(newTempFile)) {
      AutoOfflineUtilClass.deleteFileAsync(newTempFile, false);
    }
  }

  public final synchronized void checkVoiceDb() {
    AutoVoice defaultVoice = null;
    String irfFile = getVoicePath("Resource.irf");
    // A missing or invalid default file is unzipped in the background. This pass does not wait for
    // it, so the default's file check below may still fail.
    if (TextUtils.isEmpty(irfFile) || !AutoOfflineUtilClass
        .isValidFile(new File(irfFile))) {
      AutoAsyncExecutor.execute(new Runnable() {
        @Override
        public final void run() {
          extractDefaultVoice();
        }
      });
    }
    List<AutoVoice> allAutoVoiceList = AutoVoiceDbHelper.getInstance().getAllVoices();
    String preferVoiceSubName = getCurrentTtsName();
    boolean needReconcile = false;
    AutoVoice preferVoice = null;
    for (AutoVoice autoVoice : allAutoVoiceList) {
      if (autoVoice == null) continue;
      // Null fields get defaults so the later sorting, grouping and unboxing find values. The
      // morenyuyin record gets the same fixed MD5 that setCurrentVoice and initTtsVoice check the
      // default file against, plus status 4 and use status 1 when those are null.
      if (autoVoice.getVoiceid() == null) {
        autoVoice.setVoiceid(0);
      }
      if (autoVoice.getRecommend_flag() == null) {
        autoVoice.setRecommend_flag("0");
      }
      if (autoVoice.getDesc() == null) {
        autoVoice.setDesc("");
      }
      if (autoVoice.getSubname() == null) {
        autoVoice.setSubname("");
      }
      if (autoVoice.getTry_url() == null) {
        autoVoice.setTry_url("");
      }
      if (autoVoice.getName() == null) {
        autoVoice.setName("");
      }
      if (TextUtils.isEmpty(autoVoice.getMd5())) {
        if ("morenyuyin".equals(autoVoice.getSubname())) {
          autoVoice.setMd5("4254d29e30da534c67f6f9dd7100c60e");
        } else {
          autoVoice.setMd5("");
        }
      }
      if (autoVoice.getAutoname() == null) {
        autoVoice.setAutoname("");
      }
      if (autoVoice.getImage() == null) {
        autoVoice.setImage("");
      }
      if (autoVoice.getSubimage() == null) {
        autoVoice.setSubimage("");
      }
      if (autoVoice.getName2() == null) {
        autoVoice.setName2("");
      }
      if (autoVoice.getUrl() == null) {
        autoVoice.setUrl("");
      }
      if (autoVoice.getSize() == null) {
        autoVoice.setSize("9.8M");
      }
      if (autoVoice.getVersion() == null) {
        autoVoice.setVersion("0.0");
      }
      if (autoVoice.getVoicename() == null) {
        autoVoice.setVoicename("");
      }
      if (autoVoice.getTotalsize() == null) {
        autoVoice.setTotalsize(0L);
      }
      if (autoVoice.getLoadsize() == null) {
        autoVoice.setLoadsize(0L);
      }
      if (autoVoice.getCurrentversion() == null) {
        autoVoice.setCurrentversion("0.0");
      }
      if (autoVoice.getServicenumber() == null) {
        autoVoice.setServicenumber(0);
      }
      if (autoVoice.getStatus() == null) {
        if ("morenyuyin".equals(autoVoice.getSubname())) {
          autoVoice.setStatus(4);
        } else {
          autoVoice.setStatus(0);
        }
      }

      if (autoVoice.getUsestatus() == null) {
        if ("morenyuyin".equals(autoVoice.getSubname())) {
          autoVoice.setUsestatus(1);
        } else {
          autoVoice.setUsestatus(0);
        }
      }

      if (autoVoice.getDate() == null) {
        autoVoice.setDate(new Date());
      }
      if (autoVoice.getNewvoice() == null) {
        autoVoice.setNewvoice(0);
      }

      String ttsPath = autoVoice.getVoicename();
      // The first record whose file name is Resource.irf is taken as the default record.
      if (defaultVoice == null && ttsPath.equals("Resource.irf")) {
        defaultVoice = autoVoice;
      }

      // Captured before the status changes below, which depend on the status as loaded.
      int status = autoVoice.getStatus();
      boolean isVoiceFileExist = isVoiceFileExist(getVoicePath(ttsPath));
      boolean tmpIrfFileIsExist = isVoiceFileExist(getTempVoicePath(ttsPath));
      Logger2.log(
          "dfsu [AutoVoiceManager]  checkVoiceDb : voiceName = {?} ,isVoiceFileExist = {?} ,tmpIrfFileIsExist = {?}",
          new Object[]{ttsPath, Boolean.valueOf(isVoiceFileExist), Boolean.valueOf(tmpIrfFileIsExist)});
      // Once set, needReconcile stays true. It is set by status 4 without a file, status 0 with a
      // file, newvoice 2 without a file, or any other status with a full file; for example, a
      // status-3 voice whose file is complete triggers the MD5 pass.
      if (!needReconcile) {
        int autoVaoiceStatus = autoVoice.getStatus();
        if (autoVaoiceStatus == 4) {
          if (!isVoiceFileExist) {
            needReconcile = true;
          } else {
            needReconcile = false;
          }
        } else if (autoVaoiceStatus == 0) {
          if (isVoiceFileExist) {
            needReconcile = true;
          } else {
            needReconcile = false;
          }
        } else if (autoVoice.getNewvoice().intValue() == 2) {
          if (!isVoiceFileExist) {
            needReconcile = true;
          } else {
            needReconcile = false;
          }
        } else if (isVoiceFileExist) {
          needReconcile = true;
        } else {
          needReconcile = false;
        }
      }

      // The stored current name is a file name. The first voice with that name and a valid file
      // gets use status 1, and every other voice, duplicates included, gets 0.
      if (preferVoice == null && ttsPath.equals(preferVoiceSubName) && isVoiceFileExist) {
        autoVoice.setUsestatus(1);
        preferVoice = autoVoice;
      } else {
        autoVoice.setUsestatus(0);
      }

      if (status == 0) {
        if (isVoiceFileExist) {
          autoVoice.setStatus(4);
          try {
            // Example: version "2.0" against current version "1.0" compares as 1, so the found
            // file is marked with newvoice 2.
            if (compareVersion(autoVoice.getVersion(), autoVoice.getCurrentversion()) == 1) {
              autoVoice.setNewvoice(2);
            } else {
              autoVoice.setNewvoice(0);
            }
          } catch (Exception e) {
            Logger2.log("dfsu [AutoVoiceManager] ", "checkVoiceDb Exception = {?}",
                new Object[]{e.toString()});
            autoVoice.setNewvoice(0);
          }
        }
      } else if (status == 1 || status == 2 || status == 3) {
        autoVoice.setStatus(3);
        if (!tmpIrfFileIsExist) {
          autoVoice.setLoadsize(0L);
        }
      } else if (status == 4 && !isVoiceFileExist) {
        autoVoice.setStatus(0);
        autoVoice.setNewvoice(0);
      }
    }

    // When the database holds no Resource.irf record, one is built already marked status 4 and in
    // use.
    if (defaultVoice == null) {
      defaultVoice = new AutoVoice();
      defaultVoice.setServicenumber(0);
      defaultVoice.setAutoname("标准女音");
      defaultVoice.setName("标准女音");
      defaultVoice.setRecommend_flag("0");
      defaultVoice.setVoicename("Resource.irf");
      defaultVoice.setSubname("morenyuyin");
      defaultVoice.setTotalsize(0L);
      defaultVoice.setLoadsize(0L);
      defaultVoice.setVersion("0.0");
      defaultVoice.setCurrentversion("0.0");
      defaultVoice.setStatus(4);
      defaultVoice.setUsestatus(1);
      defaultVoice.setNewvoice(0);
      allAutoVoiceList.add(defaultVoice);
    }

    // With no usable current voice, the default record becomes the one in use.
    if (preferVoice == null) {
      defaultVoice.setUsestatus(1);
    }

    // The MD5 pass runs on the whole list before the single save below.
    if (needReconcile) {
      Logger2.log("dfsu [AutoVoiceManager] ", "本地角色语音包出现增减，需要对全部本地语音包做MD5校验流程", new Object[0]);
      reconcileVoiceStatus(allAutoVoiceList);
    }
    AutoVoiceDbHelper.getInstance().saveVoices(allAutoVoiceList);
  }

  /**
   * Settles each record's status from MD5 checks of its files; morenyuyin is skipped, and the same
   * list is returned.
   */
  private static List<AutoVoice> reconcileVoiceStatus(List<AutoVoice> list) {
    for (AutoVoice autoVoice : list) {
      if (autoVoice.getSubname().equals("morenyuyin")) continue;

      int status = autoVoice.getStatus();
      String voiceName = autoVoice.getVoicename();
      boolean tmpIrfFileIsExist = isVoiceFileExist(getTempVoicePath(voiceName));
      boolean isVoiceFileExist = isVoiceFileExist(getVoicePath(voiceName));
      // Statuses 0 and 5 lose any .tmp file. A full file whose MD5 matches makes the voice 4, and
      // for status 0 it also takes its version as current. An empty stored MD5 never matches, so
      // the status stays.
      if (status == 0 || status == 5) {
        if (tmpIrfFileIsExist) {
          autoVoice.setLoadsize(0L);
          deleteTempFile(autoVoice);
        }
        if (isVoiceFileExist) {
          File voiceFile = new File(getVoicePath(voiceName));
          AutoVoiceManager.getInstance();
          if (checkMd5(autoVoice.getMd5(), voiceFile)) {
            if (status == 0) {
              autoVoice.setCurrentversion(autoVoice.getVersion());
            }
            autoVoice.setStatus(4);
          }
        }
      } else if (status == 4) {
        if (tmpIrfFileIsExist) {
          autoVoice.setLoadsize(0L);
          deleteTempFile(autoVoice);
        }
        if (isVoiceFileExist) {
          File file = new File(getVoicePath(voiceName));
          AutoVoiceManager.getInstance();
          if (checkMd5(autoVoice.getMd5(), file)) {
            autoVoice.setStatus(4);
            autoVoice.setCurrentversion(autoVoice.getVersion());
          } else {
            autoVoice.setStatus(0);
          }
          autoVoice.setNewvoice(0);
        } else {
          autoVoice.setStatus(0);
        }
      } else if (isVoiceFileExist) {
        File voiceFile = new File(getVoicePath(voiceName));
        AutoVoiceManager.getInstance();
        if (checkMd5(
            autoVoice.getMd5(), voiceFile)) {
          autoVoice.setCurrentversion(autoVoice.getVersion());
          autoVoice.setLoadsize(0L);
          autoVoice.setStatus(4);
          autoVoice.setNewvoice(0);
          if (tmpIrfFileIsExist) {
            deleteTempFile(autoVoice);
          }
        } else {
          autoVoice.setStatus(3);
          autoVoice.setNewvoice(0);
        }
      }
    }

    return list;
  }

  private static boolean ensureVoiceDb() {
    File localDbFile = new File(
        FileUtil.getDatabasesDirPath() + "AutoVoiceDB");
    // An invalid database file is deleted and replaced with a copy of the asset
    // common/AutoVoiceDB. The method returns true when the file was valid or the copy finished,
    // and false after an IOException, which is reported.
    if (!AutoOfflineUtilClass.isValidFile(localDbFile)) {
      localDbFile.delete();
      if (!localDbFile.getParentFile().exists() || !localDbFile.getParentFile()
          .isDirectory()) {
        localDbFile.getParentFile().mkdirs();
      }
      InputStream inputStream = null;
      FileOutputStream fileoutStream = null;
      try {
        inputStream = CC.getApplication()
            .getApplicationContext().getAssets()
            .open("common/AutoVoiceDB");
        fileoutStream = new FileOutputStream(localDbFile);
        IOUtil.copy(inputStream, fileoutStream);
        return true;
      } catch (IOException e) {
        AutoErrorReporter.report(e,"check AutoVoiceDB Exists fail", true);
      } finally {
        IOUtil.closeQuietly(inputStream);
        IOUtil.closeQuietly(fileoutStream);
      }
      return false;
    } else {
      return true;
    }
  }

  @Nullable
  public static String getCurrentVersion(String voiceName) {
    String ret = null;
    // Returns null for an empty name, for no record, and for a record that is neither status 4 nor
    // newvoice 2.
    if (!TextUtils.isEmpty(voiceName)) {
      AutoVoice autoVoice = AutoVoiceDbHelper.getInstance()
          .queryVoice(
              AutoVoiceDao.Properties.d, voiceName);
      if (autoVoice != null && (autoVoice.getStatus().intValue() == 4
          || autoVoice.getNewvoice().intValue() == 2)) {
        ret = autoVoice.getCurrentversion();
      }
    }
    return ret;
  }

  public static void updateFromUsb(UsbTtsInfo usbTtsInfo) {
    Logger2.log("dfsu [AutoVoiceManager] updateTTSFromUSB : ...", new Object[0]);
    if (usbTtsInfo == null) return;

    List<TtsSync> usbTTSList = usbTtsInfo.ttsList;
    if (usbTTSList == null) {
      return;
    }

    List<AutoVoice> update2DBList = new ArrayList<AutoVoice>();
    Logger2.log("dfsu [AutoVoiceManager] updateTTSFromUSB : usbTTSList.size = {?}",
        Integer.valueOf(usbTTSList.size()));

    for (TtsSync ttsSync : usbTTSList) {
      // The record the database returns for the entry's subName is updated in place; when there is
      // none, a new AutoVoice is filled.
      AutoVoice autoVoice = AutoVoiceDbHelper.getInstance().queryVoice(AutoVoiceDao.Properties.d,
          ttsSync.subName);
      if (autoVoice == null) {
        autoVoice = new AutoVoice();
      }
      autoVoice.setAutoname(ttsSync.autoName);
      autoVoice.setName(ttsSync.name);
      // Stored as text (1 becomes "1"), as buildCategories compares the flag as a string.
      autoVoice.setRecommend_flag("" + ttsSync.recommendFlag);
      autoVoice.setCurrentversion(ttsSync.currentVersion);
      autoVoice.setSubname(ttsSync.subName);
      autoVoice.setMd5(ttsSync.md5);
      autoVoice.setSize(ttsSync.size);
      autoVoice.setVoicename(ttsSync.voiceName);
      autoVoice.setServicenumber(Integer.valueOf(ttsSync.serviceNumber));
      autoVoice.setNewvoice(0);
      update2DBList.add(autoVoice);
    }

    Logger2.log("dfsu [AutoVoiceManager] updateTTSFromUSB : update2DBList.size = {?}",
        Integer.valueOf(update2DBList.size()));
    // Saved before the delete pass, which keeps only records whose subname appears in
    // update2DBList.
    AutoVoiceDbHelper.getInstance().saveVoices(update2DBList);
    List<AutoVoice> localAutoVoiceList = AutoVoiceDbHelper.getInstance().getAllVoices();
    if (localAutoVoiceList == null) return;

    List<AutoVoice> delAutoVoiceList = new ArrayList<AutoVoice>();
    for (AutoVoice localAutoVoice : localAutoVoiceList) {
      if (localAutoVoice == null) continue;

      // Every local voice except morenyuyin is deleted unless the USB list names it. Example:
      // local {morenyuyin, A, B} with USB list {A} deletes only B.
      if (!localAutoVoice.getSubname().equals("morenyuyin")) {
        boolean isExitsInDB = false;
        for (AutoVoice autoVoice : update2DBList) {
          if (autoVoice != null && autoVoice.getSubname().equals(localAutoVoice.getSubname())) {
            isExitsInDB = true;
            break;
          }
        }
        if (!isExitsInDB) {
          delAutoVoiceList.add(localAutoVoice);
        }
      }
    }
    AutoVoiceDbHelper.getInstance().deleteVoices(delAutoVoiceList);
  }

  public static String getCurrentVoiceDisplayName() {
    AutoVoice autoVoice = AutoVoiceDbHelper.getInstance()
        .queryVoice(AutoVoiceDao.Properties.u,
            Integer.valueOf(1));
    // Falls back to the same autoname checkVoiceDb gives a default record it builds.
    return autoVoice != null ? autoVoice.getAutoname() : "标准女音";
  }

  public final void setCurrentVoice(AutoVoice autoVoice, boolean playTextTip,
      final AutoSetVoiceIdListener listener) {
    if (autoVoice == null) {
      return;
    }

    Logger2.log("dfsu [AutoVoiceManager] setCurrentAutoVoice : isTTSSetting = {?}",
        Boolean.valueOf(this.isTtsSetting));
    // A second call while a setting is pending returns without telling its listener.
    if (this.isTtsSetting) {
      Logger2.log("dfsu [AutoVoiceManager] tts is setting", new Object[0]);
      return;
    }

    this.isTtsSetting = true;
    Logger2.log(
        "dfsu [AutoVoiceManager] setCurrentAutoVoice : Tts.JniIsPlaying() = {?} ,IsStartNavi = {?}",
        Integer.valueOf(Tts.JniIsPlaying()), Boolean.valueOf(NaviState.isStartNavi()));
    // When Tts.JniIsPlaying() returns 1, the tip is muted during navigation; otherwise playback is
    // stopped.
    if (Tts.JniIsPlaying() == 1) {
      if (NaviState.isStartNavi()) {
        playTextTip = false;
      } else {
        TtsManager.TTS_Stop();
      }
    }

    String ttsPath = getVoicePath(autoVoice.getVoicename());
    // Missing file: the flag is cleared at once. For the default voice only the toast is shown and
    // the listener is not told; any other voice is reset to 0, saved, dropped from the downloaded
    // list, and reported as false.
    if (!new File(ttsPath).exists()) {
      this.isTtsSetting = false;
      if ("Resource.irf".equals(autoVoice.getVoicename())) {
        ToastHelper.showToast("默认语音不存在，请重启应用");
      } else {
        autoVoice.setStatus(0);
        autoVoice.setUsestatus(0);
        autoVoice.setLoadsize(0L);
        AutoVoiceDbHelper.getInstance().saveVoice(autoVoice);
        getDownloadedVoices(VoiceDataHolder.voiceList);
        ToastHelper.showToast("当前语音包数据已被删除，请检查后重新下载");
        listener.complete(false);
      }
    } else {
      // Only the default file has to match the fixed MD5 here; a mismatch goes to the delete
      // branch below.
      if (!"Resource.irf".equals(autoVoice.getVoicename()) || checkMd5("4254d29e30da534c67f6f9dd7100c60e", new File(ttsPath))) {
        // The previous name is captured before the preference is overwritten, so an engine failure
        // can restore it.
        final String preTTSName = getCurrentTtsName();
        PrefsUtil.putString(CC.getApplication().getApplicationContext(), "CURRENT_USE_TTS_NAME",
            autoVoice.getVoicename());
        final boolean isTxtTip = playTextTip;

        IOfflineCallback setVoiceCallback = new IOfflineCallback() {
          @Override
          public final void onCallback(boolean success) {
            // Cleared first, so the listener below may start another setting.
            isTtsSetting = false;
            if (success) {
              autoVoice.setUsestatus(1);
              AutoVoiceDbHelper dbHelper = AutoVoiceDbHelper.getInstance();
              AutoVoice newVoice = autoVoice;
              try {
                // Every record currently in use is cleared under the helper's lock before the new
                // voice is saved as in use, so the new voice ends up marked even if the query
                // returned it.
                dbHelper.lock.lock();
                QueryBuilder<AutoVoice> builder = dbHelper.voiceDao.queryBuilder();
                builder.where(AutoVoiceDao.Properties.u.eq(1));
                List<AutoVoice> voiceList = builder.list();
                if(voiceList != null && voiceList.size() > 0) {
                  for (AutoVoice current : voiceList) {
                    Logger2.log("dfsu [AutoVoiceDBHelper] ", "autoVoice = {?}", new Object[]{current});
                    current.setUsestatus(0);
                    dbHelper.saveVoice(current);
                  }
                }
              } catch (Exception e) {
                Logger2.log("dfsu [AutoVoiceDBHelper] setAutoVoiceStatus2Complete:", e, new Object[0]);
              } finally {
                dbHelper.lock.unlock();
              }
              newVoice.setUsestatus(1);
              dbHelper.saveVoice(newVoice);
            } else {
              PrefsUtil.putString(CC.getApplication().getApplicationContext(),
                  "CURRENT_USE_TTS_NAME", preTTSName);
            }

            if (listener != null) {
              listener.complete(success);
            }
          }
        };
        Logger2.log(
            "dfsu [AutoVoiceManager]  setCurrentTtsFile : speak = {?} ,autoVoice = {?}",
            Boolean.valueOf(isTxtTip), autoVoice);
        if (autoVoice == null) {
          ToastHelper.showToast("语音设置失败，autoVoice = null");
        } else {
          final String path = getVoicePath(autoVoice.getVoicename());
          Logger2.log("dfsu [AutoVoiceManager]  setCurrentTtsFile : path = {?}", new Object[]{path});
          // The engine file is set on the executor under ttsSetLock. The toast is shown either
          // way, the tip is spoken only on success with playTextTip still on, and the callback
          // runs on the executor thread.
          AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public final void run() {
              synchronized (ttsSetLock) {
                boolean success = TtsManager.setCurrentTtsFile(path);
                String speak = autoVoice.getName();
                // The tip uses the voice's name, except that autoname "标准男音" is spoken as the
                // autoname; for example, a voice named X gives "X设置成功" on success.
                if("标准男音".equals(autoVoice.getAutoname())) {
                  speak = autoVoice.getAutoname();
                }

                String tip;
                if(success) {
                  tip = speak + "设置成功";
                } else {
                  tip = speak + "设置失败";
                }

                Logger2.log("dfsu [AutoVoiceManager]  setCurrentTtsFile : success = {?} ", Boolean.valueOf(success));
                if(success && isTxtTip) {
                  TtsManager.TTS_Txt(CC.getApplication().getApplicationContext(), tip);
                }
                ToastHelper.showToast(tip);
                if(setVoiceCallback != null) {
                  setVoiceCallback.onCallback(success);
                }
                return;
              }
            }
          });
        }
      } else {
        // The default file that failed the MD5 check is deleted, and the listener is told false.
        deleteVoiceFile("Resource.irf");
        ToastHelper.showToast("默认语音不存在，请重启应用");
        this.isTtsSetting = false;
        if (listener != null) {
          listener.complete(false);
        }
      }
    }
  }

  public static void initTtsVoice() {
    AutoAsyncExecutor.execute(new Runnable() {
      public final void run() {
        synchronized (syncLock) {
          String ttsName = getCurrentTtsName();
          String ttsPath = getVoicePath(ttsName);
          // An invalid current file is replaced by the unzipped default's path, while ttsName
          // stays the stored name.
          if (TextUtils.isEmpty(ttsPath) || !AutoOfflineUtilClass
              .isValidFile(new File(ttsPath))) {
            getInstance();
            ttsPath = extractDefaultVoice();
          }

          // The MD5 check applies only when the stored name is Resource.irf; on a mismatch the
          // engine is left unchanged.
          if (ttsPath != null && "Resource.irf".equals(ttsName)) {
            File voiceFile = new File(ttsPath);
            if (!checkMd5("4254d29e30da534c67f6f9dd7100c60e", voiceFile)) {
              Logger2.log("dfsu [AutoVoiceManager] ",
                  " initTTSVoice 默认语音文件不对，MD5校验不通过，不允许设置给tts", new Object[0]);
              return;
            }
          }

          TtsManager.setCurrentTtsFile(ttsPath);
          return;
        }
      }
    });
  }

  /**
   * Unzips the asset tts/Resource.png into the voice root and returns the default file's path
   * whether or not unzipping worked; failures are reported.
   */
  private static String extractDefaultVoice() {
    String defaultVoicePath = getVoicePath("Resource.irf");
    InputStream inputStream = null;
    try {
      inputStream = CC.getApplication().getAssets().open("tts/Resource.png");
      if (inputStream != null) {
        ZipUtils.decompress(inputStream, getVoiceRootDir());
      }
    } catch (Exception e) {
      AutoErrorReporter.report(e,"initTTSVoice", false);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return defaultVoicePath;
  }

  public static String getCurrentTtsName() {
    String currentVoiceName =
        PrefsUtil.getString(CC.getApplication().getApplicationContext(),
            "CURRENT_USE_TTS_NAME", "");
    // An empty stored name is replaced by Resource.irf and written back, so later reads agree.
    if (TextUtils.isEmpty(currentVoiceName)) {
      currentVoiceName = "Resource.irf";
      PrefsUtil.putString(CC.getApplication().getApplicationContext(), "CURRENT_USE_TTS_NAME",
          "Resource.irf");
    }

    return currentVoiceName;
  }

  public static String getVoicePath(String voiceName) {
    // getVoiceRootDir ends with "/", so the name is appended directly; for "a.irf",
    // getTempVoicePath gives the same path plus ".tmp".
    return getVoiceRootDir() + voiceName;
  }

  public static String getTempVoicePath(String voiceName) {
    return getVoiceRootDir() + voiceName + ".tmp";
  }

  /**
   * 访问服务器,获取动态语音列表信息
   *
   * @param requestCallback 请求回调
   */
  public final void requestVoiceList(RequestCallback requestCallback) {
    if (!NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext())) {
      // Offline, the method returns without calling requestCallback and leaves isRequesting
      // unchanged.
      Logger2.log("dfsu [AutoVoiceManager]  requestAutoVoiceList : is unConnected ...", new Object[0]);
      return;
    }
    isRequesting = true;
    AutoVoiceRequest autoVoiceRequest = new AutoVoiceRequest();
    autoVoiceRequest.product = "4";
    autoVoiceRequest.version = "3.0";
    requestTask =
        CC.get(new AutoVoiceCallBack(requestCallback),
            autoVoiceRequest);
  }

  public final void cancelRequest() {
    isRequesting = false;
    if (requestTask != null) {
      requestTask.cancel();
    }
  }

  static String getVoiceRootDir() {
    return FileUtil.getCurrentOfflineDataStorage(CC.getApplication()
        .getApplicationContext())
        + FileUtil.getDataRootPath() + "800_850/";
  }

  /**
   * 将服务器返回的语音列表和本地数据库进行合并,合并后的列表写入数据库,
   * 服务器列表中已不存在的本地语音从数据库删除
   *
   * @param autoVoiceList 请求到的服务器动态语音列表
   */
  final void mergeServerList(List<AutoVoice> autoVoiceList) {
    String ttsPath;
    boolean ttsFileIsExist;
    File tempVoiceFile;
    boolean isTempVoiceFileExist;
    boolean isExitsInDB;
    boolean isHaveVoiceFile = false;
    try {
      lock.lock();
      List<AutoVoice> localAutoVoiceList = AutoVoiceDbHelper.getInstance().getAllVoices();
      Logger2.log(
          "dfsu [AutoVoiceManager] merge : list.size = {?} ,localList.size = {?}",
          Integer.valueOf(autoVoiceList.size()), Integer.valueOf(localAutoVoiceList.size()));
      for (int i = 0; i < autoVoiceList.size(); i++) {
        AutoVoice autoVoice = autoVoiceList.get(i);
        if (autoVoice != null) {
          // The service number is the server position from 1; for example, the third entry gets 3.
          autoVoice.setServicenumber(i + 1);
          isExitsInDB = false;
          for (AutoVoice localAutoVoice : localAutoVoiceList) {
            if (localAutoVoice != null) {
              Logger2.log(
                  "dfsu [AutoVoiceManager] merge : localAutoVoice.getSubname = {?} "
                      + ",autoVoice.getSubname = {?}",
                  new Object[]{localAutoVoice.getSubname(), autoVoice.getSubname()});
              if (autoVoice.getSubname().equals(localAutoVoice.getSubname())) {
                isExitsInDB = true;

                try {
                  // The file name is the URL's last segment, so "a/b/c.irf" gives "c.irf". A URL
                  // without "/" is used whole, and a null URL leaves the voice name unchanged.
                  autoVoice.setVoicename(autoVoice.getUrl().substring(
                      autoVoice.getUrl().lastIndexOf("/") + 1));
                } catch (Exception e) {
                  e.printStackTrace();
                }

                // Local download progress, status, use and newvoice flags carry over; the server's
                // other fields replace the stored ones.
                autoVoice.setTotalsize(localAutoVoice.getTotalsize());
                autoVoice.setLoadsize(localAutoVoice.getLoadsize());
                autoVoice.setCurrentversion(localAutoVoice.getCurrentversion());
                autoVoice.setStatus(localAutoVoice.getStatus());
                autoVoice.setUsestatus(localAutoVoice.getUsestatus());
                autoVoice.setNewvoice(localAutoVoice.getNewvoice());
                break;
              }
            }
          }
          Logger2.log("dfsu [AutoVoiceManager]  merge : isExitsInDB = {?}",
              Boolean.valueOf(isExitsInDB));
          if (!isExitsInDB) {
            boolean isNewvoice;
            // New server voices get newvoice 1 and turn on the red point only when the database
            // already holds more than two records.
            if (localAutoVoiceList.size() > 2) {
              isNewvoice = true;
            } else {
              isNewvoice = false;
            }
            try {
              autoVoice.setVoicename(autoVoice.getUrl()
                  .substring(
                      autoVoice.getUrl().lastIndexOf("/") + 1));
            } catch (Exception e) {
            }
            autoVoice.setTotalsize(0L);
            autoVoice.setLoadsize(0L);
            autoVoice.setCurrentversion(autoVoice.getVersion());
            autoVoice.setStatus(0);
            autoVoice.setUsestatus(0);
            if (isNewvoice) {
              autoVoice.setNewvoice(1);
              isHaveVoiceFile = true;
            } else {
              autoVoice.setNewvoice(0);
            }
          }

          ttsPath = getVoicePath(autoVoice.getVoicename());
          ttsFileIsExist = isVoiceFileExist(ttsPath);
          tempVoiceFile = new File(getTempVoicePath(autoVoice.getVoicename()));
          isTempVoiceFileExist = AutoOfflineUtilClass.isValidFile(tempVoiceFile);
          Logger2.log("dfsu [AutoVoiceManager]  merge : ttsFileIsExist = {?} ,ttsFile = {?}",
              Boolean.valueOf(ttsFileIsExist), ttsPath);
          Logger2.log(
              "dfsu [AutoVoiceManager]  merge : tempVoiceFile = {?} ,isTempVoiceFileExist = {?}",
              tempVoiceFile, Boolean.valueOf(isTempVoiceFileExist));
          // A valid .tmp file gives newvoice 2 only if a full file also exists. Without one, a
          // full file gets 2 when the server version is above the current version. With neither
          // file, use status is cleared; these values replace any newvoice carried over from the
          // database.
          if (isTempVoiceFileExist) {
            if (ttsFileIsExist) {
              autoVoice.setNewvoice(2);
            } else {
              autoVoice.setNewvoice(0);
            }
          } else if (ttsFileIsExist) {
            int resultVersion = 0;
            try {
              resultVersion = compareVersion(autoVoice.getVersion(),
                  autoVoice.getCurrentversion());
            } catch (Exception e) {
              Logger2.log("dfsu [AutoVoiceManager] ", "merge Exception = {?}",
                  new Object[]{e.toString()});
            }
            if (resultVersion == 1) {
              autoVoice.setNewvoice(2);
            } else {
              autoVoice.setNewvoice(0);
            }
          } else {
            autoVoice.setUsestatus(0);
          }
        }
      }
      // Saved before the delete pass, which compares local records with this list.
      AutoVoiceDbHelper.getInstance().saveVoices(autoVoiceList);
      if (isHaveVoiceFile) {
        prefsEditor.putBoolean("AutoVoice_redPoint", true).commit();
      }
      List<AutoVoice> delAutoVoiceList = new ArrayList<AutoVoice>();
      for (AutoVoice localAutoVoice : localAutoVoiceList) {
        // morenyuyin is always kept; any other local voice is deleted unless some server voice has
        // its subname.
        isExitsInDB = localAutoVoice != null && "morenyuyin".equals(localAutoVoice.getSubname());
        if (localAutoVoice != null) {
          for (AutoVoice autoVoice : autoVoiceList) {
            if (autoVoice != null) {
              if ("morenyuyin".equals(localAutoVoice.getSubname())) {
                isExitsInDB = true;
              } else if (autoVoice.getSubname()
                  .equals(
                      localAutoVoice.getSubname())) {
                isExitsInDB = true;
                break;
              }
            }
          }
          if (!isExitsInDB) {
            delAutoVoiceList.add(localAutoVoice);
          }
        }
      }
      Logger2.log(
          "dfsu [AutoVoiceManager] merge : delAutoVoiceList.size = {?} ",
          Integer.valueOf(delAutoVoiceList.size()));
      AutoVoiceDbHelper.getInstance().deleteVoices(delAutoVoiceList);
    } finally {
      this.lock.unlock();
    }
  }

  public static void release() {
    // The downloader is released even when no manager instance exists.
    if (AutoVoiceDownLoader.getInstance() != null) {
      AutoVoiceDownLoader.getInstance().release();
    }
    if (instance != null) {
      isRequesting = false;
      if (instance.listeners != null) {
        instance.listeners.clear();
      }
      instance = null;
    }
  }

  static boolean appendLineToFile(String filePath, String strMsg) {
    try {
      // The message is URL-decoded first; if UTF-8 is unsupported, the raw text is written.
      strMsg = URLDecoder.decode(strMsg, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return appendBytes(filePath, strMsg.getBytes());
  }

  /**
   * Creates the file if needed and appends the bytes plus "\r\n" in the platform's default
   * charset. It returns false when opening or writing fails, while a failed close is ignored.
   */
  private static boolean appendBytes(String path, byte[] bytes) {
    boolean bRet = true;
    OutputStream fos = null;
    File file = new File(path);
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    try {
      fos = new FileOutputStream(file, true);
      fos.write(bytes);
      fos.write("\r\n".getBytes());
    } catch (Exception e) {
      bRet = false;
    } finally {
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
      }
    }
    return bRet;
  }

  public static boolean checkMd5(String expectedMd5, File dialectFile) {
    boolean matched = false;
    // Returns false for a null or missing file and for an empty expected value; otherwise it
    // compares the file's MD5 with expectedMd5 ignoring case, so an upper-case stored hash
    // matches.
    if (!(dialectFile == null || !dialectFile.exists() || TextUtils.isEmpty(expectedMd5))) {
      String md5 = Md5Utility.getFileMD5(dialectFile);
      if (md5 != null && expectedMd5.equalsIgnoreCase(md5)) {
        matched = true;
      }

      return matched;
    } else {
      return false;
    }
  }

  public static boolean isVoiceFileExist(String path) {
    return AutoOfflineUtilClass.isValidFile(new File(path));
  }

  /** Whether a download could be stopped. */
  public enum EReturnStatus {
    SUCCESS, FAILURE
  }

  /**
   * Implemented in downloadVoice to save the voice and rebroadcast each state the downloader
   * reports.
   */
  public interface DownloadStateCallback  {
    void onStateChanged(AutoTTSCommonType.EDataDownLoadStateType state);
  }

  /**
   * Implemented by VoiceListRequestCallback, which reloads the held lists on success.
   */
  public interface RequestCallback {
    /**
     * 请求服务器动态语音数据回调
     *
     * @param isSuccess 是否请求成功
     */
    void onRequestResult(boolean isSuccess);
  }

  /**
   * Parses and merges the server reply in prepare, then reports to the RequestCallback through
   * callback or error.
   */
  class AutoVoiceCallBack implements Callback.PrepareCallback<byte[], AutoVoice> {
    private RequestCallback requestCallback;
    /**
     * Set in prepare only after a merge has finished; volatile makes that write visible to
     * callback whichever thread runs each.
     */
    private volatile boolean merged;

    public AutoVoiceCallBack(RequestCallback requestCallback) {
      this.requestCallback = requestCallback;
    }

    /**
     * Returns an empty AutoVoice on every path; its work is the side effects. A reply without a
     * voice list returns without a merge, so callback then reports failure.
     */
    @Override public final AutoVoice prepare(byte[] rawData) {
      AutoVoice defaultVoice = new AutoVoice();
      try {
        String json = new String(rawData, "UTF-8");
        Logger2.log("dfsu [AutoVoiceManager]  parser :\n json = {?}", new Object[]{json});
        AutoVoiceManager.getInstance();
        String logMsg = "json = " + json.toString();
        // When logging to file is on, the raw JSON is appended to autolog/voice.txt under the map
        // storage.
        if (VoiceDataHolder.logToFile) {
          String logDir = FileUtil.getMapBaseStorage(CC.getApplication().getApplicationContext())
              + FileUtil.getDataRootPath() + "autolog";
          AutoVoiceManager.appendLineToFile(logDir + "/voice.txt",
              "d:" + AutoVoiceManager.dateFormat.format(new Date()) + ":" + logMsg);
        }
        AutoVoiceJsonDto autoVoiceDto = GsonUtil.fromJson(json, AutoVoiceJsonDto.class);
        if(autoVoiceDto == null || autoVoiceDto.getVoice() == null) {
          Logger2.log("dfsu [AutoVoiceManager]  parser :GsonUtil.fromJson 解析异常，autoVoiceDto = {?} ", autoVoiceDto);
          if(autoVoiceDto != null) {
            Logger2.log("dfsu [AutoVoiceManager]  parser :GsonUtil.fromJson 解析异常，autoVoiceDto.getVoice = {?} ", autoVoiceDto.getVoice());
            return defaultVoice;
          }
        } else {
          // serverVoices is the same list mergeServerList fills in place, so it holds the merged
          // fields afterwards.
          serverVoices = autoVoiceDto.getVoice().getDialects();
          mergeServerList(autoVoiceDto.getVoice().getDialects());
          merged = true;
        }
      } catch (UnsupportedEncodingException e) {
        CatchExceptionUtil.normalPrintStackTrace(e);
        return defaultVoice;
      }
      return defaultVoice;
    }

    /**
     * Runs checkVoiceDb in the background after a merge, then marks the request successful;
     * without a merge, failure is reported.
     */
    @Override public final void callback(AutoVoice autoVoice) {
      Logger2.log("dfsu [AutoVoiceManager]  callback :\n result = {?}", autoVoice);
      if (!merged) {
        requestCallback.onRequestResult(false);
        return;
      }
      AutoAsyncExecutor.execute(new Runnable() {
        public final void run() {
          updateTtsVoiceStatus();
        }
      });
    }

    /**
     * Any request error is reported as a failed request.
     */
    @Override public final void error(Throwable ex, boolean callbackError) {
      Logger2.log("dfsu [AutoVoiceManager]  error :callbackError = {?}\n ex = {?}",
          Boolean.valueOf(callbackError), ex);
      requestCallback.onRequestResult(false);
    }

    /**
     * checkVoiceDb runs before the success flag and callback, so the callback, which reloads the
     * held list, reads reconciled records; it runs on the executor thread.
     */
    private void updateTtsVoiceStatus() {
      checkVoiceDb();
      prefsEditor.putBoolean("AutoVoice_isRequestSuccess", true).commit();
      requestCallback.onRequestResult(true);
    }
  }
}
