/*
 * Holds one endpoint string, fixed at construction, as an IBrazeEndpointProvider implementation.
 */
package app.braze.dispatch;

import com.braze.IBrazeEndpointProvider;

public final class EndpointProvider implements IBrazeEndpointProvider {

    public final String endpoint;

    public EndpointProvider(String str) {
        this.endpoint = str;
    }
}
