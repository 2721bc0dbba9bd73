/*
 * Lists the states a personal data export can report, each with its wire string; the EnumType
 * lists the three server values without UNKNOWN__.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class PersonalDataExportState(val rawValue: String) {
    EXPIRED("EXPIRED"), EXPORTING("EXPORTING"), READY("READY"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("PersonalDataExportState", listOf(
            "EXPIRED",
            "EXPORTING",
            "READY",
        ))
    }
}
