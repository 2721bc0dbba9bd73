/*
 * Function0 that hands its stored string to BrazeUser.E for selector 0 and to a0_2.b for any other
 * selector, and returns that call's result.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.BrazeUser;
import com.braze.managers.a0_2;

public final class StringSdkCall implements Function0 {
    public final int selector;

    public final String value;

    public StringSdkCall(String str, int i) {
        this.selector = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.E(value);
            default:
                return a0_2.b(value);
        }
    }
}
