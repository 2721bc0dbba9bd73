package app.ui2

import app.ui.errors.ErrorItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlin.time.DurationUnit

/**
 * Waits for each emitted item's duration, then polls the queue and passes any item to onShow;
 * collectLatest cancels the wait when a newer item arrives.
 */
internal suspend fun <T : ErrorItem> ShowScaffoldEffect(hostState:ScaffoldHostState<T>) =hostState.itemFlow.filterNotNull().collectLatest{(_, dur) ->
    delay(dur.toLong(DurationUnit.MILLISECONDS))
    hostState.queue.poll()?.item?.let(hostState.onShow)
}
