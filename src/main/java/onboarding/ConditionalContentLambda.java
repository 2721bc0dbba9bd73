/*
 * Wraps a ComposableLambda and, depending on kind, either renders SignupScreens.signupContent
 * around it or invokes the lambda directly, with or without a scope receiver. The two-argument
 * constructor always yields kind 0, while the three-argument one takes kind explicitly.
 */
package onboarding;

import composable.ComposableLambda;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import scope.Placeholder;

public final class ConditionalContentLambda implements Function2 {
    /**
     * Kind is fixed at construction; only 0 and 1 are special, and all other values share the
     * plain-lambda branch.
     */
    public final int kind;
    public final ComposableLambda content;

    public ConditionalContentLambda(ComposableLambda content, int changed) {
        kind = 0;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // kind 0 renders the signup content, 1 a scoped lambda, anything else a plain lambda
        switch (kind) {
            case 0:
                {
                    // This is the only branch that ignores the int argument's value, passing
                    // constant flags from ChangedFlags.update(7) instead.
                    num.getClass();
                    int flags = ChangedFlags.update(7);
                    SignupScreens.signupContent(content, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int intValue = num;
                    // Both lambda branches share the same gate: an incoming 2 gives
                    // shouldExecute(0, false), and an incoming 3 gives (1, true).
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        Integer zero = 0;
                        // Placeholder.INSTANCE goes first, ahead of the composer, with 0 as the
                        // trailing int.
                        content.invoke(Placeholder.INSTANCE, composer, zero);
                    } else {
                        composer.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int intValue = num;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        Integer zero = 0;
                        // In this branch the lambda receives only the composer and 0.
                        content.invoke(composer, zero);
                    } else {
                        composer.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The byte value is not stored; this overload differs from the two-argument one by taking both
     * kind and this extra parameter.
     */
    public ConditionalContentLambda(ComposableLambda content, int kind, byte marker) {
        this.kind = kind;
        this.content = content;
    }
}
