/*
 * Converts between JSON and UserAge using two keys, age and canUpdateAge. Reading requires only
 * canUpdateAge; writing always emits both keys, with a null age written as JSON null.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.missingField

object UserAgeAdapter : Adapter<UserAge> {
    private val RESPONSE_NAMES =
        listOf(
            "age",
            "canUpdateAge",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserAge {
        var age: kotlin.Int? = null
        var canUpdateAge: kotlin.Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null, and an absent age key also leaves the
                // local null, so both cases give a UserAge with a null age.
                0 -> age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> canUpdateAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only canUpdateAge is checked. missingField does not return, so the !! below cannot fail
        // after this line.
        if (canUpdateAge == null) missingField(reader, "canUpdateAge")

        return UserAge(
            age = age,
            canUpdateAge = canUpdateAge!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserAge,
    ) {
        writer.name("age")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.age)
        writer.name("canUpdateAge")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canUpdateAge)
    }
}
