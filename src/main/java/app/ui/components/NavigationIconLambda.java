/*
 * One class with two composable bodies chosen by the variant fixed at construction. Variant 0
 * draws a NavButton of type BackChevron with a remembered BackClickLambda(1) as its click action;
 * every other variant draws a string resource as Text in the headerMedium style of the typography
 * read from TypographyDefaults.localTextStyles. Both branches skip to the group end when
 * shouldExecute allows skipping.
 */
package app.ui.components;

import app.install.StringResources;

import app.theme.AppTypography;
import app.theme.TypographyDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Text;

import navigation.BackClickLambda;

import androidx.compose.runtime.Composer;

public final class NavigationIconLambda implements Function2 {
    public final int variant;

    public NavigationIconLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        switch (variant) {
            case 0: {
                Composer composerToUse = (Composer) composer;
                int rawFlags = ((Integer) intChangedFlags).intValue();
                if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
                    NavIconType type = NavIconType.BackChevron;
                    Object stableLambda = composerToUse.rememberedValue();
                    // The click action is created only on the first pass of this group, so
                    // recompositions reuse the same BackClickLambda.
                    if (stableLambda == Composer.Companion.Empty) {
                        stableLambda = new BackClickLambda(1);
                        composerToUse.updateRememberedValue(stableLambda);
                    }
                    NavButtonsKt.NavButton(null, null, type, (Function0) stableLambda, composerToUse, 24960, 11);
                } else {
                    composerToUse.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerToUse = (Composer) composer;
                int rawFlags = ((Integer) intChangedFlags).intValue();
                if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
                    // The typography is consumed at each execution, so a change to the provided
                    // AppTypography is picked up the next time this body runs.
                    Text.show(StringResources.getString(2131886603, composerToUse), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppTypography) composerToUse.consume(TypographyDefaults.localTextStyles)).headerMedium, composerToUse, 0, 0, 65534);
                } else {
                    composerToUse.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
