/*
 * Defers one of three actions on one stored argument whose type depends on the index, as the class
 * comment gives. The last starts work for a MiveRoViewModel on a scope taken from the view model's
 * app, and invoke returns Unit once the launch call returns.
 */
package app.deferred;

import app.install.CoroutineLauncher;

import app.ui.extensions.ContextExtensionsKt;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.managers.h_2;
import com.braze.ui.JavascriptInterfaceBase;

import mivero.MiveRoLaunchBlock;
import mivero.MiveRoViewModel;

import functions.ClickAction;

import kotlin.Unit;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

/**
 * The argument type depends on index: 0 String, 1 BrazeUserChangeEvent, any other value a
 * MiveRoViewModel.
 */
public final class DeferredUserChangeCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredUserChangeCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return JavascriptInterfaceBase.a((String) this.arg);
            case 1:
                return h_2.b((BrazeUserChangeEvent) this.arg);
            default:
                MiveRoViewModel viewModel = (MiveRoViewModel) this.arg;
                CoroutineScope scope = ContextExtensionsKt.getApplicationScope2(viewModel.app);
                DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                // Runs the launch block on IoDispatcher.INSTANCE with the view model; the scope is
                // looked up from the view model's app on each invoke, not held.
                CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new MiveRoLaunchBlock(true, viewModel, null), 2);
                return Unit.INSTANCE;
        }
    }
}
