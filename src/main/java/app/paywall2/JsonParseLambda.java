/*
 * For variant 0, returns the CourseCatalog.CourseGroup read from a captured MutableState; for any
 * other variant, passes the captured String to JsonUtils.a and returns its result.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import app.paywall3.CourseCatalog;
import androidx.compose.runtime.MutableState;
import com.braze.support.JsonUtils;

public final class JsonParseLambda implements Function0 {
    public final int variant;
    public final Object captured;

    public JsonParseLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A null state value passes the cast, but any other non-group type throws
                // ClassCastException.
                return (CourseCatalog.CourseGroup) ((MutableState) this.captured).getValue();
            default:
                return JsonUtils.a((String) this.captured);
        }
    }
}
