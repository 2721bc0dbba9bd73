/*
 * Writes a display cutout mode into window layout params, and builds an app factory provider for a
 * given id wrapped in ScopedProvider rather than CachedProvider.
 */
package app.di;

import android.view.WindowManager;

import providers.Provider;
import providers.ScopedProvider;

public final class WindowUtils {
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Provider provideCutoutMode(AppComponent appComponent, int i) {
        return ScopedProvider.wrap(new AppComponent.FactoryProvider<>(appComponent, i));
    }
}
