/*
 * Holds a request and its id so that e_2.a(request, requestId) runs only when invoke is called,
 * and returns its result unchanged.
 */
package app.request;

import kotlin.jvm.functions.Function0;
import com.braze.requests.framework.e_2;
import com.braze.requests.framework.h_2;

public final class RequestSupplier implements Function0 {
    
    public final h_2 request;
    
    public final long requestId;
    
    public RequestSupplier(long j, h_2 h) {
        request = h;
        requestId = j;
    }
    
    @Override
    public final Object invoke() {
        return e_2.a(request, requestId);
    }
}
