package unnamed;

/**
 * Plain holder for version, channel flag and DysmorphismInfo. Setters take any value, null
 * included.
 */
public class AutoAdapterInfo {
    public String version;
    public String channelFlag;
    public DysmorphismInfo dysmorphismInfo;

    public AutoAdapterInfo() {
    }

    public String getChannelFlag() {
        return this.channelFlag;
    }

    public DysmorphismInfo getDysmorphismInfo() {
        return this.dysmorphismInfo;
    }

    public String getVersion() {
        return this.version;
    }

    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }

    public void setDysmorphismInfo(DysmorphismInfo dysmorphismInfo) {
        this.dysmorphismInfo = dysmorphismInfo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // String fields are shown in quotes; null fields print as null.
        return "AutoAdapterInfo{version='" + this.version + '\'' + ", channelFlag='" + this.channelFlag + '\'' + ", dysmorphismInfo=" + this.dysmorphismInfo + '}';
    }
}
