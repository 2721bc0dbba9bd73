/*
 * A Function0 whose kind picks the action invoke runs on the captured instance. Kind 0 converts a
 * DataSet.Entry through ListUtils, kind 1 opens the fixed help page in a browser from a Context,
 * and kind 2 sends ThemeMode.Auto to a ValueAction. Any other kind delegates to f_2.e.
 */
package app.lambdas;

import android.content.Context;
import android.net.Uri;

import data.DataSet;

import app.ui.extensions.ContextExtensionsKt;

import kotlin.jvm.functions.Function0;
import functions.ValueAction;

import kotlin.Unit;

import lists.ListUtils;

import store.ThemeMode;

public final class HelpLinkAction implements Function0 {

    public final int kind;

    public final Object instance;

    public HelpLinkAction(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ListUtils.convert((DataSet.Entry) this.instance);
            case 1:
                ContextExtensionsKt.openInBrowser((Context) this.instance, Uri.parse("https://help.learning.example/"));
                return Unit.INSTANCE;
            case 2:
                ((ValueAction) this.instance).invoke(ThemeMode.Auto);
                return Unit.INSTANCE;
            default:
                return com.braze.triggers.managers.f_2.e((com.braze.triggers.events.b_2) this.instance);
        }
    }
}
