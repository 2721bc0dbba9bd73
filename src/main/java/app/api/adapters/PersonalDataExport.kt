/*
 * Describes one personal data export: start time, optional finish time, state and optional
 * download URL.
 */
package app.api.adapters

import app.learn.model.PersonalDataExportState
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Fragment

data class PersonalDataExport(
    val startDate: OffsetDateTime,
    val finishDate: OffsetDateTime?,
    val state: PersonalDataExportState,
    val downloadUrl: String?
) : Fragment.Data
