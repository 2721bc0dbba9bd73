package app.ui.settings;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

public final class IsNameMissing implements Function0<Object> {
    public final NameSettingsViewModel.NameData state;

    public IsNameMissing(NameSettingsViewModel.NameData state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        NameSettingsViewModel.NameData nameData = state;
        // True when either field's second text fails isBlank. Unlike ResetNameCallback, a null state
        // throws here.
        return !StringsKt.isBlank(nameData.getFirstName().getSecondText())
                || !StringsKt.isBlank(nameData.getLastName().getSecondText());
    }
}
