package unnamed;

/**
 * Holds the running voice client (NaviVoiceClient.startUp stores it). The holder's state stays
 * null until setState is first called.
 */
public class AppStateHolder {
   public static AppStateHolder instance;
   public ModuleControl state;

   public static AppStateHolder getInstance() {
      if (instance == null) {
         instance = new AppStateHolder();
      }

      return instance;
   }

   public ModuleControl getState() {
      return this.state;
   }

   public void setState(ModuleControl state) {
      this.state = state;
   }
}
