/*
 * Composable title text. It reads the ambient font size, keeps it and a boolean flag in remembered
 * state, and shows the title string from the owner with Text. The text is centered when enabled is
 * true and start-aligned otherwise. The remembered draw callback and the last callback passed to
 * Text both hold the flag state, and the latter also holds the font size state. A value either one
 * writes is therefore what this composable reads on its next run.
 */
package app.deeplink;

import app.install.InteractionStateKt;
import app.install.StringResources;
import app.rive.compose.DrawContentLambda;

import material.Text;

import text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import style.TextAlign;

import unit.TextUnit;

import kotlin.Unit;

public final class TextLambda implements functions.Function2
{

    public final ScreenOwner owner;
    public final boolean enabled;

    public TextLambda(ScreenOwner owner, boolean enabled)
    {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        Composer composer = (Composer)obj;
        int i = ((Integer)obj1).intValue();
        if (composer.shouldExecute(i & 1, (i & 3) != 2))
        {
            // The ambient size only seeds the remembered state on first composition. Later changes
            // to LocalTextStyle do not reset it.
            long l = ((TextStyle)composer.consume(Text.LocalTextStyle)).spanStyle.fontSize;
            Object obj2 = composer.rememberedValue();
            Composer.Companion.EmptyComposerSlot empty = Composer.Companion.Empty;
            // rememberedValue returns the Empty sentinel until a slot is filled. Storing the new
            // state makes later recompositions reuse the same instance. Slots are matched by
            // position, so these remember blocks must keep their order.
            if (obj2 == empty)
            {
                obj2 = InteractionStateKt.mutableStateOf(new TextUnit(l));
                composer.updateRememberedValue(obj2);
            }
            MutableState fontSizeState = (MutableState)obj2;
            Object obj3 = composer.rememberedValue();
            if (obj3 == empty)
            {
                obj3 = InteractionStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(obj3);
            }
            MutableState drawState = (MutableState)obj3;
            int j = owner.title();
            String s = StringResources.stringResource(j, composer);
            TextAlign textalign;
            long l1;
            if (enabled)
            {
                textalign = TextAlign.Center;
            } else
            {
                textalign = TextAlign.Start;
            }
            // The size given to Text comes from fontSizeState, not from l. Anything written into
            // that state overrides the ambient size.
            l1 = ((TextUnit)fontSizeState.getValue()).packedValue;
            Object obj5 = composer.rememberedValue();
            if (obj5 == empty)
            {
                obj5 = new MeasureLambda();
                composer.updateRememberedValue(obj5);
            }
            functions.Function3 measure = (functions.Function3)obj5;
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.g_2.u(androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.layout.b_2.a(androidx.compose.ui.Modifier.Companion.b,
                    measure), 1.0F), null, 3);
            Object obj6 = composer.rememberedValue();
            if (obj6 == empty)
            {
                // This callback and ToggleVisibility, created below, share the same drawState
                // instance.
                obj6 = new DrawContentLambda(1, drawState);
                composer.updateRememberedValue(obj6);
            }
            androidx.compose.ui.Modifier drawModifier = androidx.compose.ui.draw.a_2.c(modifier, (functions.Function1)obj6);
            Object obj7 = composer.rememberedValue();
            if (obj7 == empty)
            {
                obj7 = new ToggleVisibility(drawState, fontSizeState);
                composer.updateRememberedValue(obj7);
            }
            // ToggleVisibility receives both states, so it is the only code here that can change
            // the font size after first composition.
            Text.Text(s, drawModifier, 0L, 0L, textalign, l1, null, null, 0L, 0, false, 1, 0, (functions.Function1)obj7, null, composer, 0, 199680, 89948);
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
