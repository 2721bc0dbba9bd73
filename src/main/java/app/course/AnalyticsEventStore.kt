/*
 * Room DAO for the AnalyticsEvent table: it inserts one event, deletes a given list of events and
 * reads every stored event back through uploadAnalytics.
 */
package app.course

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.content.AnalyticsEvent

@Dao
public interface AnalyticsEventStore {
    @Insert
    public suspend fun recordAnalyticsEvent(analyticsEvent: AnalyticsEvent)

    @Delete
    public suspend fun deleteAnalyticsEvents(analyticsEvents: List<AnalyticsEvent>)

    @Query("SELECT * FROM AnalyticsEvent")
    public suspend fun uploadAnalytics(): List<AnalyticsEvent>
}
