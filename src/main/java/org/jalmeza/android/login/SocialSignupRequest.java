/*
 * Builds the social signup call as a UserSelfRequest against version 2 of "social-signup". The URL
 * carries getAdvertisingId(context) as the "idfa" query parameter, and the ApiDatum values are
 * sent as the request data.
 */
package org.jalmeza.android.login;

import android.content.Context;
import android.util.Pair;

import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrUrlBuilder;

final class SocialSignupRequest extends UserSelfRequest {
    private static final int API_VERSION = 2;
    private static final String API_PATH = "social-signup";

    @SafeVarargs
    public SocialSignupRequest(Context context, ApiDatum... data) {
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
