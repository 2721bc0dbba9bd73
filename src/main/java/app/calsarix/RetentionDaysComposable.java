/*
 * Chooses an animation by retention length and plays it through RuxAnimation. Fewer than 30 days
 * selects Day4 and anything else selects Day30. The wrapped state is rebuilt only when composer.h
 * reports a change in days.
 */
package app.calsarix;

import D7.M0_2;

import app.animation.DayAnimation;

import e0.i0_2;

import kotlin.Unit;

public final class RetentionDaysComposable implements eb.p_2 {
    public final int days;

    public RetentionDaysComposable(int days) {
        this.days = days;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        int changed = (Integer) obj2;
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            int days = this.days;
            // composer.h(days) is the key check. If it is false and the slot is not the sentinel,
            // the earlier state object is reused.
            boolean h = composer.h(days);
            Object state = composer.f();
            if (h || state == e0.i_2.a_2.a) {
                // For example, days = 29 gives Day4, while 30 or 365 gives Day30. Zero and
                // negative values also give Day4.
                state = M0_2.g(days < 30 ? DayAnimation.Day4 : DayAnimation.Day30);
                composer.C(state);
            }
            RuxAnimationKt.RuxAnimation((i0_2) state, null, composer, 0);
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
