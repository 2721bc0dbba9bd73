/*
 * Converts one linked social account JSON object to and from ActiveUser.Account. fromJson gathers
 * the four fields in whatever order the object lists them and builds the account only after the
 * object is read; toJson writes them back in a fixed order. The nested provider goes through
 * AuthSettingsAdapter wrapped by obj(), which handles that inner object's braces, while this
 * object's braces are left to the caller.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AccountAdapter : Adapter<ActiveUser.Account> {
    /**
     * Positions in this list match the numbered branches in fromJson, so reordering it means
     * renumbering those branches.
     */
    private val responseNames = listOf(
        "id",
        "accountHandle",
        "providerDisplayName",
        "provider",
    )

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser.Account {
        var id: String? = null
        var accountHandle: String? = null
        var providerDisplayName: String? = null
        var provider: ActiveUser.Provider? = null

        // Reading ends when selectName gives a value outside 0..3; a key repeated in the JSON
        // lands in the same branch again and overwrites the earlier value.
        while (true) {
            when (jsonReader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                1 -> accountHandle = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                2 -> providerDisplayName = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                3 -> provider = AuthSettingsAdapter.obj().fromJson(jsonReader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required, so any one still null after the loop makes missingField
        // fail instead of producing a partial account.
        return ActiveUser.Account(
            id = id ?: missingField(jsonReader, "id"),
            accountHandle = accountHandle ?: missingField(jsonReader, "accountHandle"),
            providerDisplayName = providerDisplayName ?: missingField(jsonReader, "providerDisplayName"),
            provider = provider ?: missingField(jsonReader, "provider"),
        )
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActiveUser.Account,
    ) {
        jsonWriter.name("id")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.id)

        jsonWriter.name("accountHandle")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.accountHandle)

        jsonWriter.name("providerDisplayName")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.providerDisplayName)

        jsonWriter.name("provider")
        AuthSettingsAdapter.obj().toJson(jsonWriter, customScalarAdapters, value.provider)
    }
}
