/*
 * Holds a request and its id, deferring the static h_2.a(request, requestId) until invoke and
 * returning its result.
 */
package app.request;

import kotlin.jvm.functions.Function0;
import com.braze.requests.framework.h_2;

public final class RequestSupplierWithId implements Function0 {
    
    public final h_2 request;
    
    public final long requestId;
    
    public RequestSupplierWithId(long j, h_2 h) {
        request = h;
        requestId = j;
    }
    
    @Override
    public final Object invoke() {
        return h_2.a(request, requestId);
    }
}
