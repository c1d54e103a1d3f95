/*
 * Wraps one named private SharedPreferences file with a single lazily created editor: putString
 * and remove stage changes on it, and commit writes them synchronously. The editor is kept after
 * commit, so later puts reuse it. With a null context prefs stays null, every put and remove is
 * dropped, getString returns "" and commit returns true. The static flag helpers use the app's
 * default preferences, which are a different file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore2 {
   public SharedPreferences prefs = null;
   public SharedPreferences.Editor editor = null;
   public boolean timestampEnabled;
   public String name;
   public Context context;

   public PreferenceStore2(Context context, String toClerkName, String spName, boolean needReinstal, boolean useClerk) {
      this.timestampEnabled = useClerk;
      this.name = spName;
      this.context = context;
      if (context != null) {
         this.prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
      }

   }

   public boolean commit() {
      long curTime = System.currentTimeMillis();
      boolean success = true;
      if (this.editor != null) {
         // the reserved key "t" stores the time of the last commit
         if (!this.timestampEnabled && this.prefs != null) {
            // The stamp is written only when timestampEnabled is false, and it goes into the same
            // commit as the staged changes.
            this.editor.putLong("t", curTime);
         }

         if (!this.editor.commit()) {
            success = false;
         }
      }

      if (this.prefs != null && this.context != null) {
         // Re-reads the preferences object after writing; commit's result does not depend on it.
         this.prefs = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
      }

      return success;
   }

   public String getString(String key) {
      if (this.prefs != null) {
         String result = this.prefs.getString(key, "");
         // A missing key and a stored empty string both give "", so callers never receive null.
         if (!StringUtils.isEmpty(result)) {
            return result;
         }
      }

      return "";
   }

   public final void ensureEditor() {
      if (this.editor == null) {
         if (this.prefs != null) {
            this.editor = this.prefs.edit();
         }
      }

   }

   public void putString(String key, String value) {
      // Empty keys and the reserved "t" are ignored, so callers cannot overwrite or remove the
      // commit stamp.
      if (!StringUtils.isEmpty(key) && !key.equals("t")) {
         this.ensureEditor();
         if (this.editor != null) {
            this.editor.putString(key, value);
         }
      }

   }

   public void remove(String key) {
      if (!StringUtils.isEmpty(key) && !key.equals("t")) {
         this.ensureEditor();
         if (this.editor != null) {
            this.editor.remove(key);
         }
      }

   }

   /** A flag of the app's default preferences; false when it was never stored. */
   public static boolean getBoolean(Context context, String key) {
      return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
   }

   /** Stores a flag in the app's default preferences. */
   public static void putBoolean(Context context, String key, boolean value) {
      // apply writes asynchronously, unlike the commit used by the instance methods.
      android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
   }
}
