/*
 * Abstract Drawable base that adds no members of its own. DefaultDrawable extends it.
 */
package drawable;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {
}
