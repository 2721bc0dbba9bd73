/*
 * Circle diameter and minimum item height, in dp, for each weekday marker size.
 */
package app.battery.ui

enum class DaySize(val daySize: Float, val minHeight: Float) {
    Small(daySize = 32F, minHeight = 56F),
    Large(daySize = 48F, minHeight = 72F),
}
