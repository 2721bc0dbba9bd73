/*
 * Composable body that shows the web view's current title as text, reading it from getWebTitle on
 * each run and skipping when the composer allows.
 */
package web.ui.compose;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Text;

import androidx.compose.runtime.Composer;

public final class WebTitleBar implements Function2 {
    public final WebContentView state;

    public WebTitleBar(WebContentView state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String webTitle = (String) state.getWebTitle().getValue();
            // A null title still opens and closes a group, keyed one apart from the text branch,
            // so the slot structure differs between the two cases.
            if (webTitle == null) {
                composer.startReplaceGroup(-1412152265);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1412152264);
                Text.render(webTitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
