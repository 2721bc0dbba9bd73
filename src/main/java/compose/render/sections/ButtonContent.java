/*
 * Replays SectionsKt.ActionButton with the captured TextValue and click callback on the Composer
 * given to invoke, and returns Unit.
 */
package compose.render.sections;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ButtonContent implements Function2 {
    public final TextValue content;
    public final Function0 onClick;

    public ButtonContent(TextValue content, Function0 onClick, int unused) {
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // Unlike the app.settings wrappers, this uses the runtime's updateChangedFlags directly,
        // fed only the constant 1.
        int adjustedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SectionsKt.ActionButton(content, onClick, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
