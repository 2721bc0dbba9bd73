/*
 * Returns a value chosen by kind: kind 0 counts the OnboardingStep entries, and any other kind
 * returns p_2.b().
 */
package app.endstate2;

import com.braze.storage.p_2;

import functions.ClickAction;

import java.util.List;

public final class CountLambda implements ClickAction {
    public final int kind;

    public CountLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        default: {
            return p_2.b();
        }
        // Case 0 falls out of the switch to the counting code below.
        case 0: 
        }
        List<OnboardingStep> list = OnboardingStep.getEntries();
        return list.size();
    }
}
