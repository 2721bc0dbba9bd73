package app.nux

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

class SignupEnabledCollector(private val state: SignInData) {
    /**
     * Emits whether all fields required for the mode are non-empty, and emits again whenever that
     * answer changes.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, mode: NuxDestination) {
        state.run {
            // Fields that have to be filled in for the given mode
            val sourceList = when (mode) {
                NuxDestination.Main -> {
                    collector.emit(true) // The main screen has no fields to fill in
                    // Returns without collecting, so Main yields this single value and ends.
                    return
                }
                NuxDestination.Login -> listOf(emailField, passwordField)
                NuxDestination.EmailSignup -> listOf(emailField, passwordField, firstNameField, lastNameField, phoneField)
                NuxDestination.SocialSignup -> listOf(emailField, firstNameField, lastNameField, phoneField)
            }

            // Checks isEmpty, not isBlank, so a field holding only spaces counts as filled.
            snapshotFlow { sourceList.none { it.firstText.isEmpty() } }
                .collect { collector.emit(it) }
        }
    }
}
