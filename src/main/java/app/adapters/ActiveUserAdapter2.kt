/*
 * Maps the session object of UserTimezoneQuery to and from JSON, reading and writing only its
 * activeUser key and delegating that nested object to TimezoneAdapter wrapped by obj and nullable.
 */
package app.adapters

import app.graphql.queries.UserTimezoneQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveUserAdapter2 : Adapter<UserTimezoneQuery.Session> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserTimezoneQuery.Session {
        var _activeUser: UserTimezoneQuery.ActiveUser? = null
        loop@ while (true) {
            // Any result other than 0 ends the loop; if the key repeats, the later value replaces
            // the earlier one.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _activeUser = TimezoneAdapter.obj(false).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        return UserTimezoneQuery.Session(
    activeUser = _activeUser
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserTimezoneQuery.Session,
    ) {
        writer.name("activeUser")
        // A session without an active user is written as an explicit JSON null by the nullable
        // wrapper, not left out.
        TimezoneAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.activeUser)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "activeUser"
    )
}
