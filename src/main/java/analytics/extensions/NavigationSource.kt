package analytics.extensions

/** Where a navigation was initiated */
enum class NavigationSource(val value: String) {
  /**
   * Os is reported as the hardware back button.
   */
  Os("hardware_back_button"),
  AppBar("app_bar_back_button"),
}
