/*
 * Function0 whose invoke returns the result of Braze.v1() on every call.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;

public final class BrazeV1Call implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Braze.v1();
    }
}
