/*
 * Resolves which CarServiceApi a caller should use in three steps: keep the caller's channel when
 * it already reports the requested ID, otherwise build one through a helper class picked by exact
 * string match on the ID, and otherwise create a base implementation by run mode. setRunMode
 * writes a static field that selectChannel reads on every call. The mode must therefore be set
 * before any lookup whose ID has no entry, or the fallback is DefaultBaseCommand. The class is
 * abstract, has only static members and is used without instances.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.business.factory.preassemble.chery.Chery_DefaultInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.chery.QiruiM1AXF_InteractionImpl;

/**
 * Maps a custom ID string to the CarServiceApi implementation for that ID. When no ID-specific
 * implementation applies, it falls back to a base implementation chosen by runMode.
 */
public abstract class ChannelFactory {
    /**
     * Shared run mode read by the fallback switch in selectChannel. 1, 2 and 3 select
     * BasePreassembleDelegateImpl, BaseAssembleDelegateImpl and BaseInteraction; 0, the field's
     * initial value, and any other number select DefaultBaseCommand.
     */
    public static int runMode;

    /**
     * Only stores the mode; channels returned by earlier calls are not revisited, so a channel
     * chosen by an earlier fallback keeps its class after the mode changes.
     */
    public static void setRunMode(int mode) {
        runMode = mode;
    }

    /**
     * customId is the custom ID and realChannel is the caller's current channel, which may be null. The
     * result is never null, because a null from any factory call falls through to the runMode
     * fallback. A non-null realChannel passed with an unknown or empty ID is returned unchanged.
     */
    public static CarServiceApi selectChannel(String customId, CarServiceApi realChannel) {
        // Short-circuit for a caller that already holds the channel for this ID. All four tests
        // must pass, so a null channel, an empty ID, a channel that is not a
        // SuperCustomIdProvider, or one whose getSuperCustomID differs all go on to the lookup.
        // For example, a channel reporting "C08010017006" asked for "C08010017006" comes back as
        // the same object, and no new MarginChannel is built.
        if (realChannel != null && !TextUtils.isEmpty(customId) && (realChannel instanceof SuperCustomIdProvider) && customId.equals(((SuperCustomIdProvider) realChannel).getSuperCustomID())) {
            return realChannel;
        }
        // TextUtils.isEmpty covers both null and "". The guard matters because a Java switch on a
        // null String throws NullPointerException. With an empty ID the caller's realChannel is
        // kept, and if that was null the run-mode fallback below supplies one.
        if (!TextUtils.isEmpty(customId)) {
            // Matching is exact and case-sensitive through String.equals, so an ID with stray
            // whitespace or lowercase letters reaches default. A matched case overwrites
            // realChannel even when the caller passed a non-null channel that failed the check
            // above.
            switch (customId) {
                case "C04010320001":
                    // Each case builds a new helper object, asks it for the channel and drops the
                    // helper; only the returned CarServiceApi is kept. Whether that channel is
                    // itself a new object depends on the helper class.
                    realChannel = new SatelliteInteraction().createRealChannelImpl();
                    break;
                case "C04010328002":
                    realChannel = new SkodaPQInteraction().createRealChannelImpl();
                    break;
                case "C04010333001":
                    realChannel = new HuaweiCompatibility().createRealChannelImpl();
                    break;
                case "C04010339001":
                    realChannel = new Ic421InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010339002":
                    realChannel = new IC321InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010353001":
                    realChannel = new KaiwoBE11Interaction().createRealChannelImpl();
                    break;
                case "C04010399001":
                    realChannel = new NaviTuidSettings().createRealChannelImpl();
                    break;
                // Two IDs share one helper, named after the first of them; routing another ID to
                // an existing helper only needs another case label in its group.
                case "C04010432001":
                case "C04010432003":
                    realChannel = new InteractionC04010432001().createRealChannelImpl();
                    break;
                case "C04010432002":
                    realChannel = new InteractionC04010432002().createRealChannelImpl();
                    break;
                case "C04010522002":
                    realChannel = new InteractionC04010522002().createRealChannelImpl();
                    break;
                case "C04010739001":
                    realChannel = new WifiSettingsHandler().createRealChannelImpl();
                    break;
                case "C04010742001":
                    realChannel = new InteractionC04010742001().createRealChannelImpl();
                    break;
                case "C08010001001":
                    realChannel = new GuanWangAutoLiteImpl().createRealChannelImpl();
                    break;
                case "C08010002001":
                    realChannel = new InteractionC08010002001().createRealChannelImpl();
                    break;
                case "C08010011001":
                    realChannel = new InteractionC08010011001().createRealChannelImpl();
                    break;
                case "C08010011009":
                    realChannel = new InteractionC08010011009().createRealChannelImpl();
                    break;
                case "C08010011010":
                    realChannel = new InteractionC08010011010().createRealChannelImpl();
                    break;
                case "C08010011011":
                    realChannel = new InteractionC08010011011().createRealChannelImpl();
                    break;
                case "C08010012001":
                    // This helper hands out its channel through getRealChannel instead of
                    // createRealChannelImpl. The value is treated the same way, including the null
                    // fallback after the switch.
                    realChannel = new InteractionC08010012001().getRealChannel();
                    break;
                case "C08010016001":
                    // getSelf is used here and for ScreenScaleChannelImpl further down, so the
                    // channel comes from the helper's own accessor rather than a create method.
                    realChannel = new AccStatusReceiver().getSelf();
                    break;
                case "C08010017001":
                    realChannel = new DeviceInfoAction().createRealChannelImpl();
                    break;
                case "C08010017002":
                    realChannel = new InteractionC08010017002().createRealChannelImpl();
                    break;
                case "C08010017003":
                    realChannel = new InteractionC08010017003().createRealChannelImpl();
                    break;
                case "C08010017004":
                    realChannel = new InteractionC08010017004().createRealChannelImpl();
                    break;
                case "C08010017005":
                    realChannel = new InteractionC08010017005().createRealChannelImpl();
                    break;
                case "C08010017006":
                    realChannel = new MarginChannel().createRealChannelImpl();
                    break;
                // Three IDs map to InteractionC08010017007; the other two labels fall through to
                // this one assignment.
                case "C08010017007":
                case "C08010017008":
                case "C08010017009":
                    realChannel = new InteractionC08010017007().createRealChannelImpl();
                    break;
                case "C08010017011":
                    realChannel = new InteractionC08010017011().createRealChannelImpl();
                    break;
                case "C08010017012":
                    realChannel = new InteractionC08010017012().createRealChannelImpl();
                    break;
                case "C08010017013":
                    realChannel = new InteractionC08010017013().createRealChannelImpl();
                    break;
                case "C08010017014":
                    realChannel = new InteractionC08010017014().createRealChannelImpl();
                    break;
                case "C08010017015":
                    realChannel = new InteractionC08010017015().createRealChannelImpl();
                    break;
                case "C08010017016":
                    realChannel = new InteractionC08010017016().createRealChannelImpl();
                    break;
                case "C08010017017":
                    realChannel = new InteractionC08010017017().createRealChannelImpl();
                    break;
                case "C08010017018":
                    realChannel = new InteractionC08010017018().createRealChannelImpl();
                    break;
                case "C08010017019":
                    realChannel = new InteractionC08010017019().createRealChannelImpl();
                    break;
                case "C08010017020":
                    realChannel = new InteractionC08010017020().createRealChannelImpl();
                    break;
                case "C08010017021":
                    realChannel = new InteractionC08010017021().createRealChannelImpl();
                    break;
                case "C08010017023":
                    realChannel = new WirelessSettingsDelegate().createRealChannelImpl();
                    break;
                case "C08010025001":
                    realChannel = new InteractionC08010025001().createRealChannelImpl();
                    break;
                case "C08010029001":
                    realChannel = new AutoLiteLauncherImpl().createRealChannelImpl();
                    break;
                case "C08010033001":
                    // Several helpers, this one among them, expose getRealChannel instead of
                    // createRealChannelImpl. When moving an ID to a different helper, call
                    // whichever accessor that helper provides.
                    realChannel = new InteractionC08010033001().getRealChannel();
                    break;
                case "C08010034001":
                    realChannel = new InteractionC08010034001().createRealChannelImpl();
                    break;
                case "C08010034002":
                    realChannel = new InteractionC08010034002().createRealChannelImpl();
                    break;
                case "C08010041001":
                    realChannel = new InteractionC08010041001().createRealChannelImpl();
                    break;
                case "C08010048001":
                    // The only case that calls getRealImpl. Like every other branch, its result
                    // may be null and then falls to the run-mode fallback.
                    realChannel = new XiaoMiMiJiaLiteImpl().getRealImpl();
                    break;
                case "C08010061001":
                    realChannel = new OtaTypeChannel().createRealChannelImpl();
                    break;
                case "C08010063002":
                    realChannel = new InteractionC08010063002().getRealChannel();
                    break;
                case "C08010070001":
                    realChannel = new InteractionC08010070001().createRealChannelImpl();
                    break;
                case "C08010071002":
                    realChannel = new InteractionC08010071002().getRealChannel();
                    break;
                case "C08010082001":
                    realChannel = new CustomerAutoLiteImpl().createRealChannelImpl();
                    break;
                case "C08010085001":
                    realChannel = new AutoLiteImmersiveImpl().createRealChannelImpl();
                    break;
                case "C08010085003":
                    realChannel = new InteractionC08010085003().createRealChannelImpl();
                    break;
                case "C08010085037":
                    realChannel = new InteractionC08010085037().createRealChannelImpl();
                    break;
                case "C08010085038":
                    realChannel = new InteractionC08010085038().createRealChannelImpl();
                    break;
                case "C08010085047":
                    realChannel = new InteractionC08010085047().createRealChannelImpl();
                    break;
                case "C08010094001":
                    realChannel = new InteractionC08010094001().getRealChannel();
                    break;
                case "C08010094002":
                    realChannel = new InteractionC08010094002().getRealChannel();
                    break;
                case "C08010103001":
                    realChannel = new InteractionC08010103001().createRealChannelImpl();
                    break;
                case "C08010110002":
                    realChannel = new InteractionC08010110002().createRealChannelImpl();
                    break;
                case "C08010111003":
                    realChannel = new InteractionC08010111003().getRealChannel();
                    break;
                case "C08010113004":
                    // DefaultAutoLiteImpl is an ID-specific helper like the others and is not used
                    // for unknown IDs.
                    realChannel = new DefaultAutoLiteImpl().createRealChannelImpl();
                    break;
                case "C08010126001":
                    realChannel = new InteractionC08010126001().createRealChannelImpl();
                    break;
                case "C08010127001":
                    realChannel = new AutoLiteVendorChannel().createRealChannelImpl();
                    break;
                case "C08010127002":
                    // DefaultChannel here is an ID-specific entry and a different class from
                    // DefaultBaseCommand, which the run-mode fallback uses for unlisted modes.
                    realChannel = new DefaultChannel().createRealChannelImpl();
                    break;
                case "C08010127003":
                    realChannel = new ProtocolChannel().createRealChannelImpl();
                    break;
                case "C08010141003":
                    realChannel = new WifiSettingsImpl().createRealChannelImpl();
                    break;
                case "C08010143001":
                    realChannel = new InteractionC08010143001().getRealChannel();
                    break;
                case "C08010157001":
                    realChannel = new InteractionC08010157001().getRealChannel();
                    break;
                case "C08010162001":
                    realChannel = new InteractionC08010162001().getRealChannel();
                    break;
                case "C08010163001":
                    // Second case using getSelf; see the AccStatusReceiver case above.
                    realChannel = new ScreenScaleChannelImpl().getSelf();
                    break;
                // Case labels need not be in any order, since a String switch matches by value.
                // Adding a label already used elsewhere in this switch is a compile error, which
                // keeps each ID bound to exactly one helper.
                case "C04010001005":
                    realChannel = new InteractionC04010001005().createRealChannelImpl();
                    break;
                // These two non-adjacent IDs share InteractionC04010001010 through fall-through.
                case "C04010001010":
                case "C04010001139":
                    realChannel = new InteractionC04010001010().createRealChannelImpl();
                    break;
                case "C04010001013":
                    realChannel = new InteractionC04010001013().createRealChannelImpl();
                    break;
                case "C04010001017":
                    realChannel = new InteractionC04010001017().createRealChannelImpl();
                    break;
                case "C04010001021":
                    realChannel = new InteractionC04010001021().createRealChannelImpl();
                    break;
                case "C04010001026":
                    realChannel = new InteractionC04010001026().createRealChannelImpl();
                    break;
                case "C04010001038":
                    realChannel = new InteractionC04010001038().createRealChannelImpl();
                    break;
                case "C04010001043":
                    realChannel = new InteractionC04010001043().createRealChannelImpl();
                    break;
                case "C04010001104":
                    realChannel = new InteractionC04010001104().createRealChannelImpl();
                    break;
                case "C04010001108":
                    realChannel = new InteractionC04010001108().createRealChannelImpl();
                    break;
                case "C04010001111":
                    realChannel = new InteractionC04010001111().createRealChannelImpl();
                    break;
                // Five IDs fall through to InteractionC04010001113, so a change to that helper
                // affects the channel for all five.
                case "C04010001113":
                case "C04010001120":
                case "C04010001121":
                case "C04010047001":
                case "C04010047002":
                    realChannel = new InteractionC04010001113().createRealChannelImpl();
                    break;
                case "C04010001126":
                    realChannel = new InteractionC04010001126().createRealChannelImpl();
                    break;
                case "C04010001132":
                    realChannel = new InteractionC04010001132().createRealChannelImpl();
                    break;
                case "C04010001156":
                    realChannel = new InteractionC04010001156().createRealChannelImpl();
                    break;
                case "C04010001170":
                    realChannel = new InteractionC04010001170().createRealChannelImpl();
                    break;
                case "C04010001174":
                    realChannel = new InteractionC04010001174().createRealChannelImpl();
                    break;
                case "C04010001220":
                    realChannel = new InteractionC04010001220().createRealChannelImpl();
                    break;
                case "C04010001343":
                    realChannel = new InteractionC04010001343().createRealChannelImpl();
                    break;
                case "C04010001344":
                    realChannel = new InteractionC04010001344().createRealChannelImpl();
                    break;
                case "C04010001362":
                    realChannel = new InteractionC04010001362().createRealChannelImpl();
                    break;
                case "C04010002222":
                    realChannel = new TestChannel().createRealChannelImpl();
                    break;
                case "C04010002223":
                    realChannel = new TestChannelSubImpl().createRealChannelImpl();
                    break;
                case "C04010021003":
                    realChannel = new InteractionC04010021003().createRealChannelImpl();
                    break;
                case "C04010021004":
                    realChannel = new InteractionC04010021004().createRealChannelImpl();
                    break;
                case "C04010032001":
                    realChannel = new InteractionC04010032001().createRealChannelImpl();
                    break;
                case "C04010110001":
                    realChannel = new InteractionC04010110001().createRealChannelImpl();
                    break;
                case "C04010110002":
                    realChannel = new InteractionC04010110002().createRealChannelImpl();
                    break;
                // Both IDs share the AiMiInteraction implementation.
                case "C04010139002":
                case "C04010139003":
                    realChannel = new AiMiInteraction().createRealChannelImpl();
                    break;
                case "C04010226020":
                    realChannel = new F05InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010241003":
                    // This case and the next are the only ones whose helper classes come from the
                    // imported preassemble package; all other helpers resolve in this package.
                    realChannel = new QiruiM1AXF_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010241010":
                    realChannel = new Chery_DefaultInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010250013":
                    realChannel = new CarModeModule().createRealChannelImpl();
                    break;
                case "C04010254005":
                    realChannel = new InteractionC04010254005().createRealChannelImpl();
                    break;
                case "C04010254006":
                    // InteractionImpl is reached only through this one ID in this switch.
                    realChannel = new InteractionImpl().createRealChannelImpl();
                    break;
                // Three consecutive IDs share CarChannelImpl.
                case "C04010268004":
                case "C04010268005":
                case "C04010268006":
                    realChannel = new CarChannelImpl().createRealChannelImpl();
                    break;
                case "C04010268013":
                    realChannel = new InteractionC04010268013().createRealChannelImpl();
                    break;
                case "C04010268014":
                case "C04010268015":
                    // Two consecutive IDs share JiangHuaiS432Channel.
                    realChannel = new JiangHuaiS432Channel().createRealChannelImpl();
                    break;
                case "C04010268016":
                    realChannel = new InteractionC04010268016().createRealChannelImpl();
                    break;
                case "C04010268018":
                    realChannel = new JiangHuaiS811Impl().createRealChannelImpl();
                    break;
                case "C04010291002":
                    realChannel = new LocationInteractionImpl().createRealChannelImpl();
                    break;
                // Falling out with no assignment is what lets an unknown ID keep the caller's
                // channel or reach the null fallback below.
                default:
                    break;
            }
        }
        // No channel-specific implementation: fall back to one chosen by the run mode
        if (realChannel == null) {
            // Reached both when no case matched and the caller passed null, and when a matched
            // helper returned null. runMode is read here at call time: for example, after
            // setRunMode(2), an empty ID with a null channel yields a new
            // BaseAssembleDelegateImpl.
            switch (runMode) {
                case 1:
                    // Each fallback object is created with new on every call, so two calls that
                    // both fall back return two distinct objects.
                    realChannel = new BasePreassembleDelegateImpl();
                    break;
                case 2:
                    realChannel = new BaseAssembleDelegateImpl();
                    break;
                case 3:
                    realChannel = new BaseInteraction();
                    break;
                default:
                    // Covers 0, the starting value when setRunMode was never called, plus any
                    // negative or unlisted mode.
                    realChannel = new DefaultBaseCommand();
                    break;
            }
        }
        // Non-null on every path: either the caller's channel, a non-null helper result, or one of
        // the four fallback objects created just above.
        return realChannel;
    }
}
