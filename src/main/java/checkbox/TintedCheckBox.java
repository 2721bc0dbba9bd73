/*
 * Checkbox that can replace its button tint with one derived from three theme colors. The tint
 * list is built lazily and cached in materialTintList. It is applied by
 * setUseMaterialThemeColors(true), or on attach when the flag is on and no tint is set.
 */
package checkbox;

import app.install.ThemeColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.u_2;

public final class TintedCheckBox extends u_2 {

  /**
   * Row order must match the color array built below: enabled and checked, enabled and unchecked,
   * disabled and checked, disabled and unchecked. A negated attribute means that state must be
   * absent.
   */
  public static final int[][] STATE_LIST = {
    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  public ColorStateList materialTintList;

  public boolean useMaterialThemeColors;

  @Override
  public final void onAttachedToWindow() {
  	super.onAttachedToWindow();
    // This only fills in a tint when none is set, so a tint set elsewhere before attach is kept.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      setButtonTintList(null);
    }
  }

  public TintedCheckBox(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built on the first request and reused afterwards. Nothing in this class resets
    // the cache, so later calls return the same list.
    if (materialTintList == null) {
      int i = ThemeColors.getThemeAttrColor(2130968792, this);
      int j = ThemeColors.getThemeAttrColor(2130968801, this);
      int k = ThemeColors.getThemeAttrColor(2130968809, this);
      // The enabled and checked entry blends k and i at 1.0. The other three entries blend k and
      // j, at 0.54 for enabled and unchecked and at 0.38 for both disabled states.
      materialTintList =
          new ColorStateList(STATE_LIST,
              new int[] {
                ThemeColors.blend(1.0F, k, i),
                ThemeColors.blend(0.54F, k, j),
                ThemeColors.blend(0.38F, k, j),
                ThemeColors.blend(0.38F, k, j),
      });
    }
    return materialTintList;
  }
}
