/*
 * Apollo query that takes no variables and reads the active user's personal-data export, reaching
 * it through session, activeUser and accountSettings. The personalDataExport fragment selects
 * startDate, finishDate, state and downloadUrl. ActiveSessionAdapter turns the response into Data.
 * Every level of the chain is nullable, so a caller must null-check all the way down.
 */
package app.graphql.queries

import app.adapters.ActiveSessionAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class PersonalDataExportQuery : Query<PersonalDataExportQuery.Data> {
    override fun name(): String {
        return "PersonalDataExport"
    }

    override fun document(): String {
        // The fragment spread is stored as app.api.adapters.PersonalDataExport in the inner field
        // of the same name.
        return "query PersonalDataExport { session { activeUser { accountSettings { personalDataExport { __typename ...personalDataExport } } } } }  fragment personalDataExport on PersonalDataExport { startDate finishDate state downloadUrl }"
    }

    /**
     * Left empty because the query declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return ActiveSessionAdapter.obj(false)
    }

    override fun id(): String {
        return "428c0cca0d7a23b96e194f184bf75ec276718c4fa477dd61e268a536a4fef387"
    }

    /**
     * Equality is by exact runtime class alone, since instances carry no state.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == PersonalDataExportQuery::class.java
    }

    override fun hashCode(): Int {
        return PersonalDataExportQuery::class.hashCode()
    }

    data class Data(
        val session: Session?
    ) : Query.Data

    data class Session(
        val activeUser: ActiveUser?
    )

    data class ActiveUser(
        val accountSettings: AccountSettings?
    )

    data class AccountSettings(
        val personalDataExport: PersonalDataExport?
    )

    /**
     * The fully qualified type tells the fragment's data class apart from this nested wrapper
     * class, which has the same simple name.
     */
    data class PersonalDataExport(
        val __typename: String,
        val personalDataExport: app.api.adapters.PersonalDataExport
    )
}
