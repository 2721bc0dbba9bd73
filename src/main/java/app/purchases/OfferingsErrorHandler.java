/*
 * Turns a PurchasesError from an offerings request into a Result.Failure wrapping an
 * OfferingsException and sends it through the captured ProducerScope.
 */
package app.purchases;

import com.revenuecat.purchases.PurchasesError;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jalmeza.android.utils.extensions.PurchasesException;
import org.jalmeza.android.domain.account.subscription.extension.Result;
import org.jalmeza.android.domain.account.subscription.extension.ResultExtensions;

public final class OfferingsErrorHandler implements Function1 {
    public final ProducerScope callback;

    public OfferingsErrorHandler(ProducerScope callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error) {
        // The argument is cast directly, so anything other than a PurchasesError throws
        // ClassCastException before sending.
        ResultExtensions.sendResult(this.callback, new Result.Failure<PurchasesException.OfferingsException>(new PurchasesException.OfferingsException((PurchasesError)error)));
        return Unit.INSTANCE;
    }
}
