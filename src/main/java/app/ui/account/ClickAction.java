/*
 * Runs on click against the captured age data. When that data is null, nothing happens. Otherwise
 * the age field's current text decides between writing route into the field and calling
 * snackbar.t(false) and then onFallback.
 */
package app.ui.account;

import app.ui.components.TextFieldState;

import kotlin.Unit;

import text.lazy.u_2;

// Fills the age field with the given text when it is blank; otherwise clears focus and runs the fallback.
public final class ClickAction implements eb.a_2 {

    public final AgeSettingsViewModel.AgeData navigator;
    public final String route;
    public final v0.m_2 snackbar;
    public final eb.a_2 onFallback;

    public ClickAction(AgeSettingsViewModel.AgeData navigator, String route,
                        v0.m_2 snackbar,
                        eb.a_2 onFallback) {
        this.navigator = navigator;
        this.route = route;
        this.snackbar = snackbar;
        this.onFallback = onFallback;
    }

    @Override
    public Object invoke() {
        AgeSettingsViewModel.AgeData data = this.navigator;
        if (data != null) {
            TextFieldState ageField = data.age;
            // Only when u_2.D returns true for the text is route written; the field is left
            // untouched on the other branch.
            if (u_2.D(ageField.getText())) {
                ageField.setText(this.route);
            } else {
                // t(false) runs before onFallback is invoked.
                this.snackbar.t(false);
                this.onFallback.invoke();
            }
        }
        return Unit.a;
    }
}
