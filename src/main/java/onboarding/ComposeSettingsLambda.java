/*
 * Holds the full argument set of OnboardingKt.OnboardingContent (page list, answer map, two flags,
 * navigation host, event sink, content function, five callbacks and three actions) and calls it
 * again with them each time it is invoked with a Composer. Nothing is recomputed here, so every
 * value reaches OnboardingContent exactly as captured.
 */
package onboarding;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import host.NavigationHost;
import app.install.ChangedFlags;
import app.nux.NuxEventSink;
import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public final class ComposeSettingsLambda implements Function2 {
    /**
     * The page list and answer map are kept by reference, so entries changed after construction
     * show up on the next invocation.
     */
    public final List pages;
    public final Map answers;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final NavigationHost host;
    public final NuxEventSink events;
    public final Function1 firstCallback;
    public final Function2 content;
    public final ClickAction firstAction;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function1 fifthCallback;
    public final ClickAction secondAction;
    public final ClickAction thirdAction;

    public ComposeSettingsLambda(List pages, Map answers, boolean firstFlag, boolean secondFlag, NavigationHost host, NuxEventSink events, Function1 firstCallback, Function2 content, ClickAction firstAction, Function1 secondCallback, Function1 thirdCallback,
            Function1 fourthCallback, Function1 fifthCallback, ClickAction secondAction, ClickAction thirdAction, int changed) {
        this.pages = pages;
        this.answers = answers;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.host = host;
        this.events = events;
        this.firstCallback = firstCallback;
        this.content = content;
        this.firstAction = firstAction;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are always ChangedFlags.update(7), and the incoming int only has to be a
        // non-null Integer.
        int flags = ChangedFlags.update(7);
        // The argument order mirrors the constructor's, with the composer and flags appended last,
        // so a new field must be inserted at the matching position in both places.
        OnboardingKt.OnboardingContent(this.pages, this.answers, this.firstFlag, this.secondFlag, this.host, this.events, this.firstCallback, this.content, this.firstAction, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.secondAction, this.thirdAction, composer, flags);
        return Unit.INSTANCE;
    }
}
