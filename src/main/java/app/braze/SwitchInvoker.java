/*
 * Turns one stored payload into a result, using one of three conversions picked by an integer kind
 * fixed at construction, so a single ClickAction class can serve as several zero-argument
 * callbacks.
 */
package app.braze;

import com.braze.models.response.g_2;
import com.braze.requests.framework.h_2;

import functions.ClickAction;

import org.json.JSONObject;

public final class SwitchInvoker implements ClickAction {
    public final int kind;
    public final Object payload;

    public SwitchInvoker(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a NavArgsScope, kind 1 a JSONObject, and every other kind an h_2; a
        // payload of the wrong type throws ClassCastException.
        switch (this.kind) {
        default: {
            return com.braze.requests.framework.b_2.a((h_2)this.payload);
        }
        case 1: {
            JSONObject jSONObject = (JSONObject)this.payload;
            return g_2.a(jSONObject);
        }
        case 0: {
            NavArgsScope scope = (NavArgsScope)this.payload;
            return scope.getDestination().argsFrom(scope.getBackStackEntry().getArguments());
        }
        }
    }
}
