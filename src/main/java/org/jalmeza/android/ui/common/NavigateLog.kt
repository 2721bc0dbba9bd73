/*
 * Supplies a navigation log message; a null link is printed as "null".
 */
package org.jalmeza.android.ui.common

import links.DeepLinkState

class NavigateLog(private val state: DeepLinkState?) : () -> String {
    override fun invoke(): String = "navigate to $state"
}
