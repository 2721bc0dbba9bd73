package app.export

import java.time.OffsetDateTime

/** Where the user's personal data export stands, as the export screen shows it. */
enum class ExportPhase { Compiling, Ready }

/**
 * The export screen's data: the last export's [status] (null while none was asked for, or once it
 * expired) and the [recipient] address the export is mailed to.
 */
data class DataExportState(val status: Status?, val recipient: String?) {
    data class Status(
        val phase: ExportPhase,
        val requestedAt: OffsetDateTime?,
        val readyAt: OffsetDateTime?,
        val downloadUrl: String?,
    )
}
