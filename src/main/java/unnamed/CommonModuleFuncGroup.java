/*
 * Function table that serves the shared CommonModuleFuncs.repository under the tag
 * "CommonModuleFuncGroup" and defers single lookups to AdapterFuncTable; the nested interfaces
 * extend ScreenEventCallbacks with boolean, int, list and string accessors.
 */
package unnamed;

import java.util.List;

public class CommonModuleFuncGroup extends AdapterFuncTable {
   @Override
   public ScreenEventCallbacks[][] getFuncRepository() {
      return CommonModuleFuncs.repository;
   }

   @Override
   public String createTag() {
      return "CommonModuleFuncGroup";
   }

   @Override
   public ScreenEventCallbacks getFunc(int index) {
      return super.getFunc(index);
   }

   @Override
   public int getPositionCount() {
      // Reports 0 whatever the repository holds.
      return 0;
   }

   public interface BooleanModuleFunc extends ScreenEventCallbacks {
      boolean isEnabled();
   }

   public interface IntModuleFunc extends ScreenEventCallbacks {
      void handleInt(int value);
   }

   public interface ListModuleFunc extends ScreenEventCallbacks {
      void setStrings(String... values);

      List getList();
   }

   public interface StringModuleFunc extends ScreenEventCallbacks, ScreenEventCallbacks.PendingIntentProvider {
      String getString();
   }
}
