package app.ui

import app.nux.LessonStep
import app.store.UserStore
import kotlinx.coroutines.flow.FlowCollector

internal class LessonStatusCollector(
    private val downstream: FlowCollector<LessonStep>
) : FlowCollector<UserStore> {
    /**
     * Reads nux.nuxStage on every emission, with no deduplication.
     */
    override suspend fun emit(value: UserStore) {
        downstream.emit(value.nux.nuxStage)
    }
}
