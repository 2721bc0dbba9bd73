package app.ui

import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/** When the user's data was last brought up to date from the server (null until the first sync). */
@Singleton
class DataSync @Inject constructor() {
    val lastUpdated = MutableStateFlow<OffsetDateTime?>(null)
}
