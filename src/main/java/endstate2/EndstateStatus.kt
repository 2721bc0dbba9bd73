/*
 * Models the endstate's load state: loading, failed, or ready with its pages.
 */
package endstate2

import androidx.compose.runtime.Immutable

@Immutable
sealed interface EndstateStatus {

    @Immutable
    data object LoadingStatus : EndstateStatus {
        /**
         * Gives the short log names Loading and Error instead of the object names.
         */
        override fun toString() = "Loading"
    }

    @Immutable
    data object ErrorStatus : EndstateStatus {
        override fun toString() = "Error"
    }

    @Immutable
    data class ReadyStatus(val pages: List<EndstateScreen>) : EndstateStatus

}
