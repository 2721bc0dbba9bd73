/*
 * Replays a captured call to CalsaRixCard.showReviewCard whenever it is invoked with a composer.
 * The call carries three strings, content, two callbacks and an enabled flag.
 */
package app.calsarix;

import D7.E0_2;

import kotlin.Unit;

public final class LabeledActionComposable implements eb.p_2 {
    public final String title;
    public final String description;
    public final String actionLabel;
    public final m0.b_2 content;
    public final eb.a_2 onAction;
    public final eb.a_2 onDismiss;
    public final boolean enabled;
    /**
     * changed and defaults both come from the constructor, and only changed is altered before the
     * call.
     */
    public final int changed;
    public final int defaults;

    public LabeledActionComposable(String title, String description, String actionLabel, m0.b_2 content, eb.a_2 onAction, eb.a_2 onDismiss, boolean enabled, int changed, int defaults) {
        this.title = title;
        this.description = description;
        this.actionLabel = actionLabel;
        this.content = content;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on changed, so 4 becomes 5, while defaults is forwarded unchanged as the
        // last argument. The incoming Integer is only null-checked.
        int flags = E0_2.b(this.changed | 1);
        CalsaRixCard.showReviewCard(this.title, this.description, this.actionLabel, this.content, this.onAction, this.onDismiss, this.enabled, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
