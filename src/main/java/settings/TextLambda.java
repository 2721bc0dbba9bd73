/*
 * Draws the stored title as text, using the stored style or, when that is null, the bodyMedium
 * style from the local typography. When shouldExecute returns false, the group is skipped and
 * nothing is drawn.
 */
package settings;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Text;

import androidx.compose.runtime.Composer;

import text.TextStyle;

import theme.AppTypography;
import app.theme.TypographyDefaults;

public final class TextLambda implements Function2 {
    public final String title;
    public final TextStyle color;

    public TextLambda(String str, TextStyle textStyle) {
        this.title = str;
        this.color = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composableLambda = (Composer) obj;
        int changed = (Integer) obj2;
        TextStyle textStyle;
        if (!composableLambda.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composableLambda.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        textStyle = this.color;
        // Each branch opens a replace group with its own key, so the runtime can tell which branch
        // ran; endReplaceGroup then closes whichever group was opened.
        if (textStyle == null) {
            composableLambda.startReplaceGroup(1138328628);
            // The fallback style is read at each execution, so it follows changes to the
            // typography composition local.
            textStyle = ((AppTypography) composableLambda.consume(TypographyDefaults.localTextStyles)).bodyMedium;
        } else {
            composableLambda.startReplaceGroup(1138327419);
        }
        composableLambda.endReplaceGroup();
        Text.Text(this.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composableLambda, 0, 0, 65534);
        return Unit.INSTANCE;
    }
}
