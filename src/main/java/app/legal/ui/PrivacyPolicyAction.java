/*
 * Zero-argument action chosen by flags. Flags 0 opens the privacy policy through a callback; any
 * other value hands a JSON object to a helper.
 */
package app.legal.ui;

import functions.Callback0;
import functions.Callback1;

import kotlin.Unit;

import org.json.JSONObject;

public final class PrivacyPolicyAction implements Callback0 {
    public final int flags;
    public final Object json;

    public PrivacyPolicyAction(Object json, int flags) {
        this.flags = flags;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        int mode = this.flags;
        if (mode != 0) {
            // Non-zero flags return the helper's result instead of Unit.
            return com.braze.models.a_2.b((JSONObject)this.json);
        }
        ((Callback1)this.json).invoke("privacy_policy");
        return Unit.INSTANCE;
    }
}
