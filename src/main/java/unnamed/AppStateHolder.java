package unnamed;

/**
 * The holder's state stays null until setState is first called.
 */
public class AppStateHolder {
   public static AppStateHolder instance;
   public AppState state;

   public static AppStateHolder getInstance() {
      if (instance == null) {
         instance = new AppStateHolder();
      }

      return instance;
   }

   public AppState getState() {
      return this.state;
   }

   public void setState(AppState state) {
      this.state = state;
   }
}
