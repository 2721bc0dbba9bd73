/*
 * No-argument action that calls the stored one-argument function with the fixed string
 * "privacy_policy" and returns Unit.
 */
package onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PrivacyPolicyClickAction implements Function0 {
    public final Function1 openLink;

    public PrivacyPolicyClickAction(Function1 openLink) {
        this.openLink = openLink;
    }

    @Override
    public final Object invoke() {
        openLink.invoke("privacy_policy");
        return Unit.INSTANCE;
    }
}
