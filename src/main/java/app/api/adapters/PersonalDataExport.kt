package app.api.adapters

import app.learn.model.PersonalDataExportState
import java.time.OffsetDateTime

/**
 * finishDate and downloadUrl may be null; startDate and state are always set.
 */
data class PersonalDataExport(
    val startDate: OffsetDateTime,
    val finishDate: OffsetDateTime?,
    val state: PersonalDataExportState,
    val downloadUrl: String?
) : J4.r_2.a_2
