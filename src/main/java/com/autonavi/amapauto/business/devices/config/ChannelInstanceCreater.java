package com.autonavi.amapauto.business.devices.config;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.autocar.DefaultAutoCarImpl;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.devices.factory.base.BaseAfterAssembleDelegateImpl;
import com.autonavi.core.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProjectInteractionImpl;

/**
 * Creates the device interaction of a channel id: the table below maps each channel id to the
 * device implementation that names it in its @ChannelAnnotation. The created implementation may
 * hand over to a more specific one (createRealChannelImpl, for instance by the custom id of the
 * head unit). A channel id that no implementation names gets the parent (for a sub-channel) or
 * the default implementation of its family: head units of the autolite family (ids C08...) get
 * DefaultAutoLiteImpl, all others DefaultAutoCarImpl.
 */
public final class ChannelInstanceCreater {
    private static final String TAG = "ChannelInstanceCreater";
    private static final String AUTOLITE_PREFIX = "C08";

    interface Factory {
        BaseAfterAssembleDelegateImpl create(Context context);
    }

    private static final Map<String, Factory> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put("C04010001170", com.autonavi.amapauto.business.devices.factory.autocar.ALiYunOSInteractionImpl::new);
        FACTORIES.put("C04010001009", com.autonavi.amapauto.business.devices.factory.autocar.AiXingInteractionImpl::new);
        FACTORIES.put("C04010277009", com.autonavi.amapauto.business.devices.factory.autocar.AutoTongyongInteractionImpl::new);
        FACTORIES.put("C04010001124", com.autonavi.amapauto.business.devices.factory.autocar.BiYaDi128InteractionImpl::new);
        FACTORIES.put("C04010001135", com.autonavi.amapauto.business.devices.factory.autocar.BiYaDiInteractionImpl::new);
        FACTORIES.put("C04010001004", com.autonavi.amapauto.business.devices.factory.autocar.DeSaiInteractionImpl::new);
        FACTORIES.put("C04010001001", com.autonavi.amapauto.business.devices.factory.autocar.DefaultAutoCarImpl::new);
        FACTORIES.put("C04010001022", com.autonavi.amapauto.business.devices.factory.autocar.DiEnJieInteractionImpl::new);
        FACTORIES.put("C04010001043", com.autonavi.amapauto.business.devices.factory.autocar.DingWeiInteractionImpl::new);
        FACTORIES.put("C04010001219", com.autonavi.amapauto.business.devices.factory.autocar.DingWeiPortraitInteractionImpl::new);
        FACTORIES.put("C04010001021", com.autonavi.amapauto.business.devices.factory.autocar.FangYiTongInteractionImpl::new);
        FACTORIES.put("C04010001112", com.autonavi.amapauto.business.devices.factory.autocar.FangYiTongPortraitInteractionImpl::new);
        FACTORIES.put("C04010004001", com.autonavi.amapauto.business.devices.factory.autocar.FeiGePortInteractionImpl::new);
        FACTORIES.put("C04010001005", com.autonavi.amapauto.business.devices.factory.autocar.FlyAudioInteractionImpl::new);
        FACTORIES.put("C04010001013", com.autonavi.amapauto.business.devices.factory.autocar.HaoBangShouInteractionImpl::new);
        FACTORIES.put("C04010001033", com.autonavi.amapauto.business.devices.factory.autocar.HengChengInteractionImpl::new);
        FACTORIES.put("C04010032001", com.autonavi.amapauto.business.devices.factory.autocar.HengChengxiaopingInteractionImpl::new);
        FACTORIES.put("C04010333001", com.autonavi.amapauto.business.devices.factory.autocar.HuaWeiPadInteractionImpl::new);
        FACTORIES.put("C04010001119", com.autonavi.amapauto.business.devices.factory.autocar.JiDouInteractionImpl::new);
        FACTORIES.put("C04010335001", com.autonavi.amapauto.business.devices.factory.autocar.JiLuKeInteractionImpl::new);
        FACTORIES.put("C04010001035", com.autonavi.amapauto.business.devices.factory.autocar.JieChengInteractionImpl::new);
        FACTORIES.put("C04010001017", com.autonavi.amapauto.business.devices.factory.autocar.NuoWeiDaInteractionImpl::new);
        FACTORIES.put("C04010001028", com.autonavi.amapauto.business.devices.factory.autocar.OuHuaInteractionImpl::new);
        FACTORIES.put("C04010001041", com.autonavi.amapauto.business.devices.factory.autocar.OuHuaInteractionImpl::new);
        FACTORIES.put("C04010001102", com.autonavi.amapauto.business.devices.factory.autocar.OuHuaInteractionImpl::new);
        FACTORIES.put("C04010001265", com.autonavi.amapauto.business.devices.factory.autocar.OuHuaInteractionImpl::new);
        FACTORIES.put("C04010001260", com.autonavi.amapauto.business.devices.factory.autocar.PinWangInteractionImpl::new);
        FACTORIES.put("C04010001307", com.autonavi.amapauto.business.devices.factory.autocar.RuiJieInteractionImpl::new);
        FACTORIES.put("C04010001106", com.autonavi.amapauto.business.devices.factory.autocar.SiBaiDeInteractionImpl::new);
        FACTORIES.put("C04010001020", com.autonavi.amapauto.business.devices.factory.autocar.TengShiDelegateImpl::new);
        FACTORIES.put("C04010001044", com.autonavi.amapauto.business.devices.factory.autocar.TongXingZheInteractionImpl::new);
        FACTORIES.put("C04020315001", com.autonavi.amapauto.business.devices.factory.autocar.WidgetTestInteractionImpl::new);
        FACTORIES.put("C04010305001", com.autonavi.amapauto.business.devices.factory.autocar.WoTeWoDeInteractionImpl::new);
        FACTORIES.put("C04010001190", com.autonavi.amapauto.business.devices.factory.autocar.XiaoJingX3InteractionImpl::new);
        FACTORIES.put("C04010324001", com.autonavi.amapauto.business.devices.factory.autocar.XinTaiInteractionImpl::new);
        FACTORIES.put("C04010001045", com.autonavi.amapauto.business.devices.factory.autocar.XingYingTongInteractionImpl::new);
        FACTORIES.put("C04010001151", com.autonavi.amapauto.business.devices.factory.autocar.YongShengJieInteractionImpl::new);
        FACTORIES.put("C04010001280", com.autonavi.amapauto.business.devices.factory.autocar.YunZhiYiLianInteractionImpl::new);
        FACTORIES.put("C04010001051", com.autonavi.amapauto.business.devices.factory.autocar.ZhangXunInteractionImpl::new);
        FACTORIES.put("C04010001267", com.autonavi.amapauto.business.devices.factory.autocar.ZhangXunPortraitInteractionImpl::new);
        FACTORIES.put("C04010001223", com.autonavi.amapauto.business.devices.factory.autocar.ZhangXunPortraitInteractionImpl::new);
        FACTORIES.put("C04010001136", com.autonavi.amapauto.business.devices.factory.autocar.ZhiHuiPaiInteractionImpl::new);
        FACTORIES.put("C04010331001", com.autonavi.amapauto.business.devices.factory.autocar.ZhongTongShiJiInteractionJiImpl::new);
        FACTORIES.put("C04010001131", com.autonavi.amapauto.business.devices.factory.autocar.ZhongYiChangInteractionImpl::new);
        FACTORIES.put("C04010001050", com.autonavi.amapauto.business.devices.factory.autocar.ZhuoXingWeiInteractionImpl::new);
        FACTORIES.put("C04010001113", com.autonavi.amapauto.business.devices.factory.autocar.ZhuoXingWeiPortraitInteractionImpl::new);
        FACTORIES.put("C04010001121", com.autonavi.amapauto.business.devices.factory.autocar.ZhuoXingWeiPortraitInteractionImpl::new);
        FACTORIES.put("C04010001120", com.autonavi.amapauto.business.devices.factory.autocar.ZhuoXingWeiPortraitInteractionImpl::new);
        FACTORIES.put("C04010047002", com.autonavi.amapauto.business.devices.factory.autocar.ZhuoXingWeiPortraitInteractionImpl::new);
        FACTORIES.put("C04010047001", com.autonavi.amapauto.business.devices.factory.autocar.ZhuoXingWeiPortraitInteractionImpl::new);
        FACTORIES.put("C04010001111", com.autonavi.amapauto.business.devices.factory.autocar.autoport.NuoWeiDaPortInteractionImpl::new);
        FACTORIES.put("C04010305002", com.autonavi.amapauto.business.devices.factory.autocar.autoport.WoTeWoDePortraitInteractionImpl::new);
        FACTORIES.put("C08010164001", com.autonavi.amapauto.business.devices.factory.autolite.AutoLiteTestImpl::new);
        FACTORIES.put("C08010002013", com.autonavi.amapauto.business.devices.factory.autolite.aimi.AutoLiteAMLingTuImpl::new);
        FACTORIES.put("C08010002001", com.autonavi.amapauto.business.devices.factory.autolite.aimi.AutoLiteAiMiImpl::new);
        FACTORIES.put("C08010155001", com.autonavi.amapauto.business.devices.factory.autolite.anpei.AutoLiteAnPeiT80Impl::new);
        FACTORIES.put("C08010085038", com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBMRenWoYouCS95Impl::new);
        FACTORIES.put("C08010085037", com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBMRenWoYouL68Impl::new);
        FACTORIES.put("C08010085002", com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBanMa8321YiImpl::new);
        FACTORIES.put("C08010085001", com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBanMaImpl::new);
        FACTORIES.put("C08010085006", com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBanMaTianZhiYanT8Impl::new);
        FACTORIES.put("C08010085003", com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBanMaXiaoYiImpl::new);
        FACTORIES.put("C08010085045", com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi.AutoLiteBMAiMi1280320Temp::new);
        FACTORIES.put("C08010085039", com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi.AutoLiteBMAiMiImpl::new);
        FACTORIES.put("C08010085040", com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi.AutoLiteBMAiMiImpl::new);
        FACTORIES.put("C08010085041", com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi.AutoLiteBMAiMiImpl::new);
        FACTORIES.put("C08010085042", com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi.AutoLiteBMAiMiImpl::new);
        FACTORIES.put("C08010048001", com.autonavi.amapauto.business.devices.factory.autolite.banyamijia.AutoLiteXiaoMiMiJiaImpl::new);
        FACTORIES.put("C08010111003", com.autonavi.amapauto.business.devices.factory.autolite.boshifengyun.AutoLiteBSFYYiDongZhengQiCME2Impl::new);
        FACTORIES.put("C08010146002", com.autonavi.amapauto.business.devices.factory.autolite.boshifengyun.AutoLiteBoShiFengYunImpl::new);
        FACTORIES.put("C08010141001", com.autonavi.amapauto.business.devices.factory.autolite.chelizi.AutoLiteCheLiZiImpl::new);
        FACTORIES.put("C08010145001", com.autonavi.amapauto.business.devices.factory.autolite.cheluobo.AutoLiteCheLuoBoImpl::new);
        FACTORIES.put("C08010109001", com.autonavi.amapauto.business.devices.factory.autolite.chumenwenwen.AutoLiteChuMenWenWenImpl::new);
        FACTORIES.put("C08010169001", com.autonavi.amapauto.business.devices.factory.autolite.didi.AutoLiteDiDiM100Impl::new);
        FACTORIES.put("C08010025001", com.autonavi.amapauto.business.devices.factory.autolite.duduzhineng.AutoLiteDuDuZhiNengImpl::new);
        FACTORIES.put("C08010113001", com.autonavi.amapauto.business.devices.factory.autolite.fajue.AutoLiteFaJueImpl::new);
        FACTORIES.put("C08010110001", com.autonavi.amapauto.business.devices.factory.autolite.fajuelingdu.AutoLiteFaJueLingDuImpl::new);
        FACTORIES.put("C08010113004", com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong.AutoLiteFJYDCME1Impl::new);
        FACTORIES.put("C08010146001", com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong.AutoLiteFJYDR621Impl::new);
        FACTORIES.put("C08010113003", com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong.AutoLiteFJYDR631Impl::new);
        FACTORIES.put("C08010001001", com.autonavi.amapauto.business.devices.factory.autolite.guanwang.AutoLiteGuanWangImpl::new);
        FACTORIES.put("C08010127002", com.autonavi.amapauto.business.devices.factory.autolite.hebu.AutoLiteHBTianZhiYanT9Impl::new);
        FACTORIES.put("C08010104001", com.autonavi.amapauto.business.devices.factory.autolite.kedaxunfei.AutoLiteKeDaXunFeiImpl::new);
        FACTORIES.put("C08010168001", com.autonavi.amapauto.business.devices.factory.autolite.kekexili.AutoLiteKKXLImpl::new);
        FACTORIES.put("C08010094001", com.autonavi.amapauto.business.devices.factory.autolite.lianyingda.AutoLiteLianYingDaImpl::new);
        FACTORIES.put("C08010094002", com.autonavi.amapauto.business.devices.factory.autolite.lianyingda.AutoLiteLianYingDaK6Impl::new);
        FACTORIES.put("C08010061013", com.autonavi.amapauto.business.devices.factory.autolite.pfdrenwoyou.AutoLitePFDReWoYouImpl::new);
        FACTORIES.put("C08010115001", com.autonavi.amapauto.business.devices.factory.autolite.pufangda.AutoLitePFDMaiZheLongImpl::new);
        FACTORIES.put("C08010061001", com.autonavi.amapauto.business.devices.factory.autolite.pufangda.AutoLitePuFangDaImpl::new);
        FACTORIES.put("C08010063002", com.autonavi.amapauto.business.devices.factory.autolite.renwoyou.AutoLiteRenWoYouImpl::new);
        FACTORIES.put("C08010087002", com.autonavi.amapauto.business.devices.factory.autolite.ruicheng.AutoLiteRCZhongGuoYiDongCM02Impl::new);
        FACTORIES.put("C08010011011", com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke.AutoLiteRLGKLianYingDaImpl::new);
        FACTORIES.put("C08010011010", com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke.AutoLiteRLGKWanMaImpl::new);
        FACTORIES.put("C08010011009", com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke.AutoLiteRLGKXinWanHeImpl::new);
        FACTORIES.put("C08010011001", com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke.AutoLiteRuiLianGaoKeImpl::new);
        FACTORIES.put("C08010162001", com.autonavi.amapauto.business.devices.factory.autolite.ruilianyidong.AutoLiteRuiLianYiDongImpl::new);
        FACTORIES.put("C08010163001", com.autonavi.amapauto.business.devices.factory.autolite.ruiming.RuiMingYiDongZhengQiImpl::new);
        FACTORIES.put("C08010103001", com.autonavi.amapauto.business.devices.factory.autolite.ruixingkeji.AutoLiteRuiXingKeJiImpl::new);
        FACTORIES.put("C08010105001", com.autonavi.amapauto.business.devices.factory.autolite.sanqitongxun.AutoLiteSanQiTongXinImpl::new);
        FACTORIES.put("C08010065001", com.autonavi.amapauto.business.devices.factory.autolite.shanling.AutoLiteShanLingImpl::new);
        FACTORIES.put("C08010143001", com.autonavi.amapauto.business.devices.factory.autolite.tianqi.AutoLiteTianQiImpl::new);
        FACTORIES.put("C08010160001", com.autonavi.amapauto.business.devices.factory.autolite.tongwu.AutoLiteTongWuImpl::new);
        FACTORIES.put("C08010015001", com.autonavi.amapauto.business.devices.factory.autolite.tongxingzhe.AutoLiteTongXingZheImpl::new);
        FACTORIES.put("C08010166001", com.autonavi.amapauto.business.devices.factory.autolite.tongyong.AutoLiteTongYongImpl::new);
        FACTORIES.put("C08010157001", com.autonavi.amapauto.business.devices.factory.autolite.tuotu.AutoLiteTuoTuV8Impl::new);
        FACTORIES.put("C08010016001", com.autonavi.amapauto.business.devices.factory.autolite.weishite.AutoLiteWeiShiTeImpl::new);
        FACTORIES.put("C08010071001", com.autonavi.amapauto.business.devices.factory.autolite.wokeshi.AutoLiteWoKeShiImpl::new);
        FACTORIES.put("C08010071002", com.autonavi.amapauto.business.devices.factory.autolite.wokeshix9.AutoLiteWoKeShiX9Impl::new);
        FACTORIES.put("C08010012001", com.autonavi.amapauto.business.devices.factory.autolite.xianggangqicheng.AutoLiteXiangGangQiChengImpl::new);
        FACTORIES.put("C08010017016", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXJFuChangImpl::new);
        FACTORIES.put("C08010017015", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXJHuLianHuTongImpl::new);
        FACTORIES.put("C08010017003", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXJJuYingImpl::new);
        FACTORIES.put("C08010017014", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXJLeiJiaImpl::new);
        FACTORIES.put("C08010017019", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXJYingMingT99Impl::new);
        FACTORIES.put("C08010017001", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXiaoJingImpl::new);
        FACTORIES.put("C08010017018", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA800Impl::new);
        FACTORIES.put("C08010034002", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA900sImpl::new);
        FACTORIES.put("C08010017011", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA920Impl::new);
        FACTORIES.put("C08010017017", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA952Impl::new);
        FACTORIES.put("C08010017002", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA95Impl::new);
        FACTORIES.put("C08010017006", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeImpl::new);
        FACTORIES.put("C08010017005", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongImpl::new);
        FACTORIES.put("C08010017020", com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongL18Impl::new);
        FACTORIES.put("C08010017023", com.autonavi.amapauto.business.devices.factory.autolite.xiaojingyidong.AutoLiteXJYDCMS2Impl::new);
        FACTORIES.put("C08010033001", com.autonavi.amapauto.business.devices.factory.autolite.xiaomi.AutoLiteXiaoMiBanYaImpl::new);
        FACTORIES.put("C08010132001", com.autonavi.amapauto.business.devices.factory.autolite.xinfengweiye.AutoLiteXinFengWeiYeImpl::new);
        FACTORIES.put("C08010075001", com.autonavi.amapauto.business.devices.factory.autolite.xinzeli.AutoLiteXinZeLiImpl::new);
        FACTORIES.put("C08010076001", com.autonavi.amapauto.business.devices.factory.autolite.yijiawangluo.AutoLiteYiJiaWangLuoImpl::new);
        FACTORIES.put("C08010107001", com.autonavi.amapauto.business.devices.factory.autolite.yitishuke.AutoLiteYiTiShuKeImpl::new);
        FACTORIES.put("C08010107002", com.autonavi.amapauto.business.devices.factory.autolite.yitishuketianzhiyant7.AutoLiteYiTiShuKeTianZhiYanT7Impl::new);
        FACTORIES.put("C08010081001", com.autonavi.amapauto.business.devices.factory.autolite.yuetu.AutoLiteYueTuImpl::new);
        FACTORIES.put("C08010082001", com.autonavi.amapauto.business.devices.factory.autolite.yunzhiyilian.AutoLiteYunZhiYiLianImpl::new);
        FACTORIES.put("C08010100001", com.autonavi.amapauto.business.devices.factory.autolite.zhangrui.AutoLiteZhangRuiImpl::new);
        FACTORIES.put("C08010029001", com.autonavi.amapauto.business.devices.factory.autolite.zhangrui360.AutoLite360Impl::new);
        FACTORIES.put("C08010159001", com.autonavi.amapauto.business.devices.factory.autolite.zhanxun.AutoLiteZXYiDongR632Impl::new);
    }

    private ChannelInstanceCreater() {
    }

    public static boolean hasChannel(String channelId) {
        return channelId != null && FACTORIES.containsKey(channelId);
    }

    /**
     * The interaction for the channel id; parent is the implementation that asks for a
     * sub-channel, or null at the top.
     */
    public static ProjectInteractionImpl getChannelInstance(Context context, String channelId,
            BaseAfterAssembleDelegateImpl parent) {
        Factory factory = TextUtils.isEmpty(channelId) ? null : FACTORIES.get(channelId);
        if (factory == null) {
            if (parent != null) {
                Logger.logDebug(TAG, "getChannelInstance no implementation for {?}, keep {?}", channelId,
                        parent.getClass().getName());
                return parent;
            }
            BaseAfterAssembleDelegateImpl impl = channelId != null && channelId.startsWith(AUTOLITE_PREFIX)
                    ? new DefaultAutoLiteImpl(context) : new DefaultAutoCarImpl(context);
            Logger.logDebug(TAG, "getChannelInstance no implementation for {?}, default {?}", channelId,
                    impl.getClass().getName());
            return impl;
        }
        BaseAfterAssembleDelegateImpl impl = factory.create(context);
        if (parent != null && impl.getClass() == parent.getClass()) {
            return parent;
        }
        Logger.logDebug(TAG, "getChannelInstance {?} -> {?}", channelId, impl.getClass().getName());
        ProjectInteractionImpl real = impl.createRealChannelImpl();
        return real != null ? real : impl;
    }
}
