/*
 * Passes the fixed fees anchor of the terms-of-use path to the stored callback and returns Unit.
 */
package app.legal.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TermsFeesAction implements Function0 {
    public final Function1 onOpenTerms;

    public TermsFeesAction(Function1 onOpenTerms) {
        this.onOpenTerms = onOpenTerms;
    }

    @Override
    public final Object invoke() {
        this.onOpenTerms.invoke("terms-of-use#tou-fees");
        return Unit.INSTANCE;
    }
}
