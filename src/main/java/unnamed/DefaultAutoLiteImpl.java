/*
 * Command implementation that logs when constructed and passes every boolean query on to
 * DefaultBaseCommand.
 */
package unnamed;

public class DefaultAutoLiteImpl extends DefaultBaseCommand{
    public DefaultAutoLiteImpl(){
        Logger2.log("DefaultAutoLiteImpl","AutoLiteFJYDCME1Impl");
    }

    @Override
    public boolean getBooleanValue(int command){
        return super.getBooleanValue(command);
    }
}
