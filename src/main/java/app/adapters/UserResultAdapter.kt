/*
 * Reads and writes the active user by taking __typename from the object and then handing the whole
 * object to UserAdapter. Reading twice needs a reader that can rewind, which is why
 * ActiveUserAdapter5 wraps this adapter with obj(true). Writing puts __typename and the user
 * fields into one object.
 */
package app.adapters

import app.api.adapters.UserAdapter
import app.graphql.queries.ActiveUserQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UserResultAdapter : Adapter<ActiveUserQuery.ActiveUser> {
    val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUserQuery.ActiveUser {
        var __typename: String? = null
        // Only __typename is matched on this first pass; the loop stops on any other selectName
        // result.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The user fields are read again from the start of the same object
        reader.rewind()
        // UserAdapter parses the object from its start, so the user is always read, even when
        // __typename was absent.
        val _active_user = UserAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws through missingField only after the user has already been
        // read.
        return ActiveUserQuery.ActiveUser(
            __typename = __typename ?: missingField(reader, "__typename"),
            activeUser = _active_user,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUserQuery.ActiveUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // UserAdapter writes its fields into the same object as __typename, without opening a
        // nested one.
        UserAdapter.toJson(writer, customScalarAdapters, value.activeUser)
    }
}
