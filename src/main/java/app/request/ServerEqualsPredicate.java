/*
 * Defers the call to g_2.f() until invoke and returns its result.
 */
package app.request;

import kotlin.jvm.functions.Function0;
import com.braze.requests.framework.g_2;

public final class ServerEqualsPredicate implements Function0 {
    
    @Override
    public final Object invoke() {
        return g_2.f();
    }
}
