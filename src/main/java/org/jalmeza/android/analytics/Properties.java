/*
 * Wraps a HashMap of property names to values that analytics providers copy, extend and hand on.
 * Every constructor and addProperties form merges with put or putAll, so a repeated key keeps the
 * last value. Null arrays, maps or Properties arguments are ignored.
 */
package org.jalmeza.android.analytics;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class Properties {

    private final Map<String, Object> properties = new HashMap<>();

    Properties(@NonNull final Map<String, Object> properties) {
        this.properties.putAll(properties);
    }

    Properties(final AnalyticsProperty... properties) {
        if (properties != null) {
            for (AnalyticsProperty property : properties) {
                this.properties.put(property.key, property.value);
            }
        }
    }

    /**
     * Copies the entries, so the new object changes independently of the source.
     */
    Properties(@NonNull final Properties properties) {
        this(properties.getMap());
    }

    void addProperties(final Map<String, ?> properties) {
        if (properties != null) { this.properties.putAll(properties); }
    }

    void addProperties(final AnalyticsProperty... properties) {
        if (properties != null) {
            for (AnalyticsProperty property : properties) {
                this.properties.put(property.key, property.value);
            }
        }
    }

    void addProperties(final Properties properties) {
        if (properties != null) {
            this.properties.putAll(properties.getMap());
        }
    }

    @NonNull
    Map<String, Object> getMap() { return Collections.unmodifiableMap(properties); }

    @Override
    public String toString() { return properties.toString(); }
}
