/*
 * Source-only int enumeration: @IntDef lets lint reject any int not among these six loader ids,
 * which run consecutively from zero to five.
 */
package org.jalmeza.android.login;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        LoginLoaders.USER_SELF,
        LoginLoaders.GOOGLE,
        LoginLoaders.FACEBOOK,
        LoginLoaders.EMAIL_SIGNUP,
        LoginLoaders.EMAIL_LOGIN,
        LoginLoaders.SOCIAL_SIGNUP
})
@interface LoginLoaders {
    int USER_SELF = 0;
    int GOOGLE = 1;
    int FACEBOOK = 2;
    int EMAIL_SIGNUP = 3;
    int EMAIL_LOGIN = 4;
    int SOCIAL_SIGNUP = 5;
}
