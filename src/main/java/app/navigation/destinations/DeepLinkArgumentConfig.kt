package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import app.lesson2.LessonEntrySource
import app.serialization2.Adapters

class DeepLinkArgumentConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // The entry-source nav type serializes the value, and when the argument is absent it falls back to
        // DeepLink as the entry source.
        builder.type = Adapters.lessonEntrySourceNavType
        builder.defaultValue = LessonEntrySource.DeepLink
    }
}
