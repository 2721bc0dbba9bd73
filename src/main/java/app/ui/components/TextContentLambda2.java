/*
 * Composable body chosen by kind, each built by its own constructor. Kind 0 renders the text, with
 * an asterisk appended through RouteResolver.concat when flag is true, and caches the string until
 * the text or flag changes. Kind 1 passes flag, spring-driven fade-in and fade-out transitions and
 * a content lambda wrapping MessageContent(text) to d_2.d.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

import material.Text;

import messages.MessageContent;

import routing.RouteResolver;

import androidx.compose.runtime.Composer;

import specs.AnimationSpecs;

import transitions.EnterTransition;
import transitions.ExitTransition;
import transitions.Transitions;

public final class TextContentLambda2 implements Function2 {
    public final int kind;
    public final String text;
    /**
     * Kind 0 uses it to add the asterisk; kind 1 passes it as the first argument of d_2.d.
     */
    public final boolean flag;

    public TextContentLambda2(String str, boolean z) {
        this.kind = 0;
        this.text = str;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        boolean z2 = this.flag;
        String str = this.text;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Recomputes only when text or flag changed; for example, "Email" with flag
                    // true gives the result of concat with "*", while flag false keeps "Email" as
                    // is.
                    boolean changed = composer.changed(str) | composer.changed(z2);
                    Object f = composer.rememberedValue();
                    if (changed || f == Composer.Companion.Empty) {
                        f = z2 ? RouteResolver.concat(str, "*") : str;
                        composer.updateRememberedValue(f);
                    }
                    // Passes only the cached string; every other text parameter is given a zero or
                    // null value.
                    Text.render((String) f, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // As in kind 0, the body is skipped when shouldExecute rejects the changed mask.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    EnterTransition enter = Transitions.fadeIn(AnimationSpecs.spring(0.0f, 0.0f, null, 7), 2);
                    ExitTransition exit = Transitions.fadeOut(AnimationSpecs.spring(0.0f, 0.0f, null, 7), 2);
                    ComposableLambda content = ComposableLambdas.composableLambda(359163505, new MessageContent(str), composer2);
                    androidx.compose.animation.d_2.d(z2, null, enter, exit, null, content, composer2, 200064, 18);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 1; its parameter order is the reverse of the kind 0 constructor, which is what
     * tells the two apart at the call site.
     */
    public TextContentLambda2(boolean z, String str) {
        this.kind = 1;
        this.flag = z;
        this.text = str;
    }
}
