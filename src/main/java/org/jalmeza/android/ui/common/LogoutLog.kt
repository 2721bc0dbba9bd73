/*
 * A single shared message supplier that always yields the fixed logout log text.
 */
package org.jalmeza.android.ui.common

object LogoutLog : () -> String {
    override fun invoke(): String = "logout"
}
