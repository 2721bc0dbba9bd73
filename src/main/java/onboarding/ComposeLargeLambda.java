/*
 * Captures the event sink, the navigation host, a content function, four callbacks and three
 * actions for LoginPageKt.LoginPage, and calls LoginPage again with them whenever it is invoked
 * with a Composer. Unlike the other flag-carrying lambdas here, it keeps no construction-time
 * flags.
 */
package onboarding;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import host.NavigationHost;
import app.install.ChangedFlags;
import app.nux.NuxEventSink;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ComposeLargeLambda implements Function2 {
    public final NuxEventSink events;
    public final NavigationHost host;
    public final Function1 firstCallback;
    /**
     * This two-argument function is passed through to LoginPage unchanged.
     */
    public final Function2 content;
    public final ClickAction firstAction;
    public final ClickAction secondAction;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final ClickAction thirdAction;

    public ComposeLargeLambda(NuxEventSink events, NavigationHost host, Function1 firstCallback, Function2 content, ClickAction firstAction, ClickAction secondAction, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, ClickAction thirdAction, int changed) {
        this.events = events;
        this.host = host;
        this.firstCallback = firstCallback;
        this.content = content;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are computed from the constant 1, whatever int the caller passes in.
        int flags = ChangedFlags.update(1);
        // Callbacks and actions interleave in this order: callback, content, two actions, three
        // callbacks, then an action. Reordering the fields must therefore preserve LoginPage's
        // parameter order.
        LoginPageKt.LoginPage(this.events, this.host, this.firstCallback, this.content, this.firstAction, this.secondAction, this.secondCallback, this.thirdCallback, this.fourthCallback, this.thirdAction, composer, flags);
        return Unit.INSTANCE;
    }
}
