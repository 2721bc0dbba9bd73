package app.adapters

import app.graphql.queries.InAppMessageQuery.ServedRuxPractice

object ServedRuxPracticeAdapter : Adapter<ServedRuxPractice> {
    /**
     * Order of keys fixes the branch indices: 0 uuid, 1 streak length, 2 practice URL.
     */
    val keys = listOf("servedRuxUuid", "streakLength", "practiceUrl")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ServedRuxPractice {
        var servedRuxUuid: String? = null
        var streakLength: Int? = null
        var practiceUrl: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> servedRuxUuid = StringAdapter.read(reader, customScalarAdapters)
                // streakLength goes through IntAdapter, so a non-integer or null JSON value fails
                // instead of defaulting.
                1 -> streakLength = IntAdapter.read(reader, customScalarAdapters)
                2 -> practiceUrl = StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required; the first absent one listed here is the one reported.
        if (servedRuxUuid == null) Assertions.missingField(reader, "servedRuxUuid")
        if (streakLength == null) Assertions.missingField(reader, "streakLength")
        if (practiceUrl == null) Assertions.missingField(reader, "practiceUrl")
        return ServedRuxPractice(servedRuxUuid, streakLength, practiceUrl)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServedRuxPractice) {
        writer.name("servedRuxUuid")
        StringAdapter.write(writer, customScalarAdapters, value.servedRuxUuid)

        writer.name("streakLength")
        IntAdapter.write(writer, customScalarAdapters, value.streakLength)
        writer.name("practiceUrl")
        StringAdapter.write(writer, customScalarAdapters, value.practiceUrl)
    }
}
