/*
 * Holds one key and value pair, value possibly null, which BrUrlBuilder.setQuery takes as a query
 * parameter.
 */
package org.jalmeza.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GetParam {
    final String key;
    final String value; /** may be null */

    public GetParam(@NonNull String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }
}
