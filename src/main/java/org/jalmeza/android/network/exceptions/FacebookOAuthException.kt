/*
 * Subclass of OAuthException, so catch blocks can single out Facebook failures.
 */
package org.jalmeza.android.network.exceptions

class FacebookOAuthException(message: String?, cause: Throwable?) : OAuthException(message, cause)
