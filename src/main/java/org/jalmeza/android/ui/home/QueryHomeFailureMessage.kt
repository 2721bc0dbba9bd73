/*
 * Supplies the error text that is logged when the home query fails.
 */
package org.jalmeza.android.ui.home

class QueryHomeFailureMessage : () -> String {

  override fun invoke(): String {
    return "Failed to queryHome"
  }
}
