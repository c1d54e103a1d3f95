/*
 * Holds the single shared channel implementation and its channel id, and chooses both once in
 * initInteractionImpl. The argument id can be replaced by the flag read from the system
 * adapter-info file, and again by a flag from the file the chosen implementation names. If the
 * version is at least 460, the method also loads device adapter data and schedules a delayed name
 * check. It then hands the final implementation to ChannelManager and returns it.
 */
package unnamed;

public class ChannelConfigManager {
    public CarServiceApi channelImpl = null;
    public String channelId;
    public static ChannelConfigManager instance = new ChannelConfigManager();

    public static ChannelConfigManager getInstance() {
        return instance;
    }

    /**
     * Later reads of channelImpl and channelId on the shared instance see what this call leaves.
     */
    public CarServiceApi initInteractionImpl(String channelId) {
        this.channelId = channelId;
        Logger2.log("BusinessConfigManager", " initProjectInteractionImpl mInputChannelId = {?};PYTHON_CHANNEL_LABEL:{?}", channelId, 0);
        ChannelFactory.setRunMode(0);
        AutoAdapterInfo autoAdapterInfo = new AutoAdapterInfoLoader("/system/etc/AutoAdapterInfo").load();
        if (autoAdapterInfo != null) {
            // When the system file loads, its flag overrides the id passed in.
            this.channelId = autoAdapterInfo.getChannelFlag();
        }
        // Keeps the id in use at this point, since the second adapter-info step may change
        // channelId again.
        String originChannelId = this.channelId;
        if (AutoVersion.isAtLeast460()) {
            String iChannelId = ConfigManager2.getInstance().getChannelId();
            Logger2.log("BusinessConfigManager", "innerChannelId:{?}", iChannelId);
            // The flag passed to loadAdapterData is false for an adapted device id and true for
            // any other id.
            if (DeviceAdapterManager.isAdaptedDeviceId(iChannelId)) {
                Logger2.log("BusinessConfigManager", "isGuanWangChannel:{?}", iChannelId);
                DeviceAdapterManager.getInstance().loadAdapterData(JNIContext.getInstance().getContext(), false);
            } else {
                DeviceAdapterManager.getInstance().loadAdapterData(JNIContext.getInstance().getContext(), true);
            }
            // The delay is 30000 ms, so load2 runs 30 seconds after this method returns.
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApkNameExaminer.getInstance().load2();
                }
            }, 30000L);
        }
        this.channelImpl = ChannelFactory.selectChannel(originChannelId, null);
        Logger2.log("BusinessConfigManager", " initProjectInteractionImpl,instanceChannelId={?}, impl = {?}", originChannelId, this.channelImpl.getClass().getSimpleName());
        // A second file is read only if the implementation names a path other than the system
        // file.
        if ((this.channelImpl instanceof AdapterInfoSource) && !((AdapterInfoSource) this.channelImpl).getPath().equals("/system/etc/AutoAdapterInfo")) {
            autoAdapterInfo = new AutoAdapterInfoLoader(((AdapterInfoSource) this.channelImpl).getPath()).load();
            // The channel is selected again only when the second file's flag differs; with flag
            // "A" against "B", channelId becomes "A".
            if (autoAdapterInfo != null && !autoAdapterInfo.getChannelFlag().equals(this.channelId)) {
                this.channelId = autoAdapterInfo.getChannelFlag();
                this.channelImpl = ChannelFactory.selectChannel(this.channelId, null);
            }
        }
        // autoAdapterInfo now holds the second file's result when that file was read, and that
        // result may be null.
        if ((autoAdapterInfo != null) && (this.channelImpl instanceof BaseAdapterDelegate)) {
            ((BaseAdapterDelegate) this.channelImpl).setDysmorphismInfo(autoAdapterInfo);
        }
        ChannelManager.getInstance().setDelegate(this.channelImpl);
        return this.channelImpl;
    }
}
