package app.ui.settings;

import app.functions.a_2;

import text.lazy.u_2;

public final class IsNameMissing implements a_2 {
    public final NameSettingsViewModel.NameData state;

    public IsNameMissing(NameSettingsViewModel.NameData state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        NameSettingsViewModel.NameData nameData = state;
        // True when either field's second text fails u_2.D. Unlike ResetNameCallback, a null state
        // throws here.
        return !u_2.D(nameData.firstName.getSecondText())
                || !u_2.D(nameData.lastName.getSecondText());
    }
}
