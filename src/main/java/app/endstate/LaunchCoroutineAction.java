/*
 * Click handler that starts the endstate screen effect. Each call builds a new ScreenEffect from
 * the view model and navigator and launches it in the captured coroutine scope, returning without
 * waiting. Repeated calls launch separate coroutines.
 */
package app.endstate;

import app.install.CoroutineLauncher;
import app.navigation.Navigator;
import app.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LaunchCoroutineAction
implements Function0 {
    public final CoroutineScope scope;
    public final EndstateViewModel content;
    public final Navigator viewModel;

    public LaunchCoroutineAction(CoroutineScope coroutineScope, EndstateViewModel endstateViewModel, Navigator navigator) {
        this.scope = coroutineScope;
        this.content = endstateViewModel;
        this.viewModel = navigator;
    }

    @Override
    public final Object invoke() {
        ScreenEffect screenEffect = new ScreenEffect(this.content, this.viewModel, null);
        CoroutineLauncher.launch$default(this.scope, null, null, screenEffect, 3);
        return Unit.INSTANCE;
    }
}
