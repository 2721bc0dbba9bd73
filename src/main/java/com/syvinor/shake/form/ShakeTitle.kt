package com.syvinor.shake.form

/**
 * The form's text field for the ticket's title or description: its label (a literal value and a
 * string resource), the text it starts with, and whether it must be filled.
 */
class ShakeTitle(
    var label: String,
    var labelRes: Int? = null,
    var initialValue: String? = null,
    var required: Boolean = false,
) : ShakeFormComponent()
