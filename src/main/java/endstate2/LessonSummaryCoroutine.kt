package endstate2

import java.time.OffsetDateTime

// Stores the lesson summary time in the persisted endstate preferences.
class LessonSummaryCoroutine(
    private val provider: EndstateProvider,
    private val time: OffsetDateTime,
) {
    suspend fun run() {
        // updateData replaces the stored value atomically, so only lessonSummaryTime changes and
        // other endstate fields are kept.
        provider.dataStore.updateData { preferences ->
            preferences.copy(endstate = preferences.endstate.copy(lessonSummaryTime = time))
        }
    }
}
