package app.ui.dialogs;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.runtime.Composer;

import app.functions.ClickAction;
import app.functions.Function2;

import kotlin.Unit;

/**
 * Takes a Composer and an int; the int is read but never used, and the dialog always gets
 * RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class ContentWrapper implements Function2 {

    public final ClickAction action;

    public final ClickAction content;

    public ContentWrapper(ClickAction action, ClickAction content, int i) {
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer it = (Composer) obj;
        ((Number) num).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        PrivacyPolicyDialogKt.PrivacyPolicyDialog(action, content, it, i);
        return Unit.a;
    }
}
