/*
 * Function0 that passes its stored string to BrazeUser.L when the selector is 0 and to
 * ValidationUtils.i otherwise, with the string fixed at construction.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.BrazeUser;
import com.braze.support.ValidationUtils;

public final class StringValidatedCall implements Function0 {
    public final int selector;

    public final String value;

    public StringValidatedCall(String str, int i) {
        this.selector = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.L(value);
            default:
                return ValidationUtils.i(value);
        }
    }
}
