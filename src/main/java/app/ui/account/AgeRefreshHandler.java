/*
 * Turns an integer argument into a loading state that wraps an UpdateAgeContinuation built from
 * the view model's account manager and that integer.
 */
package app.ui.account;

import loading.LoadingState;

import app.settings.state.AccountManager;
import app.settings.state.UpdateAgeContinuation;

// Maps a selected value to a loading state that runs the age update.
public final class AgeRefreshHandler implements eb.l {

    public final AgeSettingsViewModel viewModel;

    public AgeRefreshHandler(AgeSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object a) {
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException
        // on unboxing.
        int changeRequestId = ((Integer) a).intValue();
        AccountManager accountManager = this.viewModel.getAccountManager();
        // Calling getClass() on a null account manager throws NullPointerException here, before
        // any continuation is built.
        accountManager.getClass();
        return LoadingState.Companion.flowOf(new UpdateAgeContinuation(accountManager, changeRequestId, null));
    }
}
