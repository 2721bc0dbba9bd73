/*
 * Does one of two jobs, by kind. Kind 0 fills a builder with entries from 0 to 0.88. Any other
 * kind maps a CurrentSubscription to subscription info, using the price from a LoadingState
 * payload. The constructor takes payload before kind, the reverse order of the other classes here.
 */
package app.state;

import app.graphql.queries.CurrentSubscriptionQuery.CurrentSubscription;
import loading.LoadingState;
import app.pricing.Price;
import app.purchase.SubscriptionMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpecOrFillBinder implements Function1 {
    public final int kind;
    public final Object payload;

    public SpecOrFillBinder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

                constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 1);
                // The start value here is the literal 0.0 with y.C_2.a rather than a state value.
                // The second 0.88 entry, at (0, 19), gets y.C_2.c.
                constraintBuilder.a(0, 0.0f).b = y.C_2.a;
                constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 11), 0.88f);
                constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 19), 0.88f).b = y.C_2.c;
                return Unit.INSTANCE;
            }
            default: {
                LoadingState<Price> loading = (LoadingState<Price>) this.payload;
                CurrentSubscription subscription = (CurrentSubscription) obj;

                Price defaultPrice = null;
                // Any state other than Loaded, including null, leaves defaultPrice null. The cast
                // below therefore only sees a Loaded or null, and toSubscriptionInfo gets null
                // until the price has loaded.
                if (!(loading instanceof LoadingState.Loaded)) {
                    loading = null;
                }
                LoadingState.Loaded<Price> loaded = (LoadingState.Loaded<Price>) loading;
                if (loaded != null) {
                    defaultPrice = (Price) loaded.value;
                }
                return SubscriptionMapper.toSubscriptionInfo(subscription, defaultPrice);
            }
        }
    }
}
