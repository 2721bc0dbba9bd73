/*
 * Holds the metered content, the viewed callback and two actions, and draws
 * PaywallScreenKt.PaywallScreen with them each time it is invoked with a Composer.
 */
package app.endstate2;

import app.install.ChangedFlags;
import content.access.EndstateHolder;
import androidx.compose.runtime.Composer;
import endstate2.ViewedCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ProgressContentComposable implements Function2 {
    public final EndstateHolder.MeteredContent item;
    public final ViewedCallback source;
    public final Function0 onA;
    public final Function0 onB;

    public ProgressContentComposable(EndstateHolder.MeteredContent item, ViewedCallback source, Function0 onA, Function0 onB, int i) {
        this.item = item;
        this.source = source;
        this.onA = onA;
        this.onB = onB;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException. The second must be an
        // Integer, but only its type is checked.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // onA and onB are passed in constructor order, so swapping them at construction swaps the
        // positions they take in PaywallScreen.
        PaywallScreenKt.PaywallScreen(this.item, this.source, this.onA, this.onB, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
