/*
 * Static helpers: computeIndex returns twice i / i2 plus i3, so (7, 2, 1) gives 3 + 3 + 1 = 7, and
 * provideFactory wraps an app factory provider in CachedProvider.
 */
package app.di;

import providers.CachedProvider;
import providers.Provider;

public final class ProviderUtils {
    public static int computeIndex(int i, int i2, int i3) {
        int i4 = i / i2;
        return i4 + i4 + i3;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Provider provideFactory(AppComponent appComponent, int i) {
        return CachedProvider.wrap(new AppComponent.FactoryProvider<>(appComponent, i));
    }
}
