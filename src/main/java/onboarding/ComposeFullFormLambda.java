/*
 * Bundles every argument of OnboardingKt.OnboardingPage (padding, shape, page list, three flags,
 * event sink, three callbacks and two actions) so that calling it with a Composer renders the page
 * again with exactly those values. It carries two separate flag words because OnboardingPage takes
 * two trailing int parameters.
 */
package onboarding;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import layout.Padding;
import app.nux.NuxEventSink;
import androidx.compose.runtime.Composer;
import shape.Shape;

import java.util.List;

import kotlin.Unit;

public final class ComposeFullFormLambda implements Function2 {
    public final Padding padding;
    public final Shape shape;
    /**
     * The list is held by reference, so any change made to it after construction is seen on the
     * next invocation.
     */
    public final List pages;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final NuxEventSink events;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final ClickAction firstAction;
    public final ClickAction secondAction;
    public final int changedFlags;
    public final int extraChangedFlags;

    public ComposeFullFormLambda(Padding padding, Shape shape, List pages, boolean firstFlag, boolean secondFlag, boolean thirdFlag, NuxEventSink events, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, ClickAction firstAction, ClickAction secondAction, int changedFlags, int extraChangedFlags) {
        this.padding = padding;
        this.shape = shape;
        this.pages = pages;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.events = events;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets its low bit forced on before the update, so a stored 4
        // becomes 5. The second word goes to ChangedFlags.update as stored, so a 4 there stays 4.
        int flags = ChangedFlags.update(this.changedFlags | 1);
        int flags2 = ChangedFlags.update(this.extraChangedFlags);
        // The arguments follow the constructor's order, with the composer placed just before the
        // two flag words; adding a field means keeping both orders aligned.
        OnboardingKt.OnboardingPage(this.padding, this.shape, this.pages, this.firstFlag, this.secondFlag, this.thirdFlag, this.events, this.firstCallback, this.secondCallback, this.thirdCallback, this.firstAction, this.secondAction, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
