package com.syvinor.shake.form

/** A form field where the user picks one of the items (e.g. the ticket type). */
class ShakePicker(
    var label: String,
    var labelRes: Int? = null,
    var items: List<ShakePickerItem>,
) : ShakeFormComponent()
