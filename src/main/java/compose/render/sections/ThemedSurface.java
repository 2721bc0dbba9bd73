/*
 * Composable content that draws the captured TextValue through SectionsKt.StyledText, using the
 * body style of the current AppTypography. The body is skipped when the Composer allows.
 */
package compose.render.sections;

import app.theme.AppTypography;
import app.theme.TypographyDefaults;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import text.TextStyle;

public final class ThemedSurface implements Function2 {
    public final TextValue content;

    public ThemedSurface(TextValue text) {
        this.content = text;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        int flags = (Integer) flagsParam;
        if (currentComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // The style is read from LocalTypography on each run, so a different typography
            // provided higher in the tree changes the text style.
            TextStyle textStyle = ((AppTypography) currentComposer.consume(TypographyDefaults.LocalTypography)).body;
            SectionsKt.StyledText(content, false, 0L, textStyle, currentComposer, 0, 14);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
