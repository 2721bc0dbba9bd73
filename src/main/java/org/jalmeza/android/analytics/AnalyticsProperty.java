/*
 * Immutable key with an optional value, read directly by the package, for example when trackAction
 * builds Properties from several of them.
 */
package org.jalmeza.android.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AnalyticsProperty {
    public AnalyticsProperty(@NonNull final String key,
                             @Nullable final Object value) {
        this.key = key;
        this.value = value;
    }

    final String key;
    final Object value;
}
