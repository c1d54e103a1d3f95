/*
 * Picks a channel id, builds the matching interaction implementation, keeps it in an eagerly
 * created singleton and registers it with the module service adapter. The channel comes from the
 * debug channel when that is non-empty; otherwise from the default adapter-info file when it
 * parses; otherwise from the caller. With no debug channel, an implementation that names a
 * different adapter-info path gets that file parsed too, which can switch the channel and rebuild
 * the implementation. getProjectInteractionImpl reuses the stored context and channel id, so
 * initProjectInteractionImpl has to run first.
 */
package com.autonavi.amapauto.business.devices.config;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.adapterinfo.AutoAdapterInfoDealer;
import com.autonavi.amapauto.business.devices.adapterinfo.model.AutoAdapterInfo;
import com.autonavi.amapauto.business.devices.adapterinfo.model.IGetApaterInfoPath;
import com.autonavi.amapauto.business.devices.factory.base.BaseAfterAssembleDelegateImpl;
import com.autonavi.amapauto.business.devices.util.DebugUtil;
import com.autonavi.core.utils.Logger;

import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.ProjectInteractionImpl;

public class BusinessConfigManager {
  private ProjectInteractionImpl impl = null;
  private Context mContext;
  private static BusinessConfigManager sConfigManager = new BusinessConfigManager();
  /**
   * Public and overwritten on every initialization, so it holds the channel that was finally
   * chosen rather than the one passed in.
   */
  public String mInputChannelId;
  public static final String TAG = "BusinessConfigManager";

  private BusinessConfigManager() {
  }

  public static BusinessConfigManager getInstance() {
    return sConfigManager;
  }


  public ProjectInteractionImpl initProjectInteractionImpl(Context applicationContext, String channelId) {
    this.mContext = applicationContext;
    this.mInputChannelId = channelId;
    AutoAdapterInfo adapterInfo = null;
    // 计入调试逻辑
    String debugChannel = DebugUtil.getDebugChannel();
    // A debug channel skips the adapter-info files completely, so adapterInfo stays null and no
    // resolution or side-width preprocessing happens.
    if (!TextUtils.isEmpty(debugChannel)) {
      mInputChannelId = debugChannel;
    }else{ //判断是否存在默认的adapterinfo
      AutoAdapterInfoDealer adapterInfoDealer = new AutoAdapterInfoDealer("/system/etc/AutoAdapterInfo");
      adapterInfo = adapterInfoDealer.parseAdapterInfo();
      if (adapterInfo != null) {
        mInputChannelId = adapterInfo.getChannelFlag();
      }
    }


    Logger.logDebug(TAG, " initProjectInteractionImpl mInputChannelId = {?}",mInputChannelId);
    //处理不同渠道的实现impl
    impl = ChannelInstanceCreater.getChannelInstance(applicationContext, mInputChannelId, null);
    //当存在配置文件时，可能还要判断adapterinfo的详细信息（如分辨率）
    if(TextUtils.isEmpty(debugChannel) && !((IGetApaterInfoPath) impl).getAdapterInfoPath().equals("/system/etc/AutoAdapterInfo")){
      AutoAdapterInfoDealer adapterInfoDealer = new AutoAdapterInfoDealer(((IGetApaterInfoPath) impl).getAdapterInfoPath());
      // This overwrites any info from the default file, so a null result here also drops the
      // earlier info and skips the screen preprocessing below.
      adapterInfo = adapterInfoDealer.parseAdapterInfo();
      // For example, the default file gives channel A and A's implementation points to a file that
      // says B, so the implementation is rebuilt once for B; the info from B's file is not checked
      // again.
      if(adapterInfo != null && !adapterInfo.getChannelFlag().equals(mInputChannelId)){
        mInputChannelId = adapterInfo.getChannelFlag();
        //处理不同渠道的实现impl
        impl = ChannelInstanceCreater.getChannelInstance(applicationContext, mInputChannelId,null);
      }
    }


    Logger.logDebug(TAG, " initProjectInteractionImpl mInputChannelId = {?}, impl = {?}",mInputChannelId,impl.getClass().getName());
    //特殊的车型分辨率预处理不同渠道的实现
    if (adapterInfo != null){
      ((BaseAfterAssembleDelegateImpl)impl).deviceScreenInfo.setResolutionInfos(adapterInfo.getResolutionInfo());
      ((BaseAfterAssembleDelegateImpl)impl).deviceScreenInfo.setDysmorphismLeftViewWidth(adapterInfo.getDysmorphismInfo().getDysmorphismLeft());
      ((BaseAfterAssembleDelegateImpl)impl).deviceScreenInfo.setDysmorphismRightViewWidth(adapterInfo.getDysmorphismInfo().getDysmorphismRight());
    }

    // Context and channel are set only after any rebuild, so the final implementation receives
    // them.
    impl.setContext(applicationContext);
    impl.setChannelId(mInputChannelId);
    //将配置实例实现注入
    ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) applicationContext.getApplicationContext()).getService("module_service_adapter");
    moduleServiceAdapter.setInteractionImpl(applicationContext, impl);
    return impl;
  }

  public ProjectInteractionImpl getProjectInteractionImpl() {
    Logger.logDebug(TAG," getProjectInteractionImpl mInputChannelId = {?}",mInputChannelId);
    // The implementation is null only before the first initialization; after that the cached
    // instance is returned unchanged.
    if (impl == null) {
      impl = initProjectInteractionImpl(mContext, mInputChannelId);
    }
    return impl;
  }
}
