/*
 * Re-enqueues device registration whenever the instance id token refreshes, sending the new token.
 */
package org.jalmeza.android.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

public final class TokenService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        RegistrationService.start(this);
    }
}
