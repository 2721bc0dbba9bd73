/*
 * Records, for each ConsentType, the ConsentSource it came from, and renders the whole map as one
 * compact string.
 */
package app.install;

import java.util.EnumMap;

public final class ConsentSettings {
    public final EnumMap settings;

    public ConsentSettings() {
        this.settings = new EnumMap(ConsentType.class);
    }

    /**
     * Codes map as follows: 0 and -20 give API, -30 TCF, -10 MANIFEST and 30 INITIALIZATION; any
     * other code, such as 10, still stores an entry, set to UNSET.
     */
    public final void setConsentFromCode(ConsentType type, int code) {
        ConsentSource mode = ConsentSource.UNSET;
        if (code == 0) {
            mode = ConsentSource.API;
        } else if (code == -30) {
            mode = ConsentSource.TCF;
        } else if (code == -20) {
            mode = ConsentSource.API;
        } else if (code == -10) {
            mode = ConsentSource.MANIFEST;
        } else if (code == 30) {
            mode = ConsentSource.INITIALIZATION;
        }
        this.settings.put(type, mode);
    }

    public final void setConsent(ConsentType type, ConsentSource mode) {
        this.settings.put(type, mode);
    }

    @Override
    public final String toString() {
        // The string is "1" followed by one getCode() value per ConsentType in enum declaration
        // order, and a type with no entry contributes UNSET's code, so every type always takes a
        // place.
        StringBuilder sb = new StringBuilder("1");
        ConsentType[] values = ConsentType.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            ConsentType type = values[i];
            ConsentSource mode = (ConsentSource) this.settings.get(type);
            if (mode == null) {
                mode = ConsentSource.UNSET;
            }
            sb.append(mode.getCode());
        }
        return sb.toString();
    }

    /**
     * Entries are copied into a fresh map, so keys later put into or removed from the argument do
     * not change this object.
     */
    public ConsentSettings(EnumMap settings) {
        this.settings = new EnumMap(ConsentType.class);
        this.settings.putAll(settings);
    }
}
