/*
 * Picks one of three lazily computed results by the variant value. Variant 0 builds a new
 * RecordDaoImpl on the stored database on every call. Variant 1 and all other values delegate to
 * library helpers, with the source cast to the type each branch needs.
 */
package app.startup;

import app.course.RecordDaoImpl;

import com.braze.support.n_2;

import functions.ClickAction;

import org.jalmeza.android.data.BrDatabase_Impl;
import org.json.JSONObject;

public final class ConfigLoader implements ClickAction {
    public final int variant;
    public final Object source;

    @Override // functions.ClickAction
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        // Any variant other than 0 or 1, such as 2 or 7, falls to the default branch and needs a
        // JSONObject source.
        switch (variant) {
            case 0:
                BrDatabase_Impl database = (BrDatabase_Impl) source;
                return new RecordDaoImpl(database);
            case 1:
                return com.braze.managers.h_2.a((com.braze.managers.h_2) source);
            default:
                return n_2.b((JSONObject) source);
        }
    }

    public ConfigLoader(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
