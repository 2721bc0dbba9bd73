/*
 * Holds the three timestamps of a current week as offset date-times.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class CurrentWeek(
    val endsAt: OffsetDateTime,
    val joinBy: OffsetDateTime,
    val startedAt: OffsetDateTime
) : Fragment.Data
