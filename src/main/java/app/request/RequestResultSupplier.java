/*
 * Holds a request and its id so that b_2.a(request, requestId) runs only when invoke is called,
 * and returns its result unchanged.
 */
package app.request;

import kotlin.jvm.functions.Function0;
import com.braze.requests.framework.b_2;
import com.braze.requests.framework.h_2;

public final class RequestResultSupplier implements Function0 {
    
    public final h_2 request;
    
    public final long requestId;
    
    public RequestResultSupplier(long j, h_2 h) {
        request = h;
        requestId = j;
    }
    
    @Override
    public final Object invoke() {
        return b_2.a(request, requestId);
    }
}
