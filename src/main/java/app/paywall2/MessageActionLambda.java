/*
 * Click handler that hands the captured free trial to onAction, and does nothing when there is
 * none.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import subscription.Product;

import kotlin.Unit;

public final class MessageActionLambda implements Function0 {
    public final Product.FreeTrial freeTrial;
    public final Function1 onAction;

    public MessageActionLambda(Product.FreeTrial freeTrial, Function1 onAction) {
        this.freeTrial = freeTrial;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Product.FreeTrial freeTrial = this.freeTrial;
        // With a null freeTrial, onAction is not called, but Unit.INSTANCE is still returned.
        if (freeTrial != null) {
            this.onAction.invoke(freeTrial);
        }
        return Unit.INSTANCE;
    }
}
