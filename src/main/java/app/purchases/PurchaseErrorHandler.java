/*
 * Converts a failed purchase, the PurchasesError plus a user-cancelled flag, into a Result.Failure
 * holding a PurchaseException and sends it through the captured ProducerScope.
 */
package app.purchases;

import com.revenuecat.purchases.PurchasesError;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.jalmeza.android.utils.extensions.PurchasesException;
import org.jalmeza.android.domain.account.subscription.extension.Result;
import org.jalmeza.android.domain.account.subscription.extension.ResultExtensions;

public final class PurchaseErrorHandler implements Function2 {
    public final ProducerScope callback;

    public PurchaseErrorHandler(ProducerScope callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error, Object userCancelled) {
        // Both arguments are cast without checks; a wrong type throws ClassCastException before
        // anything is sent.
        ResultExtensions.sendResult(this.callback, new Result.Failure<PurchasesException.PurchaseException>(new PurchasesException.PurchaseException((PurchasesError)error, (Boolean)userCancelled)));
        return Unit.INSTANCE;
    }
}
