/*
 * Covers private and sensitive views in a screenshot bitmap with a tiled pattern drawable.
 * maskScreenshot takes the views from both registries of the NotificationFilter, private ones
 * first, and paints a pattern over each view that is visible to the user. The pattern is drawn at
 * the view's screen position and size, directly into the bitmap it is given, so that bitmap is
 * changed in place.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.syvinor.shake.R;

public class ScreenshotObfuscator {

    private final Context context;
    private final NotificationFilter viewSource;

    public ScreenshotObfuscator(Context context, NotificationFilter viewSource) {
        this.context = context;
        this.viewSource = viewSource;
    }

    public void maskScreenshot(Bitmap screenshot) {
        maskViews(screenshot, viewSource.getPrivateViews());
        maskViews(screenshot, viewSource.getSensitiveViews());
    }

    private void maskViews(Bitmap screenshot, WeakViewRegistry viewRegistry) {
        for (View view : viewRegistry.getViews()) {
            // Hidden views are skipped, so nothing is painted for content that the user cannot
            // see.
            if (!ViewUtils2.isVisibleToUser(view)) continue;

            maskView(screenshot, view);
        }
    }

    private void maskView(Bitmap screenshot, View view) {
        int absoluteY = ViewUtils2.getScreenY(view);
        int absoluteX = ViewUtils2.getScreenX(view);
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap pattern = BitmapUtils.createTiledBitmap(
                context,
                R.drawable.shake_sdk_private_view_pattern,
                width,
                height);

        Canvas canvas = new Canvas(screenshot);
        // Screen coordinates are used as bitmap coordinates, so the mask lands on the view only
        // when the bitmap's origin matches the screen's.
        canvas.drawBitmap(pattern, absoluteX, absoluteY, new Paint());

        // The pattern pixels have already been drawn into the screenshot, so the temporary bitmap
        // can be freed right away.
        pattern.recycle();
    }
}
