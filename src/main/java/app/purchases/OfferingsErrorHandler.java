package app.purchases;

import com.revenuecat.purchases.PurchasesError;

import channels.ServerEqualsPredicate;

import functions.Function1;

import kotlin.Unit;

import org.jalmeza.android.domain.account.subscription.extension.PurchasesException;
import org.jalmeza.android.domain.account.subscription.extension.Result;
import org.jalmeza.android.domain.account.subscription.extension.ResultExtensions;

/**
 * Turns an offerings error into a failed Result and sends it to the callback. The argument must be
 * a PurchasesError, or the cast throws.
 */
public final class OfferingsErrorHandler implements Function1 {
    public final ServerEqualsPredicate callback;

    public OfferingsErrorHandler(ServerEqualsPredicate serverEqualsPredicate) {
        this.callback = serverEqualsPredicate;
    }

    @Override
    public final Object invoke(Object error) {
        // The error is wrapped in an OfferingsException so the receiver sees one exception type
        // for every offerings failure.
        ResultExtensions.sendResult(this.callback, new Result.Failure<PurchasesException.OfferingsException>(new PurchasesException.OfferingsException((PurchasesError)error)));
        return Unit.INSTANCE;
    }
}
