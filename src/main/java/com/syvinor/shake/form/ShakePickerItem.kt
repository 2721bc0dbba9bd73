package com.syvinor.shake.form

/** One item of a ShakePicker: its text (literal and resource), icon, and the tag the report gets when it is picked. */
class ShakePickerItem(
    var text: String,
    var textRes: Int? = null,
    var icon: Int? = null,
    var tag: String? = null,
)
