package app.nux;

import app.ui.components.TextFieldState;

import e0.i0_2;

import eb.a_2;

import java.util.List;

public final class ListEmptyCheck implements a_2 {
    public final int $kind;
    public final Object source;

    public ListEmptyCheck(Object source, int kind) {
        this.$kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                {
                    List list = (List) this.source;
                    boolean allFilled;
                    // True only when every field has text and no error.
                    if (list == null || !list.isEmpty()) {
                        for (TextFieldState textFieldState : (List<TextFieldState>) list) {
                            if (textFieldState.getText().length() > 0 && textFieldState.getError().length() == 0) {
                                continue;
                            }
                            allFilled = false;
                            return Boolean.valueOf(allFilled);
                        }
                    }
                    allFilled = true;
                    return Boolean.valueOf(allFilled);
                }
            default:
                return Boolean.valueOf(((Boolean) ((i0_2) this.source).getValue()).booleanValue());
        }
    }
}
