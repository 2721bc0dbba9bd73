package app.lesson2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

// Emits false for every new load state; while loading, emits true once 15 seconds have passed.
fun prolongedLoadFlow(input: Flow<LessonScreen.ProlongedLoadState>): Flow<Boolean> =
    input.flatMapLatest { state ->
        flow {
            // Emitted first so a new state clears any earlier true; flatMapLatest cancels the
            // pending delay when the state changes.
            emit(false)
            if (state is LessonScreen.ProlongedLoadState.Loading) {
                delay(15_000L)
                emit(true)
            }
        }
    }
