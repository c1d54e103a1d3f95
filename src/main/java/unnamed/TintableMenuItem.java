/*
 * Narrows the content-description and tooltip setters of MenuItem to return TintableMenuItem, so
 * chained calls keep the subtype. The tint and shortcut setters are declared again but still
 * return plain MenuItem.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public interface TintableMenuItem extends MenuItem {

  @Override
  TintableMenuItem setContentDescription(CharSequence contentDescription);

  @Override
  TintableMenuItem setTooltipText(CharSequence tooltipText);

  @Override
  MenuItem setIconTintList(ColorStateList iconTintList);

  @Override
  MenuItem setIconTintMode(PorterDuff.Mode iconTintMode);

  @Override
  MenuItem setNumericShortcut(char numericChar, int numericModifiers);

  @Override
  MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);
}
