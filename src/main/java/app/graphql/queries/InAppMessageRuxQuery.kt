/*
 * Apollo query that takes no variables and fetches one in-app message together with one item of
 * the rux union. RuxMessageAdapter turns the response into Data, whose nested classes mirror the
 * selections in document(). id() supplies the operation id that Apollo sends for this query.
 * Instances hold no state, so every instance equals every other one.
 */
package app.graphql.queries

import app.adapters.RuxMessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class InAppMessageRuxQuery : Query<InAppMessageRuxQuery.Data> {
    override fun name(): String {
        return "rux"
    }

    override fun document(): String {
        // rux is a union: each "... on" inline fragment lines up with one On* field of Rux, and
        // __typename names the concrete type that the server returned.
        return "query rux { inAppMessage { ctaLabel ctaUrl title subtitle imageUrl riveData { fileUrl artboard stateMachine } inAppMessageType inAppMessageVariant } rux { __typename ... on RuxPaywallModal { servedRuxUuid } ... on RuxCalsaRix { daysInactive practiceUrl servedRuxUuid } ... on RuxReactivationSurvey { courseImageUrl courseTitle practiceUrl servedRuxUuid } ... on RuxFreeStreakSave { servedRuxUuid streakLength practiceUrl } } }"
    }

    /**
     * Left empty because the query declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * The root of the response is the Query type, read from the "data" key.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Wraps RuxMessageAdapter as an object adapter; the false argument turns buffering off.
     */
    override fun adapter(): Adapter<Data> {
        return RuxMessageAdapter.obj(false)
    }

    /**
     * Apollo uses this string as the operation id, so it must stay matched to document() whenever
     * the query text changes.
     */
    override fun id(): String {
        return "7adcdba0efdd07fc4bb858844b3af0137c35677c18ab0839965a8ca8bd279c9b"
    }

    /**
     * Equality is by exact runtime class alone, because the query has no variables or fields that
     * could make two instances differ.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == InAppMessageRuxQuery::class.java
    }

    /**
     * Hashes the class object, which keeps hashCode consistent with the class-only equals.
     */
    override fun hashCode(): Int {
        return InAppMessageRuxQuery::class.hashCode()
    }

    data class Data(
        val inAppMessage: InAppMessage?,
        val rux: Rux?
    ) : Query.Data

    /**
     * Each On* field corresponds to one inline fragment in the query; __typename holds the name of
     * the concrete union member that was returned.
     */
    data class Rux(
        val __typename: String,
        val onRuxPaywallModal: OnRuxPaywallModal?,
        val onRuxCalsaRix: OnRuxCalsaRix?,
        val onRuxReactivationSurvey: OnRuxReactivationSurvey?,
        val onRuxFreeStreakSave: OnRuxFreeStreakSave?
    )

    data class OnRuxPaywallModal(
        val servedRuxUuid: String
    )

    data class OnRuxCalsaRix(
        val daysInactive: Int,
        val practiceUrl: String,
        val servedRuxUuid: String
    )

    data class OnRuxReactivationSurvey(
        val courseImageUrl: String,
        val courseTitle: String,
        val practiceUrl: String,
        val servedRuxUuid: String
    )

    data class OnRuxFreeStreakSave(
        val servedRuxUuid: String,
        val streakLength: Int,
        val practiceUrl: String
    )

    /**
     * ctaUrl, subtitle, imageUrl and riveData are nullable and may be missing; the other four
     * fields are non-null.
     */
    data class InAppMessage(
        val ctaLabel: String,
        val ctaUrl: String?,
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
        val riveData: RiveData?,
        val inAppMessageType: String,
        val inAppMessageVariant: String
    )

    data class RiveData(
        val fileUrl: String,
        val artboard: String,
        val stateMachine: String
    )
}
