/*
 * Static helpers that save a bitmap as a JPEG file, decode an image file at a reduced sample size,
 * and fill an area with a repeated drawable. decodeSampled first decodes only the image bounds,
 * passes those sizes to calculateInSampleSize, and then decodes the pixels. saveJpeg and
 * createTiledBitmap recycle the bitmaps they are done with, so a caller must not use a bitmap
 * after passing it to saveJpeg.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Abstract and holding only static methods, so it is used through the class name and is never
 * created with new.
 */
public abstract class BitmapUtils {

    /**
     * Deletes any existing file first unless the bitmap is null, and always recycles the bitmap, so
     * callers must not use it afterwards.
     */
    public static void saveJpeg(Bitmap bitmap, File file, int quality) {
        // Left null until the stream opens, so the finally block can tell whether there is a
        // stream to close.
        FileOutputStream out = null;

        try {
            // Returning here still runs the finally block, which then has nothing to close or
            // recycle; any file already at the path is left in place.
            if (bitmap == null) {
                return;
            }

            // The result of delete is ignored; FileOutputStream then either creates the file or
            // truncates one that is still there.
            if (file.exists()) {
                file.delete();
            }

            out = new FileOutputStream(file);

            // Quality is passed straight to compress, which takes 0 to 100, where a higher value
            // gives better quality and larger output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            // Errors from opening or writing the file are logged and swallowed, so the caller gets
            // no signal; the finally block still closes the stream and recycles the bitmap.
            Logger2.error("Failed to save bitmap.", e);
        } finally {
            // Close runs before recycle inside one try block, so an exception from close skips the
            // recycle and is then ignored.
            try {
                if (out != null) {
                    out.close();
                }

                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    /**
     * Decodes the file twice: once for its bounds only, then for its pixels with the chosen sample
     * size. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // Read only image bounds to get width and height
        // In bounds mode decodeFile allocates no pixels and only fills outWidth and outHeight, so
        // its return value is dropped.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset here, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Picks the smaller of the two rounded image-to-request ratios. Example: a 4000x3000 image
     * with a 1000x1000 request gives round(3.0)=3 and round(4.0)=4, so 3. If one axis is far under
     * its request, such as height 3000 against 1000 but width 400 against 1000, the ratios are 3
     * and round(0.4)=0, so 0 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If neither dimension exceeds its request, the sample size stays 1, which means full
        // resolution.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Use the smaller of the two rounded scale ratios
            inSampleSize = Math.min(halfHeight, halfWidth);
        }

        return inSampleSize;
    }

    /**
     * Draws the resource tile repeatedly from the top-left corner, then crops to the requested
     * size. Example: totalWidth 250 with a 100-pixel tile gives 250/100+1 = 3 columns at x 0, 100
     * and 200, and the canvas clips the last one. An exact multiple such as 200 still adds a third
     * column, which lies wholly outside the canvas.
     */
    public static Bitmap createTiledBitmap(Context context, int drawableResId, int totalWidth, int totalHeight) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), drawableResId);

        // ARGB_8888 keeps an alpha channel, so transparent parts of the tile stay transparent in
        // the result.
        Bitmap bmpBack = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);

        final int tilesW = totalWidth/src.getWidth() + 1;
        final int tilesH = totalHeight/src.getHeight() + 1;
        Canvas c = new Canvas(bmpBack);
        for (int x = 0; x < tilesW; x++) {
            for (int y = 0; y < tilesH; y++) {
                c.drawBitmap(src, x*src.getWidth(), y*src.getHeight(), new Paint());
            }
        }

        Bitmap resultBitmap = Bitmap.createBitmap(bmpBack, 0, 0, totalWidth, totalHeight);

        // Both working bitmaps are recycled, so only resultBitmap remains in use and the caller
        // owns it.
        src.recycle();
        bmpBack.recycle();

        return resultBitmap;
    }
}
