/*
 * Composable body of the endstate screen. It keeps one coroutine scope across recompositions and
 * reads the Android context. It collects the view model's flows as state, then passes the current
 * endstate status and a PaywallScreen lambda to ScaffoldHelper.showContent.
 */
package app.endstate;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.install.InteractionStateKt;
import app.lambda.ComposableLambdas;
import app.navigation.Navigator;
import app.theme.PaletteColor;
import endstate2.EndstateStatus;
import app.compose.CompositionLocal;
import app.compose.CompositionLocals;
import app.compose.Composer;
import app.compose.MutableState;
import kotlin.jvm.functions.Function2;
import app.coroutines.CoroutineScope;
import app.context.ComposeOwner;
import ui.transition.ScaffoldHelper;

import kotlin.Unit;

public final class ScreenComposable
implements Function2 {
    public final EndstateViewModel content;
    public final Navigator scope;

    public ScreenComposable(EndstateViewModel endstateViewModel, Navigator navigator) {
        this.content = endstateViewModel;
        this.scope = navigator;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n10 = (Integer)object2;
        // The low bits of the changed flags decide whether the body runs at all. When
        // shouldExecute refuses, skipToGroupEnd keeps the earlier output and nothing is collected
        // again.
        if (composer.shouldExecute(n10 & 1, (n10 & 3) != 2)) {
            Object remembered = composer.rememberedValue();
            // An empty slot means this position is being composed for the first time. The scope is
            // created once and stored, so later recompositions read back the same instance instead
            // of building a new one.
            if (remembered == Composer.Companion.EmptyComposerSlot) {
                CompositionLocal local = CompositionLocals.defaultValue;
                ComposeOwner owner = composer.getCompositionOwner();
                androidx.compose.runtime.c_2 created = new androidx.compose.runtime.c_2(owner);
                composer.updateRememberedValue(created);
                remembered = created;
            }
            CoroutineScope coroutineScope = (CoroutineScope)remembered;
            Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.b_5);
            EndstateViewModel viewModel = this.content;
            PaletteColor paletteColor = viewModel.colorPalette;
            // Collecting these flows here makes a new value from any of them recompose this
            // lambda. PaywallScreen receives the state holders themselves rather than copies of
            // their values.
            MutableState courseState = InteractionStateKt.collectState(viewModel.courseState, composer);
            MutableState userNameState = InteractionStateKt.collectState(viewModel.userNameState, composer);
            ScaffoldHelper.showContent((EndstateStatus)InteractionStateKt.collectState(viewModel.endstateState, composer).getValue(), null, null, "endstateState",
                    ComposableLambdas.create(-1169473554, new PaywallScreen(paletteColor, this.scope, viewModel, coroutineScope, context, userNameState, courseState), composer), composer, 27648, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
