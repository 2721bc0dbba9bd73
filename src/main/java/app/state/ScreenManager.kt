package app.state

import android.os.Bundle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the destination on screen with its arguments, for the classes that act on the current screen. */
@Singleton
class ScreenManager @Inject constructor() {
    /** The destination shown and its navigation arguments; MainActivity reads it when a screenshot is taken. */
    val activeScreenState = MutableStateFlow<Pair<TypedDestinationSpec<*>?, Bundle?>>(null to null)
}
