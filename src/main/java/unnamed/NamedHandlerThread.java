/*
 * HandlerThread subclass that only passes its thread name to the superclass constructor.
 */
package unnamed;

import android.os.HandlerThread;

public class NamedHandlerThread extends HandlerThread {
   public NamedHandlerThread(String name) {
      super(name);
   }
}
