/*
 * Draws the stored ImageVector through Icon.Icon with a null content description and a modifier
 * built by g_2.m from 24. When shouldExecute returns false, the group is skipped and nothing is
 * drawn.
 */
package settings;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Icon;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconLambda implements Function2 {
    public final ImageVector painter;

    public IconLambda(ImageVector imageVector) {
        this.painter = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composableLambda = (Composer) obj;
        int changed = (Integer) obj2;
        if (!composableLambda.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composableLambda.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Icon.Icon(this.painter, null, androidx.compose.foundation.layout.g_2.m(androidx.compose.ui.d_2.a_2.b, 24), 0L, composableLambda, 432, 8);
        return Unit.INSTANCE;
    }
}
