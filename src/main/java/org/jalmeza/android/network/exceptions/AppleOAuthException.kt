/*
 * Subclass of OAuthException, so catch blocks can single out Apple failures.
 */
package org.jalmeza.android.network.exceptions

class AppleOAuthException(message: String?, cause: Throwable?) : OAuthException(message, cause)
