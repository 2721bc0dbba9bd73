/*
 * Builds a login request for a social token on top of the user-self request and its reply parsing.
 * The URL uses API version 2, the provider string as its path, and a query carrying the
 * advertising id and an analytics identity. Any ApiDatum values pass to the parent constructor as
 * request data.
 */
package org.jalmeza.android.login;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.GetParam;

final class TokenLoginRequest extends UserSelfRequest {

    private static final int API_VERSION = 2;

    @StringDef({
            SocialProvider.FACEBOOK,
            SocialProvider.GOOGLE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface SocialProvider {
        String FACEBOOK = "fb-token-login";
        String GOOGLE = "google-token-login";
    }

    /**
     * provider must be one of the SocialProvider strings, which become the URL path.
     */
    TokenLoginRequest(@SocialProvider String provider, String identity, ApiDatum... data) {
        super(new BrUrlBuilder()
                .setVersion(API_VERSION)
                .setPath(provider)
                .setQuery(
                        new GetParam(GET_IDFA, BrAnalytics.getAdvertisingId()),
                        new GetParam(GET_IDENTITY, identity)
                )
                .toString(),
                data
        );
    }

}
