package app.ui.dialogs;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Takes a Composer and an int; the int is read but never used, and the dialog always gets
 * RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class ContentWrapper implements Function2 {

    public final Function0 action;

    public final Function0 content;

    public ContentWrapper(Function0 action, Function0 content, int i) {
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
