/*
 * Produces a blurred copy of a bitmap with the RenderScript intrinsic blur at radius 25, the
 * largest radius that intrinsic accepts. On any exception the input bitmap is returned unchanged.
 * Each RenderScript object created along the way is destroyed in the finally block.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class ImageBlurrer implements ImageTransformation {

    private final Context context;

    public ImageBlurrer(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        RenderScript rend = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rend = RenderScript.create(context);

            input = Allocation.createFromBitmap(rend, bitmap);

            // U8_4 matches the four 8-bit channels of the ARGB_8888 output bitmap.
            blur = ScriptIntrinsicBlur.create(rend, Element.U8_4(rend));
            blur.setRadius(25f);
            blur.setInput(input);

            // The result goes into a new ARGB_8888 bitmap of the same size, so the input bitmap is
            // never modified.
            Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            output = Allocation.createFromBitmap(rend, blurred);

            blur.forEach(output);
            output.copyTo(blurred);

            return blurred;
        } catch (Exception e) {
            // The caller gets the original bitmap back, so it cannot tell a failed blur from a
            // successful one.
            return bitmap;
        } finally {
            // Each resource is checked for null because creation may fail partway through.
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            if (rend != null) {
                rend.destroy();
            }
        }
    }

}
