/*
 * Draws the stored string with Text.Text, leaving every other parameter at the values passed here,
 * and skips the group instead when shouldExecute returns false.
 */
package settings;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Text;

import androidx.compose.runtime.Composer;

public final class SimpleTextLambda implements Function2 {
    public final String text;

    public SimpleTextLambda(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composableLambda = (Composer) obj;
        int changed = (Integer) obj2;
        // Bit 0 of the mask and whether its low two bits differ from 2 are the two inputs that
        // decide whether the body runs.
        int i = changed & 1;
        boolean not = (changed & 3) != 2;
        if (composableLambda.shouldExecute(i, not)) {
            Text.Text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composableLambda, 0, 0, 131070);
        } else {
            composableLambda.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
