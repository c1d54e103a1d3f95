/*
 * Collects the current value of every adapter switch and writes them as one readable text dump to
 * a fixed log file on external storage. writeAdapterConfig is the public entry point. It makes
 * sure the AmapAutoLog directory exists, deletes and recreates AdapterConfig.log, and then calls
 * getAdapterConfigValue. That method queries the adapter singleton key by key and joins labelled
 * lines grouped under module headers. The text is written once as UTF-8 followed by CRLF, and any
 * exception raised inside the write block, including one from a value lookup, is only logged.
 */
package com.autonavi.amapauto.adapter.internal.config;

import android.os.Environment;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 写入适配开关信息到sd卡
 */
public class AdapterConfigLog {
  /**
   * File name of the dump. Joined with the directory built in writeAdapterConfig, the full path is
   * the external storage root plus "/AmapAutoLog/AdapterConfig.log". Each run overwrites this one
   * file rather than adding dated copies.
   */
  private static String ADAPTER_CONFIG_LOG = "AdapterConfig.log";

  //获取全部开关值的字符串拼接
  private static String getAdapterConfigValue() {
    // Builds the whole dump in one StringBuilder and returns it; nothing is cached, so every call
    // queries all keys again. Every entry is written as a newline, a Chinese label ending in a
    // colon, the value, then a getter or field name in parentheses. The result starts with
    // "适配开关接口值{" and ends with a newline and "}", with no trailing newline; the writer adds CRLF.
    StringBuilder builder = new StringBuilder();
    // Opening line of the dump. Its brace is closed by the final append before the return, so
    // entries added anywhere in between stay inside the braces.
    builder.append("适配开关接口值{");
    //===================搜索模块========================
    builder.append("\n");
    // Module header line. Every header and entry is preceded by its own "\n" append, so the
    // headers appear on separate lines. Entries are grouped by where their statement sits, not by
    // the numeric range of their key.
    builder.append("============搜索模块============");
    builder.append("\n");
    // Shape of one entry, traced: if getBooleanValue(10000) returns false, this appends
    // "搜索停车场是否需要自动缩放到25米:false(isNeedSearchparkAutoZoom)". getInstance() is called again for every
    // entry and each value is read at that moment. The dump is therefore a sequence of separate
    // reads, not one atomic snapshot of the configuration.
    builder.append("搜索停车场是否需要自动缩放到25米:").append(AmapAutoAdapter.getInstance().getBooleanValue(10000)).append("(isNeedSearchparkAutoZoom)");
    builder.append("\n");
    // String-valued entry. StringBuilder.append(String) writes the text "null" for a null
    // reference, so a key with no configured string shows up as "...:null(getAroundSearchFile)"
    // instead of failing.
    builder.append("配置around search的文件:").append(AmapAutoAdapter.getInstance().getStringValue(10002)).append("(getAroundSearchFile)");
    builder.append("\n");
    builder.append("配置SpedificDataPath路径:").append(AmapAutoAdapter.getInstance().getStringValue(10003)).append("(getSpecificDataPath)");
    builder.append("\n");
    // Escaped quotes put literal double quotes around the example inside the label. The value
    // still follows the final colon.
    builder.append("是否开启搜索功能的特殊选项(如星河项目的\"充电站\"):").append(AmapAutoAdapter.getInstance().getBooleanValue(10004)).append("(isEnableSpecialItemOnSearch)");
    builder.append("\n");
    builder.append("获取周边搜索配置文件的名称:").append(AmapAutoAdapter.getInstance().getStringValue(10005)).append("(getNameOfAroundSearchConfigFile)");
    //===================出行模块========================
    builder.append("\n");
    builder.append("============出行模块============");
    builder.append("\n");
    // Boolean entries print through StringBuilder.append(boolean), giving exactly "true" or
    // "false" before the parenthesised name.
    builder.append("是否显示导航设置页面的自动比例尺设置项:").append(AmapAutoAdapter.getInstance().getBooleanValue(11006)).append("(isShowNaviSettingAutoScale)");
    builder.append("\n");
    builder.append("是否打开自动比例尺开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(11007)).append("(isOpenNaviSettingAutoScale)");
    builder.append("\n");
    builder.append("是否允许回家回公司提醒:").append(AmapAutoAdapter.getInstance().getBooleanValue(11008)).append("(isEnableGoHomeOrCompanyRemind)");
    builder.append("\n");
    builder.append("HUD功能是否可用:").append(AmapAutoAdapter.getInstance().getBooleanValue(11009)).append("(isHudAvailable)");
    builder.append("\n");
    builder.append("是否在计算路径时开启距离限制:").append(AmapAutoAdapter.getInstance().getBooleanValue(11011)).append("(isEnableDistanceLimitationOnCalculate)");
    builder.append("\n");
    builder.append("导航是否需要10s倒计时:").append(AmapAutoAdapter.getInstance().getBooleanValue(11012)).append("(isNaviNeedCountDown)");
    builder.append("\n");
    builder.append("导航结束后是否需要10s倒计时自动关闭:").append(AmapAutoAdapter.getInstance().getBooleanValue(11013)).append("(isNaviCompleteNeedCountDown)");
    builder.append("\n");
    builder.append("导航页面是否显示回主页按钮:").append(AmapAutoAdapter.getInstance().getBooleanValue(11014)).append("(isNeedShowNaviHomeButton)");
    builder.append("\n");
    // Int-valued entry. append(int) prints plain decimal with a leading minus sign for negatives,
    // and no unit is added, so the label is the only hint of what the number measures.
    builder.append("获取剩余行驶距离:").append(AmapAutoAdapter.getInstance().getIntValue(11015)).append("(getResidualTravelDistance)");
    builder.append("\n");
    // Float-valued entry. append(float) uses Float.toString, so 60 prints as "60.0" and very large
    // or small values may appear in E-notation. The parenthesised suffix of this entry is empty,
    // so the line ends in "()".
    builder.append("获取当前车速:").append(AmapAutoAdapter.getInstance().getFloatValue(11016)).append("()");
    builder.append("\n");
    builder.append("是否需要隧道推送:").append(AmapAutoAdapter.getInstance().getBooleanValue(11017)).append("(isNeedDrivingSpeed)");
    builder.append("\n");
    builder.append("获取当前行驶方向:").append(AmapAutoAdapter.getInstance().getFloatValue(11018)).append("(getVehicleDrivingDirection)");
    builder.append("\n");
    // Read with getIntValue, so this entry prints a number rather than true/false. The getter
    // chosen for each entry fixes how its value is printed; the wording of the label does not.
    builder.append("是否支持获取车速:").append(AmapAutoAdapter.getInstance().getIntValue(11019)).append("(isSupportVehicleDrivingSpeed)");
    builder.append("\n");
    builder.append("切到后台时是否需要播放“示例导航持续为您导航”:").append(AmapAutoAdapter.getInstance().getBooleanValue(11020)).append("(isNeedPlayContinueNavi)");
    builder.append("\n");
    builder.append("模拟导航切后台再切前台，是否继续模拟导航:").append(AmapAutoAdapter.getInstance().getBooleanValue(11021)).append("(isNeedContinueSimulateNaviFromBackground)");
    builder.append("\n");
    builder.append("是否对外透出引导状态:").append(AmapAutoAdapter.getInstance().getBooleanValue(11022)).append("(isNeedNotifyGuidingState)");
    builder.append("\n");
    builder.append("是否需要开启导航模块碰撞测试:").append(AmapAutoAdapter.getInstance().getBooleanValue(11023)).append("(isNeedDriveCollideTest)");
    builder.append("\n");
    // Key 18059 is listed under the travel header even though its number sits outside the 11xxx
    // keys around it. To find an entry, search by key, not by section.
    builder.append("是否使用智慧停车服务:").append(AmapAutoAdapter.getInstance().getBooleanValue(18059)).append("(isParkServiceConfiged)");
    builder.append("\n");
    builder.append("是否开启行车轨迹:").append(AmapAutoAdapter.getInstance().getBooleanValue(18060)).append("(isOpenCarTrace)");
    builder.append("\n");
    builder.append("是否显示导航页面左下角回首页按钮:").append(AmapAutoAdapter.getInstance().getBooleanValue(11037)).append("(isShowHomeButtonInNaviLeftBottom)");
    //===================主图模块========================
    builder.append("\n");
    builder.append("============主图模块============");
    builder.append("\n");
    builder.append("是否需要进入巡航的语音播报:").append(AmapAutoAdapter.getInstance().getBooleanValue(12023)).append("(isNeedEnterCruiseVoicePlay)");
    builder.append("\n");
    builder.append("是否显示启动时无数据无网络提示界面:").append(AmapAutoAdapter.getInstance().getBooleanValue(12024)).append("(isShowNoDataNoInternetView)");
    builder.append("\n");
    // Float factor printed via Float.toString, so a value of one appears as "1.0".
    builder.append("设置缓存图块系数:").append(AmapAutoAdapter.getInstance().getFloatValue(12027)).append("(cacheCntfactor)");
    builder.append("\n");
    builder.append("home键和更多按钮是否改变位置:").append(AmapAutoAdapter.getInstance().getBooleanValue(12028)).append("(isNeedChangeMainHomeAndMorePosition)");
    builder.append("\n");
    builder.append("是否显示主图页面的回主页按钮:").append(AmapAutoAdapter.getInstance().getBooleanValue(12029)).append("(isNeedShowMainHomeBtn)");
    builder.append("\n");
    builder.append("是否显示导航的刷新按钮:").append(AmapAutoAdapter.getInstance().getBooleanValue(12030)).append("(isNeedShowRefreshButton)");
    builder.append("\n");
    // Navigation and main-map frame rates are listed next to each other although their keys, 12031
    // and 12058, are not adjacent. Output order follows statement order only.
    builder.append("获取设置导航刷图频率:").append(AmapAutoAdapter.getInstance().getIntValue(12031)).append("(naviRenderFps)");
    builder.append("\n");
    builder.append("获取设置主图刷图频率:").append(AmapAutoAdapter.getInstance().getIntValue(12058)).append("(normalRenderFps)");
    builder.append("\n");
    builder.append("是否开启楼块显示:").append(AmapAutoAdapter.getInstance().getBooleanValue(12032)).append("(isNeedShowBuildBolock)");
    builder.append("\n");
    builder.append("是否显示巡航下车速值:").append(AmapAutoAdapter.getInstance().getBooleanValue(12033)).append("(isShowCuriseSpeed)");
    builder.append("\n");
    builder.append("是否需要显示小地图:").append(AmapAutoAdapter.getInstance().getBooleanValue(12035)).append("(isNeedPreviewMapShow)");
    builder.append("\n");
    builder.append("是否需要3D模式:").append(AmapAutoAdapter.getInstance().getBooleanValue(12036)).append("(isNeed3DMode)");
    builder.append("\n");
    builder.append("是否需要校验地图数据:").append(AmapAutoAdapter.getInstance().getBooleanValue(12037)).append("(isNeedCheckMapData)");
    builder.append("\n");
    builder.append("是否需要地图样式:").append(AmapAutoAdapter.getInstance().getBooleanValue(12038)).append("(isNeedMapColorStyle)");
    builder.append("\n");
    builder.append("软件退出时，是否特殊处理:").append(AmapAutoAdapter.getInstance().getBooleanValue(12039)).append("(isHandleExitApp)");
    builder.append("\n");
    builder.append("是否需要设置输入法错误兼容处理(有的车机联想词提示无法显示):").append(AmapAutoAdapter.getInstance().getBooleanValue(12040)).append("(isCompatibleWithIME)");
    builder.append("\n");
    builder.append("是否需要切换存储卡功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(12041)).append("(isNeedSwitchStorage)");
    builder.append("\n");
    builder.append("是否帮助文档全部使用离线帮助html:").append(AmapAutoAdapter.getInstance().getBooleanValue(12043)).append("(isHelpAllUseLocalHtml)");
    builder.append("\n");
    builder.append("敬告界面不再提示是否默认选中:").append(AmapAutoAdapter.getInstance().getBooleanValue(12044)).append("(isWarnIgnoreDefaultChecked)");
    builder.append("\n");
    builder.append("是否需要显示输入法设置:").append(AmapAutoAdapter.getInstance().getBooleanValue(12046)).append("(isNeedInputMethodSetting)");
    builder.append("\n");
    builder.append("是否打开输入法开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(12047)).append("(isOpenInputMethodSwitch)");
    builder.append("\n");
    builder.append("是否需要激活，只有tob项目需要激活:").append(AmapAutoAdapter.getInstance().getBooleanValue(12048)).append("(isNeedActivate)");
    builder.append("\n");
    builder.append("是否显示一键通:").append(AmapAutoAdapter.getInstance().getBooleanValue(12049)).append("(isNeedShowEcall)");
    builder.append("\n");
    builder.append("是否提供清除历史记录暗门:").append(AmapAutoAdapter.getInstance().getBooleanValue(12050)).append("(isEnableClearHistorySecretDoor)");
    builder.append("\n");
    builder.append("是否是鉴权，针对青松tboss项目中TMC和地图更新:").append(AmapAutoAdapter.getInstance().getBooleanValue(12051)).append("(isNeedAuthForGeelyTbossProject)");
    builder.append("\n");
    builder.append("默认的位置是否偏移过:").append(AmapAutoAdapter.getInstance().getBooleanValue(12053)).append("(isDefaultPositionOffset)");
    builder.append("\n");
    builder.append("是否开启后台巡航:").append(AmapAutoAdapter.getInstance().getBooleanValue(12054)).append("(isBackgroundCruiseGuide)");
    builder.append("\n");
    builder.append("是否开启启动widget渲染:").append(AmapAutoAdapter.getInstance().getBooleanValue(12056)).append("(isBackgroundWidgetRender)");
    builder.append("\n");
    // The Widget screenshot width, height and type (keys 19008 to 19010) are printed under the
    // main-map header, before the 19xxx widget section further down.
    builder.append("Widget截图宽度:").append(AmapAutoAdapter.getInstance().getIntValue(19008)).append("(screenShotWidth)");
    builder.append("\n");
    builder.append("Widget截图高度:").append(AmapAutoAdapter.getInstance().getIntValue(19009)).append("(screenShotHeight)");
    builder.append("\n");
    builder.append("Widget类型:").append(AmapAutoAdapter.getInstance().getIntValue(19010)).append("(widgetType)");
    builder.append("\n");
    builder.append("是否开启自启后台巡航语音播报:").append(AmapAutoAdapter.getInstance().getBooleanValue(12055)).append("(isBackgroundCruiseVoiceGuide)");
    builder.append("\n");
    builder.append("是否打开离线数据弹条，默认打开(true):").append(AmapAutoAdapter.getInstance().getBooleanValue(12059)).append("(isOpenOfflineDataMessage)");
    builder.append("\n");
    builder.append("是否显示主图更多按钮，默认打开(true):").append(AmapAutoAdapter.getInstance().getBooleanValue(12080)).append("(isShowMoreButton)");
    builder.append("\n");
    // This label contains semicolons and full-width punctuation. The value is still appended
    // directly after the last colon, so readers should take the text after that colon as the
    // value.
    builder.append("是否打开所有主图弹条，默认打开(true);其中：true：弹条全部打开；false：弹条全部关闭:").append(AmapAutoAdapter.getInstance().getBooleanValue(12081)).append("(isOpenAllMessage)");
    builder.append("\n");
    builder.append("是否需要更换警告界面的法务文案，默认不需要(false):").append(AmapAutoAdapter.getInstance().getBooleanValue(12082)).append("(isNeedReplaceWarnConten)");
    //===================离线模块========================
    builder.append("\n");
    builder.append("============离线模块============");
    builder.append("\n");
    // First entry of the offline section. Like every section, it is introduced by the newline and
    // header appended just above.
    builder.append("是否需要显示热点更新入口:").append(AmapAutoAdapter.getInstance().getBooleanValue(13054)).append("(isShowWifiUpdateEntrance)");
    builder.append("\n");
    builder.append("是否需要热点更新地图数据的功能（目前只有车镜版对接，其他项目暂时不需要）:").append(AmapAutoAdapter.getInstance().getBooleanValue(13055)).append("(isNeedWifiUpdateAmapData)");
    builder.append("\n");
    builder.append("警告界面，退出按钮是否显示:").append(AmapAutoAdapter.getInstance().getBooleanValue(13056)).append("(isShowExitBtnInWarningView)");
    builder.append("\n");
    builder.append("是否需要开启“即插即用”(切卡时，只变更路径，不拷贝数据):").append(AmapAutoAdapter.getInstance().getBooleanValue(13057)).append("(isOpenEntrance)");
    builder.append("\n");
    builder.append("是否需要Toast提示存储卡不可用:").append(AmapAutoAdapter.getInstance().getBooleanValue(13058)).append("(isNeedShowStorageUnuseTip)");
    builder.append("\n");
    builder.append("是否支持U盘数据升级:").append(AmapAutoAdapter.getInstance().getBooleanValue(13059)).append("(isNeedUdiskUpdate)");
    builder.append("\n");
    // Path-like string entries in this section print "null" when the adapter has no value, per the
    // StringBuilder rule noted earlier.
    builder.append("获取数据路径:").append(AmapAutoAdapter.getInstance().getStringValue(13060)).append("(mapDataWhiteList)");
    builder.append("\n");
    // The braces and class name inside this label are plain text. They are written to the file as
    // shown, and nothing resolves them.
    builder.append("获取sd卡路径，如无项目要求，调用{ AdapterStorageUtil}实现:").append(AmapAutoAdapter.getInstance().getStringValue(13061)).append("()");
    builder.append("\n");
    builder.append("是否指定路径:").append(AmapAutoAdapter.getInstance().getBooleanValue(13062)).append("(isSpecifiedPath)");
    builder.append("\n");
    // Per the label, this key may have no value on projects without a USB drive requirement. The
    // dump then shows "null" followed by an empty "()".
    builder.append("获取u盘路径，如无项目需求，返回null:").append(AmapAutoAdapter.getInstance().getStringValue(13063)).append("()");
    builder.append("\n");
    builder.append("获取U盘拷贝日志路径:").append(AmapAutoAdapter.getInstance().getStringValue(13064)).append("()");
    builder.append("\n");
    builder.append("获取用于升级的apk下载后的存放路径:").append(AmapAutoAdapter.getInstance().getStringValue(13065)).append("(apkUpdatePath)");
    builder.append("\n");
    builder.append("是否需要开启硬件加速（默认开启加速）:").append(AmapAutoAdapter.getInstance().getBooleanValue(13066)).append("(isOpenHandwareAccelerated)");
    builder.append("\n");
    builder.append("是否需要开启动态卡片布局:").append(AmapAutoAdapter.getInstance().getBooleanValue(18064)).append("(isNeedDynamicCardView)");
    builder.append("\n");
    // Keys from the 15xxx, 11xxx, 12xxx and 18xxx ranges appear under the offline header from here
    // on. Placement follows statement order, not key range.
    builder.append("是否调整toast的水平位置，使小屏时也居中显示:").append(AmapAutoAdapter.getInstance().getBooleanValue(15137)).append("(isNeedAdjustToastHorizontalPosition)");
    builder.append("\n");
    builder.append("默认电子眼播报开关状态:").append(AmapAutoAdapter.getInstance().getBooleanValue(11028)).append("(defaultEdogCarmeraState)");
    builder.append("\n");
    builder.append("默认前方路口开关状态:").append(AmapAutoAdapter.getInstance().getBooleanValue(11029)).append("(defaultEdogTrafficState)");
    builder.append("\n");
    builder.append("发送后台巡航播报状态是否需要添加Flags:").append(AmapAutoAdapter.getInstance().getBooleanValue(11030)).append("(isSendBackgroudMapDogAddFlags)");
    builder.append("\n");
    builder.append("获取dpi来确定从哪个目录加载marker图片:").append(AmapAutoAdapter.getInstance().getIntValue(12060)).append("(defaultDensityForMarkerDrawable)");
    builder.append("\n");
    // Float factor. Per the label, 1.0 means unchanged, and it would print as "1.0".
    builder.append("获取地图上文字大小的缩放系数，返回1.0表示不修改:").append(AmapAutoAdapter.getInstance().getFloatValue(18067)).append("(mapTextZoomRatio)");
    builder.append("\n");
    builder.append("调节音量、设置静音等是否播放“滴”的警告音:").append(AmapAutoAdapter.getInstance().getBooleanValue(18065)).append("(isPlayWarnSound)");
    builder.append("\n");
    builder.append("是否需要Usb连接成功需要播放声音提示:").append(AmapAutoAdapter.getInstance().getBooleanValue(13067)).append("(isNeedPlaySoundEffect)");
    builder.append("\n");
    builder.append("是否打开socol数据采集功能，默认关闭").append(AmapAutoAdapter.getInstance().getBooleanValue(13068)).append("(isOpenSocol)");
    builder.append("\n");
    builder.append("交通事件上报是否可用，默认为false不可用:").append(AmapAutoAdapter.getInstance().getBooleanValue(15121)).append("(IS_TRAFFIC_EVENT_REPORT_ENABLE)");
    builder.append("\n");
    builder.append("是否有适配交通事件上报图片获取，默认为false:").append(AmapAutoAdapter.getInstance().getBooleanValue(15122)).append("(IS_SUPPORT_TRAFFIC_REPORT_IMAGE)");
    builder.append("\n");
    // Float ratio printed with Float.toString.
    builder.append("获取设置导航减少图块的比例:").append(AmapAutoAdapter.getInstance().getFloatValue(13069)).append("(zoomScaleRatio)");
    builder.append("\n");
    builder.append("通知适配层连续按了两次back键，Auto即将释放资源并退出:").append(AmapAutoAdapter.getInstance().getBooleanValue(13070)).append("(isBackKeyDoubleClicked)");
    builder.append("\n");
    builder.append("标识GPS信息界面，是否显示时速:").append(AmapAutoAdapter.getInstance().getBooleanValue(13071)).append("(isShowSpeed)");
    builder.append("\n");
    builder.append("标识消息界面，是否显示广播消息:").append(AmapAutoAdapter.getInstance().getBooleanValue(13072)).append("(isShowBroadcastMsgItem)");
    builder.append("\n");
    builder.append("灌装时是否需要检查detail_list中的字段:").append(AmapAutoAdapter.getInstance().getBooleanValue(13073)).append("(isNeedFactoryValueBeforeCanning)");
    builder.append("\n");
    // Int entry whose unit, minutes per its label, is stated only in the label text. The dump
    // prints the bare number.
    builder.append("设置发送地图活跃状态的频率，单位为分:").append(AmapAutoAdapter.getInstance().getIntValue(13074)).append("(getSendNaviAliveFps)");
    builder.append("\n");
    builder.append("是否采用兼容MTK语音识别的广播通知方案:").append(AmapAutoAdapter.getInstance().getBooleanValue(13076)).append("(isNeedMtkVoiceCompatibleBrocastNotify)");
    builder.append("\n");
    builder.append("是否打开语音免唤醒词功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(15139)).append("(voiceNoKeywordWakeup)");
    builder.append("\n");
    builder.append("是否根据系统“优先识别”开关控制导航免唤醒激活功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(15140)).append("(voiceNoKeywordWakeupFromSys)");
    builder.append("\n");
    builder.append("导航时是否打开语音主动对话:").append(AmapAutoAdapter.getInstance().getBooleanValue(15141)).append("(isOpenVoiceAutoTalk)");
    builder.append("\n");
    builder.append("是否是网络审图号:").append(AmapAutoAdapter.getInstance().getBooleanValue(13077)).append("(isMapReviewNumberFromNet)");
    builder.append("\n");
    builder.append("软件启动时离线存储路径规则是否为前装项目；前装项目不做路径识别:").append(AmapAutoAdapter.getInstance().getBooleanValue(13079)).append("(isTobForStartupPathRule)");
    builder.append("\n");
    builder.append("是否改变手写笔画宽度:").append(AmapAutoAdapter.getInstance().getBooleanValue(13080)).append("(isChangePanStrokeWidth)");
    builder.append("\n");
    builder.append("是否需要一个前台服务的通知，防止地图被进程杀死，默认为false，不需要:").append(AmapAutoAdapter.getInstance().getBooleanValue(13081)).append("(isNeedServiceStartForeground)");
    builder.append("\n");
    builder.append("是否支持双击back退出功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(13082)).append("(isSupportDoubleBackClick)");
    builder.append("\n");
    builder.append("是否需要删除旧数据:").append(AmapAutoAdapter.getInstance().getBooleanValue(13083)).append("(isNeedDeleteOlData)");
    builder.append("\n");
    // Activation type is printed as a raw int. Its meaning is not resolved here.
    builder.append("获取激活方式:").append(AmapAutoAdapter.getInstance().getIntValue(13084)).append("(activateType)");
    builder.append("\n");
    builder.append("是否需要罐装，只有tob项目需要灌装:").append(AmapAutoAdapter.getInstance().getBooleanValue(13085)).append("(isNeedCanningProcess)");
    builder.append("\n");
    builder.append("是否使用激活信息来生成autoDiu:").append(AmapAutoAdapter.getInstance().getBooleanValue(13086)).append("(isCreateAutoDiuByActivateInfo)");
    builder.append("\n");
    // The label lists sample values, but the code prints only the raw int returned for key 13087.
    // Nothing here maps it to a channel name.
    builder.append("获取渠道标志 默认0，NL-4=1，FC-3AB=2,于引擎对应:").append(AmapAutoAdapter.getInstance().getIntValue(13087)).append("(getSystemId)");
    builder.append("\n");
    builder.append("配置输入库的路径:").append(AmapAutoAdapter.getInstance().getStringValue(13088)).append("(getInputMethodPath)");
    builder.append("\n");
    builder.append("是否需要显示离线数据下载界面，默认显示(true):").append(AmapAutoAdapter.getInstance().getBooleanValue(13096)).append("(isNeedShowOfflineData)");
    builder.append("\n");
    builder.append("是否显示存储空间不足警告页面，默认显示(true):").append(AmapAutoAdapter.getInstance().getBooleanValue(13097)).append("(isNeedShowSpaceWarningView)");
    builder.append("\n");
    builder.append("存储空间已满界面是否特殊处理，默认显示(false):").append(AmapAutoAdapter.getInstance().getBooleanValue(13098)).append("(isSpecialHandleNoASpaceView)");
    //===================车模块（车相关接口）========================
    builder.append("\n");
    // Car section header. The spaces inside the header text are kept as written.
    builder.append("============ car模块（车相关接口）============");
    builder.append("\n");
    builder.append("ACC OFF的时候是否做一些销毁处理:").append(AmapAutoAdapter.getInstance().getBooleanValue(14089)).append("(isAccOffDestory)");
    builder.append("\n");
    builder.append("是否允许油量提醒:").append(AmapAutoAdapter.getInstance().getBooleanValue(14090)).append("(isEnableOilRemind)");
    builder.append("\n");
    builder.append("加油无忧是否需要读本地配置:").append(AmapAutoAdapter.getInstance().getBooleanValue(14091)).append("(isNeedLocalOil)");
    builder.append("\n");
    builder.append("油量提醒是否需要读本地配置:").append(AmapAutoAdapter.getInstance().getBooleanValue(14092)).append("(isNeedLocalBattery)");
    builder.append("\n");
    builder.append("获取大灯是否开启:").append(AmapAutoAdapter.getInstance().getBooleanValue(14093)).append("()");
    builder.append("\n");
    // Oil percentage is printed as a float, so 35 percent would appear as "35.0" if the adapter
    // returns it on a 0–100 scale.
    builder.append("获取剩余油量百分比:").append(AmapAutoAdapter.getInstance().getFloatValue(14094)).append("(getOilPercetage)");
    //===================common模块========================
    builder.append("\n");
    builder.append("============common模块============");
    builder.append("\n");
    builder.append("是否显示阴影:").append(AmapAutoAdapter.getInstance().getBooleanValue(15095)).append("(isSupportShadowView)");
    builder.append("\n");
    builder.append("是否使用系统原生toast:").append(AmapAutoAdapter.getInstance().getBooleanValue(15096)).append("(isUseSystemToast)");
    builder.append("\n");
    builder.append("是否需要PUSH功能开机自启:").append(AmapAutoAdapter.getInstance().getBooleanValue(15097)).append("(isPushAutoStartup)");
    builder.append("\n");
    builder.append("是否需要获取特定系统的系统音量:").append(AmapAutoAdapter.getInstance().getBooleanValue(15098)).append("(isNeedGetSystemVolume)");
    builder.append("\n");
    // Maximum system volume as a plain int, with no scaling applied.
    builder.append("获取特定系统的系统最大音量:").append(AmapAutoAdapter.getInstance().getIntValue(15099)).append("(getSystemMaxVolume)");
    builder.append("\n");
    builder.append("判断当前的机器是否是异型屏，不是用于验证当前状态是否是异型屏:").append(AmapAutoAdapter.getInstance().getBooleanValue(15102)).append("(isGetIsDysmorphism)");
    builder.append("\n");
    builder.append("导航时是否打开语音控制:").append(AmapAutoAdapter.getInstance().getBooleanValue(15103)).append("(isOpenVoiceControlWhenNavigating)");
    builder.append("\n");
    builder.append("是否需要APK更新功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(15104)).append("(isNeedShowCheckUpdateButton)");
    builder.append("\n");
    builder.append("是否需要开启激活:").append(AmapAutoAdapter.getInstance().getBooleanValue(15105)).append("(isOpenActivate)");
    builder.append("\n");
    builder.append("是否是青松tboss项目:").append(AmapAutoAdapter.getInstance().getBooleanValue(15106)).append("(isGeelyTbossProject)");
    builder.append("\n");
    // Check interval printed as a bare int. The label does not state a unit and the code adds
    // none.
    builder.append("检查当前在前台的Activity是否是Launcher的间隔时间:").append(AmapAutoAdapter.getInstance().getIntValue(15107)).append("(getIsHomeCheckInterval)");
    builder.append("\n");
    builder.append("是否提供统计激活功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(15108)).append("(isEnableActivationStatistics)");
    builder.append("\n");
    builder.append("是否在有测试字样的同时开启autolog:").append(AmapAutoAdapter.getInstance().getBooleanValue(15109)).append("(isOpenLogWitchTest)");
    builder.append("\n");
    // The value is read with getBooleanValue like every other boolean entry, and the suffix is
    // empty.
    builder.append("把Auto切换到后台:").append(AmapAutoAdapter.getInstance().getBooleanValue(15110)).append("()");
    builder.append("\n");
    // Channel ID and external unique ID (keys 15111 and 15112) are string entries and print "null"
    // when unset.
    builder.append("获取外部定义的渠道ID:").append(AmapAutoAdapter.getInstance().getStringValue(15111)).append("(channel)");
    builder.append("\n");
    builder.append("获取外部提供的唯一识别码:").append(AmapAutoAdapter.getInstance().getStringValue(15112)).append("(autoDiuByExternal)");
    builder.append("\n");
    builder.append("是否获取外部提供的唯一识别码:").append(AmapAutoAdapter.getInstance().getBooleanValue(15113)).append("(isGetAutoDiuByExternal)");
    builder.append("\n");
    builder.append("是否使用Calendar进行计算日出日落时间；弃用new Time接口:").append(AmapAutoAdapter.getInstance().getBooleanValue(15114)).append("(isUsedCalendarForSunriseAndSet)");
    builder.append("\n");
    // The four bracket-tagged speed-limit entries (15115 to 15118) are consecutive, so their lines
    // appear together in the dump.
    builder.append("[智能限速]是否开启智能限速功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(15115)).append("(isOpenIntelligentSpeedLimitFunction)");
    builder.append("\n");
    builder.append("[智能限速]是否开启融合系统限速电子眼功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(15116)).append("(isEnableMixSystemElecSppedLimit)");
    builder.append("\n");
    builder.append("[智能限速]是否屏蔽限速电子眼关键词:").append(AmapAutoAdapter.getInstance().getBooleanValue(15117)).append("(isFilterVoiceLimitedSpeedKeyword)");
    builder.append("\n");
    builder.append("[智能限速]导航未启动（主图）下是否运行语音播报:").append(AmapAutoAdapter.getInstance().getBooleanValue(15118)).append("(isEnableVoicePlayOnAutoUnstarted)");
    //===================用户模块========================
    builder.append("\n");
    builder.append("============ 用户模块============");
    builder.append("\n");
    // The user section has a single entry. Its suffix is written in upper-case constant style, and
    // the upper-case text is printed as written.
    builder.append("是否需要显示互联界面，默认为true:").append(AmapAutoAdapter.getInstance().getBooleanValue(16107)).append("(IS_NEED_SHOW_INTERCONNECTION)");
    //===================widget模块========================
    builder.append("\n");
    builder.append("============ widget模块============");
    builder.append("\n");
    // Int entry that, per its label, is expected to be 0 or 1. Any other int returned is printed
    // as is, without checks.
    builder.append("获取Widget截图的方式：0:文件路径广播 1：bitmap AIDL:").append(AmapAutoAdapter.getInstance().getIntValue(19000)).append("(getWidgetScreenShotMethod)");
    builder.append("\n");
    builder.append("后台是否需要刷图以及截屏(用于后台截图项目---后续改为该接口):").append(AmapAutoAdapter.getInstance().getBooleanValue(19001)).append("(isNeedRefreshAndSnapshotInBackground)");
    builder.append("\n");
    builder.append("获取是否后台截图(用于后台截图项目):").append(AmapAutoAdapter.getInstance().getBooleanValue(19002)).append("(isBgBitMapRun)");
    builder.append("\n");
    builder.append("获取截图帧率:").append(AmapAutoAdapter.getInstance().getIntValue(19003)).append("(getScreenShotFps)");
    builder.append("\n");
    builder.append("是否使用自带的widget插件:").append(AmapAutoAdapter.getInstance().getBooleanValue(19004)).append("(isNeedUseInternalWidget)");
    builder.append("\n");
    builder.append("内部Widget未添加的时候是否需要截图:").append(AmapAutoAdapter.getInstance().getBooleanValue(19005)).append("(isNeedScreenShotIfWidgetNotAdd)");
    builder.append("\n");
    // The label ends with "2:", so the value is appended right after that colon and the line reads
    // like "...远航：2:" followed by the returned int.
    builder.append("【后台截图项目】传给引擎是否开启截图功能对应的截图渠道类型。青松：、远航：2:").append(AmapAutoAdapter.getInstance().getIntValue(19006)).append("(getBgScreenShortChannelType)");
    //===================定位模块========================
    builder.append("\n");
    builder.append("============ 定位模块============");
    builder.append("\n");
    // First entry of the positioning section. The keys here are mostly 17xxx, with 17006 absent
    // from the sequence.
    builder.append("是否启用定位SDK的网络定位请求,不启用则只使用GPS定位，启用则可自由选择:").append(AmapAutoAdapter.getInstance().getBooleanValue(17000)).append("(isUseNetworkLocation)");
    builder.append("\n");
    builder.append("是否可以进入gps界面:").append(AmapAutoAdapter.getInstance().getBooleanValue(17001)).append("(isGpsViewCanEnter)");
    builder.append("\n");
    builder.append("是否需要设置LinkSdk版本:").append(AmapAutoAdapter.getInstance().getBooleanValue(17002)).append("(isSetLinkVersion)");
    builder.append("\n");
    // Satellite number offset, GPS time offset and fail delay (17003 to 17005) are plain ints with
    // no units added.
    builder.append("获取双模情况下，其他模块的卫星最小编号:").append(AmapAutoAdapter.getInstance().getIntValue(17003)).append("(satelliteNumberOffset)");
    builder.append("\n");
    builder.append("获取GPS时间偏移量:").append(AmapAutoAdapter.getInstance().getIntValue(17004)).append("(gpsTimeOffset)");
    builder.append("\n");
    builder.append("获取定位失败延迟时间:").append(AmapAutoAdapter.getInstance().getIntValue(17005)).append("(getGpsTimeOut)");
    builder.append("\n");
    builder.append("是否需要透出Locaiton信息包含经纬度:").append(AmapAutoAdapter.getInstance().getBooleanValue(17007)).append("(isNeedSendLocationInfoWithLatLon)");
    builder.append("\n");
    builder.append("是否发送定位信息:").append(AmapAutoAdapter.getInstance().getBooleanValue(17008)).append("(isNeedSendLocationInfo)");
    builder.append("\n");
    builder.append("获取GPS模块类型:").append(AmapAutoAdapter.getInstance().getIntValue(17009)).append("(locationType)");
    builder.append("\n");
    builder.append("获取定位的模式(纯GPS/前端融合/后端融合等):").append(AmapAutoAdapter.getInstance().getIntValue(17010)).append("(locationMode)");
    builder.append("\n");
    // This long label embeds example combinations for reference. The code prints only the raw
    // decimal returned for key 17011 and does not compare it with them or split it into parts.
    builder.append("获取具体DR需要的功能(标准gps开关组合：459844，标准全功能前端融合包含惯导和高架识别：1510917 前端融合惯导（不包含高架识别）:462340 后端融合包含惯导和高架识别:8323507):").append(AmapAutoAdapter.getInstance().getIntValue(17011)).append("(locationDRFunction)");
    //===================全局设置模块========================
    builder.append("\n");
    // Global settings header. It is the largest section and holds keys from many ranges.
    builder.append("============全局设置模块============");
    builder.append("\n");
    builder.append("是否在彩蛋中显示拷贝离线数据库到SD卡开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(18000)).append("(isShowCopyOfflineDataToSdcardSwitch)");
    builder.append("\n");
    builder.append("是否显示地图配色标准/高亮选择:").append(AmapAutoAdapter.getInstance().getBooleanValue(18001)).append("(isShowMapThemeSetting)");
    builder.append("\n");
    builder.append("是否默认是高亮的主题:").append(AmapAutoAdapter.getInstance().getBooleanValue(18002)).append("(isDefaultHighLightMapTheme)");
    builder.append("\n");
    builder.append("是否设置音量时播报“这是当前音量”:").append(AmapAutoAdapter.getInstance().getBooleanValue(18003)).append("(isChangeVolumePlayCurrentVolume)");
    builder.append("\n");
    builder.append("是否显示静音/非静音toast:").append(AmapAutoAdapter.getInstance().getBooleanValue(18004)).append("(isShowMuteToast)");
    builder.append("\n");
    builder.append("是否使用缓存音量（蓝湾项目需求）:").append(AmapAutoAdapter.getInstance().getBooleanValue(18005)).append("(isUsingSaveCacheVolume)");
    builder.append("\n");
    // Cached volume int. Whether it means anything depends on the boolean two lines above, but
    // both are printed unconditionally.
    builder.append("获取缓存的音量（蓝湾项目需求）:").append(AmapAutoAdapter.getInstance().getIntValue(18006)).append("(getSaveCacheVolume)");
    builder.append("\n");
    builder.append("在焦点丢失之后是否要继续播放tts:").append(AmapAutoAdapter.getInstance().getBooleanValue(18007)).append("(isNeedContinueTtsAfterFocusLoss)");
    builder.append("\n");
    // DPI value and the flag deciding whether it is applied are printed as separate lines, 18012
    // first and then 18014.
    builder.append("得到dpi（后视镜项目用）:").append(AmapAutoAdapter.getInstance().getIntValue(18012)).append("(screenDensityDpi)");
    builder.append("\n");
    builder.append("是否需要改变dpi（后视镜项目用）:").append(AmapAutoAdapter.getInstance().getBooleanValue(18014)).append("(isNeedChangeScreenDensityDpi)");
    builder.append("\n");
    // Target package string with an empty suffix. It prints "null" when unset.
    builder.append("当前需要匹配的目标包名:").append(AmapAutoAdapter.getInstance().getStringValue(18015)).append("()");
    builder.append("\n");
    // The Javadoc-style link inside this label is ordinary string text and is written to the file
    // verbatim. The returned audio stream int is printed raw.
    builder.append("获取音频通道,如无项目需求，返回{@link AudioManager#STREAM_MUSIC}:").append(AmapAutoAdapter.getInstance().getIntValue(18016)).append("(audioChannel)");
    builder.append("\n");
    builder.append("定制导航声道的音量是否需要与合成音量同步，默认没有:").append(AmapAutoAdapter.getInstance().getBooleanValue(18017)).append("(isAudioStreamCustomSync)");
    builder.append("\n");
    builder.append("释放语音焦点时是否需要判断当前是否正在播报:").append(AmapAutoAdapter.getInstance().getBooleanValue(18094)).append("(needToCheckPlayingWhenAbandonFocus)");
    builder.append("\n");
    // TTS delay before and after playback (18018 and 18019) are printed as bare ints. The labels
    // do not state a unit.
    builder.append("获取TTS播放前延时时间:").append(AmapAutoAdapter.getInstance().getIntValue(18018)).append("(ttsDelayBeforePlay)");
    builder.append("\n");
    builder.append("获取TTS播放后延时时间:").append(AmapAutoAdapter.getInstance().getIntValue(18019)).append("(ttsDelayAfterPlay)");
    builder.append("\n");
    // Maximum volume percent printed as a plain int.
    builder.append("获取最大音量百分比:").append(AmapAutoAdapter.getInstance().getIntValue(18020)).append("(maxVolumePercent)");
    builder.append("\n");
    builder.append("tts播放完成后是否要写入一段空数据:").append(AmapAutoAdapter.getInstance().getBooleanValue(18021)).append("(isNeedWriteEmptyAudioDataAfterTts)");
    builder.append("\n");
    builder.append("是否需要在tts播放之前写入空数据:").append(AmapAutoAdapter.getInstance().getBooleanValue(18022)).append("(isNeedWriteEmptyAudioDataBeforeTts)");
    builder.append("\n");
    builder.append("是否需要调用AudioTrack#stop接口:").append(AmapAutoAdapter.getInstance().getBooleanValue(18023)).append("(isNeedStopAudioTrack)");
    builder.append("\n");
    builder.append("是否设置tts合成音量，默认是设置声音通道与setVolume配合调用:").append(AmapAutoAdapter.getInstance().getBooleanValue(18024)).append("(isNeedSetTtsVolume)");
    builder.append("\n");
    // Buffer size int with an empty parenthesised suffix.
    builder.append("获取AudioTrack播放的buffersize:").append(AmapAutoAdapter.getInstance().getIntValue(18025)).append("()");
    builder.append("\n");
    builder.append("AudioData类中 AudioTrack处理是否与示例导航一致:").append(AmapAutoAdapter.getInstance().getBooleanValue(18026)).append("(isAudioDataSameWithAmap)");
    builder.append("\n");
    builder.append("是否静音时继续执行完TTS合成播报流程:").append(AmapAutoAdapter.getInstance().getBooleanValue(18027)).append("(isNeedPlayTtsFlowAfterMuted)");
    builder.append("\n");
    builder.append("是否需要显示“系统状态栏显示”的设置:").append(AmapAutoAdapter.getInstance().getBooleanValue(18029)).append("(isNeedShowSystemBar)");
    builder.append("\n");
    builder.append("是否打开“系统状态栏显示”开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(18030)).append("(isOpenSystemStatusBar)");
    builder.append("\n");
    builder.append("是否支持后台云狗:").append(AmapAutoAdapter.getInstance().getBooleanValue(15124)).append("(isSupportBackgroundMapdog)");
    builder.append("\n");
    builder.append("是否显示wifi图标:").append(AmapAutoAdapter.getInstance().getBooleanValue(18032)).append("(isNeedShowWifi)");
    builder.append("\n");
    builder.append("是否显示翻页界面，公版2.0默认不显示:").append(AmapAutoAdapter.getInstance().getBooleanValue(18033)).append("(isShowPagingUi)");
    builder.append("\n");
    builder.append("是否需要显示时间:").append(AmapAutoAdapter.getInstance().getBooleanValue(18034)).append("(isNeedShowTime)");
    builder.append("\n");
    builder.append("是否支持设置音量:").append(AmapAutoAdapter.getInstance().getBooleanValue(18035)).append("(isSupportSetVolume)");
    builder.append("\n");
    builder.append("是否开启动效:").append(AmapAutoAdapter.getInstance().getBooleanValue(18036)).append("(isNeedAnimation)");
    builder.append("\n");
    builder.append("是否自动根据白天黑夜模式设置地图的默认底图颜色:").append(AmapAutoAdapter.getInstance().getBooleanValue(18037)).append("(isNeedChangeFrontColor)");
    builder.append("\n");
    builder.append("是否显示设置界面中的混音方式:").append(AmapAutoAdapter.getInstance().getBooleanValue(18039)).append("(isNeedMixModel)");
    builder.append("\n");
    builder.append("标识系统时间控件是否现在在屏幕的右侧:").append(AmapAutoAdapter.getInstance().getBooleanValue(18040)).append("(isSystemTimeAlignRight)");
    builder.append("\n");
    builder.append("是否支持退出导航:").append(AmapAutoAdapter.getInstance().getBooleanValue(18044)).append("(isSupportExitNavi)");
    builder.append("\n");
    builder.append("是否使用星河widget:").append(AmapAutoAdapter.getInstance().getBooleanValue(18045)).append("(isUseCaWidget)");
    builder.append("\n");
    builder.append("车队是否可用:").append(AmapAutoAdapter.getInstance().getBooleanValue(18046)).append("(isCarTeamEnabled)");
    builder.append("\n");
    builder.append("前装需求：全部更新流量提醒:").append(AmapAutoAdapter.getInstance().getBooleanValue(18047)).append("(isUpdateAllShowAlert)");
    builder.append("\n");
    builder.append("灌装时，是否删除不兼容数据:").append(AmapAutoAdapter.getInstance().getBooleanValue(18048)).append("(isDelIncompatibleData)");
    builder.append("\n");
    builder.append("地图是否需要双指旋转:").append(AmapAutoAdapter.getInstance().getBooleanValue(18049)).append("(isUnlockMapAngle)");
    builder.append("\n");
    builder.append("是否显示全部更新按钮:").append(AmapAutoAdapter.getInstance().getBooleanValue(18050)).append("(isShowAllUpdate)");
    builder.append("\n");
    builder.append("搜索首页历史记录长按弹出框是否显示周边入口:").append(AmapAutoAdapter.getInstance().getBooleanValue(18051)).append("(isNeedLongClickNearby)");
    builder.append("\n");
    builder.append("是否需要WIFI连接提醒:").append(AmapAutoAdapter.getInstance().getBooleanValue(18052)).append("(isNeedWifiConnectTip)");
    builder.append("\n");
    // Multi-screen projection type, presentation type and cluster map mode (18053, 18087, 18088)
    // are three consecutive int entries.
    builder.append("多屏投射类型:").append(AmapAutoAdapter.getInstance().getIntValue(18053)).append("(getMulyiType)");
    builder.append("\n");
    builder.append("多屏Presentation类型:").append(AmapAutoAdapter.getInstance().getIntValue(18087)).append("(getPresentationType)");
    builder.append("\n");
    builder.append("仪表地图显示模式:").append(AmapAutoAdapter.getInstance().getIntValue(18088)).append("(getMulScreenMapModeType)");
    builder.append("\n");
    builder.append("是否使用TOC的模拟导航速度:").append(AmapAutoAdapter.getInstance().getBooleanValue(18054)).append("(isUseTocSimulateNaviSpeed)");
    builder.append("\n");
    builder.append("是否使用本地服务条款:").append(AmapAutoAdapter.getInstance().getBooleanValue(16103)).append("(isUseLocalService)");
    builder.append("\n");
    builder.append("是否利用动态计算的方式显示输入法的位置:").append(AmapAutoAdapter.getInstance().getBooleanValue(18056)).append("(isNeedDynamicShowIMEPosition)");
    builder.append("\n");
    // Keys 11024 to 11027 and 12057 are navigation and map display switches, but they are printed
    // under the global header because of where these statements sit.
    builder.append("是否显示三维放大路口:").append(AmapAutoAdapter.getInstance().getBooleanValue(11024)).append("(isNeedShow3DCross)");
    builder.append("\n");
    builder.append("是否显示交通天眼:").append(AmapAutoAdapter.getInstance().getBooleanValue(11025)).append("(isNeedShowNaviCongestionInfo)");
    builder.append("\n");
    builder.append("是否打开路线置灰:").append(AmapAutoAdapter.getInstance().getBooleanValue(11026)).append("(isNeedNaviRouteGray)");
    builder.append("\n");
    builder.append("是否打开路况渐变:").append(AmapAutoAdapter.getInstance().getBooleanValue(11027)).append("(isNeedRouteColorGradient)");
    builder.append("\n");
    builder.append("是否显示图面拥堵路况:").append(AmapAutoAdapter.getInstance().getBooleanValue(12057)).append("(isNeedShowMapTrafficInfo)");
    builder.append("\n");
    builder.append("退后台是否继续刷图:").append(AmapAutoAdapter.getInstance().getBooleanValue(18061)).append("(isNeedContinueRefreshInBackground)");
    builder.append("\n");
    // The two EHP switches (18070 and 18085) are printed on consecutive lines.
    builder.append("EHP开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(18070)).append("(isEnabledEHP)");
    builder.append("\n");
    builder.append("EHP离线数据开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(18085)).append("(isEnabledEHPdata)");
    builder.append("\n");
    builder.append("是否需要tts增量设置:").append(AmapAutoAdapter.getInstance().getBooleanValue(18081)).append("(isNeedTtsIncrease)");
    builder.append("\n");
    // Anti-aliasing (12070) is printed before collision (12069). The order on screen is the
    // statement order, not numeric order.
    builder.append("地图建筑抗锯齿功能是否开启:").append(AmapAutoAdapter.getInstance().getBooleanValue(12070)).append("(isNeedOpenBuildMsaa)");
    builder.append("\n");
    builder.append("地图建筑碰撞功能是否开启:").append(AmapAutoAdapter.getInstance().getBooleanValue(12069)).append("(isNeedOpenBuildColide)");
    builder.append("\n");
    builder.append("是否显示车企自定义车牌界面:").append(AmapAutoAdapter.getInstance().getBooleanValue(16108)).append("(showCarPlateNumber)");
    builder.append("\n");
    builder.append("是否需要显示语言设置项:").append(AmapAutoAdapter.getInstance().getBooleanValue(18095)).append("(isNeedShowLanguageSetting)");
    builder.append("\n");
    builder.append("是否开启云+端二期功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(20009)).append("(isNeedOpenLocEHP)");
    builder.append("\n");
    builder.append("是否显示内置帮助:").append(AmapAutoAdapter.getInstance().getBooleanValue(18091)).append("(isNeedShowHelp)");
    builder.append("\n");
    builder.append("是否显示广播消息:").append(AmapAutoAdapter.getInstance().getBooleanValue(18092)).append("(isNeedShowBroadCastMsg)");
    builder.append("\n");
    // Cluster width and height are printed as raw ints with no unit.
    builder.append("多屏仪表宽度:").append(AmapAutoAdapter.getInstance().getIntValue(18096)).append("(getMultiScreenWidth)");
    builder.append("\n");
    builder.append("多屏仪表高度:").append(AmapAutoAdapter.getInstance().getIntValue(18097)).append("(getMultiScreenHeight)");
    builder.append("\n");
    builder.append("是否显示星河仪表模式开关:").append(AmapAutoAdapter.getInstance().getBooleanValue(18098)).append("(isShowExternalScreenSetting)");
    builder.append("\n");
    builder.append("是否显示导航车速:").append(AmapAutoAdapter.getInstance().getBooleanValue(20010)).append("(isNeedShowSpeedOnNavi)");
    builder.append("\n");
    builder.append("登录屏蔽功能是否开启:").append(AmapAutoAdapter.getInstance().getBooleanValue(16111)).append("(isNeedOpenBlock)");
    builder.append("\n");
    builder.append("是否透出收藏变化:").append(AmapAutoAdapter.getInstance().getBooleanValue(16113)).append("(isSendFavoriteChange)");
    builder.append("\n");
    builder.append("是否显示车企屏蔽页面:").append(AmapAutoAdapter.getInstance().getBooleanValue(16114)).append("(isShowCarEnterpriseLogin)");
    builder.append("\n");
    builder.append("是否解绑定用户:").append(AmapAutoAdapter.getInstance().getBooleanValue(16115)).append("(isNeedAccountUnBind)");
    builder.append("\n");
    builder.append("登录后是否透出登录状态:").append(AmapAutoAdapter.getInstance().getBooleanValue(16116)).append("(isNeedSendLoginState)");
    builder.append("\n");
    builder.append("是否使用前装播报接口:").append(AmapAutoAdapter.getInstance().getBooleanValue(16117)).append("(isNeedUseSystemPlayTts)");
    builder.append("\n");
    builder.append("是否延迟加载讯飞输入法引擎:").append(AmapAutoAdapter.getInstance().getBooleanValue(18100)).append("(isDelayLoadInputmethodEngine)");
    builder.append("\n");
    builder.append("是否显示车标呼吸灯:").append(AmapAutoAdapter.getInstance().getBooleanValue(18101)).append("(isNeedShowCarFlash)");
    builder.append("\n");
    builder.append("是否显示车标东南西北:").append(AmapAutoAdapter.getInstance().getBooleanValue(18102)).append("(isNeedShowCarDirection)");
    builder.append("\n");
    builder.append("是否显示全局小蓝条:").append(AmapAutoAdapter.getInstance().getBooleanValue(18103)).append("(isNeedShowblueView)");
    builder.append("\n");
    builder.append("是否需要语音角色切换功能:").append(AmapAutoAdapter.getInstance().getBooleanValue(18104)).append("(isNeedVoiceRoleChange)");
    builder.append("\n");
    // Positioning key 17017 appears here under the global header, not in the positioning section
    // above.
    builder.append("系统给的定位信息是否已偏转加密成GCJ02格式:").append(AmapAutoAdapter.getInstance().getBooleanValue(17017)).append("(isLocationDecryptedIntoGcj02)");
    builder.append("\n");
    builder.append("是否删除事件上报图片:").append(AmapAutoAdapter.getInstance().getBooleanValue(15142)).append("(isDeleteTrafficReportImage)");
    builder.append("\n");
    builder.append("是否删除车机字样:").append(AmapAutoAdapter.getInstance().getBooleanValue(18105)).append("(isNeedDeleteCarTypeface)");
    builder.append("\n");
    builder.append("是否删除微信和QQ:").append(AmapAutoAdapter.getInstance().getBooleanValue(18106)).append("(isNeedDeleteWechatAndQQ)");
    builder.append("\n");
    // Last entry. Any new entry must be appended before the closing line below, or it will fall
    // outside the braces.
    builder.append("是否支持的设备:").append(AmapAutoAdapter.getInstance().getBooleanValue(13099)).append("(isSupportDevice)");
    //结束所有开关接口值的拼接
    builder.append("\n}");
    // Returns the finished text. The method keeps no state between calls.
    return builder.toString();
  }

  /**
   * Public entry point. It needs no arguments and returns nothing, and failures inside the try
   * block are only logged, so callers cannot tell whether the file was written. The directory
   * setup before the try is not covered by that catch.
   */
  public static void writeAdapterConfig() {
    //获取SD卡根目录路径
    String amapSDCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    // Appends the fixed subdirectory name to form the log directory path.
    amapSDCardDir = amapSDCardDir + "/AmapAutoLog";
    //创建AmapAuto日志针对目录
    File file = new File(amapSDCardDir);
    // mkdirs also creates missing parent directories. Its result is not checked; if the directory
    // still does not exist, creating the file below throws an IOException, which the catch
    // handles.
    if (!file.exists()) {
      file.mkdirs();
    }
    // Stays null until the stream opens, so the finally block only closes a stream that was
    // actually created.
    FileOutputStream fos = null;
    try {
      //已经存在AdapterConfig.log文件，删除之
      File fileCopyRegion = new File(amapSDCardDir + "/" + ADAPTER_CONFIG_LOG);
      // Removes the previous dump so the file holds only the latest run's output.
      if (fileCopyRegion.exists()) {
        fileCopyRegion.delete();
      }
      //创建AdapterConfig.log文件
      fileCopyRegion.createNewFile();
      // Values are gathered only after the file has been recreated. If a getter throws here, the
      // catch below logs it and an empty file is left behind in place of the old dump.
      String adapterConfigLog = getAdapterConfigValue();
      // Opened in append mode, but the file was just recreated empty, so writing starts at its
      // beginning.
      fos = new FileOutputStream(fileCopyRegion, true);
      // The labels contain Chinese text, so the string is encoded as UTF-8 bytes. The whole dump
      // plus a CRLF terminator is written in one call; a failed encoding or write falls to the
      // catch below.
      fos.write((adapterConfigLog + "\r\n").getBytes("UTF-8"));
      // Flushes buffered bytes before the stream is closed in the finally block.
      fos.flush();
    } catch (Exception e) {
      // Catches every exception from file handling, encoding and the value getters alike. Only
      // this fixed message goes to the log and the exception object is not passed on, so the cause
      // is not recorded.
      Logger.logDebug("ADAPTER", "write adapter config log Exception");
    } finally {
      // Closing happens in finally so the file handle is released whether the write succeeded or
      // failed.
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        // A failure while closing is logged with its own message, so it can be told apart from a
        // failure during writing.
        Logger.logDebug("ADAPTER", "write adapter config log close Exception");
      }
    }
  }
}
