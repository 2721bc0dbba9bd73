/*
 * Draws an icon whose drawable depends on the captured width, tinted by the icon filter for the
 * theme read from the composition. It is a two-argument function of a Composer and an int of
 * changed flags, and it may skip drawing when those flags permit.
 */
package app.paywall;

import foundation.Images;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import resources.PainterResources;

import androidx.compose.runtime.Composer;

import style.Tints;

import theme.ColorsLocal;
import theme.Theme;

public final class WidthIconInvoker
implements Function2 {
    public final int width;

    public WidthIconInvoker(int width) {
        this.width = width;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // The int goes in as changed & 1 and the boolean as (changed & 3) != 2. For example,
        // changed 2 gives 0 and false, while changed 1 gives 1 and true.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // the drawable depends on whether the width is above 540
            Images.image(PainterResources.painterResource(this.width > 540 ? 2131230953 : 2131230952, composer), null, null, null, null, 0.0f,
                    Tints.iconFilter((Theme)composer.consume(ColorsLocal.localTheme)), composer, 48, 60);
        } else {
            // When drawing is not executed, the rest of this group is skipped so the composer
            // stays in step.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
