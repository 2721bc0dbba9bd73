/*
 * Carries the JSON reply about the signed-in user: whether this app version is allowed, the user
 * record, signup data read from the "social_data" key, and a redirect string. Getters return the
 * fields directly, and equals, hashCode and toString cover all four.
 */
package org.jalmeza.android.api.responses;

import app.data.local.account.User;

import org.jalmeza.android.api.bodies.BodySignup;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApiUserSelf {
    @SerializedName("version_allowed") public final boolean isVersionAllowed;
    @SerializedName("user") public final User user;
    @SerializedName("social_data") public final BodySignup signupData;
    @SerializedName("redirect") public final String redirect;

    /**
     * If a key is absent, isVersionAllowed stays true and the other fields stay null. A reply
     * without "version_allowed" therefore reads as allowed, and getUser can return null.
     */
    public ApiUserSelf() {
        isVersionAllowed = true;
        user = null;
        signupData = null;
        redirect = null;
    }

    public final boolean isVersionAllowed() {
        return this.isVersionAllowed;
    }

    public final User getUser() {
        return this.user;
    }

    public final BodySignup getSignupData() {
        return this.signupData;
    }

    public final String getRedirect() {
        return this.redirect;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ApiUserSelf))
            return false;
        ApiUserSelf what = (ApiUserSelf) other;
        return isVersionAllowed == what.isVersionAllowed &&
                Intrinsics.areEqual(user, what.user) &&
                Intrinsics.areEqual(signupData, what.signupData) &&
                Intrinsics.areEqual(redirect, what.redirect);
    }

    @Override
    public int hashCode() {
        // The flag adds 1 or 0, and each later field is folded in by multiplying by 31 and adding
        // its hash, using 0 for null. For example, true with every other field null gives 1, then
        // 31, 961 and finally 29791.
        int result = isVersionAllowed ? 1 : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (signupData != null ? signupData.hashCode() : 0);
        result = 31 * result + (redirect != null ? redirect.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApiUserSelf(");
        sb.append("isVersionAllowed=").append(isVersionAllowed);
        sb.append(", user=").append(user);
        sb.append(", signupData=").append(signupData);
        sb.append(", redirect=").append(redirect).append(")");
        return sb.toString();
    }
}
