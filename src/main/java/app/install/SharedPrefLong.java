/*
 * Wraps one long entry in the PersistedState SharedPreferences, reading it from preferences once
 * and serving later reads from a cached copy that writes keep up to date.
 */
package app.install;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class SharedPrefLong {

    /**
     * Set on the first read only; writes do not set it, so a read after a write still loads from
     * preferences once.
     */
    public boolean loaded;
    public long cachedValue;
    public final PersistedState preferences;
    public final String key;
    public final long defaultValue;

    public SharedPrefLong(PersistedState preferences, String key, long defaultValue) {
        Objects.requireNonNull(preferences);
        this.preferences = preferences;
        // The key must be non-empty; the default is returned until a value has been stored under
        // it.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getStoredValue() {
        if (!this.loaded) {
            this.loaded = true;
            SharedPreferences prefs = preferences.getSharedPreferences();
            long defaultVal = defaultValue;
            cachedValue = prefs.getLong(key, defaultVal);
        }
        return cachedValue;
    }

    public final void setStoredValue(long value) {
        SharedPreferences prefs = preferences.getSharedPreferences();
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // apply writes to disk in the background, but the in-memory preferences and cachedValue
        // change at once.
        editor.apply();
        cachedValue = value;
    }
}
