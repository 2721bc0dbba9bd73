/*
 * Maps a UserStore flow to lesson steps through LessonStatusCollector; each collect starts a fresh
 * collection of the upstream flow.
 */
package app.ui

import app.nux.LessonStep
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LessonStatusFlow(private val upstream: Flow<UserStore>) : Flow<LessonStep> {
    override suspend fun collect(collector: FlowCollector<LessonStep>) {
        upstream.collect(LessonStatusCollector(collector))
    }
}
