/*
 * Fixed analytics values naming a promotional campaign. value is the string sent.
 */
package analytics.extensions

enum class PromoCampaign(val value: String) {
  NewYears("new_years"),
  BlackFriday("black_friday"),
  CyberMonday("cyber_monday"),
  PiDay("pi_day"),
}
