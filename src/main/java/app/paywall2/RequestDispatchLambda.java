/*
 * Callback with two behaviours chosen by variant: 0 calls first as a Function1 with second cast to
 * a CourseGroup and returns Unit; any other value passes first and second to a static method of
 * com.braze.requests.d_2 and returns its result.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.paywall3.CourseCatalog;
import java.util.List;

import kotlin.Unit;

public final class RequestDispatchLambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public RequestDispatchLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object second = this.second;
        // Both values are read into locals before the switch and cast only inside a branch, so
        // their types must match variant or a ClassCastException follows.
        Object first = this.first;
        switch (variant) {
            case 0:
                ((Function1) first).invoke((CourseCatalog.CourseGroup) second);
                return Unit.INSTANCE;
            default:
                return com.braze.requests.d_2.a((com.braze.requests.d_2) first, (List) second);
        }
    }
}
