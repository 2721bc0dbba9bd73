/*
 * Pairs a non-null key with a possibly null value; BrApiRequest writes each pair as one JSON
 * field.
 */
package org.jalmeza.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ApiDatum {
    
    final String key;
    final Object value;

    public ApiDatum(@NonNull final String key, @Nullable final Object value) {
        this.key = key;
        this.value = value;
    }
}
