package app.course

import app.content.AnalyticsEvent

/**
 * Stores analytics events until upload and deletes them by message id afterwards.
 */
public interface AnalyticsEventStore {
    public suspend fun recordAnalyticsEvent(analyticsEvent: AnalyticsEvent)

    public suspend fun deleteAnalyticsEvents(analyticsEvents: List<AnalyticsEvent>)

    public suspend fun uploadAnalytics(): Unit
}
