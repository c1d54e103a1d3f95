/*
 * A car channel that serves as its own real implementation and adds nothing but a log line.
 */
package unnamed;

public class JiangHuaiS432Channel extends CarChannelImpl {

    @Override
    public CarServiceApi createRealChannelImpl() {
        Logger2.info("JiangHuaiS432Impl", "createRealChannelImpl");
        return this;
    }

    @Override
    public String getStringValue(int id) {
        return super.getStringValue(id);
    }
}
