package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.SetViewedPrivacyBannerMutation.SetViewedPrivacyBannerUpdateUserProperties
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads the result of the user properties update, whose success flag is required.
 */
object SuccessAdapter : Adapter<SetViewedPrivacyBannerUpdateUserProperties> {
    val RESPONSE_NAMES = listOf("success")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SetViewedPrivacyBannerUpdateUserProperties {
        var success: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The flag is parsed by BooleanAdapter; every other key ends the loop.
                0 -> success = Adapters.BooleanAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent flag is reported by missingField, so it never turns into a default of false.
        if (success == null) {
            missingField(reader, "success")
        }

        return SetViewedPrivacyBannerUpdateUserProperties(success!!)
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetViewedPrivacyBannerUpdateUserProperties,
    ) {
        writer.name("success")
        // Writes the flag under the same name that read expects.
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.success)
    }

}
