package app.ui

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

/** The app-wide queue of snack messages: the snackbar host shows the head, then dequeues it. */
@Singleton
class SnackManager @Inject constructor() {
    private val queue = MutableStateFlow<List<Snack>>(emptyList())

    /** The head of the queue; the next snack comes only after the shown one is dequeued. */
    fun snacks(): Flow<Snack> = queue.mapNotNull { it.firstOrNull() }.distinctUntilChanged()

    fun dequeueSnack(snack: Snack) {
        queue.update { it - snack }
    }
}
