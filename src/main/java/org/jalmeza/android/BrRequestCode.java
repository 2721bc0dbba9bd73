/*
 * Source-retained annotation type that only holds integer request codes; the annotation is
 * discarded at compile time and the values remain plain int constants.
 */
package org.jalmeza.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BrRequestCode {

    int INVALID = -1;
    int PAYWALL = 0;
    int IN_APP_BILLING_DIALOG = 2;
    int EDIT_SOLVABLE = 11;
    int QUIZ_ENDSTATE = 10;
    int QUIZ = 12;
    int SOLUTION_DISCUSSION = 13;
    int BIRTHDAY_DIALOG = 20;
    int GOOGLE_PLUS_DIALOG = 21;
    int GOOGLE_PLUS_WEB = 22;
    int APP_INVITE = 90;
    int NUX_USER_CATEGORY = 91;
}
