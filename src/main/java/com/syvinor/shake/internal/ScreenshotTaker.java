/*
 * Captures the current activity into an ARGB_8888 bitmap the size of its decor view. The main root
 * window is captured first, with PixelCopier on newer API levels and by drawing its view on older
 * ones. Every other root window is then drawn over it in list order, with GL surface, surface and
 * texture views added separately. captureScreenshot turns a missing activity or a null bitmap into
 * a RuntimeException, while failures inside individual windows are only logged.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public abstract class ScreenshotTaker {
    /**
     * An IllegalArgumentException, for example from createBitmap on a zero-sized decor view,
     * leaves capture null, which captureScreenshot then rejects.
     */
    private static Bitmap captureWindows(Activity currentActivity) {
        Bitmap capture = null;
        try {
            View reference = currentActivity.getWindow().getDecorView();
            capture = Bitmap.createBitmap(reference.getWidth(), reference.getHeight(),
                    Bitmap.Config.ARGB_8888);
            ArrayList<RootView> rootViews = RootView.getRootViews(currentActivity);

            // The first root view is treated as the activity's own window and is removed so the
            // loop below draws only the windows above it.
            RootView mainRoot = rootViews.remove(0);

            // API 27 and later copy the window's pixels; API 26 and below draw the view tree
            // instead, even though captureWithPixelCopy itself accepts API 26.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                captureWithPixelCopy(currentActivity, capture);
            } else {
                drawRootView(mainRoot, capture);
            }

            for (RootView root : rootViews) {
                drawRootView(root, capture);
            }

        } catch (IllegalArgumentException e) {
            Logger2.logDebugWithThrowable("Failed to take screenshot.", e);
        }

        return capture;
    }

    public static Bitmap captureScreenshot(Activity activity) {
        ScreenState state = new ScreenState();

        state.setActivity(activity);

        if (state.getActivity() == null) {
            throw new RuntimeException("Activity not running");
        }

        Bitmap screenshot = captureWindows(activity);

        if (screenshot == null) {
            throw new RuntimeException("Failed to capture screenshot");
        }

        return screenshot;
    }

    /**
     * Exceptions are logged per window, so one failing window does not stop the others from being
     * drawn.
     */
    private static void drawRootView(RootView rootView, Bitmap capture) {
        try {
            WindowManager.LayoutParams layoutParams = rootView.layoutParams;
            View root = rootView.view;

            // A window that dims what lies behind it gets a black layer first. Example: dimAmount
            // 0.6 gives alpha 153, darkening everything already captured.
            if (layoutParams != null && (layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                float dimAmount = layoutParams.dimAmount * 255.0F;
                Canvas dimmer = new Canvas(capture);
                dimmer.drawARGB((int) dimAmount, 0, 0, 0);
            }

            View topView = root.getRootView();

            Canvas canvas = new Canvas(capture);
            // The translation places this window at its on-screen offset within the full capture.
            canvas.translate((float) rootView.left, (float) rootView.top);

            root.draw(canvas);

            // Surface-backed views are drawn separately after view.draw, as their content is not
            // rendered through the normal draw pass.
            drawViewTree(topView, canvas);
        } catch (Exception e) {
            Logger2.logDebugWithThrowable("Failed to capture root view.", e);
        }
    }

    private static void captureWithPixelCopy(Activity activity, Bitmap bitmap) {
        // The version check guards the PixelCopier call, which needs API 26 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                new PixelCopier().copy(activity.getWindow(), bitmap);
                Canvas canvas = new Canvas(bitmap);

                // draw surface and texture views on top of the copied window
                drawViewTree(activity.getWindow().getDecorView(), canvas);

            } catch (Exception e) {
                Logger2.logDebugWithThrowable("Failed to capture root view.", e);
            }
        }
    }

    /**
     * Draws GL surface views, then surface views, then texture views, so later kinds appear on top
     * where they overlap.
     */
    private static void drawViewTree(View rootView, Canvas captureCanvas) {
        ViewCapture.drawGLSurfaceViews(ViewUtils2.findGlSurfaceViews(rootView), captureCanvas);
        ViewCapture.drawSurfaceViews(ViewUtils2.findSurfaceViews(rootView), captureCanvas);
        ViewCapture.drawTextureViews(ViewUtils2.findTextureViews(rootView), captureCanvas);
    }
}
