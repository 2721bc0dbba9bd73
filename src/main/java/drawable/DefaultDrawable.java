/*
 * Drawable that draws nothing and ignores alpha and color filter changes. It still reports itself
 * as translucent.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

public final class DefaultDrawable extends BaseDrawable {

  @Override
  public void draw(Canvas canvas) {
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
