package app.api.adapters

import app.adapters.OptionalFieldWriter

/**
 * Progress has one required count and an optional nested streak.
 */
object ProgressAdapter : Adapter<Progress> {
    private val RESPONSE_NAMES =
        listOf(
            "lessonsCompleted",
            "streak",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Progress {
        var lessonsCompleted: kotlin.Int? = null
        var streak: StreakInfo? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lessonsCompleted = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> streak = Adapters.nullable(Adapters.obj(StreakInfoAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // streak has no check, so an absent or null streak yields a Progress with a null streak.
        if (lessonsCompleted == null) missingField(reader, "lessonsCompleted")

        return Progress(
            lessonsCompleted = lessonsCompleted!!,
            streak = streak,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Progress,
    ) {
        writer.name("lessonsCompleted")
        // Writes the lessonsCompleted value and then the "streak" name, which the next call relies
        // on.
        OptionalFieldWriter.write(
            value.lessonsCompleted,
            Adapters.IntAdapter,
            writer,
            customScalarAdapters,
            "streak",
        )
        Adapters.nullable(Adapters.obj(StreakInfoAdapter, false)).toJson(
            writer,
            customScalarAdapters,
            value.streak,
        )
    }
}
