/*
 * A no-argument click callback for Kotlin callers: each invoke sends the held navigator to the
 * experiment settings destination with no options, then returns Unit as Function0 requires.
 */
package app.settings;

import app.navigation.Navigator;
import app.navigation.destinations.ExperimentSettingsDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Click action that opens the experiment settings destination with no options.
 */
public final class OpenExperimentSettingsAction implements Function0 {
    public final Navigator navigator;

    public OpenExperimentSettingsAction(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        this.navigator.navigate(ExperimentSettingsDestination.INSTANCE, null);
        return Unit.INSTANCE;
    }
}
