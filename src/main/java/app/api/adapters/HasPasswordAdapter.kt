package app.api.adapters

/**
 * Single required boolean field.
 */
object HasPasswordAdapter : Adapter<HasPassword> {
    private val RESPONSE_NAMES = listOf("hasPasswordSet")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HasPassword {
        var hasPasswordSet: kotlin.Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasPasswordSet = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key is absent, missingField reports the name "hasPasswordSet".
        if (hasPasswordSet == null) missingField(reader, "hasPasswordSet")

        return HasPassword(
            hasPasswordSet = hasPasswordSet!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HasPassword,
    ) {
        writer.name("hasPasswordSet")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPasswordSet)
    }
}
