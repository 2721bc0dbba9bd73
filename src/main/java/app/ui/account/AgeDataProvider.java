/*
 * Exposes the view model's age data through the no-argument invoke, reading getAgeData afresh on
 * each call.
 */
package app.ui.account;

// Supplies the view model's age data.
public final class AgeDataProvider implements eb.a_2 {

    public final AgeSettingsViewModel viewModel;

    public AgeDataProvider(AgeSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        return this.viewModel.getAgeData();
    }
}
