/*
 * Calls OnboardingKt.showProgress again with a captured shape, item list and click action each
 * time it is invoked with a Composer.
 */
package onboarding;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import shape.Shape;

import java.util.List;

import kotlin.Unit;

public final class ComposeListLambda implements Function2 {
    public final Shape shape;
    public final List items;
    public final ClickAction onClick;
    public final int changedFlags;

    public ComposeListLambda(Shape shape, List items, ClickAction onClick, int changedFlags) {
        this.shape = shape;
        this.items = items;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get their low bit forced on before ChangedFlags.update sees them, so a
        // stored 2 is passed as 3.
        int flags = ChangedFlags.update(this.changedFlags | 1);
        OnboardingKt.showProgress(this.shape, this.items, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
