/*
 * Extends BaseInteraction, fixing the GNSS status callback type at 1. The four typed value getters
 * return whatever the superclass gives for each id.
 */
package unnamed;

public class DefaultValueProvider extends BaseInteraction {
    @Override
    public int getGnssStatusCallbackType() {
        return 1;
    }


    @Override
    public int getIntValue(int id)
    {
        return super.getIntValue(id);
    }

    @Override
    public boolean getBooleanValue(int id)
    {
        return super.getBooleanValue(id);
    }

    @Override
    public float getFloatValue(int id)
    {
        return super.getFloatValue(id);
    }
    @Override
    public String getStringValue(int id)
    {
        return super.getStringValue(id);
    }

}
