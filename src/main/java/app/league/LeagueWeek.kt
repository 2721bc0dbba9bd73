package app.league

import kotlinx.serialization.Serializable
import java.util.Date

/** The week a cohort competes in, from its start to its end (ModelMappers fills it from the server's current week). */
@Serializable
data class LeagueWeek(
    @Serializable(with = DateSerializer::class) val startDate: Date = Date(0),
    @Serializable(with = DateSerializer::class) val endDate: Date = Date(0),
)
