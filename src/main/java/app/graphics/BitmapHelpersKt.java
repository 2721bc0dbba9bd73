/*
 * Returns the half-float RGBA bitmap config. failWith calls Failures.fail first, then returns an
 * exception for the caller to throw.
 */
package app.graphics;

import android.graphics.Bitmap;

import errors.Failures;
import kotlin.KotlinNothingValueException;

public final class BitmapHelpersKt {
    
    public static final Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.RGBA_F16;
    }
    
    public static final KotlinNothingValueException failWith(String str) {
        Failures.fail(str);
        return new KotlinNothingValueException();
    }
}
