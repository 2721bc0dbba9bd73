/*
 * Reads whether sound effects are enabled for the current session, using a query with no
 * variables. adapter() parses the reply into Data, where session may be null and, when present,
 * holds a non-null enableSoundEffects flag. Since every instance sends the same text, equality and
 * hashing are based on the class alone.
 */
package app.graphql.queries

import app.adapters.SessionAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * ------------------------------------------------------------------------------
 * Fetches whether sound effects are enabled for the current session.
 * ------------------------------------------------------------------------------
 */
class SoundSettingsQuery : Query<SoundSettingsQuery.Data> {
    override fun adapter(): Adapter<Data> =
            SessionAdapter.obj()

    override fun id(): String =
            "77b6be097f5e410a2011cd3fc4ad98e6c40ae001db853c7308b7f7c3fe89a427"

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The query takes no variables.
    }

    /**
     * All instances are equal because none carries state; this matches the class-based hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == SoundSettingsQuery::class.java

    override fun hashCode(): Int =
            SoundSettingsQuery::class.hashCode()

    /**
     * The root type here is Query, unlike the mutations, and the field is named data with no
     * selections of its own.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun name(): String =
            OPERATION_NAME

    /**
     * session is nullable, so a caller must handle a reply with no session before reading
     * enableSoundEffects.
     */
    data class Data(
        val session: Session?
    ) : Query.Data

    data class Session(
        val enableSoundEffects: Boolean
    )

    companion object {
        @JvmStatic
        private val OPERATION_NAME = "SoundSettings"

        @JvmStatic
        private val OPERATION_DOCUMENT = """query $OPERATION_NAME { session { enableSoundEffects } }"""
    }
}
