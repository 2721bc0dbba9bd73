package app.ui.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The experiment flags a screen reads (CompositionLocals.LocalExperiments) and the flag sets it was
 * exposed to, in the order the screens registered them.
 */
class ScreenExperiments(flags: Flags = Flags()) {
    private val state = MutableStateFlow(flags)
    private val registered = MutableStateFlow<List<Flags>>(emptyList())

    val flags: StateFlow<Flags> = state.asStateFlow()

    /** The flag sets screens were exposed to. */
    val sources: StateFlow<List<Flags>> = registered.asStateFlow()

    fun registerSource(flags: Flags) {
        registered.value = registered.value + flags
    }

    /**
     * enableNewUX: the purchase sheet replaces the paywall outside the premium tab;
     * isLessonEntryEnabled: the course landing shows its lesson-entry banner during onboarding.
     */
    data class Flags(val enableNewUX: Boolean = false, val isLessonEntryEnabled: Boolean = false)
}

/** The course landing reads the screen experiments under this name. */
val LocalExperiments get() = CompositionLocals.LocalExperiments
