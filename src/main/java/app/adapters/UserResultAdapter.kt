package app.adapters

import app.api.adapters.UserAdapter
import app.graphql.queries.ActiveUserQuery.ActiveUserQueryActiveUser
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

/**
 * The user object carries __typename plus the user fields, and both are read from one JSON object.
 */
object UserResultAdapter : Adapter<ActiveUserQueryActiveUser> {
    val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUserQueryActiveUser {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The user fields are read again from the start of the same object
        reader.rewind()
        // Because of the rewind, UserAdapter sees every key, including __typename. This works only
        // if the reader is able to rewind.
        val _active_user = UserAdapter.fromJson(reader, customScalarAdapters)

        return ActiveUserQueryActiveUser(
            __typename = __typename ?: missingField(reader, "__typename"),
            _active_user = _active_user,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUserQueryActiveUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The user fields are written into the same object right after __typename, with no nested
        // key.
        UserAdapter.toJson(writer, customScalarAdapters, value._active_user)
    }
}
