package onboarding;

import com.braze.support.BrazeFileUtils;

import functions.ClickAction;
import kotlin.Unit;
import runtime.ProgressCounter;

/**
 * Deferred click action with two shapes picked by kind: kind 0 expects target to be a
 * ProgressCounter, any other kind expects a String. A mismatched target fails with
 * ClassCastException only when invoked.
 */
public final class DeferredAction implements ClickAction {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Argument order is value then kind, unlike the field order, so swapping them at a call site
     * compiles silently.
     */
    public DeferredAction(int value, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind 0 stores the value in a counter, any other kind hands it to Braze with a path
        switch (kind) {
            case 0:
                ((ProgressCounter) this.target).setIntValue(value);
                return Unit.INSTANCE;
            default:
                {
                    String path = (String) this.target;
                    return BrazeFileUtils.e(value, path);
                }
        }
    }
}
