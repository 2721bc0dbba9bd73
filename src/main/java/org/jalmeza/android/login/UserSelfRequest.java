/*
 * Requests the current user from the user-self endpoint at API version 3 and parses the JSON reply
 * with Gson into Data: the user, any social profile fields, a redirect and a version-allowed flag.
 * The public constructors build the URL either plainly or with an auto-login key plus UTM
 * parameters taken from a Bundle. The package constructor takes a finished URL and data for
 * subclasses such as the token login request. All constructors pass a null redirect handler to
 * BrApiRequest.
 */
package org.jalmeza.android.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.GetParam;

public class UserSelfRequest extends BrApiRequest<UserSelfRequest.Data> {

    private static final String API_PATH = "user-self";
    private static final int API_VERSION = 3;

    static final String GET_IDFA = "idfa";
    public static final String GET_IDENTITY = "analytics_identity_override";

    public static final class SocialData {
        @SerializedName("first_name") public String firstName;
        @SerializedName("last_name") public String lastName;
        @SerializedName("email") public String email;
        @SerializedName("birthday") public String birthday;
        @SerializedName("city") public String city;
        @SerializedName("country_of_residence") public String country;
        @SerializedName("school") public String school;
        @SerializedName("institution_type") public int institution;
    }

    public static final class Data {
        @SerializedName("user") public User user;
        @SerializedName("social_data") public SocialData socialData;
        @SerializedName("redirect") public String redirect;
        /**
         * Starts true, so a reply without version_allowed leaves it true, since Gson builds Data
         * through its no-argument constructor.
         */
        @SerializedName("version_allowed") public boolean isVersionAllowed = true;
    }

    public UserSelfRequest() {
        super(null, new BrUrlBuilder()
                .setVersion(API_VERSION)
                .setPath(API_PATH)
                .setQuery(new GetParam(GET_IDFA, BrAnalytics.getAdvertisingId()))
                .toString(),
                2000
        );
    }

    public UserSelfRequest(@Nullable String autoLoginKey, @Nullable Bundle extras) {
        super(null, new BrUrlBuilder()
                .setVersion(API_VERSION)
                .setPath(API_PATH)
                .setQuery(
                        new GetParam(GET_IDFA, BrAnalytics.getAdvertisingId()),
                        new GetParam("auto_login_key", autoLoginKey)
                )
                .appendUtms(extras)
                .toString(),
                2000
        );
    }

    /**
     * For subclasses that supply a finished URL and request data.
     */
    UserSelfRequest(String get, ApiDatum... data) {
        super(null, get, data);
    }

    @NonNull
    @Override
    public BrApiResponse<Data> getResponse() {
        // The anonymous TypeToken subclass keeps the generic type BrApiResponse<Data> at runtime,
        // so Gson can fill its data field with a Data.
        return getJsonResponse(new TypeToken<BrApiResponse<Data>>(){}.getType());
    }

}
