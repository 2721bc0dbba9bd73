/*
 * Two composable bodies share this class, chosen by kind, each taking a Composer and an int mask.
 * Kind 0 draws the source string as text, colored with shade 500 of the current theme palette and
 * styled with the local bodyMedium text style. Any other kind takes a Navigator and wires back
 * navigation. It registers a back handler under the current screen name and shows a dialog, each
 * with its own remembered callback that pops the navigator's back stack. It then fires the local
 * haptics. When shouldExecute returns false, either body skips its group and draws nothing.
 */
package settings;

import app.ui.components.NavButtonsKt;

import compose.content.Dialog;
import compose.content.Dialog.PopBackFirst;
import compose.content.Dialog.PopBackSecond;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import haptics.Haptics;

import kotlin.Unit;

import app.ui.extensions.CompositionLocals;

import material.ColorsLocal;
import material.Text;
import material.Theme;

import app.navigation.Navigator;

import androidx.compose.runtime.Composer;

import theme.AppTypography;
import theme.ButtonColors;
import app.theme.TypographyDefaults;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object source;

    public ContentLambda(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                String str = (String) source;
                Composer content = (Composer) obj;
                int changed = (Integer) obj2;
                if (!content.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    content.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Color and style come from composition locals read at each execution, so a theme
                // or typography change shows up on the next recomposition.
                Text.Text(str, null, ButtonColors.palette((Theme) content.consume(ColorsLocal.localTheme)).shade(500), 0L, null, 0L, null, null, 0L, 2, false, 0, 0, null, ((AppTypography) content.consume(TypographyDefaults.localTextStyles)).bodyMedium, content, 0, 48, 63482);
                return Unit.INSTANCE;
            }
            default: {
                Navigator navigator = (Navigator) source;
                Composer content = (Composer) obj;
                int changed = (Integer) obj2;
                if (!content.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    content.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The screen name comes from the localScreenName composition local and is passed
                // to BackHandler together with false.
                String str2 = (String) content.consume(CompositionLocals.localScreenName);
                // The pop-back callback is rebuilt only when the navigator differs from the last
                // composition or the slot is still empty; otherwise the remembered instance is
                // reused.
                boolean m = content.changed(navigator);
                Object first = content.rememberedValue();
                Composer.Companion.EmptyComposerSlot empty = Composer.Companion.empty;
                if (m || first == empty) {
                    PopBackFirst popBackFirst = new PopBackFirst(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
                    content.updateRememberedValue(popBackFirst);
                    first = popBackFirst;
                }
                NavButtonsKt.BackHandler(str2, false, (ClickAction) first, content, 0);
                // Each rememberedValue call reads the next slot, so this second check and the
                // first must keep their order; swapping them would pair each callback with the
                // other's slot.
                m = content.changed(navigator);
                Object f = content.rememberedValue();
                if (m || f == empty) {
                    PopBackSecond popBackSecond = new PopBackSecond(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
                    content.updateRememberedValue(popBackSecond);
                    f = popBackSecond;
                }
                Dialog.Dialog((ClickAction) f, content, 0);
                ((Haptics) content.consume(CompositionLocals.localHaptics)).perform();
                return Unit.INSTANCE;
            }
        }
    }
}
