package app.ui.dialogs;

import app.install.ChangedFlags;

import app.runtime.Composer;

import app.functions.ClickAction;
import app.functions.Function2;

import kotlin.Unit;

/**
 * Takes a Composer and an int; the int is read but never used, and the dialog always gets
 * ChangedFlags.bitsFor(1).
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
        int i = ChangedFlags.bitsFor(1);
        PrivacyPolicyDialogKt.PrivacyPolicyDialog(action, content, it, i);
        return Unit.a;
    }
}
