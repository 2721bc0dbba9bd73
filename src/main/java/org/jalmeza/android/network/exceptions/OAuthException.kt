/*
 * Open base type, so one handler catches all its subclasses; message and cause may be null.
 */
package org.jalmeza.android.network.exceptions

open class OAuthException(message: String?, cause: Throwable?) : Exception(message, cause)
