/*
 * Builds the email login call as a UserSelfRequest against version 2 of "login". The URL carries
 * getAdvertisingId(context) as the "idfa" query parameter, and the given pairs are sent as the
 * request data.
 */
package org.jalmeza.android.login;

import android.content.Context;
import android.util.Pair;

import org.jalmeza.android.api.BrUrlBuilder;

final class EmailLoginRequest extends UserSelfRequest {
    private static final int API_VERSION = 2;
    private static final String API_PATH = "login";

    @SafeVarargs
    public EmailLoginRequest(Context context, Pair<String, Object>... data) {
        super(
                BrUrlBuilder.build(
                        API_VERSION,
                        API_PATH,
                        new Pair<String, String>("idfa", getAdvertisingId(context))
                ),
                data
        );
    }
}
