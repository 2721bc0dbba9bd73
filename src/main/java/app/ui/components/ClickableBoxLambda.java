/*
 * Shows an icon whose modifier chain receives two remembered function objects: a reset handler
 * created once, and a drawing lambda rebuilt whenever color, alpha, the state instance or
 * strokeWidth changes. The shouldExecute check gates the whole body; when skipping, only
 * skipToGroupEnd runs.
 */
package app.ui.components;

import animation.Transition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ClickableBoxLambda implements Function2 {
    public final ImageVector icon;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final long color;
    public final float alpha;
    public final State state;
    public final float strokeWidth;

    public ClickableBoxLambda(ImageVector icon, String label, androidx.compose.ui.Modifier modifier, long color, float alpha, Transition.AnimationState state, float strokeWidth) {
        this.icon = icon;
        this.label = label;
        this.modifier = modifier;
        this.color = color;
        this.alpha = alpha;
        this.state = state;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int rawFlags = ((Integer) intChangedFlags).intValue();
        if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
            Object stableLambda = composerToUse.rememberedValue();
            Composer.Companion.EmptyComposerSlot emptySlot = Composer.Companion.Empty;
            // AnimationRunner(0) is remembered without keys, so the one instance survives every
            // recomposition of this group.
            if (stableLambda == emptySlot) {
                stableLambda = new AnimationRunner(0);
                composerToUse.updateRememberedValue(stableLambda);
            }
            Function1 resetHandler = (Function1) stableLambda;
            androidx.compose.ui.Modifier finalModifier = androidx.compose.ui.graphics.a_2.a(modifier, resetHandler);
            // Non-short-circuit |= runs all four changed checks on every pass, so the composer
            // sees the same sequence of comparisons each time; with || an early true result would
            // skip the later checks.
            boolean shouldRecompose = composerToUse.changedLong(color);
            shouldRecompose |= composerToUse.changedFloat(alpha);
            // changedInstance compares the state by identity, so a different State object holding
            // an equal value still rebuilds the scope.
            shouldRecompose |= composerToUse.changedInstance(state);
            shouldRecompose |= composerToUse.changedFloat(strokeWidth);
            Object animationScope = composerToUse.rememberedValue();
            // Rebuilt on the first pass, when the slot is empty, or when any captured input
            // differs from the last composition, e.g. alpha going from 1.0 to 0.5.
            if (shouldRecompose || animationScope == emptySlot) {
                animationScope = new AnimationScope(color, alpha, strokeWidth, state);
                composerToUse.updateRememberedValue(animationScope);
            }
            Function1 drawLambda = (Function1) animationScope;
            androidx.compose.ui.Modifier animatedModifier = androidx.compose.ui.draw.a_2.c(finalModifier, drawLambda);
            // The same color feeds both the remembered scope and Icon.show.
            Icon.show(icon, label, animatedModifier, color, composerToUse, 0, 0);
        } else {
            composerToUse.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
