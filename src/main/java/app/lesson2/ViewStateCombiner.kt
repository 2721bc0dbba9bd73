/*
 * Merges the completion flag, load state and prolonged-load flag into one lesson view state.
 * Completion wins over any load state, so a finished lesson shows as loaded even when the load
 * state is an error.
 */
package app.lesson2

import app.lesson2.LessonViewModel.ViewState

fun combineViewState(
    isComplete: Boolean,
    loadState: LessonScreen.ProlongedLoadState,
    isProlonged: Boolean,
): LessonViewModel.ViewState =
    when {
        isComplete -> ViewState.Loaded
        else -> {
            // This branch covers every load state kind, and isProlonged is used only for Loading.
            when (loadState) {
                is LessonScreen.ProlongedLoadState.Error ->
                    ViewState.Error(
                        when (loadState.type) {
                            LessonScreen.ProlongedLoadState.ErrorType.NoNetwork -> ViewState.ErrorType.NoNetwork
                            LessonScreen.ProlongedLoadState.ErrorType.ServerError -> ViewState.ErrorType.ServerError
                            LessonScreen.ProlongedLoadState.ErrorType.NotFound -> ViewState.ErrorType.NotFound
                            LessonScreen.ProlongedLoadState.ErrorType.Unknown -> ViewState.ErrorType.Unknown
                        },
                    )

                is LessonScreen.ProlongedLoadState.Loaded -> ViewState.Loaded
                is LessonScreen.ProlongedLoadState.Loading -> ViewState.Loading(isProlonged)
            }
        }
    }
