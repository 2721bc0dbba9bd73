package app.settings;

import app.navigation.Navigator;
import app.navigation.destinations.ExperimentSettingsDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Click action that opens the experiment settings destination with no options.
 */
public final class PopBackStackAction implements Function0 {
    public final Navigator backHandler;

    public PopBackStackAction(Navigator backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public final Object invoke() {
        ExperimentSettingsDestination destination = ExperimentSettingsDestination.INSTANCE;
        this.backHandler.navigate(destination, null);
        return Unit.INSTANCE;
    }
}
