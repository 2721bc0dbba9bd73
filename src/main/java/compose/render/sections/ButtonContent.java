package compose.render.sections;

import app.install.ChangedFlags;

import functions.ClickAction;
import functions.Function2;

import kotlin.Unit;

import runtime.Composer;

/**
 * Restart lambda for ActionButton. It captures only the text and the click action.
 */
public final class ButtonContent implements Function2 {
    public final TextValue content;
    public final ClickAction onClick;

    public ButtonContent(TextValue content, ClickAction onClick, int unused) {
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The incoming flags are ignored, and the restart always uses a fixed changed bit.
        int adjustedFlags = ChangedFlags.withChangedBit(1);
        SectionsKt.ActionButton(content, onClick, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
