/*
 * Checks the first and last name fields when invoked, marking with the captured text each field
 * whose first text u_2.D returns true for. Only when neither field was marked does it hide the
 * keyboard controller and call onDismiss.
 */
package app.ui.settings;

import Qa.o_2;

import app.ui.components.TextFieldState;
import app.ui.input.KeyboardControllerHandle;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.Unit;

import text.lazy.u_2;

public final class ResetNameCallback implements Function0 {
    public final NameSettingsViewModel.NameData state;
    public final String text;
    public final KeyboardControllerHandle sheetState;
    public final Function0 onDismiss;

    @Override
    public final Object invoke() {
        boolean validName = true;
        // A null state skips every step, and the call still returns Unit.
        if (state != null) {
            // The loop does not stop at the first failing field, so both fields can receive the
            // text in one call.
            for (TextFieldState textFieldState : (ArrayList<TextFieldState>) o_2.v(new TextFieldState[]{state.firstName, state.lastName})) {
                if (u_2.D(textFieldState.getFirstText())) {
                    textFieldState.setSecondText(text);
                    validName = false;
                }
            }
            // If only lastName is marked, validName ends false, the controller stays visible and
            // onDismiss is not called.
            if (validName) {
                KeyboardControllerHandle controller = sheetState;
                controller.setVisible(false);

                Function0 action = onDismiss;
                action.invoke();
            }
        }

        return Unit.INSTANCE;
    }

    public ResetNameCallback(NameSettingsViewModel.NameData state, String text, KeyboardControllerHandle sheetState, Function0 onDismiss) {
        this.state = state;
        this.text = text;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }
}
