/*
 * Creates an InstanceHolder on the first getInstance call, then returns that stored field value.
 */
package unnamed;

public class InstanceHolder
{
    public static InstanceHolder instance;

    public static InstanceHolder getInstance()
    {
        if(instance == null)
        {
            instance = new InstanceHolder();
        }
        return instance;
    }
}
