/*
 * Replays one LabelComponents.LabelText call with the captured text, icon, modifier and color,
 * using the Composer passed to invoke and ignoring its Integer.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class TextContentLambda implements Function2 {
    public final String text;
    public final ImageVector imageVector;
    public final androidx.compose.ui.Modifier modifier;
    public final long color;

    public TextContentLambda(int changedFlags, long color, ImageVector imageVector, androidx.compose.ui.Modifier modifier, String text) {
        this.text = text;
        this.imageVector = imageVector;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // The flags word is always updateChangedFlags(385), a constant, placed first; the text
        // goes last in the call.
        LabelComponents.LabelText(RecomposeScopeImplKt.updateChangedFlags(385), color, imageVector, modifier, composerToUse, text);
        return Unit.INSTANCE;
    }
}
