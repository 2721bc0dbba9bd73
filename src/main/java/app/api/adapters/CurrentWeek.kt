package app.api.adapters

import java.time.OffsetDateTime

/**
 * Week boundaries as offset timestamps; none may be null.
 */
data class CurrentWeek(
    val endsAt: OffsetDateTime,
    val joinBy: OffsetDateTime,
    val startedAt: OffsetDateTime
) : OperationResult.ResultData
