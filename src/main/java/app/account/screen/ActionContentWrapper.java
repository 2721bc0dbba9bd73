/*
 * Packs two unrelated composable lambdas into one Function2 and picks between them by variant.
 * Variant 0 renders a selectable control for the temporary deactivation type, and variant 1
 * composes the course directory route. Each constructor fixes the variant and stores its two
 * captured values in first and second. invoke casts those values back to the types its variant
 * expects.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;

import app.courses.directory.CourseDirectoryScreenKt;
import app.courses.directory.CourseDirectoryViewModel;
import app.install.ChangedFlags;
import app.navigation.Navigator;

import a0.R2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContentWrapper implements Function2 {
    // Picks which of the two merged composable lambdas this instance runs.
    public final int variant;
    /**
     * Holds a DeactivationType in variant 0 and a Navigator in variant 1, and invoke casts it to
     * match.
     */
    public final Object first;
    public final Object second;

    public ActionContentWrapper(AccountViewModel.DeactivationType deactivationType, Function1 function1) {
        this.variant = 0;
        this.first = deactivationType;
        this.second = function1;
    }

    private Unit invoke(Composer composer, int i) {
        switch (this.variant) {
            case 0:
                AccountViewModel.DeactivationType deactivationType = (AccountViewModel.DeactivationType) this.first;
                Function1 function1 = (Function1) this.second;
                if (composer.A(i & 1, (i & 3) != 2)) {
                    // True only when the stored type is Temporary; Permanent or null gives false.
                    boolean selected = deactivationType == AccountViewModel.DeactivationType.Temporary;
                    boolean callbackChanged = composer.J(function1);
                    Object rememberedValue = composer.rememberedValue();
                    if (callbackChanged || rememberedValue == Composer.Companion.getEmpty()) {
                        // Variant 0 of TriggerActionWrapper calls function1 with Temporary when it
                        // is triggered.
                        rememberedValue = new TriggerActionWrapper(function1, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    R2_2.a(selected, (Function0) rememberedValue, null, false, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Navigator navigator = (Navigator) this.first;
                CourseDirectoryViewModel courseDirectoryViewModel = (CourseDirectoryViewModel) this.second;
                // The flags are computed from the constant 1 rather than from i, so the caller's
                // bits are not passed on.
                int changed = ChangedFlags.updateChangedFlags(1);
                CourseDirectoryScreenKt.CourseDirectoryRoute(navigator, courseDirectoryViewModel, composer, changed);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    /**
     * The trailing int is ignored, and this constructor always sets variant 1.
     */
    public ActionContentWrapper(Navigator navigator, CourseDirectoryViewModel courseDirectoryViewModel, int i) {
        this.variant = 1;
        this.first = navigator;
        this.second = courseDirectoryViewModel;
    }
}
