/*
 * Builds the email signup call as a UserSelfRequest against version 2 of "signup". The URL carries
 * getAdvertisingId(context) as "idfa" and userIdentity as "analytics_identity_override", and the
 * given pairs are sent as the request data.
 */
package org.jalmeza.android.login;

import android.content.Context;
import android.util.Pair;

import org.jalmeza.android.api.BrUrlBuilder;

final class EmailSignupRequest extends UserSelfRequest {
    private static final int API_VERSION = 2;
    private static final String API_PATH = "signup";

    @SafeVarargs
    public EmailSignupRequest(Context context, String userIdentity, Pair<String, Object>... data) {
        super(
                BrUrlBuilder.build(
                        API_VERSION,
                        API_PATH,
                        new Pair<String, String>("idfa", getAdvertisingId(context)),
                        new Pair<String, String>("analytics_identity_override", userIdentity)
                ),
                data
        );
    }
}
