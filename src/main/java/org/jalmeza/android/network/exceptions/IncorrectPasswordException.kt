/*
 * A plain Exception holding only a message, so callers can catch it by type.
 */
package org.jalmeza.android.network.exceptions

class IncorrectPasswordException(message: String) : Exception(message)
