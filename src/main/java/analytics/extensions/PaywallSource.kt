/*
 * Fixed analytics values naming what led to a paywall. value is the string sent.
 */
package analytics.extensions

enum class PaywallSource(val value: String) {
  ContentLimit("content_limit"),
  Offer("offer"),
}
