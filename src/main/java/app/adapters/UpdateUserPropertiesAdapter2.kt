package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.SetViewedPrivacyBannerMutation.SetViewedPrivacyBannerData
import app.graphql.queries.SetViewedPrivacyBannerMutation.SetViewedPrivacyBannerUpdateUserProperties
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Wraps the response of the privacy banner mutation and requires its single updateUserProperties
 * field.
 */
object UpdateUserPropertiesAdapter2 : Adapter<SetViewedPrivacyBannerData> {
    val RESPONSE_NAMES = listOf("updateUserProperties")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SetViewedPrivacyBannerData {
        var updateUserProperties: SetViewedPrivacyBannerUpdateUserProperties? = null

        while (true) {
            // Index 0 is the only key in RESPONSE_NAMES, so any other key ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // The false passed to adapt matches the call in write, so reading and writing
                // treat this object the same way.
                0 -> updateUserProperties =
                    Adapters.adapt(SuccessAdapter, false).read(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // An absent field is reported by missingField before the !! below is reached.
        if (updateUserProperties == null) {
            missingField(reader, "updateUserProperties")
        }

        return SetViewedPrivacyBannerData(updateUserProperties!!)
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetViewedPrivacyBannerData,
    ) {
        writer.name("updateUserProperties")
        // Writes the nested object with the same adapter and flag used to read it.
        Adapters.adapt(SuccessAdapter, false).write(
            writer,
            customScalarAdapters,
            value.updateUserProperties,
        )
    }

}
