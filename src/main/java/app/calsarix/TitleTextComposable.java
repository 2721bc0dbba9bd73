/*
 * Replays a captured call to CalsaRixCard.showTitleAndSubtitle with a title, subtitle and modifier
 * each time it is invoked.
 */
package app.calsarix;

import D7.E0_2;

import kotlin.Unit;

public final class TitleTextComposable implements eb.p_2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;

    public TitleTextComposable(String title, String subtitle, androidx.compose.ui.d_2 modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of changed is set before E0_2.b, so 0 becomes 1. The incoming Integer is only
        // checked for null.
        int flags = E0_2.b(this.changed | 1);
        CalsaRixCard.showTitleAndSubtitle(this.title, this.subtitle, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
