/*
 * A command channel whose real channel implementation is this object itself.
 */
package unnamed;

public class DefaultChannel3 extends DefaultBaseCommand {

    @Override
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

}
