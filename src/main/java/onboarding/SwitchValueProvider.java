/*
 * Zero-argument supplier whose result depends on kind and on how source is cast: 0 reads a
 * ButtonStateKey's numeric value as a float, and 1 or any other kind passes source to Braze
 * helpers.
 */
package onboarding;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import functions.ClickAction;
import runtime.ButtonStateKey;

public final class SwitchValueProvider implements ClickAction {
    public final int kind;
    /**
     * The runtime type of source must match kind; a mismatch throws ClassCastException when invoke
     * runs, not at construction.
     */
    public final Object source;

    public SwitchValueProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The float is boxed to a Float because the return type is Object.
                return ((Number) ((ButtonStateKey) source).getValue()).floatValue();
            case 1:
                return InAppMessageManagerBase.a((IInAppMessage) source);
            default:
                return BrazeImageUtils.p((String) source);
        }
    }
}
