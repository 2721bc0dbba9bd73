/*
 * One class serves two restart targets, chosen by kind: the stepper constructor sets 0 and the
 * streak constructor sets 1. subject and action are stored under general types. Each branch casts
 * them back to the types its constructor received, then calls the matching composable with the
 * modifier.
 */
package app.ui.actions;

import D7.E0_2;

import app.battery.ui.StreakComposables;

import app.state.Streak;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

/*
 * Shared restart lambda; kind selects the target:
 *   0: ActionPairHost.render
 *   1: StreakComposables.StreakBannerWithClick
 */
public final class RouteLambda implements p_2 {
    public final int kind;
    public final Object subject;
    /**
     * Typed as Pa.g_2, so both the m0.b_2 content and the eb.a_2 click callback must be assignable
     * to it for the constructors to compile.
     */
    public final Pa.g_2 action;
    public final androidx.compose.ui.Modifier modifier;

    public RouteLambda(androidx.compose.ui.Modifier modifier, StepperActions stepper, m0.b_2 content, int mode) {
        this.kind = 0;
        this.modifier = modifier;
        this.subject = stepper;
        this.action = content;
    }

    public RouteLambda(Streak streak, eb.a_2 onClick,
                            androidx.compose.ui.Modifier modifier, int mode) {
        this.kind = 1;
        this.subject = streak;
        this.action = onClick;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                StepperActions stepper = (StepperActions) this.subject;
                m0.b_2 content = (m0.b_2) this.action;
                i_2 composer = (i_2) a;
                ((Integer) b).intValue();
                // E0_2.b receives the fixed 391 here, unlike the 1 used by the streak branch.
                ActionPairHost.render(this.modifier, stepper, content, composer, E0_2.b(391));
                return Unit.a;
            }
            default: {
                Streak streak = (Streak) this.subject;
                eb.a_2 onClick = (eb.a_2) this.action;
                i_2 composer = (i_2) a;
                ((Integer) b).intValue();
                StreakComposables.StreakBannerWithClick(streak, onClick, this.modifier,
                        composer, E0_2.b(1));
                return Unit.a;
            }
        }
    }
}
