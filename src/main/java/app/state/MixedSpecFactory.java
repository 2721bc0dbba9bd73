/*
 * Does one of two unrelated jobs, chosen by kind. Kind 0 reads extra as a ConstraintScope and
 * fills the builder argument starting from state.spin.d(). Any other kind reads payload as
 * EndstateData, extra as a nullable Integer and the argument as Stats, and returns a copy of the
 * stats. If the stored objects do not match the kind, the casts throw ClassCastException.
 */
package app.state;

import endstate2.EndstateData;
import app.stats.UserStats.Stats;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MixedSpecFactory implements Function1 {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public MixedSpecFactory(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ConstraintScope state = (ConstraintScope) this.extra;
                y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

                // The values 0.2, 0.0 and 0.05 each appear twice: at (0, 2) and (0, 6), at (0, 8)
                // and (1, 15), and at (1, 16) and (1, 18). In each pair only the second entry gets
                // b.
                constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 19);
                y.w_2 easing = y.C_2.a;
                constraintBuilder.a(0, state.spin.d()).b = easing;
                constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 0.2f);
                constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 6), 0.2f).b = easing;
                constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 8), 0.0f);
                constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 15), 0.0f).b = easing;
                constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 16), 0.05f);
                constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 18), 0.05f).b = easing;
                return Unit.INSTANCE;
            }
            default: {
                EndstateData endstate = (EndstateData) this.payload;
                Integer lifetimeXp = (Integer) this.extra;
                Stats stats = (Stats) obj;

                // The endstate's streak is used when present; otherwise the stats' own streak is
                // kept.
                Streak resolved = endstate.streak;
                if (resolved == null) {
                    resolved = stats.streak;
                }
                // The null check comes before unboxing. A null extra with stats.lifetimeXp of 500
                // yields 500, while an extra of 1200 yields 1200 regardless of stats.
                int finalLifetimeXp = lifetimeXp != null ? lifetimeXp : stats.lifetimeXp;
                return Stats.copy(stats, 0, finalLifetimeXp, resolved, 9);
            }
        }
    }
}
