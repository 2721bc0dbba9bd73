/*
 * Reports a completed purchase by sending a Result.Success that wraps the StoreTransaction through
 * the captured ProducerScope, then returns Unit.
 */
package app.purchases;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.models.StoreTransaction;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.jalmeza.android.domain.account.subscription.extension.Result;
import org.jalmeza.android.domain.account.subscription.extension.ResultExtensions;

public final class PurchaseSuccessHandler implements Function2 {
    public final ProducerScope callback;

    public PurchaseSuccessHandler(ProducerScope callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object transaction, Object info) {
        // Both arguments are cast first, so a non-StoreTransaction or non-CustomerInfo argument
        // throws before any result is sent.
        StoreTransaction storeTransaction = (StoreTransaction)transaction;
        CustomerInfo customerInfo = (CustomerInfo)info;
        ResultExtensions.sendResult(this.callback, new Result.Success<StoreTransaction>(storeTransaction));
        return Unit.INSTANCE;
    }
}
