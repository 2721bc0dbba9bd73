package app.adapters

import app.graphql.queries.InAppMessageQuery.ServedRuxUuid

object ServedRuxUuidAdapter : Adapter<ServedRuxUuid> {
    /**
     * Single required key; any other name ends the loop.
     */
    val keys = listOf("servedRuxUuid")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ServedRuxUuid {
        var servedRuxUuid: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> servedRuxUuid = StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing servedRuxUuid fails the read rather than returning an empty value.
        if (servedRuxUuid == null) Assertions.missingField(reader, "servedRuxUuid")
        return ServedRuxUuid(servedRuxUuid)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServedRuxUuid) {
        writer.name("servedRuxUuid")
        StringAdapter.write(writer, customScalarAdapters, value.servedRuxUuid)
    }
}
