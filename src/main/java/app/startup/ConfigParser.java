/*
 * Picks one of three lazily computed results by the variant value. Variant 0 builds a new
 * EntryDaoImpl on the stored database on every call. Variant 1 passes a String source to a
 * configuration helper, and all other values pass a JSONObject to a support helper.
 */
package app.startup;

import app.course.EntryDaoImpl;

import com.braze.support.n_2;

import functions.ClickAction;

import org.jalmeza.android.data.BrDatabase_Impl;
import org.json.JSONObject;

public final class ConfigParser implements ClickAction {
    public final int variant;
    public final Object source;

    @Override // functions.ClickAction
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        // A source whose type does not match its branch fails with a ClassCastException; variants
        // other than 0 or 1 all take the default branch.
        switch (variant) {
            case 0:
                BrDatabase_Impl database = (BrDatabase_Impl) source;
                return new EntryDaoImpl(database);
            case 1:
                return com.braze.configuration.e_2.a((String) source);
            default:
                return n_2.c((JSONObject) source);
        }
    }

    public ConfigParser(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
