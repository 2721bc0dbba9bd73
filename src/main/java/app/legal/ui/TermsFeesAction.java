package app.legal.ui;

import functions.Callback0;
import functions.Callback1;

import kotlin.Unit;

/**
 * Opens the fees anchor inside the terms-of-use page.
 */
public final class TermsFeesAction implements Callback0 {
    public final Callback1 onOpenTerms;

    public TermsFeesAction(Callback1 onOpenTerms) {
        this.onOpenTerms = onOpenTerms;
    }

    @Override
    public final Object invoke() {
        this.onOpenTerms.invoke("terms-of-use#tou-fees");
        return Unit.INSTANCE;
    }
}
