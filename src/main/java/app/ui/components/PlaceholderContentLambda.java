/*
 * Composable content that emits nothing: it either does no work or, when shouldExecute permits
 * skipping, calls skipToGroupEnd, and it returns Unit in both cases.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class PlaceholderContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int rawFlags = ((Integer) intChangedFlags).intValue();
        if (!composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
            composerToUse.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
