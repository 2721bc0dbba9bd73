/*
 * Callbacks a login flow reports to: offline, finished login with optional identity, chosen
 * method.
 */
package org.jalmeza.android.login;

import androidx.annotation.Nullable;

import org.jalmeza.android.User;

interface LoginListener {
    void onOffline();
    void onLogin(User user, boolean newUser, @Nullable String identity);
    void emailLogin();
    void emailSignup();
    void googleLogin();
    void facebookLogin();
}
