package app.ui

import com.ramcosta.composedestinations.spec.Direction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/** Directions sent from outside the composition; AppContent's NavigationHandler navigates to each. */
@Singleton
class NavigationCommands @Inject constructor() {
    val commands = MutableSharedFlow<Direction>(extraBufferCapacity = 16)
}
