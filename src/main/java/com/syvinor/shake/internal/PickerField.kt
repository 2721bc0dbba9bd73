package com.syvinor.shake.internal

/**
 * A form picker: the options the user chooses from and the chosen one. ReportFiller turns it into a
 * custom field (its key and the chosen option's key) and a report tag (the chosen option's tag).
 */
internal class PickerField(
    val key: String,
    val items: List<Option>,
    var selectedIndex: Int = 0,
    order: Int = -1,
    tag: String = "",
) : ListItem(order = order, viewType = -1, tag = tag) {

    override var type: String = "picker"

    /** One option of the picker; its tag is added to the report's tags when chosen. */
    class Option(val key: String, val text: String, val tag: String?)
}
