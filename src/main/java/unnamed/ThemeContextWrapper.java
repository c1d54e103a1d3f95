/*
 * Wraps a context so that resources and theme come from ThemedResources when that mode is enabled,
 * or from CompatResources otherwise. wrap returns the context itself when shouldWrap declines, or
 * one shared wrapper per base context. Wrappers are kept in a static list of weak references
 * guarded by cacheLock, so an unused wrapper can be collected. getTheme and setTheme use the
 * wrapper's own theme when one exists and defer to the base context when it is null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThemeContextWrapper
  extends ContextWrapper
{
  public static final Object cacheLock = new Object();
  public static ArrayList<WeakReference<ThemeContextWrapper>> cache;
  public final Resources resources;
  public final Resources.Theme theme;
  
  public ThemeContextWrapper(Context context)
  {
    super(context);
    if (ThemedResources.isEnabled())
    {
      this.resources = new ThemedResources(this, context.getResources());
      // The new theme is copied from the base context's theme so it starts with the same
      // attributes.
      this.theme = this.resources.newTheme();
      this.theme.setTo(context.getTheme());
    }
    else
    {
      this.resources = new CompatResources(this, context.getResources());
      // A null theme makes getTheme and setTheme fall back to the ContextWrapper behaviour.
      this.theme = null;
    }
  }
  
  public static Context wrap(Context context)
  {
    if (!shouldWrap(context)) {
      return context;
    }
    // Pruning, lookup and insertion happen under one lock, so concurrent calls for the same
    // context find the same wrapper.
    synchronized (cacheLock)
    {
      if (cache == null)
      {
        cache = new ArrayList<>();
      }
      else
      {
        // drop cleared references first
        for (int i = cache.size() - 1; i >= 0; i--)
        {
          // Entries whose wrapper has been collected are removed first, walking backwards so
          // removals do not shift unvisited indices.
          WeakReference<ThemeContextWrapper> reference = cache.get(i);
          if ((reference == null) || (reference.get() == null)) {
            cache.remove(i);
          }
        }
        for (int i = cache.size() - 1; i >= 0; i--)
        {
          WeakReference<ThemeContextWrapper> reference = cache.get(i);
          ThemeContextWrapper wrapper = reference != null ? reference.get() : null;
          // Matches by identity of the base context, not by equality.
          if ((wrapper != null) && (wrapper.getBaseContext() == context)) {
            return wrapper;
          }
        }
      }
      ThemeContextWrapper wrapper = new ThemeContextWrapper(context);
      cache.add(new WeakReference<>(wrapper));
      return wrapper;
    }
  }
  
  public static boolean shouldWrap(Context context)
  {
    // Declines contexts that are already wrapped or whose resources are already one of the two
    // wrapper types, and declines everything while ThemedResources is disabled.
    return (!(context instanceof ThemeContextWrapper)) && (!(context.getResources() instanceof CompatResources)) && (!(context.getResources() instanceof ThemedResources)) && (ThemedResources.isEnabled());
  }
  
  @Override
  public AssetManager getAssets()
  {
    return this.resources.getAssets();
  }
  
  @Override
  public Resources getResources()
  {
    return this.resources;
  }
  
  @Override
  public Resources.Theme getTheme()
  {
    if (this.theme == null) {
      return super.getTheme();
    }
    return this.theme;
  }
  
  @Override
  public void setTheme(int resId)
  {
    if (this.theme == null)
    {
      super.setTheme(resId);
      return;
    }
    // applyStyle with force true lets the style overwrite attributes already set in the theme.
    this.theme.applyStyle(resId, true);
  }
}
