/*
 * A click callback whose behaviour depends on kind. Kind 0 treats value as a Function1, passes it
 * ColorTheme.DynamicSystem and returns Unit. Every other kind casts value to String and returns
 * the result of an external static call.
 */
package app.settings;

import app.store.ColorTheme;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ActionSupplier implements ClickAction {
    public final int kind;
    public final Object value;

    public ActionSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // If value is not a Function1, this cast throws ClassCastException when the click
                // runs, not at construction.
                Function1 onSelect = (Function1)value;
                ColorTheme theme = ColorTheme.DynamicSystem;
                onSelect.invoke(theme);
                return Unit.INSTANCE;
            }
            default:
                return com.braze.models.outgoing.event.a_2.b((String)value);
        }
    }
}
