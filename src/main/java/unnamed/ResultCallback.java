/*
 * Single-method callback that hands one untyped result object to its receiver.
 */
package unnamed;

public abstract interface ResultCallback
{
    public abstract void onResult(Object result);
}
