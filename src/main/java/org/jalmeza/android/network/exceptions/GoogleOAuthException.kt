/*
 * Subclass of OAuthException, so catch blocks can single out Google failures.
 */
package org.jalmeza.android.network.exceptions

class GoogleOAuthException(message: String?, cause: Throwable?) : OAuthException(message, cause)
