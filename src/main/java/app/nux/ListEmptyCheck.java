/*
 * Zero-argument function that, for kind 0, reports whether a list of TextFieldState entries is
 * complete and, for other kinds, returns the Boolean held in a MutableState.
 */
package app.nux;

import app.ui.components.TextFieldState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ListEmptyCheck implements Function0 {
    public final int kind;
    public final Object source;

    public ListEmptyCheck(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    List list = (List) this.source;
                    boolean allFilled;
                    // True only when every field has text and no error.
                    if (list == null || !list.isEmpty()) {
                        for (TextFieldState textFieldState : (List<TextFieldState>) list) {
                            // An entry passes when its first text is non-empty and its second text
                            // is empty; the first entry that fails returns false at once.
                            if (textFieldState.getFirstText().length() > 0 && textFieldState.getSecondText().length() == 0) {
                                continue;
                            }
                            allFilled = false;
                            return Boolean.valueOf(allFilled);
                        }
                    }
                    // Reached for an empty list or when all entries passed, so an empty list
                    // counts as true.
                    allFilled = true;
                    return Boolean.valueOf(allFilled);
                }
            default:
                return Boolean.valueOf(((Boolean) ((MutableState) this.source).getValue()).booleanValue());
        }
    }
}
