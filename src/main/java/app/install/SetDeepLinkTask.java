/*
 * Stores a new value in AppMetadata.storedId and resets the metadata when the new value differs
 * from a non-null earlier one.
 */
package app.install;

public final class SetDeepLinkTask implements Runnable {

    public final EventHandler owner;
    public final String value;

    public SetDeepLinkTask(EventHandler owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        EventHandler outer = owner;
        MeasurementRuntime measurement = outer.runtime;
        AppMetadata prefs = measurement.getMetadata();
        String existing = prefs.storedId;
        String newValue = value;
        // A null earlier value counts as unchanged, so the first store never resets, and storing
        // the same string again also skips the reset; a null new value replacing "a" does reset.
        boolean changed = existing != null && !existing.equals(newValue);
        prefs.storedId = newValue;
        // Only a replaced earlier value triggers a reset.
        if (changed) {
            measurement.getMetadata().reset();
        }
    }
}
