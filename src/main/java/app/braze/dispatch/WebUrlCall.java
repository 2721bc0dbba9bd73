/*
 * Function0 whose target is a String passed to n0_2.a for selector 0, or otherwise an e0.i0_2
 * whose value must be a WebState.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.n0_2;

import org.jalmeza.android.ui.web.WebState;

public final class WebUrlCall implements Function0 {
    public final int selector;

    public final Object target;

    public WebUrlCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return n0_2.a((String) target);
            default:
                // Reads the holder on each invoke, so the result follows whatever WebState is
                // stored at that moment.
                return ((WebState) ((e0.i0_2) target).getValue()).current();
        }
    }
}
