/*
 * Picks the channel delegate that the rest of the program talks to, based on a custom ID string
 * and a stored integer label. getChannelInstance first returns the caller's own delegate when that
 * delegate already reports the same ID through getSuperCustomID. Otherwise it looks the ID up in
 * one large String switch, where each known ID or group of IDs builds a new factory object and
 * keeps only what its createRealChannelImpl returns. If no delegate is set after that, it falls
 * back to one of four default delegates chosen by the static label that setChanelLabel stores, so
 * the label should be set before any lookup that may need a fallback. That static label is the
 * only state the two methods share.
 */
package com.autonavi.amapauto.business;

import android.text.TextUtils;

import com.autonavi.amapauto.business.factory.BaseAssembleDelegateImpl;
import unnamed.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.business.factory.IFactoryChannelInterface;
import com.autonavi.amapauto.business.factory.TestChannelImpl;
import com.autonavi.amapauto.business.factory.TestChannelSubImpl;
import com.autonavi.amapauto.business.factory.autocar.ALiYunOSInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.AiMiInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.AngJiuInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.CheliantianxiaInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.DefaultAutoCarImpl;
import com.autonavi.amapauto.business.factory.autocar.DingWeiInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.FangyitongInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.FlyAudioInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.GuanShengInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HaoBangShouInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HaobangshouD162InteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HengChengxiaopingInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HezhenInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HuaWeiPadInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.JiangHuaiK7InteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.JiayitianInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.LeshiInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.LuChangLeiNuoInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.LuChangT820pInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.NuoWeiDaInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.NuoWeiDaPortInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.RuiTaiXunTongInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.SanyihezhongInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.XingjialinInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.YuegeInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.ZhuoXingWeiPortraitInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.factory.autolite.aimi.AutoLiteAiMiImpl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBMRenWoYouCS95Impl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBMRenWoYouL68Impl;
import com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBanMaImpl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBanMaTianZhiYanT8SImpl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBanMaXiaoYiImpl;
import com.autonavi.amapauto.business.factory.autolite.banyamijia.AutoLiteXiaoMiMiJiaImpl;
import com.autonavi.amapauto.business.factory.autolite.boshifengyun.AutoLiteBSFYYiDongZhengQiCME2Impl;
import com.autonavi.amapauto.business.factory.autolite.chelizi.AutoLiteCheLiZiImpl;
import com.autonavi.amapauto.business.factory.autolite.chexiaoya.AutoLiteCheXiaoYaInteractionImpl;
import com.autonavi.amapauto.business.factory.autolite.duduzhineng.AutoLiteDuDuZhiNengImpl;
import com.autonavi.amapauto.business.factory.autolite.fajueyidong.AutoLiteFJYDCME1Impl;
import com.autonavi.amapauto.business.factory.autolite.guanwang.AutoLiteGuanWangImpl;
import com.autonavi.amapauto.business.factory.autolite.hebu.AutoLiteHBTianZhiYanT9Impl;
import com.autonavi.amapauto.business.factory.autolite.hebu.AutoLiteHBXiongBingSk01Impl;
import com.autonavi.amapauto.business.factory.autolite.hebu.AutoLiteHeBuImpl;
import com.autonavi.amapauto.business.factory.autolite.lianyingda.AutoLiteLianYingDaImpl;
import com.autonavi.amapauto.business.factory.autolite.lianyingda.AutoLiteLianYingDaK6Impl;
import com.autonavi.amapauto.business.factory.autolite.pufangda.AutoLitePuFangDaImpl;
import com.autonavi.amapauto.business.factory.autolite.renwoyou.AutoLiteRenWoYouImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRLGKLianYingDaImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRLGKWanMaImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRLGKXinWanHeImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRuiLianGaoKeImpl;
import com.autonavi.amapauto.business.factory.autolite.ruilianyidong.AutoLiteRuiLianYiDongImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiming.AutoLiteRuiMingYiDongZhengQiImpl;
import com.autonavi.amapauto.business.factory.autolite.ruixingkeji.AutoLiteRuiXingKeJiImpl;
import com.autonavi.amapauto.business.factory.autolite.tianqi.AutoLiteTianQiImpl;
import com.autonavi.amapauto.business.factory.autolite.tianzhiyan.AutoLiteTianZhiYanT8DelegateImpl;
import com.autonavi.amapauto.business.factory.autolite.tuotu.AutoLiteTuoTuV8Impl;
import com.autonavi.amapauto.business.factory.autolite.weibu.AutoLiteWeiBu1280InteractionImpl;
import com.autonavi.amapauto.business.factory.autolite.weishite.AutoLiteWeiShiTeImpl;
import com.autonavi.amapauto.business.factory.autolite.wokeshix9.AutoLiteWoKeShiX9mpl;
import com.autonavi.amapauto.business.factory.autolite.xianggangqicheng.AutoLiteXiangGangQiChengImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJFuChangImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJHuLianHuTongImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJJuYingImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJLeiJiaImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJX98Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJXianFengImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJYingMingT99Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXiaoJingImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA700sImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA800Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA900sImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA920Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA952Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA95Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGePlus4GImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeS710Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongL18Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongV98Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojingyidong.AutoLiteXJYDCMS2Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaomi.AutoLiteXiaoMiBanYaImpl;
import com.autonavi.amapauto.business.factory.autolite.yunzhiyilian.AutoLiteYunZhiYiLianImpl;
import com.autonavi.amapauto.business.factory.autolite.zhangrui360.AutoLite360Impl;
import com.autonavi.amapauto.business.factory.preassemble.BeiQi_C32B_F05InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.Bojun.BoJunB31InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.GMMC_19ZC_REInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.IC321InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.IC421InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.JiangLing.JiangLing_HY_E315_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.JiangLing_N356_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.Skoda.SkodaPQInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.changcheng.ChangChengHuaGuanImpl;
import com.autonavi.amapauto.business.factory.preassemble.changcheng.Changcheng_V2_EC01_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.chery.Chery_DefaultInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.chery.QiruiM1AXF_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiBaseAdapterImpl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiIA432Impl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiS432Impl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiS811Impl;
import com.autonavi.amapauto.business.factory.preassemble.kaiwo.KaiwoBE11InteractionImpl;

import unnamed.ChannelDelegate;

/**
 * 通道生成类
 */
public final class ChannelInstanceCreater {

    /**
     * Process-wide label that picks the fallback delegate in getChannelInstance. The values 1, 2
     * and 3 each select their own default, and every other value selects BaseAssembleDelegateImpl,
     * including the int default of 0 when setChanelLabel has never run. The field is public and
     * non-final, so other code can also write it directly without going through the setter.
     */
    public static int iChannelLable;

    /**
     * 通道类别设置
     *
     * @param iChannelLable 通道标记
     */
    public static void setChanelLabel(final int iChannelLable) {
        // Stores the value as given, with no range check; an unexpected value is not rejected here
        // and simply lands in the default branch of the fallback switch later. Changing the label
        // after getChannelInstance has returned does not affect delegates already handed out,
        // because the label is only read at lookup time when no delegate was found.
        ChannelInstanceCreater.iChannelLable = iChannelLable;
    }

    /**
     * 实现通道的动态加载
     *
     * @param strCustomID          自定义ID字符串
     * @param delegateCarInterface 商家实现的通道
     * @return 返回通道实现对象
     */
    public static ChannelDelegate getChannelInstance(final String strCustomID, ChannelDelegate delegateCarInterface) {
        // Reuse short-circuit: when the caller passes a delegate that implements
        // IFactoryChannelInterface and whose getSuperCustomID() equals the requested ID exactly,
        // that same object is returned and no factory is built. The null and empty checks run
        // first, so the cast and the equals call only happen on a non-null delegate and a
        // non-empty ID. The instanceof test keeps the cast from throwing ClassCastException for
        // delegates outside that interface. For example, asking again with ID X for a delegate
        // that reports X skips the switch entirely.
        if (delegateCarInterface != null && !TextUtils.isEmpty(strCustomID) && delegateCarInterface instanceof IFactoryChannelInterface &&
                strCustomID.equals(((IFactoryChannelInterface) delegateCarInterface).getSuperCustomID())) {
            // Returning here also skips the label fallback, so the label has no influence on this
            // path.
            return delegateCarInterface;
        }
        // A null or empty ID skips the lookup and leaves the passed-in delegate untouched: if it
        // is non-null it is returned as is, and if it is null the label decides. This guard also
        // keeps the String switch below from throwing NullPointerException, which a switch on a
        // null String does.
        if (!TextUtils.isEmpty(strCustomID)) {
            // Matching is an exact, case-sensitive String comparison, so an ID with surrounding
            // spaces or different letter case falls to the default case. On any match the incoming
            // delegate is overwritten, even when it was non-null. Each branch creates a throwaway
            // factory and keeps only the result of createRealChannelImpl, so whatever that
            // returns, including null, becomes the candidate for the null check after the switch.
            switch (strCustomID) {
//region 标准车机接口实现
                case "C04010001108" :
                    // Single-ID branch: every call builds a new factory and a new channel object.
                    // Two lookups with the same ID therefore give separate instances, unless the
                    // caller passes the earlier one back and the reuse check above catches it.
                    delegateCarInterface = new CheliantianxiaInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001111" :
                    delegateCarInterface = new NuoWeiDaPortInteractionImpl().createRealChannelImpl();
                    break;
                // Five IDs, from two different numeric ranges, fall through to the same branch.
                // Another ID that should share this delegate only needs one more case label here,
                // with no break between the labels.
                case "C04010001113" :
                case "C04010001120" :
                case "C04010001121" :
                case "C04010047001" :
                case "C04010047002" :
                    delegateCarInterface = new ZhuoXingWeiPortraitInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001126" :
                    delegateCarInterface = new LuChangLeiNuoInteractionImpl().createRealChannelImpl();
                    break;
                // Case labels need not be in numeric order; these two IDs share one branch. A
                // label may appear only once in the whole switch, because Java rejects duplicate
                // String case labels at compile time rather than silently picking one.
                case "C04010001139" :
                case "C04010001010" :
                    delegateCarInterface = new HezhenInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001104" :
                    delegateCarInterface = new SanyihezhongInteractionImpl().createRealChannelImpl();
                    break;
                // Like most branches, this one maps exactly one ID to one class. Changing the
                // class here affects only callers that pass this exact string.
                case "C04010001174" :
                    delegateCarInterface = new RuiTaiXunTongInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001132" :
                    delegateCarInterface = new YuegeInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001170" :
                    delegateCarInterface = new ALiYunOSInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001156" :
                    delegateCarInterface = new LeshiInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001038" :
                    delegateCarInterface = new JiayitianInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001343" :
                    delegateCarInterface = new HaobangshouD162InteractionImpl().createRealChannelImpl();
                    break;
                // Both IDs of this pair map to one delegate, whereas most branches take a single
                // ID.
                case "C04010139002" :
                case "C04010139003" :
                    delegateCarInterface = new AiMiInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001017" :
                    delegateCarInterface = new NuoWeiDaInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001021" :
                    delegateCarInterface = new FangyitongInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001043" :
                    delegateCarInterface = new DingWeiInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001026" :
                    delegateCarInterface = new XingjialinInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001220" :
                    delegateCarInterface = new GuanShengInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001344" :
                    delegateCarInterface = new AngJiuInteractionImpl().createRealChannelImpl();
                    break;
                // The ID's numeric range differs from its neighbours, but ranges play no part in
                // matching; only the full string counts.
                case "C04010032001" :
                    delegateCarInterface = new HengChengxiaopingInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001005" :
                    delegateCarInterface = new FlyAudioInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001362" :
                    delegateCarInterface = new LuChangT820pInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001013" :
                    delegateCarInterface = new HaoBangShouInteractionImpl().createRealChannelImpl();
                    break;
                // One more single-ID mapping in the first region. The order of branches in the
                // switch has no effect on which one runs.
                case "C04010333001" :
                    delegateCarInterface = new HuaWeiPadInteractionImpl().createRealChannelImpl();
                    break;
                // Three IDs, listed out of numeric order, share the base adapter of this group.
                // The more specific IDs in the same range below each get their own class instead.
                // An ID from this range that appears nowhere in the switch falls to the default
                // case, not to this base adapter.
                case "C04010268005":
                case "C04010268004":
                case "C04010268006":
                    delegateCarInterface = new JiangHuaiBaseAdapterImpl().createRealChannelImpl();
                    break;
                case "C04010268013": //IA-432
                    delegateCarInterface = new JiangHuaiIA432Impl().createRealChannelImpl();
                    break;
                // The next label has no break before it, so both IDs reach the same class.
                case "C04010268014"://S432
                case "C04010268015":
                    delegateCarInterface = new JiangHuaiS432Impl().createRealChannelImpl();
                    break;
                // This model-specific ID sits after the K7-style entry numerically but before it
                // in the source; the order of labels does not matter.
                case "C04010268018"://S811
                    delegateCarInterface = new JiangHuaiS811Impl().createRealChannelImpl();
                    break;
                case "C04010268016"://k7
                    delegateCarInterface = new JiangHuaiK7InteractionImpl().createRealChannelImpl();
                    break;
                // Two IDs from the same numeric range go to different classes, one for a specific
                // model and one general default for that range. An unlisted ID from the range
                // still does not reach the general class; only its own listed ID does.
                case "C04010241003":
                    delegateCarInterface = new QiruiM1AXF_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010241010":
                    delegateCarInterface = new Chery_DefaultInteractionImpl().createRealChannelImpl();
                    break;
                // Each remaining branch in this region creates its delegate the same way, with no
                // extra setup before createRealChannelImpl and no use of the label.
                case "C04010250013":
                    delegateCarInterface = new GMMC_19ZC_REInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010226020":
                    delegateCarInterface = new BeiQi_C32B_F05InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010320001":
                    delegateCarInterface = new Changcheng_V2_EC01_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010399001":
                    delegateCarInterface = new ChangChengHuaGuanImpl().createRealChannelImpl();
                    break;
                // The higher of these two neighbouring IDs comes first; label order has no effect
                // on matching, so new entries can go anywhere in the switch.
                case "C04010254006":
                    delegateCarInterface = new JiangLing_N356_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010254005":
                    delegateCarInterface = new JiangLing_HY_E315_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010328002":
                    delegateCarInterface = new SkodaPQInteractionImpl().createRealChannelImpl();
                    break;
                // Two adjacent IDs map to two distinct classes; swapping them here would silently
                // swap which delegate each ID receives.
                case "C04010339001":
                    delegateCarInterface = new IC421InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010339002":
                    delegateCarInterface = new IC321InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010291002":
                    delegateCarInterface = new BoJunB31InteractionImpl().createRealChannelImpl();
                    break;
                // Last branch of the first region. The region markers are only comments and do not
                // influence matching, so a new ID can be added in either region.
                case "C04010353001":
                    delegateCarInterface = new KaiwoBE11InteractionImpl().createRealChannelImpl();
                    break;
//endregion
//region 副厂接口实现
                case "C08010016001" :
                    // Second region: these IDs share a different prefix and map to classes from
                    // the autolite packages, following the same one-factory-per-branch pattern.
                    delegateCarInterface = new AutoLiteWeiShiTeImpl().createRealChannelImpl();
                    break;
                case "C08010017001" :
                    // This general class for its package takes only the ID ending in 001; the
                    // sibling IDs that follow each pick a more specific class, and an unlisted
                    // sibling falls to the default case.
                    delegateCarInterface = new AutoLiteXiaoJingImpl().createRealChannelImpl();
                    break;
                case "C08010017002" :
                    delegateCarInterface = new AutoLiteXJFeiGeA95Impl().createRealChannelImpl();
                    break;
                case "C08010017003" :
                    delegateCarInterface = new AutoLiteXJJuYingImpl().createRealChannelImpl();
                    break;
                case "C08010017004" :
                    delegateCarInterface = new AutoLiteXJXianFengImpl().createRealChannelImpl();
                    break;
                case "C08010017005" :
                    delegateCarInterface = new AutoLiteXJHuLianYiDongImpl().createRealChannelImpl();
                    break;
                case "C08010017006" :
                    delegateCarInterface = new AutoLiteXJFeiGeImpl().createRealChannelImpl();
                    break;
                // Three IDs fall through to one class. The trailing remark sits only on the last
                // label, but the class serves all three.
                case "C08010017007" :
                case "C08010017008" :
                case "C08010017009" ://V98
                    delegateCarInterface = new AutoLiteXJHuLianYiDongV98Impl().createRealChannelImpl();
                    break;
                // Numerically this ID sits after the A952 and A800 entries below, yet it appears
                // here; order among labels is irrelevant.
                case "C08010017020" ://L18
                    delegateCarInterface = new AutoLiteXJHuLianYiDongL18Impl().createRealChannelImpl();
                    break;
                case "C08010017011" ://A920
                    delegateCarInterface = new AutoLiteXJFeiGeA920Impl().createRealChannelImpl();
                    break;
                case "C08010017012" :
                    delegateCarInterface = new AutoLiteXJX98Impl().createRealChannelImpl();
                    break;
                case "C08010017013" :
                    delegateCarInterface = new AutoLiteXJFeiGePlus4GImpl().createRealChannelImpl();
                    break;
                case "C08010017014" :
                    delegateCarInterface = new AutoLiteXJLeiJiaImpl().createRealChannelImpl();
                    break;
                case "C08010017015" :
                    delegateCarInterface = new AutoLiteXJHuLianHuTongImpl().createRealChannelImpl();
                    break;
                case "C08010017016" :
                    delegateCarInterface = new AutoLiteXJFuChangImpl().createRealChannelImpl();
                    break;
                // This and the next branch choose two separate classes from the same package for
                // neighbouring IDs.
                case "C08010017017" ://A952
                    delegateCarInterface = new AutoLiteXJFeiGeA952Impl().createRealChannelImpl();
                    break;
                case "C08010017018" ://A800
                    delegateCarInterface = new AutoLiteXJFeiGeA800Impl().createRealChannelImpl();
                    break;
                case "C08010017019" :
                    delegateCarInterface = new AutoLiteXJYingMingT99Impl().createRealChannelImpl();
                    break;
                case "C08010017021" :
                    delegateCarInterface = new AutoLiteXJFeiGeS710Impl().createRealChannelImpl();
                    break;
                case "C08010017023" :
                    delegateCarInterface = new AutoLiteXJYDCMS2Impl().createRealChannelImpl();
                    break;
                // These two IDs use a different numeric range from the group above, yet map to
                // classes from the same package. The full ID alone picks the class, not its
                // prefix.
                case "C08010034002" :
                    delegateCarInterface = new AutoLiteXJFeiGeA900sImpl().createRealChannelImpl();
                    break;
                case "C08010034001" :
                    delegateCarInterface = new AutoLiteXJFeiGeA700sImpl().createRealChannelImpl();
                    break;
                case "C08010025001" :
                    delegateCarInterface = new AutoLiteDuDuZhiNengImpl().createRealChannelImpl();
                    break;
                case "C08010029001" :
                    delegateCarInterface = new AutoLite360Impl().createRealChannelImpl();
                    break;
                case "C08010033001" :
                    delegateCarInterface = new AutoLiteXiaoMiBanYaImpl().createRealChannelImpl();
                    break;
                case "C08010041001" :
                    delegateCarInterface = new AutoLiteTianZhiYanT8DelegateImpl().createRealChannelImpl();
                    break;
                case "C08010048001" :
                    delegateCarInterface = new AutoLiteXiaoMiMiJiaImpl().createRealChannelImpl();
                    break;
                case "C08010070001" :
                    delegateCarInterface = new AutoLiteWeiBu1280InteractionImpl().createRealChannelImpl();
                    break;
                // This ID ends in 002, and no branch for the 001 ID of the same range exists, so
                // that ID falls to the default case.
                case "C08010071002" ://X9
                    delegateCarInterface = new AutoLiteWoKeShiX9mpl().createRealChannelImpl();
                    break;
                case "C08010103001" :
                    delegateCarInterface = new AutoLiteRuiXingKeJiImpl().createRealChannelImpl();
                    break;
                case "C08010012001" :
                    delegateCarInterface = new AutoLiteXiangGangQiChengImpl().createRealChannelImpl();
                    break;
                // Four IDs in one range go to four separate classes. The lowest ID, ending in 001,
                // gets the general class of the package, and the others get more specific ones.
                case "C08010011010" :
                    delegateCarInterface = new AutoLiteRLGKWanMaImpl().createRealChannelImpl();
                    break;
                case "C08010011011" :
                    delegateCarInterface = new AutoLiteRLGKLianYingDaImpl().createRealChannelImpl();
                    break;
                case "C08010011009" :
                    delegateCarInterface = new AutoLiteRLGKXinWanHeImpl().createRealChannelImpl();
                    break;
                case "C08010011001" :
                    delegateCarInterface = new AutoLiteRuiLianGaoKeImpl().createRealChannelImpl();
                    break;
                case "C08010001001" :
                    delegateCarInterface = new AutoLiteGuanWangImpl().createRealChannelImpl();
                    break;
                // Single-ID mappings continue below with no shared branches until the end of the
                // region.
                case "C08010126001" :
                    delegateCarInterface = new AutoLiteCheXiaoYaInteractionImpl().createRealChannelImpl();
                    break;
                case "C08010002001" :
                    delegateCarInterface = new AutoLiteAiMiImpl().createRealChannelImpl();
                    break;
                case "C08010061001" :
                    delegateCarInterface = new AutoLitePuFangDaImpl().createRealChannelImpl();
                    break;
                case "C08010063002" :
                    delegateCarInterface = new AutoLiteRenWoYouImpl().createRealChannelImpl();
                    break;
                // Five IDs in this range each have their own class. The ID ending in 001 gets the
                // general class, which is imported from a different package path than its
                // siblings.
                case "C08010085047" :
                    delegateCarInterface = new AutoLiteBanMaTianZhiYanT8SImpl().createRealChannelImpl();
                    break;
                case "C08010085038" :
                    delegateCarInterface = new AutoLiteBMRenWoYouCS95Impl().createRealChannelImpl();
                    break;
                case "C08010085037" :
                    delegateCarInterface = new AutoLiteBMRenWoYouL68Impl().createRealChannelImpl();
                    break;
                case "C08010085003" :
                    delegateCarInterface = new AutoLiteBanMaXiaoYiImpl().createRealChannelImpl();
                    break;
                case "C08010085001" :
                    delegateCarInterface = new AutoLiteBanMaImpl().createRealChannelImpl();
                    break;
                // The higher ID is listed first and gets the more specific class; the 001 ID gets
                // the general one.
                case "C08010094002" :
                    delegateCarInterface = new AutoLiteLianYingDaK6Impl().createRealChannelImpl();
                    break;
                case "C08010094001" :
                    delegateCarInterface = new AutoLiteLianYingDaImpl().createRealChannelImpl();
                    break;
                // The IDs in these remaining branches are matched exactly like the rest; none of
                // them consults the label.
                case "C08010143001" :
                    delegateCarInterface = new AutoLiteTianQiImpl().createRealChannelImpl();
                    break;
                case "C08010163001" :
                    delegateCarInterface = new AutoLiteRuiMingYiDongZhengQiImpl().createRealChannelImpl();
                    break;
                case "C08010141003" :
                    delegateCarInterface = new AutoLiteCheLiZiImpl().createRealChannelImpl();
                    break;
                case "C08010082001" :
                    delegateCarInterface = new AutoLiteYunZhiYiLianImpl().createRealChannelImpl();
                    break;
                case "C08010111003" :
                    delegateCarInterface = new AutoLiteBSFYYiDongZhengQiCME2Impl().createRealChannelImpl();
                    break;
                case "C08010113004" :
                    delegateCarInterface = new AutoLiteFJYDCME1Impl().createRealChannelImpl();
                    break;
                // Three IDs in one range, with the general class on the 001 ID last, again showing
                // that label order is free.
                case "C08010127002" :
                    delegateCarInterface = new AutoLiteHBTianZhiYanT9Impl().createRealChannelImpl();
                    break;
                case "C08010127003" :
                    delegateCarInterface = new AutoLiteHBXiongBingSk01Impl().createRealChannelImpl();
                    break;
                case "C08010127001" :
                    delegateCarInterface = new AutoLiteHeBuImpl().createRealChannelImpl();
                    break;
                case "C08010157001" :
                    delegateCarInterface = new AutoLiteTuoTuV8Impl().createRealChannelImpl();
                    break;
                case "C08010162001" :
                    delegateCarInterface = new AutoLiteRuiLianYiDongImpl().createRealChannelImpl();
                    break;
                // These two IDs sit inside the second region even though their prefix matches the
                // first region. As ordinary case labels with no surrounding condition, they can be
                // matched whenever that exact ID is passed.
                case "C04010002222" : //测试用商家
                    delegateCarInterface = new TestChannelImpl().createRealChannelImpl();
                    break;
                case "C04010002223" : //测试用商家
                    delegateCarInterface = new TestChannelSubImpl().createRealChannelImpl();
                    break;
//endregion
                default:
                    // Unknown IDs change nothing here. A non-null delegate passed in survives the
                    // lookup and is returned unchanged, even if it does not report this ID; only a
                    // null delegate reaches the label fallback.
                    break;
            }

        }

        // The fallback runs when no delegate was passed and the lookup produced none, or when a
        // matched createRealChannelImpl returned null. Worked example: with label 2, an unknown ID
        // and a null delegate, the switch hits default, this check passes, and a new
        // DefaultAutoLiteImpl is created.
        if (delegateCarInterface == null) {
            // Reads the static label at call time, so the most recent setChanelLabel value, or a
            // direct write to the field, decides which default is built.
            switch (iChannelLable) {
                case 1:
                    // Label 1 gives the base pre-assemble delegate, which is created directly
                    // rather than through a factory's createRealChannelImpl.
                    delegateCarInterface = new BasePreassembleDelegateImpl();
                    break;
                case 2:
                    // Label 2 gives the default autolite delegate, also constructed directly.
                    delegateCarInterface = new DefaultAutoLiteImpl();
                    break;
                case 3:
                    // Label 3 gives the default autocar delegate.
                    delegateCarInterface = new DefaultAutoCarImpl();
                    break;
                default:
                    // Every other label value ends up here, including 0 when setChanelLabel was
                    // never called and negative values.
                    delegateCarInterface = new BaseAssembleDelegateImpl();
                    break;
            }
        }
        // Every path reaching this point holds a non-null object: either a non-null passed or
        // built delegate, or one of the four fallbacks just created. Together with the reuse
        // return, this means callers never receive null.
        return delegateCarInterface;
    }

}
