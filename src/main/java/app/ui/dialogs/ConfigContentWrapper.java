/*
 * Captures a DataStore, a tag and an action, and renders UpdateChromeDialog with them and the
 * supplied Composer each time it is invoked.
 */
package app.ui.dialogs;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.filewatch.DataStore;

import app.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConfigContentWrapper implements Function2 {

    public final DataStore source;

    public final String tag;

    public final Function0 action;

    public ConfigContentWrapper(DataStore source, String tag, Function0 action, int i) {
        this.source = source;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer it = (Composer) obj;
        ((Number) num).intValue();
        // The flags passed on are always updateChangedFlags(385), independent of the incoming int,
        // which only has to be a Number.
        int i = RecomposeScopeImplKt.updateChangedFlags(385);
        UpdateChromeDialogKt.UpdateChromeDialog(source, tag, action, it, i);
        return Unit.a;
    }
}
