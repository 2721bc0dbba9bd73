package com.syvinor.shake.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.media.CamcorderProfile;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class VideoSizeCalculator {

    private final Context context;

    public VideoSizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * Each getter recomputes from the current display and orientation. A width and a height read
     * in separate calls can come from different orientations.
     */
    public int getHeight() {
        return computeVideoSize().height;
    }

    public int getWidth() {
        return computeVideoSize().width;
    }

    /**
     * Utility function: computes the video size for the recording. The video size takes into
     * account the display size and the camera video capabilities on the device.
     *
     * @return an object containing the recording width and height.
     */
    private Size computeVideoSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getRealMetrics reports the full physical display, including system bars, unlike
        // getMetrics.
        display.getRealMetrics(metrics);

        // Get the display size and density.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int densityDpi = metrics.densityDpi;
        // Determine if the app is in landscape or portrait mode.
        boolean landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // -1 means no camcorder profile. fitSize then falls back to the screen size.
        int desiredWidth = -1;
        int desiredHeight = -1;
        int desiredFramerate = 30; // We use 30fps by default.

        // Get the high quality camcorder profile, if the device has one.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        if (profile != null) {
            desiredWidth = profile.videoFrameWidth;
            desiredHeight = profile.videoFrameHeight;
            desiredFramerate = profile.videoFrameRate;
        }

        // Get an appropriate size taking into account the available
        // options and the current display size.
        return fitSize(width, height, densityDpi, landscape, desiredWidth, desiredHeight, desiredFramerate, 100);
    }

    /**
     * Utility function: attempts to compute the appropriate size for a screen recording, given the
     * target recording dimensions and the target display dimensions.
     * <p>
     * The logic is: if the screen size fits within the requested size, the
     * screen size is used directly. Otherwise the requested size is adjusted
     * to keep the screen's aspect ratio.
     *
     * @param targetDisplayWidth   The target display's current width
     * @param targetDisplayHeight  The target display's current height
     * @param densityDpi           The target display's current density in DPI (not used)
     * @param landscape            Whether to use landscape orientation
     * @param requestedVideoWidth  The target recording's width
     * @param requestedVideoHeight The target recording's height
     * @param frameRate            The target recording's frame rate (not used)
     * @param percent              The percent of the full screen size to use (100 == use full screen),
     * @return an object containing the recording width and height.
     */

    private static Size fitSize(int targetDisplayWidth, int targetDisplayHeight, int densityDpi,
                                boolean landscape, int requestedVideoWidth, int requestedVideoHeight,
                                int frameRate, int percent) {
        // Scale the display size down as per percent of full screen size.
        int screenWidth = targetDisplayWidth * percent / 100;
        // Integer math truncates. With percent 50, a 1080x2340 screen becomes 540x1170.
        int screenHeight = targetDisplayHeight * percent / 100;

        // If no camcorder profile size is known, use the screen size.
        if (requestedVideoWidth == -1 && requestedVideoHeight == -1) {
            return new Size(screenWidth, screenHeight);
        }
        int maxWidth;
        int maxHeight;
        // In portrait the requested sides are swapped before being compared with the screen.
        if (landscape) {
            maxWidth = requestedVideoWidth;
            maxHeight = requestedVideoHeight;
        } else {
            maxWidth = requestedVideoHeight;
            maxHeight = requestedVideoWidth;
        }
        // Example in portrait: a 1080x2340 screen against a 1920x1080 profile gives max 1080x1920.
        // 2340 exceeds 1920, so the else branch runs.
        if (maxWidth >= screenWidth && maxHeight >= screenHeight) {
            // Screen size fits within the requested size, so use it directly.
            return new Size(screenWidth, screenHeight);
        } else {
            // Adjust one side to keep the aspect ratio of the screen.
            if (screenWidth * maxHeight <= screenHeight * maxWidth) {
                // A screen no wider than the maximum keeps the requested height and derives the
                // width. Example: a 2560x1440 screen with max 1920x1080 gives 1080*2560/1440 = 1920.
                // A zero screen height, for example from percent 0, divides by zero.
                maxWidth = maxHeight * screenWidth / screenHeight;
            } else {
                // A wider screen keeps the requested width and derives the height. Example: a
                // 2340x1080 screen with max 1920x1080 gives 1920*1080/2340 = 886.
                maxHeight = maxWidth * screenHeight / screenWidth;
            }
        }
        return new Size(maxWidth, maxHeight);
    }

    /**
     * Simple class for video dimensions.
     */
    public static final class Size {

        public final int width;

        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

}
