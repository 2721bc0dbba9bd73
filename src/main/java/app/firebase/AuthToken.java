/*
 * Wraps one mutable token string. equals compares only the tokens via o_2.a, hashCode hashes the
 * token alone, and toString builds its text with o_2.a_2.
 */
package app.firebase;

import com.google.android.gms.common.internal.o_2;

import java.util.Arrays;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails instanceof, so equals(null) is false.
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken)obj;
        return o_2.a(this.token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array gives 31 plus the token's hash, or 31 when the
        // token is null.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        o_2.a_2 helper = new o_2.a_2(this);
        helper.a(this.token, "token");
        return helper.toString();
    }
}
